/*
 * Holds an update that flags screen sharing as disabled or not for a call within an organization,
 * as two int32 ids and a boolean. It is encoded bare as those three fields in order, or boxed
 * through BoxedCodec built with the hex id shown in toString. Only organizationId has a getter, so
 * outside this class callId and disabled are seen only through the codecs and toString.
 */
package com.cyroro.im.java.tl.api.models.updates;

import com.cyroro.im.java.tl.base.BooleanCodec;
import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Int32Codec;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.Writer;
import com.cyroro.im.java.tl.tpl.models.TPLInstantUpdate;

public final class TLTransientUpdateScreenSharingDisabled extends TLTransientUpdate implements TPLInstantUpdate {

    private Integer organizationId;

    private Integer callId;

    /**
     * A boxed Boolean encoded last with BooleanCodec. toString calls toString() on it, so it must
     * be non-null there.
     */
    private Boolean disabled;

    /**
     * Every field stays null, and toString then throws NullPointerException.
     */
    public TLTransientUpdateScreenSharingDisabled() {
    }

    public TLTransientUpdateScreenSharingDisabled(Integer organizationId, Integer callId, Boolean disabled) {
        this.organizationId = organizationId;
        this.callId = callId;
        this.disabled = disabled;
    }

    @Override
    public final int bareSize() {
        return 230217703;
    }

    @Override
    public final Integer getOrganizationId() {
        return organizationId;
    }

    @Override
    public final void write(Writer writer, boolean boxed) throws EncodingException {
        // True routes the object through BoxedCodec. False writes only the three fields through
        // encodeBody.
        if (boxed) {
            BoxedCodec.INSTANCE.encode(writer, this);
        } else {
            BareCodec.INSTANCE.encodeBody(writer, this);
        }
    }

    @Override
    public final int size(boolean boxed) {
        // Uses the same branch as write, so the reported size matches the bytes written.
        return boxed ? BoxedCodec.INSTANCE.size(this) : BareCodec.INSTANCE.computeBodySize(this);
    }

    @Override
    public String toString() {
        // Each field is printed with toString(), so a null field throws NullPointerException.
        return "TLTransientUpdateScreenSharingDisabled{"+this.hashCode()+"}[#0db8d7e7]" +"(organizationId: " + organizationId.toString() + ", callId: " + callId.toString() + ", disabled: " + disabled.toString() +")";
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLTransientUpdateScreenSharingDisabled> {
        public static final BoxedCodec INSTANCE = new BoxedCodec();

        public BoxedCodec() {
            // Referencing BareCodec.INSTANCE initializes BareCodec first, so the delegate is not
            // null.
            super(0x0db8d7e7, BareCodec.INSTANCE);
        }
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
        public static final BareCodec INSTANCE = new BareCodec();

        @Override
        public int size(Object parsedType) {
            return computeBodySize((TLTransientUpdateScreenSharingDisabled) parsedType);
        }

        @Override
        public void encode(Writer writer, Object parsedType) {
            encodeBody(writer, (TLTransientUpdateScreenSharingDisabled) parsedType);
        }

        @Override
        public Object decode(Reader reader) {
            return decodeBody(reader);
        }

        public TLTransientUpdateScreenSharingDisabled decodeBody(Reader reader) {
            // Left-to-right evaluation reads organizationId, then callId, then the boolean, which
            // matches the order in encodeBody.
            return new TLTransientUpdateScreenSharingDisabled(Int32Codec.INSTANCE.readInt32(reader),Int32Codec.INSTANCE.readInt32(reader),BooleanCodec.INSTANCE.readBoolean(reader));
        }

        public void encodeBody(Writer writer, TLTransientUpdateScreenSharingDisabled payload) {
            // Reserves the body size before writing. The reservation covers two int32 sizes plus
            // one boolean size.
            ensureCapacity(writer, computeBodySize(payload));
            Int32Codec.INSTANCE.encode(writer,payload.organizationId);
            Int32Codec.INSTANCE.encode(writer,payload.callId);
            BooleanCodec.INSTANCE.encode(writer,payload.disabled);
        }

        public int computeBodySize(TLTransientUpdateScreenSharingDisabled payload) {
            // Adds the sizes in encodeBody's order: two Int32Codec sizes and then the BooleanCodec
            // size.
            return Int32Codec.INSTANCE.size(payload.organizationId)+Int32Codec.INSTANCE.size(payload.callId)+BooleanCodec.INSTANCE.size(payload.disabled);
        }
    }
}
