/*
 * Encodes and decodes a record with a title, a list of conversation members and a version: short
 * header, short revision, title byte length, title bytes, member count, each member's own
 * encoding, then the version int. Title bytes use the platform default charset on both sides.
 * Members are cast to TPConversationMember for sizing and encoding. On decode they are read one by
 * one through TPConversationMemberCodec from the same buffer. encodeObject allocates exactly
 * size() bytes and checks the final position, so size() and the write order must change together.
 */
package com.cyroro.im.db.action;

import com.cyroro.im.db.conversation.TPConversationMember;
import com.cyroro.im.db.conversation.TPConversationMemberCodec;
import com.cyroro.im.db.peer.TPDecodingException;
import com.cyroro.im.db.peer.TPEncodingException;
import com.cyroro.im.model.action.MessageActionChatCreate;
import com.cyroro.im.model.conversation.ConversationMember;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class TPMessageActionChatCreate extends TPMessageAction implements MessageActionChatCreate {
    public final static short HEADER = 0x02B2;
    public final static short REVISION = 1;

    public final static String TAG    = TPMessageActionChatCreate.class.getSimpleName();

    private final String title;
    private final List<ConversationMember> members;
    private final Integer version;

    /**
     * 4 for header and revision, 4 for the title length, the title bytes, 4 for the member count,
     * the members, and 4 for the version. A 2-byte title with no members gives 4 + 4 + 2 + 4 + 0 +
     * 4 = 18.
     */
    private static int size (final int titleDataLen, final int membersDataLen) {
        return 4 + 4 + titleDataLen + 4 + membersDataLen + 4;
    }

    public TPMessageActionChatCreate (final String title,
                                      final List<ConversationMember> members,
                                      final Integer version) {
        if (title == null) {
            throw new IllegalArgumentException("title must not be null");
        }
        if (members == null) {
            throw new IllegalArgumentException("members must not be null");
        }
        if (version == null) {
            throw new IllegalArgumentException("version must not be null");
        }

        this.title = title;
        // The list is stored by reference, so edits to it after construction change what
        // encodeObject writes.
        this.members = members;
        this.version = version;
    }

    public TPMessageActionChatCreate (final ByteBuffer src) {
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

            // A negative length fails at the array allocation with NegativeArraySizeException. A
            // length beyond the bytes left fails at get with BufferUnderflowException. The catch
            // below wraps both.
            final int titleDataLen = src.getInt();
            final byte[] titleData = new byte[titleDataLen];
            src.get(titleData);
            this.title = new String(titleData);

            // The count is read right after the title bytes, so a wrong title length shifts every
            // later field.
            final int membersCount = src.getInt();
            // A negative count is rejected here by ArrayList and ends up wrapped as a
            // TPDecodingException.
            this.members = new ArrayList<>(membersCount);

            for (int i = 0; i < membersCount; ++i) {
                // Each member decode continues from the position the previous one left in src.
                this.members.add(TPConversationMemberCodec.instance.decode(src));
            }

            // Reading stops after the version; later bytes in src are left unread.
            this.version = src.getInt();
        } catch (final TPDecodingException ex) {
            // Decoding errors keep their type; the next catch wraps any other throwable.
            throw sneakyThrow(ex);
        } catch (final Throwable ex) {
            throw sneakyThrow(new TPDecodingException(ex));
        }
    }

    @Override
    public int size () {
        // Recomputes the title bytes and walks every member on each call.
        return size(title.getBytes().length, calcMembersDataLen());
    }

    @Override
    public byte[] encodeObject () {
        try {
            // The title is encoded here and again inside size(). Both use the same default
            // charset, so the two lengths agree.
            final byte[] titleData = title.getBytes();

            final int size = size();
            final ByteBuffer buffer = ByteBuffer.allocate(size);

            buffer.putShort(HEADER);
            buffer.putShort(REVISION);
            buffer.putInt(titleData.length);
            buffer.put(titleData);

            // Writes the number of members, not their byte length, matching what the decoder
            // reads.
            buffer.putInt(members.size());
            for (final ConversationMember member : members) {
                buffer.put(((TPConversationMember) member).encodeObject());
            }

            buffer.putInt(version);

            // A mismatch means a member's size() disagrees with its encodeObject() length.
            final int position = buffer.position();
            if (position != size) {
                throw new TPEncodingException(String.format(Locale.ENGLISH, "[%s] Invalid size, expected: %d, actual: %d",
                        TAG, size, position));
            }

            return buffer.array();
        } catch (final TPEncodingException ex) {
            throw sneakyThrow(ex);
        } catch (final Throwable ex) {
            // Failures other than TPEncodingException, such as a ClassCastException from a member,
            // are wrapped here.
            throw sneakyThrow(new TPEncodingException(ex));
        }
    }

    public String getTitle () {
        return title;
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
        return "TPMessageActionChatCreate{" +
                "title='" + title + '\'' +
                ", members=" + members +
                ", version=" + version +
                '}';
    }

    @Override
    public boolean equals (final Object o) {
        if (this == o) return true;
        if (!(o instanceof TPMessageActionChatCreate)) return false;

        final TPMessageActionChatCreate that = (TPMessageActionChatCreate) o;

        if (title != null ? !title.equals(that.title) : that.title != null) return false;
        // Member lists compare entry by entry in order, so reordered members make the objects
        // unequal.
        if (members != null ? !members.equals(that.members) : that.members != null) return false;
        return !(version != null ? !version.equals(that.version) : that.version != null);

    }

    @Override
    public int hashCode () {
        // The result is (titleHash * 31 + membersHash) * 31 + versionHash.
        int result = title != null ? title.hashCode() : 0;
        result = 31 * result + (members != null ? members.hashCode() : 0);
        result = 31 * result + (version != null ? version.hashCode() : 0);
        return result;
    }

    private int calcMembersDataLen () {
        int membersDataLen = 0;

        for (final ConversationMember member : members) {
            // A list entry that is not a TPConversationMember throws ClassCastException here.
            membersDataLen += ((TPConversationMember) member).size();
        }

        return membersDataLen;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow (final Throwable thrown) throws T {
        // The erased cast leaves the thrown exception's type unchanged.
        throw (T) thrown;
    }

}
