/*
 * Carries a successful authorization: an integer expiry and the account it grants. It serves both
 * as a TL model and as a TPLAuthorizationResponse. The bare form is the 32-bit expires value
 * followed by the account in boxed form, so the account's own id stays on the wire. BoxedCodec
 * adds this class's id in front.
 */
package com.cyroro.im.java.tl.api.models.auth;

import com.cyroro.im.java.tl.api.models.TLAccount;
import com.cyroro.im.java.tl.api.models.TLModel;
import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Int32Codec;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.TLTypeCommon;
import com.cyroro.im.java.tl.base.Writer;
import com.cyroro.im.java.tl.tpl.models.TPLAuthorizationResponse;

public final class TLAuthorization extends TLTypeCommon implements TLModel, TPLAuthorizationResponse {

	@Override
	public final int bareSize() {
		return 1628408892;
	}

	/**
	 * Used here only by the codec and by toString. toString calls expires.toString() and
	 * account.toString(), so both must be non-null before printing.
	 */
	private Integer expires;
	private TLAccount account;

	public TLAuthorization() {
	}

	public TLAuthorization(Integer expires, TLAccount account) {
		this.expires = expires;
		this.account = account;
	}

	public final TLAccount getAccount() {
		return account;
	}

	@Override
	public final void write(Writer writer, boolean boxed) throws EncodingException {
		if (boxed) {
			BoxedCodec.INSTANCE.encode(writer, this);
		} else {
			BareCodec.INSTANCE.writeAuthorization(writer, this);
		}
	}

	@Override
	public final int size(boolean boxed) {
		return boxed ? BoxedCodec.INSTANCE.size(this) : BareCodec.INSTANCE.authorizationSize(this);
	}

	@Override
	public String toString() {
		return "TLAuthorization{" + hashCode() + "}[#610f8c3c](expires: " + expires.toString() + ", account: " + account.toString() + ")";
	}

	public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLAuthorization> {
		public static final BoxedCodec INSTANCE = new BoxedCodec();
		public BoxedCodec() {
			super(1628408892, BareCodec.INSTANCE);
		}
	}

	public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
		public static final BareCodec INSTANCE = new BareCodec();

		@Override
		public int size(Object value) {
			return authorizationSize((TLAuthorization) value);
		}

		@Override
		public void encode(Writer writer, Object value) throws EncodingException {
			writeAuthorization(writer, (TLAuthorization) value);
		}

		@Override
		public Object decode(Reader reader) {
			return readAuthorization(reader);
		}

		public TLAuthorization readAuthorization(Reader reader) {
			// Constructor arguments are evaluated left to right, so expires is read first and then
			// the boxed account, matching writeAuthorization.
			return new TLAuthorization(Int32Codec.INSTANCE.readInt32(reader), TLAccount.BoxedCodec.instance.decode(reader));
		}

		public void writeAuthorization(Writer writer, TLAuthorization authorization) throws EncodingException {
			ensureCapacity(writer, authorizationSize(authorization));
			Int32Codec.INSTANCE.encode(writer, authorization.expires);
			TLAccount.BoxedCodec.instance.encode(writer, authorization.account);
		}

		/**
		 * Sums the 32-bit expires size and the account size from TLAccount.BoxedCodec, matching
		 * the two writes in writeAuthorization.
		 */
		public int authorizationSize(TLAuthorization authorization) {
			return Int32Codec.INSTANCE.size(authorization.expires)
				+ TLAccount.BoxedCodec.instance.size(authorization.account);
		}
	}
}
