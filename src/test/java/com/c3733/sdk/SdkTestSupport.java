/*
 * Base for SDK tests. Before each test it clears the static singletons of GameSDK, DexLoader and
 * LightBroadcastManager, resets the core to unpaid and builds a new activity. After each test it
 * restores the uncaught-exception handler that init replaces. Recorder implements every SDK
 * listener and writes each call into calls as a short string, so tests compare whole sequences.
 */
package com.c3733.sdk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.c3733.sdk.core.CoreApi;
import com.c3733.sdk.listener.LoginCallback;
import com.c3733.sdk.listener.OnExitListener;
import com.c3733.sdk.listener.OnInitListener;
import com.c3733.sdk.listener.OnLoginListener;
import com.c3733.sdk.listener.OnLogoutNotifyListener;
import com.c3733.sdk.listener.OnPaymentListener;
import com.c3733.sdk.listener.PaymentInfo;
import com.c3733.sdk.utils.DexLoader;
import com.c3733.sdk.utils.LightBroadcastManager;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Fresh SDK singletons per test, an activity, and a listener that records every call. */
public abstract class SdkTestSupport {

    /**
     * Synchronized so that callbacks adding from other threads do not race with reads on the test
     * thread.
     */
    protected final List<String> calls = Collections.synchronizedList(new ArrayList<>());
    protected Activity activity;
    private Thread.UncaughtExceptionHandler previousHandler;

    @Before
    public void resetSdk() throws Exception {
        // Saved before init installs CrashHandler as the default handler, so it can be put back
        // after the test.
        previousHandler = Thread.getDefaultUncaughtExceptionHandler();
        // Each singleton sits in a static field named instance; nulling it keeps one test's SDK
        // state from reaching the next.
        for (Class<?> c : new Class<?>[] {GameSDK.class, DexLoader.class, LightBroadcastManager.class}) {
            java.lang.reflect.Field f = c.getDeclaredField("instance");
            f.setAccessible(true);
            f.set(null, null);
        }
        // The paid flag is static in CoreApi, so it is reset both before and after each test.
        CoreApi.setPaid(false);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void restoreHandler() {
        Thread.setDefaultUncaughtExceptionHandler(previousHandler);
        CoreApi.setPaid(false);
    }

    protected static void idle() {
        // Runs only the main-looper tasks that are already due; delayed ones need the clock
        // advanced.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** GameSDK.init as VelveTo.onCreate calls it, then lets the broadcasts run. */
    protected GameSDK initSdk() {
        // Init completes through posted work, so the looper is idled before the SDK is returned.
        GameSDK.defaultSDK().init(activity, recorder);
        idle();
        return GameSDK.defaultSDK();
    }

    protected final Recorder recorder = new Recorder();

    protected class Recorder implements OnInitListener, OnLoginListener, OnLogoutNotifyListener,
            OnPaymentListener, OnExitListener {
        public void initSuccess() { calls.add("initSuccess"); }
        public void initFailure(String msg) { calls.add("initFailure " + msg); }
        /**
         * Keeps the member id and token, so a login result compares as one string.
         */
        public void loginSuccess(LoginCallback c) { calls.add("loginSuccess " + c.mem_id + " " + c.user_token); }
        public void loginError(String msg) { calls.add("loginError " + msg); }
        public void loginCancel() { calls.add("loginCancel"); }
        public void onLogout() { calls.add("onLogout"); }
        public void paySuccess(PaymentInfo info) { calls.add("paySuccess"); }
        public void payError(String msg) { calls.add("payError " + msg); }
        public void payCancel() { calls.add("payCancel"); }
        public void onExit() { calls.add("onExit"); }
        public void onBackGame() { calls.add("onBackGame"); }
    }
}
