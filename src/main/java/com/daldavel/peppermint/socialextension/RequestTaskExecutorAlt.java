/*
 * Behaves like RequestTaskExecutor: run starts the held RequestAsyncTask on the running thread. A
 * second run of the same task throws, because AsyncTask allows one execution.
 */
package com.daldavel.peppermint.socialextension;

import com.facebook.RequestAsyncTask;

class RequestTaskExecutorAlt implements Runnable {
	final PeppermintSocialPluginFacebook plugin;
    private final RequestAsyncTask task;

    RequestTaskExecutorAlt(PeppermintSocialPluginFacebook plugin, RequestAsyncTask task) {
        this.plugin = plugin;
        this.task = task;
    }

    @Override
    public void run() {
        task.execute();
    }
}
