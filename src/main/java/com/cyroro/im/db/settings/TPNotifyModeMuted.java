/*
 * Notify mode that mutes notifications until a given instant, encoded as HEADER followed by that
 * instant as an 8-byte millisecond count. The Date is required when building an instance and is
 * read back from the buffer on decode.
 */
package com.cyroro.im.db.settings;

import com.cyroro.im.db.peer.TPDecodingException;
import com.cyroro.im.db.peer.TPEncodingException;
import com.cyroro.im.model.settings.NotifyModeMuted;

import java.nio.ByteBuffer;
import java.util.Date;
import java.util.Locale;

public class TPNotifyModeMuted implements TPNotifyMode, NotifyModeMuted {
    public static final byte HEADER = 3;
    /**
     * One header byte plus one long, 9 bytes in total.
     */
    public static final int SIZE = 1 + 8;

    private Date muteUntil;

    public TPNotifyModeMuted(Date muteUntil) {
        if (muteUntil == null) {
            throw new IllegalArgumentException("mute_until must not be null");
        }
        this.muteUntil = muteUntil;
    }

    public TPNotifyModeMuted(ByteBuffer buffer) throws TPDecodingException {
        final byte header = buffer.get();
        if (header != HEADER) {
            throw new TPDecodingException(
                String.format(Locale.ENGLISH, "[%s] Invalid header, expected: %d, actual: %d",
                              NotifyModeMuted.class.getSimpleName(), HEADER, header));
        }

        // At least 8 bytes must remain after the header before the long is read.
        if (buffer.limit() - buffer.position() < 8) {
            throw new TPDecodingException("Invalid size: " + buffer.capacity());
        }

        try {
            muteUntil = new Date(buffer.getLong());
        } catch (Throwable e) {
            throw new TPDecodingException(e);
        }
    }

    @Override
    public Date getMuteUntil() {
        return muteUntil;
    }

    /**
     * Muted only while muteUntil is strictly later than the current clock; for example, muteUntil
     * at now + 1000 ms is muted, and from the moment the clock reaches muteUntil this returns
     * false.
     */
    @Override
    public boolean isMuted() {
        final long currentTime = System.currentTimeMillis();
        return muteUntil.getTime() > currentTime;
    }

    @Override
    public int size() {
        return SIZE;
    }

    @Override
    public byte[] encodeObject() throws TPEncodingException {
        try {
            final ByteBuffer byteBuffer = ByteBuffer.allocate(SIZE);

            byteBuffer.put(HEADER);
            // Milliseconds since the epoch, big-endian, matching the getLong read in the buffer
            // constructor.
            byteBuffer.putLong(muteUntil.getTime());

            return byteBuffer.array();
        } catch (Throwable e) {
            throw new TPEncodingException(e);
        }
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("TPNotifyModeMuted{");
        sb.append("muteUntil=").append(muteUntil);
        sb.append('}');
        return sb.toString();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Compares against any NotifyModeMuted through getMuteUntil, so another implementation
        // with the same instant counts as equal; hashCode uses the same Date.
        if (!(o instanceof NotifyModeMuted)) {
            return false;
        }
        NotifyModeMuted that = (NotifyModeMuted) o;

        return muteUntil != null
               ? muteUntil.equals(that.getMuteUntil())
               : that.getMuteUntil() == null;
    }

    @Override
    public int hashCode() {
        return muteUntil != null ? muteUntil.hashCode() : 0;
    }
}
