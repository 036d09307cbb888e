/*
 * Immutable web page that keeps a title, a description, a url and two image Uris beside the rid
 * inherited from TPWebPage. The getters return the stored values unchanged.
 */
package com.cyroro.im.db.message.media.webpage;

import android.net.Uri;

import com.cyroro.im.model.message.media.webpage.WebPageImpl;

/**
 * WebPage with title, description, url and images
 */
public class TPWebPageImpl extends TPWebPage implements WebPageImpl {

    private final String title;
    private final String description;
    private final String url;
    private final Uri smallImage;
    private final Uri thumbImage;

    /**
     * Arguments are stored as given, with no null or format checks, so any getter may return null
     * or an empty string if the caller passed one.
     */
    public TPWebPageImpl(long rid, String title, String description, String url, Uri smallImage, Uri thumbImage) {
        super(rid);
        this.title = title;
        this.description = description;
        this.url = url;
        this.smallImage = smallImage;
        this.thumbImage = thumbImage;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public String getDescription() {
        return description;
    }

    @Override
    public Uri getSmallImage() {
        return smallImage;
    }

    @Override
    public Uri getThumbImage() {
        return thumbImage;
    }

}
