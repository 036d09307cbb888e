/*
 * Holds a batch of transient updates for an organization, together with the users, chats and
 * channels they refer to and a useq number, and serializes it. The instance chooses the boxed or
 * bare path. BareCodec writes organizationId, then four vectors through the shared codecs in
 * GenericCodec, then useq. read, write and sizeOf must keep that order in step.
 */
package com.cyroro.im.java.tl.api.models.updates;

import com.cyroro.im.java.tl.api.GenericCodec;
import com.cyroro.im.java.tl.api.models.TLChannel;
import com.cyroro.im.java.tl.api.models.TLChat;
import com.cyroro.im.java.tl.api.models.TLUser;
import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Int32Codec;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.Writer;
import com.cyroro.im.java.tl.utils.Formatters;

import java.util.List;

public final class TLTransientUpdatesImpl extends TLTransientUpdates {
  private Integer organizationId;

  /**
   * The constructor stores the caller's list reference, and getUpdates returns the same reference,
   * so changes made to the list on either side are visible in this object. The same holds for
   * users, chats and channels.
   */
  private List<TLTransientUpdate> updates;

  private List<TLUser> users;

  private List<TLChat> chats;

  private List<TLChannel> channels;

  /**
   * Written last, after the four vectors, and read back last.
   */
  private Integer useq;

  public TLTransientUpdatesImpl() {
  }

  public TLTransientUpdatesImpl(Integer organizationId, List<TLTransientUpdate> updates, List<TLUser> users, List<TLChat> chats, List<TLChannel> channels, Integer useq) {
    this.organizationId = organizationId;
    this.updates = updates;
    this.users = users;
    this.chats = chats;
    this.channels = channels;
    this.useq = useq;
  }

  /**
   * Returns the constructor id, the same value that TLTransientUpdates.BoxedCodec maps to this
   * class's BareCodec.
   */
  @Override
  public final int bareSize() {
    return 373640248;
  }

  @Override
  public final Integer getOrganizationId() {
    return organizationId;
  }

  public final List<TLTransientUpdate> getUpdates() {
    return updates;
  }

  public final List<TLUser> getUsers() {
    return users;
  }

  public final List<TLChat> getChats() {
    return chats;
  }

  public final List<TLChannel> getChannels() {
    return channels;
  }

  public final Integer getUseq() {
    return useq;
  }

  /**
   * When boxed is true, encoding goes through BoxedCodec with the constructor id; when it is
   * false, BareCodec writes only the fields.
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
   * Formatters.formatVector renders the four lists. organizationId and useq are dereferenced
   * directly, so either being null makes this throw NullPointerException.
   */
  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("TLTransientUpdatesImpl").append("{").append(super.hashCode()).append("}");

    sb.append("[#16454c38]");
    sb.append("(");
    sb.append("organizationId: ").append(this.organizationId.toString());
    sb.append(", updates: ").append(Formatters.formatVector(this.updates));
    sb.append(", users: ").append(Formatters.formatVector(this.users));
    sb.append(", chats: ").append(Formatters.formatVector(this.chats));
    sb.append(", channels: ").append(Formatters.formatVector(this.channels));
    sb.append(", useq: ").append(this.useq.toString());
    sb.append(")");

    return sb.toString();
  }

  public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLTransientUpdatesImpl> {
    public static final BoxedCodec instance = new BoxedCodec();

    public BoxedCodec() {
      super(373640248, BareCodec.instance);
    }
  }

  public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
    public static final BareCodec instance = new BareCodec();

    @Override
    public Object decode(Reader reader) {
      return read(reader);
    }

    public void write(Writer w, TLTransientUpdatesImpl o) throws EncodingException {
      // Sizes the full body before writing, including every vector, so sizeOf must account for
      // each list's contents.
      ensureCapacity(w, sizeOf(o));

      Int32Codec.INSTANCE.encode(w, o.organizationId);
      // Each list has its own shared vector codec from GenericCodec. The updates vector uses the
      // transient-update element codec, so mixed update kinds can share one list.
      GenericCodec.transientUpdateVector.encode(w, o.updates);
      GenericCodec.userVector.encode(w, o.users);
      GenericCodec.chatVector.encode(w, o.chats);
      GenericCodec.channelVector.encode(w, o.channels);
      Int32Codec.INSTANCE.encode(w, o.useq);
    }

    /**
     * Reads in write's order: the organization int32, the updates, users, chats and channels
     * vectors, then the useq int32. Because the vectors have variable length, one misordered step
     * corrupts every later field.
     */
    public TLTransientUpdatesImpl read(Reader r) {
      Integer organizationId = Int32Codec.INSTANCE.readInt32(r);
      List<TLTransientUpdate> updates = GenericCodec.transientUpdateVector.decode(r);
      List<TLUser> users = GenericCodec.userVector.decode(r);
      List<TLChat> chats = GenericCodec.chatVector.decode(r);
      List<TLChannel> channels = GenericCodec.channelVector.decode(r);
      Integer useq = Int32Codec.INSTANCE.readInt32(r);

      return new TLTransientUpdatesImpl(organizationId, updates, users, chats, channels, useq);
    }

    @Override
    public int size(Object o) {
      return sizeOf((TLTransientUpdatesImpl) o);
    }

    @Override
    public void encode(Writer w, Object o) throws EncodingException {
      write(w, (TLTransientUpdatesImpl) o);
    }

    /**
     * Sums the six field sizes with the same codecs that write uses, which keeps ensureCapacity
     * and size(false) equal to the real output.
     */
    public int sizeOf(TLTransientUpdatesImpl o) {
      return Int32Codec.INSTANCE.size(o.organizationId) + GenericCodec.transientUpdateVector.size(o.updates) + GenericCodec.userVector.size(o.users) + GenericCodec.chatVector.size(o.chats) + GenericCodec.channelVector.size(o.channels) + Int32Codec.INSTANCE.size(o.useq);
    }
  }
}
