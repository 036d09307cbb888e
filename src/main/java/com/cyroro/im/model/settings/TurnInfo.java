/*
 * Server entry with a url, username and credential, plus a settable boxed enabled flag.
 */
package com.cyroro.im.model.settings;

public interface TurnInfo {

    String getUrl();

    String getUsername();

    String getCredential();

    Boolean getEnabled();

    void setEnabled(Boolean enabled);

}
