/*
 * Carries a file id and an access hash, both 64-bit values, and converts them to and from the wire
 * form. The bare codec writes fileId then accessHash after reserving bodySize bytes, and reads
 * them back in the same order; the boxed codec pairs that body with id 0xd3361a6f. write and size
 * select one codec or the other by the boxed flag.
 */
package com.cyroro.im.java.tl.api.models;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Int64Codec;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.TLTypeCommon;
import com.cyroro.im.java.tl.base.Writer;

public final class TLInputFileLocation extends TLTypeCommon implements TLModel {

	private Long fileId;
	private Long accessHash;

	public TLInputFileLocation() {

	}

	public TLInputFileLocation(Long fileId, Long accessHash) {
		this.fileId = fileId;
		this.accessHash = accessHash;
	}

	@Override
	public final int bareSize() {
		// Returns the constructor id, the same number given to BoxedCodec, not a length.
		return 0xd3361a6f;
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
		return "TLInputFileLocation{" + hashCode() + "}[#d3361a6f]"
				+ "(fileId: "
				+ this.fileId.toString()
				+ ", accessHash: "
				+ this.accessHash.toString()
				+ ")";
	}

	public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {

		public static final BareCodec instance = new BareCodec();

		@Override
		public int size(Object value) {
			return bodySize((TLInputFileLocation) value);
		}

		@Override
		public void encode(Writer writer, Object value) {
			encode(writer, (TLInputFileLocation) value);
		}

		@Override
		public Object decode(Reader reader) {
			return decodeBody(reader);
		}

		public TLInputFileLocation decodeBody(Reader reader) {
			// Both fields share a type, so a swapped read order would not fail but would exchange
			// fileId and accessHash; left-to-right evaluation keeps fileId first, as encode writes
			// it.
			return new TLInputFileLocation(
					Int64Codec.INSTANCE.readInt64(reader),
					Int64Codec.INSTANCE.readInt64(reader)
			);
		}

		public void encode(Writer writer, TLInputFileLocation value) {
			ensureCapacity(writer, bodySize(value));
			Int64Codec.INSTANCE.encode(writer, value.fileId);
			Int64Codec.INSTANCE.encode(writer, value.accessHash);
		}

		public int bodySize(TLInputFileLocation value) {
			// Must list the same fields as encode, since encode reserves this size up front.
			return Int64Codec.INSTANCE.size(value.fileId)
					+ Int64Codec.INSTANCE.size(value.accessHash);
		}
	}

	public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLInputFileLocation> {

		public static final TLInputFileLocation.BoxedCodec instance = new BoxedCodec();

		public BoxedCodec() {
			super(0xd3361a6f, BareCodec.instance);
		}
	}
}
