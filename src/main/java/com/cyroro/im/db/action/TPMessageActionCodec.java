/*
 * Dispatches decoding of a message action to the concrete class named by its leading 2-byte
 * header, and delegates encoding to the action itself. Callers use the shared instance. decode
 * peeks at the header, rewinds, and hands the whole record to the matching constructor, which
 * validates the header again and reads its own fields. Null input gives null output in both
 * directions.
 */
package com.cyroro.im.db.action;

import com.cyroro.im.db.TPCodec;
import com.cyroro.im.db.peer.TPDecodingException;
import com.cyroro.im.db.peer.TPEncodingException;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.Locale;

public interface TPMessageActionCodec extends TPCodec {

    /**
     * A single stateless instance shared by all callers.
     */
    TPMessageActionCodec instance = new TPMessageActionCodec() {

        @Override
        public TPMessageAction decode(byte[] bytes) throws TPDecodingException {
            // The wrapped buffer starts at position 0 and spans the whole array, so the record
            // must start at the first byte.
            return bytes == null ? null : decode(ByteBuffer.wrap(bytes));
        }

        @Override
        public TPMessageAction decode(ByteBuffer buffer) throws TPDecodingException {
            if (buffer == null) {
                return null;
            } else {
                // getShort moves the position forward by two. The next line moves it back so that
                // the chosen constructor reads and checks the header itself. The cast makes the
                // call go to Buffer.position(int).
                short header = buffer.getShort();
                ((Buffer) buffer).position(buffer.position() - 2); // set the buffer position to the header

                // Some case labels use a class's HEADER constant and others use literal values.
                // Any two labels must differ, or the switch will not compile.
                switch (header) {
                    case 1266:
                        return new TPMessageActionEmpty(buffer);
                    case TPMessageActionContactJoined.HEADER:
                        return new TPMessageActionContactJoined(buffer);
                    case 690:
                        return new TPMessageActionChatCreate(buffer);
                    case 24023:
                        return new TPMessageActionChatAddUsers(buffer);
                    case -5989:
                        return new TPMessageActionChatDeleteUsers(buffer);
                    case 16032:
                        return new TPMessageActionChannelCreate(buffer);
                    case TPMessageActionConversationEditPhoto.HEADER:
                        return new TPMessageActionConversationEditPhoto(buffer);
                    case 6676:
                        return new TPMessageActionConversationEditTitle(buffer);
                    case -14250:
                        return new TPMessageActionConversationEditPinnedMessage(buffer);
                    case -13695:
                        return new TPMessageActionCallCreate(buffer);
                    case -17557:
                        return new TPMessageActionCallCancel(buffer);
                    case -29019:
                        return new TPMessageActionCallFinish(buffer);
                    case -11566:
                        return new TPMessageActionCallUserConnect(buffer);
                    case 3432:
                        return new TPMessageActionCallUserDisconnect(buffer);
                    case TPMessageActionConversationAddAdmins.HEADER:
                        return new TPMessageActionConversationAddAdmins(buffer);
                    case TPMessageActionConversationDeleteAdmins.HEADER:
                        return new TPMessageActionConversationDeleteAdmins(buffer);
                    case TPMessageActionChatEditDemocracy.HEADER:
                        return new TPMessageActionChatEditDemocracy(buffer);
                    default:
                        // An unknown header stops decoding here. Nothing is skipped, and the
                        // position stays at the header.
                        throw new TPDecodingException(String.format(Locale.ENGLISH, "Unexpected TPMessageAction: 0x%02x (%d)", header, header));
                }
            }
        }

        @Override
        public byte[] encode(TPMessageAction messageAction) throws TPEncodingException {
            // Each action builds its own byte array, so the record layout is decided only by the
            // concrete class.
            return messageAction == null ? null : messageAction.encodeObject();
        }

    };

    /**
     * Returns null for a null buffer, or throws TPDecodingException when the header is unknown or
     * the record is invalid.
     */
    TPMessageAction decode(final ByteBuffer buffer) throws TPDecodingException;

    TPMessageAction decode(final byte[] bytes) throws TPDecodingException;

    byte[] encode(final TPMessageAction messageAction) throws TPEncodingException;

}
