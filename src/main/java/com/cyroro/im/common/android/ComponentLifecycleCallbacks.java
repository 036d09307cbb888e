package com.cyroro.im.common.android;

import android.app.Application;

/**
 * Callbacks that cover (almost) all app components lifecycle type (Activity, Service, Receiver)
 */
public interface ComponentLifecycleCallbacks extends Application.ActivityLifecycleCallbacks,
                                                     ReceiverLifecycleCallbacks,
                                                     ServiceLifecycleCallbacks {
}
