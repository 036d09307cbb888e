/*
 * Models the action in which users are added to a chat. It holds a list of TLChatParticipant and
 * an int version and converts them to bytes and back. write and size choose the boxed or the bare
 * codec by a flag, and the boxed codec is built from the constructor ID and the bare one. The bare
 * body is the participant vector, handled by GenericCodec.chatParticipantVector, then the version.
 * The vector codec can throw EncodingException, so the typed encode declares it.
 */
package com.cyroro.im.java.tl.api.models;

import com.cyroro.im.java.tl.api.GenericCodec;
import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Int32Codec;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.Writer;
import com.cyroro.im.java.tl.utils.Formatters;

import java.util.List;

/**
 * Some users were added to a chat.
 * Schema: {@code messageActionChatAddUsers#8d7ec4d3 participants:Vector<ChatParticipant> version:int = MessageAction}
 */
public final class TLMessageActionChatAddUsers extends TLMessageAction {

  /**
   * The constructor stores the caller's list reference and the getter returns that same reference,
   * so a change to the list shows up in later encoding.
   */
  private List<TLChatParticipant> participants;

  private Integer version;

  public TLMessageActionChatAddUsers() {
  }

  public TLMessageActionChatAddUsers(List<TLChatParticipant> participants, Integer version) {
    this.participants = participants;
    this.version = version;
  }

  @Override
  public final int bareSize() {
    // -1921071917 is #8d7ec4d3 from the schema as a signed int: 2373895379 minus 2^32.
    return -1921071917;
  }

  public final List<TLChatParticipant> getParticipants() {
    return participants;
  }

  public final Integer getVersion() {
    return version;
  }

  @Override
  public final void write(Writer w, boolean b) throws EncodingException {
    // The boxed branch frames the body with the ID through the base class, and the bare branch
    // writes the vector and the int only.
    if (b) {
      BoxedCodec.INSTANCE.encode(w, this);
    } else {
      BareCodec.INSTANCE.encode(w, this);
    }
  }

  @Override
  public final int size(boolean b) {
    return b ? BoxedCodec.INSTANCE.size(this) : BareCodec.INSTANCE.computeSize(this);
  }

  @Override
  public String toString() {
    // The list is formatted by Formatters.formatVector, and version is dereferenced, so version
    // must be set.
    return "TLMessageActionChatAddUsers"
        + "{" + hashCode() + "}"
        + "[#8d7ec4d3]"
        + "(participants: " + Formatters.formatVector(participants)
        + ", version: " + version.toString()
        + ")";
  }

  public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLMessageActionChatAddUsers> {
    public static final BoxedCodec INSTANCE = new BoxedCodec();

    public BoxedCodec() {
      // The ID passed here must match bareSize.
      super(-1921071917, BareCodec.INSTANCE);
    }
  }

  public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
    public static final BareCodec INSTANCE = new BareCodec();

    @Override
    public int size(Object value) {
      return computeSize((TLMessageActionChatAddUsers) value);
    }

    @Override
    public void encode(Writer w, Object data) throws EncodingException {
      // Declares EncodingException because the typed encode writes the participant vector, whose
      // codec can throw it.
      encode(w, (TLMessageActionChatAddUsers) data);
    }

    @Override
    public Object decode(Reader reader) {
      return decodeBare(reader);
    }

    public TLMessageActionChatAddUsers decodeBare(Reader reader) {
      // The vector is decoded before the int, following Java's left-to-right argument evaluation
      // and the field order in encode.
      return new TLMessageActionChatAddUsers(GenericCodec.chatParticipantVector.decode(reader), Int32Codec.INSTANCE.readInt32(reader));
    }

    public void encode(Writer w, TLMessageActionChatAddUsers data) throws EncodingException {
      // Reserves the whole body size, which grows with the number of participants, before any
      // write.
      ensureCapacity(w, computeSize(data));
      GenericCodec.chatParticipantVector.encode(w, data.participants);
      Int32Codec.INSTANCE.encode(w, data.version);
    }

    public int computeSize(TLMessageActionChatAddUsers data) {
      // Adds the vector size reported by the generic codec to the int size, matching what encode
      // emits.
      return GenericCodec.chatParticipantVector.size(data.participants) + Int32Codec.INSTANCE.size(data.version);
    }
  }
}
