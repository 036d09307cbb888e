/*
 * Event delivering a loaded WebPage together with the integer page id it belongs to.
 */
package com.cyroro.im.sdk.event;

import com.cyroro.im.model.message.media.webpage.WebPage;

public class WebPageReadyEvent {
    /**
     * Both fields are final and are set once in the constructor.
     */
    private final int pageId;
    private final WebPage webPage;

    public WebPageReadyEvent(final int pageId, final WebPage webPage) {
        this.pageId = pageId;
        this.webPage = webPage;
    }

    public int getPageId() {
        return pageId;
    }

    public WebPage getWebPage() {
        return webPage;
    }
}
