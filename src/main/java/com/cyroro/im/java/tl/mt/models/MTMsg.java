/*
 * Represents one message as a 64-bit id, a 32-bit sequence number and a body byte string.
 * BareCodec writes those three fields in order, and BoxedCodec wraps them under a tag. The body is
 * carried as opaque Bytes and is not decoded here. MTMsgContainer holds a list of these objects.
 */
package com.cyroro.im.java.tl.mt.models;

import com.cyroro.im.java.tl.base.ByteStringCodec;
import com.cyroro.im.java.tl.base.Bytes;
import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Int32Codec;
import com.cyroro.im.java.tl.base.Int64Codec;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.TLTypeCommon;
import com.cyroro.im.java.tl.base.Writer;

public final class MTMsg extends TLTypeCommon implements MTModel {
	private Long msgId;
	private Integer seqno;
	private Bytes body;

	public MTMsg() {
	}

	public MTMsg(Long msgId, Integer seqno, Bytes body) {
		this.msgId = msgId;
		this.seqno = seqno;
		this.body = body;
	}

	@Override
	public final int bareSize() {
		return -402442262;
	}

	public final Long getMsgId() {
		return msgId;
	}

	public final Integer getSeqno() {
		return seqno;
	}

	/**
	 * Returns the body reference unchanged, still in its encoded form.
	 */
	public final Bytes getBody() {
		return body;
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

	public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<MTMsg> {
		public static final BoxedCodec INSTANCE = new BoxedCodec();

		public BoxedCodec() {
			super(-402442262, BareCodec.INSTANCE);
		}
	}

	@Override
	public String toString() {
		return "MTMsg{" + hashCode() + "}[#e80337ea]" +
				"(msgId: " + (msgId.toString()) +
				", seqno: " + (seqno.toString()) +
				", body: " + (body.toString()) +
				")";
	}

	public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
		public static final BareCodec INSTANCE = new BareCodec();

		public BareCodec() {
		}

		@Override
		public int size(Object value) {
			return computeSize((MTMsg) value);
		}

		@Override
		public void encode(Writer writer, Object value) {
			// A value of any other class fails this cast with ClassCastException before any bytes
			// are written.
			write(writer, (MTMsg) value);
		}

		@Override
		public Object decode(Reader reader) {
			return read(reader);
		}

		public MTMsg read(Reader reader) {
			// Left-to-right evaluation of the arguments reads msgId, then seqno, then body, which
			// is the same order write uses. The body read comes last, so its length-dependent
			// encoding follows the fixed-size fields.
			return new MTMsg(
				Int64Codec.INSTANCE.readInt64(reader),
				Int32Codec.INSTANCE.readInt32(reader),
				ByteStringCodec.INSTANCE.readBytes(reader)
			);
		}

		public void write(Writer writer, MTMsg type) {
			// Capacity for all three fields is reserved up front, so the body write cannot be the
			// first to find the writer short.
			ensureCapacity(writer, computeSize(type));
			Int64Codec.INSTANCE.encode(writer, type.msgId);
			Int32Codec.INSTANCE.encode(writer, type.seqno);
			ByteStringCodec.INSTANCE.encode(writer, type.body);
		}

		/**
		 * The size is the id size, plus the sequence-number size, plus the encoded size of the
		 * body byte string.
		 */
		public int computeSize(MTMsg type) {
			int _size = 0;
			_size += Int64Codec.INSTANCE.size(type.msgId);
			_size += Int32Codec.INSTANCE.size(type.seqno);
			_size += ByteStringCodec.INSTANCE.size(type.body);
			return _size;
		}
	}
}
