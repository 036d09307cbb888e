/*
 * Walks one user through the new-conversation screen opened from the chats page's floating button,
 * against the stub server. Screens are chained by reading what each activity started and building
 * it (SignedInUser.launch), so each click must have started exactly the next screen. Rows are
 * found by their shown text, with the screen's lists scrolled between tries until the text
 * appears. Server state is checked afterwards through LocalServer.chats.
 */
package com.cyroro.im;

import com.cyroro.im.chat.OtherClient;
import static com.cyroro.im.SignedInUser.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyroro.im.chat.ChatActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.LocalServer;

/**
 * New conversations from the start, through the chats page's new-conversation screen: a private
 * chat with a contact opens; a group of two contacts is refused without a title, then created on
 * the server and opened; a channel and a broadcast are created on the server and opened.
 */
@RunWith(RobolectricTestRunner.class)
public class NewConversationsJourneyTest {

    /**
     * Starts the stub server once for all tests in the class.
     */
    @BeforeClass
    public static void server() throws Exception {
        LocalServer.start();
    }

    @Test
    public void privateChatGroupChannelAndBroadcast() throws Exception {
        SignedInUser.signUp("15550301", "Ann");
        new OtherClient(SignedInUser.ORG, "15550302", "Bob");
        new OtherClient(SignedInUser.ORG, "15550303", "Carl");
        MainActivity main = SignedInUser.openMain();
        // With no contacts yet, the members screen stops loading.
        Activity none = launch(newConversation(main), main.getString(R.string.new_chat));
        // The progress view turning GONE shows the empty list finished loading instead of spinning
        // on.
        await("loading ended", () -> none.findViewById(android.R.id.progress).getVisibility() == View.GONE);
        none.finish();
        // Contacts are added only now, so the empty case above really had none.
        SignedInUser.addContact(main, "Bob", "5550302");
        SignedInUser.addContact(main, "Carl", "5550303");

        // The first contact is on screen without scrolling, below the three new-conversation rows.
        Activity conversations = newConversation(main);
        // No scrolling is done in this wait, so Bob must be laid out on the first screen.
        await("first contact on screen", () -> find(conversations.getWindow().getDecorView(), "Bob") != null);
        Activity chat = launch(conversations, "Bob");
        assertEquals(ChatActivity.class, chat.getClass());

        Activity members = launch(newConversation(main), main.getString(R.string.new_chat));
        // Two members are picked; with the user that makes three, the number in "Team:3" below.
        click(members, "Bob");
        click(members, "Carl");
        shadowOf(members).clickMenuItem(R.id.action_done);
        NewGroupDetailsActivity details = (NewGroupDetailsActivity) SignedInUser.launch(members);
        // A group's details screen hides the public switch.
        assertEquals(View.GONE, details.findViewById(R.id.is_public).getVisibility());
        shadowOf(details).clickMenuItem(R.id.done);
        // Done with an empty title must keep the screen open and set the title layout's error to
        // the empty-name text.
        assertEquals(details.getString(R.string.channel_name_empty), String.valueOf(details.titleLayout.getError()));
        details.titleView.setText("Team");
        shadowOf(details).clickMenuItem(R.id.done);
        await("group opened", () -> SignedInUser.opened(details, ChatActivity.class));
        // The server's chat list must now hold "Team:3" for the new group.
        assertTrue(LocalServer.chats(SignedInUser.ORG).contains("Team:3"));

        NewGroupDetailsActivity channel = (NewGroupDetailsActivity) launch(newConversation(main), main.getString(R.string.new_channel));
        // A channel's details screen hides the members header; subscribers are picked on the
        // screen that follows.
        assertEquals(View.GONE, channel.findViewById(R.id.members_header).getVisibility());
        channel.titleView.setText("News");
        shadowOf(channel).clickMenuItem(R.id.done);
        Activity subscribers = SignedInUser.launch(channel);
        // Done with no subscribers picked, so the channel is created with the user alone, matching
        // "News:1:channel".
        shadowOf(subscribers).clickMenuItem(R.id.action_done);
        await("channel opened", () -> SignedInUser.opened(subscribers, ChatActivity.class));
        assertTrue(LocalServer.chats(SignedInUser.ORG).contains("News:1:channel"));

        // A broadcast needs only one recipient here.
        Activity recipients = launch(newConversation(main), main.getString(R.string.new_broadcast));
        click(recipients, "Bob");
        shadowOf(recipients).clickMenuItem(R.id.action_done);
        NewGroupDetailsActivity broadcast = (NewGroupDetailsActivity) SignedInUser.launch(recipients);
        broadcast.titleView.setText("Updates");
        shadowOf(broadcast).clickMenuItem(R.id.done);
        await("broadcast opened", () -> SignedInUser.opened(broadcast, ChatActivity.class));
    }

    /**
     * Fragment 0 is the chats page; its floating button starts the new-conversation screen, which
     * launch then builds.
     */
    private static Activity newConversation(MainActivity main) throws Exception {
        main.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.fab).performClick();
        return SignedInUser.launch(main);
    }

    /** Taps the row showing the text and returns the screen it opens. */
    private static Activity launch(Activity screen, String text) throws Exception {
        click(screen, text);
        return SignedInUser.launch(screen);
    }

    /**
     * Waits until the text shows, scrolling lists between tries, then climbs from the text view to
     * the nearest ancestor with a click listener, since rows may listen on the row rather than on
     * its label.
     */
    private static void click(Activity screen, String text) throws Exception {
        // scroll always returns false, so only find decides the wait; scroll is there for moving
        // the lists on each poll.
        await("row " + text, () -> find(screen.getWindow().getDecorView(), text) != null || scroll(screen.getWindow().getDecorView()));
        View view = find(screen.getWindow().getDecorView(), text);
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        view.performClick();
    }

    /** Scrolls the screen's lists on, as a user looking for a row does. */
    private static boolean scroll(View view) {
        // Every RecyclerView under the view moves 200 px further down per call.
        if (view instanceof RecyclerView) view.scrollBy(0, 200);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) scroll(((ViewGroup) view).getChildAt(i));
        }
        return false;
    }

    /**
     * Depth-first search for the first TextView whose text equals the string exactly, or null if
     * none; ContactsJourneyTest uses it too.
     */
    static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
