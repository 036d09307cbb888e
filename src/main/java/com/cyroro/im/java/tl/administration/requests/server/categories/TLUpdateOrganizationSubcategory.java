/*
 * Encodes and decodes a request that carries a category ID and a subcategory, and whose reply is
 * decoded with the TPLVoidz boxed codec. The write and size methods pick one of two singleton
 * codecs: the boxed codec, built from ID and the bare codec, or the bare codec, which handles only
 * the field body. The bare body is the 64-bit category ID followed by the subcategory in its own
 * boxed form, and reading consumes them in that same order.
 */
package com.cyroro.im.java.tl.administration.requests.server.categories;

import com.cyroro.im.java.tl.administration.models.TLRequest;
import com.cyroro.im.java.tl.administration.models.server.categories.TLOrganizationSubcategory;
import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Int64Codec;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.TLCall;
import com.cyroro.im.java.tl.base.TLTypeCommon;
import com.cyroro.im.java.tl.base.Writer;
import com.cyroro.im.java.tl.tpl.models.TPLVoidz;

public final class TLUpdateOrganizationSubcategory extends TLTypeCommon implements TLRequest, TLCall<TPLVoidz> {
    public static final int ID = -653143612;

    /**
     * A caller decodes the server's reply to this call with this codec, not with this class's own
     * codecs.
     */
    public static final TPLVoidz.BoxedCodec responseCodec = TPLVoidz.BoxedCodec.instance;

    @Override
    public final int bareSize() {
        return ID;
    }

    @Override
    public final void write(Writer writer, boolean boxed) throws EncodingException {
        // With boxed set, encoding goes through the shared boxed base constructed with ID;
        // otherwise only the field body is written.
        if (boxed) {
            TLUpdateOrganizationSubcategory.BoxedCodec.instance.encode(writer, this);
        }
        else {
            TLUpdateOrganizationSubcategory.BareCodec.instance.writeBody(writer, this);
        }
    }

    @Override
    public final int size(boolean boxed) {
        // Keeps size in step with write: each branch measures with the same codec that write uses
        // for that flag.
        return boxed ? TLUpdateOrganizationSubcategory.BoxedCodec.instance.size(this) : TLUpdateOrganizationSubcategory.BareCodec.instance.computeBodySize(this);
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
        public static final BareCodec instance = new BareCodec();

        @Override
        public int size(Object value) {
            return computeBodySize((TLUpdateOrganizationSubcategory) value);
        }

        @Override
        public void encode(Writer writer, Object value) throws EncodingException {
            writeBody(writer, (TLUpdateOrganizationSubcategory) value);
        }

        @Override
        public Object decode(Reader reader) {
            return readBody(reader);
        }

        public TLUpdateOrganizationSubcategory readBody(Reader reader) {
            // The 64-bit ID is read before the boxed subcategory, matching the order writeBody
            // uses; if either side changed order alone, the fields would be read from the wrong
            // bytes.
            return new TLUpdateOrganizationSubcategory(Int64Codec.INSTANCE.readInt64(reader), TLOrganizationSubcategory.BoxedCodec.INSTANCE.decode(reader));
        }

        public void writeBody(Writer writer, TLUpdateOrganizationSubcategory object) throws EncodingException {
            // Reserves room for the whole body before any field is written, using the same sum
            // that size reports.
            ensureCapacity(writer, computeBodySize(object));
            Int64Codec.INSTANCE.encode(writer, object.categoryId);
            // The subcategory is nested in boxed form, so its own codec writes it as a complete
            // value inside this body.
            TLOrganizationSubcategory.BoxedCodec.INSTANCE.encode(writer, object.subcategory);
        }

        public int computeBodySize(TLUpdateOrganizationSubcategory object) {
            // The body length is the category ID's encoded size plus the boxed subcategory's size.
            return Int64Codec.INSTANCE.size(object.categoryId)
             + TLOrganizationSubcategory.BoxedCodec.INSTANCE.size(object.subcategory);
        }
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLUpdateOrganizationSubcategory> {
        public static final TLUpdateOrganizationSubcategory.BoxedCodec instance = new TLUpdateOrganizationSubcategory.BoxedCodec();

        public BoxedCodec() {
            super(ID, TLUpdateOrganizationSubcategory.BareCodec.instance);
        }
    }

    private Long categoryId;

    private TLOrganizationSubcategory subcategory;

    /**
     * Leaves both fields null; toString dereferences them, so it needs values set through the
     * other constructor.
     */
    public TLUpdateOrganizationSubcategory() {
    }

    public TLUpdateOrganizationSubcategory(java.lang.Long categoryId, TLOrganizationSubcategory subcategory) {
        this.categoryId = categoryId;
        this.subcategory = subcategory;
    }

    @Override
    public java.lang.String toString() {
        // Both fields must be non-null here, because their toString is called directly; hashCode
        // tells instances apart.
        return "TLUpdateOrganizationSubcategory{" + hashCode() + "}[#d911d1c4]"
                + "(categoryId: " + categoryId.toString() + ", "
                + "subcategory: " + subcategory.toString() + ")";
    }
}
