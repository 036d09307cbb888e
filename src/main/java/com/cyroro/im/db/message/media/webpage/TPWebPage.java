/*
 * Abstract WebPage base holding a final rid; its package-private constructor limits subclasses to
 * this package.
 */
package com.cyroro.im.db.message.media.webpage;

import com.cyroro.im.model.message.media.webpage.WebPage;

public abstract class TPWebPage implements WebPage {

    private final long mRid;

    TPWebPage(long rid) {
        mRid = rid;
    }

    @Override
    public long getRid() {
        return mRid;
    }

}
