/*
 * Screen where a phone number is entered and sent as an invitation for the orgRid passed in the
 * launching intent. The send button hands the raw text to the presenter, which validates it and
 * calls back one of the four show methods. Each of those opens a dialog whose OK button only
 * closes it. orgRid survives recreation and is passed to the presenter when it is built.
 */
package com.cyroro.im;

import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hannesdorfmann.mosby.mvp.MvpActivity;

import icepick.Icepick;
import icepick.State;

import rx.android.schedulers.AndroidSchedulers;

public class SendInviteActivity extends MvpActivity<SendInviteView, SendInvitePresenter> implements SendInviteView {
    @BindView(R.id.invite_phone_edit)
    EditText phoneEdit;

    @State
    int orgRid;

    @Override
    public SendInvitePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // orgRid is set before super.onCreate so it already holds its value if the presenter is
        // created during that call. A fresh start reads it from the intent with -1 as fallback; a
        // recreation restores the saved value.
        if (savedInstanceState == null) {
            orgRid = getIntent().getIntExtra("com.cyroro.im.extra.ORG_RID", -1);
        } else {
            Icepick.restoreInstanceState(this, savedInstanceState);
        }

        super.onCreate(savedInstanceState);

        // Without a valid extra the screen closes at once and no layout is set, so phoneEdit stays
        // unbound.
        if (orgRid == -1) {
            finish();
        } else {
            setContentView(R.layout.activity_send_invite);
            ButterKnife.bind(this);

            if (getSupportActionBar() != null) {
                // The home button acts as an up arrow; onOptionsItemSelected turns it into a back
                // press.
                getSupportActionBar().setHomeButtonEnabled(false);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            }
        }
    }

    public SendInvitePresenter newPresenter() {
        return new SendInvitePresenter(orgRid, AndroidSchedulers.mainThread());
    }

    @OnClick(R.id.send_invite_btn)
    public void onSendBtnClick(View view) {
        // Nothing is trimmed or checked here; the presenter rejects empty and malformed numbers.
        final String phoneNumber = phoneEdit.getText().toString();
        getPresenter().sendInvite(phoneNumber);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        Icepick.saveInstanceState(this, outState);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        if (android.R.id.home == item.getItemId()) {
            onBackPressed();
            result = true;
        } else {
            result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    @Override
    public void showInviteSent() {
        new AlertDialog.Builder(this)
                .setTitle(R.string.invitation_sent)
                .setNeutralButton(android.R.string.ok, null)
                .show();
    }

    @Override
    public void showInviteFailed() {
        new AlertDialog.Builder(this)
                .setTitle(R.string.invitation_failed)
                .setNeutralButton(android.R.string.ok, null)
                .show();
    }

    @Override
    public void showEmptyPhoneError() {
        new AlertDialog.Builder(this)
                .setTitle(R.string.warn_empty_phone)
                .setNeutralButton(android.R.string.ok, null)
                .show();
    }

    @Override
    public void showInvalidPhoneError() {
        new AlertDialog.Builder(this)
                .setTitle(R.string.warn_invalid_phone)
                .setNeutralButton(android.R.string.ok, null)
                .show();
    }
}
