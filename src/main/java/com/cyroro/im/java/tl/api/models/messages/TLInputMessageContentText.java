/*
 * Text-only message content: a single string in TL string form. TLInputMessageContent's decoder
 * picks this class for -1151275625, and its own BoxedCodec wraps the bare codec with that
 * constant. write and size select boxed or bare by isBoxed.
 */
package com.cyroro.im.java.tl.api.models.messages;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.StringCodec;
import com.cyroro.im.java.tl.base.Writer;
import com.cyroro.im.java.tl.utils.Formatters;

public final class TLInputMessageContentText extends TLInputMessageContent {

    private String text;

    public TLInputMessageContentText() {
    }

    public TLInputMessageContentText(String text) {
        this.text = text;
    }

    @Override
    public final int bareSize() {
        // Returns the constant the codecs key on, not a byte length. toString shows it in hex as
        // #bb60ed97.
        return -1151275625;
    }

    @Override
    public final void write(final Writer w, final boolean isBoxed) throws EncodingException {
        if (isBoxed) {
            // Resolves to this class's nested BoxedCodec, which hides the one inherited from
            // TLInputMessageContent.
            BoxedCodec.instance.encode(w, this);
        } else {
            BareCodec.instance.encode(w, this);
        }
    }

    @Override
    public final int size(final boolean isBoxed) {
        if (isBoxed) {
            return BoxedCodec.instance.size(this);
        } else {
            return BareCodec.instance.computeSize(this);
        }
    }

    @Override
    public String toString() {
        // The text goes through Formatters.formatString rather than being concatenated raw.
        return "TLInputMessageContentText{" + hashCode() + "}[#bb60ed97]" + "(text: " + Formatters.formatString(text) + ")";
    }
    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLInputMessageContentText> {
        public static final BoxedCodec instance = new BoxedCodec();

        public BoxedCodec () {
            super(-1151275625, com.cyroro.im.java.tl.api.models.messages.TLInputMessageContentText.BareCodec.instance);
        }
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {

        public static final BareCodec instance = new BareCodec();

        @Override
        public int size(Object value) {
            return computeSize((TLInputMessageContentText) value);
        }

        /**
         * Declared without a throws clause. This compiles only because ensureCapacity and
         * StringCodec.writeString raise no checked exception on this path.
         */
        @Override
        public void encode(Writer w, Object value) {
            encode(w, (TLInputMessageContentText) value);
        }

        @Override
        public Object decode(Reader reader) {
            return read(reader);
        }


        public TLInputMessageContentText read(Reader reader) {
            // The bare body is nothing but the string, so one read fills the only field.
            return new TLInputMessageContentText(
                    StringCodec.instance.readString(reader)
            );
        }

        public void encode(Writer w, TLInputMessageContentText value) {
            ensureCapacity(w, computeSize(value));
            StringCodec.instance.writeString(w, value.text);

        }

        public int computeSize(TLInputMessageContentText value) {
            // The bare size is just the string's encoded size.
            return 0 + StringCodec.instance.stringSize(value.text);
        }

    }
}
