/*
 * Puts four messages into a LongSparseArray under rids 4, 1, 2, 3, in that order, and hands them
 * to CopyUtil.copyMessages with a map from rid to named user. It then reads the first item of the
 * primary clip back from the system clipboard service. The expected string shows both the order of
 * the blocks and what each message type adds.
 */
package com.cyroro.im.chat;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.support.v4.util.LongSparseArray;

import com.cyroro.im.model.Message;
import com.cyroro.im.model.peer.Peer;
import com.cyroro.im.model.peer.PeerRid;
import com.cyroro.im.model.peer.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.Map;

import static com.cyroro.im.sdk.interactor.Fakes.stub;
import static org.junit.Assert.assertEquals;

/**
 * Copying selected messages puts "sender:\ntext" blocks on the clipboard in rid order: a forward
 * is credited to its original sender, a contact gives its phone number, media is left out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CopyMessagesTest {

    private final PeerRid alice = stub(PeerRid.class);
    private final PeerRid bob = stub(PeerRid.class);

    private static Message message(Message.Type type, PeerRid from, PeerRid fwdFrom, String text) {
        // Every message reports "+100" as its media phone number, but only the contact's should
        // reach the clipboard. The contact and the photo are built with null text.
        return stub(Message.class, "getType", type, "getFromRid", from, "getFwdFromRid", fwdFrom,
                "getText", text, "getMediaPhoneNumber", "+100");
    }

    @Test
    public void selectionIsCopiedAsSenderBlocks() {
        Context context = RuntimeEnvironment.getApplication();
        Map<PeerRid, Peer> peers = new HashMap<>();
        peers.put(alice, stub(User.class, "getName", "Alice"));
        peers.put(bob, stub(User.class, "getName", "Bob"));

        LongSparseArray<Message> selected = new LongSparseArray<>();
        // The rids go in out of order on purpose: LongSparseArray keeps its keys sorted, so
        // iteration yields rids 1, 2, 3, 4 whatever the insertion order.
        selected.put(4, message(Message.Type.CONTACT, bob, null, null));
        selected.put(1, message(Message.Type.TEXT, alice, null, "hi"));
        selected.put(2, message(Message.Type.PHOTO, alice, null, null));
        // This message is sent by Alice but forwarded from Bob, so its block must be headed
        // "Bob:", not "Alice:".
        selected.put(3, message(Message.Type.FWD_TEXT, alice, bob, "yo"));

        CopyUtil.copyMessages(context, selected, peers);

        ClipboardManager clipboard =
                (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Traced by rid: 1 gives "Alice:\nhi"; 2 is the photo and adds nothing; 3 gives
        // "Bob:\nyo"; 4 gives "Bob:\n+100". The blocks are joined by a blank line, and nothing
        // trails the last one.
        assertEquals("Alice:\nhi\n\nBob:\nyo\n\nBob:\n+100",
                clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
