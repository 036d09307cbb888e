/*
 * Screen for editing a channel's name, description and message-signing option, plus its link alias
 * when PublicLinkUtil does not report the channel as public. Starting values come from the start()
 * extras or the Icepick-restored state; onResume pushes them into the views and onPause pulls the
 * edited text back into the state fields. While resumed, alias edits and connectivity emissions
 * feed a debounced validation stream whose result sets validationResult and the link error, and
 * save() reads both to decide what to submit. A bus subscription for deleted conversations also
 * lives only from onResume to onPause.
 */
package com.cyroro.im.profile;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SwitchCompat;
import android.text.InputFilter;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyroro.im.MainActivity;
import com.cyroro.im.R;
import com.cyroro.im.app.DIContext;
import com.cyroro.im.link.AliasError;
import com.cyroro.im.link.PublicLinkUtil;
import com.cyroro.im.log.TPLog;
import com.cyroro.im.model.peer.Channel;
import com.cyroro.im.rxcustom.RxLink;
import com.cyroro.im.sdk.dao.util.PeerUtil;
import com.cyroro.im.sdk.event.ConversationDeletedEvent;
import com.cyroro.im.sdk.interactor.LinkInteractor;
import com.cyroro.im.sdk.model.ValidationResult;
import com.cyroro.im.sdk.network.NetworkManager;
import com.cyroro.im.sdk.service.ProfileService;
import com.cyroro.im.sdk.util.RxBus;
import com.cyroro.im.ui.EditTextSelectable;

