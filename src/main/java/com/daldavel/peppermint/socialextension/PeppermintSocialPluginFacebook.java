package com.daldavel.peppermint.socialextension;

import android.app.Activity;
import android.os.Bundle;

import com.daldavel.peppermint.PeppermintCallback;
import com.daldavel.peppermint.util.PeppermintLog;
import com.facebook.HttpMethod;
import com.facebook.Request;
import com.facebook.RequestAsyncTask;
import com.facebook.Session;
import com.facebook.SessionState;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The social plugin for Facebook. Its host creates it with the game's activity and calls the entries below;
 * each entry runs on that activity's UI thread and reports to the host's callback.
 */
public class PeppermintSocialPluginFacebook {
    // Read permissions only: FacebookSessionOpener opens the session for reading.
    static String[] permissions = {"public_profile", "user_friends"};

    /**
     * One status callback per plugin, so every session change comes back to this instance.
     */
    final Session.StatusCallback statusCallback = new SessionStatusCallback(this);
    private final Activity activity;
    /**
     * Null until connect; state changes before it are logged only.
     */
    private PeppermintCallback connectCallback;

    public PeppermintSocialPluginFacebook(Activity activity) {
        this.activity = activity;
    }

    public String getServiceName() {
        return "facebook";
    }

    /**
     * Opens a session; its outcome, and each later state change, goes to callback.
     */
    public void connect(PeppermintCallback callback) {
        // A second connect replaces the first callback; only the newest hears later changes.
        connectCallback = new ServiceNameCallback(this, callback);
        activity.runOnUiThread(new FacebookSessionOpener(this, activity));
    }

    public void getAppRequests(int limit, PeppermintCallback callback) {
        activity.runOnUiThread(new AppRequestsFetcher(this, limit, new ServiceNameCallback(this, callback)));
    }

    public void getProfilePicture(String userId, PeppermintCallback callback) {
        activity.runOnUiThread(new ProfilePictureFetcher(this, userId, new ServiceNameCallback(this, callback)));
    }

    /**
     * bundle holds the dialog's parameters, such as "message" and "to" (the recipients' ids).
     */
    public void showRequestsDialog(Bundle bundle, PeppermintCallback callback) {
        activity.runOnUiThread(new RequestsDialogRunnable(this, activity, bundle, new ServiceNameCallback(this, callback)));
    }

    /**
     * Reads the "data" list at graphPath; BusinessModelCallback adds the service name itself.
     */
    public void runSendBusinessModel(String graphPath, Bundle parameters, PeppermintCallback callback) {
        // The request takes the active session when this method is called, not when it runs.
        Request request = new Request(Session.getActiveSession(), graphPath, parameters, HttpMethod.GET, new BusinessModelCallback(this, callback));
        activity.runOnUiThread(new RequestTaskExecutor(this, new RequestAsyncTask(request)));
    }

    void handleFBSessionStateChangeWithSession(Session session, SessionState state, Exception exception) {
        PeppermintLog.i("handleFBSessionStateChangeWithSession state= " + state);
        if (connectCallback == null) {
            return;
        }
        JSONObject json = new JSONObject();
        try {
            json.put("type", PeppermintSocialAction.nameFromType(PeppermintSocialActionType.PEPPERMINT_SOCIAL_ACTION_CONNECT));
            // Only OPENED counts as success; every other state reports 2003.
            if (state == SessionState.OPENED) {
                json.put("error_code", 0);
            } else {
                json.put("error_code", 2003);
                // Prefers the exception's text; without one, the state name is sent.
                json.put("error_msg", exception != null ? exception.toString() : state.toString());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        connectCallback.run(json);
    }
}
