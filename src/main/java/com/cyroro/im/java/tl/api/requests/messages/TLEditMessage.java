/*
 * Represents an edit request made of a boxed peer, an int32 message id and boxed new content, and
 * converts it to and from TL bytes. write and size route to BoxedCodec for the tagged form or to
 * BareCodec for the raw body. BareCodec writes peer, messageId and newContent in that order, and
 * reads them in that order. The peer and the content each go through their own type's boxed codec.
 * The reply is decoded as TPLVoidz.
 */
package com.cyroro.im.java.tl.api.requests.messages;

import com.cyroro.im.java.tl.api.models.TLConversationRequest;
import com.cyroro.im.java.tl.api.models.TLInputPeer;
import com.cyroro.im.java.tl.api.models.messages.TLInputMessageContent;
import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Int32Codec;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.TLCall;
import com.cyroro.im.java.tl.base.TLTypeCommon;
import com.cyroro.im.java.tl.base.Writer;
import com.cyroro.im.java.tl.tpl.models.TPLVoidz;

public final class TLEditMessage extends TLTypeCommon implements TLConversationRequest,
  TLCall<TPLVoidz> {
  /**
   * Reply decoder, typed to match TLCall<TPLVoidz>.
   */
  public static final TPLVoidz.BoxedCodec responseCodec = TPLVoidz.BoxedCodec.instance;

  private TLInputPeer peer;

  private Integer messageId;

  private TLInputMessageContent newContent;

  /**
   * All three fields stay null, and toString throws NullPointerException on peer.
   */
  public TLEditMessage() {
  }

  public TLEditMessage(TLInputPeer peer, Integer messageId,
    TLInputMessageContent newContent) {
    this.peer = peer;
    this.messageId = messageId;
    this.newContent = newContent;
  }

  // TL constructor id (#984b02dc)
  @Override
  public final int bareSize() {
    return -1739914532;
  }

  @Override
  public final void write(Writer w, boolean isBoxed) throws EncodingException {
    // The flag here must equal the one given to size, or the reserved count will not fit what is
    // written.
    if (isBoxed) {
      TLEditMessage.BoxedCodec.instance.encode(w, this);
    } else {
      TLEditMessage.BareCodec.instance.encode(w, this);
    }
  }

  @Override
  public final int size(boolean isBoxed) {
    return isBoxed
      ? TLEditMessage.BoxedCodec.instance.size(this)
      : TLEditMessage.BareCodec.instance.size(this);
  }

  @Override
  public String toString() {
    // Every field is dereferenced, so any null throws NullPointerException; messageId prints under
    // the label "id".
    return "TLEditMessage{" + hashCode() + "}[#984b02dc]"
      + "(peer: " + peer.toString() + ", "
      + "id: " + messageId.toString() + ", "
      + "newContent: " + newContent.toString()
      + ")";
  }

  public static final class BoxedCodec extends
    com.cyroro.im.java.tl.base.BoxedCodec<TLEditMessage> {
    public static final TLEditMessage.BoxedCodec instance = new TLEditMessage.BoxedCodec();

    public BoxedCodec() {
      // Reading BareCodec.instance initializes BareCodec before this constructor completes.
      super(-1739914532, TLEditMessage.BareCodec.instance);
    }
  }

  public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
    public static final TLEditMessage.BareCodec instance = new TLEditMessage.BareCodec();

    @Override
    public int size(Object data) {
      return getSize((TLEditMessage) data);
    }

    @Override
    public void encode(Writer w, Object data) throws EncodingException {
      // Passes EncodingException from serialize up to write.
      serialize(w, (TLEditMessage) data);
    }

    @Override
    public Object decode(Reader reader) {
      return deserialize(reader);
    }

    public TLEditMessage deserialize(Reader reader) {
      // Arguments are evaluated left to right, so the reads run peer, int32, then content; both
      // boxed decodes return Object and are cast to their types.
      return new TLEditMessage(
        (TLInputPeer) TLInputPeer.BoxedCodec.instance.decode(reader),
        Int32Codec.INSTANCE.readInt32(reader),
        (TLInputMessageContent) TLInputMessageContent.BoxedCodec.instance.decode(reader)
      );
    }

    public void serialize(Writer writer, TLEditMessage obj) throws EncodingException {
      // Reserves the combined size of all three fields before writing any of them.
      ensureCapacity(writer, getSize(obj));
      TLInputPeer.BoxedCodec.instance.encode(writer, obj.peer);
      Int32Codec.INSTANCE.encode(writer, obj.messageId);
      TLInputMessageContent.BoxedCodec.instance.encode(writer, obj.newContent);
    }

    public int getSize(TLEditMessage obj) {
      // Each term uses the same codec that serialize uses for that field, so the sum equals the
      // bytes written.
      return 0
        + TLInputPeer.BoxedCodec.instance.size(obj.peer)
        + Int32Codec.INSTANCE.size(obj.messageId)
        + TLInputMessageContent.BoxedCodec.instance.size(obj.newContent);
    }
  }
}
