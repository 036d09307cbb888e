/*
 * Represents a not-found error for a chat, carrying one Integer, chatId. The bare codec reads and
 * writes chatId as a 32-bit value through Int32Codec, and the boxed codec is built from
 * BARE_TYPE_ID and that bare codec. The instance's write and size methods choose between the two
 * by the boxed flag.
 */
package com.cyroro.im.java.tl.api.models;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Int32Codec;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.Writer;

public final class TLErrorNotFoundChat extends TLErrorNotFound 
{
	/**
	 * Assigned by the one-argument constructor, which the bare codec calls after reading; the
	 * no-argument constructor leaves it null.
	 */
	private  Integer chatId;
	
	public TLErrorNotFoundChat()
	{
		
	}
	
	/**
	 * Use this constructor to initialize all fields
	 */
	public TLErrorNotFoundChat(Integer chatId)
	{
		this.chatId = chatId;
		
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
		// The bare size is Int32Codec's size for chatId, since chatId is the entire body.
		return boxed ? BoxedCodec.INSTANCE.size(this) : BareCodec.INSTANCE.computeSize(this);
	}


    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLErrorNotFoundChat> {
        public static final BoxedCodec INSTANCE = new BoxedCodec();

        public BoxedCodec() {
            super(BARE_TYPE_ID, BareCodec.INSTANCE);
        }
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec<TLErrorNotFoundChat> {
        public static final BareCodec INSTANCE = new BareCodec();

        public BareCodec() {
        }

        public TLErrorNotFoundChat read(Reader reader) {
            // Reads one 32-bit value for chatId. Keep the read order the same as the write order
            // if more fields are added.
            return new TLErrorNotFoundChat(
					Int32Codec.INSTANCE.readInt32(reader)
				);
        }

        public void write(Writer writer, TLErrorNotFoundChat obj) {
            // computeSize supplies the size for this capacity request as well as for size(), so it
            // must count every field written here.
            ensureCapacity(writer, computeSize(obj));
            Int32Codec.INSTANCE.encode(writer, obj.chatId);
        }

        public int computeSize(TLErrorNotFoundChat obj) {
            return Int32Codec.INSTANCE.size(obj.chatId);
        }

        @Override
        public int size(TLErrorNotFoundChat value) {
            return computeSize(value);
        }

        @Override
        public void encode(Writer writer, TLErrorNotFoundChat value) {
            write(writer, value);
        }

        @Override
        public TLErrorNotFoundChat decode(Reader reader) {
            return read(reader);
        }
    }

	@Override
	public String toString() {
		// Produces, for example, "TLErrorNotFoundChat{<hash>}[#692733a0](chatId: 5)" for a chatId
		// of 5.
		return "TLErrorNotFoundChat" + "{" + hashCode() + "}" + "[" + "#" + Integer.toHexString(BARE_TYPE_ID) + "]" + "(chatId: " + chatId.toString() +")";
	}

	public static final int BARE_TYPE_ID = 0x692733a0;

}
