package com.cyroro.im.model.message.media.webpage;

/**
 * Has no URL, unlike the pending and filled variants under WebPageWithUrl.
 */
public interface WebPageEmpty extends WebPage {

    /**
     * No additional api specific to Empty webpage.
     */

}
