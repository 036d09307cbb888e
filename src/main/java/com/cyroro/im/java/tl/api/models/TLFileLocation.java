/*
 * Models a file location made of a 64-bit file id, a 32-bit organization id and a 64-bit access
 * hash, and converts it to and from the wire. The bare codec handles the three numbers in that
 * fixed order with Int64Codec and Int32Codec, and the boxed codec combines CONSTRUCTOR with it.
 * write and size dispatch on the boxed flag, and the getters return the stored boxed values
 * directly.
 */
package com.cyroro.im.java.tl.api.models;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Int32Codec;
import com.cyroro.im.java.tl.base.Int64Codec;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.TLTypeCommon;
import com.cyroro.im.java.tl.base.Writer;

public final class TLFileLocation extends TLTypeCommon implements TLModel{

    /**
     * 0x8415a159
     */
    public static final int CONSTRUCTOR = -2078957223;

    /**
     * All three fields are boxed types, so the no-argument constructor leaves them null. The
     * three-argument constructor stores them as given.
     */
    private Long fileId;
    private Integer organizationId;
    private Long accessHash;

    /**
     * Constructor for TLFileLocation
     */
    public TLFileLocation(){}

    /**
     * Constructor for TLFileLocation
     */
    public TLFileLocation(Long fileId, Integer organizationId, Long accessHash){
        this.fileId = fileId;
        this.organizationId = organizationId;
        this.accessHash = accessHash;
    }

    /**
     * Constructor id of this type
     * @return CONSTRUCTOR
     */
    @Override
    public final int bareSize() {
        return CONSTRUCTOR;
    }

    /**
     * Get fileId
     * @return value
     */
    public final Long getFileId(){
        return fileId;
    }

    /**
     * Get organizationId
     * @return value
     */
    public final Integer getOrganizationId(){
        return organizationId;
    }

    /**
     * Get accessHash
     * @return value
     */
    public final Long getAccessHash(){
        return accessHash;
    }

    @Override
    public final void write(Writer writer, boolean boxed) throws EncodingException {
        if(boxed){
            BoxedCodec.INSTANCE.encode(writer, this);
        } else {
            BareCodec.INSTANCE.write(writer, this);
        }
    }

    @Override
    public final int size(boolean boxed) {
        // The bare size is the sum of the three field sizes from computeSize.
        return boxed ? BoxedCodec.INSTANCE.size(this) : BareCodec.INSTANCE.computeSize(this);
    }

    @Override
    public String toString(){
        return "TLFileLocation{" + hashCode() + "}[#8415a159](fileId: " + fileId.toString() + ", organizationId: " + organizationId.toString() + ", accessHash: " + accessHash.toString() + ")";
    }

    /**
     * Boxed codec for TLFileLocation
     */
    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLFileLocation> {
        public static final BoxedCodec INSTANCE = new BoxedCodec();

        public BoxedCodec() {
            // CONSTRUCTOR is paired with the bare codec, which is initialized on first access of
            // its nested class.
            super(CONSTRUCTOR, BareCodec.INSTANCE);
        }

    }

    /**
     * Bare codec for TLFileLocation
     */
    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
        public static final BareCodec INSTANCE = new BareCodec();

        @Override
        public int size(Object value) {
            return computeSize((TLFileLocation) value);
        }

        @Override
        public void encode(Writer w, Object value) {
            write(w, (TLFileLocation) value);
        }

        @Override
        public Object decode(Reader r) {
            return read(r);
        }

        /**
         * Read TLFileLocation
         * @param r reader
         * @return TLFileLocation
         */
        public TLFileLocation read(Reader r){
            // Arguments evaluate left to right, so the reads consume file id, organization id and
            // access hash in that order, matching write. Reordering these lines would move values
            // into the wrong fields.
            return new TLFileLocation(
                Int64Codec.INSTANCE.readInt64(r),
                Int32Codec.INSTANCE.readInt32(r),
                Int64Codec.INSTANCE.readInt64(r)
            );
        }

        /**
         * Write TLFileLocation
         * @param w writer
         * @param value value of TLFileLocation
         */
        public void write(Writer w, TLFileLocation value){
            // Room for the whole record is requested before writing, and the three encodes must
            // follow the same order as read.
            ensureCapacity(w, computeSize(value));
            Int64Codec.INSTANCE.encode(w, value.fileId);
            Int32Codec.INSTANCE.encode(w, value.organizationId);
            Int64Codec.INSTANCE.encode(w, value.accessHash);
        }

        /**
         * Compute size TLFileLocation
         * @param value value of TLFileLocation
         * @return TLFileLocation size
         */
        public int computeSize(TLFileLocation value){
            // Example: if Int64Codec reports 8 for each long and Int32Codec reports 4 for the int,
            // the bare size is 8 + 4 + 8 = 20.
            return Int64Codec.INSTANCE.size(value.fileId) + Int32Codec.INSTANCE.size(value.organizationId) + Int64Codec.INSTANCE.size(value.accessHash);
        }
    }
}
