/*
 * Carries an organization id and a boolean block flag as a TL request and encodes or decodes it in
 * boxed or bare form. write and size pick BoxedCodec, which wraps the bare codec with the
 * constructor id, or BareCodec directly. BareCodec writes the int32 id and then the boolean, and
 * reads them back in that order. The reply is decoded as TPLVoidz through responseCodec.
 */
package com.cyroro.im.java.tl.api.requests.invites;

import com.cyroro.im.java.tl.api.models.TLRequest;
import com.cyroro.im.java.tl.base.BooleanCodec;
import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Int32Codec;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.TLCall;
import com.cyroro.im.java.tl.base.TLTypeCommon;
import com.cyroro.im.java.tl.base.Writer;
import com.cyroro.im.java.tl.tpl.models.TPLVoidz;

public final class TLDeclineInvitation extends TLTypeCommon implements TLRequest,
  TLCall<TPLVoidz> {
  /**
   * Reply decoder for this call, typed to match TLCall<TPLVoidz>.
   */
  public static final TPLVoidz.BoxedCodec responseCodec = TPLVoidz.BoxedCodec.instance;

  private Integer organizationId;

  private Boolean block;

  /**
   * Both fields stay null, so toString throws NullPointerException until the fields hold values.
   */
  public TLDeclineInvitation() {
  }

  public TLDeclineInvitation(Integer organizationId, Boolean block) {
    this.organizationId = organizationId;
    this.block = block;
  }

  // TL constructor id (#8e36f707)
  @Override
  public final int bareSize() {
    // Same id that BoxedCodec passes to its base class.
    return -1909000441;
  }

  @Override
  public final void write(Writer w, boolean isBoxed) throws EncodingException {
    // size must be called with the same flag so the reserved space matches what is written.
    if (isBoxed) {
      TLDeclineInvitation.BoxedCodec.instance.encode(w, this);
    } else {
      TLDeclineInvitation.BareCodec.instance.encode(w, this);
    }
  }

  @Override
  public final int size(boolean isBoxed) {
    return isBoxed
      ? TLDeclineInvitation.BoxedCodec.instance.size(this)
      : TLDeclineInvitation.BareCodec.instance.size(this);
  }

  @Override
  public String toString() {
    // Both wrapper fields are dereferenced, so either one being null throws NullPointerException.
    return "TLDeclineInvitation{" + hashCode() + "}[#8e36f707]"
      + "(organizationId: " + organizationId.toString() + ", "
      + "block: " + block.toString()
      + ")";
  }

  public static final class BoxedCodec extends
    com.cyroro.im.java.tl.base.BoxedCodec<TLDeclineInvitation> {
    public static final TLDeclineInvitation.BoxedCodec instance =
      new TLDeclineInvitation.BoxedCodec();

    public BoxedCodec() {
      // Ties the constructor id to the shared bare codec instance.
      super(-1909000441, TLDeclineInvitation.BareCodec.instance);
    }
  }

  public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
    public static final TLDeclineInvitation.BareCodec instance =
      new TLDeclineInvitation.BareCodec();

    @Override
    public int size(Object data) {
      return getSize((TLDeclineInvitation) data);
    }

    @Override
    public void encode(Writer w, Object data) {
      serialize(w, (TLDeclineInvitation) data);
    }

    @Override
    public Object decode(Reader reader) {
      return deserialize(reader);
    }

    public TLDeclineInvitation deserialize(Reader reader) {
      // Arguments are evaluated left to right, so the int32 is read before the boolean, the same
      // order serialize writes them.
      return new TLDeclineInvitation(
        Int32Codec.INSTANCE.readInt32(reader),
        BooleanCodec.INSTANCE.readBoolean(reader)
      );
    }

    public void serialize(Writer writer, TLDeclineInvitation obj) {
      // Reserves the full size up front; the write order must match deserialize.
      ensureCapacity(writer, getSize(obj));
      Int32Codec.INSTANCE.encode(writer, obj.organizationId);
      BooleanCodec.INSTANCE.encode(writer, obj.block);
    }

    public int getSize(TLDeclineInvitation obj) {
      // Total of the id's and the flag's encoded sizes.
      return 0
        + Int32Codec.INSTANCE.size(obj.organizationId)
        + BooleanCodec.INSTANCE.size(obj.block);
    }
  }
}
