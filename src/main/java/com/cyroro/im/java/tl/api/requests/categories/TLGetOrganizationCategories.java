/*
 * Holds a request that has no fields of its own, and converts it to and from the TL wire format.
 * Its bare body is empty: sizeOf returns 0, write reserves nothing and writes nothing, and read
 * consumes nothing and returns a fresh instance. With boxed set, BoxedCodec adds the constructor
 * id. responseCodec gives the codec for the TLGetOrganizationCategoriesResponse sent back.
 */
package com.cyroro.im.java.tl.api.requests.categories;

import com.cyroro.im.java.tl.api.models.TLRequest;
import com.cyroro.im.java.tl.api.models.categories.TLGetOrganizationCategoriesResponse;
import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.TLCall;
import com.cyroro.im.java.tl.base.TLTypeCommon;
import com.cyroro.im.java.tl.base.Writer;

public final class TLGetOrganizationCategories extends TLTypeCommon implements TLRequest, TLCall<TLGetOrganizationCategoriesResponse> {
    public static final TLGetOrganizationCategoriesResponse.BoxedCodec responseCodec = TLGetOrganizationCategoriesResponse.BoxedCodec.INSTANCE;
    
    public TLGetOrganizationCategories() {
    }
    
    
    // TL constructor id (#c68e3c23)
    @Override
    public final int bareSize() {
        // Returns the constructor id, the same literal used in BoxedCodec; the name does not make
        // it a byte count.
        return -963757021;
    }
    
    @Override
    public final void write(final Writer w, boolean boxed) throws EncodingException {
        // Bare output is empty, so only the boxed path puts anything on the writer.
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
        return "TLGetOrganizationCategories{" + hashCode() + "}[#c68e3c23]";
    }
    
    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLGetOrganizationCategories> {
        public static final TLGetOrganizationCategories.BoxedCodec INSTANCE = new TLGetOrganizationCategories.BoxedCodec();
        
        public BoxedCodec() {
            // Reading BareCodec.INSTANCE here initializes that class before the boxed codec stores
            // it as its delegate.
            super(-963757021, BareCodec.INSTANCE);
        }
    }
    
    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
        public static final TLGetOrganizationCategories.BareCodec INSTANCE = new TLGetOrganizationCategories.BareCodec();
        
        @Override
        public int size(Object entity) {
            return sizeOf((TLGetOrganizationCategories) entity);
        }
        
        @Override
        public void encode(Writer writer, Object entity) {
            write(writer, (TLGetOrganizationCategories) entity);
        }
        
        @Override
        public Object decode(Reader reader) {
            return read(reader);
        }
        
        public TLGetOrganizationCategories read(final Reader r) {
            // Nothing is read from r, so the reader position is left unchanged.
            return new TLGetOrganizationCategories();
        }
        
        public void write(final Writer w, final TLGetOrganizationCategories entity) {
            // sizeOf is 0, so this reserves no space and no field follows.
            ensureCapacity(w, sizeOf(entity));
        }
        
        public int sizeOf(final TLGetOrganizationCategories entity) {
            // The bare encoding has no fields, so it takes no bytes.
            return 0 + 0;
        }
    }
}
