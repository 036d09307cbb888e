/*
 * Wraps a single byte string and encodes it with ByteStringCodec. BareCodec writes it as the only
 * field, and BoxedCodec adds a tag around that bare form. The bytes are stored and written exactly
 * as given, and nothing in this class compresses or inflates them.
 */
package com.cyroro.im.java.tl.mt.models;

import com.cyroro.im.java.tl.base.ByteStringCodec;
import com.cyroro.im.java.tl.base.Bytes;
import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.TLTypeCommon;
import com.cyroro.im.java.tl.base.Writer;

public final class MTGzipPacked extends TLTypeCommon implements MTModel {
	private Bytes packedData;

	public MTGzipPacked() {
	}

	public MTGzipPacked(Bytes packedData) {
		this.packedData = packedData;
	}

	@Override
	public final int bareSize() {
		return 1336325527;
	}

	/**
	 * Returns the stored Bytes reference itself, still packed.
	 */
	public final Bytes getPackedData() {
		return packedData;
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

	public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<MTGzipPacked> {
		public static final BoxedCodec INSTANCE = new BoxedCodec();

		public BoxedCodec() {
			super(1336325527, BareCodec.INSTANCE);
		}
	}

	@Override
	public String toString() {
		return "MTGzipPacked{" + hashCode() + "}[#4fa6b597]" +
				"(packedData: " + (packedData.toString()) +
				")";
	}

	public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
		public static final BareCodec INSTANCE = new BareCodec();

		public BareCodec() {
		}

		@Override
		public int size(Object value) {
			return computeSize((MTGzipPacked) value);
		}

		@Override
		public void encode(Writer writer, Object value) {
			// Casting fails with ClassCastException for anything other than this type.
			write(writer, (MTGzipPacked) value);
		}

		@Override
		public Object decode(Reader reader) {
			return read(reader);
		}

		public MTGzipPacked read(Reader reader) {
			// The single read consumes one byte string, which becomes packedData unchanged.
			return new MTGzipPacked(
				ByteStringCodec.INSTANCE.readBytes(reader)
			);
		}

		public void write(Writer writer, MTGzipPacked type) {
			// Space for the full encoded byte string is reserved before it is written.
			ensureCapacity(writer, computeSize(type));
			ByteStringCodec.INSTANCE.encode(writer, type.packedData);
		}

		public int computeSize(MTGzipPacked type) {
			int _size = 0;
			// The size is whatever ByteStringCodec reports for the stored bytes, because this is
			// the only field.
			_size += ByteStringCodec.INSTANCE.size(type.packedData);
			return _size;
		}
	}
}
