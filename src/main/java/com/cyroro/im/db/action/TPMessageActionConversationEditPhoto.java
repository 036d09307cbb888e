/*
 * Represents a conversation action that replaces a photo and carries a version, stored as header,
 * revision, the photo's own encoding, and a 4-byte version. The record length depends on the
 * photo's size(), which sets the buffer allocated by encodeObject. Decoding hands the middle of
 * the record to TPPhotoCodec, which must leave the position at the version field. Both
 * constructors require a photo, and every method here depends on it.
 */
package com.cyroro.im.db.action;

import com.cyroro.im.db.peer.TPDecodingException;
import com.cyroro.im.db.peer.TPEncodingException;
import com.cyroro.im.db.photo.TPPhoto;
import com.cyroro.im.db.photo.TPPhotoCodec;
import com.cyroro.im.model.action.MessageActionConversationEditPhoto;

import java.nio.ByteBuffer;
import java.util.Locale;

import lombok.SneakyThrows;

public class TPMessageActionConversationEditPhoto extends TPMessageAction implements MessageActionConversationEditPhoto {

    public static final String TAG = TPMessageActionConversationEditPhoto.class.getSimpleName();

    public static final short HEADER = (short) 0x261E;

    private static final short REVISION = 1;

    // [< HEADER (2)> + < REVISION (2)> + < VERSION (4)>]
    private static final int EXTRA_SIZE = 8;

    /**
     * For a photo whose size() is 20, the record is 8 + 20 = 28 bytes.
     */
    private int size(final int photoDataLen) {
        return EXTRA_SIZE + photoDataLen;
    }

    private TPPhoto photo;

    private Integer version;

    /**
     * A null photo is rejected here, because size() and encodeObject call it without checking.
     */
    public TPMessageActionConversationEditPhoto(TPPhoto photo, Integer version) {
        if (photo == null) {
            throw new IllegalArgumentException("photo must not be null");
        }
        if (version == null) {
            throw new IllegalArgumentException("version must not be null");
        }
        this.photo = photo;
        this.version = version;
    }

    @SneakyThrows
    public TPMessageActionConversationEditPhoto(ByteBuffer buffer) {
        // Decoding errors pass through unchanged. Any other failure, including one thrown inside
        // TPPhotoCodec that is not a TPDecodingException, is wrapped. The photo codec must consume
        // exactly the photo's bytes so that the version is read from the right place.
        try {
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

            // [< PHOTO (?)>]
            this.photo = TPPhotoCodec.instance.decode(buffer);

            // < VERSION (4)>
            version = buffer.getInt();
        } catch (TPDecodingException e) {
            throw e;
        } catch (Throwable t) {
            throw new TPDecodingException(t);
        }
    }

    @Override
    public int size() {
        // Asks the photo for its current size on every call.
        return size(photo.size());
    }

    /**
     * Every Throwable is wrapped here, including a TPEncodingException thrown by the photo. No
     * position check follows the writes, so the allocated size depends entirely on photo.size().
     */
    @Override
    public byte[] encodeObject() throws TPEncodingException {
        try {
            ByteBuffer buffer = ByteBuffer.allocate(size());

            //< HEADER (2)>
            buffer.putShort(HEADER);

            //< REVISION (2)>
            buffer.putShort(REVISION);

            //[< PHOTO (?)>]
            buffer.put(photo.encodeObject());

            //< VERSION (4)>
            buffer.putInt(version);

            return buffer.array();
        } catch (Throwable t) {
            throw new TPEncodingException(t);
        }
    }

    @Override
    public TPPhoto getPhoto() {
        return photo;
    }

    public Integer getVersion() {
        return version;
    }

    @Override
    public String toString() {
        return "TPMessageActionConversationEditPhoto{" +
                "photo=" + photo +
                ", version=" + version +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof TPMessageActionConversationEditPhoto)) return false;

        TPMessageActionConversationEditPhoto that = (TPMessageActionConversationEditPhoto) o;

        // Compares photo and version, with a null field equal only to null.
        return !(photo != null ? !photo.equals(that.photo) : that.photo != null) && !(version != null ? !version.equals(that.version) : that.version != null);

    }

    @Override
    public int hashCode() {
        int result = photo != null ? photo.hashCode() : 0;
        result = 31 * result + (version != null ? version.hashCode() : 0);
        return result;
    }
}
