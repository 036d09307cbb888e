/*
 * Base for stored photo variants, encodable and exposed as model Photo.
 */
package com.cyroro.im.db.photo;

import com.cyroro.im.db.TPEncodable;
import com.cyroro.im.model.photo.Photo;

public abstract class TPPhoto implements TPEncodable, Photo {
}
