package com.cyroro.im.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Telephony;
import android.support.design.widget.TextInputLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyroro.im.MainActivity;
import com.cyroro.im.R;
import com.cyroro.im.WelcomeActivity;
import com.cyroro.im.organizations.OrganizationsListActivity;
import com.cyroro.im.sdk.dao.MeStore;
import com.cyroro.im.settings.logs.LogsSettingsActivity;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Callable;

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
 * A new user from the start against the server: the welcome pager, Start, the phone (country from
 * the picker, a server chosen on the way), a wrong code (the app's own error), the code the server
 * sent arriving by SMS, the organizations list, sign-up with a name; signed out, the same phone
 * signs in again and skips sign-up.
 */
@RunWith(RobolectricTestRunner.class)
public class SignInJourneyTest {

    private static final String PHONE = "355691234567";

    /** The activities alive, each with whether it was started. */
    private static final Map<ActivityController<? extends Activity>, Boolean> SHOWN = new LinkedHashMap<>();

    @BeforeClass
    public static void startServer() throws Exception {
        LocalServer.start();
    }

    @Test
    public void newUserSignsUpAndSignsInAgain() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Activity screen = follow(launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())));
        welcomePager((WelcomeActivity) screen);
        screen.findViewById(R.id.welcome_start_button).performClick();
        SignInActivity signIn = (SignInActivity) follow(screen);

        TextInputLayout phoneView = signIn.findViewById(R.id.phoneNumberView);
        shadowOf(signIn).clickMenuItem(R.id.action_done);
        assertEquals(signIn.getString(R.string.warn_empty_phone), String.valueOf(phoneView.getError()));

        // The server choice restarts the session, which then still reaches this machine.
        shadowOf(signIn).clickMenuItem(R.id.action_select_env);
        Activity env = launch(shadowOf(signIn).getNextStartedActivity());
        env.findViewById(R.id.view_test_server_443).performClick();
        await("server chosen", env::isFinishing);
        // The screen closes once the switch is handed to the session, which stores it on its own thread.
        await("server stored", () -> app.getSharedPreferences("env_selected", Context.MODE_PRIVATE).getInt("env", -1) == 2);

        signIn.findViewById(R.id.countryNameView).performClick();
        shadowOf(signIn).getNextStartedActivityForResult();
        Activity countries = launch(shadowOf(signIn).getNextStartedActivity());
        View albania = await("countries", () -> itemShowing(countries.findViewById(R.id.recycler_view), "Albania"));
        albania.performClick();
        assertTrue(countries.isFinishing());
        shadowOf(signIn).receiveResult(countries.getIntent(), shadowOf(countries).getResultCode(),
                shadowOf(countries).getResultIntent());
        assertEquals("355", ((TextInputLayout) signIn.findViewById(R.id.countryCodeView)).getEditText().getText().toString());

        ConfirmActivity confirm = sendCode(signIn, "691234567");
        String code = LocalServer.code(PHONE);
        assertEquals(View.GONE, confirm.findViewById(R.id.resend_code).getVisibility());
        TextView countdown = confirm.findViewById(R.id.call_code_info);
        String before = countdown.getText().toString();
        assertTrue(before, before.startsWith("We will call you in 00:5"));

        // Typing the whole code sends it (the screen skips its text events of the first 100 ms).
        TextInputLayout codeView = confirm.findViewById(R.id.code_input_layout);
        codeView.getEditText().setText(code.equals("00000") ? "11111" : "00000");
        await("wrong code alert", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(confirm.getString(R.string.alert_invalid_code_text),
                ((TextView) alert.findViewById(android.R.id.message)).getText().toString());
        alert.dismiss();
        await("countdown tick", () -> !before.equals(countdown.getText().toString()));

        // The code arrives by SMS: SmsCodeReceiver fills it in and the screen sends it.
        Intent sms = new Intent(Telephony.Sms.Intents.SMS_RECEIVED_ACTION)
                .putExtra("pdus", new Object[]{smsPdu("PLIVO", "Your Examplechat activation code: " + code)});
        app.sendBroadcast(sms);
        await("code filled", () -> codeView.getEditText().getText().toString().equals(code));
        await("organizations", () -> shadowOf(confirm).peekNextStartedActivity() != null);
        screen = launch(shadowOf(confirm).getNextStartedActivity());
        assertEquals(OrganizationsListActivity.class, screen.getClass());

        screen = openOrganization(screen, "Local");
        assertEquals(SignUpActivity.class, screen.getClass());
        ((TextInputLayout) screen.findViewById(R.id.signup_firstname_edittext_layout)).getEditText().setText("Ann");
        shadowOf(screen).clickMenuItem(R.id.menu_signup);
        Activity signUp = screen;
        await("joined", () -> shadowOf(signUp).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(signUp).getNextStartedActivity().getComponent().getClassName());
        int organization = MeStore.getInstance(app).getLastActiveOrganization();
        assertTrue(LocalServer.command("orgs").contains(" " + organization + " Local "));

        // The app goes to the background and back: the user stays signed in on the same key.
        String key = app.getSharedPreferences("env_data", Context.MODE_PRIVATE).getString("auth_key_1", null);
        for (ActivityController<? extends Activity> shown : SHOWN.keySet()) {
            if (SHOWN.put(shown, false)) {
                shown.pause().stop();
            }
        }
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();
        Activity list = launch(new Intent(app, OrganizationsListActivity.class));
        await("Local listed", () -> itemShowing(list.findViewById(R.id.recycler_view), "Local"));
        assertEquals(key, app.getSharedPreferences("env_data", Context.MODE_PRIVATE).getString("auth_key_1", null));
        assertTrue(MeStore.getInstance(app).isSignedIn());

        // Signed out from the organizations list, the same phone signs in again: no sign-up.
        shadowOf(list).clickMenuItem(R.id.logout);
        await("welcome", () -> shadowOf(list).peekNextStartedActivity() != null);
        screen = follow(list);
        assertEquals(WelcomeActivity.class, screen.getClass());
        screen.findViewById(R.id.welcome_start_button).performClick();
        signIn = (SignInActivity) follow(screen);
        ((TextInputLayout) signIn.findViewById(R.id.countryCodeView)).getEditText().setText("355");
        assertEquals("Albania", ((TextView) signIn.findViewById(R.id.countryNameView)).getText().toString());
        ConfirmActivity again = sendCode(signIn, "691234567");
        ((TextInputLayout) again.findViewById(R.id.code_input_layout)).getEditText().setText(LocalServer.code(PHONE));
        await("organizations", () -> shadowOf(again).peekNextStartedActivity() != null);
        screen = openOrganization(launch(shadowOf(again).getNextStartedActivity()), "Local");
        assertEquals(MainActivity.class, screen.getClass());
    }

    /** Five pages with their dots and menu; five taps on the last page's icon open the logs settings. */
    private static void welcomePager(WelcomeActivity welcome) {
        ViewPager pager = welcome.findViewById(R.id.container);
        View icon = welcome.findViewById(R.id.welcome_layout_image);
        int[] dots = {R.id.welcome_layout_first_dotter, R.id.welcome_layout_second_dotter,
                R.id.welcome_layout_third_dotter, R.id.welcome_layout_fourth_dotter, R.id.welcome_layout_fifth_dotter};
        assertEquals(5, pager.getAdapter().getCount());
        for (int i = 0; i < 5; i++) {
            icon.performClick();
        }
        assertNull(shadowOf(welcome).getNextStartedActivity());
        for (int page = 0; page < 5; page++) {
            pager.setCurrentItem(page, false);
            shadowOf(Looper.getMainLooper()).idle();
            for (int dot = 0; dot < 5; dot++) {
                ImageView view = welcome.findViewById(dots[dot]);
                assertEquals(dot == page ? R.drawable.ic_selected : R.drawable.ic_not_selected,
                        shadowOf(view.getDrawable()).getCreatedFromResId());
            }
        }
        assertTrue(shadowOf(welcome).clickMenuItem(R.id.menu_privacy_policy));
        for (int i = 0; i < 4; i++) {
            icon.performClick();
        }
        assertNull(shadowOf(welcome).getNextStartedActivity());
        icon.performClick();
        assertEquals(LogsSettingsActivity.class.getName(),
                shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
    }

    /** Types the number and sends it; returns the code screen, shown as a user meets it. */
    private static ConfirmActivity sendCode(SignInActivity signIn, String number) throws Exception {
        ((TextInputLayout) signIn.findViewById(R.id.phoneNumberView)).getEditText().setText(number);
        shadowOf(signIn).clickMenuItem(R.id.action_done);
        await("code screen", () -> shadowOf(signIn).peekNextStartedActivity() != null);
        ConfirmActivity confirm = (ConfirmActivity) launch(shadowOf(signIn).getNextStartedActivity());
        assertNotNull(LocalServer.code(PHONE));
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        return confirm;
    }

    /** Clicks the list item that shows the organization's name; returns the screen it opens. */
    private static Activity openOrganization(Activity list, String name) throws Exception {
        await(name + " listed", () -> itemShowing(list.findViewById(R.id.recycler_view), name)).performClick();
        await(name + " opened", () -> shadowOf(list).peekNextStartedActivity() != null);
        return launch(shadowOf(list).getNextStartedActivity());
    }

    private static View itemShowing(RecyclerView recycler, String text) {
        for (int i = 0; i < recycler.getChildCount(); i++) {
            ArrayList<View> found = new ArrayList<>();
            recycler.getChildAt(i).findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
            if (!found.isEmpty()) {
                return recycler.getChildAt(i);
            }
        }
        return null;
    }

    /** A GSM SMS-DELIVER PDU from an alphanumeric sender (GSM 7-bit text; ASCII letters and digits). */
    private static byte[] smsPdu(String sender, String text) {
        ByteArrayOutputStream pdu = new ByteArrayOutputStream();
        pdu.write(0x00); // no SMSC
        pdu.write(0x04); // SMS-DELIVER, no more messages
        byte[] address = septets(sender);
        pdu.write(address.length * 2);
        pdu.write(0xD0); // alphanumeric address
        pdu.write(address, 0, address.length);
        pdu.write(0x00); // protocol id
        pdu.write(0x00); // GSM 7-bit
        pdu.write(new byte[]{0x62, 0x21, 0x51, 0x21, 0x00, 0x00, 0x00}, 0, 7);
        pdu.write(text.length());
        byte[] body = septets(text);
        pdu.write(body, 0, body.length);
        return pdu.toByteArray();
    }

    private static byte[] septets(String text) {
        byte[] packed = new byte[(text.length() * 7 + 7) / 8];
        for (int i = 0; i < text.length(); i++) {
            int bit = i * 7;
            int c = text.charAt(i) & 0x7f;
            packed[bit / 8] |= (byte) (c << (bit % 8));
            if (bit % 8 > 1) {
                packed[bit / 8 + 1] |= (byte) (c >> (8 - bit % 8));
            }
        }
        return packed;
    }

    /**
     * Starts the activity as Android does: one that finishes in onCreate is neither started nor
     * resumed; finished ones are destroyed, and all of them when the intent clears the task.
     */
    private static Activity launch(Intent intent) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).create();
            boolean started = !controller.get().isFinishing();
            if (started) {
                controller.start().postCreate(null).resume().visible();
            }
            boolean clearTask = (intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0;
            for (ActivityController<? extends Activity> shown : new ArrayList<>(SHOWN.keySet())) {
                if (clearTask || shown.get().isFinishing()) {
                    if (SHOWN.get(shown)) {
                        shown.pause().stop();
                    }
                    shown.destroy();
                    SHOWN.remove(shown);
                }
            }
            SHOWN.put(controller, started);
            shadowOf(Looper.getMainLooper()).idle();
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The screen a finishing activity hands on to. */
    private static Activity follow(Activity activity) {
        return launch(shadowOf(activity).getNextStartedActivity());
    }

    /** Runs the main looper until the value is there (true or not null), 30 s at most. */
    private static <T> T await(String what, Callable<T> value) throws Exception {
        long end = System.currentTimeMillis() + 30_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            T result = value.call();
            if (result != null && !Boolean.FALSE.equals(result)) {
                return result;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            Thread.sleep(50);
        }
    }
}
