package com.cyroro.im.settings;

import static com.cyroro.im.SignedInUser.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.preference.PreferenceFragmentCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.cyroro.im.MainActivity;
import com.cyroro.im.R;
import com.cyroro.im.SignedInUser;
import com.cyroro.im.chat.OtherClient;
import com.cyroro.im.log.TimberLog;
import com.cyroro.im.profile.ProfileActivity;
import com.cyroro.im.java.tl.api.models.TLNotifySettingStateDisabled;
import com.cyroro.im.java.tl.api.models.TLInputUserSelf;
import com.cyroro.im.java.tl.api.models.TLUserFull;
import com.cyroro.im.java.tl.api.models.TLUserInfoImpl;
import com.cyroro.im.java.tl.api.models.TLUserSelf;
import com.cyroro.im.java.tl.api.models.account.TLGetNotifySettingsResponse;
import com.cyroro.im.java.tl.api.requests.account.TLGetCurrentAccount;
import com.cyroro.im.java.tl.api.requests.account.TLGetNotifySettings;
import com.cyroro.im.java.tl.api.requests.search.TLSearchUsers;
import com.cyroro.im.java.tl.api.requests.users.TLGetBlocked;
import com.cyroro.im.java.tl.api.requests.users.TLGetFullUser;
import com.cyroro.im.sdk.SdkManager;
import com.cyroro.im.settings.blocked.SelectUserFragment;
import com.cyroro.im.settings.privacy.SettingsPrivacyMessage;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import stubserver.LocalServer;

