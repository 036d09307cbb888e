/*
 * Models a chat action that holds a democracy flag and a version number, and encodes it in TL form
 * through two nested codecs. The bare codec writes a boolean and then an int32, and reads them
 * back in that same order. It sizes the body as the sum of the two field sizes. The boxed codec
 * pairs the constructor id with that bare codec, and the model's write and size pick one of them
 * by the boxed flag.
 */
package com.cyroro.im.java.tl.api.models;

import com.cyroro.im.java.tl.base.BooleanCodec;
import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Int32Codec;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.Writer;

/**
 * Model from API
 * [#00042502]
 */
public final class TLMessageActionChatEditDemocracy extends TLMessageAction {

    /**
     * Boxed Boolean, so it stays null on an instance made with the no-arg constructor; toString
     * calls its toString directly and needs it set.
     */
    private Boolean democracy;
    private Integer version;

    public TLMessageActionChatEditDemocracy() {

    }

    public TLMessageActionChatEditDemocracy(Boolean democracy, Integer version) {
        this.democracy = democracy;
        this.version = version;
    }

    /**
     * @return [#00042502] hash
     */
    @Override
    public final int bareSize() {
        // Constructor id, not a length: hex 00042502 is 4 × 65,536 + 9,474 = 271,618, which fits
        // in a positive int and matches the id passed to BoxedCodec.
        return 271618;
    }

    public final Boolean getDemocracy() {
        return democracy;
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
        return "TLMessageActionChatEditDemocracy{" + this.hashCode() + "}[#00042502]" + "(democracy: " + democracy.toString() + ", version: " + version.toString() + ")";
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLMessageActionChatEditDemocracy> {
        public static final BoxedCodec instance = new BoxedCodec();

        public BoxedCodec() {
            super(271618, BareCodec.instance);
        }
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
        public static final BareCodec instance = new BareCodec();

        @Override
        public void encode(Writer writer, Object modelObject) {
            // The cast means a model of any other type fails with ClassCastException before
            // anything is written.
            writeBody(writer, (TLMessageActionChatEditDemocracy) modelObject);
        }

        @Override
        public int size(Object modelObject) {
            return sizeBody((TLMessageActionChatEditDemocracy) modelObject);
        }

        @Override
        public Object decode(Reader reader) {
            return readBody(reader);
        }

        public TLMessageActionChatEditDemocracy readBody(Reader reader) {
            // The argument order fixes the read order: the boolean comes first, then the version,
            // just as writeBody writes them.
            return new TLMessageActionChatEditDemocracy(
                    BooleanCodec.INSTANCE.readBoolean(reader),
                    Int32Codec.INSTANCE.readInt32(reader)
            );
        }

        public void writeBody(Writer writer, TLMessageActionChatEditDemocracy model) {
            // Sizes the body first so the writer has room for both fields before either is
            // written.
            ensureCapacity(writer, sizeBody(model));
            BooleanCodec.INSTANCE.encode(writer, model.democracy);

            Int32Codec.INSTANCE.encode(writer, model.version);
        }

        public int sizeBody(TLMessageActionChatEditDemocracy model) {
            int size = 0;

            // Each field adds its own codec's size, so the bare body length is the boolean size
            // plus the int32 size.
            size += BooleanCodec.INSTANCE.size(model.democracy);
            size += Int32Codec.INSTANCE.size(model.version);

            return size;
        }
    }

}
