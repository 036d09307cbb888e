/*
 * Carries the list of organization categories returned by a category listing, and converts it to
 * and from the binary form. The bare layout is one vector, handled entirely by
 * GenericCodec.organizationCategoryVectorCodec, which reads, writes and sizes the list. The
 * instance write and size methods choose this wrapper's boxed or bare codec by flag. The getter
 * returns the stored list itself, so changes a caller makes to it show up in later writes and
 * sizes.
 */
package com.cyroro.im.java.tl.administration.models.server.categories;

import com.cyroro.im.java.tl.administration.GenericCodec;
import com.cyroro.im.java.tl.administration.models.TLModel;
import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.TLTypeCommon;
import com.cyroro.im.java.tl.base.Writer;
import com.cyroro.im.java.tl.utils.Formatters;

import java.util.List;

public final class TLGetOrganizationCategoriesResponse extends TLTypeCommon implements TLModel {
    /**
     * Encoded as a single vector; the reference given to the constructor is stored and returned
     * without copying.
     */
    private List<TLOrganizationCategory> categories;

    public TLGetOrganizationCategoriesResponse() {
    }

    public TLGetOrganizationCategoriesResponse(List<TLOrganizationCategory> categories) {
        this.categories = categories;
    }

    @Override
    public final int bareSize() {
        // Same constant that BoxedCodec passes to its base constructor below.
        return -845479241;
    }

    /**
     * Returns the stored list, not a copy, so changing it between sizing and writing would make
     * the reserved length stale.
     */
    public final List<TLOrganizationCategory> getCategories() {
        return categories;
    }

    @Override
    public final void write(Writer codec, boolean boxed) throws EncodingException {
        // The boxed branch goes through the shared BoxedCodec; the bare branch writes only the
        // vector.
        if (boxed) {
            BoxedCodec.INSTANCE.encode(codec, this);
        } else {
            BareCodec.INSTANCE.writeGetOrganizationCategoriesResponse(codec, this);
        }
    }

    @Override
    public final int size(boolean boxed) {
        // Follows the same boxed or bare split as write so the reported size matches what write
        // produces.
        return boxed ? BoxedCodec.INSTANCE.size(this) : BareCodec.INSTANCE.sizeOfGetOrganizationCategoriesResponse(this);
    }

    @Override
    public String toString() {
        // Formatters.formatVector renders the list, and hashCode() tags the instance in the
        // output.
        return "TLGetOrganizationCategoriesResponse{" + hashCode() + "}[#cd9b02b7](categories: " + Formatters.formatVector(this.categories) + ")";
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLGetOrganizationCategoriesResponse> {
        public static final BoxedCodec INSTANCE = new BoxedCodec();

        public BoxedCodec() {
            // BareCodec.INSTANCE is read here, so the bare codec's class initializes before this
            // singleton is built.
            super(-845479241, BareCodec.INSTANCE);
        }
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
        public static final BareCodec INSTANCE = new BareCodec();

        @Override
        public int size(Object o) {
            return sizeOfGetOrganizationCategoriesResponse((TLGetOrganizationCategoriesResponse) o);
        }

        @Override
        public void encode(Writer codec, Object object) throws EncodingException {
            writeGetOrganizationCategoriesResponse(codec, (TLGetOrganizationCategoriesResponse) object);
        }

        @Override
        public Object decode(Reader codec) {
            return readGetOrganizationCategoriesResponse(codec);
        }

        public TLGetOrganizationCategoriesResponse readGetOrganizationCategoriesResponse(Reader _sw) {
            // The vector codec decides how the element count and each category are read; an empty
            // list on the wire decodes to whatever that codec returns for zero elements.
            return new TLGetOrganizationCategoriesResponse(GenericCodec.organizationCategoryVectorCodec.decode(_sw));
        }

        public void writeGetOrganizationCategoriesResponse(Writer _sw, TLGetOrganizationCategoriesResponse object) throws EncodingException {
            // Reserves the vector's full size before encoding, using the same codec and list as
            // the write below.
            ensureCapacity(_sw, sizeOfGetOrganizationCategoriesResponse(object));
            GenericCodec.organizationCategoryVectorCodec.encode(_sw, object.categories);
        }

        public int sizeOfGetOrganizationCategoriesResponse(TLGetOrganizationCategoriesResponse object) {
            int size = 0;
            // The bare size is just the vector codec's size for the list; for example, a
            // three-category list costs whatever that codec reports for three elements and nothing
            // more.
            size += GenericCodec.organizationCategoryVectorCodec.size(object.categories);
            return size;
        }
    }
}
