/*
 * Acts as the common base for conflict error cases and owns a codec that keys each subtype's bare
 * codec by its integer identifier.
 */
package com.cyroro.im.java.tl.api.models;

import com.cyroro.im.java.tl.base.TLTypeCommon;

import java.util.HashMap;

public abstract class TLErrorConflict extends TLTypeCommon implements TLError {

  public static final class BoxedCodec extends
      com.cyroro.im.java.tl.base.DiscriminatedCodec<TLErrorConflict> {

    public static final BoxedCodec instance = new BoxedCodec();

    public BoxedCodec() {
      super(buildCodecMap());
    }

    private static HashMap<Integer, com.cyroro.im.java.tl.base.Codec<? extends
        TLErrorConflict>> buildCodecMap() {
      HashMap<Integer, com.cyroro.im.java.tl.base.Codec<? extends TLErrorConflict>> __map = new HashMap();
      // Two entries; each key must equal the identifier its subtype's BoxedCodec and bareSize use,
      // and a repeated key would overwrite the earlier entry.
      __map.put(1147880619, TLErrorConflictImpl.BareCodec.instance);
      __map.put(-763679062, TLErrorConflictLocked.BareCodec.instance);
      return __map;
    }
  }
}
