/*
 * Encodes a request that carries no fields and whose reply is decoded as TLActiveSessions through
 * responseCodec. Callers pick the wire form with the forceBoxing flag: write and size go to the
 * shared BoxedCodec instance when it is true, and to the BareCodec instance otherwise. The bare
 * body is always empty, so serializing only reserves zero bytes and decoding builds a fresh
 * instance without reading anything from the reader.
 */
package com.cyroro.im.java.tl.api.requests.auth;

import com.cyroro.im.java.tl.api.models.TLRequest;
import com.cyroro.im.java.tl.api.models.auth.TLActiveSessions;
import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.TLCall;
import com.cyroro.im.java.tl.base.TLTypeCommon;
import com.cyroro.im.java.tl.base.Writer;

public final class TLGetActiveSessions extends TLTypeCommon implements TLRequest,TLCall<TLActiveSessions> {
  /**
   * Decoder for the reply, typed to match the TLCall type argument so a caller can read the
   * response without a cast.
   */
  public static final TLActiveSessions.BoxedCodec responseCodec=TLActiveSessions.BoxedCodec.INSTANCE;

  @Override
  public final int bareSize() {
    return -749943528;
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
    return "TLGetActiveSessions"+"{"+hashCode()+"}"+"[#d34cc518]";
  }

  public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
    public static final TLGetActiveSessions.BareCodec instance=new TLGetActiveSessions.BareCodec();

    @Override
    public int size(Object value) {
      return computeSize(((TLGetActiveSessions)value));
    }

    @Override
    public void encode(Writer writer, Object value) {
      serialize(writer,((TLGetActiveSessions)value));
    }

    @Override
    public Object decode(Reader reader) {
      return deserialize(reader);
    }

    public TLGetActiveSessions deserialize(Reader reader) {
      return new TLGetActiveSessions();
    }

    public void serialize(Writer writer,TLGetActiveSessions obj) {
      // With no fields the reserved size is 0, and nothing is written after ensureCapacity.
      int personalSize=computeSize(obj);
      ensureCapacity(writer,personalSize);
    }

    public int computeSize(TLGetActiveSessions obj) {
      return 0;
    }
  }

  public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLGetActiveSessions> {
    public static final TLGetActiveSessions.BoxedCodec instance=new TLGetActiveSessions.BoxedCodec();

    public BoxedCodec() {
      // The constant that bareSize returns is registered here as the constructor id, paired with
      // the bare codec that handles the empty body.
      super(-749943528,BareCodec.instance);
    }
  }
}
