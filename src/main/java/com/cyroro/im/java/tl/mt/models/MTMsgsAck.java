/*
 * Holds a list of Long message ids and encodes it through GenericCodec.longVectorCodec. BareCodec
 * carries no other field, and BoxedCodec wraps it under a tag. The object's write and size methods
 * pick one of the two codecs by the boxed flag.
 */
package com.cyroro.im.java.tl.mt.models;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.TLTypeCommon;
import com.cyroro.im.java.tl.base.Writer;
import com.cyroro.im.java.tl.mt.GenericCodec;
import com.cyroro.im.java.tl.utils.Formatters;

import java.util.List;

public final class MTMsgsAck extends TLTypeCommon implements MTModel {
	private List<Long> msgIds;

	public MTMsgsAck() {
	}

	public MTMsgsAck(List<Long> msgIds) {
		// The caller's list is kept by reference, so later edits to it change what gets written.
		this.msgIds = msgIds;
	}

	@Override
	public final int bareSize() {
		return 1909106709;
	}

	/**
	 * Returns that same list, not a copy.
	 */
	public final List<Long> getMsgIds() {
		return msgIds;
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

	public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<MTMsgsAck> {
		public static final BoxedCodec INSTANCE = new BoxedCodec();

		public BoxedCodec() {
			super(1909106709, BareCodec.INSTANCE);
		}
	}

	@Override
	public String toString() {
		return "MTMsgsAck{" + hashCode() + "}[#71caa815]" +
				"(msgIds: " + (Formatters.formatVector(msgIds)) +
				")";
	}

	public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
		public static final BareCodec INSTANCE = new BareCodec();

		public BareCodec() {
		}

		@Override
		public int size(Object value) {
			return computeSize((MTMsgsAck) value);
		}

		@Override
		public void encode(Writer writer, Object value) throws EncodingException {
			write(writer, (MTMsgsAck) value);
		}

		@Override
		public Object decode(Reader reader) {
			return read(reader);
		}

		public MTMsgsAck read(Reader reader) {
			// The vector codec decides how many ids to read; this method only wraps its result.
			return new MTMsgsAck(
				GenericCodec.longVectorCodec.decode(reader)
			);
		}

		public void write(Writer writer, MTMsgsAck type) throws EncodingException {
			// Capacity for the whole id vector is reserved before writing begins.
			ensureCapacity(writer, computeSize(type));
			GenericCodec.longVectorCodec.encode(writer, type.msgIds);
		}

		public int computeSize(MTMsgsAck type) {
			int _size = 0;
			// The bare size is entirely the vector codec's size for the list.
			_size += GenericCodec.longVectorCodec.size(type.msgIds);
			return _size;
		}
	}
}
