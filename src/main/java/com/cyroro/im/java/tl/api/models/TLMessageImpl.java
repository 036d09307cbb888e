/*
 * Models a regular message, converting it between objects and bytes. It holds four flags (unread,
 * outgoing, edited, broadcast), an id, a sender, a peer, a date, text and media. decode builds the
 * object from constructor arguments read in wire order. write reserves computeSize bytes, then
 * emits the fields in that same order, and computeSize sums the sizes reported by the same codecs.
 * BoxedCodec pairs the bare codec with -1421499118, which bareSize also returns. The object's
 * write and size pick the boxed or bare codec by their flag.
 */
package com.cyroro.im.java.tl.api.models;

import com.cyroro.im.java.tl.base.BooleanCodec;
import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Int32Codec;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.StringCodec;
import com.cyroro.im.java.tl.base.Writer;
import com.cyroro.im.java.tl.utils.Formatters;

public final class TLMessageImpl extends TLMessage {

  public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {

    public static final BareCodec instance = new BareCodec();

    @Override
    public int size(Object o) {
      return computeSize((TLMessageImpl) o);
    }

    @Override
    public void encode(Writer writer, Object o) throws EncodingException {
      write(writer, (TLMessageImpl) o);
    }

    public Object read(Reader reader) {
      return decode(reader);
    }

    public TLMessageImpl decode(Reader reader) {
      // The four booleans are positional (unread, outgoing, edited, broadcast), matching the write
      // order. The media is read through TLMessageMedia's BoxedCodec, whose map lists every media
      // kind that can be decoded here.
      return new TLMessageImpl(
          BooleanCodec.INSTANCE.readBoolean(reader),
          BooleanCodec.INSTANCE.readBoolean(reader),
          BooleanCodec.INSTANCE.readBoolean(reader),
          BooleanCodec.INSTANCE.readBoolean(reader),
          Int32Codec.INSTANCE.readInt32(reader),
          (TLSenderId) TLSenderId.BoxedCodec.INSTANCE.decode(reader),
          (TLPeer) TLPeer.BoxedCodec.instance.decode(reader),
          Int32Codec.INSTANCE.readInt32(reader),
          StringCodec.instance.readString(reader),
          (TLMessageMedia) TLMessageMedia.BoxedCodec.instance.decode(reader)
      );
    }

    public void write(Writer writer, TLMessageImpl target)
        throws EncodingException {
      // Reserves space for the whole record first, from computeSize; the calls that follow only
      // append, in the order decode reads them back.
      super.ensureCapacity(writer, computeSize(target));
      BooleanCodec.INSTANCE.encode(writer, target.unread);
      BooleanCodec.INSTANCE.encode(writer, target.outgoing);
      BooleanCodec.INSTANCE.encode(writer, target.edited);
      BooleanCodec.INSTANCE.encode(writer, target.broadcast);
      Int32Codec.INSTANCE.encode(writer, target.id);
      TLSenderId.BoxedCodec.INSTANCE.encode(writer, target.fromId);
      TLPeer.BoxedCodec.instance.encode(writer, target.toId);
      Int32Codec.INSTANCE.encode(writer, target.date);
      StringCodec.instance.writeString(writer, target.message);
      TLMessageMedia.BoxedCodec.instance.encode(writer, target.media);
    }

    /**
     * Must list the same fields with the same codecs as write, because write reserves exactly this
     * total.
     */
    public int computeSize(TLMessageImpl target) {
      int __ret = 0;
      __ret += BooleanCodec.INSTANCE.size(target.unread);
      __ret += BooleanCodec.INSTANCE.size(target.outgoing);
      __ret += BooleanCodec.INSTANCE.size(target.edited);
      __ret += BooleanCodec.INSTANCE.size(target.broadcast);
      __ret += Int32Codec.INSTANCE.size(target.id);
      __ret += TLSenderId.BoxedCodec.INSTANCE.size(target.fromId);
      __ret += TLPeer.BoxedCodec.instance.size(target.toId);
      __ret += Int32Codec.INSTANCE.size(target.date);
      __ret += StringCodec.instance.stringSize(target.message);
      __ret += TLMessageMedia.BoxedCodec.instance.size(target.media);
      return __ret;
    }

  }

  public static final class BoxedCodec
      extends com.cyroro.im.java.tl.base.BoxedCodec<TLMessageImpl> {
    public static final BoxedCodec instance = new BoxedCodec();

    public BoxedCodec() {
      super(-1421499118, BareCodec.instance);
    }
  }

  /**
   * Boxed fields start null with the no-argument constructor and are passed to the codecs
   * unchanged by write and computeSize.
   */
  private Boolean unread;

  private Boolean outgoing;

  private Boolean edited;

  private Boolean broadcast;

  private Integer id;

  private TLSenderId fromId;

  private TLPeer toId;

  private Integer date;

  private String message;

  private TLMessageMedia media;

  public TLMessageImpl() {
  }

  public TLMessageImpl(Boolean unread, Boolean outgoing, Boolean edited, Boolean broadcast,
      Integer id, TLSenderId fromId, TLPeer toId, Integer date, String message,
      TLMessageMedia media) {
    this.unread = unread;
    this.outgoing = outgoing;
    this.edited = edited;
    this.broadcast = broadcast;
    this.id = id;
    this.fromId = fromId;
    this.toId = toId;
    this.date = date;
    this.message = message;
    this.media = media;
  }

  @Override
  public final int bareSize() {
    return -1421499118;
  }

  @Override
  public final Boolean isUnread() {
    return unread;
  }

  @Override
  public final Boolean isOut() {
    return outgoing;
  }

  public final Boolean getEdited() {
    return edited;
  }

  public final Boolean getBroadcast() {
    return broadcast;
  }

  /**
   * getRid returns the same id field as getId.
   */
  @Override
  public final Integer getRid() {
    return id;
  }

  @Override
  public final Integer getId() {
    return id;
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
    __sb.append("TLMessageImpl{");
    __sb.append(hashCode());
    __sb.append("}");
    __sb.append("[#ab45a512]");
    __sb.append("(");
    // Every field except message has toString called directly, so all must be set before printing.
    // message goes through Formatters.formatString.
    __sb.append("isUnread: ").append(unread.toString());
    __sb.append(", ");
    __sb.append("isOutgoing: ").append(outgoing.toString());
    __sb.append(", ");
    __sb.append("isEdited: ").append(edited.toString());
    __sb.append(", ");
    __sb.append("isBroadcast: ").append(broadcast.toString());
    __sb.append(", ");
    __sb.append("id: ").append(id.toString());
    __sb.append(", ");
    __sb.append("fromId: ").append(fromId.toString());
    __sb.append(", ");
    __sb.append("toId: ").append(toId.toString());
    __sb.append(", ");
    __sb.append("date: ").append(date.toString());
    __sb.append(", ");
    __sb.append("message: ").append(Formatters.formatString(message));
    __sb.append(", ");
    __sb.append("media: ").append(media.toString());
    __sb.append(")");
    return __sb.toString();
  }
}
