package com.cyroro.im.common.android;

import android.app.Service;

/**
 * Callbacks of Services added using {@link LifecycleApplication#addServiceCallbacks(ServiceLifecycleCallbacks)}
 */
public interface ServiceLifecycleCallbacks {

    /**
     * Notify that service was started
     * @param service Service that invoked onCreate
     */
    void onServiceStarted (Service service);

    /**
     * Notify that service was stopped
     * @param service Service that invoked onDestroy
     */
    void onServiceStopped (Service service);
}
