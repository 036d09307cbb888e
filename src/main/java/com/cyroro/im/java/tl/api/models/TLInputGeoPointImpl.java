/*
 * Holds latitude and longitude and encodes them as two doubles, latitude first. The bare codec
 * sums both DoubleCodec sizes, reserves that many bytes and writes the values; decoding reads two
 * doubles in the same order. Its boxed id 0x155d97b9 matches the key under which TLInputGeoPoint
 * registers this bare codec, and write and size dispatch by the boxed flag.
 */
package com.cyroro.im.java.tl.api.models;

import com.cyroro.im.java.tl.base.DoubleCodec;
import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.Writer;

public final class TLInputGeoPointImpl extends TLInputGeoPoint {

	private Double latitude;
	private Double longitude;

	public TLInputGeoPointImpl() {

	}

	public TLInputGeoPointImpl(Double latitude, Double longitude) {
		this.latitude = latitude;
		this.longitude = longitude;
	}

	@Override
	public final int bareSize() {
		return 0x155d97b9;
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
		// Both coordinates are unboxed with toString, so they must be non-null; they are set only
		// by the two-argument constructor, which decoding also uses.
		return "TLInputGeoPointImpl{" + hashCode() + "}[#155d97b9]"
				+ "(latitude: "
				+ this.latitude.toString()
				+ ", longitude: "
				+ this.longitude.toString()
				+ ")";
	}

	public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {

		public static final BareCodec instance = new BareCodec();

		@Override
		public int size(Object value) {
			return bodySize((TLInputGeoPointImpl) value);
		}

		@Override
		public void encode(Writer writer, Object value) {
			encode(writer, (TLInputGeoPointImpl) value);
		}

		@Override
		public Object decode(Reader reader) {
			return decodeBody(reader);
		}

		public TLInputGeoPointImpl decodeBody(Reader reader) {
			// Reads run left to right, giving latitude then longitude, the order encode uses.
			return new TLInputGeoPointImpl(
					DoubleCodec.INSTANCE.readDouble(reader),
					DoubleCodec.INSTANCE.readDouble(reader)
			);
		}

		public void encode(Writer writer, TLInputGeoPointImpl value) {
			// Reserves the full body from bodySize before either double is written, so the two
			// methods must stay in step.
			ensureCapacity(writer, bodySize(value));
			DoubleCodec.INSTANCE.encode(writer, value.latitude);
			DoubleCodec.INSTANCE.encode(writer, value.longitude);
		}

		public int bodySize(TLInputGeoPointImpl value) {
			return DoubleCodec.INSTANCE.size(value.latitude)
					+ DoubleCodec.INSTANCE.size(value.longitude);
		}
	}

	public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLInputGeoPointImpl> {

		public static final TLInputGeoPointImpl.BoxedCodec instance = new BoxedCodec();

		public BoxedCodec() {
			super(0x155d97b9, BareCodec.instance);
		}
	}
}
