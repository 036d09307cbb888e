/*
 * Drives the screen where the user enters the confirmation code sent to a phone number during
 * sign-in. The activity reads the phone and code hash from its launch intent and passes the code
 * to ConfirmPresenter from several sources: typing that reaches the configured length, the
 * keyboard Done or Enter action, the menu done item, and an SMS broadcast that fills the field and
 * then follows the typing path. A one-second interval counts down the time before a call is
 * offered. The remaining seconds, the typed text and the cursor survive recreation through the
 * saved-state bundle. The presenter answers through the ConfirmView callbacks, which close the
 * progress dialog and either show an alert or move on.
 */
package com.cyroro.im.auth;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.format.DateUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.analytics.Tracker;
import com.hannesdorfmann.mosby.mvp.MvpActivity;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.jakewharton.rxbinding.widget.TextViewAfterTextChangeEvent;
import com.cyroro.im.R;
import com.cyroro.im.common.Connectivity;
import com.cyroro.im.log.TPLog;
import com.cyroro.im.organizations.OrganizationsListActivity;
import com.cyroro.im.sdk.SdkManager;
import com.cyroro.im.sdk.util.PhoneUtil;
import com.cyroro.im.ui.KeyboardUtil;
import com.cyroro.im.ui.NetworkErrorDialogFragment;
import com.cyroro.im.ui.NoNetworkDialogFragment;
import com.cyroro.im.util.AlertUtils;
import com.cyroro.im.util.GoogleAnalyticsTrackerUtils;
import com.cyroro.im.util.GoogleTimingMeasureUtils;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Mosby's MvpActivity builds the presenter through createPresenter and exposes it as the presenter
 * field; this class is also the ConfirmView that the presenter calls back.
 */
public class ConfirmActivity extends MvpActivity<ConfirmView, ConfirmPresenter> implements ConfirmView {
    private static final String EXTRA_PHONE = "com.cyroro.im.extra.PHONE";
    private static final String EXTRA_PHONE_REGISTERED = "com.cyroro.im.extra.PHONE_REGISTERED";
    private static final String EXTRA_PHONE_CODE_HASH = "com.cyroro.im.extra.PHONE_CODE_HASH";
    private static final String KEY_CODE_TEXT = "code_text";
    private static final String KEY_CODE_POSITION = "code_position";
    private static final String KEY_TIME_BEFORE_CALL = "time_before_call";
    private static final String LOG_TAG = "ConfirmView";
    @BindView(R.id.code_input_layout)
    TextInputLayout codeView;
    @BindView(R.id.resend_code)
    TextView resendCodeView;
    @BindView(R.id.call_code_info)
    TextView callInfoView;
    @BindView(R.id.description)
    TextView descriptionView;
    private ProgressDialog progressDialog;
    /**
     * Seconds left before the call option is offered. onCreate sets it from the auth-code timeout
     * or the saved bundle, and each countdown tick lowers it by one, never below zero.
     */
    private int secondsUntilCall = 0;
    /**
     * submitCode treats this as the minimum code length and the input filter treats it as the
     * maximum; the initial value holds only until onResume reads the length from the SDK config.
     */
    private int codeLength = 5;
    private Subscription countdownSubscription;
    private Subscription codeTextSubscription;
    private String phone;
    private String phoneCodeHash;
    private Tracker tracker;

    /**
     * Package-private entry point. The phone number and hash passed here are what onCreate reads
     * back and later hands to every presenter call.
     */
    static void start(Context context, String phoneNumber, String phoneCodeHash) {
        Intent starter = new Intent(context, ConfirmActivity.class);
        starter.putExtra(EXTRA_PHONE, phoneNumber);
        starter.putExtra(EXTRA_PHONE_REGISTERED, true);
        starter.putExtra(EXTRA_PHONE_CODE_HASH, phoneCodeHash);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        tracker = GoogleAnalyticsTrackerUtils.getTracker(this);
        // Only smsCodeReceiver stops this timing, so it measures how long the SMS takes to arrive.
        GoogleTimingMeasureUtils.startTiming("Login", "Confirm code receive");

        setContentView(R.layout.activity_confirm);
        ButterKnife.bind(this);

        codeView.setErrorEnabled(false);
        codeView.setErrorEnabled(true);
        phone = getIntent().getStringExtra(EXTRA_PHONE);
        phoneCodeHash = getIntent().getStringExtra(EXTRA_PHONE_CODE_HASH);

        descriptionView.setText(Html.fromHtml(getResources().getString(R.string.confirm_description, PhoneUtil.formatInternational(phone))));

        EditText codeEditText = codeView.getEditText();
        assert codeEditText != null;
        codeEditText.setHint(R.string.auth_confirm_code_hint);
        // After recreation the field gets back its text and cursor, and the countdown resumes from
        // the saved seconds; a fresh start begins from the configured timeout.
        if (savedInstanceState != null) {
            codeEditText.setText(savedInstanceState.getString(KEY_CODE_TEXT));
            codeEditText.setSelection(savedInstanceState.getInt(KEY_CODE_POSITION));
            secondsUntilCall = savedInstanceState.getInt(KEY_TIME_BEFORE_CALL);
        } else {
            secondsUntilCall = SdkManager.getInstance().getConfig().getAuthCodeConfig().getTimeout();
        }

        codeEditText.setOnEditorActionListener((v, actionId, event) -> {
            // Because && binds tighter than ||, this reads as (an Enter key event) or (the Done
            // action), and either one submits. Returning true in every case consumes the action,
            // so the keyboard never runs its default handling.
            if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER || actionId == EditorInfo.IME_ACTION_DONE) {
                TPLog.warn(LOG_TAG, "[tryCode] keycode: %s, actionId: %s", event != null ? event.getKeyCode() : -1, actionId);
                submitCode();
            }
            return true;
        });
        resendCodeView.setOnClickListener(v -> resendCode(v));

