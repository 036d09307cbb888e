/*
 * Holds a request carrying one Long category id, and converts it to and from the TL wire format.
 * The field layout matches the single-category request but uses its own constructor id: sizeOf
 * asks Int64Codec for the id's size, write reserves that and encodes the id, and read decodes one
 * 64-bit value. BoxedCodec prepends the constructor id through the same bare codec, and
 * responseCodec decodes the TLGetOrganizationSubcategoriesResponse.
 */
package com.cyroro.im.java.tl.api.requests.categories;

import com.cyroro.im.java.tl.api.models.TLRequest;
import com.cyroro.im.java.tl.api.models.categories.TLGetOrganizationSubcategoriesResponse;
import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Int64Codec;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.TLCall;
import com.cyroro.im.java.tl.base.TLTypeCommon;
import com.cyroro.im.java.tl.base.Writer;

public final class TLGetOrganizationSubcategories extends TLTypeCommon implements TLRequest, TLCall<TLGetOrganizationSubcategoriesResponse> {
    /**
     * Its type matches the TLCall type argument, so the reply to this request is decoded with this
     * codec.
     */
    public static final TLGetOrganizationSubcategoriesResponse.BoxedCodec responseCodec = TLGetOrganizationSubcategoriesResponse.BoxedCodec.INSTANCE;
    
    private Long categoryId;
    
    /**
     * Leaves categoryId null; decoding goes through the one-argument constructor.
     */
    public TLGetOrganizationSubcategories() {
    }
    
    public TLGetOrganizationSubcategories(Long categoryId) {
        this.categoryId = categoryId;
    }
    

    // TL constructor id (#560a3c2e)
    @Override
    public final int bareSize() {
        // Unlike the other ids here this literal is positive, but it still serves only as the
        // constructor id and must match the one passed to BoxedCodec.
        return 1443511342;
    }
    
    @Override
    public final void write(final Writer w, boolean boxed) throws EncodingException {
        // Both branches encode categoryId through BareCodec.write; the boxed one goes by way of
        // BoxedCodec.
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
        return "TLGetOrganizationSubcategories{" + hashCode() + "}[#560a3c2e](categoryId: " + categoryId.toString() + ")";
    }
    
    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLGetOrganizationSubcategories> {
        public static final TLGetOrganizationSubcategories.BoxedCodec INSTANCE = new TLGetOrganizationSubcategories.BoxedCodec();
        
        public BoxedCodec() {
            // Naming BareCodec.INSTANCE triggers BareCodec's initialization, so the delegate is
            // ready before this codec stores it.
            super(1443511342, BareCodec.INSTANCE);
        }
    }
    
    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
        public static final TLGetOrganizationSubcategories.BareCodec INSTANCE = new TLGetOrganizationSubcategories.BareCodec();
        
        @Override
        public int size(Object entity) {
            return sizeOf((TLGetOrganizationSubcategories) entity);
        }
        
        @Override
        public void encode(Writer writer, Object entity) {
            // No checked exception is declared here because the write below only calls
            // Int64Codec.encode.
            write(writer, (TLGetOrganizationSubcategories) entity);
        }
        
        @Override
        public Object decode(Reader reader) {
            return read(reader);
        }
        
        public TLGetOrganizationSubcategories read(final Reader r) {
            // One 64-bit read is the entire bare body; any change to the field list must be made
            // here, in write and in sizeOf together.
            return new TLGetOrganizationSubcategories(Int64Codec.INSTANCE.readInt64(r));
        }
        
        public void write(final Writer w, final TLGetOrganizationSubcategories entity) {
            // The reserved size comes from sizeOf, which counts only the Int64 id.
            ensureCapacity(w, sizeOf(entity));
            Int64Codec.INSTANCE.encode(w, entity.categoryId);
        }
        
        public int sizeOf(final TLGetOrganizationSubcategories entity) {
            // The bare size is the Int64 codec's size for the id, since the id is the only field.
            return 0 + Int64Codec.INSTANCE.size(entity.categoryId);
        }
    }
}
