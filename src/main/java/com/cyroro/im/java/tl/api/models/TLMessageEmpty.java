/*
 * Models a message record with five flags, an id, a sender, a peer and a date, and converts it to
 * and from its binary form. Decoding reads the fields in a fixed order through the shared codecs.
 * Writing emits them in that same order after reserving the total that computeSize adds up. The
 * three must stay in step, or later fields are misread. The boxed codec pairs the bare codec with
 * -2072105976, which bareSize also returns. The object's write and size choose between the two
 * codecs by the boxed flag.
 */
package com.cyroro.im.java.tl.api.models;

import com.cyroro.im.java.tl.base.BooleanCodec;
import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Int32Codec;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.Writer;

public final class TLMessageEmpty extends TLMessage {

  public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {

    public static final BareCodec instance = new BareCodec();

    @Override
    public int size(Object o) {
      return computeSize((TLMessageEmpty) o);
    }

    @Override
    public void encode(Writer writer, Object o) throws EncodingException {
      write(writer, (TLMessageEmpty) o);
    }

    public Object read(Reader reader) {
      return decode(reader);
    }

    public TLMessageEmpty decode(Reader reader) {
      // Java evaluates the arguments left to right, so the constructor's parameter order is the
      // wire order: unread, outgoing, deleted, hidden, broadcast, id, sender, peer, date. The
      // sender and peer are read through their own boxed codecs and cast to the expected types.
      return new TLMessageEmpty(
          BooleanCodec.INSTANCE.readBoolean(reader),
          BooleanCodec.INSTANCE.readBoolean(reader),
          BooleanCodec.INSTANCE.readBoolean(reader),
          BooleanCodec.INSTANCE.readBoolean(reader),
          BooleanCodec.INSTANCE.readBoolean(reader),
          Int32Codec.INSTANCE.readInt32(reader),
          (TLSenderId) TLSenderId.BoxedCodec.INSTANCE.decode(reader),
          (TLPeer) TLPeer.BoxedCodec.instance.decode(reader),
          Int32Codec.INSTANCE.readInt32(reader)
      );
    }

    public void write(Writer writer, TLMessageEmpty target)
        throws EncodingException {
      // Reserves the whole record's size once, before any field is written. A field added to the
      // class must go into this method, computeSize and decode at the same position.
      super.ensureCapacity(writer, computeSize(target));
      BooleanCodec.INSTANCE.encode(writer, target.unread);
      BooleanCodec.INSTANCE.encode(writer, target.outgoing);
      BooleanCodec.INSTANCE.encode(writer, target.deleted);
      BooleanCodec.INSTANCE.encode(writer, target.hidden);
      BooleanCodec.INSTANCE.encode(writer, target.broadcast);
      Int32Codec.INSTANCE.encode(writer, target.id);
      TLSenderId.BoxedCodec.INSTANCE.encode(writer, target.fromId);
      TLPeer.BoxedCodec.instance.encode(writer, target.toId);
      Int32Codec.INSTANCE.encode(writer, target.date);
    }

    public int computeSize(TLMessageEmpty target) {
      int __ret = 0;
      // Uses the same codec for each field as write does, so the total equals the bytes write
      // emits and the reservation above is exact.
      __ret += BooleanCodec.INSTANCE.size(target.unread);
      __ret += BooleanCodec.INSTANCE.size(target.outgoing);
      __ret += BooleanCodec.INSTANCE.size(target.deleted);
      __ret += BooleanCodec.INSTANCE.size(target.hidden);
      __ret += BooleanCodec.INSTANCE.size(target.broadcast);
      __ret += Int32Codec.INSTANCE.size(target.id);
      __ret += TLSenderId.BoxedCodec.INSTANCE.size(target.fromId);
      __ret += TLPeer.BoxedCodec.instance.size(target.toId);
      __ret += Int32Codec.INSTANCE.size(target.date);
      return __ret;
    }

  }

  public static final class BoxedCodec
      extends com.cyroro.im.java.tl.base.BoxedCodec<TLMessageEmpty> {
    public static final BoxedCodec instance = new BoxedCodec();

    public BoxedCodec() {
      super(-2072105976, BareCodec.instance);
    }
  }

  /**
   * Every field is a boxed type and stays null after the no-argument constructor. write and
   * computeSize pass the fields to the codecs as they are.
   */
  private Boolean unread;

  private Boolean outgoing;

  private Boolean deleted;

  private Boolean hidden;

  private Boolean broadcast;

  private Integer id;

  private TLSenderId fromId;

  private TLPeer toId;

  private Integer date;

  public TLMessageEmpty() {
  }

  public TLMessageEmpty(Boolean unread, Boolean outgoing, Boolean deleted, Boolean hidden,
      Boolean broadcast, Integer id, TLSenderId fromId, TLPeer toId, Integer date) {
    this.unread = unread;
    this.outgoing = outgoing;
    this.deleted = deleted;
    this.hidden = hidden;
    this.broadcast = broadcast;
    this.id = id;
    this.fromId = fromId;
    this.toId = toId;
    this.date = date;
  }

  @Override
  public final int bareSize() {
    return -2072105976;
  }

  @Override
  public final Boolean isUnread() {
    return unread;
  }

  @Override
  public final Boolean isOut() {
    return outgoing;
  }

  public final Boolean getDeleted() {
    return deleted;
  }

  public final Boolean getHidden() {
    return hidden;
  }

  /**
   * getRid and getId both return the same id field.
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
    __sb.append("TLMessageEmpty{");
    __sb.append(hashCode());
    __sb.append("}");
    __sb.append("[#847e2c08]");
    __sb.append("(");
    // Calls toString directly on every field, so all nine must be set before printing. The fields
    // appear in the same order as on the wire.
    __sb.append("isUnread: ").append(unread.toString());
    __sb.append(", ");
    __sb.append("isOutgoing: ").append(outgoing.toString());
    __sb.append(", ");
    __sb.append("isDeleted: ").append(deleted.toString());
    __sb.append(", ");
    __sb.append("isHidden: ").append(hidden.toString());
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
    __sb.append(")");
    return __sb.toString();
  }
}
