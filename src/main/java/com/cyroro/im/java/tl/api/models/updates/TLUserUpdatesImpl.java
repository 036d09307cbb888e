/*
 * Holds an organization id, a list of user updates, and the users, external users, chats and
 * channels that come with them, and maps all of this to and from the wire form. BareCodec handles
 * the id as an int32 followed by five vectors, each through a shared vector codec from
 * GenericCodec. BoxedCodec pairs that bare codec with the class constant, which TLUserUpdates also
 * uses as this subclass's key. write and size choose the boxed or bare path from typeHint.
 */
package com.cyroro.im.java.tl.api.models.updates;

import com.cyroro.im.java.tl.api.GenericCodec;
import com.cyroro.im.java.tl.api.models.TLChannel;
import com.cyroro.im.java.tl.api.models.TLChat;
import com.cyroro.im.java.tl.api.models.TLExternalUser;
import com.cyroro.im.java.tl.api.models.TLUser;
import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Int32Codec;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.Writer;
import com.cyroro.im.java.tl.utils.Formatters;

import java.util.List;

/**
 * User updates #3a111d59 of an organization together with the referenced users,
 * external users, chats and channels.
 */
public final class TLUserUpdatesImpl extends TLUserUpdates {
  private Integer organizationId;

  private List<TLUserUpdate> updates;

  private List<TLUser> users;

  private List<TLExternalUser> extUsers;

  private List<TLChat> chats;

  private List<TLChannel> channels;

  /**
   * Leaves every field null; toString then throws NullPointerException at
   * organizationId.toString().
   */
  public TLUserUpdatesImpl() {
  }

  /**
   * Stores the six references directly, and the getters return these same list objects, so a
   * change made to a list through either side is visible through the other.
   */
  public TLUserUpdatesImpl(Integer organizationId, List<TLUserUpdate> updates, List<TLUser> users,
      List<TLExternalUser> extUsers, List<TLChat> chats, List<TLChannel> channels) {
    this.organizationId = organizationId;
    this.updates = updates;
    this.users = users;
    this.extUsers = extUsers;
    this.chats = chats;
    this.channels = channels;
  }

  @Override
  public final int bareSize() {
    // Same constant as the one passed by BoxedCodec below, and the key under which TLUserUpdates
    // registers this class's BareCodec.
    return 974200153;
  }

  @Override
  public final Integer getOrganizationId() {
    return organizationId;
  }

  public final List<TLUserUpdate> getUpdates() {
    return updates;
  }

  public final List<TLUser> getUsers() {
    return users;
  }

  public final List<TLExternalUser> getExtUsers() {
    return extUsers;
  }

  public final List<TLChat> getChats() {
    return chats;
  }

  public final List<TLChannel> getChannels() {
    return channels;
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
    // Lists are rendered through Formatters.formatVector, while organizationId must be non-null
    // because its toString is called directly.
    return "TLUserUpdatesImpl{" + hashCode() +"}[#3a111d59]" + '(' +
    "organizationId: " + organizationId.toString() + ", " +
    "updates: " + Formatters.formatVector(updates) + ", " +
    "users: " + Formatters.formatVector(users) + ", " +
    "extUsers: " + Formatters.formatVector(extUsers) + ", " +
    "chats: " + Formatters.formatVector(chats) + ", " +
    "channels: " + Formatters.formatVector(channels) +
    ')';
  }

  public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
    public static final BareCodec instance = new BareCodec();

    @Override
    public int size(Object value) {
      return sizeBody((TLUserUpdatesImpl) value);
    }

    @Override
    public void encode(Writer writer, Object value) throws EncodingException {
      writeBody(writer, (TLUserUpdatesImpl) value);
    }

    @Override
    public Object decode(Reader reader) {
      return readBody(reader);
    }

    public TLUserUpdatesImpl readBody(Reader reader) {
      // Arguments are evaluated left to right, so the stream order is id, updates, users, external
      // users, chats, channels, and writeBody repeats exactly that order.
      return new TLUserUpdatesImpl(
        Int32Codec.INSTANCE.readInt32(reader), 
         GenericCodec.userUpdateVector.decode(reader), 
         GenericCodec.userVector.decode(reader), 
         GenericCodec.externalUserVector.decode(reader), 
         GenericCodec.chatVector.decode(reader), 
         GenericCodec.channelVector.decode(reader)
      );
    }

    public void writeBody(Writer writer, TLUserUpdatesImpl value) throws EncodingException {
      // Capacity for the id and all five vectors is requested before any of them is written, so
      // sizeBody must cover each field written below.
      ensureCapacity(writer, sizeBody(value));
      Int32Codec.INSTANCE.encode(writer,
         value.organizationId);
      GenericCodec.userUpdateVector.encode(writer,
          value.updates);
      GenericCodec.userVector.encode(writer,
          value.users);
      GenericCodec.externalUserVector.encode(writer,
          value.extUsers);
      GenericCodec.chatVector.encode(writer,
          value.chats);
      GenericCodec.channelVector.encode(writer,
          value.channels);
    }

    public int sizeBody(TLUserUpdatesImpl value) {
      // Must list the same six fields as writeBody, each sized by the same codec used to write it;
      // the order of the sum does not matter.
      return 0 
        + Int32Codec.INSTANCE.size(value.organizationId)
        + GenericCodec.userUpdateVector.size(value.updates)
        + GenericCodec.userVector.size(value.users)
        + GenericCodec.externalUserVector.size(value.extUsers)
        + GenericCodec.chatVector.size(value.chats)
        + GenericCodec.channelVector.size(value.channels);
    }
  }
  public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLUserUpdatesImpl> {
    public static final BoxedCodec instance = new BoxedCodec();

    public BoxedCodec() {
      super(974200153, BareCodec.instance);
    }
  }
}
