/*
 * Holds a request carrying a single Long category id, and converts it to and from the TL wire
 * format. BareCodec.sizeOf takes the id's size from Int64Codec, write reserves that size and then
 * encodes the id, and read rebuilds the request from one 64-bit read. BoxedCodec puts the
 * constructor id in front through the same bare codec. The reply is decoded with responseCodec as
 * a TLGetOrganizationCategoryResponse.
 */
package com.cyroro.im.java.tl.api.requests.categories;

import com.cyroro.im.java.tl.api.models.TLRequest;
import com.cyroro.im.java.tl.api.models.categories.TLGetOrganizationCategoryResponse;
import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Int64Codec;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.TLCall;
import com.cyroro.im.java.tl.base.TLTypeCommon;
import com.cyroro.im.java.tl.base.Writer;

public final class TLGetOrganizationCategory extends TLTypeCommon implements TLRequest, TLCall<TLGetOrganizationCategoryResponse> {
    /**
     * The codec type matches the TLCall type argument, so the response to this request decodes
     * with it.
     */
    public static final TLGetOrganizationCategoryResponse.BoxedCodec responseCodec = TLGetOrganizationCategoryResponse.BoxedCodec.INSTANCE;
    
    private Long categoryId;
    
    /**
     * Leaves categoryId null; read uses the one-argument constructor instead.
     */
    public TLGetOrganizationCategory() {
    }
    
    public TLGetOrganizationCategory(Long categoryId) {
        this.categoryId = categoryId;
    }
    

    // TL constructor id (#ac11af8e)
    @Override
    public final int bareSize() {
        // Returns the constructor id, not a size; it must equal the literal given to BoxedCodec's
        // super constructor.
        return -1408127090;
    }
    
    @Override
    public final void write(final Writer w, boolean boxed) throws EncodingException {
        // Boxed writes go through BoxedCodec, which delegates the field to BareCodec; unboxed
        // writes call BareCodec directly.
        if (boxed) {
            BoxedCodec.INSTANCE.encode(w, this);
        } else {
            BareCodec.INSTANCE.write(w, this);
        }
    }

    @Override
    public final int size(boolean boxed) {
        return boxed ? BoxedCodec.INSTANCE.size(this) : BareCodec.INSTANCE.sizeOf(this);
    }
    
    @Override
    public String toString() {
        // The field is printed under the label "id" rather than its field name.
        return "TLGetOrganizationCategory{" + hashCode() + "}[#ac11af8e](id: " + categoryId.toString() + ")";
    }
    
    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLGetOrganizationCategory> {
        public static final TLGetOrganizationCategory.BoxedCodec INSTANCE = new TLGetOrganizationCategory.BoxedCodec();
        
        public BoxedCodec() {
            // Accessing BareCodec.INSTANCE initializes BareCodec first, so the delegate passed to
            // super is already built.
            super(-1408127090, BareCodec.INSTANCE);
        }
    }
    
    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
        public static final TLGetOrganizationCategory.BareCodec INSTANCE = new TLGetOrganizationCategory.BareCodec();
        
        @Override
        public int size(Object entity) {
            return sizeOf((TLGetOrganizationCategory) entity);
        }
        
        @Override
        public void encode(Writer writer, Object entity) {
            // Neither this method nor the write it calls declares EncodingException, so
            // Int64Codec.encode throws no checked exception here.
            write(writer, (TLGetOrganizationCategory) entity);
        }
        
        @Override
        public Object decode(Reader reader) {
            return read(reader);
        }
        
        public TLGetOrganizationCategory read(final Reader r) {
            // The whole bare body is one 64-bit value, read straight into the constructor.
            return new TLGetOrganizationCategory(Int64Codec.INSTANCE.readInt64(r));
        }
        
        public void write(final Writer w, final TLGetOrganizationCategory entity) {
            // Reserves space using sizeOf, so sizeOf and the encode below must cover the same
            // fields.
            ensureCapacity(w, sizeOf(entity));
            Int64Codec.INSTANCE.encode(w, entity.categoryId);
        }
        
        public int sizeOf(final TLGetOrganizationCategory entity) {
            // The only field is the Int64 id, so the bare size is the Int64 codec's size for it.
            return 0 + Int64Codec.INSTANCE.size(entity.categoryId);
        }
    }
}
