/*
 * Encodes and decodes a record naming conversation members together with a version: short header,
 * short revision, member count, the members' own encodings in list order, then the version int.
 * The layout matches the add-users record except for the header, so only the header check stops
 * one decoder from accepting the other's bytes. Member sizes and bytes come from casting each
 * entry to TPConversationMember. Decoding hands the shared buffer to TPConversationMemberCodec
 * once per counted member.
 */
package com.cyroro.im.db.action;

import com.cyroro.im.db.conversation.TPConversationMember;
import com.cyroro.im.db.conversation.TPConversationMemberCodec;
import com.cyroro.im.db.peer.TPDecodingException;
import com.cyroro.im.db.peer.TPEncodingException;
import com.cyroro.im.model.action.MessageActionChatDeleteUsers;
import com.cyroro.im.model.conversation.ConversationMember;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class TPMessageActionChatDeleteUsers extends TPMessageAction implements MessageActionChatDeleteUsers {
    /**
     * The constant is a negative short. putShort and getShort are both signed, so it round-trips
     * and the decoder's comparison matches.
     */
    public final static short HEADER = -0x1765;
    public final static short REVISION = 1;

    public final static String TAG    = TPMessageActionChatDeleteUsers.class.getSimpleName();

    private final List<ConversationMember> members;
    private final Integer version;

    /**
     * An empty list gives 12 bytes. Two members of 10 bytes each give 4 + 4 + 20 + 4 = 32.
     */
    private static int size (final int membersDataLen) {
        return 4 + 4 + membersDataLen + 4;
    }

    public TPMessageActionChatDeleteUsers (final List<ConversationMember> members, final Integer version) {
        if (members == null) {
            throw new IllegalArgumentException("members must not be null");
        }
        if (version == null) {
            throw new IllegalArgumentException("version must not be null");
        }

        // The caller's list is kept as is, so changing it later changes size() and the encoding.
        this.members = members;
        this.version = version;
    }

    public TPMessageActionChatDeleteUsers (final ByteBuffer src) {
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

            // A negative count makes ArrayList throw. Too few bytes left makes getInt throw
            // BufferUnderflowException. Both end up as TPDecodingException.
            final int membersCount = src.getInt();
            this.members = new ArrayList<>(membersCount);

            for (int i = 0; i < membersCount; ++i) {
                // Every member is decoded from the same src, in sequence, and the version is read
                // wherever the last member left the position.
                this.members.add(TPConversationMemberCodec.instance.decode(src));
            }

            // Once the version is read, decoding ends; any trailing bytes in src are ignored.
            this.version = src.getInt();
        } catch (final TPDecodingException ex) {
            // TPDecodingException passes through as is; other throwables are wrapped below.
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
            // size() sums each member's size(), so the buffer below fits exactly when every member
            // encodes to its reported length.
            final int size = size();
            final ByteBuffer buffer = ByteBuffer.allocate(size);

            buffer.putShort(HEADER);
            buffer.putShort(REVISION);

            // The count, not a byte length, precedes the members, as the decoder expects.
            buffer.putInt(members.size());
            for (final ConversationMember member : members) {
                buffer.put(((TPConversationMember) member).encodeObject());
            }

            buffer.putInt(version);

            // If fewer bytes were written than allocated, the error is reported here. Writing too
            // many raises BufferOverflowException, which the generic catch wraps.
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
        return "TPMessageActionChatDeleteUsers{" +
                "members=" + members +
                ", version=" + version +
                '}';
    }

    @Override
    public boolean equals (final Object o) {
        if (this == o) return true;
        if (!(o instanceof TPMessageActionChatDeleteUsers)) return false;

        final TPMessageActionChatDeleteUsers that = (TPMessageActionChatDeleteUsers) o;

        // List equality is order-sensitive, so the same members in a different order do not match.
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
            // An entry of another ConversationMember type throws ClassCastException here. Inside
            // encodeObject that becomes a TPEncodingException.
            membersDataLen += ((TPConversationMember) member).size();
        }

        return membersDataLen;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow (final Throwable thrown) throws T {
        // Because the cast is erased, the exception is thrown exactly as passed in.
        throw (T) thrown;
    }
}
