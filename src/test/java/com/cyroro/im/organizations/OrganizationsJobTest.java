/*
 * Drives the organization screens from app launch against the local server: sign-in, the list,
 * creating an organization through category pickers, viewing, editing and inviting from it,
 * invitation notifications, and accepting, leaving and declining organizations. Screens are
 * started by hand. Each step finds the intent the app asked for with started, builds the activity
 * with launch, and follows it through screens that finish at once. waitFor idles the main looper
 * and polls, so asynchronous server answers have time to arrive. A single test runs the steps in
 * order, and each depends on the server and screen state the previous ones left.
 */
package com.cyroro.im.organizations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.cyroro.im.MainActivity;
import com.cyroro.im.R;
import com.cyroro.im.SendInviteActivity;
import com.cyroro.im.auth.SignUpActivity;
import com.cyroro.im.chat.OtherClient;
import com.cyroro.im.java.tl.api.models.updates.TLAccountUpdateNewInvitation;
import com.cyroro.im.sdk.SdkManager;
import com.cyroro.im.sdk.dao.OrganizationsDAO;
import com.cyroro.im.sdk.dao.MeStore;
import com.cyroro.im.sdk.event.SentCodeResponse;
import com.cyroro.im.sdk.service.AuthService;

import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNotificationManager;

import stubserver.LocalServer;

/**
 * The organizations jobs from the start against the server replacement: a signed-in user's list,
 * creating one through the categories, opening, editing and leaving it, and the server's
 * invitations accepted and declined.
 */
@RunWith(RobolectricTestRunner.class)
public class OrganizationsJobTest {

    private static final String PHONE = "15550009001";

    @BeforeClass
    public static void startServer() throws Exception {
        // Starts the local server once for the class, before the test signs in.
        LocalServer.start();
    }

    @Test
    public void organizationsFromTheStart() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Following the launcher before sign-in runs whatever screens the app hands on to while
        // signed out.
        follow(launch(launcher));
        // Signed in as the code screen does it (the sign-in screens are the start's own job).
        AuthService auth = SdkManager.getInstance().getComponent().authService();
        SentCodeResponse sent = auth.sendCode(PHONE).toBlocking().first();
        auth.authorizeAccount(PHONE, sent.getPhoneCodeHash(), LocalServer.code(PHONE));
        // Polls until the stored flag shows that the sign-in took effect.
        waitFor(() -> MeStore.getInstance(app).isSignedIn());

        // The launcher sends a signed-in user without an organization to the list.
        Activity list = follow(launch(launcher));
        assertTrue(list instanceof OrganizationsListActivity);
        // The list must already show the organization named Local.
        assertNotNull(row(list, "Local"));

        // Creating one: the form picks a category and subcategory from the server's lists.
        String category = LocalServer.command("category Software").split(" ")[1];
        LocalServer.command("subcategory " + category + " Games");
        list.findViewById(R.id.fab).performClick();
        // Tapping the floating button asks for the form; started waits for that request and launch
        // builds it.
        Activity form = launch(started(NewOrganizationActivity.class));
        ((TextView) form.findViewById(R.id.title_input)).setText("Acme");
        ((TextView) form.findViewById(R.id.email_organization_input)).setText("owner@acme.com");
        ((TextView) form.findViewById(R.id.edit_org_first_name_input)).setText("Ann");
        pick(form, R.id.input_category, "Software");
        pick(form, R.id.input_subcategory, "Games");
        assertEquals("Games", ((TextView) form.findViewById(R.id.input_subcategory)).getText().toString());
        // The form's submit menu item sends it, and the form is expected to finish once the server
        // accepts.
        shadowOf(form).clickMenuItem(R.id.action_move_to_organization);
        waitFor(form::isFinishing);

        // Opening it hands on to the main screen for that organization.
        row(list, "Acme").performClick();
        int acmeId = serverOrgId("Acme");
        // The main screen is opened for the server's id of the new organization, which is passed
        // in this extra.
        assertEquals(acmeId, started(MainActivity.class).getIntExtra("com.cyroro.im.extra.ORG_RID", -1));

