/*
 * Turns encoded member records back into the matching member class and encodes members through
 * their own encodeObject. The shared instance reads the two-byte header at the buffer's position,
 * steps back over it, and hands the buffer to the constructor whose HEADER matches; that
 * constructor then rereads and validates the header itself. Unknown headers raise
 * TPDecodingException, and null input yields null in every method.
 */
package com.cyroro.im.db.conversation;

import com.cyroro.im.db.TPCodec;
import com.cyroro.im.db.peer.TPDecodingException;
import com.cyroro.im.db.peer.TPEncodingException;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.Locale;

public interface TPConversationMemberCodec extends TPCodec {

    TPConversationMember decode(ByteBuffer buffer);

    TPConversationMember decode(byte[] data);

    byte[] encode(TPConversationMember member) throws TPEncodingException;

    TPConversationMemberCodec instance = new TPConversationMemberCodec() {

        @Override
        public TPConversationMember decode(byte[] data) {
            // Wraps the array without copying, big-endian from position 0, then reuses the
            // ByteBuffer path.
            return data == null ? null : decode(ByteBuffer.wrap(data));
        }

        @Override
        public TPConversationMember decode(ByteBuffer buffer) {
            try {
                TPConversationMember conversationMember;
                if (buffer == null) {
                    conversationMember = null;
                } else {
                    // Peek the header, then rewind so the member constructor reads it again
                    short h = buffer.getShort();
                    ((Buffer) buffer).position(buffer.position() - 2);

                    // Each case label is a compile-time constant HEADER; for example the bytes
                    // 0xCC 0xF8 read as the short 0xccf8 and select the creator.
                    switch (h) {
                        case TPConversationMemberCreator.HEADER:
                            conversationMember = new TPConversationMemberCreator(buffer);
                            break;
                        case TPConversationMemberAdmin.HEADER:
                            conversationMember = new TPConversationMemberAdmin(buffer);
                            break;
                        case TPConversationMemberRegular.HEADER:
                            conversationMember = new TPConversationMemberRegular(buffer);
                            break;
                        default:
                            // The hex form prints the short as unsigned digits while %d shows its
                            // signed value.
                            throw new TPDecodingException(String.format(Locale.ENGLISH,
                                    "Unexpected TPConversationMember: 0x%02x (%d)", h, h));
                    }
                }
                return conversationMember;
            } catch (Throwable thrown) {
                // Decoding errors and constructor failures are rethrown as they are, so callers
                // may receive a checked exception this method does not declare.
                throw sneakyThrow(thrown);
            }
        }

        @Override
        public byte[] encode(TPConversationMember member) throws TPEncodingException {
            return member == null ? null : member.encodeObject();
        }

        /**
         * Rethrows the given throwable without declaring checked exceptions.
         */
        @SuppressWarnings("unchecked")
        private <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    };
}
