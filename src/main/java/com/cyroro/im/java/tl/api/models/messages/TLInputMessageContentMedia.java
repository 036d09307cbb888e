/*
 * Message content that carries a caption string and a boxed TLInputMedia, read and written as a TL
 * string followed by the media object. TLInputMessageContent's discriminated codec dispatches to
 * this BareCodec on 307942792. This class's own BoxedCodec uses the same constant. write and size
 * choose the boxed or bare path by isBoxed.
 */
package com.cyroro.im.java.tl.api.models.messages;

import com.cyroro.im.java.tl.api.models.TLInputMedia;
import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.StringCodec;
import com.cyroro.im.java.tl.base.Writer;
import com.cyroro.im.java.tl.utils.Formatters;

public final class TLInputMessageContentMedia extends TLInputMessageContent {

    private String text;

    private TLInputMedia media;

    public TLInputMessageContentMedia() {
    }

    public TLInputMessageContentMedia(String text, TLInputMedia media) {
        this.text = text;
        this.media = media;
    }

    @Override
    public final int bareSize() {
        // Same constant as the BoxedCodec and the parent's codec map entry. toString shows it in
        // hex as #125ad588.
        return 307942792;
    }

    @Override
    public final void write(final Writer w, final boolean isBoxed) throws EncodingException {
        if (isBoxed) {
            // BoxedCodec here resolves to this class's nested codec, which hides the inherited
            // TLInputMessageContent.BoxedCodec.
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
        // The text goes through Formatters.formatString. The media value must be non-null because
        // its toString is called directly.
        return "TLInputMessageContentMedia{" + hashCode() + "}[#125ad588]" + "(text: " + Formatters.formatString(text) + ", media: " + media.toString() + ")";
    }
    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLInputMessageContentMedia> {
        public static final BoxedCodec instance = new BoxedCodec();

        public BoxedCodec () {
            super(307942792, com.cyroro.im.java.tl.api.models.messages.TLInputMessageContentMedia.BareCodec.instance);
        }
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {

        public static final BareCodec instance = new BareCodec();

        @Override
        public int size(Object value) {
            return computeSize((TLInputMessageContentMedia) value);
        }

        @Override
        public void encode(Writer w, Object value) throws EncodingException {
            encode(w, (TLInputMessageContentMedia) value);
        }

        @Override
        public Object decode(Reader reader) {
            return read(reader);
        }


        public TLInputMessageContentMedia read(Reader reader) {
            // Left-to-right evaluation reads the string first and then the boxed media. This is
            // the order encode writes them.
            return new TLInputMessageContentMedia(
                    StringCodec.instance.readString(reader),
                    (TLInputMedia) TLInputMedia.BoxedCodec.instance.decode(reader)
            );
        }

        public void encode(Writer w, TLInputMessageContentMedia value) throws EncodingException {
            // Reserves the combined size of both fields before writing either.
            ensureCapacity(w, computeSize(value));
            StringCodec.instance.writeString(w, value.text);

            TLInputMedia.BoxedCodec.instance.encode(w, value.media);

        }

        public int computeSize(TLInputMessageContentMedia value) {
            // The string's encoded size plus the boxed size of the media, matching the two writes
            // in encode.
            return 0 + StringCodec.instance.stringSize(value.text)
                    + TLInputMedia.BoxedCodec.instance.size(value.media);
        }

    }
}
