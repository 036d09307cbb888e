/*
 * Represents a conversation's creator as a fixed 8-byte record holding only a user id: a two-byte
 * header tag, a two-byte revision, then the id as an int. The value constructor rejects a null id,
 * the ByteBuffer constructor validates tag, revision and remaining length before reading, and
 * encodeObject writes the same layout into a new array. The codec picks this class when the
 * leading short equals HEADER.
 */
package com.cyroro.im.db.conversation;

import com.cyroro.im.db.peer.TPDecodingException;
import com.cyroro.im.db.peer.TPEncodingException;
import com.cyroro.im.db.peer.TPUserRid;
import com.cyroro.im.model.conversation.ConversationMemberCreator;
import com.cyroro.im.model.peer.UserRid;

import java.nio.ByteBuffer;
import java.util.Locale;

/**
 * Class implementation of custom TPConversationMember encoding.
 */
@SuppressWarnings("WeakerAccess")
public class TPConversationMemberCreator extends TPConversationMember implements
        ConversationMemberCreator {

    public static final String TAG = TPConversationMemberCreator.class.getSimpleName();
    public static final short REVISION = 1;

    /**
     * Must stay distinct from the admin and regular headers, because the codec's switch uses it to
     * choose this class.
     */
    public static final short HEADER = (short) 0xccf8;

    /**
     * 4 bytes of header and revision plus the 4-byte user id, 8 in total.
     */
    private static final int SIZE = 4 + 4;

    private final Integer userRid;

    /**
     * Null is rejected because encodeObject unboxes the id.
     */
    public TPConversationMemberCreator(Integer userRid) {
        if (userRid == null) {
            throw new IllegalArgumentException("user_rid must not be null");
        }
        this.userRid = userRid;
    }

    public TPConversationMemberCreator(ByteBuffer buffer) throws TPDecodingException {
        short header = buffer.getShort();
        if (header != HEADER) {
            throw new TPDecodingException(String.format(Locale.ENGLISH,
                    "[%s] Invalid header, expected: %d, actual: %d", TAG, HEADER, header));
        }

        short revision = buffer.getShort();
        if (revision != REVISION) {
            throw new TPDecodingException(String.format(Locale.ENGLISH,
                    "[%s] Invalid revision, expected: %d, actual: %d", TAG, REVISION, revision));
        }

        // Only SIZE - 4 = 4 bytes need to remain after header and revision; a buffer with 3 left
        // fails here, while extra trailing bytes are left unread.
        int size = buffer.limit() - buffer.position();
        if (size < SIZE - 4) {
            throw new TPDecodingException(String.format(Locale.ENGLISH,
                    "[%s] Invalid size, remaining[%d] is less than %d", TAG, size, SIZE - 4));
        }

        try {
            this.userRid = buffer.getInt();
        } catch (Throwable t) {
            throw new TPDecodingException(t);
        }
    }

    @Override
    public int size() {
        return (SIZE);
    }

    @Override
    public byte[] encodeObject() {
        try {
            try {
                // The backing array is exactly 8 bytes, so array() returns precisely the encoded
                // record.
                ByteBuffer buffer = ByteBuffer.allocate(SIZE);
                buffer.putShort(HEADER);
                buffer.putShort(REVISION);
                buffer.putInt(userRid);

                if (buffer.position() != SIZE) {
                    throw new TPEncodingException(String
                            .format(Locale.ENGLISH, "[%s] Invalid size, expected: %d, actual: %d", TAG,
                                    SIZE, buffer.position()));
                }
                return buffer.array();
            } catch (TPEncodingException e) {
                throw e;
            } catch (Throwable t) {
                throw new TPEncodingException(t);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public Integer getUserRid() {
        return userRid;
    }

    @Override
    public UserRid getPeerRid() {
        // Creates a fresh TPUserRid from the id on every call.
        return new TPUserRid(userRid);
    }

    /**
     * Produces: TPConversationMemberCreator{userRid=...}
     *
     * @return string representation
     */
    @Override
    public String toString() {
        return "TPConversationMemberCreator{userRid=" + userRid + '}';
    }

    @SuppressWarnings("SimplifiableIfStatement")
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof TPConversationMemberCreator)) {
            return false;
        }

        TPConversationMemberCreator that = (TPConversationMemberCreator) o;

        // Equality and hashCode depend only on userRid.
        return userRid != null ? userRid.equals(that.userRid) : that.userRid == null;

    }

    @Override
    public int hashCode() {
        return userRid != null ? userRid.hashCode() : 0;
    }

    /**
     * Rethrows the given throwable without declaring checked exceptions.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Callers write throw sneakyThrow(...) so the compiler sees the path end; the unchecked
        // cast lets the original throwable, checked or not, propagate.
        throw (T) thrown;
    }
}
