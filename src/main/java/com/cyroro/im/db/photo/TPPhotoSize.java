/*
 * Base for stored photo size variants, encodable and exposed as model PhotoSize.
 */
package com.cyroro.im.db.photo;

import com.cyroro.im.db.TPEncodable;
import com.cyroro.im.model.photo.PhotoSize;

public abstract class TPPhotoSize implements TPEncodable, PhotoSize {
}
