/*
 * Identifies a user by a 32-bit id and a 64-bit access hash. BareCodec reads the two values in
 * that order, writes them in the same order after reserving room for their combined size, and adds
 * up the same two codec sizes in computeSize, so read, write and size must keep one field order.
 * Boxed calls go through BoxedCodec keyed by 2028470897, the same key TLInputUser's map uses for
 * this type.
 */
package com.cyroro.im.java.tl.api.models;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Int32Codec;
import com.cyroro.im.java.tl.base.Int64Codec;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.Writer;

public final class TLInputUserImpl extends TLInputUser {
    private Integer userId;

    private Long accessHash;

    public TLInputUserImpl() {
    }

    public TLInputUserImpl(
            Integer userId,
            Long accessHash
    ) {
        this.userId = userId;
        this.accessHash = accessHash;
    }

    @Override
    public final int bareSize() {
        return 2028470897;
    }

    @Override
    public final void write(Writer writer, boolean boxed) throws EncodingException {
        if (boxed) {
            BoxedCodec.INSTANCE.encode(writer, this);
        } else {
            BareCodec.INSTANCE.write(writer, this);
        }
    }

    @Override
    public final int size(boolean boxed) {
        return boxed ? BoxedCodec.INSTANCE.size(this) : BareCodec.INSTANCE.computeSize(this);
    }

    @Override
    public String toString() {
        // Calls toString on both boxed fields, so an instance made with the no-argument
        // constructor, whose fields are null, throws NullPointerException here.
        return "TLInputUserImpl" +
                "{" +
                hashCode() +
                "}" +
                "[#78e80271](userId: " +
                userId.toString() +
                ", accessHash: " +
                accessHash.toString() +
                ")";
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLInputUserImpl> {
        public static final BoxedCodec INSTANCE = new BoxedCodec();

        public BoxedCodec() {
            // Naming BareCodec.INSTANCE initializes BareCodec before this runs, so the pairing
            // never receives null.
            super(2028470897, BareCodec.INSTANCE);
        }
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
        public static final BareCodec INSTANCE;

        static {
            INSTANCE = new BareCodec();
        }

        public TLInputUserImpl read(Reader source) {
            // Java evaluates constructor arguments left to right, so the int32 is read before the
            // int64, matching the order write emits them.
            TLInputUserImpl ___model = new TLInputUserImpl(
                    Int32Codec.INSTANCE.readInt32(source),
                    Int64Codec.INSTANCE.readInt64(source)
            );
            return ___model;
        }

        public void write(Writer dest, TLInputUserImpl model) {
            // Room for both values is reserved before either is written, so computeSize must cover
            // exactly these two encode calls.
            ensureCapacity(dest, computeSize(model));
            Int32Codec.INSTANCE.encode(dest, model.userId);
            Int64Codec.INSTANCE.encode(dest, model.accessHash);
        }

        public int computeSize(TLInputUserImpl model) {
            // Adds the sizes of exactly the two values write encodes; adding a field means adding
            // it here, in write and in read together.
            return Int32Codec.INSTANCE.size(model.userId) +
                    Int64Codec.INSTANCE.size(model.accessHash);
        }

        @Override
        public int size(Object o) {
            return computeSize((TLInputUserImpl) o);
        }

        @Override
        public void encode(Writer dest, Object o) {
            write(dest, (TLInputUserImpl) o);
        }

        @Override
        public Object decode(Reader source) {
            return read(source);
        }
    }
}
