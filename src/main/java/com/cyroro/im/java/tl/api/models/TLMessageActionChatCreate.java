/*
 * Represents the chat-create message action, with a string title, a participant list and an int
 * version, and encodes and decodes it. A flag passed to write and size selects the boxed codec,
 * which wraps the bare one under the constructor ID, or the bare codec alone. The bare body keeps
 * a fixed order: a StringCodec title, then the vector from GenericCodec.chatParticipantVector,
 * then an Int32Codec version. encode, decodeBare and computeSize all follow that order, so they
 * must change together, and encode declares EncodingException because the vector write can throw
 * it.
 */
package com.cyroro.im.java.tl.api.models;

import com.cyroro.im.java.tl.api.GenericCodec;
import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Int32Codec;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.StringCodec;
import com.cyroro.im.java.tl.base.Writer;
import com.cyroro.im.java.tl.utils.Formatters;

import java.util.List;

/**
 * Chat was created.
 * Schema: {@code messageActionChatCreate#82fbe0fa title:string participants:Vector<ChatParticipant> version:int = MessageAction}
 */
public final class TLMessageActionChatCreate extends TLMessageAction {

  private String title;

  /**
   * Kept by reference, the same list the caller passed in, and returned as is by getParticipants.
   */
  private List<TLChatParticipant> participants;

  private Integer version;

  public TLMessageActionChatCreate() {
  }

  public TLMessageActionChatCreate(String title, List<TLChatParticipant> participants, Integer version) {
    this.title = title;
    this.participants = participants;
    this.version = version;
  }

  @Override
  public final int bareSize() {
    // -2097422086 is #82fbe0fa read as a signed int: 2197545210 minus 2^32.
    return -2097422086;
  }

  public final String getTitle() {
    return title;
  }

  public final List<TLChatParticipant> getParticipants() {
    return participants;
  }

  public final Integer getVersion() {
    return version;
  }

  @Override
  public final void write(Writer w, boolean b) throws EncodingException {
    // A true flag produces the boxed form and a false flag the three-field bare body.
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
    // title and participants go through Formatters, while version is dereferenced directly and so
    // must be non-null.
    return "TLMessageActionChatCreate"
        + "{" + hashCode() + "}"
        + "[#82fbe0fa]"
        + "(title: " + Formatters.formatString(title)
        + ", participants: " + Formatters.formatVector(participants)
        + ", version: " + version.toString()
        + ")";
  }

  public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLMessageActionChatCreate> {
    public static final BoxedCodec INSTANCE = new BoxedCodec();

    public BoxedCodec() {
      // This constant must stay equal to bareSize's value.
      super(-2097422086, BareCodec.INSTANCE);
    }
  }

  public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
    public static final BareCodec INSTANCE = new BareCodec();

    @Override
    public int size(Object value) {
      return computeSize((TLMessageActionChatCreate) value);
    }

    @Override
    public void encode(Writer w, Object data) throws EncodingException {
      // Declares EncodingException because the typed encode it delegates to writes the participant
      // vector.
      encode(w, (TLMessageActionChatCreate) data);
    }

    @Override
    public Object decode(Reader reader) {
      return decodeBare(reader);
    }

    public TLMessageActionChatCreate decodeBare(Reader reader) {
      // Left-to-right argument evaluation reads the title, then the vector, then the version.
      // Reordering these arguments would misread the stream.
      return new TLMessageActionChatCreate(StringCodec.instance.readString(reader), GenericCodec.chatParticipantVector.decode(reader), Int32Codec.INSTANCE.readInt32(reader));
    }

    public void encode(Writer w, TLMessageActionChatCreate data) throws EncodingException {
      // Capacity is reserved for the title, the vector and the int together, and both the title
      // and the vector are variable in size.
      ensureCapacity(w, computeSize(data));
      StringCodec.instance.writeString(w, data.title);
      GenericCodec.chatParticipantVector.encode(w, data.participants);
      Int32Codec.INSTANCE.encode(w, data.version);
    }

    public int computeSize(TLMessageActionChatCreate data) {
      // Sums the three parts in the same order encode writes them, so both the string length and
      // the participant count affect the result.
      return StringCodec.instance.stringSize(data.title) + GenericCodec.chatParticipantVector.size(data.participants) + Int32Codec.INSTANCE.size(data.version);
    }
  }
}
