/*
 * Pairs a 64-bit request id and a 32-bit time value with a list of MTFutureSalt entries and moves
 * all three to and from the wire. BareCodec encodes the two integers itself and hands the list to
 * the shared GenericCodec.futureSaltsCodec. BoxedCodec wraps BareCodec under a tag, and the
 * object's write and size methods choose between the two by the boxed flag.
 */
package com.cyroro.im.java.tl.mt.models;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Int32Codec;
import com.cyroro.im.java.tl.base.Int64Codec;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.TLTypeCommon;
import com.cyroro.im.java.tl.base.Writer;
import com.cyroro.im.java.tl.mt.GenericCodec;
import com.cyroro.im.java.tl.utils.Formatters;

import java.util.List;

public final class MTFutureSalts extends TLTypeCommon implements MTModel {
	private Long reqMsgId;
	private Integer now;
	/**
	 * The constructor stores the caller's list reference as is, so later changes to that list show
	 * up in what is written.
	 */
	private List<MTFutureSalt> salts;

	public MTFutureSalts() {
	}

	public MTFutureSalts(Long reqMsgId, Integer now, List<MTFutureSalt> salts) {
		this.reqMsgId = reqMsgId;
		this.now = now;
		this.salts = salts;
	}

	@Override
	public final int bareSize() {
		return 1607410064;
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

	public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<MTFutureSalts> {
		public static final BoxedCodec INSTANCE = new BoxedCodec();

		public BoxedCodec() {
			super(1607410064, BareCodec.INSTANCE);
		}
	}

	@Override
	public String toString() {
		// Only the list goes through formatVector; the two scalar fields are dereferenced directly
		// and throw NullPointerException when unset.
		return "MTFutureSalts{" + hashCode() + "}[#5fcf2190]" +
				"(reqMsgId: " + (reqMsgId.toString()) +
				", now: " + (now.toString()) +
				", salts: " + (Formatters.formatVector(salts)) +
				")";
	}

	public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
		public static final BareCodec INSTANCE = new BareCodec();

		public BareCodec() {
		}

		@Override
		public int size(Object value) {
			return computeSize((MTFutureSalts) value);
		}

		@Override
		public void encode(Writer writer, Object value) throws EncodingException {
			write(writer, (MTFutureSalts) value);
		}

		@Override
		public Object decode(Reader reader) {
			return read(reader);
		}

		public MTFutureSalts read(Reader reader) {
			// The left-to-right evaluation of arguments fixes the read order: reqMsgId, then now,
			// then the salt list, which matches write.
			return new MTFutureSalts(
				Int64Codec.INSTANCE.readInt64(reader),
				Int32Codec.INSTANCE.readInt32(reader),
				GenericCodec.futureSaltsCodec.decode(reader)
			);
		}

		public void write(Writer writer, MTFutureSalts type) throws EncodingException {
			// Capacity for the scalar fields and the whole list is reserved in one step, before
			// the first field is written.
			ensureCapacity(writer, computeSize(type));
			Int64Codec.INSTANCE.encode(writer, type.reqMsgId);
			Int32Codec.INSTANCE.encode(writer, type.now);
			GenericCodec.futureSaltsCodec.encode(writer, type.salts);
		}

		public int computeSize(MTFutureSalts type) {
			int _size = 0;
			_size += Int64Codec.INSTANCE.size(type.reqMsgId);
			_size += Int32Codec.INSTANCE.size(type.now);
			// The list's share of the total comes from the shared vector codec, so any change to
			// that codec's layout also changes this size and the capacity write reserves.
			_size += GenericCodec.futureSaltsCodec.size(type.salts);
			return _size;
		}
	}
}
