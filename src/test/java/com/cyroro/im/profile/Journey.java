package com.cyroro.im.profile;

import static com.cyroro.im.SignedInUser.await;
import static com.cyroro.im.SignedInUser.sdk;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.cyroro.im.MainActivity;
import com.cyroro.im.R;
import com.cyroro.im.SignedInUser;
import com.cyroro.im.chat.ChatActivity;
import com.cyroro.im.model.peer.Peer;
import com.cyroro.im.sdk.dao.MeStore;
import com.cyroro.im.sdk.event.NotifySettingsUpdatedEvent;
import com.cyroro.im.sdk.util.RxBus;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import rx.Subscription;

/**
 * Test fixture for the profile jobs against the server in this JVM: the app's user signed up through
 * the app's own AuthService (as the sign-in screens call it) in organization 1, a profile opened from
 * its chat's menu; the other members are chat.OtherClient.
 */
final class Journey {
    static final int ORG = 1;

    private Journey() { }

    /**
     * The launcher (it hands a new user to the welcome screen), sign-up in organization 1, then the
     * main screen, whose creation starts the app's update handling (created only: its onResume's
     * analytics timing fails under Robolectric, the main screen's part).
     */
    static void signUp(String phone, String firstName) throws Exception {
        launch(Robolectric.buildActivity(MainActivity.class).setup().get());
        SignedInUser.signUp(phone, firstName, ORG);
        MeStore.getInstance(RuntimeEnvironment.getApplication()).setLastActiveOrganization(ORG);
        Robolectric.buildActivity(MainActivity.class).create();
    }

    /** The peer's chat, then its menu's profile item: the profile screen it opens. */
    static Activity openProfileFromChat(Peer peer) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class).putExtra("peer", peer);
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
        shadowOf(chat).clickMenuItem(R.id.action_group_profile);
        return launch(chat);
    }

    /** The next screen the activity (or the application) started; intents for other apps are passed over. */
    static Activity launch(Activity from) throws Exception {
        Intent[] next = new Intent[1];
        await("next screen", () -> {
            do {
                next[0] = shadowOf(from).getNextStartedActivity();
                if (next[0] == null) next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            } while (next[0] != null && next[0].getComponent() == null);
            return next[0] != null;
        });
        Class<? extends Activity> type = Class.forName(next[0].getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, next[0]).setup().get();
    }

    /** Turns the peer's notifications off from the app, and waits until the app's screens are told. */
    static void notificationsOff(Peer peer) throws Exception {
        boolean[] told = {false};
        Subscription s = RxBus.getInstance().subscribe(NotifySettingsUpdatedEvent.class, event -> told[0] = true);
        sdk().userNotificationsService().setPeerNotifications(peer, false, true);
        await("settings told", () -> told[0]);
        s.unsubscribe();
    }

    /** Taps the row (of a list, or a dialog's list) that shows this text. */
    static void tap(View root, String text) {
        View found = find(root, text);
        if (found == null) throw new AssertionError("no row shows " + text);
        for (View v = found; v.getParent() instanceof View; v = (View) v.getParent()) {
            if (v.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) v.getParent();
                list.performItemClick(v, list.getPositionForView(v), list.getItemIdAtPosition(list.getPositionForView(v)));
                return;
            }
            if (v.getParent() instanceof RecyclerView || v.isClickable()) {
                v.performClick();
                return;
            }
        }
    }

    /** Waits until a row shows this text, then taps it (a list fills as its load answers). */
    static void tapWhenListed(String what, View root, String text) throws Exception {
        await(what, () -> {
            try { tap(root, text); return true; } catch (AssertionError e) { return false; }
        });
    }

    static boolean shows(View root, String text) {
        return find(root, text) != null;
    }

    /** Whether a view showing this text is on the screen as laid out at 1080x1920 px (shown, inside the window). */
    static boolean onScreen(Activity activity, String text) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        return onScreen(root, text);
    }

    private static boolean onScreen(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view.isShown() && view.getGlobalVisibleRect(new Rect());
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (onScreen(((ViewGroup) view).getChildAt(i), text)) return true;
        }
        return false;
    }

    /** Long-presses the list row that shows this text. */
    static void press(View root, String text) {
        View v = find(root, text);
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        v.performLongClick();
    }

    private static View find(View view, String text) {
        if (view instanceof RecyclerView || view instanceof AdapterView) {
            view.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            view.layout(0, 0, 1000, 4000);
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
