/*
 * Turns the Graph response for the business-model action into one JSON object and passes it to the
 * caller's callback. The object holds the plugin's service name and the action's type name. A
 * failed request adds error code 2003 and the error text. A successful one adds error code 0 and
 * the response's data array.
 */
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

    BusinessModelCallback(PeppermintSocialPluginFacebook plugin, PeppermintCallback callback) {
        this.plugin = plugin;
        runcallback = callback;
    }

    @Override
    public void onCompleted(Response response) {
        JSONObject json = new JSONObject();
        try {
            json.put("service", plugin.getServiceName());
            json.put("type", PeppermintSocialAction.nameFromType(PeppermintSocialActionType.PEPPERMINT_SOCIAL_ACTION_BUSINESS_MODEL));
            if (response.getError() != null) {
                json.put("error_code", 2003);
                json.put("error_msg", response.getError().toString());
            } else {
                // The data array is read before error_code is set. If the data key is missing, the
                // JSONException skips both puts, and the callback gets an object with only service
                // and type.
                JSONArray data = response.getGraphObject().getInnerJSONObject().getJSONArray("data");
                json.put("error_code", 0);
                json.put("data", data);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        PeppermintLog.i("runSendBusinessModel json= " + json);
        runcallback.run(json);
    }
}