        // updates the call countdown on every tick
        countdownSubscription = Observable.interval(1L, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread())
                .subscribe(t -> onCountdownTick(t), t -> onCountdownError(t));
        // Called once before the first tick so the text is filled at once. This also takes off one
        // second, so a timeout of 60 shows 00:59 immediately and reaches 0 after 59 ticks.
        updateCountdown();
    }

    /**
     * Asks the presenter for a new code and shows a progress dialog that hideProgress later
     * dismisses; touching outside the dialog also closes it.
     */
    private void resendCode(View v) {
        presenter.sendCode(phone);
        progressDialog = ProgressDialog.show(this, null, getString(R.string.please_wait));
        progressDialog.setCanceledOnTouchOutside(true);
    }

    private void onCountdownTick(Long i) {
        updateCountdown();
    }

    final void onCountdownError(Throwable throwable) {
        TPLog.error(LOG_TAG, "[countdown] failed: %s", throwable);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (codeView.getEditText() != null) {
            outState.putString(KEY_CODE_TEXT, codeView.getEditText().getText().toString());
            outState.putInt(KEY_CODE_POSITION, codeView.getEditText().getSelectionEnd());
        }
        outState.putInt(KEY_TIME_BEFORE_CALL, secondsUntilCall);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_confirm, menu);
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read again on every resume and applied as a LengthFilter, so the field can never hold
        // more characters than the configured length and submitCode only has to check for too few.
        codeLength = SdkManager.getInstance().getConfig().getAuthCodeConfig().getCodeLength();
        InputFilter.LengthFilter lengthFilter = new InputFilter.LengthFilter(codeLength);
        InputFilter[] filters = {lengthFilter};

        assert codeView.getEditText() != null;
        codeView.getEditText().setFilters(filters);

        // Dropping the old subscription first keeps a second resume from leaving two listeners
        // that would each submit the code.
        if (codeTextSubscription != null) {
            codeTextSubscription.unsubscribe();
        }
        // Events pass only after 100 ms with no further typing. skip(1) drops the event RxBinding
        // emits for the current text on subscription, so resuming with a full code already in the
        // field does not submit it again.
        codeTextSubscription = RxTextView.afterTextChangeEvents(codeView.getEditText())
                .debounce(100L, TimeUnit.MILLISECONDS).skip(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(event -> onCodeTextChanged(event), ConfirmActivity::logCodeTextError);
        // Registered here and unregistered in onPause, so an SMS code is picked up only while the
        // screen is in the foreground.
        registerReceiver(smsCodeReceiver, new IntentFilter("com.cyroro.im.auth.SmsCodeReceiver.CONFIRM_CODE_RECEIVE"));
        hideProgress();
    }

    /**
     * Shows the empty-code error or clears it, then submits once the length equals the configured
     * code length. With a length of 5, typing the fifth digit submits after the 100 ms pause.
     */
    private void onCodeTextChanged(TextViewAfterTextChangeEvent event) {
        if (event == null) {
            return;
        }
        Editable editable = event.editable();
        if (editable != null) {
            String currentText = editable.toString();
            codeView.setError(currentText.isEmpty() ? getResources().getString(R.string.alert_code_cant_be_empty) : null);
            if (currentText.length() == SdkManager.getInstance().getConfig().getAuthCodeConfig().getCodeLength().intValue()) {
                TPLog.warn(LOG_TAG, "[tryCode] code length: %s", currentText.length());
                submitCode();
            }
        }
    }

    static void logCodeTextError(Throwable throwable) {
        TPLog.error(LOG_TAG, "[afterTextChangeEvents] failed: %s", throwable);
    }

    @Override
    public ConfirmPresenter createPresenter() {
        return newPresenter();
    }

    public ConfirmPresenter newPresenter() {
        return new ConfirmPresenter(AndroidSchedulers.mainThread());
    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            // unregisterReceiver throws IllegalArgumentException for a receiver that is not
            // registered, and that exception is ignored here.
            unregisterReceiver(smsCodeReceiver);
        } catch (IllegalArgumentException e) {
            // receiver was not registered
        }
        if (codeTextSubscription != null) {
            codeTextSubscription.unsubscribe();
        }
    }

    @Override
    protected void onDestroy() {
        // The countdown keeps running across pause and resume and stops only when the activity is
        // destroyed.
        super.onDestroy();
        if (countdownSubscription != null) {
            countdownSubscription.unsubscribe();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        switch (item.getItemId()) {
            case R.id.action_done:
                TPLog.warn(LOG_TAG, "[tryCode] action_done");
                submitCode();
                break;
            case android.R.id.home:
                onBackPressed();
                break;
            default:
                result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Tells the presenter to cancel delivery for this phone and hash after the activity has
        // begun closing.
        presenter.cancelCodeDelivery(phone, phoneCodeHash);
    }

    /**
     * Checks run in order. No network shows the dialog and stops. An empty field, or one shorter
     * than codeLength, sets the field error. Only a full-length code goes to authorizeAccount with
     * the stored phone and hash, behind a progress dialog.
     */
    private void submitCode() {
        if (!Connectivity.isConnected(this)) {
            TPLog.error(LOG_TAG, "[tryCode] no connection");
            NoNetworkDialogFragment.show(getSupportFragmentManager());
        } else if (codeView.getEditText() != null) {
            String code = codeView.getEditText().getText().toString();
            if (code.isEmpty()) {
                codeView.setError(getResources().getString(R.string.alert_code_cant_be_empty));
            } else if (code.length() < codeLength) {
                codeView.setError(getResources().getString(R.string.alert_invalid_code, codeLength));
            } else {
                presenter.authorizeAccount(phone, phoneCodeHash, code);
                progressDialog = ProgressDialog.show(this, null, getString(R.string.please_wait));
                progressDialog.setCanceledOnTouchOutside(true);
            }
        }
    }

    private void updateCountdown() {
        // Clamped at zero so later ticks keep showing the plain call text. formatElapsedTime gives
        // minutes and seconds, so 75 becomes 01:15.
        secondsUntilCall = secondsUntilCall > 0 ? secondsUntilCall - 1 : 0;
        String countdown = DateUtils.formatElapsedTime(secondsUntilCall);
        if (secondsUntilCall > 0) {
            callInfoView.setText(getString(R.string.alert_call_instead_time_left, countdown));
        } else {
            callInfoView.setText(getString(R.string.alert_call_instead));
        }
    }

    @Override
    public void hideProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    @Override
    public void closeWithSuccess() {
        finish();
        overridePendingTransition(R.anim.anim_slide_in_right, android.R.anim.fade_out);
        KeyboardUtil.hideKeyboard(codeView.getEditText());
    }

    @Override
    public void showUnknownError() {
        AlertUtils.createAlertBuilder(this, R.string.alert_title_error, R.string.alert_server_error_text).show();
    }

    @Override
    public void showResendAvailable() {
        // Makes the resend link visible; onCodeResent hides it again once a new code has been
        // sent.
        resendCodeView.setVisibility(TextView.VISIBLE);
        AlertUtils.createAlertBuilder(this, R.string.alert_title_error, R.string.alert_resend_code_text).show();
    }

    @Override
    public void showInvalidCodeAlert() {
        AlertUtils.createAlertBuilder(this, R.string.alert_title_error, R.string.alert_invalid_code_text).show();
    }

    @Override
    public void showTooManyAttemptsAlert() {
        AlertUtils.createAlertBuilder(this, R.string.alert_title_error, R.string.alert_too_many_attempts).show();
    }

    @Override
    public void onCodeResent() {
        resendCodeView.setVisibility(TextView.GONE);
        Toast.makeText(this, R.string.alert_code_resended, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showFloodError() {
        AlertUtils.createAlertBuilder(this, R.string.alert_title_error, R.string.alert_flood_error).show();
    }

    @Override
    public void showPhoneBannedAlert() {
        AlertUtils.createAlertBuilder(this, R.string.alert_title_error, R.string.alert_phone_banned).show();
    }

    @Override
    public void showNetworkErrorDialog() {
        NetworkErrorDialogFragment.newInstance().show(getSupportFragmentManager());
    }

    @Override
    public void openOrganizationsList() {
        // The activity finishes after starting the organizations list, so going back from there
        // does not return to code entry.
        OrganizationsListActivity.start(this, true);
        finish();
    }

    /**
     * Puts the code from the SMS broadcast into the field with the cursor at the end. The text
     * change then reaches onCodeTextChanged, which submits the code when its length matches. The
     * null checks cover a broadcast that arrives when no field is bound.
     */
    private BroadcastReceiver smsCodeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle bundle = intent.getExtras();
            String text = bundle.getString("com.cyroro.im.auth.SmsCodeReceiver.EXTRA_SMS_CODE");
            if (codeView != null && codeView.getEditText() != null) {
                codeView.getEditText().setText(text);
                codeView.getEditText().setSelection(text != null ? text.length() : 0);
                GoogleTimingMeasureUtils.stopTiming("Login", "Confirm code receive", tracker);
            }
        }
    };
}