        // Viewing it from its menu in the list, and editing it there as its admin.
        ActivityController<?> listScreen = last;
        row(list, "Acme").performLongClick();
        sheet(list.getString(R.string.organization));
        listScreen.pause();
        Activity view = launch(started(OrganizationActivity.class));
        // Its details list takes the screen below the toolbar, which has the up arrow.
        RecyclerView details = (RecyclerView) view.findViewById(android.R.id.list);
        // Waits until the details list has been laid out with rows, so the row positions below are
        // real.
        waitFor(() -> details.getHeight() > 0 && details.getChildCount() > 0);
        assertTrue((((AppCompatActivity) view).getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        // A detail row starts with its title, no blank space above it.
        View detail = details.getChildAt(1);
        int[] rowAt = new int[2], titleAt = new int[2];
        detail.getLocationInWindow(rowAt);
        detail.findViewById(R.id.title).getLocationInWindow(titleAt);
        // In window coordinates, the title's top must equal the row's top plus the row's top
        // padding, so nothing sits above the title.
        assertEquals(rowAt[1] + detail.getPaddingTop(), titleAt[1]);
        // The category and subcategory the form sent read on it, further down.
        details.scrollToPosition(details.getAdapter().getItemCount() - 1);
        waitFor(() -> shows(details, "Software") && shows(details, "Games"));
        shadowOf(view).clickMenuItem(R.id.action_edit);
        Activity edit = launch(started(EditOrganizationActivity.class));
        TextView title = (TextView) edit.findViewById(R.id.title_edit_text);
        waitFor(() -> "Acme".contentEquals(title.getText()));
        title.setText("Acme Games");
        shadowOf(edit).clickMenuItem(R.id.done_menu_item);
        waitFor(edit::isFinishing);
        // The renamed organization keeps the same server id, which shows that the edit updated the
        // organization and did not create a new one.
        assertEquals(acmeId, serverOrgId("Acme Games"));

        // Its admin invites from its screen: an empty number gets the screen's error; a typed one
        // reaches the other phone (a user of another organization).
        OtherClient other = new OtherClient(serverOrgId("Local"), "15550009002", "Bo");
        shadowOf(view).clickMenuItem(R.id.action_invite);
        Activity invite = launch(started(SendInviteActivity.class));
        invite.findViewById(R.id.send_invite_btn).performClick();
        // Pressing send with no number must show the screen's empty-phone warning in a dialog.
        waitFor(() -> shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), app.getString(R.string.warn_empty_phone)));
        ((TextView) invite.findViewById(R.id.invite_phone_edit)).setText("+1 555 000 9002");
        invite.findViewById(R.id.send_invite_btn).performClick();
        waitFor(() -> shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), app.getString(R.string.invitation_sent)));
        // next waits on the other client for the new-invitation update and checks that it names
        // the edited organization.
        assertEquals(acmeId, (int) other.next(TLAccountUpdateNewInvitation.class).getOrganizationId());

        // An invitation from the server shows a notification while the list is not in front;
        // tapping it opens the list, where the invitation waits.
        int secretId = Integer.parseInt(LocalServer.command("private-org Secret").split(" ")[1]);
        LocalServer.command("invite " + secretId + " " + PHONE);
        ShadowNotificationManager notifications = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
        // waitFor returns the notification with id -10002 once it is posted.
        Notification invitation = waitFor(() -> notifications.getNotification(-10002));
        // Sending the content intent asks for the list screen, which started then picks up.
        invitation.contentIntent.send();
        OrganizationsListActivity screen = (OrganizationsListActivity) launch(started(OrganizationsListActivity.class));
        // A pending invitation shows the row's badge.
        assertEquals(View.VISIBLE, row(screen, "Secret").findViewById(R.id.organization_badge).getVisibility());

        // Leaving the organization the user alone administers is refused with the app's own dialog.
        row(screen, "Acme Games").performLongClick();
        sheet(screen.getString(R.string.menu_leave_organization));
        // A fragment with this tag shows that the sole-admin refusal dialog was used.
        waitFor(() -> screen.getSupportFragmentManager().findFragmentByTag("leave_org_when_you_admin"));

        // Accepting the invitation is signing up there; then that organization can be left.
        row(screen, "Secret").performClick();
        Activity signUp = launch(started(SignUpActivity.class));
        ((TextInputLayout) signUp.findViewById(R.id.signup_firstname_edittext_layout)).getEditText().setText("Ann");
        shadowOf(signUp).clickMenuItem(R.id.menu_signup);
        // rowNow is called twice because the list can rebind between calls; the badge going away
        // means the sign-up was accepted.
        waitFor(() -> rowNow(screen, "Secret") != null
                && rowNow(screen, "Secret").findViewById(R.id.organization_badge).getVisibility() == View.GONE);
        row(screen, "Secret").performLongClick();
        sheet(screen.getString(R.string.menu_leave_organization));
        OrganizationsDAO stored = SdkManager.getInstance().getComponent().daoManager().getOrganizationsDao();
        // Waits until the stored registration state is no longer 1 after the leave.
        waitFor(() -> stored.getOrganization(secretId).getRegistrationState() != 1);

        // Enter on a hardware keyboard in the last-name field signs up once: no "already registered" error follows.
        int keysId = Integer.parseInt(LocalServer.command("private-org Keys").split(" ")[1]);
        LocalServer.command("invite " + keysId + " " + PHONE);
        row(screen, "Keys").performClick();
        Activity keysSignUp = launch(started(SignUpActivity.class));
        ((TextInputLayout) keysSignUp.findViewById(R.id.signup_firstname_edittext_layout)).getEditText().setText("Ann");
        View lastName = ((TextInputLayout) keysSignUp.findViewById(R.id.signup_lastname_edittext_layout)).getEditText();
        // A full down-and-up Enter pair in the last-name field is sent, which is what triggers
        // sign-up from the keyboard.
        lastName.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        lastName.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        waitFor(() -> rowNow(screen, "Keys") != null
                && rowNow(screen, "Keys").findViewById(R.id.organization_badge).getVisibility() == View.GONE);
        // About two seconds, 40 rounds of 50 ms, in which a duplicate sign-up's answer would
        // arrive and show its dialog.
        for (int i = 0; i < 40; i++) { // time for the answer to any second request
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        String alreadyRegistered = keysSignUp.getString(R.string.already_registered_organization_msg);
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(d -> shows(d.getWindow().getDecorView(), alreadyRegistered)));

        // Declining an invitation.
        int otherId = Integer.parseInt(LocalServer.command("private-org Other").split(" ")[1]);
        LocalServer.command("invite " + otherId + " " + PHONE);
        row(screen, "Other").performLongClick();
        sheet(screen.getString(R.string.decline_invite));
        // A declined invitation is removed both from storage and from the list.
        waitFor(() -> stored.getOrganization(otherId) == null && rowNow(screen, "Other") == null);
    }

    /** Picks the named item of the bottom sheet on screen. */
    private static void sheet(String item) throws InterruptedException {
        // Takes the first AdapterView found in the latest dialog's views, which holds the bottom
        // sheet's items.
        AdapterView<?> items = waitFor(() -> find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), AdapterView.class));
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            // Builds each item's view from the adapter rather than reading laid-out children, so
            // every item is checked whether or not it is drawn.
            View itemView = items.getAdapter().getView(i, null, items);
            if (shows(itemView, item)) {
                items.performItemClick(itemView, i, items.getAdapter().getItemId(i));
                return;
            }
        }
        // The sheet is open but has no item with that text.
        throw new AssertionError("no sheet item " + item);
    }

    private static <T> T find(View view, Class<T> type) {
        // Depth-first, returning the first match in pre-order, including the view itself.
        if (type.isInstance(view)) return type.cast(view);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    /** The id the server gave the organization of that name. */
    private static int serverOrgId(String name) {
        // Matches a line of the server's orgs listing, such as "12 Local (", and takes the leading
        // number; the name is inserted into the pattern as it stands.
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("(\\d+) " + name + " \\(").matcher(LocalServer.command("orgs"));
        assertTrue(m.find());
        return Integer.parseInt(m.group(1));
    }

    /** The next screen of the given type that the app starts (the ones before it are skipped). */
    private static Intent started(Class<? extends Activity> type) throws InterruptedException {
        return waitFor(() -> {
            // Drains started activities until one matches; the ones before it are consumed and
            // lost to later lookups, and returning null keeps waitFor polling.
            for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                if (next.getComponent().getClassName().equals(type.getName())) return next;
            }
            return null;
        });
    }

    /** Touches a picker field of the form and chooses the named row in the picker it opens. */
    private static void pick(Activity form, int field, String name) throws InterruptedException {
        // Only an ACTION_DOWN at (0, 0) is sent, and that is what opens the picker for this field.
        form.findViewById(field).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        ShadowActivity.IntentForResult request = shadowOf(form).getNextStartedActivityForResult();
        Activity picker = launch(request.intent);
        row(picker, name).performClick();
        assertTrue(picker.isFinishing());
        // The picker's result is handed back to the form as though the picker had returned, since
        // Robolectric does not deliver it.
        shadowOf(form).receiveResult(request.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /**
     * Controller of the most recent launch, overwritten by every launch, including those inside
     * helpers such as pick.
     */
    private static ActivityController<? extends Activity> last;

    private static Activity launch(Intent intent) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // As Android does, an activity that finishes in onCreate is not resumed.
            ActivityController<? extends Activity> controller = last = Robolectric.buildActivity(type, intent).create();
            // An activity that finished during create is returned as it is, without being started,
            // resumed or made visible.
            return controller.get().isFinishing() ? controller.get()
                    : controller.start().postCreate(null).resume().visible().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Follows the screens a finishing activity hands on to. */
    private static Activity follow(Activity activity) {
        Intent next;
        // Keeps launching the screen each finishing activity started, and stops at one that stays
        // or that started nothing.
        while (activity.isFinishing() && (next = shadowOf(activity).getNextStartedActivity()) != null) {
            activity = launch(next);
        }
        return activity;
    }

    private static <T> T waitFor(Supplier<T> value) throws InterruptedException {
        // Polls up to 200 times 50 ms, about ten seconds, idling the main looper before each check
        // so posted work can produce the value.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            T v = value.get();
            // Null and Boolean.FALSE both mean not yet, so one loop serves both value lookups and
            // boolean conditions.
            if (v != null && !Boolean.FALSE.equals(v)) return v;
            Thread.sleep(50);
        }
        throw new AssertionError("timed out");
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // False is mapped to null, so waitFor keeps polling until the condition holds.
        waitFor(() -> condition.getAsBoolean() ? Boolean.TRUE : null);
    }

    /** The row of the activity's list that shows the text, once it shows it. */
    private static View row(Activity activity, String text) throws InterruptedException {
        return waitFor(() -> rowNow(activity, text));
    }

    private static View rowNow(Activity activity, String text) {
        RecyclerView recycler = recycler(activity);
        for (int i = 0; i < recycler.getChildCount(); i++) {
            if (shows(recycler.getChildAt(i), text)) return recycler.getChildAt(i);
        }
        return null;
    }

    /** The activity's list, laid out as on a screen. */
    private static RecyclerView recycler(Activity activity) {
        // Idles the looper first so pending adapter updates are applied.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView recycler = (RecyclerView) activity.findViewById(R.id.recycler_view);
        // Measures and lays out at a fixed 480 by 4000 pixels, so rows are bound as children; the
        // tall height lets many rows exist at once.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 480, 4000);
        return recycler;
    }

    private static boolean shows(View view, String text) {
        // Matches only a TextView's whole text exactly, searching the view tree depth-first.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}
