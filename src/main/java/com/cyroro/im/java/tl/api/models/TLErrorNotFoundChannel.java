/*
 * Represents a not-found error for a channel, carrying one Integer, channelId. The bare codec
 * encodes and decodes channelId as a 32-bit value through Int32Codec, and the boxed codec wraps
 * that bare codec with BARE_TYPE_ID. The instance's write and size methods pick the codec by the
 * boxed flag.
 */
package com.cyroro.im.java.tl.api.models;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Int32Codec;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.Writer;

public final class TLErrorNotFoundChannel extends TLErrorNotFound 
{
	/**
	 * Filled by the one-argument constructor, which is also the path the bare codec uses when
	 * decoding; the no-argument constructor leaves it null.
	 */
	private  Integer channelId;
	
	public TLErrorNotFoundChannel()
	{
		
	}
	
	/**
	 * Use this constructor to initialize all fields
	 */
	public TLErrorNotFoundChannel(Integer channelId)
	{
		this.channelId = channelId;
		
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
		// For the bare form, computeSize returns Int32Codec's size for channelId, the only value
		// in the body.
		return boxed ? BoxedCodec.INSTANCE.size(this) : BareCodec.INSTANCE.computeSize(this);
	}


    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLErrorNotFoundChannel> {
        public static final BoxedCodec INSTANCE = new BoxedCodec();

        public BoxedCodec() {
            super(BARE_TYPE_ID, BareCodec.INSTANCE);
        }
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec<TLErrorNotFoundChannel> {
        public static final BareCodec INSTANCE = new BareCodec();

        public BareCodec() {
        }

        public TLErrorNotFoundChannel read(Reader reader) {
            // Takes exactly one 32-bit value from the reader as channelId. Fields added later must
            // be read in the order write puts them out.
            return new TLErrorNotFoundChannel(
					Int32Codec.INSTANCE.readInt32(reader)
				);
        }

        public void write(Writer writer, TLErrorNotFoundChannel obj) {
            // The capacity request and size() both come from computeSize, so a field written below
            // must also be counted there.
            ensureCapacity(writer, computeSize(obj));
            Int32Codec.INSTANCE.encode(writer, obj.channelId);
        }

        public int computeSize(TLErrorNotFoundChannel obj) {
            return Int32Codec.INSTANCE.size(obj.channelId);
        }

        @Override
        public int size(TLErrorNotFoundChannel value) {
            return computeSize(value);
        }

        @Override
        public void encode(Writer writer, TLErrorNotFoundChannel value) {
            write(writer, value);
        }

        @Override
        public TLErrorNotFoundChannel decode(Reader reader) {
            return read(reader);
        }
    }

	@Override
	public String toString() {
		// Produces, for example, "TLErrorNotFoundChannel{<hash>}[#beabc391](channelId: 3)" for a
		// channelId of 3.
		return "TLErrorNotFoundChannel" + "{" + hashCode() + "}" + "[" + "#" + Integer.toHexString(BARE_TYPE_ID) + "]" + "(channelId: " + channelId.toString() +")";
	}

	public static final int BARE_TYPE_ID = 0xbeabc391;

}
