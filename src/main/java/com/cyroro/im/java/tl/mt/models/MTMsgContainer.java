/*
 * Holds a list of MTMsg values and encodes it entirely through GenericCodec.msgVectorCodec.
 * BareCodec adds no fields of its own, and BoxedCodec wraps it under a tag. The object's write and
 * size methods choose between the two codecs by the boxed flag.
 */
package com.cyroro.im.java.tl.mt.models;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.TLTypeCommon;
import com.cyroro.im.java.tl.base.Writer;
import com.cyroro.im.java.tl.mt.GenericCodec;
import com.cyroro.im.java.tl.utils.Formatters;

import java.util.List;

public final class MTMsgContainer extends TLTypeCommon implements MTModel {
	private List<MTMsg> messages;

	public MTMsgContainer() {
	}

	public MTMsgContainer(List<MTMsg> messages) {
		this.messages = messages;
	}

	@Override
	public final int bareSize() {
		return -1923136906;
	}

	/**
	 * Returns the stored list, not a copy, so changes made through it alter what write encodes
	 * later.
	 */
	public final List<MTMsg> getMessages() {
		return messages;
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

	public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<MTMsgContainer> {
		public static final BoxedCodec INSTANCE = new BoxedCodec();

		public BoxedCodec() {
			super(-1923136906, BareCodec.INSTANCE);
		}
	}

	@Override
	public String toString() {
		return "MTMsgContainer{" + hashCode() + "}[#8d5f4276]" +
				"(messages: " + (Formatters.formatVector(messages)) +
				")";
	}

	public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
		public static final BareCodec INSTANCE = new BareCodec();

		public BareCodec() {
		}

		@Override
		public int size(Object value) {
			return computeSize((MTMsgContainer) value);
		}

		@Override
		public void encode(Writer writer, Object value) throws EncodingException {
			write(writer, (MTMsgContainer) value);
		}

		@Override
		public Object decode(Reader reader) {
			return read(reader);
		}

		public MTMsgContainer read(Reader reader) {
			// All parsing of the messages, including how many there are, is left to
			// msgVectorCodec.
			return new MTMsgContainer(
				GenericCodec.msgVectorCodec.decode(reader)
			);
		}

		public void write(Writer writer, MTMsgContainer type) throws EncodingException {
			// Capacity for the whole vector is reserved before the vector codec writes anything.
			ensureCapacity(writer, computeSize(type));
			GenericCodec.msgVectorCodec.encode(writer, type.messages);
		}

		public int computeSize(MTMsgContainer type) {
			int _size = 0;
			// The bare size equals the vector codec's size alone, because messages is the only
			// field.
			_size += GenericCodec.msgVectorCodec.size(type.messages);
			return _size;
		}
	}
}
