/*
 * Builds a single dispatching codec for every MT type by merging the tag-to-codec maps of
 * MTModel.BoxedCodec and MTRequest.BoxedCodec.
 */
package com.cyroro.im.java.tl.mt.models;

import com.cyroro.im.java.tl.base.Codec;
import com.cyroro.im.java.tl.base.DiscriminatedCodec;
import com.cyroro.im.java.tl.tpl.models.TPLObject;

import java.util.HashMap;

public interface MTObject extends TPLObject {
  final class BoxedCodec extends DiscriminatedCodec<MTObject> {
    public static final BoxedCodec INSTANCE = new BoxedCodec();

    public BoxedCodec() {
      super(buildCodecs());
    }

    // Combines the codecs of all MT models and requests.
    private static HashMap<Integer, Codec<? extends MTObject>> buildCodecs() {
      HashMap<Integer, Codec<? extends MTObject>> result = new HashMap<>();

      result.putAll(MTModel.BoxedCodec.INSTANCE.getCodecs());
      // Runs after the model entries, so a tag present in both maps resolves to the request codec.
      result.putAll(MTRequest.BoxedCodec.INSTANCE.getCodecs());

      return result;
    }
  }

  /**
   * Implicitly static final, and a separate instance from BoxedCodec.INSTANCE.
   */
  MTObject.BoxedCodec boxedCodec = new MTObject.BoxedCodec();
}
