/*
 * Abstract base for two answer variants, each giving a request message id and a raw body.
 * BoxedCodec maps tag 173547019 to MTRpcAnswerImpl and -1614065605 to MTRpcAnswerError. Both
 * variants have the same field layout, so only the tag tells them apart.
 */
package com.cyroro.im.java.tl.mt.models;

import com.cyroro.im.java.tl.base.Bytes;
import com.cyroro.im.java.tl.base.Codec;
import com.cyroro.im.java.tl.base.DiscriminatedCodec;
import com.cyroro.im.java.tl.base.TLTypeCommon;

import java.util.HashMap;

public abstract class MTRpcAnswer extends TLTypeCommon implements MTModel {
  public abstract Long getReqMsgId();

  public abstract Bytes getBody();

  public static final class BoxedCodec extends DiscriminatedCodec<MTRpcAnswer> {
    public static final BoxedCodec INSTANCE = new BoxedCodec();

    public BoxedCodec() {
      super(buildCodecs());
    }

    private static HashMap<Integer, Codec<? extends MTRpcAnswer>> buildCodecs() {
      HashMap<Integer, Codec<? extends MTRpcAnswer>> result = new HashMap<>();
      result.put(173547019, MTRpcAnswerImpl.BareCodec.INSTANCE);
      result.put(-1614065605, MTRpcAnswerError.BareCodec.INSTANCE);
      return result;
    }
  }
}
