package com.daldavel.peppermint.socialextension;

import com.daldavel.peppermint.PeppermintCallback;
import com.daldavel.peppermint.util.PeppermintLog;
import com.facebook.Request;
import com.facebook.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reports the app requests page as BusinessModelCallback does: error_code 0 with "data", or 2003 with error_msg.
 */
class AppRequestsCallback implements Request.Callback {
    final AppRequestsFetcher fetcher;
    private final PeppermintCallback callback;

    AppRequestsCallback(AppRequestsFetcher apprequestsfetcher, PeppermintCallback peppermintcallback) {
        fetcher = apprequestsfetcher;
        callback = peppermintcallback;
    }

    @Override
    public void onCompleted(Response response) {
        JSONObject jsonobject = new JSONObject();
        try {
            jsonobject.put("type", PeppermintSocialAction.nameFromType(PeppermintSocialActionType.PEPPERMINT_SOCIAL_ACTION_APP_REQUESTS));
            if (response.getError() != null) {
                jsonobject.put("error_code", 2003);
                jsonobject.put("error_msg", response.getError().toString());
            } else {
                jsonobject.put("error_code", 0);
                jsonobject.put("data", response.getGraphObject().getInnerJSONObject().getJSONArray("data"));
            }
        } catch (JSONException jsonexception) {
            jsonexception.printStackTrace();
        }
        PeppermintLog.i("getAppRequests json= " + jsonobject);
        callback.run(jsonobject);
    }
}
