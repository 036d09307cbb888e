package com.cyroro.im.profile;

import com.cyroro.im.chat.OtherClient;
import static com.cyroro.im.profile.Journey.ORG;
import static com.cyroro.im.SignedInUser.await;
import static com.cyroro.im.SignedInUser.sdk;
import static com.cyroro.im.SignedInUser.shownTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.cyroro.im.R;
import com.cyroro.im.chat.ChatActivity;
import com.cyroro.im.java.tl.api.models.TLMessageImpl;
import com.cyroro.im.java.tl.api.models.TLMessageActionConversationEditPhoto;
import com.cyroro.im.java.tl.api.models.TLMessageActionConversationEditTitle;
import com.cyroro.im.java.tl.api.models.TLMessageService;
import com.cyroro.im.java.tl.api.models.TLInputPeerUser;
import com.cyroro.im.java.tl.api.models.messages.TLInputMessageContentText;
import com.cyroro.im.java.tl.api.requests.messages.TLSendMessage;
import com.cyroro.im.java.tl.api.models.TLRoleAdmin;
import com.cyroro.im.java.tl.api.models.updates.TLUserUpdateConversationParticipants;
import com.cyroro.im.java.tl.api.models.updates.TLUserUpdateConversationRole;
import com.cyroro.im.java.tl.api.models.updates.TLUserUpdateNewMessage;
import com.cyroro.im.model.peer.Broadcast;
import com.cyroro.im.model.peer.User;
import com.cyroro.im.sdk.model.factory.ChatFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.LocalServer;

@RunWith(RobolectricTestRunner.class)
public class GroupProfileJourneyTest {

    @BeforeClass
    public static void server() throws Exception {
        LocalServer.start();
    }

