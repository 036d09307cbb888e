/*
 * Carries an audio id and an access hash, both 64-bit, and converts them to and from the wire
 * form. The bare codec reserves bodySize bytes, then writes audioId and accessHash in order, and
 * decoding reads them back the same way. The boxed codec pairs the body with id 0x7a2b82e9, the
 * value TLInputMedia maps to this bare codec, and write and size choose the codec by the boxed
 * flag.
 */
package com.cyroro.im.java.tl.api.models;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Int64Codec;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.Writer;

public final class TLInputMediaAudio extends TLInputMedia {

	private Long audioId;
	private Long accessHash;

	public TLInputMediaAudio() {

	}

	public TLInputMediaAudio(Long audioId, Long accessHash) {
		this.audioId = audioId;
		this.accessHash = accessHash;
	}

	@Override
	public final int bareSize() {
		return 0x7a2b82e9;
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
		// audioId is printed under the label "id"; both fields are unboxed with toString and must
		// be non-null.
		return "TLInputMediaAudio{" + hashCode() + "}[#7a2b82e9]"
				+ "(id: "
				+ this.audioId.toString()
				+ ", accessHash: "
				+ this.accessHash.toString()
				+ ")";
	}

	public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {

		public static final BareCodec instance = new BareCodec();

		@Override
		public int size(Object value) {
			return bodySize((TLInputMediaAudio) value);
		}

		@Override
		public void encode(Writer writer, Object value) {
			encode(writer, (TLInputMediaAudio) value);
		}

		@Override
		public Object decode(Reader reader) {
			return decodeBody(reader);
		}

		public TLInputMediaAudio decodeBody(Reader reader) {
			// The two reads share a type, so only left-to-right argument evaluation keeps audioId
			// first and accessHash second, matching encode.
			return new TLInputMediaAudio(
					Int64Codec.INSTANCE.readInt64(reader),
					Int64Codec.INSTANCE.readInt64(reader)
			);
		}

		public void encode(Writer writer, TLInputMediaAudio value) {
			ensureCapacity(writer, bodySize(value));
			Int64Codec.INSTANCE.encode(writer, value.audioId);
			Int64Codec.INSTANCE.encode(writer, value.accessHash);
		}

		public int bodySize(TLInputMediaAudio value) {
			// Must cover exactly the fields encode writes, since encode reserves this size up
			// front.
			return Int64Codec.INSTANCE.size(value.audioId)
					+ Int64Codec.INSTANCE.size(value.accessHash);
		}
	}

	public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLInputMediaAudio> {

		public static final TLInputMediaAudio.BoxedCodec instance = new BoxedCodec();

		public BoxedCodec() {
			super(0x7a2b82e9, BareCodec.instance);
		}
	}
}
