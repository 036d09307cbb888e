/*
 * Encodes and decodes a fixed eight-byte record carrying one user id: a short header tag, a short
 * revision, then a big-endian int. One constructor builds it from a non-null id. The other parses
 * it from a buffer that must hold exactly this record. encodeObject writes the same layout back,
 * so wrapping its output and decoding it gives an equal object.
 */
package com.cyroro.im.db.action;

import com.cyroro.im.db.peer.TPDecodingException;
import com.cyroro.im.db.peer.TPEncodingException;
import com.cyroro.im.model.action.MessageActionCallUserDisconnect;

import java.nio.ByteBuffer;
import java.util.Locale;

public class TPMessageActionCallUserDisconnect extends TPMessageAction implements MessageActionCallUserDisconnect {
    private final static int SIZE;
    private final static short REVISION = 1;
    public final static short HEADER   = 0x0D68;

    public final static String TAG    = TPMessageActionCallUserDisconnect.class.getSimpleName();

    static {
        // Header and revision take 2 + 2 = 4 bytes, and the id takes one 4-byte int, so the total
        // is 8.
        SIZE = 4 + 4;
    }

    private final Integer userRid;

    public TPMessageActionCallUserDisconnect (final Integer userRid) {
        if (userRid == null) {
            throw new IllegalArgumentException("user_rid must not be null");
        }

        this.userRid = userRid;
    }

    public TPMessageActionCallUserDisconnect (final ByteBuffer src) throws TPDecodingException {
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

        // This compares against capacity, not the bytes remaining, so src must hold exactly this
        // 8-byte record. A buffer with further data after it is rejected, even though its header
        // and revision have already been read.
        final int capacity = src.capacity();
        if (capacity != SIZE) {
            throw new TPDecodingException(String.format(Locale.ENGLISH, "[%s] Invalid size, expected: %d, actual: %d",
                                TAG, SIZE, capacity));
        }

        userRid = src.getInt();
    }

    @Override
    public int size () {
        return SIZE;
    }

    @Override
    public byte[] encodeObject () {
        try {
            final int size = size();
            final ByteBuffer buffer = ByteBuffer.allocate(size);

            buffer.putShort(HEADER);
            buffer.putShort(REVISION);
            buffer.putInt(userRid);

            // After the three puts the position should equal 8. Writing past the allocated size
            // would instead raise BufferOverflowException, which the catch below wraps.
            final int position = buffer.position();
            if (position != size) {
                throw new TPEncodingException(String.format(Locale.ENGLISH, "[%s] Invalid size, expected: %d, actual: %d",
                                    TAG, size, position));
            }

            return buffer.array();
        } catch (final TPEncodingException ex) {
            // A TPEncodingException is rethrown unchanged; any other failure is wrapped in one.
            throw sneakyThrow(ex);
        } catch (final Throwable ex) {
            throw sneakyThrow(new TPEncodingException(ex));
        }
    }

    public Integer getUserRid () {
        return userRid;
    }

    @Override
    public String toString () {
        return "TPMessageActionCallUserDisconnect{" +
                "userRid=" + userRid +
                '}';
    }

    @Override
    public boolean equals (final Object o) {
        if (this == o) return true;
        if (!(o instanceof TPMessageActionCallUserDisconnect)) return false;

        final TPMessageActionCallUserDisconnect that = (TPMessageActionCallUserDisconnect) o;

        // Neither constructor leaves userRid null, so this comes down to comparing the two ids by
        // value.
        return !(userRid != null ? !userRid.equals(that.userRid) : that.userRid != null);

    }

    @Override
    public int hashCode () {
        // An Integer hashes to its own value, so id 42 gives 42.
        return userRid != null ? userRid.hashCode() : 0;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow (final Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original exception propagates unchanged. The
        // RuntimeException return type lets callers write throw sneakyThrow(...) and the compiler
        // sees the branch end.
        throw (T) thrown;
    }
}
