package com.daldavel.peppermint.socialextension;

import java.util.Locale;

class PeppermintSocialAction {
    /**
     * The "type" a result reports: the action's name without its prefix, in lower case
     * (PEPPERMINT_SOCIAL_ACTION_BUSINESS_MODEL gives "business_model").
     */
    static String nameFromType(PeppermintSocialActionType type) {
        // Every type name must begin with this prefix for the cut to work.
        return type.name().substring("PEPPERMINT_SOCIAL_ACTION_".length()).toLowerCase(Locale.US);
    }
}
