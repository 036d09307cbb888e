/*
 * Serializes a request that carries one TLAccountNotifySettings value and declares TPLVoidz as its
 * result. write and size dispatch by flag to one of two codecs. The boxed codec is made from the
 * class's integer constant plus the shared bare codec. The bare codec casts and delegates to
 * readBody, writeBody and sizeOf. All three handle the settings field through
 * TLAccountNotifySettings' own boxed codec, so the nested value is always written, counted and
 * read in boxed form, even when this request is encoded bare.
 */
package com.cyroro.im.java.tl.api.requests.account;

import com.cyroro.im.java.tl.api.models.TLAccountNotifySettings;
import com.cyroro.im.java.tl.api.models.TLRequest;
import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.TLCall;
import com.cyroro.im.java.tl.base.TLTypeCommon;
import com.cyroro.im.java.tl.base.Writer;
import com.cyroro.im.java.tl.tpl.models.TPLVoidz;

public final class TLUpdateAccountNotifySettings extends TLTypeCommon implements TLRequest, TLCall<TPLVoidz> {
	/**
	 * Null after the no-argument constructor; set it through the other constructor before writing.
	 */
	private TLAccountNotifySettings settings;

	public TLUpdateAccountNotifySettings() {
	}

	public TLUpdateAccountNotifySettings(TLAccountNotifySettings settings) {
		this.settings = settings;
	}

	@Override
	public final int bareSize() {
		return -1195409866;
	}

	@Override
	public final void write(Writer w, boolean boxed) throws EncodingException {
		if (boxed) {
			TLUpdateAccountNotifySettings.BoxedCodec.INSTANCE.encode(w, this);
		} else {
			BareCodec.INSTANCE.encode(w, this);
		}
	}

	@Override
	public final int size(boolean boxed) {
		return boxed ? TLUpdateAccountNotifySettings.BoxedCodec.INSTANCE.size(this) : TLUpdateAccountNotifySettings.BareCodec.INSTANCE.size(this);
	}

  @Override
  public String toString() {
    // settings must be non-null, because its toString is called directly.
    return "TLUpdateAccountNotifySettings{" + this.hashCode() + "}[#b8bf7e36](" +
      "settings: " + settings.toString() +
      ")";
  }

  public static final TPLVoidz.BoxedCodec responseCodec = TPLVoidz.BoxedCodec.instance;

  public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLUpdateAccountNotifySettings> {
		public static final TLUpdateAccountNotifySettings.BoxedCodec INSTANCE = new TLUpdateAccountNotifySettings.BoxedCodec();

		public BoxedCodec() {
			super(-1195409866, TLUpdateAccountNotifySettings.BareCodec.INSTANCE);
		}
	}

	public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
		public static final TLUpdateAccountNotifySettings.BareCodec INSTANCE = new TLUpdateAccountNotifySettings.BareCodec();

		public BareCodec() {
		}

		@Override
		public int size(Object object) {
			return sizeOf((TLUpdateAccountNotifySettings) object);
		}

		@Override
		public void encode(Writer writer, Object object) throws EncodingException {
			// Declares EncodingException because writeBody does.
			writeBody(writer, (TLUpdateAccountNotifySettings) object);
		}

		@Override
		public Object decode(Reader reader) {
			return readBody(reader);
		}


    public TLUpdateAccountNotifySettings readBody(Reader r) {
	    return new TLUpdateAccountNotifySettings(
	      (TLAccountNotifySettings) TLAccountNotifySettings.BoxedCodec.instance.decode(r)
	    );
    }

    public void writeBody(Writer w, TLUpdateAccountNotifySettings obj) throws EncodingException {
	    // The reserved size includes the nested value's boxed size as reported by its codec.
	    ensureCapacity(w, sizeOf(obj));
	    TLAccountNotifySettings.BoxedCodec.instance.encode(w, obj.settings);

    }

    public int sizeOf(TLUpdateAccountNotifySettings obj) {
	    return 0
	    + TLAccountNotifySettings.BoxedCodec.instance.size(obj.settings)
	    ;
    }
  }
}
