/*
 * Web page carrying only its rid, set apart from other variants solely by implementing
 * WebPageEmpty.
 */
package com.cyroro.im.db.message.media.webpage;

import com.cyroro.im.model.message.media.webpage.WebPage;
import com.cyroro.im.model.message.media.webpage.WebPageEmpty;

/**
 * Empty WebPage impl
 */
public class TPWebPageEmpty extends TPWebPage implements WebPage, WebPageEmpty {

    public TPWebPageEmpty(long rid) {
        super(rid);
    }

}
