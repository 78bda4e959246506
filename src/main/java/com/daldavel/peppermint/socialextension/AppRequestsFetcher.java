/*
 * Runnable that asks the Graph API for the signed-in user's app requests, capped at the given
 * count. It hands the response to an AppRequestsCallback built from this fetcher and the caller's
 * callback.
 */
package com.daldavel.peppermint.socialextension;

import android.os.Bundle;

import com.daldavel.peppermint.PeppermintCallback;
import com.facebook.HttpMethod;
import com.facebook.Request;
import com.facebook.Session;

class AppRequestsFetcher implements Runnable {
	final PeppermintSocialPluginFacebook plugin;
    private final PeppermintCallback callback;
    private final int limit;

    AppRequestsFetcher(PeppermintSocialPluginFacebook plugin, int limit, PeppermintCallback callback) {
        this.plugin = plugin;
        this.limit = limit;
        this.callback = callback;
    }

    @Override
    public void run() {
        Bundle parameters = new Bundle();
        parameters.putInt("limit", limit);
        // The session is read when run executes, not when the fetcher is built. executeAsync
        // returns at once, and the result arrives later through the callback.
        Request requests = new Request(Session.getActiveSession(), "me/apprequests", parameters, HttpMethod.GET, new AppRequestsCallback(this, callback));
        requests.executeAsync();
    }
}
