/*
 * Non-cancelable alert reporting a missing network connection, offering to open the system
 * Settings screen or to cancel. show adds a new instance under a fixed tag and commits at once, so
 * it must be called before the host's state is saved, because commit() throws after that point.
 * The button lambdas delegate to openSettings and onNegativeClick.
 */
package com.cyroro.im.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;

import com.cyroro.im.R;

public class NoNetworkDialogFragment extends DialogFragment {
    public static void show(FragmentManager fragmentManager) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        DialogFragment fragment = new NoNetworkDialogFragment();
        // The fixed tag lets callers find the fragment, but each call adds a new instance whether
        // or not one is already showing.
        transaction.add(fragment, "NoNetworkDialogFragment");
        transaction.commit();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                .setTitle(R.string.no_network_dialog_title)
                .setMessage(R.string.no_network_dialog_message)
                .setCancelable(false)
                .setPositiveButton(R.string.button_settings,
                        (dialog, which) -> openSettings(dialog, which))
                .setNegativeButton(android.R.string.cancel,
                        (dialog, which) -> onNegativeClick(dialog, which));
        return builder.create();
    }

    /**
     * Opens the general Settings screen through the fragment's startActivity, which needs the
     * fragment to be attached; the alert button closes the dialog itself.
     */
    final void openSettings(DialogInterface dialog, int which) { startActivity(new Intent(Settings.ACTION_SETTINGS)); }

    /**
     * Nothing happens beyond the dismissal the alert button already performs.
     */
    static void onNegativeClick(DialogInterface dialog, int which) { }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }


}
