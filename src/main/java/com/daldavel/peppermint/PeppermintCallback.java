package com.daldavel.peppermint;

import org.json.JSONObject;

/**
 * The callback the plugin's host hands in; each result arrives as one JSON object.
 */
public interface PeppermintCallback {
    /**
     * Results from this plugin carry "type" and "error_code", 0 meaning success.
     */
    void run(JSONObject json);
}
