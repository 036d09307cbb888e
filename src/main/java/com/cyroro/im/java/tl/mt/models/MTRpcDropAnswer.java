/*
 * Abstract base whose BoxedCodec maps three integer tags to variant codecs: -1555766400 to
 * MTRpcDropAnswerUnknown, -1274153802 to MTRpcDropAnswerDroppedRunning and 596670152 to
 * MTRpcDropAnswerDropped. A new variant needs its own entry with a distinct key.
 */
package com.cyroro.im.java.tl.mt.models;

import com.cyroro.im.java.tl.base.Codec;
import com.cyroro.im.java.tl.base.DiscriminatedCodec;
import com.cyroro.im.java.tl.base.TLTypeCommon;

import java.util.HashMap;

public abstract class MTRpcDropAnswer extends TLTypeCommon implements MTModel {
  public static final class BoxedCodec extends DiscriminatedCodec<MTRpcDropAnswer> {
    public static final BoxedCodec INSTANCE = new BoxedCodec();

    public BoxedCodec() {
      super(buildCodecs());
    }

    private static HashMap<Integer, Codec<? extends MTRpcDropAnswer>> buildCodecs() {
      HashMap<Integer, Codec<? extends MTRpcDropAnswer>> result = new HashMap<>();
      result.put(-1555766400, MTRpcDropAnswerUnknown.BareCodec.instance);
      result.put(-1274153802, MTRpcDropAnswerDroppedRunning.BareCodec.instance);
      result.put(596670152, MTRpcDropAnswerDropped.BareCodec.instance);
      return result;
    }
  }
}
