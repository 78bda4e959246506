/*
 * Turns a completed Graph request into one JSON result for the host: the action's type, then
 * either the error or the response's data value, logged and passed to callback.
 */
package com.daldavel.peppermint.socialextension;

import com.daldavel.peppermint.PeppermintCallback;
import com.daldavel.peppermint.util.PeppermintLog;
import com.facebook.Request;
import com.facebook.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reports a Graph answer as BusinessModelCallback does: error_code 0 with its "data", or 2003 with error_msg.
 */
class GraphDataCallback implements Request.Callback {
    private final PeppermintSocialActionType type;
    private final PeppermintCallback callback;

    GraphDataCallback(PeppermintSocialActionType type, PeppermintCallback callback) {
        this.type = type;
        this.callback = callback;
    }

    @Override
    public void onCompleted(Response response) {
        JSONObject json = new JSONObject();
        try {
            json.put("type", PeppermintSocialAction.nameFromType(type));
            if (response.getError() != null) {
                json.put("error_code", 2003);
                json.put("error_msg", response.getError().toString());
            } else {
                json.put("error_code", 0);
                // The inner object's "data" value is copied as is, whether it is a list or an
                // object.
                json.put("data", response.getGraphObject().getInnerJSONObject().get("data"));
            }
        } catch (JSONException e) {
            // A JSONException only stops adding fields; the callback still runs with whatever was
            // put so far.
            e.printStackTrace();
        }
        PeppermintLog.i(PeppermintSocialAction.nameFromType(type) + " json= " + json);
        callback.run(json);
    }
}
