/*
 * Returns an unshown AlertDialog.Builder preset with a title, a message and an OK button, so
 * callers can add more before show().
 */
package com.cyroro.im.util;

import android.content.Context;
import android.support.annotation.StringRes;
import android.support.v7.app.AlertDialog;

public class AlertUtils {

    public static AlertDialog.Builder createAlertBuilder(Context context, @StringRes int title, @StringRes int message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        builder.setTitle(title);
        builder.setMessage(message);
        // A null listener makes OK only dismiss the dialog.
        builder.setPositiveButton(android.R.string.ok, null);
        return builder;
    }

}
