package com.cyroro.im.ui;

import android.content.Context;
import android.support.v7.app.AlertDialog;

/**
 * Plain message dialogs with one OK button.
 */
public class ErrorDialogs {

    /**
     * Builds and shows the dialog at once.
     */
    public static AlertDialog showMessageDialog(Context context, int messageResId) {
        return new AlertDialog.Builder(context)
                .setMessage(messageResId)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    /**
     * Builds the dialog; the caller shows it.
     */
    public static AlertDialog showTitledMessageDialog(Context context, int titleResId, int messageResId) {
        return new AlertDialog.Builder(context)
                .setTitle(titleResId)
                .setMessage(messageResId)
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
