/*
 * Serializes and parses a request that holds one Integer account id, with TPLVoidz as its declared
 * result. The write and size flags choose between two codecs. The boxed codec is built from the
 * class's integer constant and the shared bare codec. The bare codec casts to TLUnblock and hands
 * off to readBody, writeBody and sizeOf, which handle the single accountId field through
 * Int32Codec.
 */
package com.cyroro.im.java.tl.api.requests.account;

import com.cyroro.im.java.tl.api.models.TLRequest;
import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Int32Codec;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.TLCall;
import com.cyroro.im.java.tl.base.TLTypeCommon;
import com.cyroro.im.java.tl.base.Writer;
import com.cyroro.im.java.tl.tpl.models.TPLVoidz;

public final class TLUnblock extends TLTypeCommon implements TLRequest, TLCall<TPLVoidz> {
	/**
	 * Left null by the no-argument constructor; encoding and toString both read it.
	 */
	private Integer accountId;

	public TLUnblock() {
	}

	public TLUnblock(Integer accountId) {
		this.accountId = accountId;
	}

	@Override
	public final int bareSize() {
		return -1755559013;
	}

	@Override
	public final void write(Writer w, boolean boxed) throws EncodingException {
		if (boxed) {
			TLUnblock.BoxedCodec.INSTANCE.encode(w, this);
		} else {
			BareCodec.INSTANCE.encode(w, this);
		}
	}

	@Override
	public final int size(boolean boxed) {
		return boxed ? TLUnblock.BoxedCodec.INSTANCE.size(this) : TLUnblock.BareCodec.INSTANCE.size(this);
	}

  @Override
	public String toString() {
		// Calls accountId.toString() directly, so the field must be set first.
		return "TLUnblock{" + this.hashCode() + "}[#975c4b9b](" +
				"accountId: " + accountId.toString() +
				")";
	}

  public static final TPLVoidz.BoxedCodec responseCodec = TPLVoidz.BoxedCodec.instance;

	public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLUnblock> {
		public static final TLUnblock.BoxedCodec INSTANCE = new TLUnblock.BoxedCodec();

		public BoxedCodec() {
			super(-1755559013, TLUnblock.BareCodec.INSTANCE);
		}
	}

	public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
		public static final TLUnblock.BareCodec INSTANCE = new TLUnblock.BareCodec();

		public BareCodec() {
		}

		@Override
		public int size(Object object) {
			return sizeOf((TLUnblock) object);
		}

		@Override
		public void encode(Writer writer, Object object) {
			writeBody(writer, (TLUnblock) object);
		}

		@Override
		public Object decode(Reader reader) {
			return readBody(reader);
		}


    public TLUnblock readBody(Reader r) {
	    // The decoded Int32 becomes accountId, mirroring the single value writeBody emits.
	    return new TLUnblock(
	      Int32Codec.INSTANCE.readInt32(r)
	    );
    }

    public void writeBody(Writer w, TLUnblock obj) {
	    ensureCapacity(w, sizeOf(obj));
	    Int32Codec.INSTANCE.encode(w, obj.accountId);

    }

    public int sizeOf(TLUnblock obj) {
	    // Body size is just the Int32Codec size of accountId, added to 0.
	    return 0
	    + Int32Codec.INSTANCE.size(obj.accountId)
	    ;
    }
  }
}
