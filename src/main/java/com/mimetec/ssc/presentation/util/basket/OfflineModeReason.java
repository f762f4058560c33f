package com.mimetec.ssc.presentation.util.basket;

/**
 * DEFAULT means online; only the other two values give a reason for offline mode.
 */
public enum OfflineModeReason {
    /**
     * When the app is in online mode
     */
    DEFAULT,

    /**
     * When no network is available and the shopping trip runs in offline mode
     * and when an item registration is attempted
     */
    FAILED_ONLINE_ITEM_REGISTRATION,

    /**
     * When the app cannot communicate with the backend
     * and an item registration is attempted
     */
    COMMUNICATION_ERROR
}
