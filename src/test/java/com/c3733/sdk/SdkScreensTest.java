/*
 * Covers SDKActivity, the host that shows proxy screens loaded from a named class loader. It also
 * covers the update jar's splash screen, DexLoader's class and object lookups, and CrashHandler's
 * log file. Tests start a screen through SDKActivityUtil, then build SDKActivity from the intent
 * the shadow recorded, so the proxy goes through create and resume. Load failures are checked
 * through the finishing state and the toast they leave.
 */
package com.c3733.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import com.c3733.sdk.core.CoreApi;
import com.c3733.sdk.update.SplashActivity;
import com.c3733.sdk.utils.CrashHandler;
import com.c3733.sdk.utils.DexLoader;
import com.c3733.sdk.utils.SDKActivityUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.Permission;
import java.time.Duration;

/** SDKActivity and its proxies, the update jar's splash, DexLoader's loaders, CrashHandler's log. */
@RunWith(RobolectricTestRunner.class)
public class SdkScreensTest extends SdkTestSupport {

    /** A proxy screen as core.jar would hold one; records what its host hands it. */
    public static class ShownProxy extends ProxyActivity {
        /**
         * Static because SDKActivity creates the proxy instance itself; the test reads afterwards
         * what that instance saw.
         */
        static Activity host;
        static String events;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            // that is the host activity ProxyActivity hands over, and events restarts at each
            // create so every screen records its own sequence.
            host = that;
            events = "create";
        }

        @Override
        public void onResume() {
            events += " resume";
        }
    }

    private Activity openStarted() {
        // Takes the last started intent and runs SDKActivity through full setup, so the proxy gets
        // both onCreate and onResume.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return Robolectric.buildActivity(SDKActivity.class, intent).setup().get();
    }

    @Test
    public void startActivityShowsTheProxyFromTheNamedOrCoreLoader() {
        initSdk();
        // The first start names the update loader; the overload below without a loader goes
        // through the core loader.
        SDKActivityUtil.startActivity(activity, DexLoader.CLASS_LOADER_UPDATE, ShownProxy.class);
        Activity shown = openStarted();
        assertSame(shown, ShownProxy.host);
        assertEquals("create resume", ShownProxy.events);
        SDKActivityUtil.startActivity(activity, ShownProxy.class);
        assertSame(openStarted(), ShownProxy.host);
        // A proxy that loaded keeps its host open.
        assertFalse(ShownProxy.host.isFinishing());
    }

    @Test
    public void sdkActivityFinishesWhenNoProxyLoads() {
        initSdk();
        // String is not a ProxyActivity, so the host finishes itself and shows the load-failure
        // toast.
        SDKActivityUtil.startActivity(activity, DexLoader.CLASS_LOADER_CORE, String.class);
        assertTrue(openStarted().isFinishing());
        assertEquals("动态库加载失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void updateShowsSplashThatFinishesAfterAMoment() {
        initSdk();
        // The update check starts a splash screen whose content is a TextView.
        DexLoader.getInstance().checkSDKUpdateAndShowSplash(activity);
        Activity splash = openStarted();
        assertTrue(splash.findViewById(android.R.id.content).isShown());
        assertTrue(((android.view.ViewGroup) splash.findViewById(android.R.id.content)).getChildAt(0) instanceof TextView);
        assertFalse(splash.isFinishing());
        // The splash stays open until looper time is advanced, then finishes within three seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void dexLoaderGivesClassesAndObjectsOfNamedLoaders() {
        initSdk();
        DexLoader loader = DexLoader.getInstance();
        // The same Class object comes back, so the core loader resolves CoreApi to the class the
        // test already sees.
        assertSame(CoreApi.class, loader.loadClass(DexLoader.CLASS_LOADER_CORE, CoreApi.class.getName()));
        assertTrue(loader.loadObject(DexLoader.CLASS_LOADER_UPDATE, DexLoader.SPLASH_ACTIVITY_PROXY) instanceof SplashActivity);
        // This overload passes constructor parameter types and values, here the activity as a
        // Context.
        assertTrue(loader.loadObject(DexLoader.CLASS_LOADER_CORE, CoreApi.class.getName(),
                new Class[] {Context.class}, new Object[] {activity}) instanceof CoreApi);
        assertNull(ShadowToast.getTextOfLatestToast());
        // Successful loads leave no toast; a missing class returns null and shows the load-failure
        // toast.
        assertNull(loader.loadClass(DexLoader.CLASS_LOADER_CORE, "com.c3733.sdk.core.Missing"));
        assertEquals("动态库加载失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void crashAppendsStackTraceToSdkLog() throws Exception {
        initSdk();
        File log = new File(Environment.getExternalStorageDirectory(), "sdk_log.txt");
        log.getParentFile().mkdirs();
        // Content written before the crash must survive, so the handler has to append rather than
        // overwrite.
        Files.write(log.toPath(), "earlier".getBytes(StandardCharsets.UTF_8));
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler);
        // The handler ends with System.exit. This manager permits everything else but turns the
        // exit into a SecurityException, so the test JVM keeps running and can read the status.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(),
                    new IllegalStateException("crash-for-test"));
        } catch (SecurityException expected) {
            // CrashHandler exits with status 1.
            assertEquals("exit 1", expected.getMessage());
        } finally {
            // Removed in finally so that a failing assertion cannot leave exits blocked for later
            // tests.
            System.setSecurityManager(null);
        }
        String text = new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8);
        // The stack trace is expected after a blank line that follows the earlier content.
        assertTrue(text, text.startsWith("earlier\n\njava.lang.IllegalStateException: crash-for-test"));
    }
}
