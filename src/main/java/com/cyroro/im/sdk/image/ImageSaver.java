/*
 * One-method contract whose save call starts whatever saving an implementation does.
 */
package com.cyroro.im.sdk.image;

public interface ImageSaver {
    void save();
}
