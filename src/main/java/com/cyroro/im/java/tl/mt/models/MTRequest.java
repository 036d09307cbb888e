/*
 * Collects the codec of every MT request into one DiscriminatedCodec keyed by integer tag;
 * MTObject later merges this map with the model map so both kinds share one lookup.
 */
package com.cyroro.im.java.tl.mt.models;

import com.cyroro.im.java.tl.base.Codec;
import com.cyroro.im.java.tl.base.DiscriminatedCodec;
import com.cyroro.im.java.tl.mt.requests.MTGetFutureSalts;
import com.cyroro.im.java.tl.mt.requests.MTPing;
import com.cyroro.im.java.tl.mt.requests.MTPingDelayDisconnect;
import com.cyroro.im.java.tl.mt.requests.MTReqDHParams;
import com.cyroro.im.java.tl.mt.requests.MTReqPq;
import com.cyroro.im.java.tl.mt.requests.MTSetClientDHParams;
import com.cyroro.im.java.tl.mt.requests.MTTracedRequest;
import com.cyroro.im.java.tl.tpl.models.TPLRequest;

import java.util.HashMap;

/**
 * Maps each MT request's constructor id to that request's bare codec.
 */
public interface MTRequest extends MTObject, TPLRequest {
  final class BoxedCodec extends DiscriminatedCodec<MTRequest> {
    public static final BoxedCodec INSTANCE = new BoxedCodec();

    public BoxedCodec() {
      super(buildCodecs());
    }

    private static HashMap<Integer, Codec<? extends MTRequest>> buildCodecs() {
      HashMap<Integer, Codec<? extends MTRequest>> result = new HashMap<>();
      // Each entry takes the body codec from that request's own BoxedCodec; keys must stay
      // distinct, since HashMap.put with a repeated key silently replaces the earlier codec.
      result.put(-378092063, com.cyroro.im.java.tl.mt.requests.MTDestroySession.BoxedCodec.instance.getBody());
      result.put(-833663044, MTReqPq.BoxedCodec.instance.getBody());
      result.put(2024854024, MTPing.BoxedCodec.instance.getBody());
      result.put(1657693649, MTGetFutureSalts.BoxedCodec.instance.getBody());
      result.put(173189189, MTPingDelayDisconnect.BoxedCodec.instance.getBody());
      result.put(2107158153, MTSetClientDHParams.BoxedCodec.instance.getBody());
      result.put(677664911, MTReqDHParams.BoxedCodec.instance.getBody());
      result.put(548702661, MTTracedRequest.BoxedCodec.instance.getBody());
      // The full name is required: inside this package the simple name MTRpcDropAnswer resolves to
      // the models class of that name.
      result.put(-125385478, com.cyroro.im.java.tl.mt.requests.MTRpcDropAnswer.BoxedCodec.instance.getBody());
      return result;
    }
  }

  /**
   * Implicitly static final, distinct from BoxedCodec.INSTANCE.
   */
  MTRequest.BoxedCodec boxedCodec = new MTRequest.BoxedCodec();
}
