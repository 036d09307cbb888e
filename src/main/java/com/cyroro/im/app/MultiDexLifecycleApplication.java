/*
 * Extends the lifecycle application base so that MultiDex is installed right after the base
 * context is attached, before the application's onCreate runs.
 */
package com.cyroro.im.app;

import android.content.Context;
import android.support.multidex.MultiDex;

import com.cyroro.im.common.android.LifecycleApplication;

public class MultiDexLifecycleApplication extends LifecycleApplication {

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);

        MultiDex.install(this);
    }
}
