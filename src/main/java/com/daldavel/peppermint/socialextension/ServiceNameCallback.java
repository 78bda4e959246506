/*
 * Callback decorator that writes the plugin's service name into each JSON result before passing it
 * to the wrapped callback.
 */
package com.daldavel.peppermint.socialextension;

import com.daldavel.peppermint.PeppermintCallback;

import org.json.JSONObject;

class ServiceNameCallback implements PeppermintCallback {
	final PeppermintSocialPluginFacebook plugin;
    private final PeppermintCallback callback;

    ServiceNameCallback(PeppermintSocialPluginFacebook plugin, PeppermintCallback callback) {
        this.plugin = plugin;
        this.callback = callback;
    }

    @Override
    public void run(JSONObject json) {
        try {
            json.put("service", plugin.getServiceName());
            // Any exception, including one thrown by the wrapped callback, is swallowed, so the
            // caller gets no signal of failure.
            callback.run(json);
        } catch (Exception exception) {}
    }
}
