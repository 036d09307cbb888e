/*
 * Serializes a field-less request whose reply is decoded with TLGetNotifySettingsResponse's boxed
 * codec. The write and size flags pick boxed or bare encoding. The boxed codec pairs the class's
 * integer constant with the shared bare codec. The bare codec casts to this type before delegating
 * to readBody, writeBody and sizeOf, which read, write and count nothing.
 */
package com.cyroro.im.java.tl.api.requests.account;

import com.cyroro.im.java.tl.api.models.TLRequest;
import com.cyroro.im.java.tl.api.models.account.TLGetNotifySettingsResponse;
import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.TLCall;
import com.cyroro.im.java.tl.base.TLTypeCommon;
import com.cyroro.im.java.tl.base.Writer;

public final class TLGetNotifySettings extends TLTypeCommon implements TLRequest, TLCall<TLGetNotifySettingsResponse> {
	public TLGetNotifySettings() {
	}

	@Override
	public final int bareSize() {
		// Returns the constant also given to BoxedCodec, not a measured size.
		return 1113345297;
	}

	@Override
	public final void write(Writer w, boolean boxed) throws EncodingException {
		if (boxed) {
			TLGetNotifySettings.BoxedCodec.INSTANCE.encode(w, this);
		} else {
			BareCodec.INSTANCE.encode(w, this);
		}
	}

	@Override
	public final int size(boolean boxed) {
		return boxed ? TLGetNotifySettings.BoxedCodec.INSTANCE.size(this) : TLGetNotifySettings.BareCodec.INSTANCE.size(this);
	}

  @Override
  public String toString() {
    return "TLGetNotifySettings{" + this.hashCode() + "}[#425c4d11]";
  }

  /**
   * Uses the INSTANCE field of the response codec, unlike the lower-case instance field used by
   * the other request types.
   */
  public static final TLGetNotifySettingsResponse.BoxedCodec responseCodec = TLGetNotifySettingsResponse.BoxedCodec.INSTANCE;

  public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLGetNotifySettings> {
		public static final TLGetNotifySettings.BoxedCodec INSTANCE = new TLGetNotifySettings.BoxedCodec();

		public BoxedCodec() {
			super(1113345297, TLGetNotifySettings.BareCodec.INSTANCE);
		}
	}

	public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
		public static final TLGetNotifySettings.BareCodec INSTANCE = new TLGetNotifySettings.BareCodec();

		public BareCodec() {
		}

		@Override
		public int size(Object object) {
			return sizeOf((TLGetNotifySettings) object);
		}

		@Override
		public void encode(Writer writer, Object object) {
			writeBody(writer, (TLGetNotifySettings) object);
		}

		@Override
		public Object decode(Reader reader) {
			// readBody does not touch the Reader, so bare decoding only yields a new empty
			// instance and consumes no bytes.
			return readBody(reader);
		}


    public TLGetNotifySettings readBody(Reader r) {
	    return new TLGetNotifySettings(

	    );
    }

    public void writeBody(Writer w, TLGetNotifySettings obj) {
	    ensureCapacity(w, sizeOf(obj));


    }

    public int sizeOf(TLGetNotifySettings obj) {
	    // Zero for every instance because the request has no fields.
	    return 0
	    ;
    }
  }
}
