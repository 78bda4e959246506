/*
 * Defers starting a prepared RequestAsyncTask to whichever thread runs this Runnable. An AsyncTask
 * executes only once, so run must not be repeated.
 */
package com.daldavel.peppermint.socialextension;

import com.facebook.RequestAsyncTask;

class RequestTaskExecutor implements Runnable {
	final PeppermintSocialPluginFacebook plugin;
    private final RequestAsyncTask task;

    RequestTaskExecutor(PeppermintSocialPluginFacebook plugin, RequestAsyncTask task) {
        this.plugin = plugin;
        this.task = task;
    }

    @Override
    public void run() {
        task.execute();
    }
}
