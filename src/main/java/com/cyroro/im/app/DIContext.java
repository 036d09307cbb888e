/*
 * Holds the process-wide Dagger components, which init builds from one shared SDK component and
 * the getters hand out. getInstance returns a single eagerly created instance. init must run
 * before any getter is used, because until then every getter returns null. Calling init again
 * replaces all four components with new ones.
 */
package com.cyroro.im.app;

import com.cyroro.im.app.di.ActivityComponent;
import com.cyroro.im.app.di.AndroidServiceComponent;
import com.cyroro.im.app.di.ApplicationComponent;
import com.cyroro.im.app.di.ApplicationModule;
import com.cyroro.im.app.di.DaggerActivityComponent;
import com.cyroro.im.app.di.DaggerAndroidServiceComponent;
import com.cyroro.im.app.di.DaggerApplicationComponent;
import com.cyroro.im.app.di.DaggerPresenterComponent;
import com.cyroro.im.app.di.PresenterComponent;
import com.cyroro.im.sdk.di.SdkComponent;

public class DIContext {
    private static final DIContext sInstance = new DIContext();

    public static DIContext getInstance() {
        return sInstance;
    }

    private ApplicationComponent applicationComponent;
    private AndroidServiceComponent androidServiceComponent;
    private ActivityComponent activityComponent;
    private PresenterComponent presenterComponent;

    void init(TPApplication app, SdkComponent sdkComponent) {
        // Only the application component also receives an ApplicationModule wrapping the
        // application. The service, activity and presenter components depend on the SDK component
        // alone.
        applicationComponent = DaggerApplicationComponent.builder()
                .sdkComponent(sdkComponent)
                .applicationModule(new ApplicationModule(app))
                .build();

        androidServiceComponent = DaggerAndroidServiceComponent.builder()
                .sdkComponent(sdkComponent)
                .build();

        activityComponent = DaggerActivityComponent.builder()
                .sdkComponent(sdkComponent)
                .build();

        presenterComponent = DaggerPresenterComponent.builder()
                .sdkComponent(sdkComponent)
                .build();
    }

    public ActivityComponent getActivityComponent() {
        return activityComponent;
    }

    public PresenterComponent getPresenterComponent() {
        return presenterComponent;
    }

    public AndroidServiceComponent getAndroidServiceComponent() {
        return androidServiceComponent;
    }

    public ApplicationComponent getApplicationComponent() {
        return applicationComponent;
    }
}
