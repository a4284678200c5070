/*
 * Reads and writes app settings as single key/value pairs in one private SharedPreferences file
 * named "kaouyu". Each key has its own static getter or setter, and nothing is cached, so every
 * call looks the file up again through the Context. The setters save with commit(), which writes
 * to disk before returning, while clearAll uses apply(). Some methods only forward to another
 * setter and so share its key: saveBookId, saveBookJson, saveBookActive, setPayStatus and the
 * rate-flag pair. clearAccount removes a fixed list of account keys and keeps the rest, whereas
 * clearAll empties the whole file.
 */
package com.nordetor.download.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

/**
 * SharedPreferences简易封装。
 */
public abstract class AppPreferences {

    /**
     * Returns the int under lword_rd_jg, or 2000 until setLwordRdJg has stored a value;
     * getWordRdJg uses the same 2000 default for its own separate key.
     */
    public static int getLwordRdJg(Context context) {
        int recite_num = context.getSharedPreferences("kaouyu",
                Context.MODE_PRIVATE).getInt("lword_rd_jg", 2000);
        return recite_num;
    }

    /**
     * commit() blocks the calling thread until the write is done. Its boolean result is ignored,
     * so a failed write goes unreported here.
     */
    public static void setLwordRdJg(Context context, int lwordRdJg) {
        SharedPreferences pref = context.getSharedPreferences("kaouyu",
                Context.MODE_PRIVATE);
        Editor edi = pref.edit();
        edi.putInt("lword_rd_jg", lwordRdJg);
        edi.commit();
    }

    /**
     * Returns lword_rd_od, defaulting to 1 rather than the 0 that the flag getters further down
     * use.
     */
    public static int getLwordRdOd(Context context) {
        int recite_num = context.getSharedPreferences("kaouyu",
                Context.MODE_PRIVATE).getInt("lword_rd_od", 1);
        return recite_num;
    }

    /**
     * Overwrites lword_rd_od synchronously; clearAccount leaves this key in place.
     */
    public static void setLwordRdOd(Context context, int lwordRdOd) {
        SharedPreferences pref = context.getSharedPreferences("kaouyu",
                Context.MODE_PRIVATE);
        Editor edi = pref.edit();
        edi.putInt("lword_rd_od", lwordRdOd);
        edi.commit();
    }

    /**
     * Returns lword_rd_cs, defaulting to 2, the same default as word_rd_cs.
     */
    public static int getLwordRdCs(Context context) {
        int recite_num = context.getSharedPreferences("kaouyu",
                Context.MODE_PRIVATE).getInt("lword_rd_cs", 2);
        return recite_num;
    }

    /**
     * Any int is accepted, as no range is checked before storing.
     */
    public static void setLwordRdCs(Context context, int lwordRdCs) {
        SharedPreferences pref = context.getSharedPreferences("kaouyu",
                Context.MODE_PRIVATE);
        Editor edi = pref.edit();
        edi.putInt("lword_rd_cs", lwordRdCs);
        edi.commit();
    }


    /**
     * Reads word_rd_jg, a key separate from lword_rd_jg, although both default to 2000.
     */
    public static int getWordRdJg(Context context) {
        int words = context.getSharedPreferences("kaouyu",
                Context.MODE_PRIVATE).getInt("word_rd_jg", 2000);
        return words;
    }

    public static void setWordRdJg(Context context, int wordRdJg) {
        SharedPreferences pref = context.getSharedPreferences("kaouyu",
                Context.MODE_PRIVATE);
        Editor edi = pref.edit();
        edi.putInt("word_rd_jg", wordRdJg);
        edi.commit();
    }

    /**
     * Reads word_rd_cs, defaulting to 2.
     */
    public static int getWordRdCs(Context context) {
        int words = context.getSharedPreferences("kaouyu",
                Context.MODE_PRIVATE).getInt("word_rd_cs", 2);
        return words;
    }


