package com.daldavel.peppermint.socialextension;

import com.facebook.RequestAsyncTask;

/**
 * Starts a prepared Graph request task when this Runnable runs.
 */
class RequestTaskExecutor implements Runnable {
	final PeppermintSocialPluginFacebook plugin;
    private final RequestAsyncTask rat;

    RequestTaskExecutor(PeppermintSocialPluginFacebook peppermintsocialpluginfacebook, RequestAsyncTask requestasynctask) {
        plugin = peppermintsocialpluginfacebook;
        rat = requestasynctask;
    }

    @Override
    public void run() {
        // Run this only on the UI thread. A task executes once, so running this twice throws.
        rat.execute(new Void[0]);
    }
}
