/*
 * Builds a conversation request holding a boxed peer and an int32 maxId, and encodes or decodes it
 * in TL form. write and size choose BoxedCodec, which tags the body with the constructor id, or
 * BareCodec. BareCodec writes the peer through TLInputPeer's boxed codec and then the int32, and
 * reads them in that order. The reply is decoded as TPLVoidz.
 */
package com.cyroro.im.java.tl.api.requests.messages;

import com.cyroro.im.java.tl.api.models.TLConversationRequest;
import com.cyroro.im.java.tl.api.models.TLInputPeer;
import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Int32Codec;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.TLCall;
import com.cyroro.im.java.tl.base.TLTypeCommon;
import com.cyroro.im.java.tl.base.Writer;
import com.cyroro.im.java.tl.tpl.models.TPLVoidz;

public final class TLDeleteHistory extends TLTypeCommon implements TLConversationRequest,
  TLCall<TPLVoidz> {
  /**
   * Reply decoder matching TLCall<TPLVoidz>.
   */
  public static final TPLVoidz.BoxedCodec responseCodec = TPLVoidz.BoxedCodec.instance;

  private TLInputPeer peer;

  private Integer maxId;

  /**
   * Leaves peer and maxId null; toString then throws NullPointerException on peer.
   */
  public TLDeleteHistory() {
  }

  public TLDeleteHistory(TLInputPeer peer, Integer maxId) {
    this.peer = peer;
    this.maxId = maxId;
  }

  // TL constructor id (#5d13ce9e)
  @Override
  public final int bareSize() {
    return 1561579166;
  }

  @Override
  public final void write(Writer w, boolean isBoxed) throws EncodingException {
    // The flag passed here must also be passed to size so the two agree on the layout.
    if (isBoxed) {
      TLDeleteHistory.BoxedCodec.instance.encode(w, this);
    } else {
      TLDeleteHistory.BareCodec.instance.encode(w, this);
    }
  }

  @Override
  public final int size(boolean isBoxed) {
    return isBoxed
      ? TLDeleteHistory.BoxedCodec.instance.size(this)
      : TLDeleteHistory.BareCodec.instance.size(this);
  }

  @Override
  public String toString() {
    // peer and maxId are dereferenced, so both must be non-null.
    return "TLDeleteHistory{" + hashCode() + "}[#5d13ce9e]"
      + "(peer: " + peer.toString() + ", "
      + "maxId: " + maxId.toString()
      + ")";
  }

  public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLDeleteHistory> {
    public static final TLDeleteHistory.BoxedCodec instance = new TLDeleteHistory.BoxedCodec();

    public BoxedCodec() {
      super(1561579166, TLDeleteHistory.BareCodec.instance);
    }
  }

  public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
    public static final TLDeleteHistory.BareCodec instance = new TLDeleteHistory.BareCodec();

    @Override
    public int size(Object data) {
      return getSize((TLDeleteHistory) data);
    }

    @Override
    public void encode(Writer w, Object data) throws EncodingException {
      // Declares EncodingException because serialize does, and passes it up to write.
      serialize(w, (TLDeleteHistory) data);
    }

    @Override
    public Object decode(Reader reader) {
      return deserialize(reader);
    }

    public TLDeleteHistory deserialize(Reader reader) {
      // The boxed peer decode returns Object and is cast back; it is read before the int32 because
      // arguments are evaluated left to right.
      return new TLDeleteHistory(
        (TLInputPeer) TLInputPeer.BoxedCodec.instance.decode(reader),
        Int32Codec.INSTANCE.readInt32(reader)
      );
    }

    public void serialize(Writer writer, TLDeleteHistory obj) throws EncodingException {
      // Space for the peer and the int32 is reserved before either is written.
      ensureCapacity(writer, getSize(obj));
      TLInputPeer.BoxedCodec.instance.encode(writer, obj.peer);
      Int32Codec.INSTANCE.encode(writer, obj.maxId);
    }

    public int getSize(TLDeleteHistory obj) {
      // The peer's size comes from its boxed codec, the same codec serialize uses.
      return 0
        + TLInputPeer.BoxedCodec.instance.size(obj.peer)
        + Int32Codec.INSTANCE.size(obj.maxId);
    }
  }
}
