/*
 * Carries a 64-bit file id, a 32-bit part count, a name and an md5 checksum string, encoded in
 * that order. Encoding sizes the body from the four field codecs, reserves it and writes each
 * field; decoding reads them back in the constructor's argument order. write and size choose by
 * the boxed flag between the bare codec and the boxed codec, which carries id 0x4615b139.
 */
package com.cyroro.im.java.tl.api.models;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Int32Codec;
import com.cyroro.im.java.tl.base.Int64Codec;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.StringCodec;
import com.cyroro.im.java.tl.base.TLTypeCommon;
import com.cyroro.im.java.tl.base.Writer;
import com.cyroro.im.java.tl.utils.Formatters;

public final class TLInputFile extends TLTypeCommon implements TLModel {

	private Long fileId;
	/**
	 * Written with Int32Codec, unlike fileId which uses Int64Codec; changing either codec changes
	 * the size computed in bodySize and the read in decodeBody.
	 */
	private Integer parts;
	private String name;
	private String md5Checksum;

	public TLInputFile() {

	}

	public TLInputFile(Long fileId, Integer parts, String name, String md5Checksum) {
		this.fileId = fileId;
		this.parts = parts;
		this.name = name;
		this.md5Checksum = md5Checksum;
	}

	@Override
	public final int bareSize() {
		return 0x4615b139;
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
		// fileId is printed under the label "id"; fileId and parts are unboxed with toString and
		// must be non-null, while the strings go through Formatters.formatString.
		return "TLInputFile{" + hashCode() + "}[#4615b139]"
				+ "(id: "
				+ this.fileId.toString()
				+ ", parts: "
				+ this.parts.toString()
				+ ", name: "
				+ Formatters.formatString(this.name)
				+ ", md5Checksum: "
				+ Formatters.formatString(this.md5Checksum)
				+ ")";
	}

	public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {

		public static final BareCodec instance = new BareCodec();

		@Override
		public int size(Object value) {
			return bodySize((TLInputFile) value);
		}

		@Override
		public void encode(Writer writer, Object value) {
			encode(writer, (TLInputFile) value);
		}

		@Override
		public Object decode(Reader reader) {
			return decodeBody(reader);
		}

		public TLInputFile decodeBody(Reader reader) {
			// Left-to-right argument evaluation makes the reads run int64, int32, string, string,
			// mirroring the field order in encode.
			return new TLInputFile(
					Int64Codec.INSTANCE.readInt64(reader),
					Int32Codec.INSTANCE.readInt32(reader),
					StringCodec.instance.readString(reader),
					StringCodec.instance.readString(reader)
			);
		}

		public void encode(Writer writer, TLInputFile value) {
			ensureCapacity(writer, bodySize(value));
			Int64Codec.INSTANCE.encode(writer, value.fileId);
			Int32Codec.INSTANCE.encode(writer, value.parts);
			StringCodec.instance.writeString(writer, value.name);
			StringCodec.instance.writeString(writer, value.md5Checksum);
		}

		public int bodySize(TLInputFile value) {
			// Must list the same fields as encode, because encode reserves exactly this many bytes
			// before writing them.
			return Int64Codec.INSTANCE.size(value.fileId)
					+ Int32Codec.INSTANCE.size(value.parts)
					+ StringCodec.instance.stringSize(value.name)
					+ StringCodec.instance.stringSize(value.md5Checksum);
		}
	}

	public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLInputFile> {

		public static final TLInputFile.BoxedCodec instance = new BoxedCodec();

		public BoxedCodec() {
			super(0x4615b139, BareCodec.instance);
		}
	}
}
