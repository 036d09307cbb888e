package com.cyroro.im.profile;

import com.cyroro.im.chat.OtherClient;
import static com.cyroro.im.profile.Journey.ORG;
import static com.cyroro.im.SignedInUser.await;
import static com.cyroro.im.SignedInUser.sdk;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.design.widget.AppBarLayout;
import android.support.v7.view.menu.MenuBuilder;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;

import com.cyroro.im.R;
import com.cyroro.im.chat.ChatActivity;
import com.cyroro.im.chat.ChatAdapter;
import com.cyroro.im.model.Message;
import com.cyroro.im.java.sdk.protocol.RpcErrorException;
import com.cyroro.im.java.tl.api.models.TLErrorForbiddenUserBlocked;
import com.cyroro.im.java.tl.api.models.TLInputPeerUser;
import com.cyroro.im.java.tl.api.models.messages.TLInputMessageContentText;
import com.cyroro.im.java.tl.api.requests.account.TLBlock;
import com.cyroro.im.java.tl.api.requests.messages.TLSendMessage;

import java.util.concurrent.ExecutionException;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.LocalServer;

/**
 * A user's profile from the chat with that user, with the server's data; its Block item reaches the
 * server, and the app then offers Unblock; the blocked user's messages are then refused, and a text
 * to one who blocked the app's user is marked failed with the chat's error.
 */
@RunWith(RobolectricTestRunner.class)
public class UserProfileJourneyTest {

    @BeforeClass
    public static void server() throws Exception {
        LocalServer.start();
    }

    @Test
    public void userProfileAndBlock() throws Exception {
        Journey.signUp("15550300001", "Ann");
        OtherClient bob = new OtherClient(Journey.ORG, "15550300002", "Bobby");
        int annId = sdk().settingsInteractor().getUser(ORG).toBlocking().first().getRid();
        bob.callIn(new TLSendMessage(new TLInputPeerUser(annId, 0L), new TLInputMessageContentText("hi"), 1L));
        await("Bobby known", () -> sdk().daoManager().getUsersDao().getByRid(ORG, bob.id) != null);

        Activity profile = Journey.openProfileFromChat(sdk().daoManager().getUsersDao().getByRid(ORG, bob.id));
        assertEquals(UserProfileActivity.class, profile.getClass());
        await("name shown", () -> Journey.shows(profile.getWindow().getDecorView(), "Bobby"));
        // Another member's notifications turned off leave Bob's as they were.
        new OtherClient(Journey.ORG, "15550300003", "Carla");
        Journey.notificationsOff(sdk().usersInteractor().searchGlobalUsers(ORG, "Carla").toBlocking().first().get(0));
        assertTrue(Journey.shows(profile.getWindow().getDecorView(), "Notifications on"));
        assertEquals("Block", menu(profile).findItem(R.id.action_add_contact).getTitle().toString());
        assertTrue(menu(profile).findItem(R.id.action_add_contact).isVisible());
        // Collapsing the bar moves the title block from its start padding.
        View titleBlock = profile.findViewById(R.id.profile_title_layout);
        int start = profile.getResources().getDimensionPixelSize(R.dimen.profile_title_padding_start);
        await("bar laid out", () -> titleBlock.getPaddingStart() == start);
        ((AppBarLayout) profile.findViewById(R.id.profile_appbar_layout)).setExpanded(false, false);
        await("bar collapsed", () -> titleBlock.getPaddingStart() > start);

        shadowOf(profile).clickMenuItem(R.id.action_add_contact);
        await("blocked on the server", () -> menu(profile).findItem(R.id.action_remove_contact).isVisible());
        assertEquals("Unblock", menu(profile).findItem(R.id.action_remove_contact).getTitle().toString());

        // Bob, blocked, no longer gets through to Ann: the server refuses him with the blocked-user error.
        try {
            bob.callIn(new TLSendMessage(new TLInputPeerUser(annId, 0L), new TLInputMessageContentText("hi?"), 2L));
            fail("delivered");
        } catch (ExecutionException e) {
            assertTrue(((RpcErrorException) e.getCause()).getError() instanceof TLErrorForbiddenUserBlocked);
        }

        // Bob blocks Ann: her text from their chat is refused, marked failed, and the chat says why.
        bob.call(new TLBlock(annId));
        profile.findViewById(R.id.fab).performClick();
        ChatActivity chat = (ChatActivity) Journey.launch(profile);
        ((EditText) chat.findViewById(R.id.message_text)).setText("hello?");
        chat.findViewById(R.id.send_button).performClick();
        await("refused", () -> "You have no rights to do this".equals(ShadowToast.getTextOfLatestToast()));
        Message sent = ((ChatAdapter) ((RecyclerView) chat.findViewById(R.id.chat_list)).getAdapter()).getItem(0);
        assertEquals("hello? " + Message.State.FAILED, sent.getText() + " " + sent.getState());
    }

    /** The options menu as the screen builds and prepares it. */
    private static Menu menu(Activity activity) {
        Menu menu = new MenuBuilder(activity);
        activity.onCreateOptionsMenu(menu);
        activity.onPrepareOptionsMenu(menu);
        return menu;
    }
}
