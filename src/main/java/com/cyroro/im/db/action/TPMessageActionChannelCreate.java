/*
 * Encodes and decodes a variable-length record holding a title and a version: short header, short
 * revision, the title's byte length as an int, the title bytes, then the version int. The private
 * size(int) gives the total for a given title length. The decoder's length check, size() and
 * encodeObject all use it, so they agree on the layout. Title bytes come from String.getBytes and
 * new String(byte[]), which both use the platform default charset. The length prefix therefore
 * counts bytes, not characters.
 */
package com.cyroro.im.db.action;

import com.cyroro.im.db.peer.TPDecodingException;
import com.cyroro.im.db.peer.TPEncodingException;
import com.cyroro.im.model.action.MessageActionChannelCreate;

import java.nio.ByteBuffer;
import java.util.Locale;

public class TPMessageActionChannelCreate extends TPMessageAction implements MessageActionChannelCreate {
    private final static short REVISION = 1;
    public final static short HEADER   = 0x3EA0;

    public final static String TAG    = TPMessageActionChannelCreate.class.getSimpleName();

    private final String title;
    private final Integer version;

    /**
     * Header plus revision (4), length prefix (4), title bytes, and version (4). A 3-byte title
     * such as "abc" gives 4 + 4 + 3 + 4 = 15.
     */
    private int size (int titleDataLen) {
        return 4 + 4 + titleDataLen + 4;
    }

    public TPMessageActionChannelCreate (final String title, final Integer version) {
        if (title == null) {
            throw new IllegalArgumentException("title must not be null");
        }
        if (version == null) {
            throw new IllegalArgumentException("version must not be null");
        }

        this.title = title;
        this.version = version;
    }

    public TPMessageActionChannelCreate (final ByteBuffer src) throws TPDecodingException {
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

        // The expected total depends on this prefix, so the capacity check can only run after it
        // has been read.
        final int titleDataLen = src.getInt();

        final int size = size(titleDataLen);
        // Capacity, not remaining bytes, is compared, so src must contain this record and nothing
        // more. For "abc" the buffer must be exactly 15 bytes long.
        final int capacity = src.capacity();
        if (capacity != size) {
            throw new TPDecodingException(String.format(Locale.ENGLISH, "[%s] Invalid size, expected: %d, actual: %d",
                                TAG, size, capacity));
        }

        final byte[] titleData = new byte[titleDataLen];
        // Reads exactly titleDataLen bytes, leaving the position at the version int.
        src.get(titleData);
        this.title = new String(titleData);

        this.version = src.getInt();
    }

    @Override
    public int size () {
        // Re-encodes the title on every call. A character that needs more than one byte in the
        // default charset makes this larger than title.length().
        return size(title.getBytes().length);
    }

    @Override
    public byte[] encodeObject () {
        try {
            // Encoded once and reused for both the size and the write, so the length prefix and
            // the bytes written always match.
            final byte[] titleData = title.getBytes();

            final int size = size(titleData.length);
            final ByteBuffer buffer = ByteBuffer.allocate(size);

            buffer.putShort(HEADER);
            buffer.putShort(REVISION);
            buffer.putInt(titleData.length);
            buffer.put(titleData);
            buffer.putInt(version);

            // If fewer bytes were written than allocated, the mismatch is reported here. Overflow
            // is caught by the generic handler below.
            final int position = buffer.position();
            if (position != size) {
                throw new TPEncodingException(String.format(Locale.ENGLISH, "[%s] Invalid size, expected: %d, actual: %d",
                                    TAG, size, position));
            }

            return buffer.array();
        } catch (final TPEncodingException ex) {
            // Encoding errors pass through unchanged; anything else is wrapped as a
            // TPEncodingException.
            throw sneakyThrow(ex);
        } catch (final Throwable ex) {
            throw sneakyThrow(new TPEncodingException(ex));
        }
    }

    public String getTitle () {
        return title;
    }

    public Integer getVersion () {
        return version;
    }

    @Override
    public String toString () {
        return "TPMessageActionChannelCreate{" +
                "title='" + title + '\'' +
                ", version=" + version +
                '}';
    }

    @Override
    public boolean equals (final Object o) {
        if (this == o) return true;
        if (!(o instanceof TPMessageActionChannelCreate)) return false;

        final TPMessageActionChannelCreate that = (TPMessageActionChannelCreate) o;

        // Neither constructor leaves a field null, so the null branches never apply; both title
        // and version must be equal.
        if (title != null ? !title.equals(that.title) : that.title != null) return false;
        return !(version != null ? !version.equals(that.version) : that.version != null);

    }

    @Override
    public int hashCode () {
        // For title "a" (hash 97) and version 7, the result is 31 * 97 + 7 = 3014.
        int result = title != null ? title.hashCode() : 0;
        result = 31 * result + (version != null ? version.hashCode() : 0);
        return result;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow (final Throwable thrown) throws T {
        // The erased cast lets the checked exception leave a method that does not declare it.
        throw (T) thrown;
    }
}
