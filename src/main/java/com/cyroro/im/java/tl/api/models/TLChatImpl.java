/*
 * Full chat record holding the id, title, role, pinned message id, photo, participant count and
 * version. BareCodec handles these seven fields in one fixed order, and read, encode and
 * computeSize all walk that same order. Role and photo are nested through their own boxed codecs.
 * write and size pick between the boxed codec, keyed by constructor -1078981757, and the bare one.
 */
package com.cyroro.im.java.tl.api.models;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Int32Codec;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.StringCodec;
import com.cyroro.im.java.tl.base.Writer;
import com.cyroro.im.java.tl.utils.Formatters;

public final class TLChatImpl extends TLChat {
  private Integer id;
  private String title;
  private TLRole role;
  private Integer pinnedMsgId;
  private TLPhoto photo;
  private Integer participantsCount;
  private Integer version;

  public TLChatImpl() {
  }

  public TLChatImpl(Integer id, String title, TLRole role, Integer pinnedMsgId, TLPhoto photo,
      Integer participantsCount, Integer version) {
    this.id = id;
    this.title = title;
    this.role = role;
    this.pinnedMsgId = pinnedMsgId;
    this.photo = photo;
    this.participantsCount = participantsCount;
    this.version = version;
  }

  @Override
  public final int bareSize() {
    // Returns the constructor number rather than a length; it must equal the value given to
    // BoxedCodec and the key in TLChat's map.
    return -1078981757;
  }

  @Override
  public final Integer getId() {
    return id;
  }

  public final String getTitle() {
    return title;
  }

  public final TLRole getRole() {
    return role;
  }

  public final TLPhoto getPhoto() {
    return photo;
  }

  public final Integer getParticipantsCount() {
    return participantsCount;
  }

  public final Integer getVersion() {
    return version;
  }

  @Override
  public final void write(Writer w, boolean boxed) throws EncodingException {
    if (boxed) {
      BoxedCodec.INSTANCE.encode(w, this);
    } else {
      BareCodec.INSTANCE.encode(w, this);
    }
  }

  @Override
  public final int size(boolean boxed) {
    return boxed ? BoxedCodec.INSTANCE.size(this) : BareCodec.INSTANCE.computeSize(this);
  }

  @Override
  public String toString() {
    // Every non-string field is dereferenced here, so all must be set; the no-argument constructor
    // leaves them all null.
    return "TLChatImpl{" +
        hashCode() + "}" +
        "[#" + Integer.toHexString(bareSize()) + "]" +
        "(id: " + id.toString() +
        ", title: " + Formatters.formatString(title) +
        ", role: " + role.toString() +
        ", pinnedMsgId: " + pinnedMsgId.toString() +
        ", photo: " + photo.toString() +
        ", participantsCount: " + participantsCount.toString() +
        ", version: " + version.toString() +
        ")";
  }

  public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLChatImpl> {
    public static final BoxedCodec INSTANCE = new BoxedCodec();

    public BoxedCodec() {
      super(-1078981757, BareCodec.INSTANCE);
    }
  }

  public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
    public static final BareCodec INSTANCE = new BareCodec();

    @Override
    public int size(Object o) {
      return computeSize((TLChatImpl) o);
    }

    @Override
    public void encode(Writer w, Object o) throws EncodingException {
      encode(w, (TLChatImpl) o);
    }

    @Override
    public Object decode(Reader r) {
      return read(r);
    }

    /**
     * The field order here must mirror encode. Swapping two reads shifts every later field; for
     * example, the title's bytes would be read as the role.
     */
    public TLChatImpl read(Reader r) {
      final Integer id = Int32Codec.INSTANCE.readInt32(r);
      final String title = StringCodec.instance.readString(r);
      // Role and photo go through the boxed codecs of TLRole and TLPhoto, the same ones encode and
      // computeSize use. The casts narrow the Object that decode returns.
      final TLRole role = (TLRole) TLRole.BoxedCodec.INSTANCE.decode(r);
      final Integer pinnedMsgId = Int32Codec.INSTANCE.readInt32(r);
      final TLPhoto photo = (TLPhoto) TLPhoto.BoxedCodec.instance.decode(r);
      final Integer participantsCount = Int32Codec.INSTANCE.readInt32(r);
      final Integer version = Int32Codec.INSTANCE.readInt32(r);
      return new TLChatImpl(id, title, role, pinnedMsgId, photo, participantsCount, version);
    }

    public void encode(Writer w, TLChatImpl o) throws EncodingException {
      // Sizes the whole record first, so the writer can hold all seven fields before any of them
      // is written.
      ensureCapacity(w, computeSize(o));
      Int32Codec.INSTANCE.encode(w, o.id);
      StringCodec.instance.writeString(w, o.title);
      TLRole.BoxedCodec.INSTANCE.encode(w, o.role);
      Int32Codec.INSTANCE.encode(w, o.pinnedMsgId);
      TLPhoto.BoxedCodec.instance.encode(w, o.photo);
      Int32Codec.INSTANCE.encode(w, o.participantsCount);
      Int32Codec.INSTANCE.encode(w, o.version);
    }

    /**
     * Sums the same seven parts in encode's order. A field added to encode but not here would
     * leave ensureCapacity short.
     */
    public int computeSize(TLChatImpl o) {
      int size = 0;
      size += Int32Codec.INSTANCE.size(o.id);
      size += StringCodec.instance.stringSize(o.title);
      size += TLRole.BoxedCodec.INSTANCE.size(o.role);
      size += Int32Codec.INSTANCE.size(o.pinnedMsgId);
      size += TLPhoto.BoxedCodec.instance.size(o.photo);
      size += Int32Codec.INSTANCE.size(o.participantsCount);
      size += Int32Codec.INSTANCE.size(o.version);
      return size;
    }
  }
}
