/*
 * Chained setters collect optional Action hooks, and build copies them into a Callbacks object
 * that an Application registers for activity lifecycle events. Callbacks counts activities that
 * are started and not yet stopped, which tells it when the first one starts and the last one
 * stops. The app-level hooks receive the Activity's Application and the per-activity hooks receive
 * the Activity itself. Any hook left null is skipped. Setter calls made after build don't affect
 * an already built Callbacks, because its constructor copies the fields.
 */
package com.cyroro.im.common.android;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public class ActivityLifecycleCallbacksBuilder {

    private Action<Activity> onStarted;
    private Action<Activity> onResumed;
    private Action<Activity> onPaused;
    private Action<Activity> onStopped;
    private Action<Activity> onFirstStarted;
    private Action<Activity> onLastStopped;
    private Action<Application> appFirstStarted;
    private Action<Application> appLastStopped;

    public ActivityLifecycleCallbacksBuilder setOnResumed (Action<Activity> onResumed) {
        this.onResumed = onResumed;
        return this;
    }

    public ActivityLifecycleCallbacksBuilder setOnPaused (Action<Activity> onPaused) {
        this.onPaused = onPaused;
        return this;
    }

    public ActivityLifecycleCallbacksBuilder setOnFirstStarted (Action<Activity> onFirstStarted) {
        this.onFirstStarted = onFirstStarted;
        return this;
    }

    public ActivityLifecycleCallbacksBuilder setOnLastStopped (Action<Activity> onLastStopped) {
        this.onLastStopped = onLastStopped;
        return this;
    }

    public ActivityLifecycleCallbacksBuilder setAppFirstStarted (Action<Application> appFirstStarted) {
        this.appFirstStarted = appFirstStarted;
        return this;
    }

    public ActivityLifecycleCallbacksBuilder setAppLastStopped (Action<Application> appLastStopped) {
        this.appLastStopped = appLastStopped;
        return this;
    }

    public Application.ActivityLifecycleCallbacks build() {
        // Each call returns a new Callbacks with its own start count, so two built objects
        // registered together count independently.
        return new Callbacks(this);
    }

    private static class Callbacks implements Application.ActivityLifecycleCallbacks {

        private final Action<Activity> onStarted;
        private final Action<Activity> onResumed;
        private final Action<Activity> onPaused;
        private final Action<Activity> onStopped;
        private Action<Activity> onFirstStarted;
        private Action<Activity> onLastStopped;
        private final Action<Application> appFirstStarted;
        private final Action<Application> appLastStopped;

        /**
         * Number of activities started and not yet stopped; zero means none is started.
         */
        private int startCount = 0;

        Callbacks(ActivityLifecycleCallbacksBuilder b) {
            onStarted = b.onStarted;
            onResumed = b.onResumed;
            onPaused = b.onPaused;
            onStopped = b.onStopped;
            onFirstStarted = b.onFirstStarted;
            onLastStopped = b.onLastStopped;
            appFirstStarted = b.appFirstStarted;
            appLastStopped = b.appLastStopped;
        }

        @Override
        public void onActivityCreated (Activity activity, Bundle savedInstanceState) {
            // ignore
        }

        @Override
        public void onActivityStarted (final Activity activity) {
            // The post-increment compares the old value, so only the step from 0 to 1 fires the
            // first-start hooks, the app hook before the activity hook. Example: A starts (0 to 1,
            // fires), then B starts (1 to 2, doesn't fire).
            if (startCount++ == 0) {
                if (appFirstStarted != null) {
                    appFirstStarted.accept(activity.getApplication());
                }
                if (onFirstStarted != null) {
                    onFirstStarted.accept(activity);
                }
            }

            // Runs on every start, after any first-start hooks for the same activity.
            if (onStarted != null) {
                onStarted.accept(activity);
            }
        }

        @Override
        public void onActivityResumed (Activity activity) {
            if (onResumed != null) {
                onResumed.accept(activity);
            }
        }

        @Override
        public void onActivityPaused (Activity activity) {
            if (onPaused != null) {
                onPaused.accept(activity);
            }
        }

        @Override
        public void onActivityStopped (Activity activity) {
            if (onStopped != null) {
                onStopped.accept(activity);
            }

            // The pre-decrement compares the new value, so only the drop from 1 to 0 fires, after
            // onStopped has already run, in the reverse order of the start hooks. Example: B stops
            // (2 to 1), then A stops (1 to 0, fires with A).
            if (--startCount == 0) {
                if (onLastStopped != null) {
                    onLastStopped.accept(activity);
                }
                if (appLastStopped != null) {
                    appLastStopped.accept(activity.getApplication());
                }
            }
        }

        @Override
        public void onActivitySaveInstanceState (Activity activity, Bundle outState) {
            // ignore
        }

        @Override
        public void onActivityDestroyed (Activity activity) {
            // ignore
        }
    }
}