/**
 * The settings jobs from the start, as a new user goes through them against the server in this
 * JVM. A second session of the same account (a plain protocol client) reads what the server kept,
 * as the app would load it after a restart, and is then listed and terminated.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsJourneyTest {
    private static final String PHONE = "15550002222";
    private static final int ORG = 1;

    @BeforeClass
    public static void server() throws Exception {
        LocalServer.start();
    }

    @Test
    public void newUserGoesThroughEverySettingsScreen() throws Exception {
        launch(null); // the launcher sends a signed-out user to the welcome screen
        SignedInUser.signUp(PHONE, "Ann", ORG);
        OtherClient bob = new OtherClient(ORG, "15550003333", "Bobby");
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                MainActivity.createOrganizationIntent(RuntimeEnvironment.getApplication(), ORG)).setup().get();
        main.onTabSelected(2, false);
        SettingsFragment settings = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof SettingsFragment) settings = (SettingsFragment) f;
        }
        RecyclerView page = settings.getView().findViewById(android.R.id.list);

        // Name: an empty one gets the screen's own error and can't be saved; a real one is sent.
        settings.toolbar.getMenu().performIdentifierAction(R.id.action_edit, 0);
        AppCompatActivity edit = launch(main);
        TextInputLayout firstName = edit.findViewById(R.id.firstNameLayout);
        // A field's check is kept on the screen's thread, where Done reads it: until that thread
        // runs, Done still reads the name shown.
        SettingsEditPresenter editing = ((SettingsEditActivity) edit).getPresenter();
        await("name shown", () -> "Ann".equals(firstName.getEditText().getText().toString()) && editing.isAllValid());
        firstName.getEditText().setText("");
        Thread.sleep(600);
        assertTrue(editing.isAllValid());
        await("empty name refused", () -> firstName.getError() != null);
        assertTrue(firstName.getError().toString().contains(edit.getString(R.string.first_name)));
        firstName.getEditText().setText("Anna");
        await("name accepted", () -> firstName.getError() == null);
        shadowOf(edit).clickMenuItem(R.id.menu_item_done);

        // A settings row reads as one line: its title beside its icon.
        View usernameRow = row(page, position(page, "key_info_username"));
        View icon = usernameRow.findViewById(R.id.icon), title = usernameRow.findViewById(R.id.title);
        int[] iconAt = new int[2], titleAt = new int[2];
        icon.getLocationInWindow(iconAt);
        title.getLocationInWindow(titleAt);
        assertTrue(iconAt[0] + icon.getWidth() <= titleAt[0] && titleAt[1] < iconAt[1] + icon.getHeight());

        // Username, checked live against the server.
        tap(page, "key_info_username");
        // Turning the device rebuilds the screen; its hint still names the organization.
        Activity username = SCREENS.get(launch(main)).recreate().get();
        TextView hint = username.findViewById(R.id.hint_textView);
        await("hint after turning", () -> hint.getText().length() > 0);
        EditText alias = username.findViewById(R.id.username_editText);
        await("alias checked", () -> {
            if (!"anna_s".equals(alias.getText().toString())) alias.setText("anna_s");
            shadowOf(username).clickMenuItem(R.id.action_save_username);
            return username.isFinishing();
        });

        // Notifications of the organization and of the account.
        tap(page, "key_settings_notifications");
        Activity orgNotify = launch(main);
        tap(list(orgNotify), "message_alert_key");
        tap(page, "key_account");
        Activity account = launch(main);
        tap(list(account), "key_notifications");
        Activity accountNotify = launch(account);
        tap(list(accountNotify), "message_alert_key");

        // Message privacy: kept on the device, handed to forwarded messages.
        tap(list(account), "key_privacy_messages");
        AppCompatActivity privacy = launch(account);
        PreferenceFragmentCompat privacyPrefs = preferences(privacy);
        privacyPrefs.findPreference(privacy.getString(R.string.settings_privacy_message_key)).performClick();
        assertTrue(SettingsPrivacyMessage.isMessagePrivacyEnabled(privacy));

        // Auto-download over Wi-Fi and mobile, and the message font: their dialogs.
        tap(list(account), "key_media_download_wifi");
        confirm();
        tap(list(account), "key_media_download_mobile");
        confirm();
        tap(list(account), "key_appearance_messages_font");
        confirm();

        // What the server kept, as a restarted app (another session of the account) loads it.
        OtherClient again = new OtherClient(ORG, PHONE, null);
        await("profile on the server", () -> {
            TLUserFull self = again.callIn(new TLGetFullUser(new TLInputUserSelf()));
            return "Anna".equals(((TLUserInfoImpl) self.getInfo()).getRealFirstName())
                    && "anna_s".equals(((TLUserSelf) self.getUser()).getUsername());
        });
        // The other phone finds the user by the new name.
        await("new name found by others", () -> bob.callIn(new TLSearchUsers("Anna", 10, 0)).getUsers().stream()
                .anyMatch(u -> u.getId() == again.id));
        TLGetNotifySettingsResponse notify = again.call(new TLGetNotifySettings());
        assertEquals(1, notify.getUserSettings().size());
        assertTrue(notify.getUserSettings().get(0).getState() instanceof TLNotifySettingStateDisabled);
        assertEquals(1, notify.getAccountSettings().size());

        // The user's own profile is this settings screen too.
        ProfileActivity.startProfile(main, SdkManager.getInstance().getComponent().settingsInteractor().getUser(ORG)
                .toBlocking().first());
        assertTrue(launch(main) instanceof SettingsActivity);

        // A user the phone has never stored, found by the blocked-users screen's search, blocked, listed, unblocked.
        new OtherClient(ORG, "15550004444", "Bruno");
        tap(page, "key_blocked_users");
        Activity blocked = launch(main);
        blocked.findViewById(R.id.fab).performClick();
        AppCompatActivity select = launch(blocked);
        ((SelectUserFragment) select.getSupportFragmentManager().getFragments().get(0)).onSearchRequestUpdated("Bruno");
        RecyclerView users = find(select.getWindow().getDecorView(), RecyclerView.class);
        await("user found", () -> users.getAdapter().getItemCount() == 2 && texts(row(users, 1)).contains("Bruno"));
        clickRow(users, 1);
        confirm();
        await("blocked on the server", () -> again.callIn(new TLGetBlocked()).toString().contains("TLBlockedUser"));
        RecyclerView blockedList = blocked.findViewById(R.id.recycler);
        await("blocked user listed", () -> blockedList.isShown() && texts(row(blockedList, 0)).contains("Bruno"));
        row(blockedList, 0).performLongClick();
        confirm();
        await("unblocked on the server", () -> !again.callIn(new TLGetBlocked()).toString().contains("TLBlockedUser"));
        await("list emptied", () -> blocked.findViewById(R.id.empty_view).isShown() && !blockedList.isShown());

        // The other session is listed and terminated.
        tap(list(account), "key_security_active_session");
        Activity sessions = launch(account);
        RecyclerView sessionList = sessions.findViewById(R.id.settings_privacy_list);
        await("sessions listed", () -> sessionList.getAdapter().getItemCount() >= 2);
        // The other session shows the app name and version its client sent.
        assertTrue(texts(row(sessionList, sessionList.getAdapter().getItemCount() - 1)).contains("other 1 "));
        clickRow(sessionList, sessionList.getAdapter().getItemCount() - 1);
        confirm();
        await("session ended", () -> {
            try {
                again.call(new TLGetCurrentAccount());
                return false;
            } catch (Exception refused) {
                return true;
            }
        });

        // Diagnostics (six quick taps on the version) bring the call settings and the logs.
        for (int i = 0; i < 6; i++) tap(page, "key_version");
        tap(page, "key_account");
        Activity diagnostics = launch(main);
        tap(list(diagnostics), "key_diagnostics_call");
        AppCompatActivity call = launch(diagnostics);
        preferences(call).findPreference(call.getString(R.string.settings_call_turn_key)).performClick();
        Activity turns = launch(call);
        turns.findViewById(R.id.fab).performClick();
        AppCompatActivity addTurn = launch(turns);
        ((EditText) addTurn.findViewById(R.id.urlEditText)).setText("turn:127.0.0.1:3478");
        ((EditText) addTurn.findViewById(R.id.usernameEditText)).setText("ann");
        ((EditText) addTurn.findViewById(R.id.credentialEditText)).setText("secret");
        await("url checked", () -> {
            shadowOf(addTurn).clickMenuItem(R.id.action_done);
            return addTurn.isFinishing();
        });
        returnTo(turns);
        RecyclerView turnList = turns.findViewById(R.id.recyclerView);
        await("TURN server listed", () -> turnList.getAdapter().getItemCount() == 1);

        tap(list(diagnostics), "key_diagnostics_logs");
        AppCompatActivity logs = launch(diagnostics);
        PreferenceFragmentCompat logPrefs = preferences(logs);
        android.support.v7.preference.Preference size = logPrefs.findPreference(logs.getString(R.string.key_pref_log_clear));
        await("log size shown", () -> size.getSummary() != null && !"0 B".equals(size.getSummary().toString()));
        File written = TimberLog.getLogFile();
        size.performClick();
        confirm();
        await("logs cleared", () -> !written.exists() && !written.equals(TimberLog.getLogFile()));
    }

    // ---- the user's hands

    /** Taps the preference row with this key. */
    private static void tap(RecyclerView list, String key) {
        clickRow(list, position(list, key));
    }

    /** The position of the preference row with this key. */
    private static int position(RecyclerView list, String key) {
        PreferenceAdapter adapter = (PreferenceAdapter) list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (key.equals(adapter.getItem(i).getKey())) return i;
        }
        fail("no row " + key);
        return -1;
    }

    /** The texts a row shows. */
    private static String texts(View view) {
        if (view instanceof android.widget.TextView) return ((android.widget.TextView) view).getText() + " ";
        StringBuilder all = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            all.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return all.toString();
    }

    private static void clickRow(RecyclerView list, int position) {
        row(list, position).performClick();
        idle();
    }

    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 8000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The positive button of the dialog shown last. */
    private static void confirm() throws Exception {
        await("dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog instanceof AlertDialog) {
            ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        } else {
            ((android.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
        idle();
    }

    private static RecyclerView list(Activity activity) {
        return find(activity.getWindow().getDecorView(), RecyclerView.class);
    }

    private static PreferenceFragmentCompat preferences(AppCompatActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof PreferenceFragmentCompat) return (PreferenceFragmentCompat) f;
        }
        throw new AssertionError("no preference screen in " + activity);
    }

    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static final Map<Activity, ActivityController<? extends Activity>> SCREENS = new HashMap<>();

    /** Back on a screen once the one it opened has closed. */
    private static void returnTo(Activity activity) {
        SCREENS.get(activity).pause().stop().restart().start().resume();
        idle();
    }

    /** The screen started last (after the given one, or the launcher's when null), built and shown. */
    @SuppressWarnings("unchecked")
    private static <A extends Activity> A launch(Activity from) throws Exception {
        Intent next;
        if (from == null) {
            Robolectric.buildActivity(MainActivity.class).setup();
        }
        await("next screen", () -> {
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
            if (started != null && started.getComponent() == null) { // a permission request: not a screen of the app
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                return false;
            }
            return started != null;
        });
        next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, next).setup();
        SCREENS.put(controller.get(), controller);
        idle();
        return (A) controller.get();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
