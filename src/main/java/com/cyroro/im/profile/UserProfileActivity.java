/*
 * Shows one user's profile: a header with name, last-seen text, avatar and a chat button, a list
 * whose content view holds phone, username, notification status, shared media and detail rows, and
 * a menu for block and contact actions. The User arrives as an intent extra and survives
 * recreation through Icepick. A UserProfilePresenter built from that user reloads data on each
 * resume and pushes it back through showUser, showUserInfo and showNotifySettings, which refresh
 * the header and the content rows. The list adapter calls back into createView and
 * onProvideContent to build and fill that content. Dialogs opened here share one field, so each
 * new one replaces the old.
 */
package com.cyroro.im.profile;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.cyroro.im.ImageActivity;
import com.cyroro.im.chat.ChatActivity;
import com.cyroro.im.chat.NotificationsActivity;
import com.cyroro.im.log.TPLog;
import com.cyroro.im.model.peer.User;
import com.cyroro.im.model.peer.UserInfo;
import com.cyroro.im.model.settings.NotifyMode;
import com.cyroro.im.model.settings.NotifyModeDisabled;
import com.cyroro.im.model.settings.NotifyModeEnabled;
import com.cyroro.im.model.settings.NotifyModeMuted;
import com.cyroro.im.model.settings.NotifySettings;
import com.cyroro.im.navigation.NavigationMvpActivity;
import com.cyroro.im.sdk.dao.util.UserUtil;
import com.cyroro.im.sdk.util.PhoneUtil;
import com.cyroro.im.sharedmedia.SharedMediaActivity;
import com.cyroro.im.ui.SingleRecyclerViewAdapter;
import com.cyroro.im.util.ColorUtil;
import com.cyroro.im.util.TimeUtils;

import icepick.Icepick;
import icepick.State;

import java.util.Date;

import ly.img.android.R;

import rx.android.schedulers.AndroidSchedulers;

