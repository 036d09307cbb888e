/*
 * Runs doWork on AsyncTask's background thread and routes the outcome back on the main thread: a
 * thrown exception is stored and handed to onError, otherwise the value goes to onResult.
 */
package com.cyroro.im.util;

import android.app.Activity;
import android.os.AsyncTask;

import java.lang.ref.WeakReference;

public abstract class BaseAsyncTask<T>
        extends AsyncTask<Void, Void, T> {

    private final WeakReference<Activity> activityRef;

    public BaseAsyncTask(Activity activity) {
        this.activityRef = new WeakReference<>(activity);
    }

    private Exception error;

    @Override
    protected T doInBackground(Void... voids) {
        T result = null;

        try {
            result = doWork();
        } catch (Exception e) {
            // Catching here keeps a failure from escaping the worker; the result stays null.
            this.error = e;
        }

        return result;
    }

    @Override
    protected final void onPostExecute(T result) {
        // error is set only by doInBackground, so a non-null value means doWork threw.
        if (error == null) {
            onResult(result);
        } else {
            onError(error);
        }
    }

    public void onResult(T result) {

    }

    public void onError(Exception e) {

    }

    public abstract T doWork();

}
