/*
 * Holds a user's account fields as public members with getters and setters and no checks. Several
 * getters give other names to the same fields: getOptions, getExtraInfo and getCorrectIndex return
 * password, and seven boolean getters return vip. So setting password or vip changes what all of
 * those getters report. Defaults are -1 for level and score, false for vip and active and an empty
 * note; the other strings start null.
 */
package com.nordetor.dmxxyykbdd.test;

public class UserProfile {

    public String userId;
    public String nickname;
    public String phone;
    public String email;
    public String password;
    /**
     * Stays -1 until setLevel is called.
     */
    public int level = -1;
    public String realName;
    public String address;
    public String city;
    /**
     * Stays -1 until setScore is called.
     */
    public int score = -1;
    public String province;
    public String country;
    public String zipCode;
    public String token;
    /**
     * Boxed Boolean: getVip returns it as is, but the boolean getters unbox it, so vip must not be
     * null when they are called.
     */
    public Boolean vip = false;
    public String cacheKey;
    /**
     * Boxed like vip; getActive returns it without unboxing.
     */
    public Boolean active = false;
    public String avatarUrl;
    /**
     * The only string that starts non-null, so getNote returns "" until it is set.
     */
    public String note = "";

    public int getScore() {
        return score;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }
    public String getNote() {
        return note;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setCacheKey(String key) {
        this.cacheKey = key;
    }
    public String getPhone() {
        return phone;
    }
    public String getCity() {
        return city;
    }
    public String getCountry() {
        return country;
    }
    public String getProvince() {
        return province;
    }
    public String getPassword() {
        return password;
    }
    public void setPassword(String password) {
        this.password = password;
    }

    public Boolean getVip() {
        return vip;
    }
    public void setProvince(String province) {
        this.province = province;
    }

    public String getEmail() {
        return email;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
    public String getZipCode() {
        return zipCode;
    }
    public void setToken(String token) {
        this.token = token;
    }

    public void setVip(Boolean vip) {
        this.vip = vip;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public Boolean getActive() {
        return active;
    }
    public void setPhone(String phone) {
        this.phone = phone;
    }
    public void setCountry(String country) {
        this.country = country;
    }
    public String getCacheKey() {
        return cacheKey;
    }
    public void setAddress(String address) {
        this.address = address;
    }
    public void setScore(int score) {
        this.score = score;
    }
    public String getToken() {
        return token;
    }
    public int getLevel() {
        return level;
    }
    public String getUserId() {
        return userId;
    }

    public String getRealName() {
        return realName;
    }

    public void setActive(Boolean active) {
        this.active = active;
    }
    public void setLevel(int level) {
        this.level = level;
    }

    /**
     * The answer column of a test question, kept in password: the correct index, or the correct
     * words joined by "^".
     */
    public String getOptions() {
        return password;
    }

    /**
     * Same value as getOptions and getCorrectIndex.
     */
    public String getExtraInfo() {
        return password;
    }

    public String getCorrectIndex() {
        return password;
    }

    /**
     * vip marks a test question as answered; the answer view, the explanation and the review
     * look all follow it.
     */
    public boolean isVip() {
        return vip;
    }

    /**
     * Returns vip like isVip, so marking a question answered also turns on every other view flag
     * below.
     */
    public boolean isAnswered() {
        return vip;
    }

    public boolean isDone() {
        return vip;
    }

    public boolean isShowExplain() {
        return vip;
    }

    public boolean isFeedbackShown() {
        return vip;
    }

    public boolean isReviewMode() {
        return vip;
    }

    public boolean isShowAnswer() {
        return vip;
    }
}
