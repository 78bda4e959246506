/*
 * Converts a WebDialog completion into one JSON result typed as the requests dialog, logs it and
 * passes it to callback.
 */
package com.daldavel.peppermint.socialextension;

import android.os.Bundle;

import com.daldavel.peppermint.PeppermintCallback;
import com.daldavel.peppermint.util.PeppermintLog;
import com.facebook.FacebookException;
import com.facebook.widget.WebDialog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reports the dialog's outcome as BusinessModelCallback does: error_code 0 with "data" (the values the dialog
 * completed with: the request id and its recipients), or 2003 with error_msg.
 */
class RequestsDialogCompleteListener implements WebDialog.OnCompleteListener {
    final RequestsDialogRunnable runnable;
    private final PeppermintCallback callback;

    RequestsDialogCompleteListener(RequestsDialogRunnable runnable, PeppermintCallback callback) {
        this.runnable = runnable;
        this.callback = callback;
    }

    @Override
    public void onComplete(Bundle values, FacebookException error) {
        JSONObject json = new JSONObject();
        try {
            json.put("type", PeppermintSocialAction.nameFromType(PeppermintSocialActionType.PEPPERMINT_SOCIAL_ACTION_REQUESTS_DIALOG));
            if (error != null) {
                // 2003 is the same failure code the Graph callbacks report.
                json.put("error_code", 2003);
                json.put("error_msg", error.toString());
            } else {
                JSONObject data = new JSONObject();
                // Each bundle entry is copied under its own key with its value as is; an empty
                // bundle gives an empty data object.
                for (String key : values.keySet()) {
                    data.put(key, values.get(key));
                }
                json.put("error_code", 0);
                json.put("data", data);
            }
        } catch (JSONException e) {
            // A JSONException only stops adding fields; the callback still runs with what was put.
            e.printStackTrace();
        }
        PeppermintLog.i("showRequestsDialog json= " + json);
        callback.run(json);
    }
}
