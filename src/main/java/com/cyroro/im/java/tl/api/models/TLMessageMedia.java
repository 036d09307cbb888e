/*
 * Serves as the common base for the message media kinds and supplies one codec covering all ten
 * kinds. The BoxedCodec builds a map from each kind's number to its bare codec and passes it to
 * DiscriminatedCodec. The map is built once, when the static singleton is created.
 */
package com.cyroro.im.java.tl.api.models;

import com.cyroro.im.java.tl.base.Codec;
import com.cyroro.im.java.tl.base.DiscriminatedCodec;
import com.cyroro.im.java.tl.base.TLTypeCommon;

import java.util.HashMap;

public abstract class TLMessageMedia extends TLTypeCommon implements TLModel {

  public static final class BoxedCodec extends DiscriminatedCodec<TLMessageMedia> {
    public static final BoxedCodec instance = new BoxedCodec();

    @SuppressWarnings("unchecked")
    public BoxedCodec() {
      super(buildCodecMap());
    }

    @SuppressWarnings("unchecked")
    private static HashMap<Integer, Codec<? extends TLMessageMedia>> buildCodecMap() {
      // Each key must equal the number the subtype's own BoxedCodec uses; for example, -1561365791
      // is used both here and by TLMessageMediaAudio. A subtype with no entry here has nothing to
      // be looked up by. Since this is a HashMap, a repeated key would replace the earlier codec.
      HashMap<Integer, Codec<? extends TLMessageMedia>> __objectMap = new HashMap<>();
      __objectMap.put(1433010885, TLMessageMediaVideo.BareCodec.INSTANCE);
      __objectMap.put(-390403018, TLMessageMediaWebPage.BareCodec.INSTANCE);
      __objectMap.put(226826895, TLMessageMediaEmpty.BareCodec.INSTANCE);
      __objectMap.put(-465786676, TLMessageMediaGeo.BareCodec.INSTANCE);
      __objectMap.put(1306147642, TLMessageMediaGif.BareCodec.INSTANCE);
      __objectMap.put(-862492629, TLMessageMediaContact.BareCodec.INSTANCE);
      __objectMap.put(650946059, TLMessageMediaDocument.BareCodec.INSTANCE);
      __objectMap.put(-1561365791, TLMessageMediaAudio.BareCodec.instance);
      __objectMap.put(2010790462, TLMessageMediaUI.BareCodec.INSTANCE);
      __objectMap.put(251221236, TLMessageMediaPhoto.BareCodec.INSTANCE);
      return __objectMap;
    }

  }
}
