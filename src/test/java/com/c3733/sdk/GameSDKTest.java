package com.c3733.sdk;

import static org.junit.Assert.assertEquals;

import com.c3733.sdk.core.CoreApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class GameSDKTest extends SdkTestSupport {

    private static final String ACCOUNT = "loginSuccess " + CoreApi.ACCOUNT_ID + " " + CoreApi.ACCOUNT_TOKEN;

    @Test
    public void loginAskedBeforeInitWaitsThenRuns() {
        GameSDK sdk = GameSDK.defaultSDK();
        sdk.init(activity, recorder);
        sdk.login(activity, recorder);
        assertEquals(Arrays.asList(), calls);
        idle();
        assertEquals(Arrays.asList("initSuccess", ACCOUNT), calls);
    }
}
