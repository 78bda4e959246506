package com.daldavel.peppermint.socialextension;

import com.facebook.Session;
import com.facebook.SessionState;

/**
 * Bridges Facebook session state changes to the plugin, which owns all session handling.
 */
class SessionStatusCallback implements Session.StatusCallback {
	final PeppermintSocialPluginFacebook plugin;
    SessionStatusCallback(PeppermintSocialPluginFacebook peppermintsocialpluginfacebook) {
        plugin = peppermintsocialpluginfacebook;
    }

    @Override
    public void call(Session session, SessionState sessionstate, Exception exception) {
        // Every transition is forwarded, including ones that carry an exception.
        plugin.handleFBSessionStateChangeWithSession(session, sessionstate, exception);
    }
}
