package com.cyroro.im.profile;

import com.cyroro.im.chat.OtherClient;
import static com.cyroro.im.profile.Journey.ORG;
import static com.cyroro.im.SignedInUser.await;
import static com.cyroro.im.SignedInUser.sdk;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.cyroro.im.R;
import com.cyroro.im.SignedInUser;
import com.cyroro.im.chat.ChatActivity;
import com.cyroro.im.java.tl.api.models.TLInputPeerChannel;
import com.cyroro.im.java.tl.api.models.TLRoleAdmin;
import com.cyroro.im.link.PublicLinkActivity;
import com.cyroro.im.java.tl.api.models.updates.TLUserUpdateAlias;
import com.cyroro.im.java.tl.api.models.updates.TLUserUpdateConversationRole;
import com.cyroro.im.java.tl.api.requests.alias.TLUpdateUserAlias;
import com.cyroro.im.java.tl.api.requests.conversation.TLEditConversationPinnedMessage;
import com.cyroro.im.model.peer.Channel;
import com.cyroro.im.model.peer.User;
import com.cyroro.im.sdk.model.factory.ChannelFactory;

import java.util.Collections;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.LocalServer;

/**
 * A channel's profile from its chat with the server's data; its edit screen checks the public alias
 * as it is typed (a taken one shows the app's own error) and saves a free one, which reaches Bob;
 * a message Bob pins reaches Ann's channel and chat; a public channel's Members row lists its members
 * and its Admins row makes Bob an admin.
 */
@RunWith(RobolectricTestRunner.class)
public class ChannelProfileJourneyTest {

    @BeforeClass
    public static void server() throws Exception {
        LocalServer.start();
    }

    @Test
    public void channelProfileAndItsAlias() throws Exception {
        Journey.signUp("15550200001", "Ann");
        OtherClient bob = new OtherClient(Journey.ORG, "15550200002", "Bobby");
        bob.callIn(new TLUpdateUserAlias("bobby_taken"));
        bob.next(TLUserUpdateAlias.class);
        User bobUser = sdk().usersInteractor().searchGlobalUsers(ORG, "Bobby").toBlocking().first().get(0);
        int rid = sdk().conversationService().createChat(ORG, "News", "About news", "", false,
                Collections.singletonList(bobUser), 0).toBlocking().first();
        await("channel stored", () -> sdk().daoManager().getChannelsDao().getChannel(ORG, rid) != null);

        ChannelProfileActivity profile = (ChannelProfileActivity) Journey.openProfileFromChat(
                ChannelFactory.create(sdk().daoManager().getChannelsDao().getChannel(ORG, rid)));
        assertEquals("News", ((TextView) profile.findViewById(R.id.title)).getText().toString());
        await("channel loaded", () -> profile.findViewById(R.id.recycler_view).getVisibility() == View.VISIBLE);
        // Bob's notifications turned off leave the channel's own on.
        Journey.notificationsOff(bobUser);
        assertTrue(Journey.shows(profile.findViewById(R.id.recycler_view), "Notifications on"));

        shadowOf(profile).clickMenuItem(R.id.item_edit_chat);
        Activity edit = Journey.launch(profile);
        // A name typed before the screen is paused and resumed (another app on top) is still there after.
        EditText name = edit.findViewById(R.id.editText_profile_name);
        name.setText("Daily news");
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(edit);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(edit);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Daily news", name.getText().toString());
        name.setText("News");

        TextInputLayout linkLayout = edit.findViewById(R.id.wrapper_link);
        EditText link = edit.findViewById(R.id.editText_profile_link);
        String prefix = link.getText().toString();
        // One backspace too many, into the link's fixed start, as the first edit: the screen stays usable.
        link.setText(prefix.substring(0, prefix.length() - 1));
        link.setText(prefix + "bobby_taken");
        await("taken alias refused", () -> edit.getString(R.string.link_occupied).equals(String.valueOf(linkLayout.getError())));

        link.setText(prefix + "ann_news");
        await("free alias accepted", () -> !linkLayout.isErrorEnabled());
        Thread.sleep(500); // the check answers after its 200 ms debounce
        shadowOf(edit).clickMenuItem(R.id.action_done);
        assertEquals("ann_news", bob.next(TLUserUpdateAlias.class).getAlias());

        // The channel's link as the app shows it, tapped (a plain VIEW), resolves through the manifest to the link screen, which opens the channel.
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(String.format(edit.getString(R.string.link), ORG, "ann_news")));
        ResolveInfo target = edit.getPackageManager().resolveActivity(view, 0);
        assertEquals(PublicLinkActivity.class.getName(), target.activityInfo.name);
        Activity linked = Robolectric.buildActivity(Class.forName(target.activityInfo.name).asSubclass(Activity.class), view).setup().get();
        Activity opened = Journey.launch(linked);
        await("channel opened from its link", () -> opened instanceof ChatActivity && Journey.onScreen(opened, "News"));

        // Bob pins the channel's last message: Ann's channel keeps its id and her chat shows the pin.
        Channel channel = ChannelFactory.create(sdk().daoManager().getChannelsDao().getChannel(ORG, rid));
        int last = sdk().daoManager().getConversationsDao().findConversationByPeer(channel).getLastMsgRid();
        bob.callIn(new TLEditConversationPinnedMessage(new TLInputPeerChannel(rid, channel.getAccessHash()), last));
        await("pin stored", () -> Integer.valueOf(last).equals(sdk().daoManager().getChannelsDao().getChannel(ORG, rid).getPinnedMsgRid()));
        Activity chat = Robolectric.buildActivity(ChatActivity.class, new Intent(edit, ChatActivity.class).putExtra("peer", channel)).setup().get();
        await("pin shown", () -> Journey.shows(chat.findViewById(R.id.chat_list), "TLMessageActionConversationEditPinnedMessage"));
        assertTrue(SignedInUser.onScreen(chat.findViewById(R.id.message_text)) && !chat.findViewById(R.id.chat_join_action).isShown());

        // A public channel's Members row, on screen, lists its members.
        int club = sdk().conversationService().createChat(ORG, "Club", "", "", true, Collections.singletonList(bobUser), 0).toBlocking().first();
        await("club stored", () -> sdk().daoManager().getChannelsDao().getChannel(ORG, club) != null);
        Activity clubProfile = Journey.openProfileFromChat(ChannelFactory.create(sdk().daoManager().getChannelsDao().getChannel(ORG, club)));
        await("members row on screen", () -> Journey.onScreen(clubProfile, "Members"));
        clubProfile.findViewById(R.id.members_layout).performClick();
        Activity members = Journey.launch(clubProfile);
        await("members listed", () -> Journey.onScreen(members, "Bobby") && Journey.onScreen(members, "Ann"));

        // Its Admins row edits roles: Ann checks Bobby there, and Bob learns that he is an admin.
        clubProfile.findViewById(R.id.admins_layout).performClick();
        Activity admins = Journey.launch(clubProfile);
        Journey.tapWhenListed("Bobby listed", admins.findViewById(R.id.list), "Bobby");
        shadowOf(admins).clickMenuItem(R.id.done);
        assertTrue(bob.next(TLUserUpdateConversationRole.class).getRole() instanceof TLRoleAdmin);
    }
}
