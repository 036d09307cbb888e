/*
 * A variant of TLConversationFull that carries no fields, so its bare form is empty and only the
 * id distinguishes it. Its bare codec reads nothing, writes nothing and reports size zero. Its own
 * BoxedCodec hides the parent's discriminated codec and pairs the id from bareSize with the empty
 * bare codec.
 */
package com.cyroro.im.java.tl.api.models.conversation;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.Writer;

public final class TLConversationFullNotChanged extends TLConversationFull {
    @Override
    public final int bareSize() {
        // The id is negative; its hexadecimal tag in toString is the unsigned form: -2009060454 +
        // 2^32 = 2285906842 = 0x88402b9a.
        return -2009060454;
    }

    @Override
    public final void write(Writer writer, boolean boxed) throws EncodingException {
        if (boxed) {
            BoxedCodec.INSTANCE.encode(writer, this);
        } else {
            BareCodec.INSTANCE.encode(writer, this);
        }
    }

    @Override
    public final int size(boolean boxed) {
        return boxed ? BoxedCodec.INSTANCE.size(this) : BareCodec.INSTANCE.computeSize(this);
    }

    @Override
    public String toString() {

        StringBuilder sb = new StringBuilder();
        sb.append("TLConversationFullNotChanged{").append(hashCode()).append("}");

        sb.append("[");
        sb.append("#88402b9a");
        sb.append("]");

        // With no fields, the output ends after the bracketed tag and has no parenthesized field
        // list.
        return sb.toString();
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {

        public static final TLConversationFullNotChanged.BareCodec INSTANCE = new TLConversationFullNotChanged.BareCodec();

        public TLConversationFullNotChanged read(Reader reader) {
            // Consumes no bytes from the reader; it simply returns a new empty instance.
            final TLConversationFullNotChanged result = new TLConversationFullNotChanged();

            return result;
        }

        public void encode(Writer writer, final TLConversationFullNotChanged value) {
            // computeSize is always zero here, so this asks for zero bytes of capacity and then
            // writes nothing.
            final int expectedSize = this.computeSize(value);
            ensureCapacity(writer, expectedSize);
        }

        public int computeSize(final TLConversationFullNotChanged value) {
            // There are no fields, so the bare size is zero for every instance.
            int size = 0;

            return size;
        }

        @Override
        public int size(Object value) {
            return computeSize((TLConversationFullNotChanged) value);
        }

        @Override
        public void encode(Writer writer, Object value) {
            encode(writer, (TLConversationFullNotChanged) value);
        }

        @Override
        public Object decode(Reader reader) {
            return read(reader);
        }
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLConversationFullNotChanged> {

        public static final TLConversationFullNotChanged.BoxedCodec INSTANCE = new TLConversationFullNotChanged.BoxedCodec();

        public BoxedCodec() {
            // Uses the same id as bareSize and as this class's key in TLConversationFull's map.
            super(-2009060454, TLConversationFullNotChanged.BareCodec.INSTANCE);
        }
    }
}
