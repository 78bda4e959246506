/*
 * Drives PeppermintSocialPluginFacebook through connect, app requests, profile pictures, the
 * requests dialog and business-model calls, each of which passes one JSON result to a callback.
 * Request.GRAPH maps Graph paths to the JSON those requests return, and a path missing from it
 * makes the request fail. Every result carries service, type and error_code: 0 means success, and
 * failures arrive as 2003 with an error_msg. Callbacks run on the main looper, so result idles it
 * before reading the single collected result.
 */
package com.daldavel.peppermint.socialextension;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Looper;
import android.view.WindowManager;

import com.facebook.FacebookException;
import com.facebook.Request;
import com.facebook.Session;
import com.facebook.SessionState;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PeppermintSocialPluginFacebookTest {
    /**
     * Collects every result passed to the plugin's callbacks; result removes each one as it is
     * checked.
     */
    private final List<JSONObject> results = new ArrayList<>();
    private PeppermintSocialPluginFacebook plugin;

    @Before
    public void setUp() throws Exception {
        // The active session is static, so it is cleared to keep one test's login from reaching
        // the next.
        Session.setActiveSession(null);
        Request.GRAPH.clear();
        Request.GRAPH.put("me/apprequests", new JSONObject("{\"data\":[{\"id\":\"r1\"},{\"id\":\"r2\"},{\"id\":\"r3\"}]}"));
        Request.GRAPH.put("42/picture", new JSONObject("{\"data\":{\"url\":\"http://localhost/42.png\"}}"));
        Request.GRAPH.put("me/friends", new JSONObject("{\"data\":[{\"id\":\"7\"}]}"));
        // the Graph requests' background part runs at once; their callbacks wait for the main looper
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        plugin = new PeppermintSocialPluginFacebook(activity);
    }

    /**
     * Exactly one result must be waiting after the looper idles, so a duplicate or missing
     * callback fails here.
     */
    private JSONObject result(String type, int errorCode) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, results.size());
        JSONObject json = results.remove(0);
        assertEquals("facebook", json.getString("service"));
        assertEquals(type, json.getString("type"));
        assertEquals(errorCode, json.getInt("error_code"));
        return json;
    }

    @Test
    public void connectOpensTheSessionAndReportsItsStateChanges() throws Exception {
        // connect reports 0 once the session opens, and leaves that session as the active one.
        plugin.connect(results::add);
        result("connect", 0);
        Session session = Session.getActiveSession();
        assertNotNull(session);

        // The state callback is called directly with a failed login; the exception's message
        // reaches error_msg under code 2003.
        plugin.statusCallback.call(session, SessionState.CLOSED_LOGIN_FAILED, new FacebookException("login cancelled"));
        assertTrue(result("connect", 2003).getString("error_msg").contains("login cancelled"));
    }

    @Test
    public void appRequestsGiveTheFirstPageUpToTheLimit() throws Exception {
        // Three requests are available and the limit is 2, so the data holds r1 and r2 only.
        plugin.getAppRequests(2, results::add);
        JSONArray data = result("app_requests", 0).getJSONArray("data");
        assertEquals(2, data.length());
        assertEquals("r2", data.getJSONObject(1).getString("id"));
    }

    @Test
    public void profilePictureGivesTheUsersPictureData() throws Exception {
        plugin.getProfilePicture("42", results::add);
        assertEquals("http://localhost/42.png", result("profile_picture", 0).getJSONObject("data").getString("url"));
    }

    @Test
    public void graphErrorsReachTheCallerAs2003() throws Exception {
        // With no paths registered, every Graph call fails, and the error message names the
        // requested path, for example 43/picture.
        Request.GRAPH.clear();
        plugin.getAppRequests(5, results::add);
        assertTrue(result("app_requests", 2003).getString("error_msg").contains("me/apprequests"));
        plugin.getProfilePicture("43", results::add);
        assertTrue(result("profile_picture", 2003).getString("error_msg").contains("43/picture"));
    }

    @Test
    public void requestsDialogCompletesWithARequestIdAndItsRecipients() throws Exception {
        Bundle bundle = new Bundle();
        bundle.putString("message", "Play with me");
        bundle.putString("to", "7,8");
        plugin.showRequestsDialog(bundle, results::add);

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        // The dialog window must carry the full-screen flag.
        assertTrue((dialog.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        JSONObject data = result("requests_dialog", 0).getJSONObject("data");
        // The request id is generated, so only its presence is checked.
        assertFalse(data.getString("request").isEmpty());
        // The recipient list given in the bundle comes back unchanged in the result.
        assertEquals("7,8", data.getString("to"));
    }

    @Test
    public void businessModelGivesTheDataListOr2003() throws Exception {
        plugin.runSendBusinessModel("me/friends", new Bundle(), results::add);
        assertEquals("7", result("business_model", 0).getJSONArray("data").getJSONObject(0).getString("id"));

        // me/payments has no entry in GRAPH, so this call ends in 2003.
        plugin.runSendBusinessModel("me/payments", new Bundle(), results::add);
        assertTrue(result("business_model", 2003).getString("error_msg").contains("me/payments"));
    }
}
