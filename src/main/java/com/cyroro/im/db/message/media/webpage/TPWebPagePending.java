/*
 * Immutable web page holding only a rid and a url, marked as pending by the WebPagePending
 * interface. The url is stored without checks.
 */
package com.cyroro.im.db.message.media.webpage;

import com.cyroro.im.model.message.media.webpage.WebPagePending;

/**
 * WebPage just with url
 */
public class TPWebPagePending extends TPWebPage implements WebPagePending {

    private final String url;

    public TPWebPagePending(long rid, String url) {
        super(rid);
        this.url = url;
    }

    @Override
    public String getUrl() {
        return url;
    }

}
