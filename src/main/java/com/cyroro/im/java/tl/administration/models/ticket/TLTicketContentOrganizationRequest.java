/*
 * Holds an organization request ticket payload and converts it to and from a byte stream. write
 * and size choose between the boxed codec and the bare codec. The boxed codec is built from this
 * type's tag and the bare codec, while the bare codec handles the four fields directly. Encoding,
 * decoding and sizing all walk the fields in one fixed order: requester id, name, category,
 * subcategory.
 */
package com.cyroro.im.java.tl.administration.models.ticket;

import com.cyroro.im.java.tl.api.models.categories.TLOrganizationCategory;
import com.cyroro.im.java.tl.api.models.categories.TLOrganizationSubcategory;
import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Int32Codec;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.StringCodec;
import com.cyroro.im.java.tl.base.Writer;
import com.cyroro.im.java.tl.utils.Formatters;

public final class TLTicketContentOrganizationRequest extends TLTicketContent {
    private  Integer requesterId;

    private  String name;

    private  TLOrganizationCategory category;

    private  TLOrganizationSubcategory subcategory;

    /**
     * Leaves every field null, so the object is usable only after decoding fills it or when it is
     * built with the four-argument constructor instead.
     */
    public TLTicketContentOrganizationRequest() {
    }

    public TLTicketContentOrganizationRequest(Integer requesterId, String name, TLOrganizationCategory category, TLOrganizationSubcategory subcategory) {
        this.requesterId = requesterId;
        this.name = name;
        this.category = category;
        this.subcategory = subcategory;
    }

    @Override
    public final int bareSize() {
        // Returns this type's tag, not a byte count. It is the same constant registered in
        // TLTicketContent's map and passed to the boxed codec below, and size gives the encoded
        // length.
        return -584797852;
    }

    @Override
    public final void write(Writer writer, boolean boxed) throws EncodingException {
        if (boxed) {
            BoxedCodec.instance.encode(writer, this);
        } else {
            BareCodec.instance.encode(writer, this);
        }
    }

    @Override
    public final int size(boolean boxed) {
        return boxed ? BoxedCodec.instance.size(this) : BareCodec.instance.sizeOf(this);
    }

    @Override
    public String toString() {
        // Calls toString on requesterId, category and subcategory directly, so each must be
        // non-null. name goes through Formatters instead.
        return ("TLTicketContentOrganizationRequest{" + (int)hashCode() + "}") + "[#" + Integer.toHexString(bareSize()) + "]" + "(requesterId: " + requesterId.toString() + ", " + "name: " + Formatters.formatString(name) + ", " + "category: " + category.toString() + ", " + "subcategory: " + subcategory.toString() + ")";
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLTicketContentOrganizationRequest> {
        public static final TLTicketContentOrganizationRequest.BoxedCodec instance = new TLTicketContentOrganizationRequest.BoxedCodec();

        public BoxedCodec() {
            super(-584797852, BareCodec.instance);
        }
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
        public static final BareCodec instance = new BareCodec();

        @Override
        public int size(Object o) {
            return sizeOf((TLTicketContentOrganizationRequest) o);
        }

        @Override
        public void encode(Writer writer, Object o) throws EncodingException {
            encode(writer, (TLTicketContentOrganizationRequest) o);
        }

        public Object read(Reader reader) {
            return decode(reader);
        }

        /**
         * Java evaluates constructor arguments left to right, so the four reads happen in the
         * order encode writes them. The subcategory cast throws ClassCastException if readType
         * yields a different type.
         */
        public TLTicketContentOrganizationRequest decode(Reader reader) {
            return new TLTicketContentOrganizationRequest(
                    Int32Codec.INSTANCE.readInt32(reader),
                    StringCodec.instance.readString(reader),
                    TLOrganizationCategory.BoxedCodec.INSTANCE.decode(reader),
                    (TLOrganizationSubcategory) TLOrganizationSubcategory.BoxedCodec.INSTANCE.readType(reader)
            );
        }

        public void encode(Writer writer, TLTicketContentOrganizationRequest instance) throws EncodingException {
            // Passes the full body size before any field is written, so sizeOf must count exactly
            // the bytes that the four encode calls below produce.
            ensureCapacity(writer, sizeOf(instance));

            Int32Codec.INSTANCE.encode(writer, instance.requesterId);
            StringCodec.instance.writeString(writer, instance.name);
            // Category and subcategory are written through their boxed codecs, and sizeOf takes
            // their sizes from those same codecs.
            TLOrganizationCategory.BoxedCodec.INSTANCE.encode(writer, instance.category);
            TLOrganizationSubcategory.BoxedCodec.INSTANCE.encode(writer, instance.subcategory);
        }

        public int sizeOf(TLTicketContentOrganizationRequest instance) {
            // Sums the same four parts in encode's order. Adding a field means changing encode,
            // decode and this sum together.
            return Int32Codec.INSTANCE.size(instance.requesterId)
                    + StringCodec.instance.stringSize(instance.name)
                    + TLOrganizationCategory.BoxedCodec.INSTANCE.size(instance.category)
                    + TLOrganizationSubcategory.BoxedCodec.INSTANCE.size(instance.subcategory);
        }
    }
}
