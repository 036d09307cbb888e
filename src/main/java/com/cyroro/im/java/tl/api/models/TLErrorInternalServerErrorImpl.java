/*
 * Represents the plain internal-server-error variant, which has no fields. Its bare body is empty,
 * and the boxed form comes from a codec built from BARE_TYPE_ID and the bare codec. The instance's
 * write and size methods pick one of the two codecs by the boxed flag.
 */
package com.cyroro.im.java.tl.api.models;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.Writer;

public final class TLErrorInternalServerErrorImpl extends TLErrorInternalServerError 
{
	public TLErrorInternalServerErrorImpl()
	{
		
	}

	@Override
	public final int bareSize() {
		return BARE_TYPE_ID;
	}
	
	@Override
	public final void write(Writer writer, boolean boxed) throws EncodingException
	{
		if (boxed)
		{
			// The boxed codec was built from BARE_TYPE_ID and BareCodec.INSTANCE, so both branches
			// end up in the same bare write.
			BoxedCodec.INSTANCE.encode(writer, this);
		}
		else
		{
			BareCodec.INSTANCE.write(writer, this);
		}
	}

	@Override
	public final int size(boolean boxed)
	{
		// The bare branch calls computeSize directly, which gives the same value as
		// BareCodec.size; here that value is always zero.
		return boxed ? BoxedCodec.INSTANCE.size(this) : BareCodec.INSTANCE.computeSize(this);
	}


    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLErrorInternalServerErrorImpl> {
        /**
         * Because BARE_TYPE_ID is a compile-time constant, the super call sees its value even
         * though the field is declared further down.
         */
        public static final BoxedCodec INSTANCE = new BoxedCodec();

        public BoxedCodec() {
            super(BARE_TYPE_ID, BareCodec.INSTANCE);
        }
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec<TLErrorInternalServerErrorImpl> {
        public static final BareCodec INSTANCE = new BareCodec();

        public BareCodec() {
        }

        /**
         * Reads no bytes and returns a new object on every call, so decoded instances are never
         * shared.
         */
        public TLErrorInternalServerErrorImpl read(Reader reader) {
            return new TLErrorInternalServerErrorImpl();
        }

        public void write(Writer writer, TLErrorInternalServerErrorImpl obj) {
            // With a zero size, the capacity request reserves nothing, and no field encoding
            // follows.
            ensureCapacity(writer, computeSize(obj));
        }

        public int computeSize(TLErrorInternalServerErrorImpl obj) {
            return 0;
        }

        @Override
        public int size(TLErrorInternalServerErrorImpl value) {
            return computeSize(value);
        }

        @Override
        public void encode(Writer writer, TLErrorInternalServerErrorImpl value) {
            write(writer, value);
        }

        @Override
        public TLErrorInternalServerErrorImpl decode(Reader reader) {
            return read(reader);
        }
    }

	@Override
	public String toString() {
		// Produces, for example, "TLErrorInternalServerErrorImpl{<hash>}[#5f966896]".
		return "TLErrorInternalServerErrorImpl" + "{" + hashCode() + "}" + "[" + "#" + Integer.toHexString(BARE_TYPE_ID) + "]";
	}

	public static final int BARE_TYPE_ID = 0x5f966896;

}
