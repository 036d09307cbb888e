/*
 * Describes one organization subcategory: the 64-bit id of its parent category, its own 64-bit id,
 * a 32-bit priority and a list of localized names. BareCodec lays these out in exactly that order,
 * and the read, write and size methods each walk the four fields in the same sequence. Names are
 * encoded through GenericCodec.categoryNameVectorCodec, the same vector codec
 * TLOrganizationCategory uses. The instance write and size methods pick the boxed or bare codec by
 * flag, and the response types embed this one boxed.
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

public final class TLOrganizationSubcategory extends TLTypeCommon implements TLModel {
    /**
     * Written first; since both leading fields are 64-bit, only their position tells categoryId
     * apart from id on the wire.
     */
    private Long categoryId;
    private Long id;
    private Integer priority;
    private List<TLCategoryName> names;

    public TLOrganizationSubcategory() {
    }

    public TLOrganizationSubcategory(Long categoryId, Long id, Integer priority, List<TLCategoryName> names) {
        this.categoryId = categoryId;
        this.id = id;
        this.priority = priority;
        this.names = names;
    }

    @Override
    public final int bareSize() {
        // Same constant that BoxedCodec passes to its base constructor below.
        return 1998658704;
    }

    @Override
    public final void write(Writer codec, boolean boxed) throws EncodingException {
        // The boxed branch goes through the shared BoxedCodec, which the response types also call
        // when they embed a subcategory.
        if (boxed) {
            BoxedCodec.INSTANCE.encode(codec, this);
        } else {
            BareCodec.INSTANCE.writeOrganizationSubcategory(codec, this);
        }
    }

    @Override
    public final int size(boolean boxed) {
        // Follows the same boxed or bare split as write, so the reported size matches the bytes
        // written.
        return boxed ? BoxedCodec.INSTANCE.size(this) : BareCodec.INSTANCE.sizeOfOrganizationSubcategory(this);
    }

    @Override
    public String toString() {
        // categoryId, id and priority have toString called on them directly, so all three must be
        // non-null before printing.
        return "TLOrganizationSubcategory{" + hashCode() + "}[#77211c90](categoryId: " + this.categoryId.toString() + ", id: " + this.id.toString() + ", priority: " + this.priority.toString() + ", names: " + Formatters.formatVector(this.names) + ")";
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLOrganizationSubcategory> {
        public static final BoxedCodec INSTANCE = new BoxedCodec();

        public BoxedCodec() {
            // BareCodec.INSTANCE is read here, so the bare codec's class initializes before this
            // singleton is built.
            super(1998658704, BareCodec.INSTANCE);
        }
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
        public static final BareCodec INSTANCE = new BareCodec();

        @Override
        public int size(Object o) {
            return sizeOfOrganizationSubcategory((TLOrganizationSubcategory) o);
        }

        @Override
        public void encode(Writer codec, Object object) throws EncodingException {
            writeOrganizationSubcategory(codec, (TLOrganizationSubcategory) object);
        }

        @Override
        public Object decode(Reader codec) {
            return readOrganizationSubcategory(codec);
        }

        public TLOrganizationSubcategory readOrganizationSubcategory(Reader _sw) {
            // Arguments are evaluated left to right, so the first 64-bit read becomes categoryId
            // and the second becomes id; swapping the two reads would silently exchange them,
            // because both have the same type and width.
            return new TLOrganizationSubcategory(Int64Codec.INSTANCE.readInt64(_sw), Int64Codec.INSTANCE.readInt64(_sw), Int32Codec.INSTANCE.readInt32(_sw), GenericCodec.categoryNameVectorCodec.decode(_sw));
        }

        public void writeOrganizationSubcategory(Writer _sw, TLOrganizationSubcategory object) throws EncodingException {
            // Reserves the whole record before writing, from the same four codecs used below.
            ensureCapacity(_sw, sizeOfOrganizationSubcategory(object));
            // categoryId must come before id to match the read order.
            Int64Codec.INSTANCE.encode(_sw, object.categoryId);
            Int64Codec.INSTANCE.encode(_sw, object.id);
            Int32Codec.INSTANCE.encode(_sw, object.priority);
            GenericCodec.categoryNameVectorCodec.encode(_sw, object.names);
        }

        public int sizeOfOrganizationSubcategory(TLOrganizationSubcategory object) {
            int size = 0;
            // The size is the sum of the four parts in write order, for example two Int64 sizes,
            // plus one Int32 size, plus the name vector codec's size for the names list.
            size += Int64Codec.INSTANCE.size(object.categoryId);
            size += Int64Codec.INSTANCE.size(object.id);
            size += Int32Codec.INSTANCE.size(object.priority);
            size += GenericCodec.categoryNameVectorCodec.size(object.names);
            return size;
        }
    }
}
