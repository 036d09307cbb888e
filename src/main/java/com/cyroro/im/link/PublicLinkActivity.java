/*
 * Screen opened with a link URI, which it asks the presenter to resolve into a chat while showing
 * a spinner. The URI comes from the launching intent, is kept across recreation through Icepick
 * state, and is replaced in onNewIntent; each of these paths ends in resolveLink. On success it
 * starts the chat in a new task and closes itself. On failure it shows a dialog whose OK button
 * also closes it.
 */
package com.cyroro.im.link;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.StringRes;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hannesdorfmann.mosby.mvp.MvpActivity;
import com.cyroro.im.chat.ChatActivity;
import com.cyroro.im.model.peer.Peer;
import com.cyroro.im.model.peer.User;

import icepick.Icepick;
import icepick.State;

import ly.img.android.R;

import rx.android.schedulers.AndroidSchedulers;

public class PublicLinkActivity extends MvpActivity<PublicLinkView, PublicLinkPresenter> implements PublicLinkView {
    @BindView(android.R.id.progress)
    ProgressBar progressBar;

    @State
    Uri uri;

    //region activity methods

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Zero enter and exit animations, so the screen appears with no transition.
        overridePendingTransition(0, 0);

        setContentView(2130968643);
        ButterKnife.bind(this);

        progressBar.setVisibility(View.GONE);

        // Only a fresh start reads the intent; after recreation the saved uri is restored instead,
        // and the same link is resolved again.
        if (savedInstanceState == null) {
            uri = getIntent().getData();
        } else {
            Icepick.restoreInstanceState(this, savedInstanceState);
        }

        resolveLink();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Icepick.saveInstanceState(this, outState);
    }

    @Override
    public PublicLinkPresenter createPresenter() {
        // The main-thread scheduler makes the presenter deliver results and errors on the UI
        // thread, where the views can be touched.
        return new PublicLinkPresenter(AndroidSchedulers.mainThread());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        uri = intent.getData();

        resolveLink();
    }
    //endregion

    //region view methods

    @Override
    public void openChat(int status, User botLinkOwner, Peer peer) {
        // status and botLinkOwner are not used; every call starts the chat for the peer and then
        // finishes this screen.
        ChatActivity.startNewTask(this, peer);
        finish();
    }

    @Override
    public void showBrokenLinkError() {
        showErrorDialog(2131362703);
    }

    @Override
    public void showUserNotRegisteredError() {
        showErrorDialog(2131362704);
    }

    @Override
    public void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        progressBar.setVisibility(View.GONE);
    }

    /**
     * The dialog is titled with the app name, and its OK button goes to onErrorDialogDismissed,
     * which closes the screen.
     */
    private void showErrorDialog(@StringRes int messageId) {
        new AlertDialog.Builder(this)
                .setTitle(R.string.app_name)
                .setMessage(messageId)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        onErrorDialogDismissed(dialog, which);
                    }
                })
                .show();
    }

    void onErrorDialogDismissed(DialogInterface dialog, int which) {
        finish();
    }
    //endregion

    private void resolveLink() {
        getPresenter().loadLink(uri);
    }
}
