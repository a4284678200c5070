package com.nordetor.dmxxyykbdd;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import com.nordetor.dmxxyykbdd.application.MyApplication;
import com.nordetor.dmxxyykbdd.book.BookActivity;
import com.nordetor.dmxxyykbdd.book.BookDetailActivity;
import com.nordetor.resources.LoginActivity;
import com.nordetor.resources.MainActivity;
import com.nordetor.resources.WelcomeActivity;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: with the backend stand-in running, launches the launcher WelcomeActivity as a new user would, agrees
 * to the privacy cover and goes on through Login, the book choice (first category, first book) to the home screen,
 * printing each screen's texts and saving a screenshot of each under target/screenshots/. Run it with
 * mvn -q -B test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false (the default test run leaves it out).
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends AppTestBase {
    /**
     * Every screen is laid out and captured at this fixed size.
     */
    private static final int W = 480, H = 800;

    @Test
    public void start() throws Exception {
        System.out.println("Backend stand-in: " + server.baseUrl());
        // Cleared so that the app starts with no logged-in user.
        MyApplication.userInfo.clear();

        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        show(welcome, "welcome");
        System.out.println("-> tap 同意 (agree)");
        welcome.retryButton.performClick();
        // After agreeing, either the ad layout shows or the next screen is started at once.
        // started() keeps that intent in pending.
        run(() -> welcome.recommendLayout.getVisibility() == View.VISIBLE || started(welcome) != null, 15_000);
        // The ad branch runs only when no screen was started yet.
        if (welcome.recommendLayout.getVisibility() == View.VISIBLE && pending == null) {
            // A condition that never holds makes run() spend the full 400 ms, so the ad can
            // render.
            run(() -> false, 400);
            show(welcome, "welcome-ad");
            System.out.println("-> tap " + welcome.skipView.getText().toString().trim());
            welcome.skipView.performClick();
        }
        Activity a = next(welcome, "login-first");
        // Login may forward at once, so it is opened without a screenshot.
        if (a instanceof LoginActivity) a = next(a, null);
        if (a instanceof BookActivity) {
            Activity book = a;
            AdapterView<?> list = BookActivity.getListView((BookActivity) a);
            run(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0, 15_000);
            // A filled adapter creates no rows until the window is measured and laid out.
            layout(book);
            run(() -> list.getChildCount() > 0, 5_000);
            show(book, "book");
            // The click goes to the item's text view, not to the row.
            View first = list.getChildAt(0).findViewById(com.nordetor.resources.ResourceIds.itemText);
            System.out.println("-> tap " + ((android.widget.TextView) first).getText());
            first.performClick();
            a = next(book, null);
        }
        if (a instanceof BookDetailActivity) {
            Activity detail = a;
            AdapterView<?> grid = BookDetailActivity.getGridView((BookDetailActivity) a);
            run(() -> grid.getAdapter() != null && grid.getAdapter().getCount() > 0, 15_000);
            layout(detail);
            run(() -> grid.getChildCount() > 0, 5_000);
            waitImages(detail);
            show(detail, "bookdetail");
            System.out.println("-> tap the first book");
            grid.getChildAt(0).performClick();
            a = next(detail, null);
        }
        if (a instanceof LoginActivity) {
            Activity login = a;
            // Login either fills in the name or forwards by itself. Either one ends the wait.
            run(() -> ((LoginActivity) login).nameText.getText().length() > 0 || started(login) != null, 15_000);
            waitImages(login);
            show(login, "login");
            a = next(login, null);
        }
        if (a instanceof MainActivity) {
            // Another fixed pause, for the home screen to settle.
            run(() -> false, 600);
            waitImages(a);
            show(a, "main");
        }
        System.out.println("Started: " + (a == null ? "nothing" : a.getClass().getSimpleName()));
    }

    private Intent pending;

    /** The intent the activity started last (kept until taken), or null. */
    private Intent started(Activity from) {
        // getNextStartedActivity removes the intent from the queue. Keeping it in pending stops a
        // later poll from losing it.
        if (pending == null) pending = shadowOf(from).getNextStartedActivity();
        return pending;
    }

    /** Waits for the next screen that `from` starts and launches it; null when none comes. */
    private Activity next(Activity from, String name) throws Exception {
        // Up to 15 s of real time.
        run(() -> started(from) != null, 15_000);
        Intent i = pending;
        pending = null;
        if (i == null) {
            System.out.println("(" + from.getClass().getSimpleName() + " started nothing)");
            // The screen that started nothing is still captured, named after its class with
            // "-stuck" appended.
            show(from, from.getClass().getSimpleName().toLowerCase() + "-stuck");
            return null;
        }
        System.out.println("=> " + i.getComponent().getClassName());
        // The intent must name its component explicitly, because the class is loaded from that
        // name.
        Activity a = Robolectric.buildActivity(Class.forName(i.getComponent().getClassName()).asSubclass(Activity.class), i)
                .setup().get();
        // No screenshot when no name is given, or when the activity finished itself during setup.
        if (name != null && !a.isFinishing()) show(a, name);
        return a;
    }

    /** Runs the main looper (the clock advancing 100 ms a step) until cond holds or timeoutMs of real time pass. */
    private static void run(BooleanSupplier cond, long timeoutMs) {
        // The timeout counts wall-clock time, not the looper's clock. Each step moves the device
        // 100 ms and sleeps 10 ms so worker threads can post their replies.
        long end = System.currentTimeMillis() + timeoutMs;
        while (!cond.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Waits (up to 5 s) until no ImageView on the screen still shows xUtils' loading placeholder. */
    private static void waitImages(Activity a) {
        run(() -> !loading(a.getWindow().getDecorView()), 5_000);
    }

    private static boolean loading(View v) {
        // The placeholder is recognised by its class's simple name, so a renamed drawable class
        // would end the wait early.
        if (v instanceof ImageView && ((ImageView) v).getDrawable() != null
                && ((ImageView) v).getDrawable().getClass().getSimpleName().equals("AsyncDrawable")) return true;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (loading(((ViewGroup) v).getChildAt(i))) return true;
        }
        return false;
    }

    /**
     * Measures the whole window at exactly W x H, so lists create their rows and screenshots line
     * up.
     */
    private static void layout(Activity a) {
        View decor = a.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(W, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(H, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, W, H);
    }

    /** Prints the screen's texts and saves its screenshot as screenshots/NAME.png in the build directory. */
    private static void show(Activity a, String name) throws Exception {
        System.out.println("== " + a.getClass().getSimpleName() + " (" + name + ".png)");
        layout(a);
        System.out.println("   texts: " + texts(a));
        Bitmap bmp = Bitmap.createBitmap(W, H, Bitmap.Config.ARGB_8888);
        // Areas the window leaves undrawn come out white rather than transparent.
        bmp.eraseColor(Color.WHITE);
        a.getWindow().getDecorView().draw(new Canvas(bmp));
        File out = new File(buildDir(), "screenshots/" + name + ".png");
        // Any missing screenshots directory is created here.
        out.getParentFile().mkdirs();
        try (FileOutputStream fos = new FileOutputStream(out)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
        }
        System.out.println("   screenshot: " + out.getPath());
    }

    /** target/ (or the -Dbuild.dir given): the parent of the test-classes directory this class was loaded from. */
    private static File buildDir() throws Exception {
        java.net.URL u = AppStart.class.getResource("AppStart.class");
        // A file URL is only seen when classes load from a directory, not from a jar.
        if (u != null && u.getProtocol().equals("file")) {
            File f = new File(u.toURI());
            while (f != null && !f.getName().equals("test-classes")) f = f.getParentFile();
            if (f != null) return f.getParentFile();
        }
        // Otherwise this is relative to the working directory.
        return new File("target");
    }
}
