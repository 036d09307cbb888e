/*
 * Encodes and decodes a variable-length record that holds a conversation title and a version. The
 * record holds a short header tag, a short revision, the title's byte length as an int, the title
 * bytes, then an int version. The value constructor rejects nulls. The ByteBuffer constructor
 * reads the length prefix first and uses it to work out the exact size the buffer must have before
 * it reads the title. size() and encodeObject both measure the title in encoded bytes, so the
 * length prefix, the allocated buffer and the decoder's check agree.
 */
package com.cyroro.im.db.action;

import com.cyroro.im.db.peer.TPDecodingException;
import com.cyroro.im.db.peer.TPEncodingException;
import com.cyroro.im.model.action.MessageActionConversationEditTitle;

import java.nio.ByteBuffer;
import java.util.Locale;

import lombok.SneakyThrows;

public class TPMessageActionConversationEditTitle extends TPMessageAction implements MessageActionConversationEditTitle {

    public static final String TAG = TPMessageActionConversationEditTitle.class.getSimpleName();
    public static final short HEADER = (short) 0x1A14;

    private static final short REVISION = 0x0001;

    /**
     * The fixed part is 12 bytes (two shorts, the length int and the version int), plus the
     * title's byte length; a 2-byte title gives 14.
     */
    private static int size(int length) {
        return Short.SIZE / Byte.SIZE * 2 +
                Integer.SIZE / Byte.SIZE +
                length +
                Integer.SIZE / Byte.SIZE;
    }

    private String title;
    private Integer version;

    public TPMessageActionConversationEditTitle(String title, Integer version) {

        if (title == null) {
            throw new IllegalArgumentException("title must not be null");
        }

        if (version == null) {
            throw new IllegalArgumentException("version must not be null");
        }

        this.title = title;
        this.version = version;
    }

    public TPMessageActionConversationEditTitle(ByteBuffer buffer) throws TPDecodingException {
        short header = buffer.getShort();

        if (header != HEADER) {
            throw new TPDecodingException(String.format(Locale.ENGLISH, "[%s] Invalid header, expected: %d, actual: %d", TAG, HEADER, header));
        }

        short revision = buffer.getShort();
        if (revision != REVISION) {
            throw new TPDecodingException(String.format(Locale.ENGLISH, "[%s] Invalid revision, expected: %d, actual: %d", TAG, REVISION, revision));
        }

        // The length has to be read before the size check, because the expected size depends on
        // it.
        int titleLength = buffer.getInt();
        // Capacity must equal the whole record exactly, so trailing bytes after the version cause
        // the buffer to be rejected.
        int actualSize = buffer.capacity();

        int expectedSize = size(titleLength);
        if (actualSize != expectedSize) {
            throw new TPDecodingException(String.format(Locale.ENGLISH, "[%s] Invalid size, expected: %d, actual: %d", TAG, expectedSize, actualSize));
        }

        byte[] titleBytes = new byte[titleLength];
        buffer.get(titleBytes);
        // Decodes with the platform default charset, the same charset that getBytes uses when
        // encoding.
        title = new String(titleBytes);
        version = buffer.getInt();
    }

    @Override
    public int size() {
        // Counts bytes, not characters; the two differ for characters that encode to more than one
        // byte.
        return size(title.getBytes().length);
    }

    @Override
    @SneakyThrows
    public byte[] encodeObject() {
        // The title is encoded once and reused, so the length prefix, the payload and the
        // allocation all come from the same bytes.
        byte[] titleBytes = title.getBytes();
        int size = size(titleBytes.length);
        try {
            ByteBuffer buffer = ByteBuffer.allocate(size);
            buffer.putShort(HEADER);
            buffer.putShort(REVISION);
            buffer.putInt(titleBytes.length);
            buffer.put(titleBytes);
            buffer.putInt(version);

            if (buffer.position() != size) {
                throw new TPEncodingException(String.format(Locale.ENGLISH, "[%s] Invalid size, expected: %d, actual: %d", TAG, size, buffer.position()));
            }

            return buffer.array();
        } catch (TPEncodingException e) {
            throw e;
        } catch (Throwable t) {
            throw new TPEncodingException(t);
        }
    }

    @Override
    public String getTitle() {
        return title;
    }

    public Integer getVersion() {
        return version;
    }

    @Override
    public String toString() {
        return "TPMessageActionConversationEditTitle{" +
                "title='" + title + '\'' +
                ", version=" + version +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof TPMessageActionConversationEditTitle)) return false;

        TPMessageActionConversationEditTitle objectTitle = (TPMessageActionConversationEditTitle) o;

        if (title != null ? !title.equals(objectTitle.title) : objectTitle.title != null) return false;
        return !(version != null ? !version.equals(objectTitle.version) : objectTitle.version != null);

    }

    @Override
    public int hashCode() {
        int result = title != null ? title.hashCode() : 0;
        result = 31 * result + (version != null ? version.hashCode() : 0);
        return result;
    }
}