import icepick.Icepick;
import icepick.State;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Scheduler;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class ChannelProfileEditActivity extends AppCompatActivity implements AliasError {
    private static final String TAG = "ChannelProfileEditActivity";

    private static final String emptyText = "";

    @BindView(R.id.editText_profile_bio)
    EditText aboutView;
    @BindView(R.id.wrapper_name)
    TextInputLayout nameLayout;
    @BindView(R.id.editText_profile_name)
    EditText nameView;
    @State
    Channel channel;
    @State
    String name;
    @State
    String description;
    @BindView(R.id.wrapper_link)
    TextInputLayout publicLinkLayout;
    @BindView(R.id.editText_profile_link)
    EditTextSelectable publicLinkView;
    @BindView(R.id.switch_sign_messages)
    SwitchCompat signSwitch;

    /**
     * Set by the injection call at the start of onCreate, so they are ready before the link setup
     * reads linkInteractor.
     */
    ProfileService profileService;
    LinkInteractor linkInteractor;
    NetworkManager networkManager;

    private Subscription aliasCheckSubscription;
    private Subscription eventSubscription;
    /**
     * Reset to ValidationInProgress on every alias emission and replaced by the validation result
     * after the debounce, so save() treats the alias as accepted only once ValidationOk has
     * arrived for the latest text.
     */
    private ValidationResult validationResult = ValidationResult.ValidationInProgress;
    /**
     * Link text formatted with an empty alias; the alias is read as the field text with every
     * occurrence of this prefix removed.
     */
    private String publicLinkPrefix;
    private Scheduler uiScheduler;

    /**
     * A null name or description becomes an empty string, so a fresh start never writes null into
     * the text fields in onResume.
     */
    public static void start(Context context, Channel peer, String channelName, String description) {
        Intent i = new Intent(context, ChannelProfileEditActivity.class);
        i.putExtra("com.cyroro.im.profile.extra.PEER", peer);
        i.putExtra("com.cyroro.im.profile.extra.CHANNEL_NAME", channelName == null ? emptyText : channelName);
        i.putExtra("com.cyroro.im.profile.extra.CHANNEL_DESCRIPTION", description == null ? emptyText : description);
        context.startActivity(i);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection must come before the link setup below, which reads linkInteractor.
        DIContext.getInstance().getActivityComponent().inject(this);

        setContentView(R.layout.activity_channel_profile_edit);
        ButterKnife.bind(this);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setHomeButtonEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        uiScheduler = AndroidSchedulers.mainThread();

        nameView.setOnEditorActionListener((v, actionId, event) -> handleEditorAction(v, actionId, event));

        setTitle(getString(R.string.edit_channel));

        // A fresh start reads the extras and finishes at once without a channel; a recreated
        // activity takes all three values from the saved Bundle instead.
        if (savedInstanceState == null) {
            channel = getIntent().getParcelableExtra("com.cyroro.im.profile.extra.PEER");
            if (channel == null) {
                finish();
                return;
            }

            name = getIntent().getStringExtra("com.cyroro.im.profile.extra.CHANNEL_NAME");
            description = getIntent().getStringExtra("com.cyroro.im.profile.extra.CHANNEL_DESCRIPTION");
        } else {
            Icepick.restoreInstanceState(this, savedInstanceState);
        }

        // The link row is shown and wired only here; for a channel reported as public,
        // publicLinkPrefix stays null, and startCheckAlias and save() skip the link through the
        // same check.
        if (channel != null && !PublicLinkUtil.isPublicChannel(channel)) {
            publicLinkLayout.setVisibility(View.VISIBLE);
            int orgId = channel.getOrganizationId();
            // Formatting with an empty alias yields the fixed part of the link, which the focus,
            // selection and save code strip or protect.
            publicLinkPrefix = String.format(getString(R.string.link_base_format), orgId, "");
            // Limit the input to the link prefix plus the allowed alias length
            int length = publicLinkPrefix.length() + linkInteractor.getMaxLinkLength() + 1;
            publicLinkView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
            publicLinkView.setText(String.format(getString(R.string.link_base_format), orgId, channel.getUsername()));
            publicLinkView
                    .setOnFocusChangeListener((v, hasFocus) -> onPublicLinkFocusChanged(orgId, v, hasFocus));
            publicLinkView
                    .setOnSelectionChangedListener((start, end) -> onPublicLinkSelectionChanged(start, end));
        }

    }

    /**
     * Done saves and Next moves focus to the description; returning true consumes every action,
     * including ones that do nothing here.
     */
    private boolean handleEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            save();
        } else if (actionId == EditorInfo.IME_ACTION_NEXT) {
            if (aboutView != null) {
                aboutView.requestFocus();
            }
        }

        return true;
    }

    /**
     * Rebuilds the text as prefix plus the current alias. For example, when the text is the bare
     * prefix, gaining focus restores the prefix while losing focus clears the field, so an empty
     * alias shows as an empty field; a nonempty alias is kept either way. The cursor is then put
     * at the end.
     */
    private void onPublicLinkFocusChanged(int orgId, View v, boolean hasFocus) {
        final String curUserName = publicLinkView.getText()
                .toString()
                .replace(publicLinkPrefix, "");

        final String curText = String.format(getString(R.string.link_base_format), orgId, curUserName);

        publicLinkView.setText(hasFocus || curUserName.length() > 0 ? curText : emptyText);
        publicLinkView.setSelection(publicLinkView.getText().length());
    }

    /**
     * Keeps the cursor out of the prefix while editing: an end before the prefix length moves to
     * just after the prefix, or to the text end when the text is shorter than the prefix, such as
     * position 0 in an empty field.
     */
    final void onPublicLinkSelectionChanged(int start, int end) {

        // Correct the pointer position when it before prefix.
        if (publicLinkView.isFocused() && end < publicLinkPrefix.length()) {
            if (publicLinkView.getText().length() >= publicLinkPrefix.length()) {
                publicLinkView.setSelection(publicLinkPrefix.length());
            } else {
                publicLinkView.setSelection(publicLinkView.getText().length());
            }
        }
    }

    private void startCheckAlias() {
        if (channel == null || PublicLinkUtil.isPublicChannel(channel)) {
            TPLog.debug(TAG, "[startCheckAlias] Not launch because channel is private");
            return;
        }

        // Cancelling first keeps at most one check stream running, since onResume calls this on
        // every resume.
        cancelAliasCheck();

        // Text edits and connectivity re-checks are merged; each emission marks the result as in
        // progress, only a value followed by 200 ms without a new emission is validated, and
        // results are shown on the main thread. An error goes to logAliasError and ends the stream
        // until the next onResume.
        aliasCheckSubscription = Observable.merge(RxLink.observeLinkText(publicLinkView, publicLinkPrefix), createAliasCheck())
                .doOnNext(this::onAliasTextChanged)
                .debounce(200L, TimeUnit.MILLISECONDS)
                .map(CharSequence::toString)
                .flatMap(this::checkAlias)
                .observeOn(uiScheduler)
                .subscribeOn(uiScheduler)
                .subscribe(this::showValidationResult, ChannelProfileEditActivity::logAliasError);
    }

    private void onAliasTextChanged(CharSequence charSequence) {
        validationResult = ValidationResult.ValidationInProgress;
    }

    private static void logAliasError(Throwable throwable) {
        TPLog.fail(TAG, "[startCheckAlias] %s", throwable.getMessage());
    }

    /**
     * Each connectivity emission, whatever its Boolean value, re-emits the current alias so it is
     * validated again, unless channel.isPublic() is true.
     */
    private Observable<String> createAliasCheck() {
        return networkManager.observeConnectivity().filter(this::isNotPrivateChannel).flatMap(this::publicLinkValue);
    }

    private Boolean isNotPrivateChannel(Boolean connected) {
        return !channel.isPublic();
    }

    private Observable publicLinkValue(Boolean connected) {
        return Observable
                .just(publicLinkView.getText().toString().replace(publicLinkPrefix, ""));
    }

    private void cancelAliasCheck() {
        if (aliasCheckSubscription != null) {
            aliasCheckSubscription.unsubscribe();
        }
    }

    /**
     * Validation receives the channel's organization id, the candidate alias and the channel's
     * current username.
     */
    private Observable<ValidationResult> checkAlias(String value) {
        return linkInteractor.validateLink(channel.getOrganizationId(), value, channel.getUsername());
    }

    /**
     * Zero and too-short lengths share the min-length message; ValidationOk and any other result
     * not listed clear the error.
     */
    private void showValidationResult(ValidationResult result) {
        this.validationResult = result;

        switch (result) {
            case ValidationZeroLength:
            case ValidationIncorrectMinLength:
                showMinLengthError();
                break;
            case ValidationIncorrectMaxLength:
                showMaxLengthError();
                break;
            case ValidationIllegalCharacters:
                showIllegalCharactersError();
                break;
            case ValidationOccupied:
                showOccupiedError();
                break;
            case ValidationNetworkError:
                showNetworkError();
                break;
            default:
                showNoError();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        Icepick.saveInstanceState(this, outState);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_profile_edit, menu);
        return true;
    }

    /**
     * Tapping anywhere on the row flips the switch.
     */
    @OnClick(R.id.layout_sing_messages_root)
    public void onSignMessagesClick(View view) {
        signSwitch.toggle();
    }

    /**
     * Done and the up arrow are consumed here; other items go to the default handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;

        switch (item.getItemId()) {
            case R.id.action_done:
                save();
                break;

            case android.R.id.home:
                onBackPressed();
                break;

            default:
                handled = super.onOptionsItemSelected(item);
                break;
        }

        return handled;
    }

    /**
     * An empty trimmed name only sets an error and nothing is sent. With the link row active, a
     * shown link error blocks the whole save, including name and description. The alias call runs
     * only when validationResult is ValidationOk, so a save during the 200 ms debounce or before
     * validation answers skips it but still sends name, description and signing. Each request is
     * subscribed without handlers, and the screen closes right away.
     */
    private void save() {
        String name = nameView.getText().toString().trim();
        String about = aboutView.getText().toString().trim();

        if (name.isEmpty()) {
            nameLayout.setError(getString(R.string.profile_edit_name_error));
        } else {
            if (!PublicLinkUtil.isPublicChannel(channel)) {
                if (publicLinkLayout.isErrorEnabled()) {
                    return;
                }

                if (validationResult == ValidationResult.ValidationOk) {
                    String curUserName = publicLinkView.getText()
                            .toString()
                            .replace(publicLinkPrefix, "");

                    linkInteractor.revokeInviteLink(channel, curUserName).subscribe();
                    TPLog.debug(TAG, "[onDone] updated alias channel");
                }
            }

            profileService.updateChannelInfo(channel, name, about).subscribe();
            profileService.setChannelOption(channel, signSwitch.isChecked()).subscribe();
            onBackPressed();
        }
    }

    /**
     * Reacts only when the deleted conversation is this channel; dismissing the dialog, including
     * through its OK button, returns to MainActivity with the stack cleared.
     */
    public void onConversationDeleted(ConversationDeletedEvent event) {
        if (PeerUtil.isSamePeer(event.getPeerRid(), channel)) {
            new AlertDialog.Builder(this)
                    .setMessage(getString(R.string.error_message_profile_foreigner_deleted_conversation, getString(R.string.conversation)))
                    .setNeutralButton(android.R.string.ok, null)
                    .show()
                    .setOnDismissListener(this::onDialogDismissed);
        }
    }

    private void onDialogDismissed(DialogInterface dialog) {
        MainActivity.startClearTop(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Dropping any old subscription first keeps a single bus listener.
        if (eventSubscription != null) {
            eventSubscription.unsubscribe();
        }

        eventSubscription = RxBus.getInstance().subscribe(ConversationDeletedEvent.class, this::onConversationDeleted);

        // Views are refilled from the state fields on each resume, so edits survive only because
        // onPause copies them back; the switch is reset from channel.isSigned() each time.
        nameView.setText(name);
        nameView.requestFocus();
        aboutView.setText(description);

        signSwitch.setChecked(channel.isSigned());

        startCheckAlias();
    }

    @Override
    protected void onPause() {
        super.onPause();

        if (eventSubscription != null) {
            eventSubscription.unsubscribe();
        }

        // Both streams stop while paused and restart in the next onResume.
        cancelAliasCheck();

        // Keeps the current texts in the state fields for the next onResume and for the saved
        // Bundle.
        name = nameView.getText().toString();
        description = aboutView.getText().toString();
    }

    @Override
    public void showNoError() {
        showPublicLinkError("");
    }

    @Override
    public void showIllegalCharactersError() {
        showPublicLinkError(getString(R.string.link_use_only_latin_alphabet));
    }

    @Override
    public void showMinLengthError() {
        showPublicLinkError(String.format(getString(R.string.link_too_short_format), linkInteractor.getMinLinkLength()));
    }

    @Override
    public void showMaxLengthError() {
        showPublicLinkError(String.format(getString(R.string.link_too_long_format), linkInteractor.getMaxLinkLength()));
    }

    @Override
    public void showOccupiedError() {
        showPublicLinkError(getString(R.string.link_occupied));
    }

    @Override
    public void showNetworkError() {
        showPublicLinkError(getString(R.string.link_network_error));
    }

    /**
     * An empty message disables the error, which is the flag save() checks through isErrorEnabled.
     */
    private void showPublicLinkError(String msg) {
        publicLinkLayout.setError(msg);
        publicLinkLayout.setErrorEnabled(msg.length() > 0);
    }
}
