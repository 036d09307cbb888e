/*
 * Shared steps for the journey tests, all run on the test thread: asynchronous work is driven by
 * await, which idles the main looper and polls a condition until it holds or 30 s pass. The
 * two-argument signUp must come first in each test, since it installs PhoneBook and starts the app
 * from its launcher, and the other helpers assume the SDK graph and session it leaves. Screens are
 * chained by taking the next started intent from an activity or the application and building that
 * activity. The layout helpers measure a window at a fixed size before reading positions.
 */
package com.cyroro.im;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.cyroro.im.model.peer.User;
import com.cyroro.im.sdk.SdkManager;
import com.cyroro.im.sdk.di.SdkComponent;
import com.cyroro.im.sdk.event.LoginEvent;
import com.cyroro.im.sdk.event.OrganizationJoinEvent;
import com.cyroro.im.sdk.event.SentCodeResponse;
import com.cyroro.im.sdk.util.RxBus;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stubserver.LocalServer;

/**
 * Test fixture for the main screen's jobs against the server in this JVM: the app started from its
 * launcher (welcome screen), a new user signed up through the app's own AuthService as the sign-in
 * screens call it, joined to the server's open organization 1.
 */
public final class SignedInUser {
    /**
     * The organization every journey joins on the stub server.
     */
    static final int ORG = 1;

    private SignedInUser() { }

    /**
     * The SDK's component, available once the app started by signUp has set up SdkManager.
     */
    public static SdkComponent sdk() {
        return SdkManager.getInstance().getComponent();
    }

    /** From the launcher to a signed-up member of ORG; returns the app's user. */
    static User signUp(String phone, String firstName) throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        PhoneBook.install();
        // Starting MainActivity with the package's launch intent runs the app's own start-up,
        // which builds the SDK used below.
        Activity launcher = Robolectric.buildActivity(MainActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup().get();
        // The screen the launcher starts is built and set up, but not used further.
        launch(launcher);
        return signUp(phone, firstName, ORG);
    }

    /** A new user signed up through the app's AuthService as the sign-in screens call it, joined to the organization. */
    public static User signUp(String phone, String firstName, int org) throws Exception {
        AtomicReference<LoginEvent> login = new AtomicReference<>();
        // Subscribes before sending, so the LoginEvent posted after authorization is caught.
        RxBus.getInstance().subscribe(LoginEvent.class, login::set);
        // Blocks for the first response; its phone-code hash must go with the code.
        SentCodeResponse sent = sdk().authService().sendCode(phone).toBlocking().first();
        // LocalServer.code gives the code the stub server issued for this phone.
        sdk().authService().authorizeAccount(phone, sent.getPhoneCodeHash(), LocalServer.code(phone));
        await("signed in", () -> login.get() != null);
        // A LoginEvent carrying an error fails here rather than in a later step.
        assertNull(login.get().getError());
        // The account's first sync ends before the user picks an organization (as on the screens).
        await("account synced", () -> RuntimeEnvironment.getApplication()
                .getSharedPreferences("tp_session", 0).getInt("seq", -1) >= 0);
        AtomicReference<OrganizationJoinEvent> joined = new AtomicReference<>();
        RxBus.getInstance().subscribe(OrganizationJoinEvent.class, joined::set);
        // Blocks for the registered user; the join itself is confirmed by the
        // OrganizationJoinEvent awaited next.
        User user = sdk().authService().registerUserInOrganization(firstName, "", org).toBlocking().first();
        await("joined", () -> joined.get() != null);
        assertTrue(joined.get().isSuccess());
        return user;
    }

