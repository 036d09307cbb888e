/*
 * Abstract base for the file-type variants. Its BoxedCodec decodes any of them by reading an
 * integer id and looking it up in a map to each variant's bare codec. The map holds ten entries
 * and is built once, when the static instance is created.
 */
package com.cyroro.im.java.tl.api.models.storage;

import com.cyroro.im.java.tl.api.models.TLModel;
import com.cyroro.im.java.tl.base.Codec;
import com.cyroro.im.java.tl.base.DiscriminatedCodec;
import com.cyroro.im.java.tl.base.TLTypeCommon;

import java.util.HashMap;

public abstract class TLFileType extends TLTypeCommon implements TLModel {


    public static final class BoxedCodec extends DiscriminatedCodec<TLFileType> {

        public static final BoxedCodec instance = new BoxedCodec();

        public BoxedCodec() {
            super(buildTypeMap());
        }

        // constructor id -> bare codec of each file type
        private static HashMap<Integer, Codec<? extends TLFileType>> buildTypeMap() {
            HashMap<Integer, Codec<? extends TLFileType>> map = new HashMap<>();

            // Each key must equal the id that the variant's own BoxedCodec passes to its super
            // constructor, or values written boxed by that variant will not map back to it here.
            map.put(1212133071, TLFileTypeUnknown.BareCodec.instance);
            map.put(1524947190, TLFileTypePartial.BareCodec.instance);
            map.put(-443175, TLFileTypePdf.BareCodec.instance);
            map.put(-299016634, TLFileTypeMp4.BareCodec.instance);
            map.put(-11184699, TLFileTypeGif.BareCodec.instance);
            map.put(-550147791, TLFileTypeMp3.BareCodec.instance);
            map.put(-1028527084, TLFileTypePng.BareCodec.instance);
            map.put(941976930, TLFileTypeJpeg.BareCodec.instance);
            map.put(1290190698, TLFileTypeWebp.BareCodec.instance);
            map.put(-1417273203, TLFileTypeMov.BareCodec.instance);
            return map;
        }
    }
}
