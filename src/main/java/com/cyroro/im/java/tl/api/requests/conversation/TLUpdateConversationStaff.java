/*
 * Carries a peer, a list of TLInputUser values and a TLInputRole as a conversation request whose
 * reply is TPLVoidz. Encoding writes the peer, then the user vector, then the role, and decoding
 * reads the same three in the same order. sizeOf adds the three sizes, so ensureCapacity gets the
 * full body size before anything is written. The nested BoxedCodec pairs the number that bareSize
 * returns with BareCodec, and write and size choose between the two codecs by the boxed flag.
 */
package com.cyroro.im.java.tl.api.requests.conversation;

import com.cyroro.im.java.tl.api.GenericCodec;
import com.cyroro.im.java.tl.api.models.TLConversationRequest;
import com.cyroro.im.java.tl.api.models.TLInputPeer;
import com.cyroro.im.java.tl.api.models.TLInputRole;
import com.cyroro.im.java.tl.api.models.TLInputUser;
import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.TLCall;
import com.cyroro.im.java.tl.base.TLTypeCommon;
import com.cyroro.im.java.tl.base.Writer;
import com.cyroro.im.java.tl.tpl.models.TPLVoidz;
import com.cyroro.im.java.tl.utils.Formatters;

import java.util.List;

public final class TLUpdateConversationStaff extends TLTypeCommon implements TLConversationRequest, TLCall<TPLVoidz> {
  /**
   * The reply is decoded with TPLVoidz's boxed codec, which is the same response codec the debug
   * requests in this package set use.
   */
  public static final TPLVoidz.BoxedCodec responseCodec = TPLVoidz.BoxedCodec.instance;

  private TLInputPeer peer;

  private List<TLInputUser> userIds;

  private TLInputRole role;

  public TLUpdateConversationStaff() {
  }

  public TLUpdateConversationStaff(TLInputPeer peer, List<TLInputUser> userIds, TLInputRole role) {
    this.peer = peer;
    this.userIds = userIds;
    this.role = role;
  }

  // TL constructor id
  @Override
  public final int bareSize() {
    return -1388105942;
  }

  @Override
  public final void write(Writer writer, boolean boxed) throws EncodingException {
    // A true boxed flag goes through BoxedCodec; false writes the three fields bare.
    if (boxed) {
      TLUpdateConversationStaff.BoxedCodec.INSTANCE.encode(writer, this);
    } else {
      TLUpdateConversationStaff.BareCodec.INSTANCE.encode(writer, this);
    }
  }

  @Override
  public final int size(boolean boxed) {
    if (boxed) {
      return TLUpdateConversationStaff.BoxedCodec.INSTANCE.size(this);
    } else {
      return TLUpdateConversationStaff.BareCodec.INSTANCE.sizeOf(this);
    }
  }

  @Override
  public String toString() {
    // peer and role are dereferenced directly, so a null in either, including after the
    // no-argument constructor, throws NullPointerException. userIds goes through formatVector.
    return "TLUpdateConversationStaff{" + this.hashCode() + "}[#ad432f2a]" + "(" + "peer" + ": "+ peer.toString() +
        ", " + "userIds" + ": "+ Formatters.formatVector(userIds) + ", " + "role" + ": "+ role.toString() + ")";  }

  public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLUpdateConversationStaff> {
    public static final BoxedCodec INSTANCE = new BoxedCodec();

    public BoxedCodec() {
      // Uses the same number that bareSize returns, tying it to this type's bare codec.
      super(-1388105942, TLUpdateConversationStaff.BareCodec.INSTANCE);
    }
  }

  public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
    public static final BareCodec INSTANCE = new BareCodec();

    @Override
    public int size(Object t) {
      // The cast means any object that is not a TLUpdateConversationStaff throws
      // ClassCastException.
      return this.sizeOf((TLUpdateConversationStaff) t);
    }

    @Override
    public void encode(Writer writer, Object t) throws EncodingException {
      this.encode(writer, (TLUpdateConversationStaff) t);
    }

    @Override
    public Object decode(Reader reader) {
      return decodeStruct(reader);
    }

    public TLUpdateConversationStaff decodeStruct(Reader reader) {
      // Constructor arguments are evaluated left to right, so peer, the user vector and role are
      // read in the order encode writes them. Reordering the arguments or the constructor's
      // parameters would shift the stream.
      return new TLUpdateConversationStaff((TLInputPeer) TLInputPeer.BoxedCodec.instance.decode(reader), GenericCodec.inputUserVector.decode(reader), (TLInputRole) TLInputRole.BoxedCodec.instance.decode(reader));
    }

    public void encode(Writer writer, TLUpdateConversationStaff struct) throws EncodingException {
      // Capacity for the whole body is requested before the first field is written, so this relies
      // on sizeOf covering all three fields.
      ensureCapacity(writer, sizeOf(struct));
      TLInputPeer.BoxedCodec.instance.encode(writer, struct.peer);
      GenericCodec.inputUserVector.encode(writer, struct.userIds);
      TLInputRole.BoxedCodec.instance.encode(writer, struct.role);
    }

    public int sizeOf(TLUpdateConversationStaff struct) {
      // The body size is the sum of the boxed peer, the user vector and the boxed role.
      return TLInputPeer.BoxedCodec.instance.size(struct.peer) + GenericCodec.inputUserVector.size(struct.userIds) + TLInputRole.BoxedCodec.instance.size(struct.role);
    }
  }
}
