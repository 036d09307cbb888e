/*
 * Decodes and encodes peer identifiers as byte arrays whose first byte selects the concrete
 * identifier class. decode(byte[]) wraps the array and delegates to decode(ByteBuffer). That
 * method reads the header byte, steps back one position and hands the buffer to the matching
 * constructor, so each identifier checks its own header. Header-only kinds are built without
 * reading any further. encode delegates to the identifier's own encodeObject, and the codec keeps
 * no state, so the shared instance can serve every caller.
 */
package com.cyroro.im.db.peer;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.Locale;

public interface TPPeerRidCodec {

    /**
     * Shared codec used by TPPeerRidPropertyConverter; with no fields it needs no synchronisation.
     */
    TPBaseRidCodec instance = new TPBaseRidCodec();

    TPPeerRid decode(byte[] bytes) throws TPDecodingException;

    TPPeerRid decode(ByteBuffer buffer) throws TPDecodingException;

    byte[] encode(TPPeerRid object) throws TPEncodingException;

    class TPBaseRidCodec implements TPPeerRidCodec {

        public TPPeerRid decode(byte[] bytes) throws TPDecodingException {
            // A null array gives null; a wrapped array starts at position 0, so the header is the
            // first byte read.
            return bytes == null ? null : decode(ByteBuffer.wrap(bytes));
        }

        @SuppressWarnings("checkstyle:magicnumber")
        @Override
        public TPPeerRid decode(ByteBuffer buffer) throws TPDecodingException {
            TPPeerRid rid = null;

            if (buffer != null) {
                // On a buffer with nothing remaining this get throws the library's
                // BufferUnderflowException rather than TPDecodingException.
                byte header = buffer.get();
                // Peek only: step back so the rid reads its own header
                ((Buffer) buffer).position(buffer.position() - 1);
                // Headers 1, 2 and 17 to 20 pass the buffer to constructors that consume the
                // payload; headers 32 to 36 build payload-free objects and leave the buffer
                // positioned at the header byte.
                switch (header) {
                    case TPUserRid.HEADER: {
                        rid = new TPUserRid(buffer);
                        break;
                    }

                    case 2: {
                        rid = new TPEmailUserRid(buffer);
                        break;
                    }

                    case 17: {
                        rid = new TPChatRid(buffer);
                        break;
                    }

                    case 18: {
                        rid = new TPChannelRid(buffer);
                        break;
                    }

                    case TPSignedChannelRid.HEADER: {
                        rid = new TPSignedChannelRid(buffer);
                        break;
                    }

                    case 20: {
                        rid = new TPBroadcastRid(buffer);
                        break;
                    }

                    case TPUsersRid.HEADER: {
                        rid = new TPUsersRid();
                        break;
                    }

                    case 33: {
                        rid = new TPChatsRid();
                        break;
                    }

                    case 34: {
                        rid = new TPChannelsRid();
                        break;
                    }

                    case 35: {
                        rid = new TPEmailsRid();
                        break;
                    }

                    case 36: {
                        rid = new TPAllRid();
                        break;
                    }

                    // The format prints the byte both ways, for example header 7 gives "0x07 (7)"
                    // and header -1 gives "0xff (-1)", since %x treats a negative byte as
                    // unsigned.
                    default:
                        throw new TPDecodingException(String.format(
                                Locale.ENGLISH,
                                "Unexpected TPPeerRid: 0x%02x (%d)",
                                header, header)
                        );
                }
            }

            // Null here only when the buffer itself was null.
            return rid;
        }

        @Override
        public byte[] encode(TPPeerRid object) throws TPEncodingException {
            // Null in, null out, matching decode(byte[]).
            return object == null ? null : object.encodeObject();
        }
    }
}
