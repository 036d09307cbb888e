/*
 * Holds a user update carrying an organization id, a user id, a phone string and a sequence
 * number, with nested codecs that map it to and from the wire form. BareCodec handles the fields
 * in the order int32, int32, string, int32, and sizes the string through StringCodec.stringSize.
 * BoxedCodec couples that bare codec with the class constant. write and size choose boxed or bare
 * output from typeHint.
 */
package com.cyroro.im.java.tl.api.models.updates;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Int32Codec;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.StringCodec;
import com.cyroro.im.java.tl.base.Writer;
import com.cyroro.im.java.tl.utils.Formatters;

/**
 * User update #3549cba9 with organizationId, userId, phone and seq.
 */
public final class TLUserUpdateUserPhone extends TLUserUpdate {
  private Integer organizationId;

  private Integer userId;

  private String phone;

  private Integer seq;

  /**
   * Leaves every field null; toString then throws NullPointerException at
   * organizationId.toString().
   */
  public TLUserUpdateUserPhone() {
  }

  public TLUserUpdateUserPhone(Integer organizationId, Integer userId, String phone, Integer seq) {
    this.organizationId = organizationId;
    this.userId = userId;
    this.phone = phone;
    this.seq = seq;
  }

  @Override
  public final int bareSize() {
    // Returns the same fixed constant that BoxedCodec passes to its base class below.
    return 894028713;
  }

  @Override
  public final Integer getOrganizationId() {
    return organizationId;
  }

  public final Integer getUserId() {
    return userId;
  }

  public final String getPhone() {
    return phone;
  }

  @Override
  public final Integer getSeq() {
    return seq;
  }

  @Override
  public final void write(Writer writer, boolean typeHint) throws EncodingException {
    if (typeHint) {
      BoxedCodec.instance.encode(writer, this);
    } else {
      BareCodec.instance.writeBody(writer, this);
    }
  }

  @Override
  public final int size(boolean typeHint) {
    return typeHint ? BoxedCodec.instance.size(this) : BareCodec.instance.sizeBody(this);
  }

  @Override
  public String toString() {
    // The three integer fields are rendered with toString and must be non-null, while phone is
    // passed to Formatters.formatString instead.
    return "TLUserUpdateUserPhone{" + hashCode() +"}[#3549cba9]" + '(' +
    "organizationId: " + organizationId.toString() + ", " +
    "userId: " + userId.toString() + ", " +
    "phone: " + Formatters.formatString(phone) + ", " +
    "seq: " + seq.toString() +
    ')';
  }

  public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
    public static final BareCodec instance = new BareCodec();

    @Override
    public int size(Object value) {
      return sizeBody((TLUserUpdateUserPhone) value);
    }

    @Override
    public void encode(Writer writer, Object value)  {
      writeBody(writer, (TLUserUpdateUserPhone) value);
    }

    @Override
    public Object decode(Reader reader) {
      return readBody(reader);
    }

    public TLUserUpdateUserPhone readBody(Reader reader) {
      // The string read sits between the second and third int32 reads, and left-to-right argument
      // evaluation keeps phone in third position to match writeBody.
      return new TLUserUpdateUserPhone(
        Int32Codec.INSTANCE.readInt32(reader), 
         Int32Codec.INSTANCE.readInt32(reader), 
        StringCodec.instance.readString(reader), 
         Int32Codec.INSTANCE.readInt32(reader)
      );
    }

    public void writeBody(Writer writer, TLUserUpdateUserPhone value) {
      // The capacity requested here comes from sizeBody, which includes the value-dependent phone
      // size, so a field added to writeBody must also be added to sizeBody.
      ensureCapacity(writer, sizeBody(value));
      Int32Codec.INSTANCE.encode(writer,
         value.organizationId);
      Int32Codec.INSTANCE.encode(writer,
         value.userId);
      StringCodec.instance.writeString(writer,
        value.phone);
      Int32Codec.INSTANCE.encode(writer,
         value.seq);
    }

    public int sizeBody(TLUserUpdateUserPhone value) {
      // Addition order does not matter here, but the same four fields that writeBody emits must
      // all be counted.
      return 0 
        + Int32Codec.INSTANCE.size(value.organizationId)
        + Int32Codec.INSTANCE.size(value.userId)
        + StringCodec.instance.stringSize(value.phone)
        + Int32Codec.INSTANCE.size(value.seq);
    }
  }
  public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLUserUpdateUserPhone> {
    public static final BoxedCodec instance = new BoxedCodec();

    public BoxedCodec() {
      super(894028713, BareCodec.instance);
    }
  }
}
