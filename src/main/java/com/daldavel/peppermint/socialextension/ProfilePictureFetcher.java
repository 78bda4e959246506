/*
 * Runnable that requests a user's profile picture from the Graph API on the active session. It
 * hands the response to a ProfilePictureCallback wrapping this fetcher and the caller's callback.
 */
package com.daldavel.peppermint.socialextension;

import android.os.Bundle;

import com.daldavel.peppermint.PeppermintCallback;
import com.facebook.HttpMethod;
import com.facebook.Request;
import com.facebook.Session;

class ProfilePictureFetcher implements Runnable {
	final PeppermintSocialPluginFacebook plugin;
    private final String userId;
    private final PeppermintCallback callback;

    ProfilePictureFetcher(PeppermintSocialPluginFacebook plugin, String userId, PeppermintCallback callback) {
        this.plugin = plugin;
        this.userId = userId;
        this.callback = callback;
    }

    @Override
    public void run() {
        Bundle bundle = new Bundle();
        // With redirect set to false, the Graph API returns the picture's details as JSON instead
        // of redirecting to the image itself.
        bundle.putBoolean("redirect", false);
        new Request(Session.getActiveSession(), "/" + userId + "/picture", bundle, HttpMethod.GET, new ProfilePictureCallback(this, callback)).executeAsync();
    }
}
