/*
 * Acts as the parent type for input media variants and builds a boxed codec from a table mapping
 * ids to each variant's bare codec. The keys are written as signed decimal ints, while the variant
 * classes write their ids in hex.
 */
package com.cyroro.im.java.tl.api.models;

import com.cyroro.im.java.tl.base.Codec;
import com.cyroro.im.java.tl.base.DiscriminatedCodec;
import com.cyroro.im.java.tl.base.TLTypeCommon;

import java.util.HashMap;

public abstract class TLInputMedia extends TLTypeCommon implements TLModel {

	public static final class BoxedCodec extends DiscriminatedCodec<TLInputMedia> {

		public static final BoxedCodec instance = new BoxedCodec();

		public BoxedCodec() {
			super(createCodecMap());
		}

		/**
		 * Each key must equal the id passed to that variant's own BoxedCodec; for example
		 * 2049671913 is 0x7a2b82e9, the id TLInputMediaAudio uses. Negative keys are ids with the
		 * top bit set, stored as int. Some variants expose their singleton as INSTANCE and others
		 * as instance, so check the field name per class when adding an entry.
		 */
		private static HashMap<Integer, Codec<? extends TLInputMedia>> createCodecMap() {
			HashMap<Integer, Codec<? extends TLInputMedia>> codecMap = new HashMap<>();
			codecMap.put(-472796324, TLInputMediaPhoto.BareCodec.INSTANCE);
			codecMap.put(-1003474835, TLInputMediaUploadedPhoto.BareCodec.INSTANCE);
			codecMap.put(-789315221, TLInputMediaUploadedVideo.BareCodec.instance);
			codecMap.put(-2116692781, TLInputMediaGifExternal.BareCodec.INSTANCE);
			codecMap.put(-12266889, TLInputMediaWebPage.BareCodec.instance);
			codecMap.put(-788781242, TLInputMediaGeoPoint.BareCodec.INSTANCE);
			codecMap.put(1543681455, TLInputMediaContact.BareCodec.INSTANCE);
			codecMap.put(-2045074850, TLInputMediaUploadedThumbDocument.BareCodec.instance);
			codecMap.put(477855181, TLInputMediaDocument.BareCodec.INSTANCE);
			codecMap.put(2049671913, TLInputMediaAudio.BareCodec.instance);
			codecMap.put(1176429168, TLInputMediaVideo.BareCodec.instance);
			codecMap.put(-1064094142, TLInputMediaUploadedThumbVideo.BareCodec.instance);
			codecMap.put(-958175149, TLInputMediaUploadedDocument.BareCodec.INSTANCE);
			codecMap.put(-1876919357, TLInputMediaUploadedPhotoExt.BareCodec.instance);
			codecMap.put(-1400112905, TLInputMediaUploadedAudio.BareCodec.INSTANCE);

			return codecMap;
		}
	}
}
