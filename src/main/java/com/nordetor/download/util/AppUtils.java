/*
 * Gathers static helpers for an Android app: request signing and hashing, hex encoding, device and
 * brand detection, app-store navigation, bitmap composition, PCM-to-WAV conversion and small
 * random generators. Signing runs buildSignedQuery into hmacSha1. It appends a value from
 * getAppSignatureMd5, which reads the app's first signing certificate through getSignatures and
 * renders it with bytesToHexLower. Store navigation turns Build.BRAND into a key with
 * getBrandMarketKey and chooses an intent for each key, with startMarketIntent and
 * getAppVersionCode serving the review path. getDeviceUuid combines getBuildInfoCode and, below
 * Android O, the serial and getWlanMacAddress into a UUID. The class keeps no fields, so calls
 * need no particular order.
 */
package com.nordetor.download.util;

import android.app.Activity;
import android.app.UiModeManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.Toast;

import com.nordetor.dmxxyykbdd.application.MyApplication;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;
import java.util.UUID;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import androidx.core.content.ContextCompat;
import app.dialog.ToastUtil;

/**
 * Abstract and holding only static members, so callers use it through the class name and never
 * create an instance.
 */
public abstract class AppUtils {

    /**
     * 获取应用Md5校验值
     */
    public static String getAppSignatureMd5() {
        // If getSignatures returns null, or an empty array, the indexing below throws. The catch
        // turns that into an empty string, so callers must handle an empty value.
        Signature[] mSignatures = getSignatures(MyApplication.getInstance().getApplicationContext(), "com.nordetor.dmxxyykbdd");
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            // Only the first certificate is hashed, so any further signers do not change the
            // result.
            digest.update(mSignatures[0].toByteArray());
            // MD5 gives 16 bytes, so a successful call returns 32 lowercase hex characters.
            return bytesToHexLower(digest.digest());
        } catch (Exception e) {
            return "";
        }

    }

    /**
     * 图层叠加
     * @param bitmap     背景
     * @param overlay    叠加
     * @param scale      0.0-1.0
     */
    public static Bitmap overlayBitmap(Bitmap bitmap, Bitmap overlay, float scale) {
        // A null background gives null, with no drawing done.
        if (bitmap == null) {
            return null;
        }
        // With no overlay, the same background instance is returned, not a new bitmap.
        if (overlay == null) {
            return bitmap;
        }
        // An out-of-range scale falls back to 0.2. For example 1.5 or -0.1 become 0.2, while 0 and
        // 1 are kept as given.
        if (scale < 0 || scale > 1) {
            scale = 0.2f;
        }
        int bgWidth = bitmap.getWidth();
        int bgHeight = bitmap.getHeight();
        int fgWidth = overlay.getWidth();
        int fgHeight = overlay.getHeight();
        // The result always has the background's size and ARGB_8888 format, whatever the inputs'
        // configs.
        Bitmap newmap = Bitmap.createBitmap(
                bgWidth, bgHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(newmap);
        canvas.drawBitmap(bitmap, 0, 0, null);
        // The scale pivots on the canvas centre and is computed per axis, so the overlay ends up
        // scale times the background size in each direction, and its own aspect ratio is not kept.
        // Example: a 1000x800 background, a 200x200 overlay and scale 0.2 give factors
        // 1000*0.2/200 = 1.0 and 800*0.2/200 = 0.8, so the overlay is drawn 200x160.
        canvas.scale(bgWidth * scale / fgWidth, bgHeight * scale / fgHeight, bgWidth / 2f, bgHeight / 2f);
        // Integer division places the unscaled overlay centred, and the centre pivot keeps it
        // centred after scaling. With the numbers above it starts at (500-100, 400-100) = (400,
        // 300).
        canvas.drawBitmap(overlay, bgWidth / 2 - fgWidth / 2, bgHeight / 2 - fgHeight / 2, null);
        return newmap;
    }

    /**
     * 跳转到应用市场评论界面
     */
    public static void gotoMarketComment(Activity mActivity) {
        // An unknown or null brand gives an empty key, which reaches the final generic branch.
        String brandKey = getBrandMarketKey();
        //华为（鸿蒙）
        if (brandKey.equals("isHuawei") || brandKey.equals("isHarmony")) {
            try {
                Intent intent = new Intent("com.huawei.appmarket.intent.action.AppDetail");
                intent.setPackage("com.huawei.appmarket");
                intent.putExtra("APP_PACKAGENAME", "com.nordetor.dmxxyykbdd");
                mActivity.startActivity(intent);
            } catch (Exception e) {
                ToastUtil.showToast("您的手机没有安装华为应用市场");
                e.printStackTrace();
            }
        }
        //荣耀
        else if (brandKey.equals("isHonor")) {
            try {
                Uri uri = Uri.parse("honormarket://details?id=com.nordetor.dmxxyykbdd");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mActivity.startActivity(intent);
            } catch (Exception e) {
                ToastUtil.showToast("您的手机没有安装荣耀应用市场");
                e.printStackTrace();
            }
        }
        //OPPO
        else if (brandKey.equals("isOppo") || brandKey.equals("isOnePlus") || brandKey.equals("isRealme")) {
            // getAppVersionCode returns -1 for an absent package, which fails the threshold, so an
            // absent store is skipped.
            if (AppUtils.getAppVersionCode(mActivity, "com.heytap.market") >= 84000L) {
                startMarketIntent(mActivity, Uri.parse("oaps://mk/developer/comment?pkg=com.nordetor.dmxxyykbdd"), "com.heytap.market");
            }
            // The else below belongs only to this second check. The generic store URI opens
            // whenever this second package is missing or below the threshold, whatever the first
            // check did.
            if (AppUtils.getAppVersionCode(mActivity, "com.oppo.market") >= 84000L) {
                startMarketIntent(mActivity, Uri.parse("oaps://mk/developer/comment?pkg=com.nordetor.dmxxyykbdd"), "com.oppo.market");
            } else {
                try {
                    Uri uri = Uri.parse("market://details?id=com.nordetor.dmxxyykbdd");
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mActivity.startActivity(intent);
                } catch (Exception e) {
                    ToastUtil.showToast("您的手机没有安装Android应用市场");
                    e.printStackTrace();
                }
            }
        }
        //VIVO
        else if (brandKey.equals("isVivo")) {
            try {
                // setPackage limits resolution to one store package. If it is not installed,
                // startActivity throws and the catch shows the toast instead.
                Uri uri = Uri.parse("market://details?id=com.nordetor.dmxxyykbdd&th_name=need_comment");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setPackage("com.bbk.appstore");
                mActivity.startActivity(intent);
            } catch (Exception e) {
                ToastUtil.showToast("您的手机没有安装Vivo应用市场");
                e.printStackTrace();
            }
        }
        //小米
        else if (brandKey.equals("isXiaomi")) {
            try {
                Uri uri = Uri.parse("mimarket://comments?id=com.nordetor.dmxxyykbdd");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The BROWSABLE category is added on top of the explicit package, so the target
                // activity must accept that category to resolve.
                intent.addCategory("android.intent.category.BROWSABLE");
                intent.setPackage("com.xiaomi.market");
                mActivity.startActivity(intent);
            } catch (Exception e) {
                ToastUtil.showToast("您的手机没有安装小米应用市场");
                e.printStackTrace();
            }
        } else {
            // With no package set, the system may pick any handler for market URIs. If none
            // exists, startActivity throws and the toast is shown.
            try {
                Uri uri = Uri.parse("market://details?id=com.nordetor.dmxxyykbdd");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mActivity.startActivity(intent);
            } catch (Exception e) {
                ToastUtil.showToast("您的手机没有安装Android应用市场");
                e.printStackTrace();
            }
        }
    }


    /**
     * 分割文件路径
     */
    public static String[] splitPath(String fullPath) {
        // Null or empty input gives two empty strings, so callers can always read index 0 and
        // index 1.
        if (fullPath == null || fullPath.isEmpty()) {
            return new String[]{"", ""};
        }

        File file = new File(fullPath);
        String fileName = file.getName();
        // getParent is null when the path has no separator. "a.wav" gives ["", "a.wav"], and
        // "/sdcard/x/a.wav" gives ["/sdcard/x/", "a.wav"].
        String filePath = file.getParent();

        if (filePath != null) {
            // A parent such as "/" already ends with the separator, so none is added and "/a"
            // splits into ["/", "a"].
            if (!filePath.endsWith(File.separator)) {
                filePath += File.separator;
            }
        } else {
            filePath = "";
        }

        return new String[]{filePath, fileName};
    }

    /**
     * Byte to HEX
     */
    public static String bytesToHex(byte[] bytes) {
        // Each byte is masked to 0-255 and padded to two digits, so the output is twice the input
        // length. For example {0x0A, -1} becomes "0a" and "ff", then "0AFF".
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < bytes.length; i++) {
            int v = bytes[i] & 0xFF;
            String hv = Integer.toHexString(v);
            if (hv.length() < 2) {
                stringBuilder.append(0);
                stringBuilder.append(hv);
            } else {
                stringBuilder.append(hv);
            }
        }
        // Upper-cased, unlike bytesToHexLower, so the two encoders give different strings for the
        // same bytes.
        return stringBuilder.toString().toUpperCase();
    }


    /**
     * 获取当前系统的编译版本(用来判断是否是鸿蒙)
     */
    public static String getDisplayVersion() {
        return Build.DISPLAY;
    }

    /**
     * 获取系统信息
     */
    public static String getSystemInfo() {
        // Builds a plain '#'-separated string of language, OS release, model and brand, such as
        // "zh#12#<model>#<brand>".
        String deviceJson = "";
        String locale = "";

        locale += Locale.getDefault().getLanguage();
        locale += "#";
        locale += Build.VERSION.RELEASE;
        locale += "#";
        locale += Build.MODEL;
        locale += "#";
        locale += Build.BRAND;

        // When isHarmonyOs is true, one more segment follows: a fixed marker with Build.DISPLAY
        // appended directly after it, with no separator.
        if (AppUtils.isHarmonyOs()) {
            locale += "#HarmonyOS";
            locale += AppUtils.getDisplayVersion();
        }

        deviceJson += locale;
        return deviceJson;
    }

    /**
     * Returns null for a null or empty name or a package that is not installed. Otherwise it
     * returns the signer array from PackageInfo.
     */
    public static Signature[] getSignatures(Context ctx, String packageName) {
        Signature[] signatures = null;
        if ((packageName != null) && (packageName.length() != 0)) {
            try {
                PackageInfo packageInfo = ctx.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES);

                if (packageInfo != null)
                    signatures = packageInfo.signatures;
            } catch (PackageManager.NameNotFoundException e) {
                signatures = null;
            }
        }

        return signatures;
    }

    /**
     * @param method 为1时返回结果的base64字符经urlencoded后的值
     */
    public static String hmacSha1(String data, String key, int method) throws UnsupportedEncodingException, InvalidKeyException, NoSuchAlgorithmException {
        // Key and data are both UTF-8 encoded. An HMAC-SHA1 is 20 bytes, so the Base64 text is 28
        // characters ending in one '='.
        SecretKeySpec signingKey = new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA1");
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(signingKey);
        byte[] rawHmac = mac.doFinal(data.getBytes(StandardCharsets.UTF_8));
        if (method == 1) {
            // Base64.DEFAULT adds line breaks, so CR and LF are stripped in both branches. For
            // method 1 the text is then URL-encoded, so '+', '/' and '=' become %2B, %2F and %3D.
            // Any other method value returns the plain Base64.
            return URLEncoder.encode(Base64.encodeToString(rawHmac, Base64.DEFAULT).replaceAll("[\r\n]", ""), "UTF-8");
        } else {
            return Base64.encodeToString(rawHmac, Base64.DEFAULT).replaceAll("[\r\n]", "");
        }

    }

    /**
     * Returns -1 when the package is not installed. From API 28 the long version code is used, and
     * below that the int versionCode.
     */
    public static long getAppVersionCode(Context context, String packageName) {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_META_DATA);
            if (packageInfo != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    return packageInfo.getLongVersionCode();
                } else {
                    return packageInfo.versionCode;
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
        }
        return -1;
    }


    /**
     * getBytes uses the platform default charset. The result is 40 uppercase hex characters
     * through bytesToHex, or an empty string if SHA-1 is unavailable.
     */
    public static String sha1Hex(String value) {
        byte[] hash = null;
        try {
            MessageDigest sha1 = MessageDigest.getInstance("SHA-1");
            sha1.update(value.getBytes());
            hash = sha1.digest();

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        if (hash != null) {
            return bytesToHex(hash);
        } else {
            return "";
        }
    }

    /**
     * BuildInfo
     */
    public static String getBuildInfoCode() {
        // All supported ABIs are joined with no separator. Only the length of that string is used
        // below.
        String[] abis = android.os.Build.SUPPORTED_ABIS;
        StringBuilder sb = new StringBuilder();
        try {

            for (String abi : abis) {
                sb.append(abi);
            }
        } catch (Exception e) {
            // If building the ABI string throws, sb becomes null and that digit is left out
            // instead of ending the method.
            sb = null;
        }
        String result = "";
        if (Build.BOARD != null) {
            // Each non-null field adds one hex digit, its length modulo 16. A 6-character value
            // gives "6" and a 19-character one gives "3", so the result has at most ten digits in
            // fixed field order.
            result += Integer.toHexString(Build.BOARD.length() % 16);

        }
        if (Build.BRAND != null) {
            result += Integer.toHexString(Build.BRAND.length() % 16);

        }

        if (sb != null) {
            result += Integer.toHexString(sb.length() % 16);

        }


        if (Build.DEVICE != null) {
            result += Integer.toHexString(Build.DEVICE.length() % 16);

        }

        if (Build.MANUFACTURER != null) {
            result += Integer.toHexString(Build.MANUFACTURER.length() % 16);

        }

        if (Build.MODEL != null) {
            result += Integer.toHexString(Build.MODEL.length() % 16);

        }

        if (Build.PRODUCT != null) {
            result += Integer.toHexString(Build.PRODUCT.length() % 16);
        }
        if (Build.DISPLAY != null) {
            result += Integer.toHexString(Build.DISPLAY.length() % 16);
        }

        if (Build.ID != null) {
            result += Integer.toHexString(Build.ID.length() % 16);
        }


        if (Build.FINGERPRINT != null) {
            result += Integer.toHexString(Build.FINGERPRINT.length() % 16);
        }

        // Only lengths are kept, so devices whose fields have the same lengths modulo 16 get the
        // same code.
        return result;
    }


    /**
     * 判断当前系统是否是鸿蒙
     */
    public static boolean isHarmonyOs() {
        // The class is looked up by reflection and its static getOsBrand is called, so the
        // receiver passed to invoke is ignored. Any Throwable, including the class being absent,
        // falls through to false.
        try {
            Class<?> buildExClass = Class.forName("com.huawei.system.BuildEx");
            Object osBrand = buildExClass.getMethod("getOsBrand").invoke(buildExClass);
            // The match is case-insensitive, and a null brand result counts as false.
            return osBrand != null && "harmony".equalsIgnoreCase(osBrand.toString());
        } catch (Throwable e) {
        }
        return false;
    }

    /**
     * 获取设备品牌
     */
    public static String getBrandCode() {
        // The lower-cased Build.BRAND is mapped to short codes. Codes are not unique: the first
        // two branches both return "A", and two separate branches return "B".
        String brand = Build.BRAND;
        if (brand != null) {
            // The whole lower-cased brand must equal a listed value exactly. Partial matches do
            // not count, and a null or unlisted brand gives an empty string.
            String tmp = brand.toLowerCase();
            if (tmp.equals("huawei") || tmp.equals("nova")) {
                //华为
                return "A";
            } else if (tmp.equals("harmony")) {
                //鸿蒙
                return "A";
            } else if (tmp.equals("honor")) {
                //荣耀
                return "L";
            } else if (tmp.equals("xiaomi") || tmp.equals("redmi")) {
                //小米
                return "D";
            } else if (tmp.equals("oppo")) {
                return "B";
            } else if (tmp.equals("vivo")) {
                return "C";
            } else if (tmp.equals("meizu")) {
                //魅族
                return "G";
            } else if (tmp.equals("samsung")) {
                //三星
                return "I";
            } else if (tmp.equals("letv") || tmp.equals("lemobile")) {
                //乐视
                return "W";
            } else if (tmp.equals("smartisan")) {
                //锤子
                return "AA";
            } else if (tmp.equals("sony")) {
                //索尼
                return "Q";
            } else if (tmp.equals("oneplus")) {
                //一加
                return "B";
            } else if (tmp.equals("realme")) {
                return "S";
            } else if (tmp.equals("lenovo")) {
                //联想
                return "T";
            } else if (tmp.equals("lg")) {
                //LG
                return "AB";
            } else if (tmp.equals("htc")) {
                //htc
                return "AC";
            } else if (tmp.equals("zte")) {
                //中兴
                return "U";
            } else if (tmp.equals("coolpad")) {
                //酷派
                return "AD";
            }
        }
        return "";
    }

    /**
     * 是否平板
     */
    public static boolean isTablet(Context context) {

        // A large or xlarge screen size class counts as a tablet straight away.
        if ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE) {
            return true;
        } else {
            // Television and watch UI modes are also reported as true, so the result means more
            // than phone versus tablet.
            UiModeManager uiModeManager = (UiModeManager) context.getSystemService(Context.UI_MODE_SERVICE);
            if (uiModeManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION) {
                return true;
            } else if (uiModeManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_WATCH) {
                return true;
            }

            // A smallest width of 600dp or more counts as a tablet even when the size class is
            // smaller.
            if (context.getResources().getConfiguration().smallestScreenWidthDp >= 600) {
                return true;
            }
            DisplayMetrics dm = context.getResources().getDisplayMetrics();

            // Physical size comes from pixels divided by dpi. For example 1200x1920 px at 240 dpi
            // on both axes gives 5 x 8 inches, and sqrt(25 + 64) is about 9.43, so the result is
            // true.
            float widthInch = dm.widthPixels / dm.xdpi;
            float heightInch = dm.heightPixels / dm.ydpi;
            double diagonalInch = Math.sqrt(widthInch * widthInch + heightInch * heightInch);
            return diagonalInch >= 7.0;
        }
    }

    /**
     * Returns true only for a yyyy-MM-dd date strictly before today. Unparseable text returns
     * false.
     */
    public static boolean isDateBeforeToday(String dateStr) {
        // 定义日期格式
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        // Today is formatted and parsed again to drop the time of day, so a string equal to
        // today's date is not before it and gives false.
        try {
            // 将字符串转换为Date对象
            Date date = sdf.parse(dateStr);
            // 获取当前日期
            Date today = sdf.parse(sdf.format(new Date()));
            // 判断日期是否早于今天
            return date.before(today);
        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 使用指定的应用市场打开链接
     *
     * @param activity   当前界面
     * @param packageUri 要打开的链接
     * @param pkg        应用市场包名
     */
    public static boolean startMarketIntent(Activity activity, Uri packageUri, String pkg) {
        // Returns true when startActivity does not throw. On any exception it shows a toast and
        // returns false.
        try {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.setPackage(pkg);
            intent.setData(packageUri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
            return true;
        } catch (Exception e) {
            ToastUtil.showToast("您的手机没有安装Oppo应用市场");
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Null input returns null, unlike bytesToHex. {0x0A, -1} gives "0aff".
     */
    public static String bytesToHexLower(byte[] bytes) {
        if (bytes == null) {
            return null;
        }
        StringBuilder strBuilder = new StringBuilder(2 * bytes.length);
        for (int i = 0; i < bytes.length; i++) {
            String strTmp = Integer.toString(bytes[i] & 0xFF, 16);
            if (strTmp.length() == 1) {
                strTmp = "0" + strTmp;
            }
            strBuilder.append(strTmp);
        }

        return strBuilder.toString();
    }

    /**
     * 获取手机品牌应用市场类型
     */
    public static String getBrandMarketKey() {
        // Uses the same brand matching as getBrandCode but returns a distinct key for each branch,
        // or an empty string. gotoMarketComment and gotoAppDetail compare these exact strings.
        String brand = Build.BRAND;
        if (brand != null) {
            String tmp = brand.toLowerCase();
            if (tmp.equals("huawei") || tmp.equals("nova")) {
                //华为
                return "isHuawei";
            } else if (tmp.equals("harmony")) {
                //鸿蒙
                return "isHarmony";
            } else if (tmp.equals("honor")) {
                //荣耀
                return "isHonor";
            } else if (tmp.equals("xiaomi") || tmp.equals("redmi")) {
                //小米
                return "isXiaomi";
            } else if (tmp.equals("oppo")) {
                return "isOppo";
            } else if (tmp.equals("vivo")) {
                return "isVivo";
            } else if (tmp.equals("meizu")) {
                //魅族
                return "isMeizu";
            } else if (tmp.equals("samsung")) {
                //三星
                return "isSamsung";
            } else if (tmp.equals("letv") || tmp.equals("lemobile")) {
                //乐视
                return "isLetv";
            } else if (tmp.equals("smartisan")) {
                //锤子
                return "isChuizi";
            } else if (tmp.equals("sony")) {
                //索尼
                return "isSony";
            } else if (tmp.equals("oneplus")) {
                //一加
                return "isOnePlus";
            } else if (tmp.equals("realme")) {
                //Realme
                return "isRealme";
            } else if (tmp.equals("lenovo")) {
                //联想
                return "isLenovo";
            } else if (tmp.equals("lg")) {
                //LG
                return "isLg";
            } else if (tmp.equals("htc")) {
                //htc
                return "isHtc";
            } else if (tmp.equals("zte")) {
                //中兴
                return "isZte";
            } else if (tmp.equals("coolpad")) {
                //酷派
                return "isCoolpad";
            }
        }
        return "";
    }

    /**
     * GotoAppToDetail Page
     *
     * @param packageName 包名
     * @param Huawei      是否上架华为应用市场
     * @param Oppo        是否上架OPPO应用市场
     * @param Vivo        是否上架vivo应用市场
     * @param Xiaomi      是否上架小米应用市场
     * @param Honor       是否上架荣耀应用市场
     */
    public static void gotoAppDetail(Context context, String packageName, int Huawei, int Oppo, int Vivo, int Xiaomi, int Honor) {
        // Each int flag must be greater than zero to enable the brand-specific attempt, and a
        // successful launch returns early. A zero flag, a caught exception or an unmatched brand
        // falls through to the generic store intent at the end.
        String brandKey = getBrandMarketKey();
        if (brandKey.equals("isHuawei") || brandKey.equals("isHarmony")) {
            //华为
            if (Huawei > 0) {
                try {
                    Intent intent = new Intent("com.huawei.appmarket.intent.action.AppDetail");
                    intent.setPackage("com.huawei.appmarket");
                    intent.putExtra("APP_PACKAGENAME", packageName);
                    context.startActivity(intent);
                    return;
                } catch (Exception e) {
                    Toast.makeText(context, "华为应用市场暂未上架，或您的手机没有安装华为应用市场", Toast.LENGTH_SHORT).show();
                    Log.d("gotoAppDetail", "NO Huawei Market", e);
                }
            }
        } else if (brandKey.equals("isHonor")) {
            //荣耀
            if (Honor > 0) {
                try {
                    Uri uri = Uri.parse("market://details?id=" + packageName);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    intent.setPackage("com.hihonor.appmarket");
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // The package-restricted intent is checked to see whether it resolves before
                    // launching. When it does not, the alternative URI scheme is used instead.
                    final List<ResolveInfo> activities = context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
                    if (!activities.isEmpty()) {

                        context.startActivity(intent);
                        return;
                    } else {
                        Uri uri1 = Uri.parse("honormarket://details?id=" + packageName);
                        Intent intent1 = new Intent(Intent.ACTION_VIEW, uri1);
                        intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent1);
                        return;
                    }
                } catch (Exception e) {
                    Toast.makeText(context, "荣耀应用市场暂未上架，或您的手机没有安装荣耀应用市场", Toast.LENGTH_SHORT).show();
                    Log.d("gotoAppDetail", "NO Honor Market", e);
                }
            }
        } else if (brandKey.equals("isOppo") || brandKey.equals("isOnePlus") || brandKey.equals("isRealme")) {
            //OPPO
            if (Oppo > 0) {
                try {
                    Uri uri = Uri.parse("market://details?id=" + packageName);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    intent.setPackage("com.oppo.market");
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    final List<ResolveInfo> activities = context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
                    if (!activities.isEmpty()) {
                        context.startActivity(intent);
                        return;
                    } else {
                        // The same intent is reused with the other store package. If that also
                        // fails to resolve, startActivity throws, and the catch shows the toast
                        // before the generic fallback.
                        intent.setPackage("com.heytap.market");
                        context.startActivity(intent);
                        return;
                    }
                } catch (Exception e) {

                    Toast.makeText(context, "OPPO应用市场暂未上架，或您的手机没有安装OPPO应用市场", Toast.LENGTH_SHORT).show();
                    Log.d("gotoAppDetail", "NO OPPO Market", e);
                }
            }
        } else if (brandKey.equals("isVivo")) {
            //VIVO
            if (Vivo > 0) {
                try {
                    Uri uri = Uri.parse("market://details?id=" + packageName + "&th_name=need_comment");
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setPackage("com.bbk.appstore");
                    context.startActivity(intent);
                    return;
                } catch (Exception e) {
                    Toast.makeText(context, "vivo应用市场暂未上架，或您的手机没有安装Vivo应用市场", Toast.LENGTH_SHORT).show();
                    Log.d("gotoAppDetail", "NO vivo Market", e);
                }
            }
        } else if (brandKey.equals("isXiaomi")) {
            //小米
            if (Xiaomi > 0) {
                try {
                    Uri uri = Uri.parse("market://details?id=" + packageName);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    intent.setPackage("com.xiaomi.market");
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    final List<ResolveInfo> activities = context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
                    if (!activities.isEmpty()) {
                        context.startActivity(intent);
                        return;
                    } else {
                        Uri uri1 = Uri.parse("mimarket://comments?id=" + packageName);
                        Intent intent1 = new Intent(Intent.ACTION_VIEW, uri1);
                        intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent1.addCategory("android.intent.category.BROWSABLE");
                        intent1.setPackage("com.xiaomi.market");
                        context.startActivity(intent1);
                        return;
                    }
                } catch (Exception e) {

                    Toast.makeText(context, "小米应用市场暂未上架，或您的手机没有安装小米应用市场", Toast.LENGTH_SHORT).show();
                    Log.d("gotoAppDetail", "NO Mi Market", e);
                }
            }
        }

        // Also reached after a failed brand-specific attempt, so the user can see that toast and
        // then the generic store launch.
        try {
            Uri uri = Uri.parse("market://details?id=" + packageName);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(context, "应用市场暂未上架，或您的手机没有安装Android应用市场", Toast.LENGTH_SHORT).show();
            Log.d("gotoAppDetail", "NO Android Market", e);
        }
    }

    /**
     * 将PCM文件转换为WAV文件
     */
    public static boolean pcmToWav(String pcmPath, String wavPath, boolean deletePcmFile) {
        // The output is only valid if the input is raw 16-bit mono PCM at 16000 Hz, because the
        // bytes are copied unchanged after this header.
        File pcmFile = new File(pcmPath);
        if (!pcmFile.exists()) {
            return false;  // pcm file does not exist
        }
        // The length is narrowed to int, so the size fields assume a file smaller than 2 GiB.
        int totalAudioLen = (int) pcmFile.length();
        WavHeader wavHeader = new WavHeader();
        // The RIFF chunk size is the data length plus 36, which is the rest of the 44-byte header
        // after its first 8 bytes. 32,000 bytes of PCM gives 32,036.
        wavHeader.chunkSize = totalAudioLen + 36;
        wavHeader.fmtChunkSize = 16;
        wavHeader.bitsPerSample = 16;
        wavHeader.numChannels = 1;
        wavHeader.audioFormat = 1;
        wavHeader.sampleRate = 16000;
        // blockAlign is 1 * 16 / 8 = 2 bytes per frame, and byteRate is 16000 * 2 = 32,000 bytes
        // per second. So 32,000 bytes of data is one second of audio.
        wavHeader.blockAlign = (short) (wavHeader.numChannels * wavHeader.bitsPerSample / 8);
        wavHeader.byteRate = wavHeader.sampleRate * wavHeader.blockAlign;
        wavHeader.dataSize = totalAudioLen;
        byte[] header;
        try {
            header = wavHeader.toByteArray();
        } catch (IOException e) {
            String msg = e.getMessage();
            if (msg != null) {
                Log.e("PcmToWav", msg);
            } else {
                Log.e("PcmToWav", "NULL MESSAGE");
            }
            return false;
        }
        // Any header size other than 44 bytes is treated as a failure before any file is touched.
        if (header.length != 44) // WAV standard, header will be 44 bytes
            return false;
        File wavFile = new File(wavPath);
        // An existing output file is deleted first. If it cannot be deleted, the method returns
        // false without writing.
        if (wavFile.exists()) {
            boolean deleteSuccess = wavFile.delete();
            if (!deleteSuccess) {
                return false;
            }
        }
        // write header
        try {
            // The PCM data is copied in 4 KiB chunks after the header until read returns -1.
            byte[] data = new byte[4096];  // byte buffer used to read and write data
            OutputStream output = new BufferedOutputStream(new FileOutputStream(wavPath));
            output.write(header, 0, header.length); // writing 44-byte header
            InputStream pcmInputStream = new BufferedInputStream(new FileInputStream(pcmFile));
            int bytesRead = pcmInputStream.read(data);
            //将ＰＣＭ音频写入wav文件
            while (bytesRead != -1) {
                output.write(data, 0, bytesRead);
                bytesRead = pcmInputStream.read(data);
            }
            pcmInputStream.close();
            output.close();
        } catch (IOException e) {
            String msg = e.getMessage();
            if (msg != null) {
                Log.e("PcmToWav", msg);
            } else {
                Log.e("PcmToWav", "NULL MESSAGE");
            }
            return false;
        }
        //delete pcm file
        if (deletePcmFile) {
            // The source is deleted only after a successful copy. A failed delete returns false
            // even though the WAV file has been written.
            boolean deleteSuccess = pcmFile.delete();
            if (!deleteSuccess) {
                return false;
            }
        }

        Log.i("PcmToWav", "makePCMFileToWAVFile  success!" + new SimpleDateFormat("yyyy-MM-dd hh:mm", Locale.getDefault()).format(new Date()));
        return true;
    }

    /**
     * 生成随机整数
     *
     * @param min 最小数
     * @param max 最大数
     * @return 生成结果
     */
    public static int randomInt(int min, int max) {
        // Returns a value from min up to but not including max, and 0 when max is not greater than
        // min. For example (5, 8) yields 5, 6 or 7.
        if (max > min) {
            Random random = new Random();
            return random.nextInt(max - min) + min;
        }
        return 0;
    }

    /**
     * 根据设备信息生成设备标识
     */
    public static String getDeviceUuid(Context context) {
        String serial = "";
        String m_szImeiCode = AppUtils.getBuildInfoCode();
        // From Android O on, this block is skipped, serial stays empty and becomes the fixed
        // fallback below. The identifier then depends only on getBuildInfoCode.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            serial = "serial";
            try {
                // Build.SERIAL is read by reflection. An exception keeps the placeholder set just
                // above.
                Object object = Build.class.getField("SERIAL").get(null);
                if (object != null) {
                    serial = object.toString();
                } else {
                    serial = "kaouyu";
                }

            } catch (Exception e) {

            }
            String mac = AppUtils.getWlanMacAddress();
            if (!TextUtils.isEmpty(mac)) {
                // The MAC address, when present, is prefixed to the serial, so both feed the
                // second half of the UUID.
                serial = mac + serial;
            }
        }

        if (TextUtils.isEmpty(m_szImeiCode)) {
            m_szImeiCode = "PsuedoID";
        }

        if (TextUtils.isEmpty(serial)) {
            serial = "kaouyu";
        }
        // Each 64-bit half is filled from a 32-bit String hash code, widened with its sign. Equal
        // inputs always give the same UUID string, and each half varies over only 32 bits.
        UUID uuid = new UUID(m_szImeiCode.hashCode(), serial.hashCode());
        return uuid.toString();
    }

    /**
     * 按键排序拼接参数并生成签名
     */
    public static String buildSignedQuery(Map map, int method /*1 get;0 post*/) throws UnsupportedEncodingException, InvalidKeyException, NoSuchAlgorithmException {
        // Copying into a TreeMap orders keys in ascending String order, so {b=2, a=1} is joined as
        // "a=1&b=2&". Keys must be Strings for the cast in the loop to hold.
        TreeMap<String, String> treeMap = new TreeMap(map); // 默认排序
        StringBuilder baseString = new StringBuilder();
        for (Map.Entry<String, String> entry : treeMap.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            // Entries with the key "signal" or an empty value are left out, and each appended pair
            // keeps a trailing '&'.
            if (!"signal".equals(key) && !value.equals("")) {
                baseString.append(key).append("=").append(value).append("&");
            }
        }
        String s = baseString.toString();
        // The signed text ends with the appsignature pair, which never appears in the returned
        // query. For {b=2, a=1} the signed text is "a=1&b=2&appsignature=" plus the MD5 hex.
        s += "appsignature=" + getAppSignatureMd5();
        if (method == 1) {
            // For method 1, the query gets a leading '?' and the URL-encoded signature is appended
            // as the signal parameter after the existing trailing separator.
            baseString.insert(0, "?");
            return baseString.append("&signal=").append(AppUtils.hmacSha1(s, MyApplication.secretKey, method)).toString();
        } else {
            // Any other method value returns only the plain Base64 signature, not the parameter
            // string.
            return AppUtils.hmacSha1(s, MyApplication.secretKey, method);
        }

    }


    /***
     * 根据资源ID加载图片
     */
    public static Bitmap createIconBitmap(Context context, int drawableId, int w, int h, boolean round) {
        Bitmap bitmap = null;
        Drawable drawable = ContextCompat.getDrawable(context, drawableId);
        // Bitmap.createBitmap needs positive sizes, so w and h must be greater than zero when this
        // method is called.
        bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        if (w < 0) {
            w = canvas.getWidth();
        }
        if (h < 0) {
            h = canvas.getHeight();
        }
        // A null drawable leaves a blank, transparent bitmap of the requested size.
        if (drawable != null) {
            if (round) {
                Paint paint = new Paint();
                paint.setAntiAlias(true);
                paint.setDither(true);
                paint.setColor(Color.WHITE);
                // A white rounded rectangle is drawn under the drawable, with corner radii of 30%
                // of each side. A 100x100 icon gets radius 30.
                canvas.drawRoundRect(0, 0, w, h, w * 0.3f, h * 0.3f, paint);
            }
            // The drawable is stretched to fill the whole bitmap, whatever its intrinsic size.
            drawable.setBounds(0, 0, w, h);
            drawable.draw(canvas);
        }
        return bitmap;
    }

    /**
     * 生成指定长度的数字和字母混合
     *
     * @param length 字符串的长度
     * @return 生成结果
     */
    public static String randomAlphaNumeric(int length) {
        StringBuilder text = new StringBuilder();
        int times = 0;
        Random random = new Random();
        // A length of zero or less returns an empty string.
        while (times < length) {
            // Each position picks a letter or a digit with equal chance, then a value inside that
            // group. So each lowercase letter ('a' is char 97) has probability 1/52 and each digit
            // 1/20.
            int i = random.nextInt(2);
            if (i % 2 == 0) {
                // 字母
                text.append((char) (random.nextInt(26) + 97));
            } else {
                // 数字
                text.append(random.nextInt(10));
            }
            times++;
        }
        return text.toString();
    }

    /**
     * 判断当前 Activity 是否存活
     */
    public static boolean isActivityAlive(Activity activity) {
        // A null, finishing or destroyed activity counts as not alive, so callers can check this
        // before showing UI.
        if (activity == null) return false;
        if (activity.isFinishing()) return false;
        return !activity.isDestroyed();
    }

    /**
     * Returns null when no interface named wlan0 is found or enumeration throws a SocketException.
     */
    public static String getWlanMacAddress() {
        String MAC = null;
        Enumeration<NetworkInterface> nilist;
        try {
            nilist = NetworkInterface.getNetworkInterfaces();

            while (nilist.hasMoreElements()) {
                NetworkInterface ni = nilist.nextElement();
                if (ni.getName().equals("wlan0")) {
                    byte[] arrayOfByte = ni.getHardwareAddress();
                    StringBuilder sb = new StringBuilder();
                    // Bytes become two-digit lowercase hex joined by colons, so six bytes give 17
                    // characters, such as "0a:1b:..." for leading bytes 0x0A and 0x1B.
                    String str = Integer.toHexString(arrayOfByte[0] & 0xFF);
                    if (str.length() == 1) {
                        sb.append('0');
                    }
                    sb.append(str);

                    for (int i = 1; i < arrayOfByte.length; ++i) {
                        sb.append(':');
                        str = Integer.toHexString(arrayOfByte[i] & 0xFF);
                        if (str.length() == 1) {
                            sb.append('0');
                        }
                        sb.append(str);
                    }
                    MAC = sb.toString();
                    // Stops at the first wlan0 match, so any later interfaces are not examined.
                    break;
                }
            }
        } catch (SocketException ex) {
        }
        return MAC;
    }

}
