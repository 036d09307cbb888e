/*
 * Hosts the main screen: a view pager of organization-scoped pages driven by a bottom navigation
 * bar, a pulsing call bar, and the dialogs the presenter asks for through the MainView callbacks.
 * Every entry first settles the active organization by writing any organization named in the
 * intent into MeStore and reading it back. It then checks that the user is signed in and has an
 * organization; if not, it hands off to the welcome or organization list screen and finishes. The
 * static starters build the intents whose action and extras onCreate and onNewIntent read. Sharing
 * mode lasts while the SHARE_DATA extra is on the current intent.
 */
package com.cyroro.im;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationAdapter;
import com.crashlytics.android.Crashlytics;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.hannesdorfmann.mosby.mvp.MvpActivity;
import com.hannesdorfmann.mosby.mvp.MvpFragment;
import com.cyroro.im.adapter.MainScreenViewPagerAdapter;
import com.cyroro.im.call.CallActivity;
import com.cyroro.im.chat.ChatActivity;
import com.cyroro.im.dialogs.OrganizationLeaveWhenYouAdminDialog;
import com.cyroro.im.dialogs.YesNoQuestionDialogFragment;
import com.cyroro.im.log.TPLog;
import com.cyroro.im.model.peer.Broadcast;
import com.cyroro.im.model.peer.Peer;
import com.cyroro.im.model.peer.User;
import com.cyroro.im.organizations.OrganizationsListActivity;
import com.cyroro.im.sdk.dao.MeStore;
import com.cyroro.im.shared.interfaces.BaseSharedData;
import com.cyroro.im.shared.interfaces.SharedDataHolder;
import com.cyroro.im.ui.KeyboardUtil;
import com.cyroro.im.util.GoogleAnalyticsTrackerUtils;
import com.cyroro.im.util.GoogleTimingMeasureUtils;
import com.cyroro.im.util.HockeyApp;
import com.cyroro.im.util.animation.InfiniteAlphaAnimator;

import icepick.Icepick;
import icepick.State;

import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;

