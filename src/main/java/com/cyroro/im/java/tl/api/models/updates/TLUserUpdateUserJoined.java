/*
 * Holds a user update made of an organization id, a user id and a sequence number, and converts it
 * to and from the wire form through two nested codecs. BareCodec reads, writes and sizes the three
 * fields as consecutive int32 values, and BoxedCodec pairs that bare codec with the class
 * constant. write and size pick the boxed or bare path from typeHint. readBody, writeBody and
 * sizeBody must keep the same field order.
 */
package com.cyroro.im.java.tl.api.models.updates;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Int32Codec;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.Writer;

/**
 * User update #de094d54 with organizationId, userId and seq.
 */
public final class TLUserUpdateUserJoined extends TLUserUpdate {
  private Integer organizationId;

  private Integer userId;

  private Integer seq;

  /**
   * Leaves all three fields null, so toString on such an instance throws NullPointerException.
   */
  public TLUserUpdateUserJoined() {
  }

  public TLUserUpdateUserJoined(Integer organizationId, Integer userId, Integer seq) {
    this.organizationId = organizationId;
    this.userId = userId;
    this.seq = seq;
  }

  @Override
  public final int bareSize() {
    // Returns the same fixed constant that BoxedCodec passes to its base class below, whatever the
    // field values are.
    return -569815724;
  }

  @Override
  public final Integer getOrganizationId() {
    return organizationId;
  }

  @Override
  public final Integer getSeq() {
    return seq;
  }

  @Override
  public final void write(Writer writer, boolean typeHint) throws EncodingException {
    // When typeHint is true, the call goes through BoxedCodec, which is built from the class
    // constant and BareCodec.instance. When it is false, only the three fields are written, via
    // writeBody.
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
    return "TLUserUpdateUserJoined{" + hashCode() +"}[#de094d54]" + '(' +
    "organizationId: " + organizationId.toString() + ", " +
    "userId: " + userId.toString() + ", " +
    "seq: " + seq.toString() +
    ')';
  }

  public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
    public static final BareCodec instance = new BareCodec();

    @Override
    public int size(Object value) {
      return sizeBody((TLUserUpdateUserJoined) value);
    }

    @Override
    public void encode(Writer writer, Object value)  {
      writeBody(writer, (TLUserUpdateUserJoined) value);
    }

    @Override
    public Object decode(Reader reader) {
      return readBody(reader);
    }

    public TLUserUpdateUserJoined readBody(Reader reader) {
      // Java evaluates constructor arguments left to right, so the three reads fill
      // organizationId, userId and seq in stream order.
      return new TLUserUpdateUserJoined(
        Int32Codec.INSTANCE.readInt32(reader), 
         Int32Codec.INSTANCE.readInt32(reader), 
         Int32Codec.INSTANCE.readInt32(reader)
      );
    }

    public void writeBody(Writer writer, TLUserUpdateUserJoined value) {
      // Capacity for the whole body is requested before any field is written, so sizeBody must
      // count each field that is written below.
      ensureCapacity(writer, sizeBody(value));
      Int32Codec.INSTANCE.encode(writer,
         value.organizationId);
      Int32Codec.INSTANCE.encode(writer,
         value.userId);
      Int32Codec.INSTANCE.encode(writer,
         value.seq);
    }

    public int sizeBody(TLUserUpdateUserJoined value) {
      return 0 
        + Int32Codec.INSTANCE.size(value.organizationId)
        + Int32Codec.INSTANCE.size(value.userId)
        + Int32Codec.INSTANCE.size(value.seq);
    }
  }
  public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLUserUpdateUserJoined> {
    public static final BoxedCodec instance = new BoxedCodec();

    public BoxedCodec() {
      super(-569815724, BareCodec.instance);
    }
  }
}
