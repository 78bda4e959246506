/*
 * Adapter that forwards every Facebook session state change, with its session and any exception,
 * to the plugin's handleFBSessionStateChangeWithSession. The plugin therefore sees login progress
 * through one method.
 */
package com.daldavel.peppermint.socialextension;

import com.facebook.Session;
import com.facebook.SessionState;

class SessionStatusCallback implements Session.StatusCallback {
	final PeppermintSocialPluginFacebook plugin;
    SessionStatusCallback(PeppermintSocialPluginFacebook plugin) {
        this.plugin = plugin;
    }

    @Override
    public void call(Session session, SessionState state, Exception exception) {
        plugin.handleFBSessionStateChangeWithSession(session, state, exception);
    }
}