    /** The organization's main screen, as the organizations list opens it. */
    static MainActivity openMain() {
        // The same intent the organizations list uses, so MainActivity opens straight on ORG's
        // pages.
        Intent intent = MainActivity.createOrganizationIntent(RuntimeEnvironment.getApplication(), ORG);
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    /** Adds a contact through the contacts page's add button and the add-contact form, as a user does. */
    static void addContact(MainActivity main, String firstName, String phone) throws Exception {
        ((AHBottomNavigation) main.findViewById(R.id.bottom_navigation)).setCurrentItem(1);
        // After bottom navigation item 1 is selected, fragment index 1 is the contacts page.
        Fragment contacts = main.getSupportFragmentManager().getFragments().get(1);
        contacts.getView().findViewById(R.id.fab).performClick();
        // The add button is expected to start the add-contact form from main.
        Activity form = launch(main);
        ((TextInputLayout) form.findViewById(R.id.firstNameView)).getEditText().setText(firstName);
        ((TextInputLayout) form.findViewById(R.id.countryCodeView)).getEditText().setText("1");
        ((TextInputLayout) form.findViewById(R.id.phoneNumberView)).getEditText().setText(phone);
        // Country code "1" plus the local number make the full phone; the form finishing after
        // done is taken as success.
        shadowOf(form).clickMenuItem(R.id.action_done);
        await("contact " + firstName + " added", form::isFinishing);
    }

    /** The screen the activity (or the application) started last, built and shown. */
    static Activity launch(Activity from) throws Exception {
        // Some screens are started through the application rather than the activity, so both
        // queues are checked; peek leaves the intent in place for the get below.
        await("next screen", () -> shadowOf(from).peekNextStartedActivity() != null
                || shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        // When both queues hold an intent, the activity's own comes first.
        Intent next = shadowOf(from).getNextStartedActivity();
        next = next != null ? next : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The class is read from the intent's component, so only explicit intents can be followed.
        Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /** Whether the activity (or the application) has started the screen, looking through what it started. */
    static boolean opened(Activity from, Class<? extends Activity> type) throws Exception {
        // Consumes intents from the activity, then the application, until one names the type;
        // intents passed over are gone for later launch calls.
        for (Intent next; (next = shadowOf(from).getNextStartedActivity()) != null
                || (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            if (next.getComponent() != null && next.getComponent().getClassName().equals(type.getName())) {
                // Setting up the matching screen makes a crash while opening it fail the test.
                Robolectric.buildActivity(type, next).setup();
                return true;
            }
        }
        return false;
    }

    /** Whether the view shows and lies inside its window as laid out (a user can see and reach it). */
    public static boolean onScreen(android.view.View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // For example a 100 px view at y 1850 in a 1920 px window fails, since 1850 + 100 > 1920.
        return view.isShown() && view.getHeight() > 0 && at[1] >= 0 && at[1] + view.getHeight() <= view.getRootView().getHeight();
    }

    /** The words a window shows: its shown, non-empty text views as laid out at 1080x1920 px. */
    public static List<String> shownTexts(android.view.View root) {
        // Measuring at an exact 1080x1920 gives views real sizes, so the texts collected match a
        // laid-out screen.
        root.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY), android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        List<String> texts = new ArrayList<>();
        addShownTexts(root, texts);
        return texts;
    }

    private static void addShownTexts(android.view.View view, List<String> texts) {
        // Empty text views are skipped, and so are hidden ones, including those under a hidden
        // parent, since isShown checks ancestors.
        if (view instanceof TextView && view.isShown() && ((TextView) view).length() > 0) texts.add(((TextView) view).getText().toString());
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) addShownTexts(((ViewGroup) view).getChildAt(i), texts);
    }

    /** Runs the main looper until the condition holds (30 s at most). */
    public static void await(String what, Callable<Boolean> condition) throws Exception {
        // The deadline is checked after each try, so the condition is tried at least once even
        // when it is already late.
        long end = System.currentTimeMillis() + 30_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            // Boolean.TRUE.equals treats a null result as false.
            if (Boolean.TRUE.equals(condition.call())) return;
            if (System.currentTimeMillis() > end) fail("timed out waiting: " + what);
            // Sleeping between tries gives other threads, such as the stub server's, time to post
            // their results.
            Thread.sleep(50);
        }
    }
}
