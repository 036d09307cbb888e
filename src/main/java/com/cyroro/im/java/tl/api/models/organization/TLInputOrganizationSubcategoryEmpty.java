/*
 * Subcategory variant that carries no fields, so its body is empty and the constant from bareSize
 * is the only thing that tells it apart from the Impl variant. write and size dispatch on the
 * boxed flag, either to BoxedCodec or to BareCodec's body methods.
 */
package com.cyroro.im.java.tl.api.models.organization;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.Writer;

public final class TLInputOrganizationSubcategoryEmpty extends TLInputOrganizationSubcategory {
    @Override
    public final int bareSize() {
        // Must match this class's key in TLInputOrganizationSubcategory.BoxedCodec's map and the
        // value passed in its own BoxedCodec constructor.
        return 0x0c10b451;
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
        // There are no fields to print, only the identity hash and the constant.
        return "TLInputOrganizationSubcategoryEmpty{" + hashCode() + "}" + "[#0c10b451]";
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLInputOrganizationSubcategoryEmpty> {
        public static final com.cyroro.im.java.tl.api.models.organization.TLInputOrganizationSubcategoryEmpty.BoxedCodec INSTANCE = new com.cyroro.im.java.tl.api.models.organization.TLInputOrganizationSubcategoryEmpty.BoxedCodec();

        public BoxedCodec() {
            super(0x0c10b451, BareCodec.INSTANCE);
        }
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
        public static final com.cyroro.im.java.tl.api.models.organization.TLInputOrganizationSubcategoryEmpty.BareCodec INSTANCE = new com.cyroro.im.java.tl.api.models.organization.TLInputOrganizationSubcategoryEmpty.BareCodec();


        @Override
        public int size(Object val) {
            return bodySize((TLInputOrganizationSubcategoryEmpty) val);
        }

        @Override
        public void encode(Writer writer, Object val) {
            writeBody(writer, (TLInputOrganizationSubcategoryEmpty) val);
        }

        @Override
        public Object decode(Reader reader) {
            return readBody(reader);
        }


        /**
         * Reads nothing from the reader; each decode returns a new instance.
         */
        public TLInputOrganizationSubcategoryEmpty readBody(Reader reader) {
            return new TLInputOrganizationSubcategoryEmpty();
        }


        public void writeBody(Writer writer, TLInputOrganizationSubcategoryEmpty o) {
            // Called with a size of 0, and no field writes follow.
            ensureCapacity(writer, bodySize(o));
        }


        /**
         * Zero because there are no fields, so size(false) is 0 as well.
         */
        public int bodySize(TLInputOrganizationSubcategoryEmpty o) {
            return 0;
        }
    }
}
