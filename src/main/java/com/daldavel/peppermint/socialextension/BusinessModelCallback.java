package com.daldavel.peppermint.socialextension;

import com.daldavel.peppermint.PeppermintCallback;
import com.daldavel.peppermint.util.PeppermintLog;
import com.facebook.Request;
import com.facebook.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class BusinessModelCallback implements Request.Callback {
	final PeppermintSocialPluginFacebook plugin;
    private final PeppermintCallback runcallback;

    BusinessModelCallback(PeppermintSocialPluginFacebook peppermintsocialpluginfacebook, PeppermintCallback peppermintcallback) {
        plugin = peppermintsocialpluginfacebook;
        runcallback = peppermintcallback;
    }

    /**
     * Always reports through runcallback, on success or failure.
     */
    @Override
    public void onCompleted(Response response) {
        JSONObject jsonobject = new JSONObject();
        try {
            jsonobject.put("service", plugin.getServiceName());
            // Error code 2003 marks a Graph error and 0 marks success.
            jsonobject.put("type", PeppermintSocialAction.nameFromType(PeppermintSocialActionType.PEPPERMINT_SOCIAL_ACTION_BUSINESS_MODEL));
            if (response.getError() != null) {
                jsonobject.put("error_code", 2003);
                jsonobject.put("error_msg", response.getError().toString());
            } else {
                // If "data" is missing, getJSONArray throws and the catch below still sends the
                // object, but without error_code.
                JSONObject jsonobject1 = response.getGraphObject().getInnerJSONObject();
                JSONArray jsonarray = jsonobject1.getJSONArray("data");
                jsonobject.put("error_code", 0);
                jsonobject.put("data", jsonarray);
            }
        } catch (JSONException jsonexception) {
            // The object built so far is still passed to the callback below.
            jsonexception.printStackTrace();
        }
        PeppermintLog.i((new StringBuilder()).append("runSendBusinessModel json= ").append(jsonobject).toString());
        runcallback.run(jsonobject);
    }
}
