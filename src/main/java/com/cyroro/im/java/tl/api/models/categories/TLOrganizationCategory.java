/*
 * Holds an organization category: a Long id, an Integer priority and a String name. BareCodec
 * writes them in the order 64-bit integer, 32-bit integer, string, and readCategory reads them
 * back in that order. computeSize adds the three sizes so the writer can be grown once.
 * TLGetOrganizationCategoryResponse embeds this type through its BoxedCodec, so both the tagged
 * and the bare layout here are part of that response's wire format.
 */
package com.cyroro.im.java.tl.api.models.categories;

import com.cyroro.im.java.tl.api.models.TLModel;
import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Int32Codec;
import com.cyroro.im.java.tl.base.Int64Codec;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.StringCodec;
import com.cyroro.im.java.tl.base.TLTypeCommon;
import com.cyroro.im.java.tl.base.Writer;
import com.cyroro.im.java.tl.utils.Formatters;

public final class TLOrganizationCategory extends TLTypeCommon implements TLModel {

    /**
     * Encoded through Int64Codec.
     */
    private Long id;

    /**
     * Encoded through Int32Codec.
     */
    private Integer priority;

    private String name;

    public TLOrganizationCategory() {
    }

    public TLOrganizationCategory(Long id, Integer priority, String name) {
        this.id = id;
        this.priority = priority;
        this.name = name;
    }

    @Override
    public final int bareSize() {
        // Same integer that BoxedCodec passes to its base class.
        return -1004090505;
    }

    public final Long getId() {
        return id;
    }

    public final Integer getPriority() {
        return priority;
    }

    public final String getName() {
        return name;
    }

    @Override
    public final void write(Writer writer, boolean boxed) throws EncodingException {
        if (boxed) {
            BoxedCodec.INSTANCE.encode(writer, this);
        } else {
            BareCodec.INSTANCE.writeCategory(writer, this);
        }

    }

    @Override
    public final int size(boolean boxed) {
        if (boxed) {
            return BoxedCodec.INSTANCE.size(this);
        } else {
            return BareCodec.INSTANCE.computeSize(this);
        }
    }


    @Override
    public String toString() {
        // Calls id.toString() and priority.toString() directly, so both must be non-null for
        // printing to work.
        return "TLOrganizationCategory{" + hashCode() + "}[#c426cb77]" +
                "(" +
                "id: " +
                id.toString() +
                ", priority: " +
                priority.toString() +
                ", name: " +
                Formatters.formatString(name) +
                ")";
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLOrganizationCategory> {

        public static final BoxedCodec INSTANCE = new BoxedCodec();

        public BoxedCodec() {
            super(-1004090505, BareCodec.INSTANCE);
        }
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
        public static final BareCodec INSTANCE = new BareCodec();

        @Override
        public final void encode(Writer writer, Object value) {
            writeCategory(writer, (TLOrganizationCategory) value);
        }

        @Override
        public final Object decode(Reader reader) {
            return readCategory(reader);
        }

        public TLOrganizationCategory readCategory(Reader reader) {
            // Left-to-right evaluation reads the id, then the priority, then the name, matching
            // writeCategory.
            return new TLOrganizationCategory(Int64Codec.INSTANCE.readInt64(reader), Int32Codec.INSTANCE.readInt32(reader), StringCodec.instance.readString(reader));
        }

        public void writeCategory(Writer writer, TLOrganizationCategory value) {
            // Reserves space for all three fields before writing, using the same computeSize that
            // size(false) reports.
            ensureCapacity(writer, computeSize(value));
            // The field order here is the wire order; changing it means changing readCategory as
            // well.
            Int64Codec.INSTANCE.encode(writer, value.id);
            Int32Codec.INSTANCE.encode(writer, value.priority);
            StringCodec.instance.writeString(writer, value.name);
        }

        public int computeSize(TLOrganizationCategory value) {
            // If Int64Codec reports 8 bytes, Int32Codec reports 4 and the name takes 12, the bare
            // size is 24.
            return Int64Codec.INSTANCE.size(value.id) + Int32Codec.INSTANCE.size(value.priority) + StringCodec.instance.stringSize(value.name);
        }

        @Override
        public final int size(Object value) {
            return computeSize((TLOrganizationCategory) value);
        }
    }
}
