/*
 * Wraps a TLOrganization with an int32 id, a registration type and a searchable flag. The body is
 * written as the id, then the nested organization through TLOrganization's BoxedCodec, then the
 * registration type through its BoxedCodec, then a boolean, and readBody, writeBody and bodySize
 * keep that order. Encoding this object therefore runs TLOrganization's full nine-field encoding
 * inside its own body.
 */
package com.cyroro.im.java.tl.api.models.organization;

import com.cyroro.im.java.tl.api.models.TLModel;
import com.cyroro.im.java.tl.base.BooleanCodec;
import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Int32Codec;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.TLTypeCommon;
import com.cyroro.im.java.tl.base.Writer;

public final class TLOrganizationFull extends TLTypeCommon implements TLModel {
    /**
     * Read and written with Int32Codec; in this class only the codecs and toString use it.
     */
    private Integer id;

    /**
     * Nested record, always encoded and decoded through TLOrganization.BoxedCodec rather than
     * through its bare body methods.
     */
    private TLOrganization organization;

    private TLRegistrationType registrationType;

    /**
     * Boxed Boolean, read and written with BooleanCodec as the last body field.
     */
    private Boolean searchable;

    public TLOrganizationFull() {
    }

    public TLOrganizationFull(Integer id, TLOrganization organization, TLRegistrationType registrationType, Boolean searchable) {
        this.id = id;
        this.organization = organization;
        this.registrationType = registrationType;
        this.searchable = searchable;
    }

    @Override
    public final int bareSize() {
        return 0xd95923aa;
    }

    public final TLOrganization getOrganization() {
        return organization;
    }

    public final TLRegistrationType getRegistrationType() {
        return registrationType;
    }

    public final Boolean getSearchable() {
        return searchable;
    }


    @Override
    public final void write(Writer writer, boolean boxed) throws EncodingException {
        if (boxed) {
            BoxedCodec.INSTANCE.encode(writer, this);
        } else {
            BareCodec.INSTANCE.writeBody(writer, this);
        }
    }

    @Override
    public final int size(boolean boxed) {
        return boxed ? BoxedCodec.INSTANCE.size(this) : BareCodec.INSTANCE.bodySize(this);
    }

    @Override
    public String toString() {
        // Calls toString on every field, including the nested organization, so any null field
        // throws NullPointerException.
        return "TLOrganizationFull{" + hashCode() + "}" + "[#d95923aa](" + "id: " + id.toString() + "" + ", organization: " + organization.toString() + "" + ", registrationType: " + registrationType.toString() + "" + ", searchable: " + searchable.toString() + ")";
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLOrganizationFull> {
        public static final com.cyroro.im.java.tl.api.models.organization.TLOrganizationFull.BoxedCodec INSTANCE = new com.cyroro.im.java.tl.api.models.organization.TLOrganizationFull.BoxedCodec();

        public BoxedCodec() {
            super(0xd95923aa, BareCodec.INSTANCE);
        }
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
        public static final com.cyroro.im.java.tl.api.models.organization.TLOrganizationFull.BareCodec INSTANCE = new com.cyroro.im.java.tl.api.models.organization.TLOrganizationFull.BareCodec();


        @Override
        public int size(Object val) {
            return bodySize((TLOrganizationFull) val);
        }

        @Override
        public void encode(Writer writer, Object val) throws EncodingException {
            // Declares EncodingException because writeBody does.
            writeBody(writer, (TLOrganizationFull) val);
        }

        @Override
        public Object decode(Reader reader) {
            return readBody(reader);
        }


        public TLOrganizationFull readBody(Reader reader) {
            // Left-to-right argument evaluation makes the reads happen in wire order: id,
            // organization, registration type, searchable.
            return new TLOrganizationFull(
                    Int32Codec.INSTANCE.readInt32(reader),
                    TLOrganization.BoxedCodec.INSTANCE.decode(reader),
                    (com.cyroro.im.java.tl.api.models.organization.TLRegistrationType) TLRegistrationType.BoxedCodec.INSTANCE.readType(reader),
                    BooleanCodec.INSTANCE.readBoolean(reader)
            );
        }


        public void writeBody(Writer writer, TLOrganizationFull o) throws EncodingException {
            // The size passed in includes the nested organization's whole boxed size, as
            // TLOrganization.BoxedCodec computes it.
            ensureCapacity(writer, bodySize(o));
            Int32Codec.INSTANCE.encode(writer, o.id);
            TLOrganization.BoxedCodec.INSTANCE.encode(writer, o.organization);
            TLRegistrationType.BoxedCodec.INSTANCE.encode(writer, o.registrationType);
            // Written last, and readBody reads the boolean last as well.
            BooleanCodec.INSTANCE.encode(writer, o.searchable);
        }


        public int bodySize(TLOrganizationFull o) {
            // Four terms in the same order as writeBody; the organization term in turn adds up its
            // own nine fields.
            return Int32Codec.INSTANCE.size(o.id) + TLOrganization.BoxedCodec.INSTANCE.size(o.organization) + TLRegistrationType.BoxedCodec.INSTANCE.size(o.registrationType) + BooleanCodec.INSTANCE.size(o.searchable);
        }
    }
}