    public static void setWordRdCs(Context context, int wordRdCs) {
        SharedPreferences pref = context.getSharedPreferences("kaouyu",
                Context.MODE_PRIVATE);
        Editor edi = pref.edit();
        edi.putInt("word_rd_cs", wordRdCs);
        edi.commit();
    }

    /**
     * saveBookId forwards here, and clearAccount removes this key.
     */
    public static void setBookId(Context context, String book_id) {
        SharedPreferences pref = context.getSharedPreferences("kaouyu",
                Context.MODE_PRIVATE);
        Editor edi = pref.edit();
        edi.putString("book_id", book_id);
        edi.commit();

    }

    /**
     * Returns book_id, or an empty string when none is stored or after clearAccount.
     */
    public static String getBookId(Context context) {
        String book_id = context.getSharedPreferences("kaouyu",
                Context.MODE_PRIVATE).getString("book_id", "");
        return book_id;
    }

    public static void setShowJb(Context context, String show_jb) {
        SharedPreferences pref = context.getSharedPreferences("kaouyu",
                Context.MODE_PRIVATE);
        Editor edi = pref.edit();
        edi.putString("show_jb", show_jb);
        edi.commit();
    }

    /**
     * Returns show_jb exactly as stored, or an empty string; the value is not parsed here.
     */
    public static String getShowJb(Context context) {
        String status = context.getSharedPreferences("kaouyu",
                Context.MODE_PRIVATE).getString("show_jb", "");
        return status;
    }

    /**
     * clearAccount removes if_free, so getIfFree falls back to 0 afterwards.
     */
    public static void setIfFree(Context context, int if_free) {
        SharedPreferences pref = context.getSharedPreferences("kaouyu",
                Context.MODE_PRIVATE);
        Editor edi = pref.edit();
        edi.putInt("if_free", if_free);
        edi.commit();
    }

    public static int getIfFree(Context context) {
        int status = context.getSharedPreferences("kaouyu",
                Context.MODE_PRIVATE).getInt("if_free", 0);
        return status;
    }

    public static void setAppAds(Context context, String app_ads) {
        SharedPreferences pref = context.getSharedPreferences("kaouyu",
                Context.MODE_PRIVATE);
        Editor edi = pref.edit();
        edi.putString("app_ads", app_ads);
        edi.commit();
    }

    /**
     * Returns app_ads, or an empty string; like if_free it is removed by clearAccount.
     */
    public static String getAppAds(Context context) {
        String status = context.getSharedPreferences("kaouyu",
                Context.MODE_PRIVATE).getString("app_ads", "");
        return status;
    }

    public static void setAppShengyin(Context context, String app_shengyin) {
        SharedPreferences pref = context.getSharedPreferences("kaouyu",
                Context.MODE_PRIVATE);
        Editor edi = pref.edit();
        edi.putString("app_shengyin", app_shengyin);
        edi.commit();
    }

    /**
     * Returns app_shengyin or an empty string; this key survives clearAccount.
     */
    public static String getAppShengyin(Context context) {
        String status = context.getSharedPreferences("kaouyu",
                Context.MODE_PRIVATE).getString("app_shengyin", "");
        return status;
    }

    public static void setAppTextXunhuan(Context context, String app_textxunhuan) {
        SharedPreferences pref = context.getSharedPreferences("kaouyu",
                Context.MODE_PRIVATE);
        Editor edi = pref.edit();
        edi.putString("app_textxunhuan", app_textxunhuan);
        edi.commit();
    }

    /**
     * Defaults to "0" rather than the empty string the other string getters use, so an unset value
     * reads as "0".
     */
    public static String getAppTextXunhuan(Context context) {
        String status = context.getSharedPreferences("kaouyu",
                Context.MODE_PRIVATE).getString("app_textxunhuan", "0");
        return status;
    }

    public static void setAppShowQus(Context context, String app_show_qus) {
        SharedPreferences pref = context.getSharedPreferences("kaouyu",
                Context.MODE_PRIVATE);
        Editor edi = pref.edit();
        edi.putString("app_show_qus", app_show_qus);
        edi.commit();
    }

