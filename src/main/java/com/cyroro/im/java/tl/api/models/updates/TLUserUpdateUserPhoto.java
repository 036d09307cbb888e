/*
 * Holds a user update about a photo: an organization id, a user id, a TLPhoto, a Boolean named
 * previous, and a sequence number. BareCodec serialises these in that order, delegating the photo
 * to TLPhoto's own BoxedCodec and the flag to BooleanCodec. BoxedCodec pairs that bare codec with
 * the class constant. Because the nested photo encoder can throw EncodingException, the bare
 * codec's encode and writeBody declare it too. write and size choose the boxed or bare path from
 * typeHint.
 */
package com.cyroro.im.java.tl.api.models.updates;

import com.cyroro.im.java.tl.api.models.TLPhoto;
import com.cyroro.im.java.tl.base.BooleanCodec;
import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Int32Codec;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.Writer;

/**
 * User update #b5fe2e52 with organizationId, userId, photo, previous and seq.
 */
public final class TLUserUpdateUserPhoto extends TLUserUpdate {
  private Integer organizationId;

  private Integer userId;

  private TLPhoto photo;

  private Boolean previous;

  private Integer seq;

  /**
   * Leaves every field null; toString then throws NullPointerException at
   * organizationId.toString().
   */
  public TLUserUpdateUserPhoto() {
  }

  public TLUserUpdateUserPhoto(Integer organizationId, Integer userId, TLPhoto photo,
      Boolean previous, Integer seq) {
    this.organizationId = organizationId;
    this.userId = userId;
    this.photo = photo;
    this.previous = previous;
    this.seq = seq;
  }

  @Override
  public final int bareSize() {
    // Returns the same fixed constant that BoxedCodec passes to its base class below.
    return -1241633198;
  }

  @Override
  public final Integer getOrganizationId() {
    return organizationId;
  }

  public final Integer getUserId() {
    return userId;
  }

  public final TLPhoto getPhoto() {
    return photo;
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
    // Every field, photo and previous included, is converted with toString directly, so each must
    // be non-null for this method to return.
    return "TLUserUpdateUserPhoto{" + hashCode() +"}[#b5fe2e52]" + '(' +
    "organizationId: " + organizationId.toString() + ", " +
    "userId: " + userId.toString() + ", " +
    "photo: " + photo.toString() + ", " +
    "previous: " + previous.toString() + ", " +
    "seq: " + seq.toString() +
    ')';
  }

  public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
    public static final BareCodec instance = new BareCodec();

    @Override
    public int size(Object value) {
      return sizeBody((TLUserUpdateUserPhoto) value);
    }

    @Override
    public void encode(Writer writer, Object value) throws EncodingException {
      writeBody(writer, (TLUserUpdateUserPhoto) value);
    }

    @Override
    public Object decode(Reader reader) {
      return readBody(reader);
    }

    public TLUserUpdateUserPhoto readBody(Reader reader) {
      // Fields are read in declaration order. The photo is decoded through TLPhoto's boxed codec,
      // and its Object result is cast to TLPhoto.
      return new TLUserUpdateUserPhoto(
        Int32Codec.INSTANCE.readInt32(reader), 
         Int32Codec.INSTANCE.readInt32(reader), 
        (TLPhoto) TLPhoto.BoxedCodec.instance.decode(reader), 
         BooleanCodec.INSTANCE.readBoolean(reader), 
         Int32Codec.INSTANCE.readInt32(reader)
      );
    }

    public void writeBody(Writer writer, TLUserUpdateUserPhoto value) throws EncodingException {
      // sizeBody includes the photo's boxed size, so the requested capacity covers the nested
      // object as well as the four scalar fields.
      ensureCapacity(writer, sizeBody(value));
      Int32Codec.INSTANCE.encode(writer,
         value.organizationId);
      Int32Codec.INSTANCE.encode(writer,
         value.userId);
      TLPhoto.BoxedCodec.instance.encode(writer,
        value.photo);
      BooleanCodec.INSTANCE.encode(writer,
        value.previous);
      Int32Codec.INSTANCE.encode(writer,
         value.seq);
    }

    public int sizeBody(TLUserUpdateUserPhoto value) {
      // Must count the same five fields that writeBody emits, using the same codecs, including the
      // boxed form for photo.
      return 0 
        + Int32Codec.INSTANCE.size(value.organizationId)
        + Int32Codec.INSTANCE.size(value.userId)
        + TLPhoto.BoxedCodec.instance.size(value.photo)
        + BooleanCodec.INSTANCE.size(value.previous)
        + Int32Codec.INSTANCE.size(value.seq);
    }
  }
  public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLUserUpdateUserPhoto> {
    public static final BoxedCodec instance = new BoxedCodec();

    public BoxedCodec() {
      super(-1241633198, BareCodec.instance);
    }
  }
}
