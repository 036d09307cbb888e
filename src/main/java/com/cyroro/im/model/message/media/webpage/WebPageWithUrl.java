/*
 * Adds a url to the web page type; pending and implemented pages both extend it.
 */
package com.cyroro.im.model.message.media.webpage;

public interface WebPageWithUrl extends WebPage {

    String getUrl();

}
