package com.cyroro.im.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cyroro.im.ForwardToActivity;
import com.cyroro.im.R;
import com.cyroro.im.SignedInUser;
import com.cyroro.im.db.peer.TPUserRid;
import com.cyroro.im.java.tl.api.models.TLGeoPointImpl;
import com.cyroro.im.java.tl.api.models.TLInputPeerChat;
import com.cyroro.im.java.tl.api.models.TLInputPeerUser;
import com.cyroro.im.java.tl.api.models.TLInputUserImpl;
import com.cyroro.im.java.tl.api.models.TLMessage;
import com.cyroro.im.java.tl.api.models.TLMessageForwarded;
import com.cyroro.im.java.tl.api.models.TLMessageImpl;
import com.cyroro.im.java.tl.api.models.TLMessageMediaAudio;
import com.cyroro.im.java.tl.api.models.TLMessageMediaContact;
import com.cyroro.im.java.tl.api.models.TLMessageMediaGeo;
import com.cyroro.im.java.tl.api.models.TLPeerChat;
import com.cyroro.im.java.tl.api.models.TLMessageReply;
import com.cyroro.im.java.tl.api.models.TLSendMessageActionTyping;
import com.cyroro.im.java.tl.api.models.messages.TLInputMessageContentText;
import com.cyroro.im.java.tl.api.models.updates.TLTransientUpdateTyping;
import com.cyroro.im.java.tl.api.models.updates.TLUserUpdateDeleteMessages;
import com.cyroro.im.java.tl.api.models.updates.TLUserUpdateEditMessage;
import com.cyroro.im.java.tl.api.models.updates.TLUserUpdateNewMessage;
import com.cyroro.im.java.tl.api.models.updates.TLUserUpdateReadHistory;
import com.cyroro.im.java.tl.api.requests.conversation.TLCreateChat;
import com.cyroro.im.java.tl.api.requests.messages.TLReadHistory;
import com.cyroro.im.java.tl.api.requests.messages.TLSendMessage;
import com.cyroro.im.java.tl.api.requests.messages.TLSetTyping;
import com.cyroro.im.model.Message;
import com.cyroro.im.model.peer.Peer;
import com.cyroro.im.sdk.SdkManager;
import com.cyroro.im.sdk.call.model.state.CallState;
import com.cyroro.im.sdk.call.model.state.impl.StateIdle;
import com.cyroro.im.sdk.dao.MeStore;
import com.cyroro.im.sdk.di.SdkComponent;
import com.cyroro.im.sdk.util.AudioRecordUtils;
import com.cyroro.im.settings.privacy.SettingsPrivacyMessageActivity;
import com.cyroro.im.ui.BottomSheetFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Collections;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import stubserver.LocalServer;

