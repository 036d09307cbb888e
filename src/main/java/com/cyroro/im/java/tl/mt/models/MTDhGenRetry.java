/*
 * Holds three byte fields for a retry variant of MTDhGen and moves them to and from a wire stream
 * through two nested codecs. BareCodec reads and writes the fields in a fixed order with
 * FixedBytes16Codec, and BoxedCodec wraps that same BareCodec under an integer tag. The object's
 * write and size methods only choose between the two codecs, based on the boxed flag.
 */
package com.cyroro.im.java.tl.mt.models;

import com.cyroro.im.java.tl.base.Bytes;
import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.FixedBytes16Codec;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.Writer;

public final class MTDhGenRetry extends MTDhGen {
	private Bytes nonce;
	private Bytes serverNonce;
	private Bytes newNonceHash2;

	public MTDhGenRetry() {
	}

	public MTDhGenRetry(Bytes nonce, Bytes serverNonce, Bytes newNonceHash2) {
		this.nonce = nonce;
		this.serverNonce = serverNonce;
		this.newNonceHash2 = newNonceHash2;
	}

	@Override
	public final int bareSize() {
		// Returns the same constant that BoxedCodec passes to its superclass as its tag.
		return -2024893198;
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

	public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<MTDhGenRetry> {
		public static final BoxedCodec INSTANCE = new BoxedCodec();

		public BoxedCodec() {
			// Reading BareCodec.INSTANCE initialises the BareCodec class first, so the wrapped
			// codec is already set when this constructor runs.
			super(-2024893198, BareCodec.INSTANCE);
		}
	}

	@Override
	public String toString() {
		// Each field is dereferenced directly, so this throws NullPointerException on an object
		// built with the no-argument constructor.
		return "MTDhGenRetry{" + hashCode() + "}[#874e94f2]" +
				"(nonce: " + (nonce.toString()) +
				", serverNonce: " + (serverNonce.toString()) +
				", newNonceHash2: " + (newNonceHash2.toString()) +
				")";
	}

	public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
		public static final BareCodec INSTANCE = new BareCodec();

		public BareCodec() {
		}

		@Override
		public int size(Object value) {
			return computeSize((MTDhGenRetry) value);
		}

		@Override
		public void encode(Writer writer, Object value) throws EncodingException {
			write(writer, (MTDhGenRetry) value);
		}

		@Override
		public Object decode(Reader reader) {
			return read(reader);
		}

		public MTDhGenRetry read(Reader reader) {
			// Java evaluates constructor arguments left to right, so the three reads take nonce,
			// serverNonce and newNonceHash2 from the stream in the same order write emits them.
			return new MTDhGenRetry(
				FixedBytes16Codec.INSTANCE.readBytes(reader),
				FixedBytes16Codec.INSTANCE.readBytes(reader),
				FixedBytes16Codec.INSTANCE.readBytes(reader)
			);
		}

		public void write(Writer writer, MTDhGenRetry type) throws EncodingException {
			// Reserves room for the whole bare body before any field is written, using the same
			// total that computeSize returns.
			ensureCapacity(writer, computeSize(type));
			FixedBytes16Codec.INSTANCE.encode(writer, type.nonce);
			FixedBytes16Codec.INSTANCE.encode(writer, type.serverNonce);
			FixedBytes16Codec.INSTANCE.encode(writer, type.newNonceHash2);
		}

		/**
		 * The bare size is the sum of the three per-field sizes reported by FixedBytes16Codec,
		 * added in write order.
		 */
		public int computeSize(MTDhGenRetry type) {
			int _size = 0;
			_size += FixedBytes16Codec.INSTANCE.size(type.nonce);
			_size += FixedBytes16Codec.INSTANCE.size(type.serverNonce);
			_size += FixedBytes16Codec.INSTANCE.size(type.newNonceHash2);
			return _size;
		}
	}
}
