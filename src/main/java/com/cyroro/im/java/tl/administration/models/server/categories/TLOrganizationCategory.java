/*
 * Describes one organization category: a 64-bit id, a 32-bit priority and a list of localized
 * names. BareCodec lays these out in exactly that order, id, priority, then a names vector, and
 * the read, write and size methods each walk the same three fields in that sequence. Each name is
 * encoded through GenericCodec.categoryNameVectorCodec. The instance write and size methods pick
 * the boxed or bare codec by flag, and other response types embed this one in its boxed form.
 */
package com.cyroro.im.java.tl.administration.models.server.categories;

import com.cyroro.im.java.tl.administration.GenericCodec;
import com.cyroro.im.java.tl.administration.models.TLModel;
import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Int32Codec;
import com.cyroro.im.java.tl.base.Int64Codec;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.TLTypeCommon;
import com.cyroro.im.java.tl.base.Writer;
import com.cyroro.im.java.tl.utils.Formatters;

import java.util.List;

public final class TLOrganizationCategory extends TLTypeCommon implements TLModel {
    /**
     * Written first, through Int64Codec.
     */
    private Long id;
    /**
     * Written second, through Int32Codec.
     */
    private Integer priority;
    /**
     * Written last, as a vector of TLCategoryName.
     */
    private List<TLCategoryName> names;

    public TLOrganizationCategory() {
    }

    public TLOrganizationCategory(Long id, Integer priority, List<TLCategoryName> names) {
        this.id = id;
        this.priority = priority;
        this.names = names;
    }

    @Override
    public final int bareSize() {
        // Same constant that BoxedCodec passes to its base constructor below.
        return -857591466;
    }

    public final Long getId() {
        return id;
    }

    public final Integer getPriority() {
        return priority;
    }

    public final List<TLCategoryName> getNames() {
        return names;
    }

    @Override
    public final void write(Writer codec, boolean boxed) throws EncodingException {
        // The boxed branch goes through the shared BoxedCodec, which the response types also call
        // when they embed a category.
        if (boxed) {
            BoxedCodec.INSTANCE.encode(codec, this);
        } else {
            BareCodec.INSTANCE.writeOrganizationCategory(codec, this);
        }
    }

    @Override
    public final int size(boolean boxed) {
        // Takes the same boxed or bare split as write so the reserved and written lengths describe
        // the same form.
        return boxed ? BoxedCodec.INSTANCE.size(this) : BareCodec.INSTANCE.sizeOfOrganizationCategory(this);
    }

    @Override
    public String toString() {
        // id and priority have toString called on them directly, so both must be non-null before
        // printing; names go through Formatters.formatVector.
        return "TLOrganizationCategory{" + hashCode() + "}[#cce23156](id: " + this.id.toString() + ", priority: " + this.priority.toString() + ", names: " + Formatters.formatVector(this.names) + ")";
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLOrganizationCategory> {
        public static final BoxedCodec INSTANCE = new BoxedCodec();

        public BoxedCodec() {
            // Reading BareCodec.INSTANCE here makes the bare codec's class initialize before this
            // singleton.
            super(-857591466, BareCodec.INSTANCE);
        }
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
        public static final BareCodec INSTANCE = new BareCodec();

        @Override
        public int size(Object o) {
            return sizeOfOrganizationCategory((TLOrganizationCategory) o);
        }

        @Override
        public void encode(Writer codec, Object object) throws EncodingException {
            writeOrganizationCategory(codec, (TLOrganizationCategory) object);
        }

        @Override
        public Object decode(Reader codec) {
            return readOrganizationCategory(codec);
        }

        public TLOrganizationCategory readOrganizationCategory(Reader _sw) {
            // Arguments are evaluated left to right, so the 64-bit read fills id, the 32-bit read
            // fills priority, and the vector fills names, mirroring writeOrganizationCategory; any
            // field change must keep read, write and size in the same order.
            return new TLOrganizationCategory(Int64Codec.INSTANCE.readInt64(_sw), Int32Codec.INSTANCE.readInt32(_sw), GenericCodec.categoryNameVectorCodec.decode(_sw));
        }

        public void writeOrganizationCategory(Writer _sw, TLOrganizationCategory object) throws EncodingException {
            // Reserves the whole record before writing, from the same three codecs used below.
            ensureCapacity(_sw, sizeOfOrganizationCategory(object));
            // The order of these three writes is the wire layout the reader expects.
            Int64Codec.INSTANCE.encode(_sw, object.id);
            Int32Codec.INSTANCE.encode(_sw, object.priority);
            GenericCodec.categoryNameVectorCodec.encode(_sw, object.names);
        }

        public int sizeOfOrganizationCategory(TLOrganizationCategory object) {
            int size = 0;
            // The size is the sum of the three parts in write order; for example, a category with
            // two names costs the Int64 size, plus the Int32 size, plus whatever the name vector
            // codec reports for those two names.
            size += Int64Codec.INSTANCE.size(object.id);
            size += Int32Codec.INSTANCE.size(object.priority);
            size += GenericCodec.categoryNameVectorCodec.size(object.names);
            return size;
        }
    }
}