/**
 * The chat screen from the start, between the app's user (Ann, signed up through the app's
 * AuthService as the sign-in screens call it) and another client of the server (Bob): text both
 * ways with typing and read marks (rows showing their text), an empty message, reply, edit, delete,
 * forward, a group's history, a voice message, the attachment sheet's buttons (location, document,
 * photo, camera, audio, contact) and calls. TPApplication boots once per JVM, so the jobs are steps
 * of one test.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatBetweenTwoUsersTest {

    private static int orgId;

    @BeforeClass
    public static void startServer() throws Exception {
        LocalServer.start();
        orgId = Integer.parseInt(LocalServer.command("org Chats").replaceAll("[^0-9]", ""));
    }

    @Test
    public void chatJobs() throws Exception {
        OtherClient bob = new OtherClient(orgId, "15552000002", "Bob");
        SdkComponent sdk = SdkManager.getInstance().getComponent();
        Robolectric.buildActivity(com.cyroro.im.WelcomeActivity.class).setup();
        SignedInUser.signUp("15552000001", "Ann", orgId);
        MeStore.getInstance(RuntimeEnvironment.getApplication()).setLastActiveOrganization(orgId);
        // Bob writes first: the app stores him and the message.
        bob.callIn(new TLSendMessage(new TLInputPeerUser(annId(sdk), 0L), new TLInputMessageContentText("hi Ann"), 1L));
        bob.next(TLUserUpdateNewMessage.class); // his own copy
        AtomicReference<Peer> bobPeer = new AtomicReference<>();
        await("Bob known", () -> {
            bobPeer.set(sdk.peerService().findPeer(orgId, new TPUserRid(bob.id)).toBlocking().firstOrDefault(null));
            return bobPeer.get() != null;
        });
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class).putExtra("peer", bobPeer.get());
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
        RecyclerView list = (RecyclerView) chat.findViewById(R.id.chat_list);
        ChatAdapter adapter = (ChatAdapter) list.getAdapter();
        await("history shown", () -> adapter.getItemCount() > 0 && "hi Ann".equals(adapter.getFirstMessageWithRid().getText()));
        // Bob's message is unread: its marker shows no call bar, so the call item stays.
        assertTrue(((android.support.v7.widget.Toolbar) chat.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_call).isVisible());
        // Ann has the chat open: Bob's message is marked read on his side.
        await("read mark on Bob's side", () -> { // the app reads once the list has rested 300 ms
            TLUserUpdateReadHistory read = bob.poll(TLUserUpdateReadHistory.class);
            return read != null && read.getReadUntil() >= 1;
        });

        // Ann types and sends: Bob sees typing, then the text.
        EditText input = (EditText) chat.findViewById(R.id.message_text);
        input.setText("hello Bob");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(SignedInUser.onScreen(input) && SignedInUser.onScreen(chat.findViewById(R.id.send_button))
                && SignedInUser.onScreen(list) && !chat.findViewById(R.id.chat_join_action).isShown());
        assertEquals(TLSendMessageActionTyping.class, bob.next(TLTransientUpdateTyping.class).getAction().getClass());
        chat.findViewById(R.id.send_button).performClick();
        TLMessageImpl fromAnn = (TLMessageImpl) bob.next(TLUserUpdateNewMessage.class).getMessage();
        assertEquals("hello Bob", fromAnn.getMessage());
        await("sent mark", () -> stateOf(adapter, "hello Bob").compareTo(Message.State.SENT) >= 0);

        // Bob types, reads Ann's message and answers: Ann sees each.
        TLInputPeerUser toAnn = new TLInputPeerUser(annId(sdk), 0L);
        bob.callIn(new TLSetTyping(toAnn, new TLSendMessageActionTyping(), 0));
        TextView typing = (TextView) chat.findViewById(R.id.chat_typing);
        await("typing shown", () -> typing.getText().length() > 0);
        bob.callIn(new TLReadHistory(toAnn, fromAnn.getRid()));
        await("read mark", () -> stateOf(adapter, "hello Bob") == Message.State.READ);
        bob.callIn(new TLSendMessage(toAnn, new TLInputMessageContentText("how are you?"), 2L));
        bob.next(TLUserUpdateNewMessage.class); // his own copy
        await("answer shown", () -> "how are you?".equals(adapter.getFirstMessageWithRid().getText()));
        // Its row shows the text on screen, and the open chat marks it (Bob's newest) read on his side.
        await("answer's row", () -> shownText(list, "how are you?") != null);
        int newest = message(adapter, "how are you?").getRid();
        await("newest read at Bob", () -> { TLUserUpdateReadHistory read = bob.poll(TLUserUpdateReadHistory.class);
            return read != null && read.getReadUntil() == newest; });

        // An empty message sends nothing.
        int shown = adapter.getItemCount();
        input.setText("");
        chat.findViewById(R.id.send_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(shown, adapter.getItemCount());

        // Reply (the selection bar's reply) to Bob's question.
        chat.onMessageChosen(message(adapter, "how are you?"));
        TextView replyTitle = (TextView) chat.findViewById(R.id.chat_fwd_title);
        await("reply bar", () -> replyTitle.getText().length() > 0);
        input.setText("fine");
        chat.findViewById(R.id.send_button).performClick();
        TLMessage reply = bob.next(TLUserUpdateNewMessage.class).getMessage();
        assertEquals("fine", ((TLMessageReply) reply).getMessage());

        // Edit Ann's first message from its actions dialog.
        chat.onItemClick(list, adapter.indexOfMessage(message(adapter, "hello Bob")));
        clickItem(chat.getString(R.string.message_action_edit));
        assertEquals("hello Bob", input.getText().toString());
        input.setText("hello, Bob");
        chat.findViewById(R.id.send_button).performClick();
        assertEquals("hello, Bob", bob.next(TLUserUpdateEditMessage.class).getNewText());

        // Delete it for everyone (the delete dialog's choice).
        chat.getPresenter().deleteMessages(bobPeer.get(), Collections.singletonList(fromAnn.getRid()));
        assertEquals(Collections.singletonList(fromAnn.getRid()), bob.next(TLUserUpdateDeleteMessages.class).getMessages());

        // Forward Bob's question from the actions dialog to the group Bob made: Ann picks it in the picker's list,
        // it opens with the message and sends it.
        bob.callIn(new TLCreateChat(Collections.singletonList(new TLInputUserImpl(annId(sdk), 0L)), "Design", false));
        TLPeerChat design = (TLPeerChat) bob.next(TLUserUpdateNewMessage.class).getMessage().getPeer(); // the group's creation
        // Bob writes twice in the new group (with a word to Ann in between) while Ann is elsewhere: opening the group
        // later loads both (its history).
        for (String text : new String[] {"sketch one", "aside", "sketch two"}) {
            bob.callIn(new TLSendMessage(text.equals("aside") ? toAnn : new TLInputPeerChat(design.getChatId()), new TLInputMessageContentText(text), (long) text.hashCode()));
            bob.next(TLUserUpdateNewMessage.class); // his own copy
        }
        await("group stored", () -> sdk.conversationService().getConversations(orgId).toBlocking().first().size() > 1);
        chat.onItemClick(list, adapter.indexOfMessage(message(adapter, "how are you?")));
        clickItem(chat.getString(R.string.message_action_forward));
        Intent pick = shadowOf(chat).getNextStartedActivityForResult().intent;
        ForwardToActivity fwdTo = Robolectric.buildActivity(ForwardToActivity.class, pick).setup().get();
        RecyclerView chats = (RecyclerView) fwdTo.findViewById(R.id.recyclerView);
        AtomicReference<View> group = new AtomicReference<>();
        await("group to pick", () -> {
            for (int i = 0; i < chats.getChildCount(); i++) {
                TextView title = chats.getChildAt(i).findViewById(R.id.conversation_title);
                if ("Design".contentEquals(title.getText())) group.set(chats.getChildAt(i));
            }
            return group.get() != null;
        });
        group.get().performClick();
        shadowOf(chat).receiveResult(pick, shadowOf(fwdTo).getResultCode(), shadowOf(fwdTo).getResultIntent());
        ActivityController<ChatActivity> targetScreen = Robolectric.buildActivity(ChatActivity.class, shadowOf(chat).getNextStartedActivity()).setup();
        ChatActivity target = targetScreen.get();
        ChatAdapter groupAdapter = (ChatAdapter) ((RecyclerView) target.findViewById(R.id.chat_list)).getAdapter();
        await("group history", () -> message(groupAdapter, "sketch one") != null && message(groupAdapter, "sketch two") != null);
        target.findViewById(R.id.send_button).performClick();
        TLMessage forwarded = bob.next(TLUserUpdateNewMessage.class).getMessage();
        assertEquals("how are you?", ((TLMessageForwarded) forwarded).getMessage());
        assertTrue(((TLMessageForwarded) forwarded).getPeer() instanceof com.cyroro.im.java.tl.api.models.TLPeerChat);
        // With message privacy switched on, the same forward reaches Bob as Ann's own message, without him as its sender.
        android.support.v7.app.AppCompatActivity privacy = Robolectric.buildActivity(SettingsPrivacyMessageActivity.class).setup().get();
        ((android.support.v7.preference.PreferenceFragmentCompat) privacy.getSupportFragmentManager().findFragmentById(R.id.settingsPrivacyMessageFragment))
                .findPreference(privacy.getString(R.string.settings_privacy_message_key)).performClick();
        sdk.messagesInteractor().forwardMessages(bobPeer.get(), bobPeer.get(), pick.getLongArrayExtra("com.cyroro.im.extra.FWD_MSG_IDS"));
        assertEquals("how are you?", ((TLMessageImpl) bob.next(TLUserUpdateNewMessage.class).getMessage()).getMessage());

        // A voice message: the app's recorder makes the file, it goes up and reaches Bob as audio.
        Uri voice = AudioRecordUtils.startRecording(RuntimeEnvironment.getApplication());
        Thread.sleep(600);
        AudioRecordUtils.stopRecording(voice);
        target.onRecordingFinished(voice);
        AtomicReference<TLUserUpdateNewMessage> sentVoice = new AtomicReference<>();
        await("voice at Bob", () -> { sentVoice.set(bob.poll(TLUserUpdateNewMessage.class)); return sentVoice.get() != null; });
        assertTrue(((TLMessageImpl) sentVoice.get().getMessage()).getMedia() instanceof TLMessageMediaAudio);

        // A location from the attachments sheet: the picked place goes out as a geo point.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.ACCESS_FINE_LOCATION");
        Intent picker = tapSheet(target, R.id.btn_location);
        targetScreen.pause();
        shadowOf(target).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("latitude", 52.5).putExtra("longitude", 13.4));
        targetScreen.resume();
        AtomicReference<TLUserUpdateNewMessage> sentGeo = new AtomicReference<>();
        await("location at Bob", () -> { sentGeo.set(bob.poll(TLUserUpdateNewMessage.class)); return sentGeo.get() != null; });
        TLMessageMediaGeo geo = (TLMessageMediaGeo) ((TLMessageImpl) sentGeo.get().getMessage()).getMedia();
        assertEquals(52.5, ((TLGeoPointImpl) geo.getGeo()).getLatitude(), 1e-9);
        // Tapped in the chat, the place opens on the location screen, marked on its map.
        RecyclerView targetList = (RecyclerView) target.findViewById(R.id.chat_list);
        Intent place = started("LocationDetailsActivity", () -> {
            for (int i = 0; i < targetList.getChildCount(); i++) {
                View thumb = targetList.getChildAt(i).findViewById(R.id.map);
                if (thumb != null) thumb.performClick();
            }
        });
        android.support.v4.app.FragmentActivity details = Robolectric.buildActivity(com.cyroro.im.ui.LocationDetailsActivity.class, place).setup().get();
        AtomicReference<com.google.android.gms.maps.GoogleMap> map = new AtomicReference<>();
        ((com.google.android.gms.maps.SupportMapFragment) details.getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(map::set);
        shadowOf(Looper.getMainLooper()).idle();
        com.google.android.gms.maps.model.Marker marker = map.get().getMarkers().get(0);
        assertTrue(marker.isVisible() && marker.getPosition().equals(new com.google.android.gms.maps.model.LatLng(52.5, 13.4)));

        // Media, in the chat with Bob. A document picked from the attachments sheet (a documents app answers
        // the picker) reaches Bob as a document.
        ActivityController<ChatActivity> bobScreen = Robolectric.buildActivity(ChatActivity.class, intent).setup();
        ChatActivity bobChat = bobScreen.get();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        android.content.pm.ResolveInfo docsApp = new android.content.pm.ResolveInfo();
        docsApp.activityInfo = new android.content.pm.ActivityInfo();
        docsApp.activityInfo.packageName = docsApp.activityInfo.name = "docs";
        shadowOf(bobChat.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_OPEN_DOCUMENT).addCategory(Intent.CATEGORY_OPENABLE).setType("*/*"), docsApp);
        java.io.File doc = new java.io.File(bobChat.getCacheDir(), "notes.txt");
        java.nio.file.Files.write(doc.toPath(), "media notes".getBytes());
        Intent docPicker = tapSheet(bobChat, R.id.btn_other);
        bobScreen.pause();
        shadowOf(bobChat).receiveResult(docPicker, Activity.RESULT_OK, new Intent().setData(android.support.v4.content.FileProvider.getUriForFile(bobChat, "com.cyroro.im.fileprovider", doc)));
        bobScreen.resume();
        AtomicReference<TLUserUpdateNewMessage> sentDoc = new AtomicReference<>();
        await("document at Bob", () -> { sentDoc.set(bob.poll(TLUserUpdateNewMessage.class)); return sentDoc.get() != null; });
        assertTrue(((TLMessageImpl) sentDoc.get().getMessage()).getMedia() instanceof com.cyroro.im.java.tl.api.models.TLMessageMediaDocument);

        // A gallery photo goes through the photo editor (its Save), then reaches Bob as a photo.
        java.io.File png = new java.io.File(bobChat.getCacheDir(), "sea.png");
        try (java.io.OutputStream out = new java.io.FileOutputStream(png)) {
            android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent gallery = tapSheet(bobChat, R.id.btn_images);
        bobScreen.pause();
        shadowOf(bobChat).receiveResult(gallery, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("extra_result_selection",
                new java.util.ArrayList<>(Collections.singletonList(android.support.v4.content.FileProvider.getUriForFile(bobChat, "com.cyroro.im.fileprovider", png)))));
        bobScreen.resume();
        Intent editing = shadowOf(bobChat).getNextStartedActivityForResult().intent;
        Activity editor = Robolectric.buildActivity(ly.img.android.ui.activities.PhotoEditorActivity.class, editing).setup().get();
        ((android.view.ViewGroup) ((android.view.ViewGroup) ((android.view.ViewGroup) editor.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0)).getChildAt(2).performClick();
        bobScreen.pause();
        shadowOf(bobChat).receiveResult(editing, Activity.RESULT_OK, shadowOf(editor).getResultIntent());
        bobScreen.resume();
        AtomicReference<TLUserUpdateNewMessage> sentPhoto = new AtomicReference<>();
        await("photo at Bob", () -> { sentPhoto.set(bob.poll(TLUserUpdateNewMessage.class)); return sentPhoto.get() != null; });
        assertTrue(((TLMessageImpl) sentPhoto.get().getMessage()).getMedia() instanceof com.cyroro.im.java.tl.api.models.TLMessageMediaPhoto);

        // The sheet's Camera and Audio buttons open the camera and an audio file picker; its Contact button the phone
        // book, whose pick (a phone row) reaches Bob as a contact.
        shadowOf(bobChat.getPackageManager()).setSystemFeature(android.content.pm.PackageManager.FEATURE_CAMERA_ANY, true);
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED); // the camera's file on it
        org.robolectric.shadows.ShadowEnvironment.setExternalStoragePublicDirectory(android.os.Environment.getExternalStorageDirectory().toPath());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA", "android.permission.READ_CONTACTS");
        shadowOf(bobChat.getPackageManager()).addResolveInfoForIntent(new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE), docsApp);
        shadowOf(bobChat.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_OPEN_DOCUMENT).addCategory(Intent.CATEGORY_OPENABLE).setType("audio/*"), docsApp);
        assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, tapSheet(bobChat, R.id.btn_camera).getAction());
        assertEquals("audio/*", tapSheet(bobChat, R.id.btn_audio).getType());
        Intent contactPicker = tapSheet(bobChat, R.id.btn_contact);
        assertEquals(Intent.ACTION_PICK, contactPicker.getAction());
        com.cyroro.im.PhoneBook.install();
        android.content.ContentValues elena = new android.content.ContentValues();
        elena.put(android.provider.ContactsContract.CommonDataKinds.Phone.NUMBER, "+39 333 111 2233");
        elena.put(android.provider.ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, "Elena Neri");
        Uri picked = bobChat.getContentResolver().insert(android.provider.ContactsContract.CommonDataKinds.Phone.CONTENT_URI, elena);
        bobScreen.pause();
        shadowOf(bobChat).receiveResult(contactPicker, Activity.RESULT_OK, new Intent().setData(picked));
        bobScreen.resume();
        AtomicReference<TLUserUpdateNewMessage> sentContact = new AtomicReference<>();
        await("contact at Bob", () -> { sentContact.set(bob.poll(TLUserUpdateNewMessage.class)); return sentContact.get() != null; });
        TLMessageMediaContact contact = (TLMessageMediaContact) ((TLMessageImpl) sentContact.get().getMessage()).getMedia();
        assertEquals("Elena", contact.getFirstName());
        assertEquals("+39 333 111 2233", contact.getPhoneNumber());

        // Bob's photo opens in the photo browser from the chat (with Ann's, the chat's two photos); the shared media
        // (from Bob's profile) lists both photos, then the document.
        java.io.ByteArrayOutputStream jpeg = new java.io.ByteArrayOutputStream();
        android.graphics.Bitmap.createBitmap(30, 20, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, jpeg);
        sendPhoto(bob, toAnn, jpeg.toByteArray(), 77L, "bob.jpg", 3L);
        ChatAdapter bobAdapter = (ChatAdapter) ((RecyclerView) bobChat.findViewById(R.id.chat_list)).getAdapter();
        await("Bob's photo shown", () -> bobAdapter.getFirstMessageWithRid().getType() == Message.Type.PHOTO && !bobAdapter.getFirstMessageWithRid().getMine());
        Message bobsPhoto = bobAdapter.getFirstMessageWithRid();
        bobChat.onImageClick(null, bobAdapter.indexOfMessage(bobsPhoto));
        Activity browser = Robolectric.buildActivity(com.cyroro.im.photobrowser.PhotoBrowserActivity.class, started("PhotoBrowserActivity", () -> { })).setup().get();
        android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) browser.findViewById(R.id.photo_view_pager);
        await("photo in the browser", () -> pager.getAdapter().getCount() == 2
                && bobsPhoto.getRid().equals(((com.cyroro.im.photobrowser.PhotoBrowserAdapter) pager.getAdapter()).getMsgRid(pager.getCurrentItem())));
        shadowOf(bobChat).clickMenuItem(R.id.action_group_profile);
        Activity bobsProfile = Robolectric.buildActivity(com.cyroro.im.profile.UserProfileActivity.class, started("UserProfileActivity", () -> { })).setup().get();
        Activity media = Robolectric.buildActivity(com.cyroro.im.sharedmedia.SharedMediaActivity.class, started("SharedMediaActivity", () -> {
            android.view.View row = bobsProfile.findViewById(R.id.user_profile_shared_media); // the profile's row, once laid out
            if (row != null) row.performClick();
        })).setup().get();
        await("photos listed", () -> ((RecyclerView) media.findViewById(R.id.recycler)).getAdapter().getItemCount() == 3); // a date header, two photos
        // A photo Bob sends while the grid is open joins the two already listed.
        sendPhoto(bob, toAnn, jpeg.toByteArray(), 78L, "bob2.jpg", 4L);
        await("three photos listed", () -> ((RecyclerView) media.findViewById(R.id.recycler)).getAdapter().getItemCount() == 4);
        ((android.widget.Spinner) media.findViewById(R.id.spinner)).setSelection(1);
        await("document listed", () -> ((RecyclerView) media.findViewById(R.id.recycler)).getAdapter().getItemCount() == 1);
        assertEquals("the Photos/Documents picker sits in the toolbar", media.findViewById(R.id.toolbar), media.findViewById(R.id.spinner).getParent());

        // The chat's "Make call" dials Bob without video: the call engine leaves idle.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.RECORD_AUDIO");
        AtomicReference<CallState> call = new AtomicReference<>();
        sdk.callEngine().getCallState().subscribe(state -> { if (!(state instanceof StateIdle)) call.compareAndSet(null, state); });
        shadowOf(chat).clickMenuItem(R.id.action_make_call);
        await("dialling", () -> call.get() != null);
        assertTrue("an audio call", ((com.cyroro.im.sdk.call.model.state.CallStateCreating) call.get()).getLocalVideoDisabled());

        // Back leaves the chat for the main screen, its manifest parent: as the task's root (opened from a notification)
        // it starts it; the up arrow, in a chat opened from the chats list, goes up to it.
        shadowOf(chat).clearNextStartedActivities(); // earlier starts are not these
        chat.onBackPressed();
        assertTrue(chat.isFinishing());
        assertEquals(com.cyroro.im.MainActivity.class.getName(), shadowOf(chat).getNextStartedActivity().getComponent().getClassName());
        shadowOf(target).setIsTaskRoot(false);
        shadowOf(target).clickMenuItem(android.R.id.home);
        assertTrue(target.isFinishing());
    }

    private static void clickItem(String label) {
        ListView items = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        for (int i = 0; i < items.getCount(); i++) {
            if (label.equals(items.getItemAtPosition(i))) {
                items.performItemClick(null, i, i);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        fail("no " + label + " in the dialog");
    }

    /** Taps a button of the chat's attachment sheet (opened from the chat's attach button); returns the picker started. */
    private static Intent tapSheet(ChatActivity chat, int button) {
        chat.findViewById(R.id.attachment_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        BottomSheetFragment sheet = (BottomSheetFragment) chat.getSupportFragmentManager().findFragmentByTag(BottomSheetFragment.TAG);
        sheet.getView().findViewById(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(chat).getNextStartedActivityForResult().intent;
    }

    /** The text view in a row of the list that shows this text on screen, or null. */
    private static TextView shownText(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView view = list.getChildAt(i).findViewById(R.id.message);
            if (view != null && text.contentEquals(view.getText()) && view.isShown() && view.getHeight() > 0) return view;
        }
        return null;
    }

    private static Message message(ChatAdapter adapter, String text) {
        for (int i = 0; i < adapter.getItemCount(); i++) {
            Message m = adapter.getItem(i);
            if (m != null && text.equals(m.getText())) return m;
        }
        return null;
    }

    /** The client uploads the photo in one part and sends it to the peer. */
    private static void sendPhoto(OtherClient client, TLInputPeerUser to, byte[] jpeg, long fileId, String name, long randomId) throws Exception {
        client.callIn(new com.cyroro.im.java.tl.api.requests.storage.TLInitUpload(fileId, jpeg.length, new com.cyroro.im.java.tl.api.models.storage.TLUploadTypePhoto(), 32768));
        client.callIn(new com.cyroro.im.java.tl.api.requests.storage.TLSaveFilePart(fileId, 0, new com.cyroro.im.java.tl.base.Bytes(jpeg)));
        client.callIn(new TLSendMessage(to, new com.cyroro.im.java.tl.api.models.messages.TLInputMessageContentMedia("",
                new com.cyroro.im.java.tl.api.models.TLInputMediaUploadedPhoto(new com.cyroro.im.java.tl.api.models.TLInputFile(fileId, 1, name, ""))), randomId));
    }

    /** The next screen of this kind that the app started after the tap (other started screens are passed over). */
    private static Intent started(String screen, Runnable tap) throws Exception {
        AtomicReference<Intent> next = new AtomicReference<>();
        await(screen, () -> { tap.run(); next.set(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
            return next.get() != null && String.valueOf(next.get().getComponent()).endsWith("." + screen + "}"); });
        return next.get();
    }

    private static Message.State stateOf(ChatAdapter adapter, String text) {
        Message m = message(adapter, text);
        return m == null ? null : m.getState();
    }

    private static int annId(SdkComponent sdk) {
        return sdk.daoManager().getUser(orgId).getPeerRid().getUserRid();
    }

    private static void await(String what, Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 30_000;
        while (true) {
            // the main looper's clock moves with the wait, so the app's main-thread timers fire
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (Boolean.TRUE.equals(condition.call())) return;
            if (System.currentTimeMillis() > end) fail("timed out waiting: " + what);
            Thread.sleep(50);
        }
    }
}
