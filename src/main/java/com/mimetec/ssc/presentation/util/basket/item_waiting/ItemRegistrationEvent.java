package com.mimetec.ssc.presentation.util.basket.item_waiting;

/**
 * Describes the event executed on an item registration
 */
public enum ItemRegistrationEvent {
    /**
     * No item registration event is in progress
     */
    NONE,

    /**
     * Item registration has started
     */
    STARTED,

    /**
     * The item registration event has been swapped from online to offline
     * This can occur when a batch registration is in waiting mode
     */
    POSTPONED,

    /**
     * The item registration event has successfully finished
     */
    FINISHED_OK,

    /**
     * The item registration event has failed with an error
     */
    FINISHED_ERROR,


    /**
     * The item registration event has aborted by user
     */
    CANCELLED
}
