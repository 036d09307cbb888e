/*
 * Holds the reply to an alias availability check: the alias string and a Boolean flag. write and
 * size take the boxed path through BoxedCodec with this class's id, or the bare path. The bare
 * path writes the string and then the flag, and readResponse reads them back in that same order.
 */
package com.cyroro.im.java.tl.api.models.alias;

import com.cyroro.im.java.tl.api.models.TLModel;
import com.cyroro.im.java.tl.base.BooleanCodec;
import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.StringCodec;
import com.cyroro.im.java.tl.base.TLTypeCommon;
import com.cyroro.im.java.tl.base.Writer;
import com.cyroro.im.java.tl.utils.Formatters;

public final class TLCheckAliasResponse extends TLTypeCommon implements TLModel {

	@Override
	public final int bareSize() {
		return -107594726;
	}

	private String alias;
	private Boolean available;

	public TLCheckAliasResponse() {
	}

	/**
	 * toString calls available.toString(), so available must be non-null before a response is
	 * printed.
	 */
	public TLCheckAliasResponse(String alias, Boolean available) {
		this.alias = alias;
		this.available = available;
	}

	public final Boolean getAvailable() {
		return available;
	}

	@Override
	public final void write(Writer writer, boolean boxed) throws EncodingException {
		if (boxed) {
			BoxedCodec.INSTANCE.encode(writer, this);
		} else {
			BareCodec.INSTANCE.writeResponse(writer, this);
		}
	}

	@Override
	public final int size(boolean boxed) {
		return boxed ? BoxedCodec.INSTANCE.size(this) : BareCodec.INSTANCE.responseSize(this);
	}

	@Override
	public String toString() {
		return "TLCheckAliasResponse{" + hashCode() + "}[#f9963c1a](alias: " + Formatters.formatString(alias) + ", available: " + available.toString() + ")";
	}

	public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLCheckAliasResponse> {
		public static final BoxedCodec INSTANCE = new BoxedCodec();
		public BoxedCodec() {
			super(-107594726, BareCodec.INSTANCE);
		}
	}

	public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
		public static final BareCodec INSTANCE = new BareCodec();

		@Override
		public int size(Object value) {
			return responseSize((TLCheckAliasResponse) value);
		}

		@Override
		public void encode(Writer writer, Object value) {
			writeResponse(writer, (TLCheckAliasResponse) value);
		}

		@Override
		public Object decode(Reader reader) {
			return readResponse(reader);
		}

		/**
		 * Java evaluates constructor arguments left to right, so the string is read before the
		 * boolean, in the same order writeResponse writes them.
		 */
		public TLCheckAliasResponse readResponse(Reader reader) {
			return new TLCheckAliasResponse(StringCodec.instance.readString(reader), BooleanCodec.INSTANCE.readBoolean(reader));
		}

		public void writeResponse(Writer writer, TLCheckAliasResponse response) {
			// The full bare size goes to ensureCapacity once, before any field is written.
			ensureCapacity(writer, responseSize(response));
			StringCodec.instance.writeString(writer, response.alias);
			BooleanCodec.INSTANCE.encode(writer, response.available);
		}

		/**
		 * Sums the two field sizes. It must cover the same fields writeResponse writes, or the
		 * capacity asked for will not match the bytes written.
		 */
		public int responseSize(TLCheckAliasResponse response) {
			return StringCodec.instance.stringSize(response.alias)
				+ BooleanCodec.INSTANCE.size(response.available);
		}
	}
}
