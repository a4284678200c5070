package com.nordetor.dmxxyykbdd;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Plays the WeChat app's part on the device: it is installed (with the certificate the SDK checks), and it answers
 * a request by starting the app's callback activity with the SDK's response bundle, as WeChat does.
 * Test classes that use the SDK need @Config(instrumentedPackages = "com.tencent.mm.opensdk"): its classes carry
 * no stack map frames, which Robolectric's instrumentation computes.
 */
final class WeChatHost {
    private WeChatHost() {}

    /**
     * Reads the SDK's own class bytes as ISO-8859-1, so each byte becomes one char and the
     * certificate hex kept in that class can be found by a regex. The installed package then
     * carries the exact signature the SDK compares against.
     */
    static void install() throws Exception {
        String sdk;
        try (InputStream in = WeChatHost.class.getClassLoader()
                .getResourceAsStream("com/tencent/mm/opensdk/openapi/WXApiImplComm.class")) {
            sdk = new String(in.readAllBytes(), StandardCharsets.ISO_8859_1);
        }
        Matcher cert = Pattern.compile("308202eb[0-9a-f]+").matcher(sdk);
        // The result of find() is not checked. If the class holds no such run, group() below
        // throws IllegalStateException and install() fails.
        cert.find();
        PackageInfo wx = new PackageInfo();
        wx.packageName = "com.tencent.mm";
        wx.signatures = new Signature[] {new Signature(cert.group())};
        wx.applicationInfo = new ApplicationInfo();
        wx.applicationInfo.packageName = wx.packageName;
        wx.applicationInfo.metaData = new Bundle();
        // This meta-data key sits on the installed package's application info, where the SDK looks
        // for WeChat's open-SDK version.
        wx.applicationInfo.metaData.putInt("com.tencent.mm.BuildInfo.OPEN_SDK_VERSION", 0x28000000);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wx);
        // One provider class serves both authorities, and query() tells the two apart by path
        // alone.
        Robolectric.setupContentProvider(Provider.class, "com.tencent.mm.sdk.plugin.provider");
        Robolectric.setupContentProvider(Provider.class, "com.tencent.mm.sdk.comm.provider");
    }

    /** WeChat's providers that the SDK asks before a request: its pay entry class and a token. */
    public static class Provider extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] cols, String sel, String[] args, String order) {
            // The token path gets a single "token" row. Every other query, whatever its selection,
            // gets the pay entry row.
            if (uri.getPath().endsWith("genTokenForOpenSdk")) {
                MatrixCursor c = new MatrixCursor(new String[] {"token"});
                c.addRow(new Object[] {"wx-token"});
                return c;
            }
            MatrixCursor c = new MatrixCursor(new String[] {"_id", "key", "type", "value"});
            c.addRow(new Object[] {1, "_wxapp_pay_entry_classname_", 3, "com.tencent.mm.plugin.base.stub.WXPayEntryActivity"});
            return c;
        }

        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues v) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /** Starts the app's callback activity with the response, as the WeChat app does, and returns it. */
    static <T extends Activity> T respond(Class<T> callback, BaseResp resp) {
        Application app = RuntimeEnvironment.getApplication();
        while (shadowOf(app).getNextStartedActivity() != null) ;
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = callback.getName();
        args.bundle = new Bundle();
        resp.toBundle(args.bundle);
        args.bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        args.content = "weixin://sendresp?appid=wx";
        MMessageActV2.send(app, args);
        Intent started = shadowOf(app).getNextStartedActivity();
        // setup() runs create, start and resume, so the callback has handled the response before
        // it is returned.
        return Robolectric.buildActivity(callback, started).setup().get();
    }
}
