package com.daldavel.peppermint.socialextension;

import com.daldavel.peppermint.PeppermintCallback;

/**
 * Reports the app requests page: error_code 0 with its "data" list, or 2003 with error_msg.
 */
class AppRequestsCallback extends GraphDataCallback {
    final AppRequestsFetcher fetcher;

    AppRequestsCallback(AppRequestsFetcher fetcher, PeppermintCallback callback) {
        super(PeppermintSocialActionType.PEPPERMINT_SOCIAL_ACTION_APP_REQUESTS, callback);
        // The type fixes the reported "type" as "app_requests".
        this.fetcher = fetcher;
    }
}
