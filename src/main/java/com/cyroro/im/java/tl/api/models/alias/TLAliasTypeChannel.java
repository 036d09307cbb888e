/*
 * Models the channel kind of alias, a value with no fields. Its bare form is empty, so the boxed
 * form holds only the id that BoxedCodec adds. TLAliasType.BoxedCodec uses that id to tell this
 * kind from the user kind.
 */
package com.cyroro.im.java.tl.api.models.alias;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.Writer;

public final class TLAliasTypeChannel extends TLAliasType {

	/**
	 * Returns the id, not a byte count; it is the same number passed to BoxedCodec below and used
	 * as this class's key in TLAliasType's codec map.
	 */
	@Override
	public final int bareSize() {
		return -1330473841;
	}

	public TLAliasTypeChannel() {
	}

	@Override
	public final void write(Writer writer, boolean boxed) throws EncodingException {
		if (boxed) {
			BoxedCodec.INSTANCE.encode(writer, this);
		} else {
			BareCodec.INSTANCE.writeChannel(writer, this);
		}
	}

	@Override
	public final int size(boolean boxed) {
		return boxed ? BoxedCodec.INSTANCE.size(this) : BareCodec.INSTANCE.channelSize(this);
	}

	@Override
	public String toString() {
		return "TLAliasTypeChannel{" + hashCode() + "}[#b0b2948f]";
	}

	public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLAliasTypeChannel> {
		public static final BoxedCodec INSTANCE = new BoxedCodec();
		public BoxedCodec() {
			super(-1330473841, BareCodec.INSTANCE);
		}
	}

	public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
		public static final BareCodec INSTANCE = new BareCodec();

		@Override
		public int size(Object value) {
			return channelSize((TLAliasTypeChannel) value);
		}

		@Override
		public void encode(Writer writer, Object value) {
			writeChannel(writer, (TLAliasTypeChannel) value);
		}

		@Override
		public Object decode(Reader reader) {
			return readChannel(reader);
		}

		/**
		 * Reads nothing from the reader, since the bare form has no fields; each call yields a
		 * new, separate instance.
		 */
		public TLAliasTypeChannel readChannel(Reader reader) {
			return new TLAliasTypeChannel();
		}

		/**
		 * Asks for channelSize bytes, which is 0, and then writes no fields.
		 */
		public void writeChannel(Writer writer, TLAliasTypeChannel channel) {
			ensureCapacity(writer, channelSize(channel));
		}

		public int channelSize(TLAliasTypeChannel channel) {
			return 0;
		}
	}
}
