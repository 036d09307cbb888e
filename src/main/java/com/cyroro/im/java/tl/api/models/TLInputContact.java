/*
 * Represents a contact as a 64-bit client id followed by phone, first name and last name strings,
 * in that order on the wire. Encoding reserves room from bodySize and then writes the four fields;
 * decoding reads them back in the same order through the constructor, and the boxed codec pairs
 * the bare body with the id 0xb7aaa318. Getters exist for the three strings only, while the codecs
 * read clientId directly as a private field of the enclosing class.
 */
package com.cyroro.im.java.tl.api.models;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Int64Codec;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.StringCodec;
import com.cyroro.im.java.tl.base.TLTypeCommon;
import com.cyroro.im.java.tl.base.Writer;
import com.cyroro.im.java.tl.utils.Formatters;

public final class TLInputContact extends TLTypeCommon implements TLModel {

	/**
	 * Encoded first in the body through Int64Codec, ahead of the three strings.
	 */
	private Long clientId;
	private String phone;
	private String firstName;
	private String lastName;

	public TLInputContact() {

	}

	public TLInputContact(Long clientId, String phone, String firstName, String lastName) {
		this.clientId = clientId;
		this.phone = phone;
		this.firstName = firstName;
		this.lastName = lastName;
	}

	@Override
	public final int bareSize() {
		return 0xb7aaa318;
	}

	public final String getPhone() {
		return this.phone;
	}

	public final String getFirstName() {
		return this.firstName;
	}

	public final String getLastName() {
		return this.lastName;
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
		// clientId is unboxed with toString and so must be non-null here, while the three strings
		// are passed to Formatters.formatString.
		return "TLInputContact{" + hashCode() + "}[#b7aaa318]"
				+ "(clientId: "
				+ this.clientId.toString()
				+ ", phone: "
				+ Formatters.formatString(this.phone)
				+ ", firstName: "
				+ Formatters.formatString(this.firstName)
				+ ", lastName: "
				+ Formatters.formatString(this.lastName)
				+ ")";
	}

	public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {

		public static final BareCodec instance = new BareCodec();

		@Override
		public int size(Object value) {
			return bodySize((TLInputContact) value);
		}

		@Override
		public void encode(Writer writer, Object value) {
			encode(writer, (TLInputContact) value);
		}

		@Override
		public Object decode(Reader reader) {
			return decodeBody(reader);
		}

		public TLInputContact decodeBody(Reader reader) {
			// Arguments are evaluated left to right, so the read order is clientId, phone,
			// firstName, lastName, the same order encode writes; swapping two string reads would
			// silently exchange those fields.
			return new TLInputContact(
					Int64Codec.INSTANCE.readInt64(reader),
					StringCodec.instance.readString(reader),
					StringCodec.instance.readString(reader),
					StringCodec.instance.readString(reader)
			);
		}

		public void encode(Writer writer, TLInputContact value) {
			ensureCapacity(writer, bodySize(value));
			Int64Codec.INSTANCE.encode(writer, value.clientId);
			StringCodec.instance.writeString(writer, value.phone);
			StringCodec.instance.writeString(writer, value.firstName);
			StringCodec.instance.writeString(writer, value.lastName);
		}

		public int bodySize(TLInputContact value) {
			// The body length is the sum of the four field sizes, with each string's size taken
			// from StringCodec for that particular value; encode reserves exactly this amount
			// before writing.
			return Int64Codec.INSTANCE.size(value.clientId)
					+ StringCodec.instance.stringSize(value.phone)
					+ StringCodec.instance.stringSize(value.firstName)
					+ StringCodec.instance.stringSize(value.lastName);
		}
	}

	public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLInputContact> {

		public static final TLInputContact.BoxedCodec instance = new BoxedCodec();

		public BoxedCodec() {
			super(0xb7aaa318, BareCodec.instance);
		}
	}
}
