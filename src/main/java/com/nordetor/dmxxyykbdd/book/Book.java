/*
 * Holds a textbook's catalogue fields and its per-part availability flags as public fields, with
 * accessors for some of them. The flags are strings compared as text rather than booleans. Prices
 * are strings too, so callers parse them before doing arithmetic.
 */
package com.nordetor.dmxxyykbdd.book;

/**
 * 教材。Kept as JSON in the preference "book". The has_* flags are "1" when the book offers that
 * part and "0" otherwise; prices are in cents.
 */
public class Book {

    public String id;
    public String name;
    public String publisher;
    public String grade;
    public String listname;
    public String photo;
    public String photourl;
    /**
     * A price of "1990" stands for 19.90 in the currency's main unit; the string must be parsed
     * before use.
     */
    public String price;
    public String sale_price;
    public String ad_info;
    public String detail;
    /**
     * booktype and active are the only non-string fields; booktype has no accessors and is read
     * directly.
     */
    public int booktype;
    public boolean active;

    /**
     * Every flag starts as "0", so a new Book offers no part until a flag is set to "1". Compare
     * flags with equals, since each value is a String.
     */
    public String has_word = "0";
    public String has_diandu = "0";
    public String has_kouyu = "0";
    public String has_textbook = "0";
    public String has_tingli = "0";
    public String has_biji = "0";
    public String has_ganhuo = "0";
    public String has_kwjj = "0";
    public String has_jx = "0";
    public String has_erge = "0";
    public String has_shipin = "0";
    public String has_exer = "0";
    public String has_diandu2 = "0";
    public String has_yinbiao = "0";
    public String has_pindu = "0";
    public String has_word2 = "0";
    public String has_huiben = "0";
    public String has_zimu = "0";
    public String has_tongyao = "0";
    public String has_yufa = "0";

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public String getListname() {
        return listname;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getSale_price() {
        return sale_price;
    }

    public void setSale_price(String sale_price) {
        this.sale_price = sale_price;
    }

    public String getAd_info() {
        return ad_info;
    }

    public void setAd_info(String ad_info) {
        this.ad_info = ad_info;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }
}