public class MainActivity extends MvpActivity<MainView, MainPresenter>
        implements AHBottomNavigation.OnTabSelectedListener, BottomNavigationHolder, MainView, PermissionsProvider,
        SharedDataHolder {

    @BindView(R.id.main_view_pager)
    ViewPager viewPager;

    @BindView(R.id.bottom_navigation)
    AHBottomNavigation bottomNavigation;

    /**
     * Saved and restored by Icepick in onSaveInstanceState and onCreate.
     */
    @State int currentPage = 0;

    /**
     * -1 means no organization is chosen; isSessionReady treats that as not ready and sends the
     * user to the organization list.
     */
    private int currentOrganizationId = -1;

    private MainScreenViewPagerAdapter pagerAdapter;

    @Override
    public MainPresenter createPresenter() {
        return createMainPresenter();
    }

    /**
     * CLEAR_TOP removes activities stacked above an existing MainActivity. The organization
     * reaches it through the action and the ORG_RID extra, which getIntentOrganizationId reads.
     */
    public static void startWithOrganization(Context context, int organizationId) {
        final Intent intent = new Intent(context, MainActivity.class);
        intent.setAction("com.cyroro.im.action.OPEN_ORGANIZATION");
        intent.putExtra("com.cyroro.im.extra.ORG_RID", organizationId);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    public static void startWithShareData(Context context, ArrayList<BaseSharedData> data) {
        final Intent intent = new Intent(context, MainActivity.class);
        intent.setAction("com.cyroro.im.action.SHARE");
        intent.putExtra("com.cyroro.im.extra.SHARE_DATA", data);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    /**
     * Clears the whole task and starts MainActivity as its new root, so every screen above it is
     * dropped.
     */
    public static void startClearTop(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    /**
     * Built but not started. handleOpenConversation forwards the peer to the chat screen, and
     * getIntentOrganizationId takes the organization from the same peer.
     */
    public static Intent createConversationIntent(Context context, Peer peer) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.setAction("com.cyroro.im.action.OPEN_CONVERSATION");
        intent.putExtra("peer", peer);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }

    public static Intent createOrganizationIntent(Context context, int organizationId) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.setAction("com.cyroro.im.action.OPEN_ORGANIZATION");
        intent.putExtra("com.cyroro.im.extra.ORG_RID", organizationId);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }

    /**
     * Resets the task to the main screen first, so the chat opens on top of a fresh MainActivity.
     */
    public static void openConversation(Context context, Peer peer) {
        startClearTop(context);
        ChatActivity.start(context, peer);
    }

    public static void openBroadcast(Context context, Broadcast broadcast) {
        startClearTop(context);
        ChatActivity.start(context, broadcast);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // currentOrganizationId is not among the saved fields; initFromIntent rereads it from
            // MeStore every time.
            Icepick.restoreInstanceState(this, savedInstanceState);
        }
        initFromIntent(getIntent());
        // When the session isn't ready, another screen has already been started, so this instance
        // just finishes. Returning here skips setContentView, which is why onDestroy checks the
        // animator for null.
        if (!isSessionReady()) {
            finish();
            return;
        }

        // A conversation intent is forwarded to the chat screen before the brought-to-front check,
        // so the chat still opens when this instance finishes just below.
        handleOpenConversation(getIntent());

        // Finishes when the launch intent carries FLAG_ACTIVITY_BROUGHT_TO_FRONT.
        if (!isNotBroughtToFront()) {
            finish();
            return;
        }

        if (savedInstanceState != null) {
            // Fragments restored from saved state are told the current organization. This runs
            // before setContentView and uses the fragments already held by the fragment manager.
            if (currentOrganizationId != -1) {
                updateFragmentsOrganization();
            }
        }

        // Drops any subscriptions the presenter holds before the new requests made below.
        getPresenter().clearSubscriptions();

        // Read in onResume for screen and timing reports.
        tracker = GoogleAnalyticsTrackerUtils.getTracker(this);

        setContentView(R.layout.activity_main_container);
        // Views must be bound before the flash bar animator and pager setup below use them.
        ButterKnife.bind(this);

        checkPlayServices();

        // Pulses the call bar's alpha between 0.3 and 0.7; showChat starts it and showContacts
        // cancels it.
        flashBarAnimator = InfiniteAlphaAnimator.createPulseAnimator(flashBar, 0.3f, 0.7f);

        // Keeps two pages on each side of the current one alive, so switching tabs doesn't rebuild
        // them.
        viewPager.setOffscreenPageLimit(2);
        setupPager();
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Tells the newly shown page that it was selected, then hides any keyboard left
                // open by the previous page.
                MvpFragment fragment = pagerAdapter.getCurrentFragment();
                if (fragment instanceof SelectablePage) {
                    ((SelectablePage) fragment).onPageSelected();
                }
                KeyboardUtil.hideKeyboard(viewPager);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        bottomNavigation.setDefaultBackgroundResource(R.drawable.bottom_bar_background);
        bottomNavigation.setOnTabSelectedListener(this);
        bottomNavigation.setBehaviorTranslationEnabled(false);
        // Tabs come from the bottom menu resource, and onTabSelected uses the tab position
        // directly as the pager position.
        new AHBottomNavigationAdapter(this, R.menu.bottom_menu).setupWithBottomNavigation(bottomNavigation);

        getPresenter().requestTitle();
        // In sharing mode the bottom bar stays hidden until clear removes the shared data.
        if (getSharedData() != null) {
            bottomNavigation.setVisibility(View.GONE);
        }

        // Checks contacts and storage permissions on each creation; the contacts import itself
        // waits for onResume.
        MainActivityPermissionsDispatcher.requestPermissionsWithCheck(this);
    }

    @SuppressLint("RestrictedApi")
    private void updateFragmentsOrganization() {
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof SelectablePage) {
                ((SelectablePage) fragment).updateOrganization(currentOrganizationId);
            }
        }
    }

    private void setupPager() {
        // The adapter is built with the current organization; onNewIntent later switches it with
        // setTabMode.
        pagerAdapter = new MainScreenViewPagerAdapter(getSupportFragmentManager(), currentOrganizationId);
        viewPager.setAdapter(pagerAdapter);
        pagerAdapter.notifyDataSetChanged();
    }

    public MainPresenter createMainPresenter() {
        return new MainPresenter(this, AndroidSchedulers.mainThread());
    }

    private Tracker tracker;

    private ObjectAnimator flashBarAnimator;
    private boolean flashBarShown;

    @BindView(R.id.call_notification_bar)
    View flashBar;

    @BindView(R.id.call_notification_bar_duration)
    TextView flashBarDuration;

    private boolean isNotBroughtToFront() {
        return (getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) == 0;
    }

    /**
     * Has side effects: when it returns false it has already launched the welcome or organization
     * list screen, so callers only need to finish.
     */
    private boolean isSessionReady() {
        if (!MeStore.getInstance(this).isSignedIn()) {
            WelcomeActivity.start(this);
            return false;
        }

        if (currentOrganizationId == -1) {
            OrganizationsListActivity.start(this, true);
            return false;
        }

        return true;
    }

    /**
     * Only OPEN_CONVERSATION with a peer extra opens a chat, in a new task; any other action is
     * ignored.
     */
    private void handleOpenConversation(Intent intent) {
        String action = intent.getAction();
        if ("com.cyroro.im.action.OPEN_CONVERSATION".equals(action)) {
            Peer peer = intent.getParcelableExtra("peer");
            if (peer != null) {
                ChatActivity.startNewTask(this, peer);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        GoogleAnalyticsTrackerUtils.trackScreen(tracker, "Chats List Screen");
        GoogleTimingMeasureUtils.stopTiming("Login", "Full Login", tracker);
        HockeyApp.init(getApplication());
        getPresenter().requestUserSelf();
        // Contacts are imported on every resume once WRITE_CONTACTS is granted, so a grant given
        // through the request in onCreate takes effect on the next resume.
        if (hasRequiredPermissions()) {
            getPresenter().importContacts();
        }
    }

    void onPermissionsGranted() {
        TPLog.debug("MainView", "Permissions granted.");
    }

    void onPermissionDenied() {
        // The message is chosen from the contacts check alone: with WRITE_CONTACTS granted, the
        // denial is treated as a storage denial; otherwise the contacts message is shown.
        if (hasRequiredPermissions()) {
            Toast.makeText(this, R.string.dialog_no_write_permission, Toast.LENGTH_LONG).show();
        }else{
            Toast.makeText(this, R.string.dialog_no_contacts_permission, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public boolean hasRequiredPermissions() {
        boolean hasRequiredPermission = true;
        try {
            int status = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_CONTACTS);
            hasRequiredPermission = (PackageManager.PERMISSION_GRANTED == status);
        } catch (Throwable exception) {
            TPLog.reportException(new IllegalArgumentException(String.format(
                            "[isContactsPermissionGranted] Can't check self permission %s: ", exception.getMessage())));
            hasRequiredPermission = false;
        }
        return hasRequiredPermission;
    }

    @OnClick(R.id.call_notification_bar)
    public void onFlashBarClick(View view) {
        CallActivity.start(this);
    }

    @Override
    public void showChat(long startDelay) {
        // The flag keeps repeated calls from restarting the pulse. Alpha starts at 0 so the bar
        // fades in after startDelay.
        if (!flashBarShown) {
            flashBarShown = true;
            flashBar.setVisibility(View.VISIBLE);
            flashBar.setAlpha(0f);
            flashBarAnimator.setStartDelay(startDelay);
            flashBarAnimator.start();
        }
    }

    @Override
    public void showContacts() {
        if (flashBarShown) {
            flashBarShown = false;
            flashBarAnimator.cancel();
            flashBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void setButtonsEnabled(boolean connecting, boolean syncing) {
        TPLog.verbose("MainView", "[showTitle] updating: %s, connected: %s", connecting, syncing);

        // Only the current page is updated, and only if it implements ToolbarHolder.
        MainScreenViewPagerAdapter adapter = (MainScreenViewPagerAdapter) viewPager.getAdapter();
        if (adapter != null) {
            MvpFragment fragment = adapter.getCurrentFragment();
            if (fragment instanceof ToolbarHolder) {
                // Sharing mode overrides the connection state. Otherwise connecting gives
                // UPDATING; for example, connecting false and syncing false gives CONNECTING, and
                // connecting false and syncing true gives NORMAL.
                if (getSharedData() != null) {
                    ((ToolbarHolder) fragment).setStatus(Status.SHARING);
                    ((ToolbarHolder) fragment).showSharingState();
                } else {
                    ((ToolbarHolder) fragment).resetToolbarState();
                    if (connecting) {
                        ((ToolbarHolder) fragment).setStatus(Status.UPDATING);
                    } else if (!syncing) {
                        ((ToolbarHolder) fragment).setStatus(Status.CONNECTING);
                    } else {
                        ((ToolbarHolder) fragment).setStatus(Status.NORMAL);
                    }
                }
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // An organization named by the intent is stored before the session check. For example,
        // with current 5 and an intent naming 7: MeStore gets 7, needsToUpdate is true, the field
        // is reread as 7, and the presenter and pager switch to it. An intent naming 5, or none at
        // all, changes nothing.
        Integer organizationId = getIntentOrganizationId(intent);
        if (organizationId != null) {
            MeStore.getInstance(this).setLastActiveOrganization(organizationId);
        }

        boolean needsToUpdate =
                (organizationId != null && currentOrganizationId != organizationId);
        if (needsToUpdate) {
            currentOrganizationId = MeStore.getInstance(this).getLastActiveOrganization();
            getPresenter().setOrganizationRid(organizationId);
        }

        // When this fails, the new intent is not kept, because setIntent comes after it.
        if (!isSessionReady()) {
            finish();
            return;
        }

        // From here on, getSharedData and the other intent reads see this intent's extras.
        setIntent(intent);

        handleOpenConversation(intent);

        getPresenter().requestTitle();

        supportInvalidateOptionsMenu();

        // The pager refresh runs last, after the title and menu requests.
        if (needsToUpdate) {
            pagerAdapter.setTabMode(currentOrganizationId);
            pagerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * A user-resolvable problem shows the platform's dialog with request code 9000 and keeps the
     * activity open; any other failure finishes it.
     */
    private void checkPlayServices() {
        GoogleApiAvailability apiAvailability = GoogleApiAvailability.getInstance();
        int resultCode = apiAvailability.isGooglePlayServicesAvailable(this);
        if (resultCode != ConnectionResult.SUCCESS) {
            if (apiAvailability.isUserResolvableError(resultCode)) {
                apiAvailability.getErrorDialog(this, resultCode, 9000).show();
            } else {
                Log.i("MainView", "This device is not supported.");
                finish();
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Icepick.saveInstanceState(this, outState);
    }

    @Override
    protected void onDestroy() {
        // The animator is null when onCreate returned early. Cancelling stops the infinite pulse
        // once the activity is gone.
        if (flashBarAnimator != null) {
            flashBarAnimator.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        MainActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    public void onBackPressed() {
        // The current page gets the first chance at back; the default behaviour runs only when the
        // page returns false or doesn't implement the listener.
        Fragment fragment = getCurrentFragment();

        if (fragment instanceof OnBackPressedListener) {
            if (!((OnBackPressedListener) fragment).handleBackPressed()) {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public ArrayList<BaseSharedData> getSharedData() {
        // Non-null only while the current intent carries SHARE_DATA; several methods use this as
        // the sharing-mode test.
        return getIntent().getParcelableArrayListExtra("com.cyroro.im.extra.SHARE_DATA");
    }

    @Override
    public void clear() {
        // Removing the extra ends sharing mode. The trimmed extras are written back so
        // getSharedData returns null, and then the title and bottom bar return to normal.
        Intent intent = getIntent();
        if (intent != null) {
            Bundle data = intent.getExtras();
            data.remove("com.cyroro.im.extra.SHARE_DATA");
            intent.replaceExtras(data);
            getPresenter().requestTitle();
            bottomNavigation.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showSearch() {
        // Shows the logout error dialog; its confirm action calls setAuthEnabled(true) on the
        // presenter.
        new LogoutErrorDialog().show(getSupportFragmentManager(), "logout_dialog");
    }

    @Override
    public void setLoading(boolean loading) {
        // Opens the organization list with the flag, and finishes this screen only when the flag
        // is true.
        OrganizationsListActivity.start(this, loading);
        if (loading) {
            finish();
        }
    }

    @Override
    public void showUser(User user) {
        // Tags crash reports with the user's username, id, organization, name and phone. A null
        // user leaves them unchanged.
        if (user != null) {
            Crashlytics.setUserName(user.getUsername());
            Crashlytics.setUserIdentifier(String.valueOf(user.getRid()));
            Crashlytics.setInt("org", user.getOrganizationId());
            Crashlytics.setString("name", user.getName());
            Crashlytics.setString("phone", user.getPhone());
        }
    }

    @Override
    public void hideSearch() {
        new OrganizationLeaveWhenYouAdminDialog().show(
                getSupportFragmentManager(), "leave_org_when_you_admin");
    }

    @Override
    public void showEmptyState() {
        new OrganizationLeaveGroupNotEmptyErrorDialog().show(
                getSupportFragmentManager(), "leave_org_group_not_empty_dialog");
    }

    @Override
    public void hideEmptyState() {
        new OrganizationLeaveChannelNotEmptyErrorDialog().show(
                getSupportFragmentManager(), "leave_org_channel_not_empty_dialog");
    }

    @Override
    public boolean onTabSelected(int position, boolean wasSelected) {
        // Reselecting the current tab does nothing. Otherwise the pager jumps without animation,
        // and the title is requested for the new page.
        if (!wasSelected) {
            viewPager.setCurrentItem(position, false);
            getPresenter().requestTitle();
        }
        return true;
    }

    /**
     * Any organization named by the intent is written to MeStore first, so the field and the
     * presenter both end up with MeStore's last active organization.
     */
    private void initFromIntent(Intent intent) {
        applyOrganizationFromIntent(intent);
        currentOrganizationId = MeStore.getInstance(this).getLastActiveOrganization();
        getPresenter().setOrganizationRid(currentOrganizationId);
    }

    private void applyOrganizationFromIntent(Intent intent) {
        Integer organizationId = getIntentOrganizationId(intent);
        if (organizationId != null) {
            MeStore.getInstance(this).setLastActiveOrganization(organizationId);
        }
    }

    /**
     * Returns null when there is no action, an unrelated action, a missing ORG_RID (read as -1) or
     * a missing peer. For example, OPEN_ORGANIZATION with ORG_RID 7 returns 7.
     */
    private Integer getIntentOrganizationId(Intent intent) {
        if (intent != null && intent.getAction() != null) {
            switch (intent.getAction()) {
                case "com.cyroro.im.action.OPEN_ORGANIZATION":
                    int organizationId = intent.getIntExtra("com.cyroro.im.extra.ORG_RID", -1);
                    if (organizationId != -1) {
                        return organizationId;
                    }
                    break;
                case "com.cyroro.im.action.OPEN_CONVERSATION":
                    Peer peer = intent.getParcelableExtra("peer");
                    if (peer != null) {
                        return peer.getOrganizationId();
                    }
                    break;
            }
        }
        return null;
    }

    public Fragment getCurrentFragment() {
        // Null until setupPager has run in onCreate.
        return (pagerAdapter == null) ? null : pagerAdapter.getCurrentFragment();
    }

    @Override
    public void showBottomNavigation() {
        bottomNavigation.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideBottomNavigation() {
        bottomNavigation.setVisibility(View.GONE);
    }

    public enum Status {
        SYNCING, UPDATING, CONNECTING, SHARING, NORMAL
    }

    /**
     * Pages implementing this are told about organization changes after a restore, and are told
     * when they become the visible pager page.
     */
    public interface SelectablePage {
        void updateOrganization(int orgRid);

        void onPageSelected();

        int getPageId();
    }

    /**
     * The current page, if it implements this, shows the status that setButtonsEnabled sets.
     */
    public interface ToolbarHolder {
        void setStatus(Status status);

        void showSharingState();

        void resetToolbarState();
    }

    public interface OnBackPressedListener {
        boolean handleBackPressed();
    }

    public static class LogoutErrorDialog extends YesNoQuestionDialogFragment {

        @Override
        protected String getTitle() {
            return getString(R.string.unable_to_logout);
        }

        @Override
        protected String getMessage() {
            return getString(R.string.you_are_admin);
        }

        @Override
        protected void onConfirm() {
            ((MainActivity) getActivity()).getPresenter().setAuthEnabled(true);
        }
    }

    /**
     * Shared title and confirm action for the two leave-organization errors; the subclasses supply
     * only the message.
     */
    public static abstract class OrganizationLeaveErrorDialog extends YesNoQuestionDialogFragment {
        @Override
        protected String getTitle() {
            return getString(R.string.unable_to_leave);
        }

        @Override
        protected void onConfirm() {
            ((MainActivity) getActivity()).getPresenter().setOrganizationAuthEnabled(true);
        }
    }

    public static class OrganizationLeaveGroupNotEmptyErrorDialog extends
            OrganizationLeaveErrorDialog {
        @Override
        protected String getMessage() {
            return getString(R.string.group_not_empty_question);
        }
    }

    public static class OrganizationLeaveChannelNotEmptyErrorDialog extends
            OrganizationLeaveErrorDialog {
        @Override
        protected String getMessage() {
            return getString(R.string.channel_not_empty_question);
        }
    }
}
