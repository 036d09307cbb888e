/*
 * Holds a document record (two 64-bit ids, date, MIME type string, size, thumbnail, dcId and an
 * attribute list) and converts it to and from the TL wire format. write and size pick between two
 * nested codecs. BoxedCodec prefixes the constructor constant and then defers to BareCodec, which
 * handles only the fields. BareCodec's read, write and measure methods each walk the fields in one
 * fixed order, and that shared order is the byte layout.
 */
package com.cyroro.im.java.tl.api.models;

import com.cyroro.im.java.tl.api.GenericCodec;
import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Int32Codec;
import com.cyroro.im.java.tl.base.Int64Codec;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.StringCodec;
import com.cyroro.im.java.tl.base.TLTypeCommon;
import com.cyroro.im.java.tl.base.Writer;
import com.cyroro.im.java.tl.utils.Formatters;

import java.util.List;

public final class TLDocument extends TLTypeCommon implements TLModel {
    private Long id;
    private Long accessHash;
    private Integer date;
    private String mimeType;
    private Integer size;
    /**
     * Unlike the other fields, the thumbnail goes through TLPhotoSize's boxed codec, so its own
     * constructor id is written ahead of its body.
     */
    private TLPhotoSize thumb;
    private Integer dcId;
    /**
     * Serialized as a whole through GenericCodec.documentAttributeVector, which handles each
     * element's subtype.
     */
    private List<TLDocumentAttribute> attributes;

    /**
     * Leaves every field null. toString calls toString on the boxed fields, so it throws
     * NullPointerException until they are set.
     */
    public TLDocument() {
    }

    /**
     * Stores each argument as given. The attribute list is kept by reference, so later changes to
     * the caller's list show up in this object and in what it writes.
     */
    public TLDocument(
            Long id,
            Long accessHash,
            Integer date,
            String mimeType,
            Integer size,
            TLPhotoSize thumb,
            Integer dcId,
            List<TLDocumentAttribute> attributes) {
        this.id = id;
        this.accessHash = accessHash;
        this.date = date;
        this.mimeType = mimeType;
        this.size = size;
        this.thumb = thumb;
        this.dcId = dcId;
        this.attributes = attributes;
    }

    /**
     * Returns the same constant that BoxedCodec registers as this type's constructor id. The
     * field-only length comes from size(false) instead.
     */
    @Override
    public final int bareSize() {
        return -114713947;
    }

    public final Long getId() {
        return id;
    }

    public final Long getAccessHash() {
        return accessHash;
    }

    public final Integer getDate() {
        return date;
    }

    public final String getMimeType() {
        return mimeType;
    }

    public final Integer getSize() {
        return size;
    }

    public final Integer getDcId() {
        return dcId;
    }

    public final List<TLDocumentAttribute> getAttributes() {
        return attributes;
    }

    @Override
    public final void write(Writer w, boolean boxed) throws EncodingException {
        // boxed=true writes the constructor id and then the fields. boxed=false writes the fields
        // alone, for contexts where the type is already known.
        if (boxed) {
            BoxedCodec.INSTANCE.encode(w, this);
        } else {
            BareCodec.INSTANCE.writeDocument(w, this);
        }
    }

    @Override
    public final int size(boolean boxed) {
        return boxed ? BoxedCodec.INSTANCE.size(this) : BareCodec.INSTANCE.measureDocument(this);
    }

    @Override
    public String toString() {
        // Prints the identity hash plus each field. For example, a mimeType "image/png" appears in
        // the form Formatters.formatString gives it. Every boxed field must be non-null here.
        return "TLDocument{" + this.hashCode() + "}[#f9299aa5](" +
                "id: " + id.toString() +
                ", accessHash: " + accessHash.toString() +
                ", date: " + date.toString() +
                ", mimeType: " + Formatters.formatString(mimeType) +
                ", size: " + size.toString() +
                ", thumb: " + thumb.toString() +
                ", dcId: " + dcId.toString() +
                ", attributes: " + Formatters.formatVector(attributes) +
                ")";
    }


    /**
     * Stateless singleton. The Object-typed overrides cast and forward to the typed methods, so
     * passing another type throws ClassCastException.
     */
    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
        public static final BareCodec INSTANCE = new BareCodec();

        @Override
        public int size(Object obj) {
            return measureDocument((TLDocument) obj);
        }

        @Override
        public void encode(Writer w, Object obj) throws EncodingException {
            writeDocument(w, (TLDocument) obj);
        }

        @Override
        public Object decode(Reader r) {
            return readDocument(r);
        }

        /**
         * Java evaluates constructor arguments left to right, so this argument order is the read
         * order. It must match writeDocument and measureDocument exactly.
         */
        public TLDocument readDocument(Reader r) {
            return new TLDocument(
                    Int64Codec.INSTANCE.readInt64(r),
                    Int64Codec.INSTANCE.readInt64(r),
                    Int32Codec.INSTANCE.readInt32(r),
                    StringCodec.instance.readString(r),
                    Int32Codec.INSTANCE.readInt32(r),
                    (TLPhotoSize) TLPhotoSize.BoxedCodec.INSTANCE.decode(r),
                    Int32Codec.INSTANCE.readInt32(r),
                    GenericCodec.documentAttributeVector.decode(r)
            );
        }

        public void writeDocument(Writer w, TLDocument object) throws EncodingException {
            // Reserves the measured byte count before any field is written. If measureDocument
            // falls out of step with the writes below, the reservation no longer matches what is
            // emitted.
            super.ensureCapacity(w, measureDocument(object));
            Int64Codec.INSTANCE.encode(w, object.id);
            Int64Codec.INSTANCE.encode(w, object.accessHash);
            Int32Codec.INSTANCE.encode(w, object.date);
            StringCodec.instance.writeString(w, object.mimeType);
            Int32Codec.INSTANCE.encode(w, object.size);
            TLPhotoSize.BoxedCodec.INSTANCE.encode(w, object.thumb);
            Int32Codec.INSTANCE.encode(w, object.dcId);
            GenericCodec.documentAttributeVector.encode(w, object.attributes);
        }

        /**
         * Adds each field's encoded size in the same order as writeDocument. A field added to one
         * of read, write or measure must be added to all three.
         */
        public int measureDocument(TLDocument object) {
            int sum = 0;
            sum += Int64Codec.INSTANCE.size(object.id);
            sum += Int64Codec.INSTANCE.size(object.accessHash);
            sum += Int32Codec.INSTANCE.size(object.date);
            sum += StringCodec.instance.stringSize(object.mimeType);
            sum += Int32Codec.INSTANCE.size(object.size);
            sum += TLPhotoSize.BoxedCodec.INSTANCE.size(object.thumb);
            sum += Int32Codec.INSTANCE.size(object.dcId);
            sum += GenericCodec.documentAttributeVector.size(object.attributes);
            return sum;
        }
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLDocument> {
        public static final BoxedCodec INSTANCE = new BoxedCodec();

        public BoxedCodec() {
            super(-114713947, BareCodec.INSTANCE);
        }
    }
}
