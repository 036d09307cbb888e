/*
 * One counter covers both started activities and live LifecycleService instances, so the
 * first-start hook fires when the first of either appears, and the last-stop hook fires when none
 * remain. Hooks receive the component as an Object, either an Activity or a Service. Service
 * events reach the counter only if the built object is registered through
 * LifecycleApplication.registerComponentCallbacks, which feeds it both activity callbacks and
 * service dispatch. Resume, pause and other activity events are ignored.
 */
package com.cyroro.im.common.android;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.os.Bundle;

/**
 * Builder for ComponentLifecycleCallbacks, tracks started activities and services together
 */
public class ComponentLifecycleCallbacksBuilder {

    private Action<Object> onStarted;
    private Action<Object> onStopped;
    private Action<Object> onFirstStarted;
    private Action<Object> onLastStopped;

    public ComponentLifecycleCallbacksBuilder setOnStarted(Action<Object> onStarted) {
        this.onStarted = onStarted;
        return this;
    }

    public ComponentLifecycleCallbacksBuilder setOnStopped(Action<Object> onStopped) {
        this.onStopped = onStopped;
        return this;
    }

    public ComponentLifecycleCallbacksBuilder setOnFirstStarted(Action<Object> onFirstStarted) {
        this.onFirstStarted = onFirstStarted;
        return this;
    }

    public ComponentLifecycleCallbacksBuilder setOnLastStopped(Action<Object> onLastStopped) {
        this.onLastStopped = onLastStopped;
        return this;
    }

    public ComponentLifecycleCallbacks build() {
        return new Callbacks(this);
    }

    private class Callbacks implements Application.ActivityLifecycleCallbacks,
                                              ComponentLifecycleCallbacks,
                                              ReceiverLifecycleCallbacks,
                                              ServiceLifecycleCallbacks {

        private final Action<Object> onStarted;
        private final Action<Object> onStopped;
        private final Action<Object> onFirstStarted;
        private final Action<Object> onLastStopped;

        /**
         * Combined count of started activities and created services, starting at zero.
         */
        private int startCount;

        Callbacks(ComponentLifecycleCallbacksBuilder b) {
            onStarted = b.onStarted;
            onStopped = b.onStopped;
            onFirstStarted = b.onFirstStarted;
            onLastStopped = b.onLastStopped;
        }

        private void dispatchStart(Object component) {
            // The increment is evaluated before the null check, so the count rises even when no
            // first-start hook is set and stays matched with dispatchStop.
            if (startCount++ == 0 && onFirstStarted != null) {
                onFirstStarted.accept(component);
            }

            if (onStarted != null) {
                onStarted.accept(component);
            }
        }

        private void dispatchStop(Object component) {
            if (onStopped != null) {
                onStopped.accept(component);
            }

            // The decrement always runs before the null check. Example: activity started (1),
            // service created (2), activity stopped (1), service destroyed (0), so onLastStopped
            // receives the service.
            if (--startCount == 0 && onLastStopped != null) {
                onLastStopped.accept(component);
            }
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            // ignore
        }

        @Override
        public void onActivityStarted(final Activity activity) {
            dispatchStart(activity);
        }

        @Override
        public void onActivityResumed(Activity activity) {
            // ignore
        }

        @Override
        public void onActivityPaused(Activity activity) {
            // ignore
        }

        @Override
        public void onActivityStopped(Activity activity) {
            dispatchStop(activity);
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            // ignore
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            // ignore
        }

        @Override
        public void onServiceStarted(Service service) {
            // Called from LifecycleService.onCreate through the application, so a service counts
            // like a started activity.
            dispatchStart(service);
        }

        @Override
        public void onServiceStopped(Service service) {
            dispatchStop(service);
        }
    }
}
