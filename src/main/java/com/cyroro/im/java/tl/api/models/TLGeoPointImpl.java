/*
 * Holds a latitude/longitude pair and converts it to and from the wire form as two doubles,
 * latitude first. The bare codec computes the body size from the two DoubleCodec sizes, reserves
 * that space, then writes both values, and decoding reads them back in the same order. The boxed
 * codec pairs the bare codec with the id 0xc3791c2, and write and size dispatch between the two
 * codecs by the boxed flag.
 */
package com.cyroro.im.java.tl.api.models;

import com.cyroro.im.java.tl.base.DoubleCodec;
import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.Writer;

public final class TLGeoPointImpl extends TLGeoPoint {

	private Double latitude;
	private Double longitude;

	public TLGeoPointImpl() {

	}

	public TLGeoPointImpl(Double latitude, Double longitude) {
		this.latitude = latitude;
		this.longitude = longitude;
	}

	@Override
	public final int bareSize() {
		return 0xc3791c2;
	}

	public final Double getLatitude() {
		return this.latitude;
	}

	public final Double getLongitude() {
		return this.longitude;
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
		// Both coordinates are unboxed with toString, so they must be non-null when this is
		// called; the fields are set only through the two-argument constructor.
		return "TLGeoPointImpl{" + hashCode() + "}[#0c3791c2]"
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
			return bodySize((TLGeoPointImpl) value);
		}

		@Override
		public void encode(Writer writer, Object value) {
			encode(writer, (TLGeoPointImpl) value);
		}

		@Override
		public Object decode(Reader reader) {
			return decodeBody(reader);
		}

		public TLGeoPointImpl decodeBody(Reader reader) {
			// Java evaluates constructor arguments left to right, so the first double read becomes
			// latitude and the second longitude, matching the order encode writes them.
			return new TLGeoPointImpl(
					DoubleCodec.INSTANCE.readDouble(reader),
					DoubleCodec.INSTANCE.readDouble(reader)
			);
		}

		public void encode(Writer writer, TLGeoPointImpl value) {
			// The size reserved here comes from bodySize, so bodySize and the writes below must
			// cover the same fields.
			ensureCapacity(writer, bodySize(value));
			DoubleCodec.INSTANCE.encode(writer, value.latitude);
			DoubleCodec.INSTANCE.encode(writer, value.longitude);
		}

		public int bodySize(TLGeoPointImpl value) {
			return DoubleCodec.INSTANCE.size(value.latitude)
					+ DoubleCodec.INSTANCE.size(value.longitude);
		}
	}

	public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLGeoPointImpl> {

		public static final TLGeoPointImpl.BoxedCodec instance = new BoxedCodec();

		public BoxedCodec() {
			super(0xc3791c2, BareCodec.instance);
		}
	}
}
