/*
 * Models the user kind of alias, a value with no fields, like the channel kind but under its own
 * id. A boxed write emits just that id; a bare write emits nothing.
 */
package com.cyroro.im.java.tl.api.models.alias;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.Writer;

public final class TLAliasTypeUser extends TLAliasType {

	/**
	 * Returns the id, not a byte count; it must match the BoxedCodec constructor argument and the
	 * TLAliasType map key, or decoding would pick the wrong class.
	 */
	@Override
	public final int bareSize() {
		return 134656659;
	}

	public TLAliasTypeUser() {
	}

	@Override
	public final void write(Writer writer, boolean boxed) throws EncodingException {
		if (boxed) {
			BoxedCodec.INSTANCE.encode(writer, this);
		} else {
			BareCodec.INSTANCE.writeUser(writer, this);
		}
	}

	@Override
	public final int size(boolean boxed) {
		return boxed ? BoxedCodec.INSTANCE.size(this) : BareCodec.INSTANCE.userSize(this);
	}

	@Override
	public String toString() {
		return "TLAliasTypeUser{" + hashCode() + "}[#0806b293]";
	}

	public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLAliasTypeUser> {
		public static final BoxedCodec INSTANCE = new BoxedCodec();
		public BoxedCodec() {
			super(134656659, BareCodec.INSTANCE);
		}
	}

	public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
		public static final BareCodec INSTANCE = new BareCodec();

		@Override
		public int size(Object value) {
			return userSize((TLAliasTypeUser) value);
		}

		@Override
		public void encode(Writer writer, Object value) {
			writeUser(writer, (TLAliasTypeUser) value);
		}

		@Override
		public Object decode(Reader reader) {
			return readUser(reader);
		}

		/**
		 * Reads nothing from the reader, because the bare form is empty.
		 */
		public TLAliasTypeUser readUser(Reader reader) {
			return new TLAliasTypeUser();
		}

		/**
		 * Asks for userSize bytes, which is 0, and then writes no fields.
		 */
		public void writeUser(Writer writer, TLAliasTypeUser user) {
			ensureCapacity(writer, userSize(user));
		}

		public int userSize(TLAliasTypeUser user) {
			return 0;
		}
	}
}
