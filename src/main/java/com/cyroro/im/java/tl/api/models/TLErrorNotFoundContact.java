/*
 * Represents a not-found error for a contact, carrying one TLCompositeUserId. That value is nested
 * in its boxed form through TLCompositeUserId's own BoxedCodec. The bare codec reads, writes and
 * sizes that nested value. The outer boxed codec is built from BARE_TYPE_ID and the bare codec,
 * and the instance's write and size methods choose between the two by the boxed flag.
 */
package com.cyroro.im.java.tl.api.models;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.Writer;

public final class TLErrorNotFoundContact extends TLErrorNotFound 
{
	/**
	 * Set by the one-argument constructor, including when the bare codec decodes; the no-argument
	 * constructor leaves it null.
	 */
	private  TLCompositeUserId userId;
	
	public TLErrorNotFoundContact()
	{
		
	}
	
	/**
	 * Use this constructor to initialize all fields
	 */
	public TLErrorNotFoundContact(TLCompositeUserId userId)
	{
		this.userId = userId;
		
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
		// Even the bare size includes the boxed size of userId, because the field is always nested
		// in its boxed form.
		return boxed ? BoxedCodec.INSTANCE.size(this) : BareCodec.INSTANCE.computeSize(this);
	}


    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLErrorNotFoundContact> {
        public static final BoxedCodec INSTANCE = new BoxedCodec();

        public BoxedCodec() {
            super(BARE_TYPE_ID, BareCodec.INSTANCE);
        }
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec<TLErrorNotFoundContact> {
        public static final BareCodec INSTANCE = new BareCodec();

        public BareCodec() {
        }

        public TLErrorNotFoundContact read(Reader reader) {
            // Decodes the user id with TLCompositeUserId's boxed codec and casts the result, so
            // the read matches the boxed form that write produces.
            return new TLErrorNotFoundContact(
					(TLCompositeUserId) TLCompositeUserId.BoxedCodec.INSTANCE.decode(reader)
				);
        }

        public void write(Writer writer, TLErrorNotFoundContact obj) throws EncodingException {
            // write and computeSize both go through TLCompositeUserId's boxed codec, so the
            // reserved size matches the bytes encoded. Changing one to a bare codec without the
            // other would break that match.
            ensureCapacity(writer, computeSize(obj));
            TLCompositeUserId.BoxedCodec.INSTANCE.encode(writer, obj.userId);
        }

        public int computeSize(TLErrorNotFoundContact obj) {
            return TLCompositeUserId.BoxedCodec.INSTANCE.size(obj.userId);
        }

        @Override
        public int size(TLErrorNotFoundContact value) {
            return computeSize(value);
        }

        @Override
        public void encode(Writer writer, TLErrorNotFoundContact value) throws EncodingException {
            // Unlike the plain-integer variants, this path declares EncodingException, because
            // encoding the nested user id can throw it.
            write(writer, value);
        }

        @Override
        public TLErrorNotFoundContact decode(Reader reader) {
            return read(reader);
        }
    }

	@Override
	public String toString() {
		// Appends userId's own toString, for example
		// "TLErrorNotFoundContact{<hash>}[#50adbae3](userId: <userId text>)".
		return "TLErrorNotFoundContact" + "{" + hashCode() + "}" + "[" + "#" + Integer.toHexString(BARE_TYPE_ID) + "]" + "(userId: " + userId.toString() +")";
	}

	public static final int BARE_TYPE_ID = 0x50adbae3;

}
