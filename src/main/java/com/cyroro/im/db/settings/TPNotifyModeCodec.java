/*
 * Turns stored bytes into one of three notify-mode classes and back. decode peeks at the first
 * byte to choose TPNotifyModeDisabled, TPNotifyModeEnabled or TPNotifyModeMuted, then lets that
 * class read the whole record, header included. encode delegates to the mode's own encodeObject. A
 * null input returns null in every method instead of throwing.
 */
package com.cyroro.im.db.settings;

import com.cyroro.im.db.peer.TPDecodingException;
import com.cyroro.im.db.peer.TPEncodingException;

import java.nio.ByteBuffer;
import java.util.Locale;

public interface TPNotifyModeCodec {
    /**
     * Shared stateless instance, used for example by TPNotifyModePropertyConverter.
     */
    TPNotifyModeCodecImpl instance = new TPNotifyModeCodecImpl();

    TPNotifyMode decode(byte[] data) throws TPDecodingException;

    TPNotifyMode decode(ByteBuffer buffer) throws TPDecodingException;

    byte[] encode(TPNotifyMode notifyMode) throws TPEncodingException;

    class TPNotifyModeCodecImpl implements TPNotifyModeCodec {
        @Override
        public TPNotifyMode decode(byte[] data) throws TPDecodingException {
            if (data == null) {
                return null;
            }
            return decode(ByteBuffer.wrap(data));
        }

        @Override
        public TPNotifyMode decode(ByteBuffer buffer) throws TPDecodingException {
            if (buffer == null) {
                return null;
            }

            // peek at the header byte, the concrete decoder reads it again
            final byte header = buffer.get();
            // Restoring the position is needed because each mode's buffer constructor reads and
            // checks the header byte itself; without it, the constructor would read the byte after
            // the header.
            buffer.position(buffer.position() - 1);

            final TPNotifyMode result;

            // For example, a first byte of 3 selects TPNotifyModeMuted, which then consumes 9
            // bytes, while a byte of 7 matches no case and throws.
            switch (header) {
                case TPNotifyModeDisabled.HEADER:
                    result = new TPNotifyModeDisabled(buffer);
                    break;
                case TPNotifyModeEnabled.HEADER:
                    result = new TPNotifyModeEnabled(buffer);
                    break;
                case TPNotifyModeMuted.HEADER:
                    result = new TPNotifyModeMuted(buffer);
                    break;
                default:
                    throw new TPDecodingException(
                        String.format(Locale.ENGLISH, "Unexpected TPNotifyMode: 0x%02x (%d)",
                                      header, header));
            }
            return result;
        }

        @Override
        public byte[] encode(TPNotifyMode notifyMode) throws TPEncodingException {
            if (notifyMode == null) {
                return null;
            }
            return notifyMode.encodeObject();
        }
    }
}
