/*
 * Carries two 32-bit integers and one 64-bit integer and encodes them through two codecs.
 * BareCodec writes the fields in declaration order, and BoxedCodec wraps that bare form under a
 * tag. The object's write and size methods pick one codec according to the boxed flag.
 */
package com.cyroro.im.java.tl.mt.models;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Int32Codec;
import com.cyroro.im.java.tl.base.Int64Codec;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.TLTypeCommon;
import com.cyroro.im.java.tl.base.Writer;

public final class MTFutureSalt extends TLTypeCommon implements MTModel {
	/**
	 * These are boxed wrapper types, so a field left null by the no-argument constructor reaches
	 * the codecs and toString as null.
	 */
	private Integer validSince;
	private Integer validUntil;
	private Long salt;

	public MTFutureSalt() {
	}

	public MTFutureSalt(Integer validSince, Integer validUntil, Long salt) {
		this.validSince = validSince;
		this.validUntil = validUntil;
		this.salt = salt;
	}

	@Override
	public final int bareSize() {
		return 395838763;
	}

	@Override
	public final void write(Writer writer, boolean boxed) throws EncodingException {
		if (boxed) {
			BoxedCodec.INSTANCE.encode(writer, this);
		} else {
			BareCodec.INSTANCE.write(writer, this);
		}
	}

	@Override
	public final int size(boolean boxed) {
		return boxed ? BoxedCodec.INSTANCE.size(this) : BareCodec.INSTANCE.computeSize(this);
	}

	public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<MTFutureSalt> {
		public static final BoxedCodec INSTANCE = new BoxedCodec();

		public BoxedCodec() {
			// The tag here must match the constant bareSize returns, since both describe this one
			// type.
			super(395838763, BareCodec.INSTANCE);
		}
	}

	@Override
	public String toString() {
		return "MTFutureSalt{" + hashCode() + "}[#1798052b]" +
				"(validSince: " + (validSince.toString()) +
				", validUntil: " + (validUntil.toString()) +
				", salt: " + (salt.toString()) +
				")";
	}

	public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
		public static final BareCodec INSTANCE = new BareCodec();

		public BareCodec() {
		}

		@Override
		public int size(Object value) {
			return computeSize((MTFutureSalt) value);
		}

		/**
		 * A value of any other class fails this cast with ClassCastException before anything is
		 * written.
		 */
		@Override
		public void encode(Writer writer, Object value) {
			write(writer, (MTFutureSalt) value);
		}

		@Override
		public Object decode(Reader reader) {
			return read(reader);
		}

		public MTFutureSalt read(Reader reader) {
			// Arguments are evaluated left to right, so validSince, validUntil and salt are read
			// in the order write emits them. Reordering these reads without also reordering write
			// would swap values on the wire.
			return new MTFutureSalt(
				Int32Codec.INSTANCE.readInt32(reader),
				Int32Codec.INSTANCE.readInt32(reader),
				Int64Codec.INSTANCE.readInt64(reader)
			);
		}

		public void write(Writer writer, MTFutureSalt type) {
			// The capacity check comes first, so the writer holds the full bare body before the
			// first integer goes out.
			ensureCapacity(writer, computeSize(type));
			Int32Codec.INSTANCE.encode(writer, type.validSince);
			Int32Codec.INSTANCE.encode(writer, type.validUntil);
			Int64Codec.INSTANCE.encode(writer, type.salt);
		}

		/**
		 * The total is the two 32-bit sizes plus the 64-bit size, each taken from its codec.
		 */
		public int computeSize(MTFutureSalt type) {
			int _size = 0;
			_size += Int32Codec.INSTANCE.size(type.validSince);
			_size += Int32Codec.INSTANCE.size(type.validUntil);
			_size += Int64Codec.INSTANCE.size(type.salt);
			return _size;
		}
	}
}
