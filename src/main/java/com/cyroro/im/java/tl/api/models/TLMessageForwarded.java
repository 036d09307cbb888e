/*
 * Models a forwarded message, which converts to and from bytes. Besides the usual flags, id,
 * sender, peer, date, text and media, it keeps a second sender and date. decode, write and
 * computeSize walk the same ten fields in the same order. That shared order is the only thing
 * tying the byte layout to the fields, so all three must change together. The boxed codec attaches
 * the number 1343352620 to the bare codec, the same number bareSize returns.
 */
package com.cyroro.im.java.tl.api.models;

import com.cyroro.im.java.tl.base.BooleanCodec;
import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Int32Codec;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.StringCodec;
import com.cyroro.im.java.tl.base.Writer;
import com.cyroro.im.java.tl.utils.Formatters;

public final class TLMessageForwarded extends TLMessage {

  public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {

    public static final BareCodec instance = new BareCodec();

    @Override
    public int size(Object o) {
      return computeSize((TLMessageForwarded) o);
    }

    @Override
    public void encode(Writer writer, Object o) throws EncodingException {
      write(writer, (TLMessageForwarded) o);
    }

    public Object read(Reader reader) {
      return decode(reader);
    }

    public TLMessageForwarded decode(Reader reader) {
      // Arguments are read left to right into the constructor, so position decides each value.
      // After the two flags and the id come originalFrom and originalDate, then fromId, the peer
      // and date. Both senders use the same TLSenderId codec, so only their order tells them
      // apart.
      return new TLMessageForwarded(
          BooleanCodec.INSTANCE.readBoolean(reader),
          BooleanCodec.INSTANCE.readBoolean(reader),
          Int32Codec.INSTANCE.readInt32(reader),
          (TLSenderId) TLSenderId.BoxedCodec.INSTANCE.decode(reader),
          Int32Codec.INSTANCE.readInt32(reader),
          (TLSenderId) TLSenderId.BoxedCodec.INSTANCE.decode(reader),
          (TLPeer) TLPeer.BoxedCodec.instance.decode(reader),
          Int32Codec.INSTANCE.readInt32(reader),
          StringCodec.instance.readString(reader),
          (TLMessageMedia) TLMessageMedia.BoxedCodec.instance.decode(reader)
      );
    }

    public void write(Writer writer, TLMessageForwarded target)
        throws EncodingException {
      // Reserves the summed size up front, then appends fields. The text goes through writeString,
      // while the nested TLSenderId, TLPeer and TLMessageMedia values are written boxed.
      super.ensureCapacity(writer, computeSize(target));
      BooleanCodec.INSTANCE.encode(writer, target.unread);
      BooleanCodec.INSTANCE.encode(writer, target.outgoing);
      Int32Codec.INSTANCE.encode(writer, target.id);
      TLSenderId.BoxedCodec.INSTANCE.encode(writer, target.originalFrom);
      Int32Codec.INSTANCE.encode(writer, target.originalDate);
      TLSenderId.BoxedCodec.INSTANCE.encode(writer, target.fromId);
      TLPeer.BoxedCodec.instance.encode(writer, target.toId);
      Int32Codec.INSTANCE.encode(writer, target.date);
      StringCodec.instance.writeString(writer, target.message);
      TLMessageMedia.BoxedCodec.instance.encode(writer, target.media);
    }

    /**
     * Mirrors write field for field, using stringSize for the text, so the reservation in write
     * matches what is emitted. Leaving a field out here would make write reserve less than it
     * writes.
     */
    public int computeSize(TLMessageForwarded target) {
      int __ret = 0;
      __ret += BooleanCodec.INSTANCE.size(target.unread);
      __ret += BooleanCodec.INSTANCE.size(target.outgoing);
      __ret += Int32Codec.INSTANCE.size(target.id);
      __ret += TLSenderId.BoxedCodec.INSTANCE.size(target.originalFrom);
      __ret += Int32Codec.INSTANCE.size(target.originalDate);
      __ret += TLSenderId.BoxedCodec.INSTANCE.size(target.fromId);
      __ret += TLPeer.BoxedCodec.instance.size(target.toId);
      __ret += Int32Codec.INSTANCE.size(target.date);
      __ret += StringCodec.instance.stringSize(target.message);
      __ret += TLMessageMedia.BoxedCodec.instance.size(target.media);
      return __ret;
    }

  }

