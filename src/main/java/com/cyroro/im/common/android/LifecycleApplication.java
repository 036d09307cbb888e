/*
 * Application subclass that keeps lists of service and receiver callbacks. LifecycleService calls
 * the package-private dispatch methods from onCreate and onDestroy, and each dispatch forwards to
 * the non-null service callbacks in the order they were added.
 */
package com.cyroro.im.common.android;

import android.app.Application;
import android.app.Service;

import java.util.ArrayList;

public class LifecycleApplication extends Application {

    private final ArrayList<ServiceLifecycleCallbacks> serviceCallbacks = new ArrayList<>();
    private final ArrayList<ReceiverLifecycleCallbacks> receiverCallbacks = new ArrayList<>();

    /**
     * Registers one object three ways, so a combined counter sees both activity and service
     * events; it is registered with the framework for activities and added to both lists.
     */
    public void registerComponentCallbacks (ComponentLifecycleCallbacks callbacks) {
        registerActivityLifecycleCallbacks(callbacks);
        addServiceCallbacks(callbacks);
        addReceiverCallbacks(callbacks);
    }

    public void addServiceCallbacks (ServiceLifecycleCallbacks callbacks) {
        synchronized (serviceCallbacks) {
            serviceCallbacks.add(callbacks);
        }
    }

    public void addReceiverCallbacks (ReceiverLifecycleCallbacks callbacks) {
        synchronized (receiverCallbacks) {
            receiverCallbacks.add(callbacks);
        }
    }

    void dispatchServiceStarted (Service service) {
        // Null entries are skipped, because the add methods accept null.
        for (ServiceLifecycleCallbacks cb : serviceCallbacks) {
            if (cb != null) {
                cb.onServiceStarted(service);
            }
        }
    }

    void dispatchServiceStopped (Service service) {
        for (ServiceLifecycleCallbacks cb : serviceCallbacks) {
            if (cb != null) {
                cb.onServiceStopped(service);
            }
        }
    }
}
