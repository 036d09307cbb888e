/*
 * Encodes a request carrying a single 64-bit value, authKeyId, answered with TPLVoidz decoded
 * through responseCodec. The bare body is just that long, encoded by Int64Codec. computeSize takes
 * its size, serialize reserves that size and writes the value, and deserialize reads it back into
 * a new instance. write and size go to the boxed codec, built from a constructor id and the bare
 * codec, when forceBoxing is true, and to the bare codec otherwise.
 */
package com.cyroro.im.java.tl.api.requests.auth;

import com.cyroro.im.java.tl.api.models.TLRequest;
import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Int64Codec;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.TLCall;
import com.cyroro.im.java.tl.base.TLTypeCommon;
import com.cyroro.im.java.tl.base.Writer;
import com.cyroro.im.java.tl.tpl.models.TPLVoidz;

public final class TLTerminateSession extends TLTypeCommon implements TLRequest,TLCall<TPLVoidz> {
  public static final TPLVoidz.BoxedCodec responseCodec=TPLVoidz.BoxedCodec.instance;

  /**
   * A boxed Long, so an instance made with the no-argument constructor holds null here.
   */
  private Long authKeyId;

  public TLTerminateSession () {}

  public TLTerminateSession (Long authKeyId) {
    this.authKeyId=authKeyId;
  }

  @Override
  public final int bareSize() {
    return -1006181565;
  }

  @Override
  public final void write(Writer writer, boolean forceBoxing) throws EncodingException {
    if(forceBoxing) {
      BoxedCodec.instance.encode(writer,this);
    } else {
      BareCodec.instance.serialize(writer,this);
    }
  }

  @Override
  public final int size(boolean forceBoxing) {
    return forceBoxing?BoxedCodec.instance.size(this):BareCodec.instance.computeSize(this);
  }

  @Override
  public String toString() {
    // authKeyId is dereferenced directly, so toString needs it to be non-null.
    return "TLTerminateSession"+"{"+hashCode()+"}"+"[#c406e343](authKeyId: "+authKeyId.toString()+")";
  }

  public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
    public static final TLTerminateSession.BareCodec instance=new TLTerminateSession.BareCodec();

    @Override
    public int size(Object value) {
      return computeSize(((TLTerminateSession)value));
    }

    @Override
    public void encode(Writer writer, Object value) {
      serialize(writer,((TLTerminateSession)value));
    }

    @Override
    public Object decode(Reader reader) {
      return deserialize(reader);
    }

    public TLTerminateSession deserialize(Reader reader) {
      // Consumes one 64-bit value from the reader. Nothing else belongs to this request's body.
      return new TLTerminateSession(Int64Codec.INSTANCE.readInt64(reader));
    }

    public void serialize(Writer writer,TLTerminateSession obj) {
      int personalSize=computeSize(obj);
      ensureCapacity(writer,personalSize);
      // The single write after reserving capacity; the body has no other fields.
      Int64Codec.INSTANCE.encode(writer,obj.authKeyId);
    }

    public int computeSize(TLTerminateSession obj) {
      int personalSize=0;
      personalSize+=Int64Codec.INSTANCE.size(obj.authKeyId);
      return personalSize;
    }
  }

  public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLTerminateSession> {
    public static final TLTerminateSession.BoxedCodec instance=new TLTerminateSession.BoxedCodec();

    public BoxedCodec() {
      // Same constant as bareSize returns, paired with the bare codec for the single-field body.
      super(-1006181565,BareCodec.instance);
    }
  }
}
