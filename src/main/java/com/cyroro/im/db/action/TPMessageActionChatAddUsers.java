/*
 * Encodes and decodes a record listing conversation members plus a version: short header, short
 * revision, a member count, each member in its own encoding, then the version int. Member handling
 * is delegated. size() and encodeObject cast each list entry to TPConversationMember and use its
 * size and encodeObject. The buffer constructor reads the count and calls
 * TPConversationMemberCodec once per member on the same buffer. encodeObject allocates size()
 * bytes and checks the final position against it, so member sizes must match their encodings.
 */
package com.cyroro.im.db.action;

import com.cyroro.im.db.conversation.TPConversationMember;
import com.cyroro.im.db.conversation.TPConversationMemberCodec;
import com.cyroro.im.db.peer.TPDecodingException;
import com.cyroro.im.db.peer.TPEncodingException;
import com.cyroro.im.model.action.MessageActionChatAddUsers;
import com.cyroro.im.model.conversation.ConversationMember;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class TPMessageActionChatAddUsers extends TPMessageAction implements MessageActionChatAddUsers {
    public final static short HEADER = 0x5DD7;
    public final static short REVISION = 1;

    public final static String TAG    = TPMessageActionChatAddUsers.class.getSimpleName();

    private final List<ConversationMember> members;
    private final Integer version;

    /**
     * The 4 after header and revision holds the member count, not a byte length. An empty list
     * gives 4 + 4 + 0 + 4 = 12 bytes.
     */
    private static int size (final int membersDataLen) {
        return 4 + 4 + membersDataLen + 4;
    }

    public TPMessageActionChatAddUsers (final List<ConversationMember> members, final Integer version) {
        if (members == null) {
            throw new IllegalArgumentException("members must not be null");
        }
        if (version == null) {
            throw new IllegalArgumentException("version must not be null");
        }

        // The list is kept as given, so later changes the caller makes to it alter size() and the
        // next encoding.
        this.members = members;
        this.version = version;
    }

    /**
     * No checked exception is declared here; decoding failures still surface as
     * TPDecodingException through sneakyThrow.
     */
    public TPMessageActionChatAddUsers (final ByteBuffer src) {
        try {
            final short header = src.getShort();
            if (header != HEADER) {
                throw new TPDecodingException(String.format(Locale.ENGLISH, "[%s] Invalid header, expected: %d, actual: %d",
                        TAG, HEADER, header));
            }

            final short revision = src.getShort();
            if (revision != REVISION) {
                throw new TPDecodingException(String.format(Locale.ENGLISH, "[%s] Invalid revision, expected: %d, actual: %d",
                        TAG, REVISION, revision));
            }

            final int membersCount = src.getInt();
            // A negative count makes the ArrayList constructor throw IllegalArgumentException.
            // Running out of bytes throws BufferUnderflowException. The catch below wraps both.
            this.members = new ArrayList<>(membersCount);

            // The same src goes to every decode, so each member, and the version after them, is
            // read from wherever the previous read left the position.
            for (int i = 0; i < membersCount; ++i) {
                this.members.add(TPConversationMemberCodec.instance.decode(src));
            }

            // Decoding ends after the version int; any bytes after it in src stay unread.
            this.version = src.getInt();
        } catch (final TPDecodingException ex) {
            // Errors already of the decoding type pass through unchanged; the next catch wraps
            // everything else.
            throw sneakyThrow(ex);
        } catch (final Throwable ex) {
            throw sneakyThrow(new TPDecodingException(ex));
        }
    }

    @Override
    public int size () {
        return size(calcMembersDataLen());
    }

    @Override
    public byte[] encodeObject () {
        try {
            // size() walks the members once and the loop below encodes each again. A member whose
            // encoded length differs from its size() fails the position check.
            final int size = size();
            final ByteBuffer buffer = ByteBuffer.allocate(size);

            buffer.putShort(HEADER);
            buffer.putShort(REVISION);

            // The decoder uses this count to know how many member decodes to run.
            buffer.putInt(members.size());
            for (final ConversationMember member : members) {
                buffer.put(((TPConversationMember) member).encodeObject());
            }

            buffer.putInt(version);

            final int position = buffer.position();
            if (position != size) {
                throw new TPEncodingException(String.format(Locale.ENGLISH, "[%s] Invalid size, expected: %d, actual: %d",
                        TAG, size, position));
            }

            return buffer.array();
        } catch (final TPEncodingException ex) {
            throw sneakyThrow(ex);
        } catch (final Throwable ex) {
            throw sneakyThrow(new TPEncodingException(ex));
        }
    }

    @Override
    public List<ConversationMember> getMembers () {
        return members;
    }

    public Integer getVersion () {
        return version;
    }

    @Override
    public String toString () {
        return "TPMessageActionChatAddUsers{" +
                "members=" + members +
                ", version=" + version +
                '}';
    }

    @Override
    public boolean equals (final Object o) {
        if (this == o) return true;
        if (!(o instanceof TPMessageActionChatAddUsers)) return false;

        final TPMessageActionChatAddUsers that = (TPMessageActionChatAddUsers) o;

        // List.equals compares entries pairwise in order, so the same members in another order are
        // not equal.
        if (members != null ? !members.equals(that.members) : that.members != null) return false;
        return !(version != null ? !version.equals(that.version) : that.version != null);

    }

    @Override
    public int hashCode () {
        // Combines the hashes as 31 * listHash + versionHash.
        int result = members != null ? members.hashCode() : 0;
        result = 31 * result + (version != null ? version.hashCode() : 0);
        return result;
    }

    private int calcMembersDataLen () {
        int membersDataLen = 0;

        for (final ConversationMember member : members) {
            // An entry that is not a TPConversationMember throws ClassCastException here. When
            // called through encodeObject, that becomes a TPEncodingException.
            membersDataLen += ((TPConversationMember) member).size();
        }

        return membersDataLen;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow (final Throwable thrown) throws T {
        // The cast is erased, so the original exception object is what propagates.
        throw (T) thrown;
    }

}
