/*
 * Robolectric test against a local stub server that drives the app as one signed-up user while an
 * OtherClient session acts as the second member. await polls a labelled condition until it holds.
 * texts flattens a view tree into its texts, so rows can be checked with contains. Each step waits
 * for the server's effect to reach the screen before checking it, and the last step reads the
 * second member's incoming updates until the shared note arrives.
 */
package com.cyroro.im;

import com.cyroro.im.chat.OtherClient;
import static com.cyroro.im.SignedInUser.await;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyroro.im.java.tl.api.models.TLInputPeerChat;
import com.cyroro.im.java.tl.api.models.TLInputPeerUser;
import com.cyroro.im.java.tl.api.models.TLInputUserImpl;
import com.cyroro.im.java.tl.api.models.TLMessage;
import com.cyroro.im.java.tl.api.models.TLMessageImpl;
import com.cyroro.im.java.tl.api.models.messages.TLInputMessageContentText;
import com.cyroro.im.java.tl.api.models.updates.TLUserUpdateNewMessage;
import com.cyroro.im.java.tl.api.requests.conversation.TLCreateChat;
import com.cyroro.im.java.tl.api.requests.messages.TLSendMessage;
import com.cyroro.im.model.peer.User;
import com.cyroro.im.shared.ShareDataActivity;

import java.time.Duration;
import java.util.Collections;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.LocalServer;

/**
 * The chats list from the start: a new member sees the conversation another member opened with
 * them on the server, a group the other member creates while the list is open appears in it, and
 * the list's search finds that group by its title; text shared from another app reaches a chat picked in it.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatsListJourneyTest {

    /**
     * One server for the whole class, started before any test runs.
     */
    @BeforeClass
    public static void server() throws Exception {
        LocalServer.start();
    }

    @Test
    public void showsTheServersChatsFollowsOtherSessionsAndSearches() throws Exception {
        User ann = SignedInUser.signUp("15550101", "Ann");
        OtherClient bob = new OtherClient(SignedInUser.ORG, "15550102", "Bob");
        // Bob's message is sent before Ann opens the main screen, so the list has to come from
        // what the server already holds.
        bob.callIn(new TLSendMessage(new TLInputPeerUser(ann.getRid(), 0L), new TLInputMessageContentText("hi Ann"), 1L));

        MainActivity main = SignedInUser.openMain();
        // The chats list is taken as the first fragment of the main screen.
        Fragment chats = main.getSupportFragmentManager().getFragments().get(0);
        RecyclerView list = chats.getView().findViewById(R.id.list);
        await("Bob's chat listed", () -> texts(list).contains("hi Ann"));

        // Creating the group returns its chat, whose id addresses the next message to it.
        int chatId = ((com.cyroro.im.java.tl.api.models.TLChatImpl) bob.callIn(new TLCreateChat(
                Collections.singletonList(new TLInputUserImpl(ann.getRid(), 0L)), "Design", false)).getChat()).getId();
        bob.callIn(new TLSendMessage(new TLInputPeerChat(chatId), new TLInputMessageContentText("kick-off"), 2L));
        await("new group listed", () -> texts(list).contains("Design"));
        // The earlier chat is still listed after the group arrives.
        assertTrue(texts(list).contains("hi Ann"));
        // A chat row reads across: the name beside its avatar, not below it.
        View avatar = list.getChildAt(0).findViewById(R.id.avatar);
        // Each array receives a window x and y.
        int[] at = new int[2], name = new int[2];
        avatar.getLocationInWindow(at);
        list.getChildAt(0).findViewById(R.id.conversation_title).getLocationInWindow(name);
        // The title starts at or beyond the avatar's right edge, and its top lies above the
        // avatar's bottom, so the two share a line.
        assertTrue(name[0] >= at[0] + avatar.getWidth() && name[1] < at[1] + avatar.getHeight());

        MenuItem search = ((Toolbar) chats.getView().findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_search);
        search.expandActionView();
        // Typed into the search box; the box searches once 300 ms of typing pause have passed.
        ((TextView) search.getActionView().findViewById(R.id.search_src_text)).setText("Desi");
        // Advances the main looper's clock by the pause, so the delayed search runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // The list shrinks to exactly the one matching row.
        await("search finds the group", () -> list.getChildCount() == 1
                && "Design".equals(((TextView) list.getChildAt(0).findViewById(R.id.chat_name)).getText().toString()));

        // Text shared from another app: the share target, the organization and chat pickers, then the picked chat sends it to Bob.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        // The share screen starts from a plain-text ACTION_SEND intent, in the form another app
        // would send; storage permission is granted just before.
        Activity orgs = SignedInUser.launch(Robolectric.buildActivity(ShareDataActivity.class, new Intent(Intent.ACTION_SEND)
                .setType("text/plain").putExtra(Intent.EXTRA_TEXT, "shared note")).setup().get());
        RecyclerView orgList = orgs.findViewById(R.id.recycler_view);
        await("organization listed", () -> texts(orgList).contains("Local"));
        // Clicks every row whose text begins with the organization's name.
        for (int i = 0; i < orgList.getChildCount(); i++) {
            if (texts(orgList.getChildAt(i)).startsWith("Local")) orgList.getChildAt(i).performClick();
        }
        MainActivity picker = (MainActivity) SignedInUser.launch(orgs);
        RecyclerView pickList = picker.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.list);
        await("chats to pick", () -> texts(pickList).contains("hi Ann"));
        // Picks Bob's chat by the last message it shows.
        for (int i = 0; i < pickList.getChildCount(); i++) {
            if (texts(pickList.getChildAt(i)).contains("hi Ann")) pickList.getChildAt(i).performClick();
        }
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        SignedInUser.launch(picker);
        TLMessage sent;
        // Skips Bob's other updates until the shared note arrives as a plain message.
        do sent = bob.next(TLUserUpdateNewMessage.class).getMessage();
        while (!(sent instanceof TLMessageImpl && "shared note".equals(((TLMessageImpl) sent).getMessage())));
        // The note's update reached the first screen, still searching: its result row stays.
        shadowOf(Looper.getMainLooper()).idle();
        // After the new message's update, the search still shows only the group row.
        assertTrue(list.isShown() && list.getChildCount() == 1
                && "Design".equals(((TextView) list.getChildAt(0).findViewById(R.id.chat_name)).getText().toString()));
    }

    /** The texts the list shows, row by row. */
    static String texts(View view) {
        // A TextView adds its text and a newline, a group adds its children's texts in order, and
        // any other view adds nothing.
        if (view instanceof TextView) return ((TextView) view).getText() + "\n";
        StringBuilder all = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) all.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return all.toString();
    }
}
