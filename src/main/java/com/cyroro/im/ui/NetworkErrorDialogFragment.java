/*
 * Alert-style dialog fragment reporting a network error, with a single OK button and cancelable by
 * back or an outside tap. newInstance creates it without arguments, and show adds it under TAG so
 * callers can look it up with findFragmentByTag. The onCreate and onActivityCreated overrides only
 * call super.
 */
package com.cyroro.im.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.SupportDialogFragment;
import android.support.v7.app.AlertDialog;

import com.cyroro.im.R;

public class NetworkErrorDialogFragment extends SupportDialogFragment {

    public static final String TAG = NetworkErrorDialogFragment.class.getSimpleName();

    public static NetworkErrorDialogFragment newInstance() {
        NetworkErrorDialogFragment fragment = new NetworkErrorDialogFragment();
        return fragment;
    }

    public void show(FragmentManager fm) {
        show(fm, TAG);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                .setTitle(R.string.network_error_dialog_title)
                .setMessage(R.string.network_error_dialog_message)
                .setCancelable(true)
                .setPositiveButton(R.string.button_ok, null);

        return builder.create();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }


}
