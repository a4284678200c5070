/*
 * Reports device details: the current locale and the active network type come from system
 * services, and the hardware identifiers are fixed strings. getInstance creates one shared
 * instance lazily. The constructor ignores its context, and the static methods need no instance.
 */
package net.velraria;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.NetworkInfo;

import android.net.ConnectivityManager;

/**
 * 设备信息.
 */
public class DeviceInfo {
    public static DeviceInfo instance;

    public static DeviceInfo getInstance(Context ctx) {
        if (null == instance) {
            instance = new DeviceInfo(ctx);
        }
        return instance;
    }

    public DeviceInfo(Context ctx) {

    }

    /**
     * Returns the locale string from the context's configuration. Returns an empty string when
     * context is null or any lookup throws.
     */
    public static String getLocale(Context context) {
        if (context == null) {
            return "";
        }
        try {
            Resources resources = context.getResources();
            Configuration config = resources.getConfiguration();
            return config.locale.toString();
        } catch (Throwable e) {
        }
        return "";
    }

    /**
     * Returns the same constant on every device; no hardware query is made, and the same holds for
     * getMeid and getMacAddress.
     */
    public String getImei() {
        return "000000000000000";
    }

    public String getMeid() {
        return "000000000000000";
    }

    public String getMacAddress() {
        return "00:00:00:00:00:00";
    }

    /**
     * Type 0 is ConnectivityManager.TYPE_MOBILE, and for it the subtype picks the NetworkType.
     * Type 1 is TYPE_WIFI. No active network or any other type gives NONE, as does any exception,
     * such as one from a null context.
     */
    public static NetworkType getNetworkType(Context context) {
        try {
            NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
            if (info != null && info.getType() == 0) {
                return NetworkType.forSubtype(info.getSubtype());
            } else {
                return info != null && info.getType() == 1 ? NetworkType.WIFI : NetworkType.NONE;
            }
        } catch (Exception e) {
            return NetworkType.NONE;
        }
    }

}
