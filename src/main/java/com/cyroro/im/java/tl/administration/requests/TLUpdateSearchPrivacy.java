/*
 * Models a request that sets a boolean search flag for an organization id, answered with the void
 * reply codec. Encoding is either bare, meaning the int32 id then the boolean through BareCodec,
 * or boxed through the BoxedCodec made from TYPE_ID and that bare codec. The flag passed to write
 * and to size picks the form. Decoding reads the same two values in the same order and builds a
 * new instance from them. An instance made with the no-argument constructor has null fields, which
 * makes toString throw.
 */
package com.cyroro.im.java.tl.administration.requests;

import com.cyroro.im.java.tl.administration.models.TLRequest;
import com.cyroro.im.java.tl.base.BooleanCodec;
import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Int32Codec;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.TLCall;
import com.cyroro.im.java.tl.base.TLTypeCommon;
import com.cyroro.im.java.tl.base.Writer;
import com.cyroro.im.java.tl.tpl.models.TPLVoidz;

public final class TLUpdateSearchPrivacy extends TLTypeCommon implements TLRequest, TLCall<TPLVoidz> {
    public final static int TYPE_ID = 0x45612692;

    /**
     * Reply codec for this call; it matches the TPLVoidz type argument of TLCall.
     */
    public static final TPLVoidz.BoxedCodec voidResponseCodec = TPLVoidz.BoxedCodec.instance;

    private Integer organizationId;

    private Boolean searchable;

    public TLUpdateSearchPrivacy() {
    }

    public TLUpdateSearchPrivacy(final Integer organizationId, final Boolean searchable) {
        this.organizationId = organizationId;
        this.searchable = searchable;
    }

    @Override
    public final int bareSize() {
        return TYPE_ID;
    }

    @Override
    public final void write(final Writer writer, final boolean writeTypeId) throws EncodingException {
        // Boxed output goes through BoxedCodec; bare output is just the id and the flag, written
        // by encodeBody.
        if (writeTypeId) {
            BoxedCodec.INSTANCE.encode(writer, this);
        } else {
            BareCodec.INSTANCE.encodeBody(writer, this);
        }
    }

    @Override
    public final int size(final boolean includeTypeId) {
        // Chooses between the two sizes with the same rule write uses, so the size and the bytes
        // written describe the same form.
        return includeTypeId ? BoxedCodec.INSTANCE.size(this) : BareCodec.INSTANCE.sizeOfBody(this);
    }

    @Override
    public String toString() {
        // With TYPE_ID 0x45612692 the type part reads [#45612692]; each field's toString is called
        // directly, so a null id or flag throws a NullPointerException.
        return new StringBuilder()
                .append("TLUpdateSearchPrivacy{")
                .append(hashCode())
                .append("}[#")
                .append(String.format("%08x", TYPE_ID))
                .append("](")
                .append("organizationId: ")
                .append(organizationId.toString())
                .append(", searchable: ")
                .append(searchable.toString())
                .append(")")
                .toString();
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLUpdateSearchPrivacy> {
        public static final BoxedCodec INSTANCE = new BoxedCodec();

        public BoxedCodec() {
            super(TYPE_ID, BareCodec.INSTANCE);
        }
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
        public static final BareCodec INSTANCE = new BareCodec();

        @Override
        public Object decode(final Reader reader) {
            return decodeBody(reader);
        }

        public TLUpdateSearchPrivacy decodeBody(final Reader reader) {
            // Arguments are evaluated left to right, so the int32 is consumed before the boolean,
            // mirroring encodeBody.
            return new TLUpdateSearchPrivacy(
                    Int32Codec.INSTANCE.readInt32(reader),
                    BooleanCodec.INSTANCE.readBoolean(reader)
            );
        }

        @Override
        public void encode(final Writer writer, final Object object) {
            // The cast throws ClassCastException for any object that is not a
            // TLUpdateSearchPrivacy.
            encodeBody(writer, (TLUpdateSearchPrivacy) object);
        }

        public void encodeBody(final Writer writer, final TLUpdateSearchPrivacy object) {
            // The full body size is requested before writing, so any field added to encodeBody
            // must also be added to sizeOfBody.
            ensureCapacity(writer, sizeOfBody(object));
            Int32Codec.INSTANCE.encode(writer, object.organizationId);
            BooleanCodec.INSTANCE.encode(writer, object.searchable);
        }

        @Override
        public int size(final Object object) {
            return sizeOfBody((TLUpdateSearchPrivacy) object);
        }

        public int sizeOfBody(final TLUpdateSearchPrivacy object) {
            // The sum is the int32 size of the id plus the boolean size of the flag, computed by
            // the same codecs encodeBody uses.
            return 0
                    + Int32Codec.INSTANCE.size(object.organizationId)
                    + BooleanCodec.INSTANCE.size(object.searchable);
        }
    }
}
