/*
 * Represents an internal-server-error variant for missed account updates, with no fields. The bare
 * codec reads and writes an empty body. The boxed codec pairs that body with BARE_TYPE_ID, and the
 * instance's write and size methods choose between the two by their boxed flag.
 */
package com.cyroro.im.java.tl.api.models;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.Writer;

public final class TLErrorInternalServerErrorMissedAccountUpdates extends TLErrorInternalServerError 
{
	public TLErrorInternalServerErrorMissedAccountUpdates()
	{
		
	}

	@Override
	public final int bareSize() {
		return BARE_TYPE_ID;
	}
	
	@Override
	public final void write(Writer writer, boolean boxed) throws EncodingException
	{
		// true sends the object through the boxed codec, which is built from this class's id and
		// bare codec; false writes only the empty bare body.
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
		// The boxed size comes from BoxedCodec.size. The bare size is computeSize, which is zero
		// for this field-less type.
		return boxed ? BoxedCodec.INSTANCE.size(this) : BareCodec.INSTANCE.computeSize(this);
	}


    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLErrorInternalServerErrorMissedAccountUpdates> {
        /**
         * Created when the nested class first loads. Reading BareCodec.INSTANCE in the constructor
         * starts that class's initialization first, so the bare codec passed to super is already
         * set.
         */
        public static final BoxedCodec INSTANCE = new BoxedCodec();

        public BoxedCodec() {
            super(BARE_TYPE_ID, BareCodec.INSTANCE);
        }
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec<TLErrorInternalServerErrorMissedAccountUpdates> {
        public static final BareCodec INSTANCE = new BareCodec();

        public BareCodec() {
        }

        /**
         * The reader is left untouched, because the bare body has no bytes; a new instance comes
         * back each time.
         */
        public TLErrorInternalServerErrorMissedAccountUpdates read(Reader reader) {
            return new TLErrorInternalServerErrorMissedAccountUpdates();
        }

        public void write(Writer writer, TLErrorInternalServerErrorMissedAccountUpdates obj) {
            // computeSize returns zero, so this reserves no room, and no field write follows.
            ensureCapacity(writer, computeSize(obj));
        }

        public int computeSize(TLErrorInternalServerErrorMissedAccountUpdates obj) {
            return 0;
        }

        @Override
        public int size(TLErrorInternalServerErrorMissedAccountUpdates value) {
            return computeSize(value);
        }

        @Override
        public void encode(Writer writer, TLErrorInternalServerErrorMissedAccountUpdates value) {
            write(writer, value);
        }

        @Override
        public TLErrorInternalServerErrorMissedAccountUpdates decode(Reader reader) {
            return read(reader);
        }
    }

	@Override
	public String toString() {
		// Produces, for example,
		// "TLErrorInternalServerErrorMissedAccountUpdates{<hash>}[#b0e963b0]", with the id in
		// unsigned hex.
		return "TLErrorInternalServerErrorMissedAccountUpdates" + "{" + hashCode() + "}" + "[" + "#" + Integer.toHexString(BARE_TYPE_ID) + "]";
	}

	public static final int BARE_TYPE_ID = 0xb0e963b0;

}