    /**
     * Returns app_show_qus or an empty string; clearAccount keeps it.
     */
    public static String getAppShowQus(Context context) {
        String status = context.getSharedPreferences("kaouyu",
                Context.MODE_PRIVATE).getString("app_show_qus", "");
        return status;
    }


    /**
     * saveBookActive and setPayStatus both forward here, so whichever of the three runs last sets
     * book_status.
     */
    public static void setBookStatus(Context context, String status) {
        SharedPreferences pref = context.getSharedPreferences("kaouyu",
                Context.MODE_PRIVATE);
        Editor edi = pref.edit();
        edi.putString("book_status", status);
        edi.commit();

    }

    /**
     * Returns book_status, or an empty string when unset or after clearAccount.
     */
    public static String getBookStatus(Context context) {
        String status = context.getSharedPreferences("kaouyu",
                Context.MODE_PRIVATE).getString("book_status", "");
        return status;
    }


    /**
     * Reads the book key, which saveBookJson also writes; this is a different key from book_id.
     */
    public static String getBook(Context context) {
        String book = context.getSharedPreferences("kaouyu",
                Context.MODE_PRIVATE).getString("book", "");
        return book;
    }

    public static void setBook(Context context, String book) {
        SharedPreferences pref = context.getSharedPreferences("kaouyu",
                Context.MODE_PRIVATE);
        Editor edi = pref.edit();
        edi.putString("book", book);
        edi.commit();
    }

    public static void setXieyi(Context context, int xieyi) {
        SharedPreferences pref = context.getSharedPreferences("kaouyu",
                Context.MODE_PRIVATE);
        Editor edi = pref.edit();
        edi.putInt("xieyi", xieyi);
        edi.commit();
    }

    /**
     * Returns xieyi, or 0 when unset; clearAccount keeps it, so only clearAll resets it.
     */
    public static int getXieyi(Context context) {
        int xieyi = context.getSharedPreferences("kaouyu",
                Context.MODE_PRIVATE).getInt("xieyi", 0);
        return xieyi;
    }


    /**
     * clearAccount removes openid together with the other login keys.
     */
    public static void setOpenid(Context context, String openid) {
        SharedPreferences pref = context.getSharedPreferences("kaouyu",
                Context.MODE_PRIVATE);
        Editor edi = pref.edit();
        edi.putString("openid", openid);
        edi.commit();
    }


    /**
     * Writes should_go_login, the same key that setRateFlag writes.
     */
    public static void setShouldGoLogin(Context context, int should_go_login) {
        SharedPreferences pref = context.getSharedPreferences("kaouyu",
                Context.MODE_PRIVATE);
        Editor edi = pref.edit();
        edi.putInt("should_go_login", should_go_login);
        edi.commit();

    }

//获取是否需要跳转
    public static int getShouldGoLogin(Context context) {
        // Defaults to 0; getRateFlag returns this same value.
        int version_id = context.getSharedPreferences("kaouyu",
                Context.MODE_PRIVATE).getInt("should_go_login", 0);
        return version_id;
    }

    /**
     * Stored under the lower-case key aliuserid, which is the name clearAccount removes.
     */
    public static void setAliUserId(Context context, String aliUserId) {
        SharedPreferences pref = context.getSharedPreferences("kaouyu",
                Context.MODE_PRIVATE);
        Editor edi = pref.edit();
        edi.putString("aliuserid", aliUserId);
        edi.commit();

    }

    public static void setWelcomeAd(Context context, int welcomeAd) {
        SharedPreferences pref = context.getSharedPreferences("kaouyu",
                Context.MODE_PRIVATE);
        Editor edi = pref.edit();
        edi.putInt("welcome_ad", welcomeAd);
        edi.commit();

    }

