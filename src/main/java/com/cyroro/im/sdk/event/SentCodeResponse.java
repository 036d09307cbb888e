/*
 * Holds a phone String, a phoneCodeHash and a phoneRegistered flag, assigned only by the
 * constructor. The constructor takes phoneRegistered second, between the two Strings, which
 * differs from the field order. phoneRegistered has no getter, so it is visible only through
 * toString.
 */
package com.cyroro.im.sdk.event;

public class SentCodeResponse {

    private String phone;
    private String phoneCodeHash;
    private boolean phoneRegistered;

    public SentCodeResponse(String phone, boolean phoneRegistered, String phoneCodeHash) {
        this.phone = phone;
        this.phoneRegistered = phoneRegistered;
        this.phoneCodeHash = phoneCodeHash;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("SentCodeResponse{");
        sb.append("phone='").append(phone).append('\'');
        sb.append(", phoneRegistered=").append(phoneRegistered);
        sb.append(", phoneCodeHash='").append(phoneCodeHash).append('\'');
        sb.append('}');
        return sb.toString();
    }

    public String getPhone() {
        return phone;
    }

    public String getPhoneCodeHash() {
        return phoneCodeHash;
    }
}
