package com.cyroro.im.model.message.media.webpage;

/**
 * Carries only the URL, without title, description or images.
 */
public interface WebPagePending extends WebPageWithUrl {

    /**
     * No additional api specific to pending webpage.
     */

}
