/*
 * Lets the user edit their username within one organization, identified by orgRid from the launch
 * intent or from saved state. When no id is present, onCreate closes the screen at once; otherwise
 * it binds the views and asks the presenter to load the user and the organization, and the
 * presenter answers through showUser, showOrganization and showValidation. Between onResume and
 * onPause, every edit clears the shown result and, after 200 ms without typing, asks the presenter
 * to validate the text. The save action sends the name only when the last stored result is
 * ValidationOk.
 */
package com.cyroro.im.settings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.text.Html;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.hannesdorfmann.mosby.mvp.MvpActivity;
import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.cyroro.im.R;
import com.cyroro.im.log.TPLog;
import com.cyroro.im.model.organization.Organization;
import com.cyroro.im.model.peer.User;
import com.cyroro.im.sdk.model.ValidationResult;

import icepick.Icepick;
import icepick.State;

import java.util.concurrent.TimeUnit;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class SettingsUsernameActivity extends MvpActivity implements SettingsUsernameView {
    /**
     * Only used as the number in the incorrect-length message; no length check here reads it.
     */
    private static final int MIN_USERNAME_LENGTH = 5;
    private static final String EXTRA_ORG_RID = "com.cyroro.im.settings.extra.ORG_RID";
    @BindView(R.id.username_layout)
    TextInputLayout usernameLayout;
    @BindView(R.id.username_editText)
    EditText usernameEditText;
    @BindView(R.id.hint_textView)
    TextView hintView;
    private Unbinder unbinder;
    private Subscription subscription;
    /**
     * Holds the last result shown; starting as in progress means save does nothing until a check
     * reports ValidationOk.
     */
    private ValidationResult validation = ValidationResult.ValidationInProgress;
    /**
     * Saved and restored through the Icepick helper; -1 marks a missing organization.
     */
    @State
    int orgRid = -1;

    @Override
    public MvpPresenter createPresenter() {
        return newPresenter();
    }

    /**
     * The id travels as an intent extra that onCreate reads on a fresh start.
     */
    public static void start(Context context, int orgRid) {
        Intent intent = new Intent(context, SettingsUsernameActivity.class);
        intent.putExtra(EXTRA_ORG_RID, orgRid);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // orgRid is set before super.onCreate so that newPresenter, which reads it, gets the real
        // id when the base class creates the presenter.
        if (savedInstanceState == null) {
            orgRid = getIntent().getIntExtra(EXTRA_ORG_RID, -1);
        } else {
            Icepick.restoreInstanceState(this, savedInstanceState);
        }
        super.onCreate(savedInstanceState);

        // A launch without the extra leaves -1, and the screen closes before its layout is
        // inflated or its views are bound.
        if (orgRid == -1) {
            finish();
            return;
        }
        setContentView(R.layout.activity_username_settings);
        unbinder = ButterKnife.bind(this);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setHomeButtonEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        usernameLayout.setErrorEnabled(false);
        usernameLayout.setErrorEnabled(true);

        // The user is loaded only on a fresh start. After recreation the edit field keeps its
        // restored text, and a reload would replace what the user typed. The hint keeps no text,
        // so the organization is loaded every time.
        if (savedInstanceState == null) {
            ((SettingsUsernamePresenter) getPresenter()).loadUser();
        }
        ((SettingsUsernamePresenter) getPresenter()).loadOrganization();
    }

    /**
     * The presenter is tied to the current orgRid and delivers its results on the main thread.
     */
    public SettingsUsernamePresenter newPresenter() {
        return new SettingsUsernamePresenter(orgRid, AndroidSchedulers.mainThread());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_username, menu);
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Text watching lasts only from resume to pause, and each onResume makes a new
        // subscription. The text already there (empty, or the username as loaded) is not checked, so
        // no error shows before the user types.
        subscription =
                RxTextView.textChanges(usernameEditText).map(CharSequence::toString).distinctUntilChanged().skip(1)
                        .doOnNext(sequence -> resetValidation(sequence))
                        .debounce(200, TimeUnit.MILLISECONDS)
                        .map(charSequence -> charSequence.toString())
                        .observeOn(AndroidSchedulers.mainThread()).subscribe(
                        s -> validateUsername(s),
                        e -> logTextChangeError(e)
                );
    }

    /**
     * Each text change clears the shown error before the debounce. Storing the in-progress state
     * blocks saving until the new text has been checked.
     */
    private void resetValidation(CharSequence sequence) {
        showValidation(ValidationResult.ValidationInProgress);
    }

    /**
     * Receives the text after a 200 ms pause in typing, on the main thread.
     */
    private void validateUsername(String s) {
        ((SettingsUsernamePresenter) getPresenter()).validateUsername(s);
    }

    /**
     * An error ends the text subscription, so no further checks run until the next onResume
     * subscribes again.
     */
    private static void logTextChangeError(Throwable e) {
        TPLog.fail("SettingsUsernameView", "[textChanges] failed: %s", e);
    }

    /**
     * Stores the result for the save check and sets its message; a null message clears the error.
     */
    @Override
    public void showValidation(ValidationResult validation) {
        this.validation = validation;
        usernameLayout.setError(getErrorMessage(validation));
    }

    @Override
    public void showOrganization(Organization organization) {
        // The name is HTML-escaped before it goes into the resource string, which is then parsed
        // as HTML, so markup inside the name shows as plain text while the resource's own markup
        // takes effect.
        String hint = getString(R.string.username_settings_info_hint, TextUtils.htmlEncode(organization.getName()));
        hintView.setText(Html.fromHtml(hint));
    }

    @Override
    public void showUser(User user) {
        // The cursor is moved to the end so that typing adds to the loaded name.
        usernameEditText.setText(user.getUsername());
        usernameEditText.setSelection(usernameEditText.length());
        usernameLayout.requestFocus();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Icepick.saveInstanceState(this, outState);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Unsubscribing drops any debounced check still pending after the screen pauses.
        if (!subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        switch (item.getItemId()) {
            // For any result other than ValidationOk, including a check still in progress, the tap
            // is consumed and nothing is sent.
            case R.id.action_save_username:
                if (validation == ValidationResult.ValidationOk) {
                    ((SettingsUsernamePresenter) getPresenter()).updateUsername(usernameEditText.getText().toString());
                    // The screen closes right after the name is handed to the presenter; the
                    // update's outcome is not awaited here.
                    onBackPressed();
                }
                result = true;
                break;
            case android.R.id.home:
                onBackPressed();
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Not bound when onCreate finished early without an organization
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * ValidationOk, ValidationInProgress and ValidationNotModified map to null, which clears the
     * error. Any result not listed also falls through to null.
     */
    private String getErrorMessage(ValidationResult validated) {
        String result = null;
        if (validated == ValidationResult.ValidationOk
                || validated == ValidationResult.ValidationInProgress
                || validated == ValidationResult.ValidationNotModified) {
            result = null;
        } else if (validated == ValidationResult.ValidationIllegalCharacters) {
            result = getString(R.string.username_settings_info_illegal_characters);
        } else if (validated == ValidationResult.ValidationIncorrectLength) {
            // The minimum is formatted into the message, so with MIN_USERNAME_LENGTH 5 the text
            // carries 5.
            result = getString(R.string.username_settings_info_incorrect_length, MIN_USERNAME_LENGTH);
        } else if (validated == ValidationResult.ValidationZeroLength) {
            result = getString(R.string.username_settings_info_zero_length);
        } else if (validated == ValidationResult.ValidationOccupied) {
            result = getString(R.string.username_settings_info_username_occupied);
        }
        return result;
    }
}
