/*
 * Holds the current user's account, update, payment and selection data as plain public fields that
 * any code reads and writes directly. clear returns them to their defaults.
 */
package appglobals;

import android.graphics.Bitmap;

import java.util.ArrayList;

/**
 * The logged-in user, held once by MyApplication and shared by every screen.
 */
public class UserInfo {

    public int userId;
    public int bookId;
    public int gradeId;
    public int role;
    public int expireDays;
    public String phone;
    public String avatarUrl;
    public boolean isVip;
    public boolean isGuest;
    public boolean loggedIn;
    public boolean privacyAgreed;
    public int resVersion;
    public int dataVersion;

    public int updateType;
    public String updateInfo;
    public String apkName;

    public String orderId;
    public String wxCode;
    public String aliCode;
    public Bitmap wxBitmap;
    public Bitmap aliBitmap;
    public long createTime;

    public String state;
    public String mode;
    public int pageKeys;

    public ArrayList groupList;
    public ArrayList pageList;

    public boolean isVip() {
        return isVip;
    }

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    /**
     * Returns every field to its Java default except privacyAgreed, which keeps its value, so an
     * earlier agreement survives clearing. The lists, strings and bitmaps become null, so readers
     * must handle null after clear.
     */
    public void clear() {
        userId = 0;
        bookId = 0;
        gradeId = 0;
        role = 0;
        expireDays = 0;
        phone = null;
        avatarUrl = null;
        isVip = false;
        isGuest = false;
        loggedIn = false;
        resVersion = 0;
        dataVersion = 0;
        updateType = 0;
        updateInfo = null;
        apkName = null;
        orderId = null;
        wxCode = null;
        aliCode = null;
        wxBitmap = null;
        aliBitmap = null;
        createTime = 0;
        state = null;
        mode = null;
        pageKeys = 0;
        groupList = null;
        pageList = null;
    }
}
