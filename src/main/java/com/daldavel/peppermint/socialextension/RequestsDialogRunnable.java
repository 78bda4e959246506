/*
 * Runnable that builds a Facebook requests web dialog for the given activity from the active
 * session and the caller's parameter bundle. It shows the dialog full screen and routes the
 * dialog's result to a RequestsDialogCompleteListener wrapping this runnable and the callback.
 */
package com.daldavel.peppermint.socialextension;

import android.app.Activity;
import android.os.Bundle;
import android.view.WindowManager;

import com.daldavel.peppermint.PeppermintCallback;
import com.facebook.Session;
import com.facebook.widget.WebDialog;

class RequestsDialogRunnable implements Runnable {
	final PeppermintSocialPluginFacebook plugin;
    private final Activity activity;
    private final Bundle bundle;
    private final PeppermintCallback callback;

    RequestsDialogRunnable(PeppermintSocialPluginFacebook plugin, Activity activity, Bundle bundle, PeppermintCallback callback) {
        this.plugin = plugin;
        this.activity = activity;
        this.bundle = bundle;
        this.callback = callback;
    }

    @Override
    public void run() {
		WebDialog requestsDialog = new WebDialog.RequestsDialogBuilder(activity, Session.getActiveSession(), bundle).setOnCompleteListener(new RequestsDialogCompleteListener(this, callback)).build();
		// The window flags are set after build and before show, so the dialog opens already full
		// screen.
		requestsDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		requestsDialog.show();
    }
}