public class UserProfileActivity extends NavigationMvpActivity implements Callback,
        UserProfileView, SingleRecyclerViewAdapter.AdapterDataProvider {

    /**
     * Extra key that start writes and onCreate reads on first launch; both must use this same
     * constant.
     */
    private static final String KEY_USER
            = "com.cyroro.im.profile.extra.USER";
    /**
     * Last settings passed to showNotifySettings, kept so createView can apply them to a newly
     * inflated status view; null until the presenter delivers them.
     */
    private NotifySettings mNotifySettings;

    /**
     * Set in createView; null before then, which is why showNotifySettings checks it.
     */
    private TextView mNotifyStatusView;

    /**
     * Set only when onCreate gets a user; stays null if the activity finishes early, hence the
     * check in onDestroy.
     */
    private Unbinder unbinder;
    /**
     * Launch helper: the user travels as a parcelable extra under KEY_USER.
     */
    public static void start(Context context, User user) {
        Intent intent = new Intent(context, UserProfileActivity.class);
        intent.putExtra(KEY_USER, user);
        context.startActivity(intent);
    }

    /**
     * The casts to UserProfilePresenter in the menu and resume handlers rely on this returning
     * providePresenter's result.
     */
    @Override
    public MvpPresenter createPresenter() {
        return providePresenter();
    }

    /**
     * Saved and restored by the Icepick injector; replaced by showUser when the presenter delivers
     * a fresh copy.
     */
    @State
    User user;
    @BindView(R.id.avatar)
    ImageView avatarView;
    @BindView(R.id.fab)
    FloatingActionButton fab;
    @BindView(R.id.title)
    TextView titleView;
    @BindView(R.id.subtitle)
    TextView subtitleView;

    private SingleRecyclerViewAdapter adapter;

    private AlertDialog dialog;
    /**
     * Extra profile details from the presenter; null until showUserInfo runs, and then
     * fillUserInfo leaves the detail texts as inflated.
     */
    private UserInfo userInfo;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        // On first launch the user comes from the intent; on recreation the saved copy wins, so
        // updates received through showUser are kept. The field must be set before the presenter
        // is created, since providePresenter hands it over.
        if (savedInstanceState == null) {
            user = getIntent().getParcelableExtra(KEY_USER);
        } else {
            Icepick.restoreInstanceState(this, savedInstanceState);
        }
        super.onCreate(savedInstanceState);
        // Without a user there is nothing to show, so the screen closes before any layout or
        // bindings exist.
        if (user == null) {
            finish();
        } else {
            setContentView(R.layout.activity_user_profile);
            // Binds the header views; the returned Unbinder is released in onDestroy.
            unbinder = ButterKnife.bind(this);
            setTitle(null);

            adapter = new SingleRecyclerViewAdapter(this);

            RecyclerView view = (RecyclerView) findViewById(R.id.recycler_view);
            view.setLayoutManager(new LinearLayoutManager(this));
            view.setAdapter(adapter);

            setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
            if (getSupportActionBar() != null) {
                getSupportActionBar().setHomeButtonEnabled(false);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            }

            new MemberTitlePresenter(this);
            fab.setOnClickListener(this::openChat);
            avatarView.setOnClickListener(this::openPhoto);

            // A solid color derived from the user fills the avatar until Picasso delivers an
            // image, and stays if there is no small photo.
            ColorDrawable placeholder = new ColorDrawable(ColorUtil.colorForPeer(user));
            avatarView.setImageDrawable(placeholder);
            if (user.getSmallPhotoUri() != null) {
                // Passing this as the callback lets onSuccess or onError follow up with the big
                // photo.
                Picasso.with(this)
                        .load(user.getSmallPhotoUri())
                        .placeholder(avatarView.getDrawable())
                        .into(avatarView, this);
            }
        }
    }

    final void openChat(final View view) {
        ChatActivity.startNewTask(view.getContext(), user);
    }

    /**
     * Prefers the big photo and falls back to the small one; with neither, the tap does nothing.
     */
    private void openPhoto(final View view) {
        if (this.user != null) {
            String photoUri = user.getBigPhotoUri() != null
                    ? user.getBigPhotoUri()
                    : user.getSmallPhotoUri();
            if (photoUri != null) {
                ImageActivity.startFromString(this,
                        avatarView,
                        photoUri);
            }
        }
    }

    /**
     * Builds the content view for the list adapter, wires its rows, and applies any cached
     * notification settings and user info.
     */
    @Override
    public View createView(final ViewGroup parent) {
        View view = getLayoutInflater().inflate(
                R.layout.layout_user_profile, parent, false);

        TextView textView = (TextView) view.findViewById(R.id.phone);

        View phoneView = view.findViewById(R.id.phone_layout);
        phoneView.setOnClickListener(v -> dialPhone(textView, v));
        // The row reacts to taps only when there is a phone number to dial; users with a negative
        // rid do not get the row at all.
        phoneView.setClickable(user.getPhone() != null && !user.getPhone().isEmpty());
        phoneView.setVisibility(user.getRid() < 0 ? View.GONE : View.VISIBLE);

        // Notification row opens this user's notification settings screen.
        View notificationView = view.findViewById(2131821017);
        notificationView.setOnClickListener(new NotificationsOnClickListener());
        notificationView.setVisibility(View.VISIBLE);

        View sharedMediaView = view.findViewById(2131821019);
        sharedMediaView.setOnClickListener(new SharedMediaOnClickListener());
        ((TextView) view.findViewById(R.id.textChangable)).setText(null);

        // Kept so later showNotifySettings calls can update the summary text in place.
        mNotifyStatusView = (TextView) view.findViewById(R.id.textSummary);

        // Reapplies settings that may have arrived before this view existed; a null value shows
        // the not-muted state.
        showNotifySettings(mNotifySettings);
        fillUserInfo(view);

        return view;
    }

    /**
     * Dials the text currently shown in the phone view behind a tel: prefix, so the number is
     * dialed as formatted for display.
     */
    private void dialPhone(final TextView textView, final View v) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + textView.getText()));
        startActivity(intent);
    }

    /**
     * Called from createPresenter; the presenter works from the current user and delivers results
     * on the Android main thread.
     */
    public UserProfilePresenter providePresenter() {
        return new UserProfilePresenter(user, AndroidSchedulers.mainThread());
    }

    /**
     * Fills the content view: the phone is shown in international format, or a placeholder string
     * when it is null or empty; the username falls back to its own placeholder when formatUsername
     * gives an empty string.
     */
    @Override
    public void onProvideContent(final View layout) {
        TextView phoneView = (TextView) layout.findViewById(R.id.phone);
        TextView usernameView = (TextView) layout.findViewById(R.id.username);

        phoneView.setText(user.getPhone() != null && !user.getPhone().isEmpty()
                ? PhoneUtil.formatInternational(user.getPhone())
                : getString(R.string.phone_missing));
        String user_name = UserUtil.formatUsername(user);
        if (!user_name.isEmpty()) {
            usernameView.setText(user_name);
        } else {
            usernameView.setText(getString(R.string.username_missing));
        }

        fillUserInfo(layout);
    }

    @Override
    protected void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        // Writes user into the bundle after the superclass has saved its own state.
        Icepick.saveInstanceState(this, outState);
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        getMenuInflater().inflate(R.menu.menu_profile, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(final Menu menu) {
        // Add and remove contact are shown one at a time, switched on the blocked flag: not
        // blocked shows add, blocked shows remove. Save belongs to the group edit screen, which
        // shares this menu.
        menu.findItem(R.id.action_save).setVisible(false);
        // With no user neither contact action can apply, so both are hidden.
        if (user == null) {
            menu.findItem(R.id.action_add_contact).setVisible(false);
            menu.findItem(R.id.action_remove_contact).setVisible(false);
        } else {
            final boolean isBlocked = user.isBlocked();
            menu.findItem(R.id.action_add_contact).setVisible(
                    !isBlocked);
            menu.findItem(R.id.action_remove_contact).setVisible(
                    isBlocked);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // Block and contact actions are handed to the presenter; any other item falls through to
        // the superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                // This ID represents the Home or Up button.
                finish();
                return true;
            case R.id.action_block:
                ((UserProfilePresenter) getPresenter()).blockUser();
                return true;
            case R.id.action_add_contact:
                ((UserProfilePresenter) getPresenter()).addContact();
                return true;
            case R.id.action_remove_contact:
                ((UserProfilePresenter) getPresenter()).removeContact();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onResume() {
        // Each time the screen returns to the foreground the presenter reloads the user and
        // notification settings, so the header and status text reflect current data.
        super.onResume();
        ((UserProfilePresenter) getPresenter()).loadUser();
        ((UserProfilePresenter) getPresenter()).loadUser();
        ((UserProfilePresenter) getPresenter()).loadNotifySettings();
    }

    @Override
    public void showNotifySettings(final NotifySettings notifySettings) {
        // Cached so createView can reapply it when the content view is rebuilt.
        mNotifySettings = notifySettings;

        // Mode mapping: disabled means muted with no end date, enabled means not muted, and muted
        // uses its own flag with an end date only when actually muted. A null setting or any other
        // mode leaves both at not muted and no date.
        boolean mutedEnabled = false;
        Date mutedUntil = null;

        if (notifySettings != null) {
            NotifyMode notifyMode = notifySettings.getMode();
            if (notifyMode instanceof NotifyModeDisabled) {
                mutedEnabled = true;
            } else if (notifyMode instanceof NotifyModeEnabled) {
                mutedEnabled = false;
            } else if (notifyMode instanceof NotifyModeMuted) {
                NotifyModeMuted muted = (NotifyModeMuted) notifyMode;
                mutedEnabled = muted.isMuted();
                if (mutedEnabled) {
                    mutedUntil = muted.getMuteUntil();
                }
            }
        }

        // Settings can arrive before createView has run; the cached copy is applied there instead.
        if (mNotifyStatusView != null) {
            CharSequence value = TimeUtils
                    .formatTimestamp(mNotifyStatusView.getContext(),
                            mutedEnabled, mutedUntil);
            mNotifyStatusView.setText(value);
        }
    }

    @Override
    public void showUser(final User user) {
        // Replaces the stored user so later saves, menus and click handlers use the fresh copy.
        this.user = user;
        bindUser(user);
    }

    @Override
    public void showUserInfo(final UserInfo userInfo) {
        this.userInfo = userInfo;
        // Asks the adapter to rebind so the detail rows pick up the new info.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void hideProgress() {
        dismissDialog();
        dialog = new AlertDialog.Builder(this)
                .setMessage(getString(R.string.user_deleted))
                .setNeutralButton(android.R.string.ok, null)
                .show();
        dialog.setOnDismissListener(this::onDialogDismissed);
    }

    private void onDialogDismissed(final DialogInterface dialogInterface) {
        finish();
    }

    @Override
    public void showNetworkError() {
        // Unlike hideProgress, dismissing this dialog leaves the screen open.
        dismissDialog();
        dialog = new AlertDialog.Builder(this)
                .setTitle(R.string.app_name)
                .setMessage(R.string.no_internet_connection)
                .setNeutralButton(android.R.string.ok, null)
                .show();
    }

    /**
     * Header refresh: the title falls back to a fixed No name text for a null or empty name. The
     * avatar tries the small photo with the callback that chains the big one, then the big photo
     * alone, and otherwise paints the background with a color from the rid.
     */
    private void bindUser(final User user) {
        if (user != null) {
            String name = user.getName() == null || user.getName().length() <= 0
                    ? "No name" : user.getName();
            titleView.setText(name);
            subtitleView.setText(UserUtil.getLastSeenText(this, user));
            fab.show();
            if (user.getSmallPhotoUri() != null) {
                Picasso.with(this)
                        .load(user.getSmallPhotoUri())
                        .placeholder(avatarView.getDrawable())
                        .into(avatarView, this);
            } else if (user.getBigPhotoUri() != null) {
                Picasso.with(this)
                        .load(user.getBigPhotoUri())
                        .placeholder(avatarView.getDrawable())
                        .into(avatarView);
            } else {
                avatarView.setBackgroundColor(ColorUtil.colorForId(user.getRid()));
            }
        }
    }

    // The small photo has been loaded; replace it with the big one.
    @Override
    public void onSuccess() {
        // avatarView is null after unbind, so a callback arriving after onDestroy does nothing.
        if (this.avatarView != null && this.user.getBigPhotoUri() != null) {
            Picasso.with(this)
                    .load(this.user.getBigPhotoUri())
                    .placeholder(avatarView.getDrawable())
                    .into(avatarView);
        }
    }

    @Override
    public void onError() {
        // If the small photo fails to load, the big photo is tried directly in its place.
        if (this.avatarView != null && this.user.getBigPhotoUri() != null) {
            Picasso.with(this)
                    .load(this.user.getBigPhotoUri())
                    .placeholder(avatarView.getDrawable())
                    .into(avatarView);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes any open dialog so it does not outlive the activity; unbinder is null when
        // onCreate finished early.
        dismissDialog();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * Each detail row is visible only when its text view holds non-empty text, so while userInfo
     * is null the rows follow whatever text the layout was inflated with. Listeners are set on
     * every call, replacing earlier ones.
     */
    private void fillUserInfo(final View view) {
        final TextView mCountryView = (TextView) view.findViewById(R.id.country);
        final TextView mEmailView = (TextView) view.findViewById(R.id.email);
        final TextView mJobTitleView = (TextView) view.findViewById(R.id.job_title);
        final TextView mOrganizationView = (TextView) view.findViewById(R.id.organization);
        final TextView mAboutView = (TextView) view.findViewById(R.id.about);

        if (userInfo != null) {
            mCountryView.setText(userInfo.getCountry());
            mEmailView.setText(userInfo.getEmail());
            mJobTitleView.setText(userInfo.getTitle());
            mOrganizationView.setText(userInfo.getOrganization());
            mAboutView.setText(userInfo.getAbout());
        }

        View countryLayout = view.findViewById(R.id.country_layout);
        countryLayout.setVisibility(
                mCountryView.getText().length() > 0 ? View.VISIBLE : View.GONE);
        View emailLayout = view.findViewById(R.id.email_layout);
        emailLayout.setVisibility(
                mEmailView.getText().length() > 0 ? View.VISIBLE : View.GONE);
        emailLayout.setOnClickListener(new SendEmailOnClickListener());
        emailLayout.setOnLongClickListener(new CopyEmailOnLongClickListener());

        view.findViewById(R.id.job_title_layout).setVisibility(
                mJobTitleView.getText().length() > 0 ? View.VISIBLE : View.GONE);
        view.findViewById(R.id.organization_layout).setVisibility(
                mOrganizationView.getText().length() > 0 ? View.VISIBLE : View.GONE);
        View aboutLayout = view.findViewById(R.id.about_layout);
        aboutLayout.setVisibility(
                mAboutView.getText().length() > 0 ? View.VISIBLE : View.GONE);
        aboutLayout.setOnClickListener(new ShowAboutDlgOnClickListener());
    }

    /**
     * Only one dialog is tracked at a time; every dialog opened here first calls this, so the
     * previous one is closed and the field never points at a stale window.
     */
    private void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
            TPLog.debug("UserProfileView", "Dismiss dialog");
        }
    }

    /**
     * Shows the full about text in a dialog, only when info is loaded and the text is non-empty.
     */
    private class ShowAboutDlgOnClickListener implements View.OnClickListener {

        @Override
        public void onClick(final View v) {
            if (UserProfileActivity.this.userInfo != null &&
                    !UserProfileActivity.this.userInfo.getAbout().isEmpty()) {
                dismissDialog();
                dialog = new AlertDialog.Builder(v.getContext())
                        .setTitle(R.string.about)
                        .setMessage(UserProfileActivity.this.userInfo.getAbout())
                        .setPositiveButton(android.R.string.ok, null)
                        .show();
            }
        }
    }

    /**
     * Copies the email to the clipboard and confirms with a toast; platforms before Honeycomb only
     * have the text-based clipboard API. Returns true even with no email, so the long press is
     * always consumed and no click follows it.
     */
    private class CopyEmailOnLongClickListener implements View.OnLongClickListener {

        @Override
        public boolean onLongClick(final View v) {
            if (userInfo != null && !userInfo.getEmail().isEmpty()) {
                String email = UserProfileActivity.this.userInfo.getEmail();
                if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.HONEYCOMB) {
                    android.text.ClipboardManager clipboard = (android.text.ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    clipboard.setText(email);
                } else {
                    android.content.ClipboardManager clipboard = (android.content.ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    android.content.ClipData clip = android.content.ClipData.newPlainText(getString(R.string.clipboard_data_email_copied), email);
                    clipboard.setPrimaryClip(clip);
                }
                Toast.makeText(getApplicationContext(), getString(R.string.email_copied), Toast.LENGTH_SHORT).show();
            }
            return true;
        }
    }

    /**
     * Asks for confirmation before leaving the app; OK calls sendEmail, and the neutral button
     * just closes the dialog.
     */
    class SendEmailOnClickListener implements View.OnClickListener {
        @Override
        public void onClick(final View v) {
            if (userInfo != null && !userInfo.getEmail().isEmpty()) {
                dismissDialog();
                dialog = new AlertDialog.Builder(v.getContext())
                        .setTitle(R.string.email)
                        .setMessage(R.string.question_send_email)
                        .setPositiveButton(android.R.string.ok, this::sendEmail)
                        .setNeutralButton(android.R.string.no, null)
                        .show();
            }
        }

        /**
         * Builds a mailto intent for the loaded email and wraps it in a chooser so the user picks
         * the mail app.
         */
        final void sendEmail(DialogInterface dialog, int which) {
            Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + userInfo.getEmail()));
            startActivity(Intent.createChooser(intent, "Send mail..."));
        }
    }

    /**
     * Opens notification settings for this user; ignored when no user is set.
     */
    private class NotificationsOnClickListener implements
            View.OnClickListener {

        @Override
        public void onClick(final View chatDialogsView) {
            if (UserProfileActivity.this.user != null) {
                NotificationsActivity.start(chatDialogsView.getContext(), UserProfileActivity.this.user);
            }
        }
    }

    /**
     * Opens the shared media screen for this user; ignored when no user is set.
     */
    private class SharedMediaOnClickListener implements View.OnClickListener {
        @Override
        public void onClick(final View view) {
            if (UserProfileActivity.this.user != null) {
                SharedMediaActivity.start(UserProfileActivity.this, user);
            }
        }
    }
}
