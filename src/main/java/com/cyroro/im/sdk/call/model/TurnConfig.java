package com.cyroro.im.sdk.call.model;

/**
 * One TURN server: its url and the credentials to use it.
 */
public class TurnConfig {

    private final String url;
    private final String username;
    private final String credential;

    public TurnConfig(String url, String username, String credential) {
        this.url = url;
        this.username = username;
        this.credential = credential;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("TurnConfig{");
        sb.append("url='").append(url).append('\'');
        sb.append(", username='").append(username).append('\'');
        sb.append('}');
        return sb.toString();
    }

    public String getUrl() {
        return url;
    }

    public String getUsername() {
        return username;
    }

    public String getCredential() {
        return credential;
    }
}
