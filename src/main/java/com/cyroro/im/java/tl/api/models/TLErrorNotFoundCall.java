/*
 * Represents a not-found error for a call, carrying one Integer, callId. The bare codec reads and
 * writes callId as a 32-bit value through Int32Codec. The boxed codec is built from BARE_TYPE_ID
 * and the bare codec, and the instance's write and size methods choose between the two by the
 * boxed flag.
 */
package com.cyroro.im.java.tl.api.models;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Int32Codec;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.Writer;

public final class TLErrorNotFoundCall extends TLErrorNotFound 
{
	/**
	 * Set only through the one-argument constructor, or by the bare codec when it decodes; the
	 * no-argument constructor leaves it null.
	 */
	private  Integer callId;
	
	public TLErrorNotFoundCall()
	{
		
	}
	
	/**
	 * Use this constructor to initialize all fields
	 */
	public TLErrorNotFoundCall(Integer callId)
	{
		this.callId = callId;
		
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
		// In the bare case the size is only what Int32Codec gives for callId, because the body
		// holds nothing else.
		return boxed ? BoxedCodec.INSTANCE.size(this) : BareCodec.INSTANCE.computeSize(this);
	}


    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLErrorNotFoundCall> {
        public static final BoxedCodec INSTANCE = new BoxedCodec();

        public BoxedCodec() {
            super(BARE_TYPE_ID, BareCodec.INSTANCE);
        }
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec<TLErrorNotFoundCall> {
        public static final BareCodec INSTANCE = new BareCodec();

        public BareCodec() {
        }

        public TLErrorNotFoundCall read(Reader reader) {
            // Reads a single 32-bit value and uses it as callId. The read order must match the
            // order in which write encodes fields.
            return new TLErrorNotFoundCall(
					Int32Codec.INSTANCE.readInt32(reader)
				);
        }

        public void write(Writer writer, TLErrorNotFoundCall obj) {
            // The capacity request uses the same computeSize that size() reports, so any field
            // added to write must also be counted there.
            ensureCapacity(writer, computeSize(obj));
            Int32Codec.INSTANCE.encode(writer, obj.callId);
        }

        public int computeSize(TLErrorNotFoundCall obj) {
            return Int32Codec.INSTANCE.size(obj.callId);
        }

        @Override
        public int size(TLErrorNotFoundCall value) {
            return computeSize(value);
        }

        @Override
        public void encode(Writer writer, TLErrorNotFoundCall value) {
            write(writer, value);
        }

        @Override
        public TLErrorNotFoundCall decode(Reader reader) {
            return read(reader);
        }
    }

	@Override
	public String toString() {
		// Produces, for example, "TLErrorNotFoundCall{<hash>}[#83b28064](callId: 12)" for a callId
		// of 12.
		return "TLErrorNotFoundCall" + "{" + hashCode() + "}" + "[" + "#" + Integer.toHexString(BARE_TYPE_ID) + "]" + "(callId: " + callId.toString() +")";
	}

	public static final int BARE_TYPE_ID = 0x83b28064;

}
