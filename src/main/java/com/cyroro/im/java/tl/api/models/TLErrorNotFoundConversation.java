/*
 * Represents a not-found error for a conversation, with no fields. Its bare body is empty, so
 * decoding only creates a new instance. The boxed codec is built from BARE_TYPE_ID and the bare
 * codec, and the instance's write and size methods choose between them by the boxed flag.
 */
package com.cyroro.im.java.tl.api.models;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.Writer;

public final class TLErrorNotFoundConversation extends TLErrorNotFound 
{
	public TLErrorNotFoundConversation()
	{
		
	}

	@Override
	public final int bareSize() {
		return BARE_TYPE_ID;
	}
	
	@Override
	public final void write(Writer writer, boolean boxed) throws EncodingException
	{
		// The boxed codec is built from BARE_TYPE_ID and BareCodec.INSTANCE, so the boxed branch
		// still goes through the same empty bare write.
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
		// The bare branch returns computeSize, which is zero; the boxed branch leaves the size to
		// the boxed codec.
		return boxed ? BoxedCodec.INSTANCE.size(this) : BareCodec.INSTANCE.computeSize(this);
	}


    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLErrorNotFoundConversation> {
        public static final BoxedCodec INSTANCE = new BoxedCodec();

        public BoxedCodec() {
            // BARE_TYPE_ID is a compile-time constant, so its value is available here even though
            // it is declared after this nested class.
            super(BARE_TYPE_ID, BareCodec.INSTANCE);
        }
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec<TLErrorNotFoundConversation> {
        public static final BareCodec INSTANCE = new BareCodec();

        public BareCodec() {
        }

        public TLErrorNotFoundConversation read(Reader reader) {
            // Consumes nothing from the reader and creates a new object on each call.
            return new TLErrorNotFoundConversation();
        }

        public void write(Writer writer, TLErrorNotFoundConversation obj) {
            // A zero size means no room is requested, and nothing is written after it.
            ensureCapacity(writer, computeSize(obj));
        }

        public int computeSize(TLErrorNotFoundConversation obj) {
            return 0;
        }

        @Override
        public int size(TLErrorNotFoundConversation value) {
            return computeSize(value);
        }

        @Override
        public void encode(Writer writer, TLErrorNotFoundConversation value) {
            write(writer, value);
        }

        @Override
        public TLErrorNotFoundConversation decode(Reader reader) {
            return read(reader);
        }
    }

	@Override
	public String toString() {
		// Produces, for example, "TLErrorNotFoundConversation{<hash>}[#8499a45b]".
		return "TLErrorNotFoundConversation" + "{" + hashCode() + "}" + "[" + "#" + Integer.toHexString(BARE_TYPE_ID) + "]";
	}

	public static final int BARE_TYPE_ID = 0x8499a45b;

}
