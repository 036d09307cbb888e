/*
 * Represents one chat action that carries a democracy flag and a version number, and converts it
 * to and from a fixed 9-byte binary record. Callers build it either from field values or from a
 * ByteBuffer positioned at its header. The decoding constructor checks the header, the revision
 * and the buffer size, then reads the two fields. encodeObject writes the same fields in the same
 * order. Field values never change after construction.
 */
package com.cyroro.im.db.action;

import com.cyroro.im.db.peer.TPDecodingException;
import com.cyroro.im.db.peer.TPEncodingException;
import com.cyroro.im.model.action.MessageActionChatEditDemocracy;

import java.nio.ByteBuffer;
import java.util.Locale;

import lombok.SneakyThrows;

/**
 * Each instance is immutable, and both constructors leave both fields non-null.
 */
public class TPMessageActionChatEditDemocracy extends TPMessageAction implements MessageActionChatEditDemocracy {

    public static final String TAG = TPMessageActionChatEditDemocracy.class.getSimpleName();

    /**
     * TPMessageActionCodec switches on this value to choose this class, and encodeObject writes it
     * first.
     */
    public static final short HEADER = (short) 0x29FB;

    private static final short REVISION = 1;

    // [< HEADER (2)> + < REVISION (2)> + < DEMOCRACY (1)> + < VERSION (4)>]
    private static final int SIZE = 9;

    private final Boolean democracy;

    private final Integer version;

    /**
     * Null arguments are rejected here so that encodeObject can unbox both fields without checking
     * them.
     */
    public TPMessageActionChatEditDemocracy(Boolean democracy, Integer version) {
        if (democracy == null) {
            throw new IllegalArgumentException("democracy must not be null");
        }
        if (version == null) {
            throw new IllegalArgumentException("version must not be null");
        }
        this.democracy = democracy;
        this.version = version;
    }

    /**
     * Reads big-endian values, which is ByteBuffer's default order, starting at the buffer's
     * current position.
     */
    public TPMessageActionChatEditDemocracy(ByteBuffer buffer) throws TPDecodingException {
        // < HEADER (2)>
        short header = buffer.getShort();
        if (header != HEADER) {
            throw new TPDecodingException(String.format(Locale.ENGLISH, "[%s] Invalid header, expected: %d, actual: %d", TAG, HEADER, header));
        }

        // < REVISION (2)>
        short revision = buffer.getShort();
        if (revision != REVISION) {
            throw new TPDecodingException(String.format(Locale.ENGLISH, "[%s] Invalid revision, expected: %d, actual: %d", TAG, REVISION, revision));
        }

        // [< HEADER (2)> + < REVISION (2)> + < DEMOCRACY (1)> + < VERSION (4)>]
        if (buffer.capacity() != SIZE) {
            // The size check uses capacity, not the bytes remaining. It passes only when the whole
            // buffer is exactly this 9-byte record, so the record cannot be read from inside a
            // larger buffer. After this check, any non-zero democracy byte, such as 2, decodes as
            // true.
            throw new TPDecodingException(String.format(Locale.ENGLISH, "[%s] Invalid size, expected: %d, actual: %d", TAG, SIZE, buffer.capacity()));
        }

        // < DEMOCRACY (1)>
        democracy = buffer.get() == 0 ? false : true;

        // < VERSION (4)>
        version = buffer.getInt();
    }

    @Override
    public int size() {
        return SIZE;
    }

    @SneakyThrows
    @Override
    public byte[] encodeObject() {
        try {
            int size = size();

            ByteBuffer buffer = ByteBuffer.allocate(size);

            //< HEADER (2)>
            buffer.putShort(HEADER);

            //< REVISION (2)>
            buffer.putShort(REVISION);

            // < DEMOCRACY (1)>
            buffer.put(democracy ? (byte) 1 : (byte) 0);

            // < VERSION (4)>
            buffer.putInt(version);

            // This guard catches a field list that no longer adds up to SIZE. Without it, a short
            // write would return trailing zero bytes.
            if (buffer.position() != size) {
                throw new TPEncodingException(String.format(Locale.ENGLISH, "[%s] Invalid size, expected: %d, actual: %d", TAG, size, buffer.position()));
            }

            return buffer.array();
        } catch (TPEncodingException e) {
            // Encoding errors pass through unchanged. Any other Throwable, such as a
            // BufferOverflowException, is wrapped at the next catch.
            throw e;
        } catch (Throwable t) {
            throw new TPEncodingException(t);
        }
    }

    @Override
    public Boolean getDemocracy() {
        return democracy;
    }

    public Integer getVersion() {
        return version;
    }

    @Override
    public String toString() {
        return "TPMessageActionChatEditDemocracy{"
                + "democracy=" + democracy
                + ", version=" + version
                + '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof TPMessageActionChatEditDemocracy)) return false;

        TPMessageActionChatEditDemocracy that = (TPMessageActionChatEditDemocracy) o;

        // Two instances are equal when both fields are equal, with a null field matching only
        // null.
        return !(democracy != null ? !democracy.equals(that.democracy) : that.democracy != null)
                && !(version != null ? !version.equals(that.version) : that.version != null);

    }

    @Override
    public int hashCode() {
        int result = democracy != null ? democracy.hashCode() : 0;
        result = 31 * result + (version != null ? version.hashCode() : 0);
        return result;
    }

}
