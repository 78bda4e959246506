/*
 * Tests GameSDK directly. init copies update.jar and core.jar into the libs directory and loads
 * them. A login requested before init completes waits until the main looper runs. The tests check
 * the failure when either jar yields no usable class, and how pay, exit and extend behave before
 * and after init. They also check that logout reaches a listener only in a later looper message.
 */
package com.c3733.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.c3733.sdk.core.CoreApi;
import com.c3733.sdk.entity.Version;
import com.c3733.sdk.params.PayParams;
import com.c3733.sdk.utils.DexLoader;
import com.c3733.sdk.utils.SdkClassLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class GameSDKTest extends SdkTestSupport {

    /**
     * The string Recorder writes for a login of the test account.
     */
    private static final String ACCOUNT = "loginSuccess " + CoreApi.ACCOUNT_ID + " " + CoreApi.ACCOUNT_TOKEN;

    private File lib(String name) {
        return new File(DexLoader.getLibsDir(activity), name);
    }

    @Test
    public void initLoadsJarsThenLoginAndInitRunAtOnce() {
        GameSDK sdk = initSdk();
        assertEquals(Arrays.asList("initSuccess"), calls);
        // After init both jars exist as non-empty files in the libs directory.
        assertTrue(lib("update.jar").length() > 0 && lib("core.jar").length() > 0);
        sdk.login(activity, recorder);
        sdk.init(activity, recorder);
        // Once init has completed, login and a second init answer at once, with no idle needed.
        assertEquals(Arrays.asList("initSuccess", ACCOUNT, "initSuccess"), calls);
    }

    @Test
    public void loginAskedBeforeInitWaitsThenRuns() {
        GameSDK sdk = GameSDK.defaultSDK();
        sdk.init(activity, recorder);
        sdk.login(activity, recorder);
        // Nothing is delivered until the looper runs; then init success comes before the waiting
        // login's answer.
        assertEquals(Arrays.asList(), calls);
        idle();
        assertEquals(Arrays.asList("initSuccess", ACCOUNT), calls);
    }

    @Test
    public void initFailsWhenCoreJarGivesNoCoreApi() {
        GameSDK sdk = GameSDK.defaultSDK();
        sdk.init(activity, recorder);
        sdk.login(activity, recorder);
        // Deleting core.jar before the queued init runs makes loading fail with the load-failure
        // message, and the waiting login gets no answer.
        assertTrue(lib("core.jar").delete());
        idle();
        assertEquals(Arrays.asList("initFailure 动态库加载失败"), calls);
        assertTrue("copied again for the next try", lib("core.jar").exists());
    }

    @Test
    public void initFailsWhenUpdateJarGivesNoUpdate() {
        initSdk();
        calls.clear();
        assertTrue(lib("update.jar").delete());
        DexLoader loader = DexLoader.getInstance().init(activity);
        // The parent loader has a null parent, so it sees only bootstrap classes; with update.jar
        // deleted the update class cannot be found.
        loader.addLoader(DexLoader.CLASS_LOADER_UPDATE, new SdkClassLoader(lib("update.jar").getPath(),
                DexLoader.getLibsDir(activity), null, new ClassLoader(null) { }));
        loader.checkSDKUpdate(activity);
        // The failure arrives only after the looper runs.
        assertEquals(Arrays.asList(), calls);
        idle();
        assertEquals(Arrays.asList("initFailure 动态库加载失败"), calls);
    }

    @Test
    public void payIsRefusedBeforeInitThenAnswersUnpaidOrPaid() {
        GameSDK sdk = GameSDK.defaultSDK();
        PayParams params = new PayParams("role1", 0.01, "s1", "gem", "60 gems", "http://cb", "order1");
        // Refused before init, refused as unpaid after it, then accepted once the core is set to
        // paid; the last call uses the overload that takes the fields directly.
        sdk.pay(activity, params, recorder);
        initSdk();
        sdk.pay(activity, params, recorder);
        CoreApi.setPaid(true);
        sdk.pay(activity, "role1", 19.99, "s1", "gem", "60 gems", "http://cb", "order2", recorder);
        assertEquals(Arrays.asList("payError SDK尚未初始化完成", "initSuccess", "payError 未支付", "paySuccess"), calls);
    }

    @Test
    public void exitAndExtendBeforeAndAfterInit() {
        GameSDK sdk = GameSDK.defaultSDK();
        // extend gives null before init, while exit answers onExit both before and after init.
        assertNull(sdk.extend("getVersion"));
        sdk.exit(activity, recorder);
        initSdk();
        sdk.exit(activity, recorder);
        assertEquals(Arrays.asList("onExit", "initSuccess", "onExit"), calls);
        assertEquals("1.0.0", ((Version) sdk.extend("getVersion")).versionName);
    }

    @Test
    public void logoutReachesRegisteredListenerAfterSenderReturns() {
        GameSDK sdk = initSdk();
        calls.clear();
        sdk.registerOnLogoutNotifyListener(recorder);
        sdk.logout();
        // The listener is not called inside logout itself; delivery waits for the looper.
        assertEquals(Arrays.asList(), calls);
        idle();
        assertEquals(Arrays.asList("onLogout"), calls);
    }
}
