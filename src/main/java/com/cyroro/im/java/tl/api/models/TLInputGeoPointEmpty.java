/*
 * Implements the input geo point variant with no fields: its bare body is empty, so the bare codec
 * writes nothing and decoding returns a new instance without reading. The boxed codec uses id
 * 0xbe6cdd07, the same key TLInputGeoPoint registers for this class, and write and size choose the
 * boxed or bare codec by the flag.
 */
package com.cyroro.im.java.tl.api.models;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.Writer;

public final class TLInputGeoPointEmpty extends TLInputGeoPoint {

	@Override
	public final int bareSize() {
		return 0xbe6cdd07;
	}

	@Override
	public final void write(Writer writer, boolean boxed) throws EncodingException {
		if (boxed) {
			BoxedCodec.instance.encode(writer, this);
		} else {
			BareCodec.instance.encode(writer, this);
		}
	}

	@Override
	public final int size(boolean boxed) {
		return boxed ? BoxedCodec.instance.size(this) : BareCodec.instance.bodySize(this);
	}

	@Override
	public String toString() {
		return "TLInputGeoPointEmpty{" + hashCode() + "}[#be6cdd07]";
	}

	public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {

		public static final BareCodec instance = new BareCodec();

		@Override
		public int size(Object value) {
			return bodySize((TLInputGeoPointEmpty) value);
		}

		@Override
		public void encode(Writer writer, Object value) {
			encode(writer, (TLInputGeoPointEmpty) value);
		}

		@Override
		public Object decode(Reader reader) {
			return decodeBody(reader);
		}

		public TLInputGeoPointEmpty decodeBody(Reader reader) {
			return new TLInputGeoPointEmpty();
		}

		public void encode(Writer writer, TLInputGeoPointEmpty value) {
			// With a zero body size this reserves nothing, and no field writes follow.
			ensureCapacity(writer, bodySize(value));
		}

		/**
		 * Always zero, so size(false) is zero for every instance.
		 */
		public int bodySize(TLInputGeoPointEmpty value) {
			return 0;
		}
	}

	public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLInputGeoPointEmpty> {

		public static final TLInputGeoPointEmpty.BoxedCodec instance = new BoxedCodec();

		public BoxedCodec() {
			super(0xbe6cdd07, BareCodec.instance);
		}
	}
}
