/*
 * Holds the Application and hands out the application-level Context, the Application itself and a
 * NetworkManager built on it.
 */
package com.cyroro.im.sdk.di;

import android.app.Application;
import android.content.Context;

import com.cyroro.im.sdk.network.NetworkManager;
import com.cyroro.im.sdk.network.NetworkManagerImpl;

public class ContextModule {
    private final Application application;

    public ContextModule(Application application) {
        this.application = application;
    }

    /**
     * Goes through getApplicationContext, so consumers receive the context tied to the whole
     * application.
     */
    Context getContext() {
        return application.getApplicationContext();
    }

    Application getApplication() {
        return application;
    }

    NetworkManager createNetworkManager() {
        return new NetworkManagerImpl(application);
    }
}
