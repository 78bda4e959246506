package com.daldavel.module.activeuser;

/**
 * The ActiveUser module's popup callback and its states.
 */
public class ActiveUser {

    public enum POPUP_STATE {
        /**
         * CLOSE is the only state a popup callback can receive.
         */
        CLOSE
    }

    /**
     * Told when a notice popup closes.
     */
    public interface NoticeShowPopupCBWithData {
        void noticeShowPopupCBWithData(POPUP_STATE state);
    }
}
