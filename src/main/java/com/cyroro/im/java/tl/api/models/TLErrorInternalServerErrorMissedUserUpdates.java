/*
 * Represents an internal-server-error variant for missed user updates, carrying one Integer,
 * organizationId. The bare codec reads and writes that value as a 32-bit integer through
 * Int32Codec. The boxed codec is built from BARE_TYPE_ID and the bare codec, and the instance's
 * write and size methods choose between the two by the boxed flag.
 */
package com.cyroro.im.java.tl.api.models;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Int32Codec;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.Writer;

public final class TLErrorInternalServerErrorMissedUserUpdates extends TLErrorInternalServerError 
{
	/**
	 * Set only by the one-argument constructor; the no-argument constructor leaves it null.
	 */
	private  Integer organizationId;
	
	public TLErrorInternalServerErrorMissedUserUpdates()
	{
		
	}
	
	/**
	 * Use this constructor to initialize all fields
	 */
	public TLErrorInternalServerErrorMissedUserUpdates(Integer organizationId)
	{
		this.organizationId = organizationId;
		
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
		// The bare size is just what Int32Codec reports for organizationId, because that value is
		// the whole bare body.
		return boxed ? BoxedCodec.INSTANCE.size(this) : BareCodec.INSTANCE.computeSize(this);
	}


    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLErrorInternalServerErrorMissedUserUpdates> {
        public static final BoxedCodec INSTANCE = new BoxedCodec();

        public BoxedCodec() {
            super(BARE_TYPE_ID, BareCodec.INSTANCE);
        }
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec<TLErrorInternalServerErrorMissedUserUpdates> {
        public static final BareCodec INSTANCE = new BareCodec();

        public BareCodec() {
        }

        public TLErrorInternalServerErrorMissedUserUpdates read(Reader reader) {
            // Reads exactly one 32-bit value and uses it as organizationId. Any field added later
            // must be read here in the same order that write encodes it.
            return new TLErrorInternalServerErrorMissedUserUpdates(
					Int32Codec.INSTANCE.readInt32(reader)
				);
        }

        public void write(Writer writer, TLErrorInternalServerErrorMissedUserUpdates obj) {
            // The size passed here is computeSize's result, so the two stay consistent only while
            // computeSize counts every field that write encodes.
            ensureCapacity(writer, computeSize(obj));
            Int32Codec.INSTANCE.encode(writer, obj.organizationId);
        }

        public int computeSize(TLErrorInternalServerErrorMissedUserUpdates obj) {
            return Int32Codec.INSTANCE.size(obj.organizationId);
        }

        @Override
        public int size(TLErrorInternalServerErrorMissedUserUpdates value) {
            return computeSize(value);
        }

        @Override
        public void encode(Writer writer, TLErrorInternalServerErrorMissedUserUpdates value) {
            write(writer, value);
        }

        @Override
        public TLErrorInternalServerErrorMissedUserUpdates decode(Reader reader) {
            return read(reader);
        }
    }

	@Override
	public String toString() {
		// Produces, for example,
		// "TLErrorInternalServerErrorMissedUserUpdates{<hash>}[#4f98e74e](organizationId: 7)" for
		// an organizationId of 7.
		return "TLErrorInternalServerErrorMissedUserUpdates" + "{" + hashCode() + "}" + "[" + "#" + Integer.toHexString(BARE_TYPE_ID) + "]" + "(organizationId: " + organizationId.toString() +")";
	}

	public static final int BARE_TYPE_ID = 0x4f98e74e;

}
