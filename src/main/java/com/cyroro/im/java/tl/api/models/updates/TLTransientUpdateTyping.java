/*
 * Holds one typing event (organization id, user id, peer, send-message action and date) and
 * converts it to and from the wire format through two nested codecs. The instance methods write
 * and size choose between the boxed and bare codec using a flag. BoxedCodec is built from the
 * constructor id and the shared BareCodec, and BareCodec does the work field by field. BareCodec's
 * read, write and sizeOf all walk the fields in one fixed order, so a change to one of them needs
 * the same change in the other two.
 */
package com.cyroro.im.java.tl.api.models.updates;

import com.cyroro.im.java.tl.api.models.TLPeer;
import com.cyroro.im.java.tl.api.models.TLSendMessageAction;
import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Int32Codec;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.Writer;

public final class TLTransientUpdateTyping extends TLTransientUpdate {
  private Integer organizationId;

  private Integer userId;

  private TLPeer peer;

  private TLSendMessageAction action;

  /**
   * Like every field here, this is set only by the five-argument constructor; the no-argument
   * constructor leaves it null.
   */
  private Integer date;

  public TLTransientUpdateTyping() {
  }

  public TLTransientUpdateTyping(Integer organizationId, Integer userId, TLPeer peer, TLSendMessageAction action, Integer date) {
    this.organizationId = organizationId;
    this.userId = userId;
    this.peer = peer;
    this.action = action;
    this.date = date;
  }

  /**
   * Returns the constructor id, which is the same integer that this class's BoxedCodec passes to
   * its base class.
   */
  @Override
  public final int bareSize() {
    return 2107057942;
  }

  @Override
  public final Integer getOrganizationId() {
    return organizationId;
  }

  public final Integer getUserId() {
    return userId;
  }

  public final TLPeer getPeer() {
    return peer;
  }

  public final TLSendMessageAction getAction() {
    return action;
  }

  public final Integer getDate() {
    return date;
  }

  /**
   * When boxed is true, encoding goes through BoxedCodec, which pairs BareCodec.instance with the
   * constructor id; when it is false, only the bare fields are written.
   */
  @Override
  public final void write(Writer writer, boolean boxed) throws EncodingException {
    if (boxed) BoxedCodec.instance.encode(writer, this);
    else BareCodec.instance.write(writer, this);
  }

  @Override
  public final int size(boolean boxed) {
    return boxed ? BoxedCodec.instance.size(this) : BareCodec.instance.sizeOf(this);
  }

  /**
   * Every field is dereferenced here, so an instance built with the no-argument constructor, or
   * with any null argument, throws NullPointerException. The number in braces comes from
   * super.hashCode(), not from the field values.
   */
  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("TLTransientUpdateTyping").append("{").append(super.hashCode()).append("}");

    sb.append("[#7d972716]");
    sb.append("(");
    sb.append("organizationId: ").append(this.organizationId.toString());
    sb.append(", userId: ").append(this.userId.toString());
    sb.append(", peer: ").append(this.peer.toString());
    sb.append(", action: ").append(this.action.toString());
    sb.append(", date: ").append(this.date.toString());
    sb.append(")");

    return sb.toString();
  }

  public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLTransientUpdateTyping> {
    public static final BoxedCodec instance = new BoxedCodec();

    public BoxedCodec() {
      super(2107057942, BareCodec.instance);
    }
  }

  /**
   * A single shared instance serves both as the inner codec of BoxedCodec and as the direct bare
   * path used by write and size.
   */
  public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
    public static final BareCodec instance = new BareCodec();

    @Override
    public Object decode(Reader reader) {
      return read(reader);
    }

    public void write(Writer w, TLTransientUpdateTyping o) throws EncodingException {
      // Reserves room for the whole bare body before any field is encoded, using the same sizeOf
      // that size(false) reports.
      ensureCapacity(w, sizeOf(o));

      Int32Codec.INSTANCE.encode(w, o.organizationId);
      Int32Codec.INSTANCE.encode(w, o.userId);
      // The peer and the action are written boxed, so each carries its own type id, and read
      // decodes them with the matching boxed codecs.
      TLPeer.BoxedCodec.instance.encode(w, o.peer);
      TLSendMessageAction.BoxedCodec.instance.encode(w, o.action);
      Int32Codec.INSTANCE.encode(w, o.date);
    }

    /**
     * Reads in exactly the order write emits: two int32 values, a boxed peer, a boxed action, then
     * the date as int32. Reordering this method or write shifts every field that follows.
     */
    public TLTransientUpdateTyping read(Reader r) {
      Integer organizationId = Int32Codec.INSTANCE.readInt32(r);
      Integer userId = Int32Codec.INSTANCE.readInt32(r);
      TLPeer peer = TLPeer.BoxedCodec.instance.decode(r);
      TLSendMessageAction action = TLSendMessageAction.BoxedCodec.instance.decode(r);
      Integer date = Int32Codec.INSTANCE.readInt32(r);

      return new TLTransientUpdateTyping(organizationId, userId, peer, action, date);
    }

    @Override
    public int size(Object o) {
      return sizeOf((TLTransientUpdateTyping) o);
    }

    @Override
    public void encode(Writer w, Object o) throws EncodingException {
      write(w, (TLTransientUpdateTyping) o);
    }

    /**
     * Adds up each field's encoded size in write's order. A new field has to appear here, in write
     * and in read.
     */
    public int sizeOf(TLTransientUpdateTyping o) {
      return Int32Codec.INSTANCE.size(o.organizationId) + Int32Codec.INSTANCE.size(o.userId) + TLPeer.BoxedCodec.instance.size(o.peer) + TLSendMessageAction.BoxedCodec.instance.size(o.action) + Int32Codec.INSTANCE.size(o.date);
    }
  }
}
