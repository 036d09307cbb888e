/*
 * Base Service that reports its creation and destruction to the application when it is a
 * LifecycleApplication. Subclasses overriding onCreate or onDestroy must call super, or callbacks
 * never see the service. onBind returns null by default.
 */
package com.cyroro.im.common.android;

import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class LifecycleService extends Service {

    @Override
    public void onCreate() {
        super.onCreate();

        Application app = getApplication();
        if (app instanceof LifecycleApplication) {
            ((LifecycleApplication) app).dispatchServiceStarted(this);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        Application app = getApplication();
        if (app instanceof LifecycleApplication) {
            ((LifecycleApplication) app).dispatchServiceStopped(this);
        }
    }
}
