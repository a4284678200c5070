/*
 * Sets up app-wide state once at process start: it initialises the xUtils library, points every
 * media path at one private media directory and records the screen size. Static accessors expose
 * the instance and its context, the shared user record, and a lazily built caching proxy whose
 * cached file names are prefixed with the current user's id. Tracked activities are closed
 * together by logout, reset and exit. Every static accessor dereferences instance, so none may run
 * before onCreate.
 */
package com.nordetor.dmxxyykbdd.application;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Process;
import android.provider.Settings;
import android.util.DisplayMetrics;

import com.danikula.videocache.HttpProxyCacheServer;

import org.xutils.x;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import appglobals.UserInfo;

/**
 * Application: media cache paths, the caching media proxy, the logged-in user and the open
 * activities.
 */
public class MyApplication extends Application {

    private static MyApplication instance;
    /**
     * Built on the first getProxy call and then reused for the life of the process; every getProxy
     * alias returns this same object.
     */
    private static HttpProxyCacheServer proxy;

    public static final UserInfo userInfo = new UserInfo();

    /** HMAC key of the request signature; a placeholder, the server stand-in does not check it. */
    public static String secretKey = "YOUR_SECRET_KEY";

    // Cached media are named <userId>_<file name> in this one directory, under every name below.
    public static String cacheDir;
    public static String cachePath;
    public static String storageDir;
    public static String storePath;
    public static String basePath;
    public static String baseUrl;
    public static String mediaBaseUrl;
    public static String downloadDir;
    public static String downloadPath;
    public static String audioDir;
    public static String audioCacheDir;
    public static String audioCachePath;
    public static String imageDir;
    public static String imagePath;
    public static String imageCacheDir;
    public static String photoDir;
    public static String photoPath;

    public int screenWidth;
    public int screenHeight;
    public int position;

    /**
     * Filled by activities that register themselves; finishAllActivities closes them and empties
     * the list.
     */
    private final List<Activity> activities = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        x.Ext.init(this);

        File mediaDir = new File(getFilesDir(), "media");
        // mkdirs returns false when the directory already exists, so its result is not checked and
        // later starts reuse the same directory.
        mediaDir.mkdirs();
        String path = mediaDir.getAbsolutePath() + File.separator;
        // The chained assignment gives every path name the same string, which ends in a separator
        // so callers can append file names directly.
        cacheDir = cachePath = storageDir = storePath = basePath = baseUrl = mediaBaseUrl = path;
        downloadDir = downloadPath = audioDir = audioCacheDir = audioCachePath = path;
        imageDir = imagePath = imageCacheDir = photoDir = photoPath = path;

        DisplayMetrics metrics = getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        position = screenHeight;
    }

    public static MyApplication getInstance() {
        return instance;
    }

    public static MyApplication getApplication() {
        return instance;
    }

    public static Context getAppContext() {
        return instance.getApplicationContext();
    }

    public static Context getContext() {
        return instance.getApplicationContext();
    }

    public static HttpProxyCacheServer getProxy() {
        if (proxy == null) {
            // cacheDir is read here, so the proxy must not be built before onCreate has set it.
            proxy = new HttpProxyCacheServer.Builder(instance)
                    .cacheDirectory(new File(cacheDir))
                    .fileNameGenerator(MyApplication::cacheFileName)
                    .build();
        }
        return proxy;
    }

    public static HttpProxyCacheServer getProxyCache() {
        return getProxy();
    }

    public static HttpProxyCacheServer getProxyServer() {
        return getProxy();
    }

    public static HttpProxyCacheServer getProxyHelper() {
        return getProxy();
    }

    public static HttpProxyCacheServer getImageProxy() {
        return getProxy();
    }

    public static HttpProxyCacheServer getHttpProxy() {
        return getProxy();
    }

    private static String cacheFileName(String url) {
        // For the URL ".../get?filename=a.mp3" with userId 12 this gives "12_a.mp3". Everything
        // after the last filename= is kept, and a URL without it falls back to the hex of its
        // hashCode. userId is read on each call, so the same URL cached for two users maps to two
        // files.
        int i = url.lastIndexOf("filename=");
        String name = i >= 0 ? url.substring(i + "filename=".length()) : Integer.toHexString(url.hashCode());
        return userInfo.userId + "_" + name;
    }

    public static String getDeviceCode() {
        String id = Settings.Secure.getString(instance.getContentResolver(), Settings.Secure.ANDROID_ID);
        // Returns an empty string rather than null when the platform gives no ANDROID_ID.
        return id == null ? "" : id;
    }

    public String getProxyUrl(String url) {
        return getProxy().getProxyUrl(url);
    }

    public static Screen getScreen() {
        return new Screen(instance.screenWidth, instance.screenHeight);
    }

    public void registerActivity(Activity activity) {
        activities.add(activity);
    }

    public void unregisterActivity(Activity activity) {
        activities.remove(activity);
    }

    public void finishAllActivities() {
        // Iterates a copy so the list may change while activities finish, and skips those already
        // finishing.
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
    }

    // Closes every screen; the user record stays, callers set the new user/book before and the
    // login screen they start next reads it.
    public void logout() {
        finishAllActivities();
    }

    public void exitApp() {
        finishAllActivities();
        // The process is killed right after finish is requested, without waiting for the
        // activities to be destroyed.
        Process.killProcess(Process.myPid());
    }

    public void clearUserData() {
        userInfo.clear();
    }

    public void resetState() {
        finishAllActivities();
    }

    public static class Screen {
        public final int width;
        public final int height;

        public Screen(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }
}
