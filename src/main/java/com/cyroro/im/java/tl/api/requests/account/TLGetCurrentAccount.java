/*
 * Serializes a request with no fields whose result type is TLAccount. write and size choose either
 * the boxed codec, built from the class's integer constant and the shared bare codec, or the bare
 * codec directly. The bare codec's readBody consumes nothing and returns a fresh instance,
 * writeBody writes nothing, and sizeOf is always 0. responseCodec exposes TLAccount's boxed codec
 * for the reply.
 */
package com.cyroro.im.java.tl.api.requests.account;

import com.cyroro.im.java.tl.api.models.TLAccount;
import com.cyroro.im.java.tl.api.models.TLRequest;
import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.TLCall;
import com.cyroro.im.java.tl.base.TLTypeCommon;
import com.cyroro.im.java.tl.base.Writer;

public final class TLGetCurrentAccount extends TLTypeCommon implements TLRequest, TLCall<TLAccount> {
	public TLGetCurrentAccount() {
	}

	@Override
	public final int bareSize() {
		// Same constant as the one passed to BoxedCodec's superclass; it is not derived from the
		// empty body, whose sizeOf is 0.
		return -1266585476;
	}

	@Override
	public final void write(Writer w, boolean boxed) throws EncodingException {
		if (boxed) {
			TLGetCurrentAccount.BoxedCodec.INSTANCE.encode(w, this);
		} else {
			BareCodec.INSTANCE.encode(w, this);
		}
	}

	@Override
	public final int size(boolean boxed) {
		return boxed ? TLGetCurrentAccount.BoxedCodec.INSTANCE.size(this) : TLGetCurrentAccount.BareCodec.INSTANCE.size(this);
	}

  @Override
  public String toString() {
    return "TLGetCurrentAccount{" + this.hashCode() + "}[#b481707c]";
  }

  public static final TLAccount.BoxedCodec responseCodec = TLAccount.BoxedCodec.instance;

  public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLGetCurrentAccount> {
		public static final TLGetCurrentAccount.BoxedCodec INSTANCE = new TLGetCurrentAccount.BoxedCodec();

		public BoxedCodec() {
			super(-1266585476, TLGetCurrentAccount.BareCodec.INSTANCE);
		}
	}

	public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
		public static final TLGetCurrentAccount.BareCodec INSTANCE = new TLGetCurrentAccount.BareCodec();

		public BareCodec() {
		}

		@Override
		public int size(Object object) {
			return sizeOf((TLGetCurrentAccount) object);
		}

		@Override
		public void encode(Writer writer, Object object) {
			writeBody(writer, (TLGetCurrentAccount) object);
		}

		@Override
		public Object decode(Reader reader) {
			return readBody(reader);
		}


    public TLGetCurrentAccount readBody(Reader r) {
	    return new TLGetCurrentAccount(

	    );
    }

    public void writeBody(Writer w, TLGetCurrentAccount obj) {
	    // Still calls ensureCapacity, here with 0, so this request follows the same write sequence
	    // as requests that have fields, even with nothing to write.
	    ensureCapacity(w, sizeOf(obj));


    }

    public int sizeOf(TLGetCurrentAccount obj) {
	    return 0
	    ;
    }
  }
}
