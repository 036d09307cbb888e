/*
 * Picks the stored photo variant to decode from a two-byte header, and encodes photos by deferring
 * to their own encodeObject. The header is only peeked, so the chosen variant's constructor reads
 * and checks it again and leaves the buffer just past the record, ready for whatever follows.
 */
package com.cyroro.im.db.photo;

import com.cyroro.im.db.TPCodec;
import com.cyroro.im.db.peer.TPDecodingException;
import com.cyroro.im.db.peer.TPEncodingException;

import java.nio.ByteBuffer;
import java.util.Locale;

import lombok.SneakyThrows;

public interface TPPhotoCodec extends TPCodec {

    TPPhotoCodec instance = new TPPhotoCodec() {

        @Override
        public TPPhoto decode(byte[] data) {
            return data == null ? null : decode(ByteBuffer.wrap(data));
        }

        @Override
        @SneakyThrows
        public TPPhoto decode(ByteBuffer buffer) {
            if (buffer == null) {
                return null;
            }

            // peek at the header without consuming it
            short header = buffer.getShort();
            // Rewind so the variant constructor sees its own header; without this its header check
            // would read the revision bytes instead.
            buffer.position(buffer.position() - 2);
            TPPhoto obj;
            switch (header) {
                case TPPhotoEmpty.HEADER:
                    obj = new TPPhotoEmpty(buffer);
                    break;

                case TPPhotoImpl.HEADER:
                    obj = new TPPhotoImpl(buffer);
                    break;

                // Unknown headers fail here; @SneakyThrows lets this exception escape even though
                // the method declares none.
                default:
                    throw new TPDecodingException(String.format(Locale.ENGLISH,
                                                                "Unexpected TPPhoto: 0x%02x (%d)", header, header));
            }
            return obj;
        }

        @Override
        public byte[] encode(TPPhoto obj) throws TPEncodingException {
            return obj == null ? null : obj.encodeObject();
        }
    };

    TPPhoto decode(byte[] data);

    TPPhoto decode(ByteBuffer buffer);

    byte[] encode(TPPhoto obj) throws TPEncodingException;
}
