package com.daldavel.module.manager;

import android.content.Context;

import java.util.Locale;

/**
 * Gives the modules the app's data: the device's language and country, and the app id.
 */
public class ModuleManager {

    public static Datas getDatas(Context context) {
        return new Datas(context);
    }

    public static class Datas {
        private final Locale locale;
        private final String appID;

        Datas(Context context) {
            // Only the first locale counts, read once; a later language change needs a new Datas.
            locale = context.getResources().getConfiguration().getLocales().get(0);
            appID = context.getPackageName();
        }

        public String getLanguage() {
            return locale.getLanguage();
        }

        /**
         * May be an empty string when the locale has no country.
         */
        public String getCountry() {
            return locale.getCountry();
        }

        /** The app's package name. */
        public String getAppID() {
            return appID;
        }
    }
}
