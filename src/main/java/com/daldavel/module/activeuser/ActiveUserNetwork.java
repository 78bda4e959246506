package com.daldavel.module.activeuser;

/**
 * The data that the notice dialogs are built from: the configuration answer and the notice answer.
 */
public class ActiveUserNetwork {

    /**
     * Configuration data: the notice data and notice_show. A remaining_time of 0 or more makes a
     * maintenance dialog; the default -1 makes an update dialog.
     */
    public static class ReceivedConfigurationData extends ReceivedGetNoticeData {
        /**
         * notice_show 1 makes AgreementUIActivity show the dialog; any other value skips it.
         */
        public int notice_show = 0;
    }

    /**
     * Notice data.
     */
    public static class ReceivedGetNoticeData {
        /**
         * All texts default to null and must be checked before use.
         */
        public String notice_title = null;
        public String notice_message = null;
        public String notice_button = null;
        public String notice_url = null;
        public int notice_action = 0;
        public int remaining_time = -1;
    }
}
