/*
 * Shows a dialog explaining why a call ended, then closes itself. The launch methods wait 1.5
 * seconds on the main thread and then start this activity with a peer and an error type in the
 * Intent. onCreate takes those values from the Intent or, after recreation, from Icepick state,
 * builds the presenter from them and asks it to pick a dialog. The presenter calls back one of the
 * three show methods, and dismissing any dialog finishes the activity without a transition
 * animation.
 */
package com.cyroro.im.call;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;

import com.hannesdorfmann.mosby.mvp.MvpActivity;
import com.cyroro.im.R;
import com.cyroro.im.log.TPLog;
import com.cyroro.im.model.peer.Peer;

import icepick.Icepick;
import icepick.State;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class CallErrorActivity extends MvpActivity<CallErrorView, CallErrorPresenter>
        implements CallErrorView {
    private static final String EXTRA_PEER = "com.cyroro.im.call.extra.PEER";
    private static final String EXTRA_TYPE = "com.cyroro.im.call.extra.TYPE";
    /**
     * Marks an Intent that carries no type; onCreate finishes at once when it sees this value.
     */
    private static final int TYPE_UNDEFINED = -1;
    static final int TYPE_NO_CONNECTION = 1;
    static final int TYPE_CALL_FAILED = 2;

    @State
    Peer peer;
    @State
    int type;

    private AlertDialog dialog;

    /**
     * The caller returns immediately; the 1500 ms timer runs on the main thread and its
     * subscription is not kept, so nothing cancels it.
     */
    public static void launchNoConnectionError(final Context context, final Peer peer) {
        Observable
                .timer(1500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe(tick -> startNoConnectionError(context, peer, tick));
    }

    static void startNoConnectionError(final Context context,
                                       final Peer peer,
                                       final Long tick) {
        Intent intent = new Intent(context, CallErrorActivity.class);
        // NEW_TASK lets a non-activity context, such as the application context CallLauncher
        // passes, start an activity; CLEAR_TOP removes activities above an existing instance of
        // this one in the task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra(EXTRA_TYPE, TYPE_NO_CONNECTION);
        intent.putExtra(EXTRA_PEER, peer);
        context.startActivity(intent);
    }

    public static void launchCallFailedError(final Context context, final Peer peer) {
        Observable
                .timer(1500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe(tick -> startCallFailedError(context, peer, tick));
    }

    static void startCallFailedError(final Context context, final Peer peer, final Long tick) {
        Intent intent = new Intent(context, CallErrorActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra(EXTRA_TYPE, TYPE_CALL_FAILED);
        intent.putExtra(EXTRA_PEER, peer);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        // peer and type must be set before super.onCreate, because the MVP base creates the
        // presenter there and newPresenter passes both into it.
        if (savedInstanceState == null) {
            peer = getIntent().getParcelableExtra(EXTRA_PEER);
            type = getIntent().getIntExtra(EXTRA_TYPE, TYPE_UNDEFINED);
        } else {
            Icepick.restoreInstanceState(this, savedInstanceState);
        }
        super.onCreate(savedInstanceState);
        // Zero resources turn off the enter animation; finish does the same on exit.
        overridePendingTransition(0, 0);

        // A missing peer or an Intent without a type leaves nothing to show, so the activity
        // closes before any dialog is built.
        if (peer == null || type == TYPE_UNDEFINED) {
            finish();
            return;
        }
        // Starts the presenter's one-shot connectivity check, whose answer selects which show
        // method is called.
        getPresenter().clearSubscriptions();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dismissDialog();
    }

    @Override
    public CallErrorPresenter createPresenter() {
        return newPresenter();
    }

    public CallErrorPresenter newPresenter() {
        return new CallErrorPresenter(peer, type, AndroidSchedulers.mainThread());
    }

    @Override
    protected void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        Icepick.saveInstanceState(this, outState);
    }

    @Override
    public void showErrorNoConnection() {
        TPLog.verbose("Calls-ErrorView", "[showErrorNoConnection] no args");

        dismissDialog();
        // Offers only OK; leaving the dialog by any route fires the dismiss listener and finishes
        // the activity.
        dialog = new AlertDialog.Builder(this)
                .setTitle(R.string.call_failed_dialog_title)
                .setMessage(R.string.call_failed_dialog_message)
                .setOnDismissListener(this::onNoConnectionDismissed)
                .setNegativeButton(android.R.string.ok, null)
                .show();
    }

    final void onNoConnectionDismissed(final DialogInterface dialogInterface) {
        finish();
    }

    @Override
    public void showErrorConnectionLost() {
        TPLog.verbose("Calls-ErrorView", "[showErrorConnectionLost] no args");

        dismissDialog();
        // Each button also dismisses the dialog, so after a reconnect choice reaches the presenter
        // the dismiss listener finishes the activity; Cancel only closes.
        dialog = new AlertDialog.Builder(this)
                .setTitle(R.string.call_failed_dialog_title)
                .setMessage(R.string.call_failed_dialog_message)
                .setOnDismissListener(this::onConnectionLostDismissed)
                .setNeutralButton(R.string.button_reconnect_cancel, null)
                .setPositiveButton(R.string.button_reconnect_with_video, this::onConnectionLostPositiveClick)
                .setNegativeButton(R.string.button_reconnect_with_audio, this::onConnectionLostNegativeClick)
                .show();
    }

    final void onConnectionLostDismissed(final DialogInterface dialogInterface) {
        finish();
    }

    /**
     * The positive button means reconnect with video, so true is passed; the negative button
     * passes false for audio only.
     */
    private void onConnectionLostPositiveClick(final DialogInterface dialog, final int which) {
        getPresenter().setReconnect(true);
    }

    private void onConnectionLostNegativeClick(final DialogInterface dialog, final int which) {
        getPresenter().setReconnect(false);
    }

    @Override
    public void showErrorCallFailed() {
        TPLog.verbose("Calls-ErrorView", "[showErrorCallFailed] no args");

        dismissDialog();
        dialog = new AlertDialog.Builder(this)
                .setTitle(R.string.call_failed_dialog_dropped_title)
                .setMessage(R.string.call_failed_dialog_dropped_message)
                .setOnDismissListener(this::onCallFailedDismissed)
                .setNegativeButton(android.R.string.ok, null)
                .show();
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }

    private void onCallFailedDismissed(final DialogInterface dialogInterface) {
        finish();
    }

    /**
     * Does nothing when no dialog is held; otherwise dismisses it, which also runs that dialog's
     * dismiss listener, and forgets it.
     */
    private void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
            TPLog.debug("Calls-ErrorView", "Dismiss dialog");
        }
    }
}
