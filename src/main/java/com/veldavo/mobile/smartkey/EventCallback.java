package com.veldavo.mobile.smartkey;

import com.veldavo.mobile.smartkey.event.SmartKeyFailureEvent;

/**
 * Receives the outcome of one SmartKeyManager operation. Tasks and response callbacks hand every
 * event to onEvent, which sends failures to onFailure and everything else to onSuccess.
 */
public abstract class EventCallback<T> {

    public abstract void onSuccess(T event);

    public abstract void onFailure(SmartKeyFailureEvent event);

    @SuppressWarnings("unchecked")
    void onEvent(Object event) {
        if (event instanceof SmartKeyFailureEvent) {
            onFailure((SmartKeyFailureEvent) event);
        } else {
            onSuccess((T) event);
        }
    }
}
