/*
 * Gives each Robolectric test a fresh app and the helpers to drive it. before() first makes
 * Robolectric's WebView hand out the test class loader. It then closes and nulls each listed
 * static singleton, so each one reopens on the new test's files. start() builds MainActivity
 * through setup() and idles, and after() tears it down unless it is already destroyed. idle,
 * waitFor and idleFor advance the main looper while also giving real worker threads wall-clock
 * time, because the app's work runs on both; offMain runs store reads on a separate thread.
 */
package com.garnolia.downloader;

import android.os.Looper;


import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;

import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

import com.garnolia.downloader.ui.main.MainActivity;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts each test on a fresh app: the singletons of the stores and the engine are dropped, so
 * they open on this test's files; MainActivity is started as the program starts it.
 */
public class AppRule extends ExternalResource {
    /**
     * Each pair is a class name and the name of a static field in that class; the class names are
     * resolved from the top package, not from com.garnolia.downloader. before() closes what a
     * field holds when it is a database, then sets the field to null.
     */
    private static final String[][] SINGLETONS = {
            {"app.browser.TabDatabaseHolder", "instance"},
            {"store.AppDatabase", "instance"},
            {"w6.DownloadEngine", "instance"},
            {"core.MainController", "instance"},
            {"repository.BookmarkRepositoryProvider", "bookmarkRepository"},
            {"repository.BookmarkRepositoryProvider", "browserConfig"},
            {"repository.BookmarkRepositoryProvider", "settings"},
    };

    /**
     * Set by start() and read by after(); a test may call after() and then start() again to
     * restart the app within one test, which replaces this controller.
     */
    public ActivityController<MainActivity> controller;

    @Override
    protected void before() throws Exception {
        // The host's WebView provider gives out the class loader that holds the stand-in
        // WebView glue (stubs/org/chromium), as a device's WebView APK would.
        Class<?> providerType = Class.forName("android.webkit.WebViewFactoryProvider");
        // Every provider call other than getWebViewClassLoader is forwarded to this deep proxy
        // made by ReflectionHelpers.
        Object deep = ReflectionHelpers.createDeepProxy(providerType);
        ReflectionHelpers.setStaticField(ShadowWebView.class, "webViewFactoryProvider", Proxy.newProxyInstance(
                providerType.getClassLoader(), new Class<?>[]{providerType}, (proxy, method, args) ->
                        method.getName().equals("getWebViewClassLoader") ? AppRule.class.getClassLoader()
                                : method.invoke(deep, args)));
        for (String[] s : SINGLETONS) {
            Field f = Class.forName(s[0]).getDeclaredField(s[1]);
            f.setAccessible(true);
            Object old = f.get(null);
            // Closing before nulling releases the previous test's open database; Room databases
            // are closed directly, and the tab holder is closed through its getDatabase().
            if (old instanceof androidx.room.RoomDatabase) ((androidx.room.RoomDatabase) old).close();
            if (old instanceof app.browser.TabDatabaseHolder) ((app.browser.TabDatabaseHolder) old).getDatabase().close();
            f.set(null, null);
        }
    }

    /** MainActivity created, started, resumed and visible, with its pages' work done. */
    public MainActivity start() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        return controller.get();
    }

    /** Lets the worker threads finish and runs what they posted to the main thread. */
    public static void idle() {
        // Each of the twenty rounds advances the main looper's clock by 100 ms and then sleeps 50
        // ms of real time, so about 1 s of wall time and 2 s of looper time pass. Work that
        // threads post during a sleep runs in the next round, and the final idle() runs whatever
        // the last sleep let in.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs store work off the main thread, which Room refuses, and returns its result. */
    public static <T> T offMain(java.util.concurrent.Callable<T> work) {
        try {
            // get() blocks the calling thread until the work ends; a failure inside the work
            // arrives as an ExecutionException and is rethrown wrapped in a RuntimeException.
            return java.util.concurrent.Executors.newSingleThreadExecutor().submit(work).get();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** Idles until the condition holds, for at most 20 seconds. */
    public static void waitFor(java.util.function.BooleanSupplier condition) {
        // The deadline is 20 000 ms of wall time; each failed check is followed by 50 ms of looper
        // time and 50 ms of sleep, so the condition is polled roughly every 100 ms.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            idleFor(50);
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** How many receivers listen for the local broadcast action. */
    public static int receivers(String action) {
        java.util.Map<String, java.util.List<?>> actions = ReflectionHelpers.getField(androidx.localbroadcastmanager.content.LocalBroadcastManager
                .getInstance(org.robolectric.RuntimeEnvironment.getApplication()), "mActions");
        // mActions maps an action to its list of registered receivers; an action nobody registered
        // for is absent from the map and counts as 0.
        return actions.containsKey(action) ? actions.get(action).size() : 0;
    }

    public static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(millis));
    }

    @Override
    public void after() {
        // A test may call after() itself; this check skips an activity already destroyed that way
        // when JUnit calls after() again, and a null controller means start() never ran.
        if (controller != null && !controller.get().isDestroyed())
            controller.pause().stop().destroy();
    }
}
