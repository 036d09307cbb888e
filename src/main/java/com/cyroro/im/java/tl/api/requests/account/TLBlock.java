/*
 * Serializes a request that carries one Integer account id, and rebuilds it from a Reader. write
 * and size pick the boxed or bare codec by flag. The boxed codec wraps the shared bare codec
 * together with the class's integer constant. The bare codec casts to TLBlock and delegates to
 * readBody, writeBody and sizeOf, which handle the single field through Int32Codec. The static
 * responseCodec names the codec for the TPLVoidz result that the TLCall type parameter declares.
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

public final class TLBlock extends TLTypeCommon implements TLRequest, TLCall<TPLVoidz> {
	private Integer accountId;

	public TLBlock() {
	}

	public TLBlock(Integer accountId) {
		this.accountId = accountId;
	}

	@Override
	public final int bareSize() {
		// Returns the same constant that BoxedCodec hands to its superclass, not a computed byte
		// count.
		return -247712762;
	}

	@Override
	public final void write(Writer w, boolean boxed) throws EncodingException {
		if (boxed) {
			TLBlock.BoxedCodec.INSTANCE.encode(w, this);
		} else {
			BareCodec.INSTANCE.encode(w, this);
		}
	}

	@Override
	public final int size(boolean boxed) {
		return boxed ? TLBlock.BoxedCodec.INSTANCE.size(this) : TLBlock.BareCodec.INSTANCE.size(this);
	}

  @Override
	public String toString() {
		// accountId must be set before this runs, because its toString is called directly.
		return "TLBlock{" + this.hashCode() + "}[#f13c3406](" +
				"accountId: " + accountId.toString() +
				")";
	}

  public static final TPLVoidz.BoxedCodec responseCodec = TPLVoidz.BoxedCodec.instance;

	public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLBlock> {
		public static final TLBlock.BoxedCodec INSTANCE = new TLBlock.BoxedCodec();

		public BoxedCodec() {
			super(-247712762, TLBlock.BareCodec.INSTANCE);
		}
	}

	public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
		public static final TLBlock.BareCodec INSTANCE = new TLBlock.BareCodec();

		public BareCodec() {
		}

		@Override
		public int size(Object object) {
			return sizeOf((TLBlock) object);
		}

		@Override
		public void encode(Writer writer, Object object) {
			writeBody(writer, (TLBlock) object);
		}

		@Override
		public Object decode(Reader reader) {
			return readBody(reader);
		}


    public TLBlock readBody(Reader r) {
	    return new TLBlock(
	      Int32Codec.INSTANCE.readInt32(r)
	    );
    }

    public void writeBody(Writer w, TLBlock obj) {
	    // Reserves the body size computed by sizeOf before the field is written.
	    ensureCapacity(w, sizeOf(obj));
	    Int32Codec.INSTANCE.encode(w, obj.accountId);

    }

    public int sizeOf(TLBlock obj) {
	    return 0
	    + Int32Codec.INSTANCE.size(obj.accountId)
	    ;
    }
  }
}
