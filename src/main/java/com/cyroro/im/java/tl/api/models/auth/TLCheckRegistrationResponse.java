/*
 * Wraps the registration state returned by a registration check. Its bare form is only that state
 * in boxed form, written and sized through TLRegistrationState.BoxedCodec, so the state's own id
 * tells the reader which state type follows. This class's BoxedCodec puts its own id in front for
 * the boxed form. write and size choose between the two forms from the boxed flag.
 */
package com.cyroro.im.java.tl.api.models.auth;

import com.cyroro.im.java.tl.api.models.TLModel;
import com.cyroro.im.java.tl.api.models.organization.TLRegistrationState;
import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.TLTypeCommon;
import com.cyroro.im.java.tl.base.Writer;

public final class TLCheckRegistrationResponse extends TLTypeCommon implements TLModel {

	@Override
	public final int bareSize() {
		return 313699702;
	}

	/**
	 * toString calls state.toString(), so state must be non-null to print.
	 */
	private TLRegistrationState state;

	public TLCheckRegistrationResponse() {
	}

	public TLCheckRegistrationResponse(TLRegistrationState state) {
		this.state = state;
	}

	@Override
	public final void write(Writer writer, boolean boxed) throws EncodingException {
		if (boxed) {
			BoxedCodec.INSTANCE.encode(writer, this);
		} else {
			BareCodec.INSTANCE.writeResponse(writer, this);
		}
	}

	@Override
	public final int size(boolean boxed) {
		return boxed ? BoxedCodec.INSTANCE.size(this) : BareCodec.INSTANCE.responseSize(this);
	}

	@Override
	public String toString() {
		return "TLCheckRegistrationResponse{" + hashCode() + "}[#12b2ad76](state: " + state.toString() + ")";
	}

	public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLCheckRegistrationResponse> {
		public static final BoxedCodec INSTANCE = new BoxedCodec();
		public BoxedCodec() {
			super(313699702, BareCodec.INSTANCE);
		}
	}

	public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
		public static final BareCodec INSTANCE = new BareCodec();

		@Override
		public int size(Object value) {
			return responseSize((TLCheckRegistrationResponse) value);
		}

		@Override
		public void encode(Writer writer, Object value) throws EncodingException {
			writeResponse(writer, (TLCheckRegistrationResponse) value);
		}

		@Override
		public Object decode(Reader reader) {
			return readResponse(reader);
		}

		public TLCheckRegistrationResponse readResponse(Reader reader) {
			// The decoded value is cast to TLRegistrationState before it reaches the constructor;
			// if the codec returns another type, the cast throws ClassCastException.
			return new TLCheckRegistrationResponse((TLRegistrationState) TLRegistrationState.BoxedCodec.INSTANCE.readType(reader));
		}

		public void writeResponse(Writer writer, TLCheckRegistrationResponse response) throws EncodingException {
			// Capacity equal to the boxed state size is requested before the state is encoded.
			ensureCapacity(writer, responseSize(response));
			TLRegistrationState.BoxedCodec.INSTANCE.encode(writer, response.state);
		}

		public int responseSize(TLCheckRegistrationResponse response) {
			return TLRegistrationState.BoxedCodec.INSTANCE.size(response.state);
		}
	}
}
