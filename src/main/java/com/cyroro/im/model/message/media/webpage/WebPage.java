package com.cyroro.im.model.message.media.webpage;

import java.io.Serializable;

/**
 * Model abstract of WebPage
 */
public interface WebPage extends Serializable {

    /**
     * Primitive long, so every web page variant, even the empty one, has a rid.
     */
    long getRid();

}
