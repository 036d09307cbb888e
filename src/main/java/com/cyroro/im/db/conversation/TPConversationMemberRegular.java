/*
 * Represents an ordinary conversation member, with who invited them and a date, as a fixed 20-byte
 * record: two-byte header tag, two-byte revision, user id and inviter id as ints, and the date as
 * epoch milliseconds in a long. Its layout matches the admin record and only the tag differs, so
 * the codec tells the two apart by HEADER alone. New instances require non-null fields; the
 * ByteBuffer constructor checks tag, revision and remaining length before reading.
 */
package com.cyroro.im.db.conversation;

import com.cyroro.im.db.peer.TPDecodingException;
import com.cyroro.im.db.peer.TPEncodingException;
import com.cyroro.im.db.peer.TPUserRid;
import com.cyroro.im.model.conversation.ConversationMemberRegular;
import com.cyroro.im.model.peer.UserRid;

import java.nio.ByteBuffer;
import java.util.Date;
import java.util.Locale;

/**
 * Class implementation of custom TPConversationMember encoding.
 */
@SuppressWarnings("WeakerAccess")
public class TPConversationMemberRegular extends TPConversationMember implements ConversationMemberRegular {


    public static final String TAG = TPConversationMemberRegular.class.getSimpleName();
    public static final short REVISION = 1;

    /**
     * The only byte-level difference from an admin record; changing it stops previously encoded
     * regular records from decoding.
     */
    public static final short HEADER = (short) 0xbd02;

    /**
     * 4 (header and revision) + 4 (userRid) + 4 (inviterRid) + 8 (date millis) = 20 bytes.
     */
    private static final int SIZE = 4 + 4 + 4 + 8;

    private final Integer userRid;

    private final Integer inviterRid;

    private final Date date;

    /**
     * All three must be present because encodeObject unboxes both ids and calls date.getTime().
     */
    public TPConversationMemberRegular(Integer userRid, Integer inviterRid, Date date) {
        if (userRid == null) {
            throw new IllegalArgumentException("user_rid must not be null");
        }
        if (inviterRid == null) {
            throw new IllegalArgumentException("inviter_rid must not be null");
        }
        if (date == null) {
            throw new IllegalArgumentException("date must not be null");
        }
        this.userRid = userRid;
        this.inviterRid = inviterRid;
        this.date = date;
    }

    public TPConversationMemberRegular(ByteBuffer buffer) throws TPDecodingException {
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

        // Remaining bytes are counted after the 4 header bytes, so at least 16 are needed; a
        // buffer holding 24 in total passes and leaves 4 unread.
        int size = buffer.limit() - buffer.position();
        if (size < SIZE - 4) {
            throw new TPDecodingException(String.format(Locale.ENGLISH,
                    "[%s] Invalid size, remaining[%d] is less than %d", TAG, size, SIZE - 4));
        }

        try {
            this.userRid = buffer.getInt();
            this.inviterRid = buffer.getInt();
            // The long is taken as epoch milliseconds, mirroring date.getTime() in encodeObject.
            this.date = new Date(buffer.getLong());
        } catch (Throwable t) {
            // Buffer underflow or any other read error surfaces as TPDecodingException.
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
                // A big-endian heap buffer whose array is exactly the record, so nothing needs
                // trimming before it is returned.
                ByteBuffer buffer = ByteBuffer.allocate(SIZE);
                buffer.putShort(HEADER);
                buffer.putShort(REVISION);
                buffer.putInt(userRid);
                buffer.putInt(inviterRid);
                buffer.putLong(date.getTime());

                // Each put advances the position; after all five writes it must be 20, else the
                // writes and SIZE disagree.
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
        return new TPUserRid(userRid);
    }

    public Integer getInviterRid() {
        return inviterRid;
    }

    public Date getDate() {
        return date;
    }

    /**
     * @return string representation
     */
    @Override
    public String toString() {
        return "TPConversationMemberRegular{" +
                "userRid=" + userRid +
                ", inviterRid=" + inviterRid +
                ", date=" + date +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof TPConversationMemberRegular)) {
            return false;
        }

        TPConversationMemberRegular that = (TPConversationMemberRegular) o;

        // Two regular members are equal when user, inviter and date all match; an admin with the
        // same fields is not equal because of the instanceof check.
        if (userRid != null ? !userRid.equals(that.userRid) : that.userRid != null) {
            return false;
        }
        if (inviterRid != null ? !inviterRid.equals(that.inviterRid) : that.inviterRid != null) {
            return false;
        }
        return date != null ? date.equals(that.date) : that.date == null;

    }

    @Override
    public int hashCode() {
        int result = userRid != null ? userRid.hashCode() : 0;
        result = 31 * result + (inviterRid != null ? inviterRid.hashCode() : 0);
        result = 31 * result + (date != null ? date.hashCode() : 0);
        return result;
    }

    /**
     * Rethrows the given throwable without declaring checked exceptions.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast to T lets checked exceptions leave encodeObject, which declares none.
        throw (T) thrown;
    }
}
