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

    GraphDataCallback(PeppermintSocialActionType actiontype, PeppermintCallback peppermintcallback) {
        type = actiontype;
        callback = peppermintcallback;
    }

    @Override
    public void onCompleted(Response response) {
        JSONObject jsonobject = new JSONObject();
        try {
            jsonobject.put("type", PeppermintSocialAction.nameFromType(type));
            if (response.getError() != null) {
                jsonobject.put("error_code", 2003);
                jsonobject.put("error_msg", response.getError().toString());
            } else {
                jsonobject.put("error_code", 0);
                jsonobject.put("data", response.getGraphObject().getInnerJSONObject().get("data"));
            }
        } catch (JSONException jsonexception) {
            jsonexception.printStackTrace();
        }
        PeppermintLog.i(PeppermintSocialAction.nameFromType(type) + " json= " + jsonobject);
        callback.run(jsonobject);
    }
}
