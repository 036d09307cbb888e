/*
 * Serializes a request that carries one Boolean offline flag; it declares TPLVoidz as its result
 * and implements TLOrganizationRequest. The write and size flags select either the boxed codec,
 * built from the class's integer constant and the shared bare codec, or the bare codec itself. The
 * bare codec casts to TLUpdateStatus and delegates to readBody, writeBody and sizeOf, which all
 * pass the single flag through BooleanCodec.
 */
package com.cyroro.im.java.tl.api.requests.account;

import com.cyroro.im.java.tl.api.models.TLOrganizationRequest;
import com.cyroro.im.java.tl.base.BooleanCodec;
import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.TLCall;
import com.cyroro.im.java.tl.base.TLTypeCommon;
import com.cyroro.im.java.tl.base.Writer;
import com.cyroro.im.java.tl.tpl.models.TPLVoidz;

public final class TLUpdateStatus extends TLTypeCommon implements TLOrganizationRequest, TLCall<TPLVoidz> {
	/**
	 * Null after the no-argument constructor; writing and toString both read it.
	 */
	private Boolean offline;

	public TLUpdateStatus() {
	}

	public TLUpdateStatus(Boolean offline) {
		this.offline = offline;
	}

	@Override
	public final int bareSize() {
		// Equal to the first argument of BoxedCodec's superclass call.
		return -1139323108;
	}

	@Override
	public final void write(Writer w, boolean boxed) throws EncodingException {
		if (boxed) {
			TLUpdateStatus.BoxedCodec.INSTANCE.encode(w, this);
		} else {
			BareCodec.INSTANCE.encode(w, this);
		}
	}

	@Override
	public final int size(boolean boxed) {
		return boxed ? TLUpdateStatus.BoxedCodec.INSTANCE.size(this) : TLUpdateStatus.BareCodec.INSTANCE.size(this);
	}

  @Override
	public String toString() {
		// offline.toString() is called directly, so the flag must be set first.
		return "TLUpdateStatus{" + this.hashCode() + "}[#bc174f1c](" +
				"offline: " + offline.toString() +
				")";
	}

  public static final TPLVoidz.BoxedCodec responseCodec = TPLVoidz.BoxedCodec.instance;

	public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLUpdateStatus> {
		public static final TLUpdateStatus.BoxedCodec INSTANCE = new TLUpdateStatus.BoxedCodec();

		public BoxedCodec() {
			super(-1139323108, TLUpdateStatus.BareCodec.INSTANCE);
		}
	}

	public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
		public static final TLUpdateStatus.BareCodec INSTANCE = new TLUpdateStatus.BareCodec();

		public BareCodec() {
		}

		@Override
		public int size(Object object) {
			return sizeOf((TLUpdateStatus) object);
		}

		@Override
		public void encode(Writer writer, Object object) {
			writeBody(writer, (TLUpdateStatus) object);
		}

		@Override
		public Object decode(Reader reader) {
			return readBody(reader);
		}


    public TLUpdateStatus readBody(Reader r) {
	    return new TLUpdateStatus(
	      BooleanCodec.INSTANCE.readBoolean(r)
	    );
    }

    public void writeBody(Writer w, TLUpdateStatus obj) {
	    ensureCapacity(w, sizeOf(obj));
	    BooleanCodec.INSTANCE.encode(w, obj.offline);

    }

    public int sizeOf(TLUpdateStatus obj) {
	    // Body size is BooleanCodec's size for the flag, added to 0.
	    return 0
	    + BooleanCodec.INSTANCE.size(obj.offline)
	    ;
    }
  }
}
