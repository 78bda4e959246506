package com.daldavel.peppermint.socialextension;

import android.app.Activity;
import android.os.Bundle;

import com.daldavel.peppermint.PeppermintCallback;
import com.facebook.Session;
import com.facebook.widget.WebDialog;

/**
 * Shows the requests dialog for the session that is active when this runs, not when it was built.
 */
class RequestsDialogRunnable implements Runnable {
	final PeppermintSocialPluginFacebook plugin;
    private final Activity activity;
    private final Bundle bundle;
    private final PeppermintCallback callback;

    RequestsDialogRunnable(PeppermintSocialPluginFacebook peppermintsocialpluginfacebook, Activity activity, Bundle bundle, PeppermintCallback peppermintcallback) {
        plugin = peppermintsocialpluginfacebook;
        this.activity = activity;
        this.bundle = bundle;
        callback = peppermintcallback;
    }

    @Override
    public void run() {
		// The result goes to callback through the completion listener.
		WebDialog requestsDialog = (new WebDialog.RequestsDialogBuilder(activity, Session.getActiveSession(), bundle)).setOnCompleteListener(new RequestsDialogCompleteListener(this, callback)).build();
		// The same value is passed as flags and mask, so only that bit changes.
		requestsDialog.getWindow().setFlags(1024, 1024);
		requestsDialog.show();
    }
}
