/*
 * Photo size with a type string, a file location, and a boxed width, height and size.
 */
package com.cyroro.im.model.photo;

import com.cyroro.im.model.location.FileLocation;

public interface PhotoSizeImpl extends PhotoSize {

    String getType();

    FileLocation getLocation();

    Integer getW();

    Integer getH();

    Integer getSize();

}
