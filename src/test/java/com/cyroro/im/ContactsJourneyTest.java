/*
 * Drives one signed-up user through the contacts page against the in-JVM stub server, with
 * PhoneBook standing in for the device's contacts provider. The test signs up, adds a second
 * member through OtherClient and a non-member phone row, then adds the member with
 * SignedInUser.addContact and waits on the list's texts. Every later step reuses the same
 * MainActivity, so the contacts fragment (index 1) and its RecyclerView stay valid throughout. The
 * layout checks measure and lay out the decor view by hand at a fixed size, so that window
 * positions and heights are real numbers.
 */
package com.cyroro.im;

import com.cyroro.im.chat.ChatActivity;
import com.cyroro.im.chat.OtherClient;
import com.cyroro.im.organizations.SelectOrganizationActivity;
import static com.cyroro.im.SignedInUser.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.os.Looper;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.Data;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.EditText;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.LocalServer;

/**
 * Contacts from the start: a member added by phone through the add-contact form is listed on the
 * contacts page from the server's answer (its phone-book row, viewed as the contacts app does, opens
 * the chat with it), and an invitation goes out for a phone not yet there;
 * a phone-book entry that is no member is listed too, and a tap on it hands an invite text to the SMS app.
 */
@RunWith(RobolectricTestRunner.class)
public class ContactsJourneyTest {

    /**
     * Starts the stub server once for the class; every test here signs up against it.
     */
    @BeforeClass
    public static void server() throws Exception {
        LocalServer.start();
    }

    @Test
    public void addsAListedContactAndInvitesAnother() throws Exception {
        // Sign-up installs PhoneBook, so the insert of Carol below and the app's own phone-book
        // writes land in its lists.
        SignedInUser.signUp("15550201", "Ann");
        new OtherClient(SignedInUser.ORG, "15550202", "Bob");
        // Carol goes straight into the phone table and never reaches the server, so she can only
        // appear as a phone-book entry, not as a member.
        ContentValues carol = new ContentValues();
        carol.put(Phone.DISPLAY_NAME, "Carol");
        carol.put(Phone.NUMBER, "+1 555-0298");
        RuntimeEnvironment.getApplication().getContentResolver().insert(Phone.CONTENT_URI, carol);
        MainActivity main = SignedInUser.openMain();

        // The contact name "Bobby" differs from the member's first name "Bob", so finding "Bobby"
        // in the list shows the entry came from the contact added here.
        SignedInUser.addContact(main, "Bobby", "5550202");
        // Fragment index 1 is the contacts page, the same index addContact selects on the bottom
        // navigation.
        RecyclerView list = main.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.recycler);
        await("contact listed", () -> ChatsListJourneyTest.texts(list).contains("Bobby"));

        // The phone-book row the app wrote for Bobby, viewed as the contacts app does, opens the chat with him.
        String mime = main.getString(R.string.app_mime_type);
        // Filters Data rows by the app's own mime type; PhoneBook honours the "mimetype = ?"
        // selection by comparing args[0] with that column of each stored row.
        Cursor rows = main.getContentResolver().query(Data.CONTENT_URI, new String[] {Data._ID}, Data.MIMETYPE + " = ?", new String[] {mime}, null);
        assertTrue("the app's phone-book row", rows.moveToFirst());
        // Builds the view intent for a data row: the row's own URI with its _id appended, typed
        // with the app's mime type, which must resolve to SelectOrganizationActivity.
        Intent view = new Intent(Intent.ACTION_VIEW).setDataAndType(ContentUris.withAppendedId(Data.CONTENT_URI, rows.getLong(0)), mime);
        ActivityInfo target = main.getPackageManager().resolveActivity(view, 0).activityInfo;
        assertEquals(SelectOrganizationActivity.class.getName(), target.name);
        shadowOf(main).clearNextStartedActivities(); // the main screen's ask for the contacts permission
        // Builds the activity from the resolved class name, with the view intent as its starting
        // intent, as the system would start it.
        Activity select = Robolectric.buildActivity(Class.forName(target.name).asSubclass(Activity.class), view).setup().get();
        // The organization picker must go straight on to the chat, which launch builds from
        // whatever the picker started.
        Activity chat = SignedInUser.launch(select);
        assertTrue(chat instanceof ChatActivity && ChatsListJourneyTest.texts(chat.getWindow().getDecorView()).contains("Bobby"));

