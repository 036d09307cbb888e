/*
 * Picks the stored photo size variant to decode from a two-byte header, and encodes sizes by
 * deferring to their own encodeObject. TPPhotoImpl uses it for its thumb and for each element of
 * its size list, so each decode must leave the buffer just past one record.
 */
package com.cyroro.im.db.photo;

import com.cyroro.im.db.TPCodec;
import com.cyroro.im.db.peer.TPDecodingException;
import com.cyroro.im.db.peer.TPEncodingException;

import java.nio.ByteBuffer;
import java.util.Locale;

import lombok.SneakyThrows;

public interface TPPhotoSizeCodec extends TPCodec {

    TPPhotoSizeCodec instance = new TPPhotoSizeCodec() {

        @Override
        public TPPhotoSize decode(byte[] data) {
            // A null array or buffer yields null rather than an exception.
            return data == null ? null : decode(ByteBuffer.wrap(data));
        }

        @Override
        @SneakyThrows
        public TPPhotoSize decode(ByteBuffer buffer) {
            if (buffer == null) {
                return null;
            }

            // peek at the header without consuming it
            short header = buffer.getShort();
            // Step back two bytes so the chosen constructor reads and checks the header itself.
            buffer.position(buffer.position() - 2);
            TPPhotoSize obj;
            switch (header) {
                case -22376: // TPPhotoSizeImpl header
                    obj = new TPPhotoSizeImpl(buffer);
                    break;

                case TPPhotoSizeEmpty.HEADER:
                    obj = new TPPhotoSizeEmpty(buffer);
                    break;

                default:
                    // Unrecognized headers abort decoding; @SneakyThrows lets this exception
                    // escape even though the method declares none.
                    throw new TPDecodingException(String.format(Locale.ENGLISH,
                                                                "Unexpected TPPhotoSize: 0x%02x (%d)", header, header));
            }
            return obj;
        }

        @Override
        public byte[] encode(TPPhotoSize obj) throws TPEncodingException {
            return obj == null ? null : obj.encodeObject();
        }
    };

    TPPhotoSize decode(byte[] data);

    TPPhotoSize decode(ByteBuffer buffer);

    byte[] encode(TPPhotoSize obj) throws TPEncodingException;
}