  public static final class BoxedCodec
      extends com.cyroro.im.java.tl.base.BoxedCodec<TLMessageForwarded> {
    public static final BoxedCodec instance = new BoxedCodec();

    public BoxedCodec() {
      super(1343352620, BareCodec.instance);
    }
  }

  /**
   * Boxed fields that stay null after the no-argument constructor. originalFrom and originalDate
   * are kept apart from fromId and date and are returned only by their own getters; getSender and
   * getDate return fromId and date.
   */
  private Boolean unread;

  private Boolean outgoing;

  private Integer id;

  private TLSenderId originalFrom;

  private Integer originalDate;

  private TLSenderId fromId;

  private TLPeer toId;

  private Integer date;

  private String message;

  private TLMessageMedia media;

  public TLMessageForwarded() {
  }

  public TLMessageForwarded(Boolean unread, Boolean outgoing, Integer id,
      TLSenderId originalFrom, Integer originalDate, TLSenderId fromId, TLPeer toId,
      Integer date, String message, TLMessageMedia media) {
    this.unread = unread;
    this.outgoing = outgoing;
    this.id = id;
    this.originalFrom = originalFrom;
    this.originalDate = originalDate;
    this.fromId = fromId;
    this.toId = toId;
    this.date = date;
    this.message = message;
    this.media = media;
  }

  @Override
  public final int bareSize() {
    return 1343352620;
  }

  @Override
  public final Boolean isUnread() {
    return unread;
  }

  @Override
  public final Boolean isOut() {
    return outgoing;
  }

  /**
   * getRid and getId both return the same id.
   */
  @Override
  public final Integer getRid() {
    return id;
  }

  @Override
  public final Integer getId() {
    return id;
  }

  public final TLSenderId getOriginalFrom() {
    return originalFrom;
  }

  public final Integer getOriginalDate() {
    return originalDate;
  }

  @Override
  public final TLSenderId getSender() {
    return fromId;
  }

  @Override
  public final TLPeer getPeer() {
    return toId;
  }

  @Override
  public final Integer getDate() {
    return date;
  }

  public final String getMessage() {
    return message;
  }

  public final TLMessageMedia getMedia() {
    return media;
  }

  @Override
  public final void write(Writer writer, boolean boxed) throws EncodingException {
    if (boxed) {
      BoxedCodec.instance.encode(writer, this);
    } else {
      BareCodec.instance.write(writer, this);
    }
  }

  @Override
  public final int size(boolean boxed) {
    return boxed ? BoxedCodec.instance.size(this)
        : BareCodec.instance.computeSize(this);
  }

  @Override
  public String toString() {
    StringBuilder __sb = new StringBuilder();
    __sb.append("TLMessageForwarded{");
    __sb.append(hashCode());
    __sb.append("}");
    __sb.append("[#5011ef2c]");
    __sb.append("(");
    __sb.append("isUnread: ").append(unread.toString());
    __sb.append(", ");
    __sb.append("isOutgoing: ").append(outgoing.toString());
    __sb.append(", ");
    __sb.append("id: ").append(id.toString());
    __sb.append(", ");
    __sb.append("originalFrom: ").append(originalFrom.toString());
    __sb.append(", ");
    __sb.append("originalDate: ").append(originalDate.toString());
    __sb.append(", ");
    __sb.append("fromId: ").append(fromId.toString());
    __sb.append(", ");
    __sb.append("toId: ").append(toId.toString());
    __sb.append(", ");
    __sb.append("date: ").append(date.toString());
    __sb.append(", ");
    // The text goes through Formatters.formatString, while every other field has toString called
    // on it directly and so must be non-null here.
    __sb.append("message: ").append(Formatters.formatString(message));
    __sb.append(", ");
    __sb.append("media: ").append(media.toString());
    __sb.append(")");
    return __sb.toString();
  }
}
