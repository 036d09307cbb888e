/*
 * Base type for the two possible server Diffie-Hellman parameter replies, exposing the nonces that
 * both variants carry. Its boxed codec is a DiscriminatedCodec that receives a map from each
 * variant's constructor id to that variant's bare codec.
 */
package com.cyroro.im.java.tl.mt.models;

import com.cyroro.im.java.tl.base.Bytes;
import com.cyroro.im.java.tl.base.Codec;
import com.cyroro.im.java.tl.base.DiscriminatedCodec;
import com.cyroro.im.java.tl.base.TLTypeCommon;

import java.util.HashMap;

public abstract class MTServerDHParams extends TLTypeCommon implements MTModel {
  public abstract Bytes getNonce();

  public abstract Bytes getServerNonce();

  public static final class BoxedCodec extends DiscriminatedCodec<MTServerDHParams> {
    public static final BoxedCodec instance = new BoxedCodec();

    public BoxedCodec() {
      // The map is built once per BoxedCodec construction. A subtype missing from it has no entry
      // under its id.
      super(buildCodecMap());
    }

    // Maps each constructor id to the bare codec of its subtype
    private static HashMap<Integer, Codec<? extends MTServerDHParams>> buildCodecMap() {
      HashMap<Integer, Codec<? extends MTServerDHParams>> map = new HashMap<Integer, Codec<? extends MTServerDHParams>>();
      map.put(MTServerDHParamsFail.CONSTRUCTOR_ID, MTServerDHParamsFail.BareCodec.instance);
      map.put(MTServerDHParamsOk.CONSTRUCTOR_ID, MTServerDHParamsOk.BareCodec.instance);
      return map;
    }
  }
}
