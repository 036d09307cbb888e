/*
 * Carries a peer, a list of TLInputMediaType filters, a maxId and a limit as one conversation
 * request, typed as a call whose reply is TLMessages. write and size choose the nested BoxedCodec
 * or BareCodec according to the boxed flag. The boxed codec is built from the number that bareSize
 * returns plus the bare codec. BareCodec writes the four fields in a fixed order, reads them back
 * in that same order, and sizes the body as the sum of the four field sizes.
 */
package com.cyroro.im.java.tl.api.requests.conversation;

import com.cyroro.im.java.tl.api.GenericCodec;
import com.cyroro.im.java.tl.api.models.TLConversationRequest;
import com.cyroro.im.java.tl.api.models.TLInputPeer;
import com.cyroro.im.java.tl.api.models.conversation.TLInputMediaType;
import com.cyroro.im.java.tl.api.models.messages.TLMessages;
import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Int32Codec;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.TLCall;
import com.cyroro.im.java.tl.base.TLTypeCommon;
import com.cyroro.im.java.tl.base.Writer;
import com.cyroro.im.java.tl.utils.Formatters;

import java.util.List;

public final class TLGetMedia extends TLTypeCommon implements TLConversationRequest, TLCall<TLMessages> {
  /**
   * Decodes the TLMessages reply, which is the result type this class declares through TLCall.
   */
  public static final TLMessages.BoxedCodec responseCodec = TLMessages.BoxedCodec.instance;

  private TLInputPeer peer;

  private List<TLInputMediaType> filters;

  private Integer maxId;

  private Integer limit;

  public TLGetMedia() {
  }

  public TLGetMedia(TLInputPeer peer, List<TLInputMediaType> filters, Integer maxId,
      Integer limit) {
    this.peer = peer;
    this.filters = filters;
    this.maxId = maxId;
    this.limit = limit;
  }

  // TL constructor id
  @Override
  public final int bareSize() {
    return 1968447059;
  }

  @Override
  public final void write(Writer writer, boolean boxed) throws EncodingException {
    // When boxed is true, writing goes through BoxedCodec, which was constructed with this type's
    // number and BareCodec. Otherwise BareCodec writes only the fields.
    if (boxed) {
      TLGetMedia.BoxedCodec.INSTANCE.encode(writer, this);
    } else {
      TLGetMedia.BareCodec.INSTANCE.encode(writer, this);
    }
  }

  @Override
  public final int size(boolean boxed) {
    if (boxed) {
      return TLGetMedia.BoxedCodec.INSTANCE.size(this);
    } else {
      return TLGetMedia.BareCodec.INSTANCE.sizeOf(this);
    }
  }

  @Override
  public String toString() {
    // Each field except filters is dereferenced directly, so an instance built with the
    // no-argument constructor, or with a null peer, maxId or limit, throws NullPointerException
    // here. filters is passed to Formatters.formatVector instead.
    return "TLGetMedia{" + this.hashCode() + "}[#75541e53]" + "(" + "peer" + ": "+ peer.toString() +
        ", " + "filters" + ": "+ Formatters.formatVector(filters) + ", " + "maxId" + ": "+ maxId.toString() +
        ", " + "limit" + ": "+ limit.toString() + ")";  }

  public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLGetMedia> {
    public static final BoxedCodec INSTANCE = new BoxedCodec();

    public BoxedCodec() {
      // The number passed here is the same one bareSize returns, which pairs that number with this
      // type's bare codec.
      super(1968447059, TLGetMedia.BareCodec.INSTANCE);
    }
  }

  public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
    public static final BareCodec INSTANCE = new BareCodec();

    @Override
    public int size(Object t) {
      // Casts and delegates to sizeOf, so passing any other type throws ClassCastException.
      return this.sizeOf((TLGetMedia) t);
    }

    @Override
    public void encode(Writer writer, Object t) throws EncodingException {
      this.encode(writer, (TLGetMedia) t);
    }

    @Override
    public Object decode(Reader reader) {
      return decodeStruct(reader);
    }

    public TLGetMedia decodeStruct(Reader reader) {
      // Java evaluates constructor arguments left to right, so the peer, the filter vector, maxId
      // and limit are read in exactly the order encode writes them. Reordering these arguments or
      // the constructor's parameters would misread the stream.
      return new TLGetMedia((TLInputPeer) TLInputPeer.BoxedCodec.instance.decode(reader),
          GenericCodec.inputMediaTypeVector.decode(reader), Int32Codec.INSTANCE.readInt32(reader),
          Int32Codec.INSTANCE.readInt32(reader));
    }

    public void encode(Writer writer, TLGetMedia struct) throws EncodingException {
      // The full bare size is computed and handed to ensureCapacity before any field is written,
      // so sizeOf must count the same fields that encode writes.
      ensureCapacity(writer, sizeOf(struct));
      TLInputPeer.BoxedCodec.instance.encode(writer, struct.peer);
      GenericCodec.inputMediaTypeVector.encode(writer, struct.filters);
      Int32Codec.INSTANCE.encode(writer, struct.maxId);
      Int32Codec.INSTANCE.encode(writer, struct.limit);
    }

    public int sizeOf(TLGetMedia struct) {
      // Adds the four field sizes in the same order that encode writes the fields.
      return TLInputPeer.BoxedCodec.instance.size(struct.peer) +
          GenericCodec.inputMediaTypeVector.size(struct.filters) +
          Int32Codec.INSTANCE.size(struct.maxId) +
          Int32Codec.INSTANCE.size(struct.limit);
    }
  }
}
