/*
 * Builds an ImageSaver from a URI given as a string.
 */
package com.cyroro.im.sdk.image;

public interface ImageSaverFactory {
    ImageSaver create(String currentUri);
}
