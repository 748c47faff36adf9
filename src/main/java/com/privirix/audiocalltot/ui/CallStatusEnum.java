package com.privirix.audiocalltot.ui;

/**
 * State of the current call as the service and the call screen see it.
 */
public enum CallStatusEnum {
    /**
     * There is no ended value, so a finished call has to be tracked outside this enum.
     */
    OUTGOING,
    INCOMING,
    ACCEPTED
}
