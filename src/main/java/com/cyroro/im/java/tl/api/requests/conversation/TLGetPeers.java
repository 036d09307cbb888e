/*
 * Carries a list of TLInputPeer values as an organization request whose reply is decoded as
 * TLGetPeersResponse. The list is the only field, so the bare body is a single vector, written and
 * read by GenericCodec.inputPeerVector. write and size switch by the boxed flag between the boxed
 * codec and the bare codec; the boxed codec is built from the same number that bareSize returns.
 */
package com.cyroro.im.java.tl.api.requests.conversation;

import com.cyroro.im.java.tl.api.GenericCodec;
import com.cyroro.im.java.tl.api.models.TLInputPeer;
import com.cyroro.im.java.tl.api.models.TLOrganizationRequest;
import com.cyroro.im.java.tl.api.models.conversation.TLGetPeersResponse;
import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.TLCall;
import com.cyroro.im.java.tl.base.TLTypeCommon;
import com.cyroro.im.java.tl.base.Writer;
import com.cyroro.im.java.tl.utils.Formatters;

import java.util.List;

public final class TLGetPeers extends TLTypeCommon implements TLOrganizationRequest, TLCall<TLGetPeersResponse> {
  /**
   * Decodes the TLGetPeersResponse reply that TLCall declares as this call's result.
   */
  public static final TLGetPeersResponse.BoxedCodec responseCodec = TLGetPeersResponse.BoxedCodec.INSTANCE;

  private List<TLInputPeer> peers;

  public TLGetPeers() {
  }

  public TLGetPeers(List<TLInputPeer> peers) {
    this.peers = peers;
  }

  // TL constructor id
  @Override
  public final int bareSize() {
    return -1273079407;
  }

  @Override
  public final void write(Writer writer, boolean boxed) throws EncodingException {
    // A true boxed flag routes through BoxedCodec; false writes only the peer vector through
    // BareCodec.
    if (boxed) {
      TLGetPeers.BoxedCodec.INSTANCE.encode(writer, this);
    } else {
      TLGetPeers.BareCodec.INSTANCE.encode(writer, this);
    }
  }

  @Override
  public final int size(boolean boxed) {
    if (boxed) {
      return TLGetPeers.BoxedCodec.INSTANCE.size(this);
    } else {
      return TLGetPeers.BareCodec.INSTANCE.sizeOf(this);
    }
  }

  @Override
  public String toString() {
    // peers goes through Formatters.formatVector rather than a direct toString call on the field.
    return "TLGetPeers{" + this.hashCode() + "}[#b41e5991]" + "(" + "peers" + ": "+ Formatters.formatVector(peers) + ")";  }

  public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLGetPeers> {
    public static final BoxedCodec INSTANCE = new BoxedCodec();

    public BoxedCodec() {
      super(-1273079407, TLGetPeers.BareCodec.INSTANCE);
    }
  }

  public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
    public static final BareCodec INSTANCE = new BareCodec();

    @Override
    public int size(Object t) {
      return this.sizeOf((TLGetPeers) t);
    }

    @Override
    public void encode(Writer writer, Object t) throws EncodingException {
      this.encode(writer, (TLGetPeers) t);
    }

    @Override
    public Object decode(Reader reader) {
      return decodeStruct(reader);
    }

    public TLGetPeers decodeStruct(Reader reader) {
      // Because the body is one vector, decoding consumes just that vector and nothing after it.
      return new TLGetPeers(GenericCodec.inputPeerVector.decode(reader));
    }

    public void encode(Writer writer, TLGetPeers struct) throws EncodingException {
      // sizeOf here is the vector size alone, so the capacity requested covers exactly the one
      // vector written next.
      ensureCapacity(writer, sizeOf(struct));
      GenericCodec.inputPeerVector.encode(writer, struct.peers);
    }

    public int sizeOf(TLGetPeers struct) {
      return GenericCodec.inputPeerVector.size(struct.peers);
    }
  }
}