        // Carol appears only once the app's phone query has read PhoneBook's phone rows, so this
        // waits separately from Bobby.
        await("phone-book entry listed", () -> ChatsListJourneyTest.texts(list).contains("Carol"));
        // On a 1080x1920 screen the page's toolbar is above its list, and the bar asking for the
        // contacts permission leaves the tabs free.
        View screen = main.getWindow().getDecorView();
        // Exact measure specs force a full layout pass, so getLocationInWindow and getHeight below
        // return laid-out values.
        screen.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(1920, MeasureSpec.EXACTLY));
        screen.layout(0, 0, 1080, 1920);
        View toolbar = main.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.toolbar);
        // The toolbar's bottom (top plus height) must not pass the list's top; the second check
        // stops a zero-height list from passing trivially.
        assertTrue(top(toolbar) + toolbar.getHeight() <= top(list) && list.getHeight() > 0);
        View bar = NewConversationsJourneyTest.find(screen, main.getString(R.string.permission_read_contacts_denied));
        // The permission bar is found by its text; its bottom edge must sit at or above the top of
        // the bottom navigation.
        assertTrue(top(bar) + bar.getHeight() <= top(main.findViewById(R.id.bottom_navigation)));
        // A contact's row: the avatar at the start, the name beside it, the status below the name.
        View row = list.getChildAt(0), avatar = row.findViewById(R.id.user_item_avatar), name = row.findViewById(R.id.user_item_name);
        // Row 0 must be Bobby's, which puts him ahead of Carol; the avatar's right edge (left plus
        // width) may touch the name's left edge but not pass it.
        assertTrue(ChatsListJourneyTest.texts(name).contains("Bobby") && top(name) < top(row.findViewById(R.id.user_item_subtitle))
                && left(avatar) + avatar.getWidth() <= left(name));
        // The latest dialog is recorded before the tap so that a new one can be told apart from
        // one already shown.
        Dialog shown = ShadowDialog.getLatestDialog();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Clicks each row whose texts include Carol; the row view itself is clicked, not the
            // label inside it.
            if (ChatsListJourneyTest.texts(list.getChildAt(i)).contains("Carol")) list.getChildAt(i).performClick();
        }
        // The cast holds only if the app answers the tap with a support AlertDialog.
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(ask != shown && ChatsListJourneyTest.texts(ask.getWindow().getDecorView())
                .contains(main.getString(R.string.recipient_is_unavailable, "Local")));
        // The positive button starts the invite; idling the main looper lets posted work run
        // before the started-activity queue is read.
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Other intents, such as the permission request, may have been started first, so the queue
        // is drained until an ACTION_SENDTO intent turns up or none is left.
        Intent sms = shadowOf(main).getNextStartedActivity();
        while (sms != null && !Intent.ACTION_SENDTO.equals(sms.getAction())) sms = shadowOf(main).getNextStartedActivity();
        assertTrue("SMS app started", sms != null);
        // The SMS body must equal the invite text resource exactly.
        assertEquals(main.getString(R.string.samsung_sms_text), sms.getStringExtra("sms_body"));

        // SendInviteActivity takes the organization from this extra; ORG is the one the user
        // joined.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SendInviteActivity.class)
                .putExtra("com.cyroro.im.extra.ORG_RID", SignedInUser.ORG);
        SendInviteActivity invite = Robolectric.buildActivity(SendInviteActivity.class, intent).setup().get();
        ((EditText) invite.findViewById(R.id.invite_phone_edit)).setText("+15550299");
        Dialog before = ShadowDialog.getLatestDialog();
        invite.findViewById(R.id.send_invite_btn).performClick();
        // Sending is asynchronous; the answer is a new dialog, told apart from the one recorded
        // just before the click.
        await("invitation answered", () -> ShadowDialog.getLatestDialog() != before);
        assertTrue(ChatsListJourneyTest.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains(invite.getString(R.string.invitation_sent)));
    }

    /**
     * Y of the view's top-left corner in window coordinates; only compared with views of the same
     * window.
     */
    private static int top(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return at[1];
    }

    /**
     * X of the view's top-left corner in window coordinates, used to check the avatar ends before
     * the name begins.
     */
    private static int left(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return at[0];
    }
}
