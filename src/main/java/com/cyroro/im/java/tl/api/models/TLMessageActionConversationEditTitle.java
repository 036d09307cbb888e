/*
 * Models a conversation action that holds a title string and a version number, with TL encoding
 * and decoding through two nested codecs. The bare codec writes the title with StringCodec and
 * then an int32 version, and reads them back in the same order. The boxed codec is built from the
 * constructor id and that bare codec. The model's write and size pick one of the two by the boxed
 * flag.
 */
package com.cyroro.im.java.tl.api.models;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Int32Codec;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.StringCodec;
import com.cyroro.im.java.tl.base.Writer;
import com.cyroro.im.java.tl.utils.Formatters;

/**
 * Model from API
 * [#4bdfc943]
 */
public final class TLMessageActionConversationEditTitle extends TLMessageAction {

    /**
     * Encoded with StringCodec, so its size in the body depends on the string's content.
     */
    private String title;
    private Integer version;

    public TLMessageActionConversationEditTitle() {

    }

    public TLMessageActionConversationEditTitle(String title, Integer version) {
        this.title = title;
        this.version = version;
    }

    /**
     * @return [#4bdfc943] hash
     */
    @Override
    public final int bareSize() {
        // Constructor id rather than a length: hex 4bdfc943 is 1,272,957,251, under 2^31, so it is
        // positive and matches the BoxedCodec id.
        return 1272957251;
    }

    public final String getTitle() {
        return title;
    }

    public final Integer getVersion() {
        return version;
    }

    @Override
    public final void write(Writer writer, boolean boxed) throws EncodingException {
        if (boxed) {
            BoxedCodec.instance.encode(writer, this);
        } else {
            BareCodec.instance.writeBody(writer, this);
        }
    }

    @Override
    public final int size(boolean boxed) {
        return boxed ? BoxedCodec.instance.size(this) : BareCodec.instance.sizeBody(this);
    }

    @Override
    public String toString() {
        // The title goes through Formatters.formatString, but version is dereferenced directly and
        // must be set.
        return "TLMessageActionConversationEditTitle{" + this.hashCode() + "}[#4bdfc943]" + "(title: " + Formatters.formatString(title) + ", version: " + version.toString() + ")";
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLMessageActionConversationEditTitle> {
        public static final BoxedCodec instance = new BoxedCodec();

        public BoxedCodec() {
            super(1272957251, BareCodec.instance);
        }
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
        public static final BareCodec instance = new BareCodec();

        @Override
        public void encode(Writer writer, Object modelObject) {
            writeBody(writer, (TLMessageActionConversationEditTitle) modelObject);
        }

        @Override
        public int size(Object modelObject) {
            return sizeBody((TLMessageActionConversationEditTitle) modelObject);
        }

        @Override
        public Object decode(Reader reader) {
            return readBody(reader);
        }

        public TLMessageActionConversationEditTitle readBody(Reader reader) {
            return new TLMessageActionConversationEditTitle(
                    StringCodec.instance.readString(reader),
                    Int32Codec.INSTANCE.readInt32(reader)
            );
        }

        public void writeBody(Writer writer, TLMessageActionConversationEditTitle model) {
            // The title's encoded length varies, so the body is sized before anything is written
            // and the writer is reserved once.
            ensureCapacity(writer, sizeBody(model));
            StringCodec.instance.writeString(writer, model.title);

            Int32Codec.INSTANCE.encode(writer, model.version);
        }

        public int sizeBody(TLMessageActionConversationEditTitle model) {
            int size = 0;

            // Uses stringSize, the same codec that writeBody writes with, so the reserved size
            // follows the actual title.
            size += StringCodec.instance.stringSize(model.title);
            size += Int32Codec.INSTANCE.size(model.version);

            return size;
        }
    }

}
