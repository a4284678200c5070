/*
 * Classifies the active connection into one of the four string codes in Codes. With no context or
 * no active network the result is NONE, and a mobile connection gives MOBILE. A Wi-Fi connection
 * gives WIFI, unless a SIM is present, CHANGE_NETWORK_STATE is granted and mobile data is enabled,
 * in which case it gives MOBILE_DATA.
 */
package net.velraria;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import java.lang.reflect.Method;

import androidx.core.content.ContextCompat;

public abstract class NetworkUtil {
    /**
     * 获取网络类型
     */
    public static String getNetworkCode(Context context) {
        // Any other connection type, such as ethernet, also leaves NONE.
        String netType = Codes.NONE;
        if (context != null) {
            ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = connectivity.getActiveNetworkInfo();
            if (info != null) {
                int type = info.getType();
                if (type == ConnectivityManager.TYPE_MOBILE) {
                    netType = Codes.MOBILE;
                } //系统wifi状态（wifi打开，网络不一定通）
                else if (type == ConnectivityManager.TYPE_WIFI) {
                    netType = Codes.WIFI;
                    //网络提供者状态（wifi和流量是否同时打开）
                    try {
                        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                        boolean b_sim = TelephonyManager.SIM_STATE_ABSENT != tm.getSimState(); // 是否插有sim卡
                        final boolean b_per =
                                PackageManager.PERMISSION_GRANTED == ContextCompat.checkSelfPermission(context, Manifest.permission.CHANGE_NETWORK_STATE);
                        // getMobileDataEnabled is found by reflection and made accessible. If it
                        // is missing or fails, the Throwable is logged and the code stays WIFI.
                        Method method = ConnectivityManager.class
                                .getDeclaredMethod("getMobileDataEnabled");
                        method.setAccessible(true);
                        boolean b_svr = (boolean) method.invoke(connectivity);
                        // All three must hold; example: SIM present and data on but permission
                        // denied gives WIFI.
                        if (b_sim && b_per && b_svr) {
                            netType = Codes.MOBILE_DATA;
                        }
                    } catch (Throwable e) {
                        AppLog.logError(e);
                    }
                }
            }
        }
        return netType;
    }

    /**
     * These values differ from ConnectivityManager's type constants: WIFI here is "2", while
     * TYPE_WIFI is 1.
     */
    public static abstract class Codes {
        public static String NONE = "0";
        public static String MOBILE = "1";
        public static String WIFI = "2";
        public static String MOBILE_DATA = "3";
    }
}
