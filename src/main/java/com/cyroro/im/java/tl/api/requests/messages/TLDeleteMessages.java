/*
 * Encodes and decodes a conversation request made of a boxed peer and a list of int32 message ids.
 * write and size pick the boxed codec, which wraps the bare codec with the constructor id, or the
 * bare codec alone. The bare codec writes the peer through TLInputPeer's boxed codec and then the
 * ids through GenericCodec.intVector, and reads them back in that order. The reply is decoded as
 * TPLVoidz.
 */
package com.cyroro.im.java.tl.api.requests.messages;

import com.cyroro.im.java.tl.api.GenericCodec;
import com.cyroro.im.java.tl.api.models.TLConversationRequest;
import com.cyroro.im.java.tl.api.models.TLInputPeer;
import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.TLCall;
import com.cyroro.im.java.tl.base.TLTypeCommon;
import com.cyroro.im.java.tl.base.Writer;
import com.cyroro.im.java.tl.tpl.models.TPLVoidz;
import com.cyroro.im.java.tl.utils.Formatters;

import java.util.List;

public final class TLDeleteMessages extends TLTypeCommon implements TLConversationRequest,
  TLCall<TPLVoidz> {
  /**
   * Reply decoder for this call, typed to match TLCall<TPLVoidz>.
   */
  public static final TPLVoidz.BoxedCodec responseCodec = TPLVoidz.BoxedCodec.instance;

  private TLInputPeer peer;

  /**
   * Stored as given, not copied, so the caller's later changes to the list show up when it is
   * encoded.
   */
  private List<Integer> messageIds;

  /**
   * peer stays null, so toString throws NullPointerException until it holds a value.
   */
  public TLDeleteMessages() {
  }

  public TLDeleteMessages(TLInputPeer peer, List<Integer> messageIds) {
    this.peer = peer;
    this.messageIds = messageIds;
  }

  // TL constructor id (#396b6c1d)
  @Override
  public final int bareSize() {
    return 963341341;
  }

  @Override
  public final void write(Writer w, boolean isBoxed) throws EncodingException {
    // Both write and size must get the same flag so the reserved space fits the bytes emitted.
    if (isBoxed) {
      TLDeleteMessages.BoxedCodec.instance.encode(w, this);
    } else {
      TLDeleteMessages.BareCodec.instance.encode(w, this);
    }
  }

  @Override
  public final int size(boolean isBoxed) {
    return isBoxed
      ? TLDeleteMessages.BoxedCodec.instance.size(this)
      : TLDeleteMessages.BareCodec.instance.size(this);
  }

  @Override
  public String toString() {
    // The list is printed under the label "id", which differs from the field name.
    return "TLDeleteMessages{" + hashCode() + "}[#396b6c1d]"
      + "(peer: " + peer.toString() + ", "
      + "id: " + Formatters.formatVector(messageIds)
      + ")";
  }

  public static final class BoxedCodec extends
    com.cyroro.im.java.tl.base.BoxedCodec<TLDeleteMessages> {
    public static final TLDeleteMessages.BoxedCodec instance = new TLDeleteMessages.BoxedCodec();

    public BoxedCodec() {
      super(963341341, TLDeleteMessages.BareCodec.instance);
    }
  }

  public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
    public static final TLDeleteMessages.BareCodec instance = new TLDeleteMessages.BareCodec();

    @Override
    public int size(Object data) {
      return getSize((TLDeleteMessages) data);
    }

    @Override
    public void encode(Writer w, Object data) throws EncodingException {
      // EncodingException raised in serialize passes through here to write.
      serialize(w, (TLDeleteMessages) data);
    }

    @Override
    public Object decode(Reader reader) {
      return deserialize(reader);
    }

    public TLDeleteMessages deserialize(Reader reader) {
      // Left-to-right argument evaluation reads the peer before the id vector, matching serialize.
      return new TLDeleteMessages(
        (TLInputPeer) TLInputPeer.BoxedCodec.instance.decode(reader),
        GenericCodec.intVector.decode(reader)
      );
    }

    public void serialize(Writer writer, TLDeleteMessages obj) throws EncodingException {
      // Reserves the peer size plus the vector size before writing either one.
      ensureCapacity(writer, getSize(obj));
      TLInputPeer.BoxedCodec.instance.encode(writer, obj.peer);
      GenericCodec.intVector.encode(writer, obj.messageIds);
    }

    public int getSize(TLDeleteMessages obj) {
      // The vector's size comes from the same GenericCodec.intVector that encodes it, so the two
      // stay consistent.
      return 0
        + TLInputPeer.BoxedCodec.instance.size(obj.peer)
        + GenericCodec.intVector.size(obj.messageIds);
    }
  }
}
