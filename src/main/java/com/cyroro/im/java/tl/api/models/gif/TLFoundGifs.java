/*
 * Holds one page of search results: a list of TLFoundGif values, an Integer offset and a Boolean
 * flag. The bare codec writes the list through GenericCodec.foundGifVector, then the offset as a
 * 32-bit integer, then the flag. readBody reads them back in that same order into the constructor.
 * bodySize adds the three encoded sizes for the capacity request that opens writeBody. write and
 * size choose the boxed codec, built from BOXED_CTOR_ID around the bare codec, or the bare body
 * alone.
 */
package com.cyroro.im.java.tl.api.models.gif;

import com.cyroro.im.java.tl.api.GenericCodec;
import com.cyroro.im.java.tl.api.models.TLModel;
import com.cyroro.im.java.tl.base.BooleanCodec;
import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Int32Codec;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.TLTypeCommon;
import com.cyroro.im.java.tl.base.Writer;
import com.cyroro.im.java.tl.utils.Formatters;

import java.util.List;

public final class TLFoundGifs extends TLTypeCommon implements TLModel {

    /**
     * The fields are reference types and stay null after the no-argument constructor. The list is
     * encoded first, ahead of offset and moreAvailable.
     */
    private List<TLFoundGif> gifs;

    private Integer offset;

    private Boolean moreAvailable;

    public TLFoundGifs() {
    }

    public TLFoundGifs(List<TLFoundGif> gifs, Integer offset, Boolean moreAvailable) {

        this.gifs = gifs;

        this.offset = offset;

        this.moreAvailable = moreAvailable;
    }

    @Override
    public final int bareSize() {
        return BOXED_CTOR_ID;
    }

    @Override
    public final void write(Writer dest, boolean boxed) throws EncodingException {
        if (boxed) {
            BoxedCodec.instance.encode(dest, this);
        } else {
            BareCodec.instance.writeBody(dest, this);
        }
    }

    @Override
    public final int size(boolean boxed) {
        return boxed
                ? BoxedCodec.instance.size(this)
                : BareCodec.instance.bodySize(this);
    }

    @Override
    public String toString() {
        // offset and moreAvailable are dereferenced directly, so toString throws
        // NullPointerException when either is null. The list is formatted by
        // Formatters.formatVector instead.
        return "TLFoundGifs{" + hashCode() + "}[#ebf8d40a]"
                + "(" + "gifs: " + Formatters.formatVector(gifs)
                + ", " + "offset: " + offset.toString()
                + ", " + "moreAvailable: " + moreAvailable.toString() + ")";
    }



    /**
     * {@code TLFoundGifs} BoxedCodec
     */
    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLFoundGifs> {

        public static final BoxedCodec instance = new BoxedCodec();

        public BoxedCodec() {
            super(TLFoundGifs.BOXED_CTOR_ID, TLFoundGifs.BareCodec.instance);
        }
    }

    /**
     * {@code TLFoundGifs} BareCodec
     */
    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {

        public static final BareCodec instance = new BareCodec();

        public BareCodec() {

        }

        /**
         * Arguments are evaluated left to right, so the whole vector is consumed before the 32-bit
         * offset and then the boolean are read, matching the order in writeBody.
         */
        public TLFoundGifs readBody(Reader reader) {
            return new TLFoundGifs(
                    GenericCodec.foundGifVector.decode(reader),
                    Int32Codec.INSTANCE.readInt32(reader),
                    BooleanCodec.INSTANCE.readBoolean(reader)
            );
        }

        /**
         * This write path declares EncodingException, which the encode override and the outer
         * write method pass on to their callers.
         */
        public void writeBody(Writer writer, TLFoundGifs value) throws EncodingException {
            // The requested amount is the sum from bodySize. A field added here must also be added
            // there, or the request will differ from what is written.
            ensureCapacity(writer, bodySize(value));
            GenericCodec.foundGifVector.encode(writer, value.gifs);
            Int32Codec.INSTANCE.encode(writer, value.offset);
            BooleanCodec.INSTANCE.encode(writer, value.moreAvailable);
        }

        public int bodySize(TLFoundGifs value) {
            // The vector's size comes from the same GenericCodec.foundGifVector that encodes and
            // decodes it, so the three stay consistent.
            return GenericCodec.foundGifVector.size(value.gifs)
                    + Int32Codec.INSTANCE.size(value.offset)
                    + BooleanCodec.INSTANCE.size(value.moreAvailable);
        }

        @Override
        public int size(Object value) {
            return bodySize((TLFoundGifs) value);
        }

        @Override
        public void encode(Writer writer, Object value) throws EncodingException {
            writeBody(writer, (TLFoundGifs) value);
        }

        @Override
        public Object decode(Reader reader) {
            return readBody(reader);
        }
    }

    /**
     * The local BoxedCodec is constructed with this id, and it is what write and size use when
     * boxed is true.
     */
    public static final int BOXED_CTOR_ID = -336014326;
}
