/*
 * Turns a TLPhoto into a two-slot array of photo URL strings, with small at index 0 and big at
 * index 1, choosing one size for each slot by its crop type. When a chosen size is a
 * TLPhotoSizeCached, its bytes are put into the shared TPImageCache, keyed by that slot's URL
 * string.
 */
package com.cyroro.im.sdk.service;

import android.net.Uri;

import com.cyroro.im.api.util.UriUtils;
import com.cyroro.im.java.tl.api.models.TLPhoto;
import com.cyroro.im.java.tl.api.models.TLPhotoImpl;
import com.cyroro.im.java.tl.api.models.TLPhotoSize;
import com.cyroro.im.java.tl.api.models.TLPhotoSizeCached;
import com.cyroro.im.java.tl.api.models.TLPhotoSizeType;
import com.cyroro.im.sdk.image.TPImageCache;

public class ProfileUtil {
  /**
   * Always allocates a fresh array, so a photo that is not a TLPhotoImpl yields two nulls.
   */
  public static String[] getPhotoUrls(TLPhoto photo) {
    return fillPhotoUrls(photo, null);
  }

  /**
   * Fills smallBig in place and returns it. If photo is null or not a TLPhotoImpl, the caller's
   * entries are left untouched.
   */
  public static String[] fillPhotoUrls(TLPhoto photo, String[] smallBig) {
    if (smallBig == null) {
      smallBig = new String[2];
    }

    if (smallBig.length != 2) {
      throw new IllegalArgumentException("smallBig length must be equal to 2");
    }

    if (photo instanceof TLPhotoImpl) {
      TLPhotoSize small = null;
      TLPhotoSize big = null;

      // The large crop wins for the big photo; the medium one is only a fallback.
      for (TLPhotoSize photoSize : ((TLPhotoImpl) photo).getSizes()) {
        // Null entries and entries with a null type are skipped. A later CROP_A replaces an
        // earlier one; for example, sizes [CROP_C, CROP_B] keep CROP_C as big.
        if (photoSize != null && photoSize.getType() != null) {
          if (TLPhotoSizeType.Crop.CROP_A.getName().equals(photoSize.getType())) {
            small = photoSize;
          } else if (TLPhotoSizeType.Crop.CROP_B.getName().equals(photoSize.getType())) {
            if (big == null) {
              big = photoSize;
            }
          } else if (TLPhotoSizeType.Crop.CROP_C.getName().equals(photoSize.getType())) {
            big = photoSize;
          }
        }
      }

      Uri u = UriUtils.toPhotoUri(small);
      // A null Uri leaves this slot null, which also happens when no CROP_A size was found.
      smallBig[0] = u != null ? u.toString() : null;

      // Caching is skipped whenever no URL was produced, so a cache key is never null.
      if (small instanceof TLPhotoSizeCached && smallBig[0] != null) {
        TPImageCache.getInstance().put(smallBig[0], ((TLPhotoSizeCached) small).getBytes().getData());
      }

      u = UriUtils.toPhotoUri(big);
      smallBig[1] = u != null ? u.toString() : null;

      if (big instanceof TLPhotoSizeCached && smallBig[1] != null) {
        TPImageCache.getInstance().put(smallBig[1], ((TLPhotoSizeCached) big).getBytes().getData());
      }
    }

    return smallBig;
  }
}