    @Test
    public void groupProfileAndItsEditsReachTheOtherMembers() throws Exception {
        Journey.signUp("15550100001", "Ann");
        OtherClient bob = new OtherClient(Journey.ORG, "15550100002", "Bobby");
        OtherClient carl = new OtherClient(Journey.ORG, "15550100003", "Carla");
        User bobUser = sdk().usersInteractor().searchGlobalUsers(ORG, "Bobby").toBlocking().first().get(0);
        int rid = sdk().conversationService().createGroup(ORG, new ArrayList<>(Collections.singletonList(bobUser)), "Team", false)
                .toBlocking().first();
        await("group stored", () -> sdk().daoManager().getChatsDao().getChat(ORG, rid) != null);

        // The profile opens from the group's chat with the server's data.
        ChatProfileActivity profile = (ChatProfileActivity) Journey.openProfileFromChat(
                ChatFactory.create(sdk().daoManager().getChatsDao().getChat(ORG, rid)));
        TextView subtitle = profile.findViewById(R.id.subtitle);
        await("members shown", () -> subtitle.getText().length() > 0);
        assertEquals("Team", ((TextView) profile.findViewById(R.id.title)).getText().toString());
        assertEquals("2 members", subtitle.getText().toString());
        // Bob's notifications turned off leave the group's as they were.
        Journey.notificationsOff(bobUser);
        assertTrue(Journey.shows(profile.findViewById(R.id.recyclerView), "Notifications on"));
        // Member titles: collapsing the bar moves the title block from its start padding to the large one.
        AppBarLayout bar = profile.findViewById(R.id.profile_appbar_layout);
        View titleBlock = profile.findViewById(R.id.profile_title_layout);
        int start = profile.getResources().getDimensionPixelSize(R.dimen.profile_title_padding_start);
        await("bar laid out", () -> titleBlock.getPaddingStart() == start);
        bar.setExpanded(false, false);
        await("bar collapsed", () -> titleBlock.getPaddingStart() > start
                && titleBlock.getPaddingStart() >= profile.getResources().getDimensionPixelSize(R.dimen.profile_title_padding_start_large));

        // Title: the edit screen's save reaches Bob.
        assertEquals("Edit", ((Toolbar) profile.findViewById(R.id.toolbar)).getMenu().findItem(R.id.edit_button).getTitle().toString());
        shadowOf(profile).clickMenuItem(R.id.edit_button);
        Activity edit = Journey.launch(profile);
        ((EditText) edit.findViewById(R.id.group_profile_edit_input)).setText("Team Two");
        shadowOf(edit).clickMenuItem(R.id.action_save);
        assertEquals("Team Two", ((TLMessageActionConversationEditTitle) action(bob, TLMessageActionConversationEditTitle.class)).getTitle());

        // Photo: the editor's result (the end of picker, crop and editor) is saved on Ann's phone and reaches Bob.
        File jpg = new File(profile.getCacheDir(), "team.jpg");
        try (OutputStream out = new FileOutputStream(jpg)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        profile.onActivityResult(299, Activity.RESULT_OK, new Intent().putExtra("RESULT_IMAGE_PATH", jpg.getPath()));
        await("photo stored", () -> sdk().daoManager().getChatsDao().getChat(ORG, rid).getSmallPhotoUri() != null);
        action(bob, TLMessageActionConversationEditPhoto.class);

        // Add member: Carla writes to Ann and is in Ann's contacts (the phone-book sync's part, which
        // Robolectric has no provider for); Ann picks her in the member list.
        int annId = sdk().settingsInteractor().getUser(ORG).toBlocking().first().getRid();
        carl.callIn(new TLSendMessage(new TLInputPeerUser(annId, 0L), new TLInputMessageContentText("hi"), 1L));
        await("Carla known", () -> sdk().daoManager().getUsersDao().getByRid(ORG, carl.id) != null);
        sdk().daoManager().getContactsDao().addContact(ORG, carl.id);
        profile.onAddMemberClick(null);
        Activity picker = Journey.launch(profile);
        await("picker rows on screen", () -> Journey.onScreen(picker, "Carla"));
        Journey.tapWhenListed("contacts listed", picker.findViewById(R.id.list), "Carla");
        shadowOf(picker).clickMenuItem(R.id.done);
        assertEquals(3, bob.next(TLUserUpdateConversationParticipants.class).getParticipants().size());
        await("3 members", () -> subtitle.getText().toString().equals("3 members"));

        // Make admin: on the creator's admins screen Ann turns democracy off (a new group has it on),
        // then checks Carla; Carla's client learns her new role.
        shadowOf(profile).clickMenuItem(R.id.change_admin);
        Activity admins = Journey.launch(profile);
        RecyclerView adminList = admins.findViewById(R.id.recyclerview);
        Journey.tapWhenListed("admins listed", adminList, "Carla");
        adminList.findViewHolderForAdapterPosition(0).itemView.performClick();
        await("democracy off", () -> {
            Journey.tap(adminList, "Carla");
            return ((CheckBox) adminList.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.checkbox)).isChecked();
        });
        assertTrue(carl.next(TLUserUpdateConversationRole.class).getRole() instanceof TLRoleAdmin);
        // An admin row reads across: the name beside the avatar, not below it.
        View carlaRow = adminList.findViewHolderForAdapterPosition(3).itemView, avatar = carlaRow.findViewById(R.id.imageview_avatar);
        int[] at = new int[2], name = new int[2];
        avatar.getLocationInWindow(at);
        carlaRow.findViewById(R.id.textview_name).getLocationInWindow(name);
        assertTrue(name[0] >= at[0] + avatar.getWidth() && name[1] < at[1] + avatar.getHeight());

        // Remove member: long press on Carla, then the sheet's delete item; Bob sees two members.
        Journey.press(profile.findViewById(R.id.recyclerView), "Carla");
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals(Arrays.asList("Carla", "Remove from group", "Change creator"), shownTexts(sheet));
        Journey.tap(sheet, "Remove from group");
        assertEquals(2, bob.next(TLUserUpdateConversationParticipants.class).getParticipants().size());
        // Carla is told too: her last update lists the two left (the first, after she was added, three).
        assertEquals(3, carl.next(TLUserUpdateConversationParticipants.class).getParticipants().size());
        assertEquals(2, carl.next(TLUserUpdateConversationParticipants.class).getParticipants().size());

        // A broadcast (kept on the phone): its profile opens from its chat; Carla added from the member
        // list, Bob removed from his row's sheet and a new title are saved.
        bob.callIn(new TLSendMessage(new TLInputPeerUser(annId, 0L), new TLInputMessageContentText("hi"), 1L));
        await("Bobby known", () -> sdk().daoManager().getUsersDao().getByRid(ORG, bob.id) != null);
        Broadcast news = sdk().broadcastInteractor().createBroadcast(ORG, "News", new ArrayList<>(Collections.singletonList(bobUser)))
                .toBlocking().first();
        BroadcastProfileActivity broadcast = (BroadcastProfileActivity) Journey.openProfileFromChat(news);
        RecyclerView recipients = broadcast.findViewById(R.id.recycler_view);
        await("recipients shown", () -> Journey.shows(recipients, "Bobby"));
        recipients.findViewById(R.id.view_item_add_participants).performClick();
        Activity recipientPicker = Journey.launch(broadcast);
        Journey.tapWhenListed("contacts listed", recipientPicker.findViewById(R.id.list), "Carla");
        shadowOf(recipientPicker).clickMenuItem(R.id.done);
        await("Carla added", () -> Journey.shows(recipients, "Carla"));
        Journey.press(recipients, "Bobby");
        Journey.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Delete contact");
        await("Bob removed", () -> !Journey.shows(recipients, "Bobby"));
        assertEquals("1 recipient", ((TextView) broadcast.findViewById(R.id.text_subtitle)).getText().toString());
        shadowOf(broadcast).clickMenuItem(R.id.item_edit_chat);
        Activity broadcastEdit = Journey.launch(broadcast);
        ((EditText) broadcastEdit.findViewById(R.id.editText)).setText("Newsletter");
        shadowOf(broadcastEdit).clickMenuItem(R.id.done);
        await("renamed", () -> ((TextView) broadcast.findViewById(R.id.text_title)).getText().toString().equals("Newsletter"));
        // A message to the edited broadcast reaches Carla.
        Activity chat = Robolectric.buildActivity(ChatActivity.class, new Intent(broadcast, ChatActivity.class).putExtra("peer", news)).setup().get();
        ((EditText) chat.findViewById(R.id.message_text)).setText("Aviso para todos");
        chat.findViewById(R.id.send_button).performClick();
        for (Object m = null; !(m instanceof TLMessageImpl && "Aviso para todos".equals(((TLMessageImpl) m).getMessage())); ) {
            m = carl.next(TLUserUpdateNewMessage.class).getMessage();
        }
        assertEquals("Profile", ((Toolbar) chat.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_group_profile).getTitle().toString());

        // A link in the chat: a long press on it opens its sheet, whose copy and open actions work.
        String url = "https://example.org/news";
        ((EditText) chat.findViewById(R.id.message_text)).setText(url);
        chat.findViewById(R.id.send_button).performClick();
        RecyclerView messages = chat.findViewById(R.id.chat_list);
        await("link shown", () -> Journey.shows(messages, url));
        View linkSheet = longPressLink(messages, url);
        assertEquals(Arrays.asList(url, "Open link", "Copy link"), shownTexts(linkSheet));
        Journey.tap(linkSheet, "Copy link");
        assertEquals(url, ((ClipboardManager) chat.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString());
        Journey.tap(longPressLink(messages, url), "Open link");
        Intent view = shadowOf(chat).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(url, view.getDataString());
    }

    /** Long-presses the link of the chat row whose text is that link: the sheet it opens. */
    private static View longPressLink(RecyclerView messages, String url) {
        for (int i = 0; i < messages.getChildCount(); i++) {
            TextView text = messages.getChildAt(i).findViewById(R.id.message);
            if (text != null && url.equals(text.getText().toString())) {
                Spanned spanned = (Spanned) text.getText();
                ((View.OnLongClickListener) spanned.getSpans(0, spanned.length(), ClickableSpan.class)[0]).onLongClick(text);
                return ShadowDialog.getLatestDialog().getWindow().getDecorView();
            }
        }
        throw new AssertionError("no row shows " + url);
    }

    /** The action of the next service message pushed to the client with an action of this type (others are passed over). */
    private static Object action(OtherClient client, Class<?> type) throws Exception {
        for (Object message; ; ) {
            message = client.next(TLUserUpdateNewMessage.class).getMessage();
            if (message instanceof TLMessageService && type.isInstance(((TLMessageService) message).getAction())) return ((TLMessageService) message).getAction();
        }
    }
}
