/*
 * Filters both registerReceiver overloads for an activity base class that sits on the navigation
 * MVP activity. Any receiver whose runtime class name contains the text "AbsSeekBar" gets null
 * back and is never registered. Every other receiver, including a null one, goes to the superclass
 * unchanged.
 */
package com.cyroro.im.app;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.widget.AbsSeekBar;

import com.hannesdorfmann.mosby.mvp.MvpView;
import com.cyroro.im.navigation.NavigationMvpActivity;
import com.cyroro.im.navigation.NavigationMvpPresenter;

/**
 * Skips receivers registered on behalf of {@link AbsSeekBar}.
 */
public abstract class AbsSeekBarActivity<V extends MvpView, P extends NavigationMvpPresenter<V>> extends NavigationMvpActivity<V, P> {

    @Override
    public Intent registerReceiver(BroadcastReceiver receiver, IntentFilter intentFilter) {
        // The test looks for a substring in the fully qualified name, so nested or anonymous
        // classes such as one named AbsSeekBar$1 match as well.
        if (receiver != null && receiver.getClass().getName().contains(AbsSeekBar.class.getSimpleName())) {
            return null;
        }
        return super.registerReceiver(receiver, intentFilter);
    }

    @Override
    public Intent registerReceiver(BroadcastReceiver receiver, IntentFilter filter, String broadcastPermission, Handler scheduler) {
        if (receiver != null && receiver.getClass().getName().contains(AbsSeekBar.class.getSimpleName())) {
            return null;
        }
        return super.registerReceiver(receiver, filter, broadcastPermission, scheduler);
    }
}
