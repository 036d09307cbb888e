/*
 * Holds an update that carries only an organization id, and converts it to and from binary. The
 * bare form is that single int32, and the boxed form goes through BoxedCodec with the hex id
 * printed by toString. write and size use the same boolean choice between the two codecs.
 */
package com.cyroro.im.java.tl.api.models.updates;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Int32Codec;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.Writer;

public final class TLTransientUpdateEmpty extends TLTransientUpdate {

    private Integer organizationId;

    /**
     * organizationId stays null, and toString then throws NullPointerException.
     */
    public TLTransientUpdateEmpty() {
    }

    public TLTransientUpdateEmpty(Integer organizationId) {
        this.organizationId = organizationId;
    }

    @Override
    public final int bareSize() {
        return -1471353875;
    }

    @Override
    public final Integer getOrganizationId() {
        return organizationId;
    }

    @Override
    public final void write(Writer writer, boolean boxed) throws EncodingException {
        // True sends the object through BoxedCodec. False writes only the single int32 body.
        if (boxed) {
            BoxedCodec.INSTANCE.encode(writer, this);
        } else {
            BareCodec.INSTANCE.encodeBody(writer, this);
        }
    }

    @Override
    public final int size(boolean boxed) {
        // Uses the same branch as write, so the bare size is just the one Int32Codec size.
        return boxed ? BoxedCodec.INSTANCE.size(this) : BareCodec.INSTANCE.computeBodySize(this);
    }

    @Override
    public String toString() {
        // Calls organizationId.toString() directly, so a null id throws NullPointerException.
        return "TLTransientUpdateEmpty{"+this.hashCode()+"}[#a84cebed]" +"(organizationId: " + organizationId.toString() +")";
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLTransientUpdateEmpty> {
        public static final BoxedCodec INSTANCE = new BoxedCodec();

        public BoxedCodec() {
            // Using BareCodec.INSTANCE here makes BareCodec initialize first, so the delegate is
            // never null.
            super(0xa84cebed, BareCodec.INSTANCE);
        }
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
        public static final BareCodec INSTANCE = new BareCodec();

        @Override
        public int size(Object parsedType) {
            return computeBodySize((TLTransientUpdateEmpty) parsedType);
        }

        @Override
        public void encode(Writer writer, Object parsedType) {
            encodeBody(writer, (TLTransientUpdateEmpty) parsedType);
        }

        @Override
        public Object decode(Reader reader) {
            return decodeBody(reader);
        }

        public TLTransientUpdateEmpty decodeBody(Reader reader) {
            // The whole body is one int32, so decoding consumes exactly one Int32Codec read.
            return new TLTransientUpdateEmpty(Int32Codec.INSTANCE.readInt32(reader));
        }

        public void encodeBody(Writer writer, TLTransientUpdateEmpty payload) {
            // Reserves the one-field size before writing, which keeps the reservation and the
            // write in step.
            ensureCapacity(writer, computeBodySize(payload));
            Int32Codec.INSTANCE.encode(writer,payload.organizationId);
        }

        public int computeBodySize(TLTransientUpdateEmpty payload) {
            // The body size is one int32 size, because organizationId is the only field.
            return Int32Codec.INSTANCE.size(payload.organizationId);
        }
    }
}
