package com.cyroro.im.shared;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binding for {@link ShareDataActivity}
 */
public class ShareDataActivity_ViewBinding implements Unbinder {

    private ShareDataActivity target;

    /**
     * @param target Target activity
     * @param view   Activity's root view
     */
    public ShareDataActivity_ViewBinding(ShareDataActivity target, View view) {
        this.target = target;

        // Throws if the layout lacks a ProgressBar with android.R.id.progress, naming the field in
        // the message.
        target.progressBar = Utils.findRequiredViewAsType(view, android.R.id.progress, "field 'progressBar'", ProgressBar.class);
    }

    /**
     * Unbinds views that are bound to the target activity.
     *
     * @throws IllegalStateException if called more than once
     */
    @Override
    public void unbind() {
        ShareDataActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target first makes a second unbind throw instead of running again.
        this.target = null;

        target.progressBar = null;
    }
}
