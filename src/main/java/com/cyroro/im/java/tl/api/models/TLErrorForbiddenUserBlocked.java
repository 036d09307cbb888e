/*
 * Represents a blocked-user forbidden error that carries no fields, so its bare body is empty and
 * decoding only builds a new instance. The nested BareCodec handles that empty body, and the
 * nested BoxedCodec is built from BARE_TYPE_ID and the bare codec. The instance's write and size
 * methods choose between the two codecs by their boxed flag.
 */
package com.cyroro.im.java.tl.api.models;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.Writer;

public final class TLErrorForbiddenUserBlocked extends TLErrorForbidden 
{
	public TLErrorForbiddenUserBlocked()
	{
		
	}

	@Override
	public final int bareSize() {
		return BARE_TYPE_ID;
	}
	
	@Override
	public final void write(Writer writer, boolean boxed) throws EncodingException
	{
		// The boxed path goes through the codec built from BARE_TYPE_ID and the bare codec; the
		// bare path writes only the body, which here is nothing at all.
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
		return boxed ? BoxedCodec.INSTANCE.size(this) : BareCodec.INSTANCE.computeSize(this);
	}


    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLErrorForbiddenUserBlocked> {
        /**
         * Built once when the nested class loads. Its constructor reads BareCodec.INSTANCE, which
         * starts that class's initialization first, so the reference is set. BARE_TYPE_ID is a
         * compile-time constant, so declaring it at the bottom does no harm.
         */
        public static final BoxedCodec INSTANCE = new BoxedCodec();

        public BoxedCodec() {
            super(BARE_TYPE_ID, BareCodec.INSTANCE);
        }
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec<TLErrorForbiddenUserBlocked> {
        public static final BareCodec INSTANCE = new BareCodec();

        public BareCodec() {
        }

        /**
         * Takes nothing from the reader, because the bare form has no bytes; each call returns a
         * fresh object.
         */
        public TLErrorForbiddenUserBlocked read(Reader reader) {
            return new TLErrorForbiddenUserBlocked();
        }

        public void write(Writer writer, TLErrorForbiddenUserBlocked obj) {
            // computeSize is zero here, so this asks for no room and nothing follows it.
            ensureCapacity(writer, computeSize(obj));
        }

        public int computeSize(TLErrorForbiddenUserBlocked obj) {
            return 0;
        }

        @Override
        public int size(TLErrorForbiddenUserBlocked value) {
            return computeSize(value);
        }

        @Override
        public void encode(Writer writer, TLErrorForbiddenUserBlocked value) {
            write(writer, value);
        }

        @Override
        public TLErrorForbiddenUserBlocked decode(Reader reader) {
            return read(reader);
        }
    }

	@Override
	public String toString() {
		// Produces, for example, "TLErrorForbiddenUserBlocked{<hash>}[#a625a9f1]";
		// Integer.toHexString prints the id as an unsigned 32-bit hex value.
		return "TLErrorForbiddenUserBlocked" + "{" + hashCode() + "}" + "[" + "#" + Integer.toHexString(BARE_TYPE_ID) + "]";
	}

	public static final int BARE_TYPE_ID = 0xa625a9f1;

}
