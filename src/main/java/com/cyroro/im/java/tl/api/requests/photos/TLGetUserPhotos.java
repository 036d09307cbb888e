/*
 * Represents a request for a user's photos with three integer paging values, and moves it to and
 * from bytes. Encoding, decoding and sizing all live in the nested BareCodec. They handle the user
 * through its boxed codec, then offset, maxId and limit as 32-bit integers in that order. The
 * outer write and size only choose boxed or bare, and the boxed path runs through BoxedCodec,
 * which wraps BareCodec.instance under a fixed constant.
 */
package com.cyroro.im.java.tl.api.requests.photos;

import com.cyroro.im.java.tl.api.models.TLInputUser;
import com.cyroro.im.java.tl.api.models.TLOrganizationRequest;
import com.cyroro.im.java.tl.api.models.photos.TLPhotos;
import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Int32Codec;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.TLCall;
import com.cyroro.im.java.tl.base.TLTypeCommon;
import com.cyroro.im.java.tl.base.Writer;

public final class TLGetUserPhotos extends TLTypeCommon implements TLOrganizationRequest, TLCall<TLPhotos> {
    /**
     * Codec for the TLPhotos type that TLCall<TLPhotos> declares as this call's result.
     */
    public static final TLPhotos.BoxedCodec photosCodec = TLPhotos.BoxedCodec.INSTANCE;

    private TLInputUser user;

    /**
     * Kept as boxed Integer rather than int, so offset, maxId and limit can be null on an instance
     * built with the no-argument constructor.
     */
    private Integer offset;

    private Integer maxId;

    private Integer limit;

    public TLGetUserPhotos() {
    }

    public TLGetUserPhotos(TLInputUser user, Integer offset, Integer maxId, Integer limit) {
        this.user = user;
        this.offset = offset;
        this.maxId = maxId;
        this.limit = limit;
    }

    @Override
    public final void write(Writer writer, boolean boxed) throws EncodingException {
        if (boxed) {
            BoxedCodec.instance.encode(writer, this);
        } else {
            BareCodec.instance.writeGetUserPhotos(writer, this);
        }
    }

    @Override
    public final int bareSize() {
        // Returns the same fixed constant that BoxedCodec passes to its base constructor.
        return -279769663;
    }

    @Override
    public final int size(boolean boxed) {
        return boxed ? BoxedCodec.instance.size(this) : BareCodec.instance.sizeGetUserPhotos(this);
    }

    @Override
    public String toString() {
        // Every field is dereferenced with toString, so a null user or a null integer makes this
        // throw NullPointerException.
        return "TLGetUserPhotos{" + hashCode() + "}[#ef530dc1]" + "(userId: " + user.toString() + ", offset: " + offset.toString() + ", maxId: " + maxId.toString() + ", limit: " + limit.toString() + ")";

    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLGetUserPhotos> {
        public static final BoxedCodec instance = new BoxedCodec();

        public BoxedCodec() {
            super(-279769663, BareCodec.instance);
        }
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
        public static final BareCodec instance = new BareCodec();

        @Override
        public int size(Object value) {
            return sizeGetUserPhotos((TLGetUserPhotos) value);
        }

        @Override
        public void encode(Writer writer, Object value) throws EncodingException {
            writeGetUserPhotos(writer, (TLGetUserPhotos) value);
        }

        @Override
        public Object decode(Reader reader) {
            return readGetUserPhotos(reader);
        }

        public TLGetUserPhotos readGetUserPhotos(Reader reader) {
            // Java evaluates arguments left to right, so the three readInt32 calls fill offset,
            // maxId and limit in wire order; reordering the constructor parameters would silently
            // swap them.
            return new TLGetUserPhotos(TLInputUser.BoxedCodec.INSTANCE.decode(reader), Int32Codec.INSTANCE.readInt32(reader), Int32Codec.INSTANCE.readInt32(reader), Int32Codec.INSTANCE.readInt32(reader));
        }

        public void writeGetUserPhotos(Writer writer, TLGetUserPhotos object) throws EncodingException {
            // The capacity reserved here comes from sizeGetUserPhotos, which must add the same
            // four fields, in the same way, as the writes below emit them.
            ensureCapacity(writer, sizeGetUserPhotos(object));

            TLInputUser.BoxedCodec.INSTANCE.encode(writer, object.user);
            Int32Codec.INSTANCE.encode(writer, object.offset);
            Int32Codec.INSTANCE.encode(writer, object.maxId);
            Int32Codec.INSTANCE.encode(writer, object.limit);
        }

        public int sizeGetUserPhotos(TLGetUserPhotos object) {
            int size = 0;

            size += TLInputUser.BoxedCodec.INSTANCE.size(object.user);
            size += Int32Codec.INSTANCE.size(object.offset);
            size += Int32Codec.INSTANCE.size(object.maxId);
            size += Int32Codec.INSTANCE.size(object.limit);

            return size;
        }
    }
}
