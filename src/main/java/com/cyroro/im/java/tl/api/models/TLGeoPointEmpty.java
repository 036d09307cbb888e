/*
 * Defines a geo point variant that carries no data: its bare body is zero bytes, so encoding
 * writes no fields and decoding builds a fresh instance without reading anything. write and size
 * pick the BoxedCodec or BareCodec singleton by the boxed flag, and the boxed codec pairs the bare
 * one with the constructor id 0xb5a9b438.
 */
package com.cyroro.im.java.tl.api.models;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.Writer;

public final class TLGeoPointEmpty extends TLGeoPoint {

	@Override
	public final int bareSize() {
		// Returns the constructor id rather than a byte count; it is the same value handed to
		// BoxedCodec and printed by toString.
		return 0xb5a9b438;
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
		return "TLGeoPointEmpty{" + hashCode() + "}[#b5a9b438]";
	}

	public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {

		public static final BareCodec instance = new BareCodec();

		@Override
		public int size(Object value) {
			return bodySize((TLGeoPointEmpty) value);
		}

		@Override
		public void encode(Writer writer, Object value) {
			encode(writer, (TLGeoPointEmpty) value);
		}

		@Override
		public Object decode(Reader reader) {
			return decodeBody(reader);
		}

		public TLGeoPointEmpty decodeBody(Reader reader) {
			// Reads nothing from the reader because the body is empty, and returns a new object on
			// each call.
			return new TLGeoPointEmpty();
		}

		public void encode(Writer writer, TLGeoPointEmpty value) {
			// With bodySize fixed at zero this reserves nothing, and no field writes follow it.
			ensureCapacity(writer, bodySize(value));
		}

		public int bodySize(TLGeoPointEmpty value) {
			return 0;
		}
	}

	public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLGeoPointEmpty> {

		public static final TLGeoPointEmpty.BoxedCodec instance = new BoxedCodec();

		public BoxedCodec() {
			super(0xb5a9b438, BareCodec.instance);
		}
	}
}