    /**
     * Returns welcome_ad, or 0 when unset; like home_ad it survives clearAccount.
     */
    public static int getWelcomeAd(Context context) {
        int welcomeAd = context.getSharedPreferences("kaouyu",
                Context.MODE_PRIVATE).getInt("welcome_ad", 0);
        return welcomeAd;
    }

    public static void setHomeAd(Context context, int homeAd) {
        SharedPreferences pref = context.getSharedPreferences("kaouyu",
                Context.MODE_PRIVATE);
        Editor edi = pref.edit();
        edi.putInt("home_ad", homeAd);
        edi.commit();

    }

    /**
     * Returns home_ad, or 0 when unset.
     */
    public static int getHomeAd(Context context) {
        int homeAd = context.getSharedPreferences("kaouyu",
                Context.MODE_PRIVATE).getInt("home_ad", 0);
        return homeAd;
    }

    public static void saveBookId(Context context, String book_id) {
        // Performs the same write as setBookId, under book_id.
        setBookId(context, book_id);
    }

    public static void saveBookJson(Context context, String book) {
        // Writes the book key through setBook.
        setBook(context, book);
    }

    /**
     * An active book is a bought one: "1" goes to book_status like setBookStatus.
     */
    public static void saveBookActive(Context context, String active) {
        // Forwards to setBookStatus, so this method and setPayStatus overwrite each other's value.
        setBookStatus(context, active);
    }

    public static void setPayStatus(Context context, String status) {
        setBookStatus(context, status);
    }

    /**
     * Stores init_flag with commit(); clearAccount keeps it, so only clearAll removes it.
     */
    public static void saveInitFlag(Context context, int init_flag) {
        SharedPreferences pref = context.getSharedPreferences("kaouyu",
                Context.MODE_PRIVATE);
        Editor edi = pref.edit();
        edi.putInt("init_flag", init_flag);
        edi.commit();
    }

    /**
     * The password is stored as given, unchanged, in the private preferences file; clearAccount
     * removes it.
     */
    public static void setPassword(Context context, String password) {
        SharedPreferences pref = context.getSharedPreferences("kaouyu",
                Context.MODE_PRIVATE);
        Editor edi = pref.edit();
        edi.putString("password", password);
        edi.commit();
    }

    /**
     * Stores wx_login_status; clearAccount removes it.
     */
    public static void setWxLoginStatus(Context context, String status) {
        SharedPreferences pref = context.getSharedPreferences("kaouyu",
                Context.MODE_PRIVATE);
        Editor edi = pref.edit();
        edi.putString("wx_login_status", status);
        edi.commit();
    }

    /**
     * The rate flag is the should_go_login flag: set before the store opens for a review.
     */
    public static void setRateFlag(Context context, int flag) {
        // Writes should_go_login, so this method and setShouldGoLogin overwrite the same value.
        setShouldGoLogin(context, flag);
    }

    public static int getRateFlag(Context context) {
        // Returns should_go_login, or 0 when unset.
        return getShouldGoLogin(context);
    }

    /**
     * Removes the account, book and login keys.
     */
    public static void clearAccount(Context context) {
        // All removals go through one editor, so a single commit applies them together. Keys not
        // listed survive: the reading settings, show_jb, the app_ sound and question keys, xieyi,
        // should_go_login, the ad flags and init_flag.
        SharedPreferences.Editor editor = context.getSharedPreferences("kaouyu", Context.MODE_PRIVATE).edit();
        // UserID, UserIndex and CurBook are removed, although no method in this class writes them.
        editor.remove("UserID").remove("UserIndex").remove("CurBook").remove("book").remove("book_id")
                .remove("book_status").remove("if_free").remove("app_ads").remove("openid")
                .remove("aliuserid").remove("password").remove("wx_login_status");
        editor.commit();
    }

    /**
     * 清除存储数据
     */
    public static void clearAll(Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences("kaouyu", Context.MODE_PRIVATE).edit();
        editor.clear();
        // apply() returns at once and writes in the background, so unlike the setters this call
        // does not wait for the disk.
        editor.apply();
    }
}
