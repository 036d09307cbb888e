/*
 * Serializes a field-less request whose declared result is TPLVoidz. write and size route through
 * either the boxed codec, built from the class's integer constant and the shared bare codec, or
 * the bare codec alone. The bare codec casts its Object argument and delegates to readBody,
 * writeBody and sizeOf, none of which read or write any field. responseCodec holds TPLVoidz's
 * boxed codec for decoding the reply.
 */
package com.cyroro.im.java.tl.api.requests.account;

import com.cyroro.im.java.tl.api.models.TLRequest;
import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.TLCall;
import com.cyroro.im.java.tl.base.TLTypeCommon;
import com.cyroro.im.java.tl.base.Writer;
import com.cyroro.im.java.tl.tpl.models.TPLVoidz;

public final class TLResetAccountNotifySettings extends TLTypeCommon implements TLRequest, TLCall<TPLVoidz> {
	public TLResetAccountNotifySettings() {
	}

	@Override
	public final int bareSize() {
		// Matches the constant passed to BoxedCodec's superclass.
		return 1185724335;
	}

	@Override
	public final void write(Writer w, boolean boxed) throws EncodingException {
		if (boxed) {
			TLResetAccountNotifySettings.BoxedCodec.INSTANCE.encode(w, this);
		} else {
			BareCodec.INSTANCE.encode(w, this);
		}
	}

	@Override
	public final int size(boolean boxed) {
		return boxed ? TLResetAccountNotifySettings.BoxedCodec.INSTANCE.size(this) : TLResetAccountNotifySettings.BareCodec.INSTANCE.size(this);
	}

  @Override
  public String toString() {
    // Shows the identity hash code and a fixed tag; there are no fields to print.
    return "TLResetAccountNotifySettings{" + this.hashCode() + "}[#46acb7af]";
  }

  public static final TPLVoidz.BoxedCodec responseCodec = TPLVoidz.BoxedCodec.instance;

  public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLResetAccountNotifySettings> {
		public static final TLResetAccountNotifySettings.BoxedCodec INSTANCE = new TLResetAccountNotifySettings.BoxedCodec();

		public BoxedCodec() {
			super(1185724335, TLResetAccountNotifySettings.BareCodec.INSTANCE);
		}
	}

	public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
		public static final TLResetAccountNotifySettings.BareCodec INSTANCE = new TLResetAccountNotifySettings.BareCodec();

		public BareCodec() {
		}

		@Override
		public int size(Object object) {
			// The cast throws ClassCastException for any other type, so callers must pass this
			// request class.
			return sizeOf((TLResetAccountNotifySettings) object);
		}

		@Override
		public void encode(Writer writer, Object object) {
			writeBody(writer, (TLResetAccountNotifySettings) object);
		}

		@Override
		public Object decode(Reader reader) {
			return readBody(reader);
		}


    public TLResetAccountNotifySettings readBody(Reader r) {
	    return new TLResetAccountNotifySettings(

	    );
    }

    public void writeBody(Writer w, TLResetAccountNotifySettings obj) {
	    // sizeOf is 0 here, so this reserves nothing and no bytes follow.
	    ensureCapacity(w, sizeOf(obj));


    }

    public int sizeOf(TLResetAccountNotifySettings obj) {
	    return 0
	    ;
    }
  }
}
