/*
 * Web page with a url, title, description, and small and thumb image Uris.
 */
package com.cyroro.im.model.message.media.webpage;

import android.net.Uri;

public interface WebPageImpl extends WebPageWithUrl {

    String getTitle();

    String getDescription();

    Uri getSmallImage();

    Uri getThumbImage();

}
