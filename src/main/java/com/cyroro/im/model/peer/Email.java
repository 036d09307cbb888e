/*
 * External peer addressed by an email string, alongside its token and display name.
 */
package com.cyroro.im.model.peer;

public interface Email extends ExternalPeer {
    String getEmail();
}
