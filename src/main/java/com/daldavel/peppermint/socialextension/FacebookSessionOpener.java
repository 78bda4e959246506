/*
 * Runnable that creates a fresh Facebook session, makes it the active one, and starts a
 * read-permission login from the given activity. Login tries single sign-on with fallback and asks
 * for the plugin's permission list. State changes are reported through the plugin's
 * statusCallback.
 */
package com.daldavel.peppermint.socialextension;

import android.app.Activity;

import com.facebook.Session;
import com.facebook.SessionLoginBehavior;

import java.util.Arrays;
import java.util.List;

class FacebookSessionOpener implements Runnable {
	final PeppermintSocialPluginFacebook plugin;
    private final Activity activity;

    FacebookSessionOpener(PeppermintSocialPluginFacebook plugin, Activity activity) {
        this.plugin = plugin;
        this.activity = activity;
    }

    @Override
    public void run() {
		Session session = new Session.Builder(activity.getApplicationContext()).build();
		Session.setActiveSession(session);
		List<String> permissions = Arrays.asList(PeppermintSocialPluginFacebook.permissions);
		Session.OpenRequest openRequest = new Session.OpenRequest(activity).setPermissions(permissions).setLoginBehavior(SessionLoginBehavior.SSO_WITH_FALLBACK).setCallback(plugin.statusCallback);
		Session.setActiveSession(session);
		session.openForRead(openRequest);
    }
}
