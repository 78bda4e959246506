package com.daldavel.peppermint.socialextension;

import com.daldavel.peppermint.PeppermintCallback;

/**
 * Reports the picture data (its url): error_code 0 with "data", or 2003 with error_msg.
 */
class ProfilePictureCallback extends GraphDataCallback {
    final ProfilePictureFetcher fetcher;

    ProfilePictureCallback(ProfilePictureFetcher fetcher, PeppermintCallback callback) {
        // Reports under the type "profile_picture".
        super(PeppermintSocialActionType.PEPPERMINT_SOCIAL_ACTION_PROFILE_PICTURE, callback);
        this.fetcher = fetcher;
    }
}
