/*
 * Builds a forward request from a source peer, a target peer, a list of forwarded message inputs
 * and a boolean flag, and encodes or decodes it in TL form. write and size choose BoxedCodec,
 * which prefixes the constructor id, or BareCodec. BareCodec writes fromPeer, peer, the message
 * vector and the flag in that order, and reads them in that order. Both peers use TLInputPeer's
 * boxed codec, so they share one type. The reply is decoded as TPLVoidz.
 */
package com.cyroro.im.java.tl.api.requests.messages;

import com.cyroro.im.java.tl.api.GenericCodec;
import com.cyroro.im.java.tl.api.models.TLConversationRequest;
import com.cyroro.im.java.tl.api.models.TLInputPeer;
import com.cyroro.im.java.tl.api.models.messages.TLInputMessageForwarded;
import com.cyroro.im.java.tl.base.BooleanCodec;
import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.TLCall;
import com.cyroro.im.java.tl.base.TLTypeCommon;
import com.cyroro.im.java.tl.base.Writer;
import com.cyroro.im.java.tl.tpl.models.TPLVoidz;
import com.cyroro.im.java.tl.utils.Formatters;

import java.util.List;

public final class TLForwardMessages extends TLTypeCommon implements TLConversationRequest,
  TLCall<TPLVoidz> {
  /**
   * Reply decoder matching TLCall<TPLVoidz>.
   */
  public static final TPLVoidz.BoxedCodec responseCodec = TPLVoidz.BoxedCodec.instance;

  /**
   * Source peer; it has the same type as peer, so only the order of the fields tells the two apart
   * on the wire.
   */
  private TLInputPeer fromPeer;

  private TLInputPeer peer;

  private List<TLInputMessageForwarded> messages;

  /**
   * Sent last, after the vector, as a boolean.
   */
  private Boolean hideOriginalSender;

  /**
   * Every field stays null, and toString throws NullPointerException on fromPeer.
   */
  public TLForwardMessages() {
  }

  public TLForwardMessages(TLInputPeer fromPeer, TLInputPeer peer,
    List<TLInputMessageForwarded> messages, Boolean hideOriginalSender) {
    this.fromPeer = fromPeer;
    this.peer = peer;
    this.messages = messages;
    this.hideOriginalSender = hideOriginalSender;
  }

  // TL constructor id (#ef9f8a21)
  @Override
  public final int bareSize() {
    return -274757087;
  }

  @Override
  public final void write(Writer w, boolean isBoxed) throws EncodingException {
    // Callers must pass the same flag to size so the reserved space matches this output.
    if (isBoxed) {
      TLForwardMessages.BoxedCodec.instance.encode(w, this);
    } else {
      TLForwardMessages.BareCodec.instance.encode(w, this);
    }
  }

  @Override
  public final int size(boolean isBoxed) {
    return isBoxed
      ? TLForwardMessages.BoxedCodec.instance.size(this)
      : TLForwardMessages.BareCodec.instance.size(this);
  }

  @Override
  public String toString() {
    // fromPeer, peer and hideOriginalSender are dereferenced, so each of them must be non-null.
    return "TLForwardMessages{" + hashCode() + "}[#ef9f8a21]"
      + "(fromPeer: " + fromPeer.toString() + ", "
      + "peer: " + peer.toString() + ", "
      + "messages: " + Formatters.formatVector(messages) + ", "
      + "hideOriginalSender: " + hideOriginalSender.toString()
      + ")";
  }

  public static final class BoxedCodec extends
    com.cyroro.im.java.tl.base.BoxedCodec<TLForwardMessages> {
    public static final TLForwardMessages.BoxedCodec instance = new TLForwardMessages.BoxedCodec();

    public BoxedCodec() {
      super(-274757087, TLForwardMessages.BareCodec.instance);
    }
  }

  public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
    public static final TLForwardMessages.BareCodec instance = new TLForwardMessages.BareCodec();

    @Override
    public int size(Object data) {
      return getSize((TLForwardMessages) data);
    }

    @Override
    public void encode(Writer w, Object data) throws EncodingException {
      // EncodingException from serialize passes through here to write.
      serialize(w, (TLForwardMessages) data);
    }

    @Override
    public Object decode(Reader reader) {
      return deserialize(reader);
    }

    public TLForwardMessages deserialize(Reader reader) {
      // Both peer reads have the same type, so swapping them would still compile but would
      // exchange source and target; left-to-right evaluation keeps the source peer first.
      return new TLForwardMessages(
        (TLInputPeer) TLInputPeer.BoxedCodec.instance.decode(reader),
        (TLInputPeer) TLInputPeer.BoxedCodec.instance.decode(reader),
        GenericCodec.inputMessageForwardedVector.decode(reader),
        BooleanCodec.INSTANCE.readBoolean(reader)
      );
    }

    public void serialize(Writer writer, TLForwardMessages obj) throws EncodingException {
      // Reserves room for both peers, the vector and the flag before the first write.
      ensureCapacity(writer, getSize(obj));
      // Source peer is written before the target peer, in the order deserialize expects.
      TLInputPeer.BoxedCodec.instance.encode(writer, obj.fromPeer);
      TLInputPeer.BoxedCodec.instance.encode(writer, obj.peer);
      GenericCodec.inputMessageForwardedVector.encode(writer, obj.messages);
      BooleanCodec.INSTANCE.encode(writer, obj.hideOriginalSender);
    }

    public int getSize(TLForwardMessages obj) {
      // Each term uses the same codec as the matching write in serialize, so the total equals the
      // bytes written.
      return 0
        + TLInputPeer.BoxedCodec.instance.size(obj.fromPeer)
        + TLInputPeer.BoxedCodec.instance.size(obj.peer)
        + GenericCodec.inputMessageForwardedVector.size(obj.messages)
        + BooleanCodec.INSTANCE.size(obj.hideOriginalSender);
    }
  }
}
