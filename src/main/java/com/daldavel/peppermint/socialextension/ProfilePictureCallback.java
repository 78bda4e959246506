package com.daldavel.peppermint.socialextension;

import com.daldavel.peppermint.PeppermintCallback;
import com.daldavel.peppermint.util.PeppermintLog;
import com.facebook.Request;
import com.facebook.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reports the picture data (its url) as BusinessModelCallback does: error_code 0 with "data", or 2003 with error_msg.
 */
class ProfilePictureCallback implements Request.Callback {
    final ProfilePictureFetcher fetcher;
    private final PeppermintCallback callback;

    ProfilePictureCallback(ProfilePictureFetcher profilepicturefetcher, PeppermintCallback peppermintcallback) {
        fetcher = profilepicturefetcher;
        callback = peppermintcallback;
    }

    @Override
    public void onCompleted(Response response) {
        JSONObject jsonobject = new JSONObject();
        try {
            jsonobject.put("type", PeppermintSocialAction.nameFromType(PeppermintSocialActionType.PEPPERMINT_SOCIAL_ACTION_PROFILE_PICTURE));
            if (response.getError() != null) {
                jsonobject.put("error_code", 2003);
                jsonobject.put("error_msg", response.getError().toString());
            } else {
                jsonobject.put("error_code", 0);
                jsonobject.put("data", response.getGraphObject().getInnerJSONObject().getJSONObject("data"));
            }
        } catch (JSONException jsonexception) {
            jsonexception.printStackTrace();
        }
        PeppermintLog.i("getProfilePicture json= " + jsonobject);
        callback.run(jsonobject);
    }
}
