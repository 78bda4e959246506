package com.daldavel.peppermint.socialextension;

import com.daldavel.peppermint.PeppermintCallback;

import org.json.JSONObject;

/**
 * Wraps a callback and adds this plugin's service name before passing the result on.
 */
class ServiceNameCallback implements PeppermintCallback {
	final PeppermintSocialPluginFacebook plugin;
    private final PeppermintCallback callback;

    ServiceNameCallback(PeppermintSocialPluginFacebook peppermintsocialpluginfacebook, PeppermintCallback gcallback) {
        plugin = peppermintsocialpluginfacebook;
        callback = gcallback;
    }

    @Override
    public void run(JSONObject jsonobject) {
        // Any exception is swallowed, including one from the wrapped callback. If put fails, the
        // callback never runs.
        try {
            jsonobject.put("service", plugin.getServiceName());
            callback.run(jsonobject);
        } catch (Exception exception) {}
    }
}
