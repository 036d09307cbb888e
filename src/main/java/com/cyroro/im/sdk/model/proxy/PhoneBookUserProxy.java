/*
 * Presents a phone book contact as a PhoneBookUser. Only id, name, username and phone come from
 * the constructor, and most other getters return fixed values such as null, 0, -1 or false. The
 * constructor accepts only ids in a restricted bit pattern, and writeToParcel throws
 * UnsupportedOperationException.
 */
package com.cyroro.im.sdk.model.proxy;

import android.annotation.SuppressLint;
import android.os.Parcel;

import com.cyroro.im.model.peer.PhoneBookUser;
import com.cyroro.im.model.peer.UserRid;
import com.cyroro.im.model.peer.UserStatus;

import java.security.InvalidParameterException;
import java.util.Date;

/**
 * The class defines no CREATOR field, and this annotation silences Android lint's check for one.
 */
@SuppressLint("ParcelCreator")
public class PhoneBookUserProxy implements PhoneBookUser {

    private String name;
    private String username;
    private String phone;
    private Date lastOnlineDate;
    private Long id;


    public PhoneBookUserProxy(long id, String name, String username, String phone) {
        this.id = id;
        // Accepts only a non-negative id whose low 28 bits, selected by the mask 0xfffffffL, are
        // all zero, and otherwise throws. Example: 0x10000000 (268435456) passes, while 1 and any
        // negative id fail. id is assigned before the check, but the throw leaves no object
        // behind.
        if ((id & 0xfffffffL) != 0 || id < 0) {
            throw new InvalidParameterException();
        }
        this.name = name;
        this.username = username;
        this.phone = phone;
        // lastOnline therefore returns the Date at zero milliseconds rather than null.
        this.lastOnlineDate = new Date(0);
    }
    @Override
    public UserRid getPeerRid() {
        return null;
    }

    @Override
    public int getOrganizationId() {
        return 0;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getFirstName() {
        return null;
    }

    @Override
    public String getLastName() {
        return null;
    }

    @Override
    public UserStatus getStatus() {
        return null;
    }

    @Override
    public String getSmallPhotoUri() {
        return null;
    }

    @Override
    public String getBigPhotoUri() {
        return null;
    }

    @Override
    public String getPhone() {
        return phone;
    }

    /**
     * Returns the same username field that getUsername returns.
     */
    @Override
    public String getPhoneBookName() {
        return username;
    }

    @Override
    public String getUsername() {
        return username;
    }

    @Override
    public boolean isOnline() {
        return false;
    }

    @Override
    public Date lastOnline() {
        return lastOnlineDate;
    }

    @Override
    public void setLocalFirstName(String firstName) {

    }

    @Override
    public void setLocalLastName(String lastName) {

    }

    @Override
    public Long getAccessHash() {
        return 0L;
    }

    @Override
    public boolean isBlocked() {
        return false;
    }

    @Override
    public Long getId() {
        return id;
    }

    @Override
    public Integer getRid() {
        return -1;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        throw new UnsupportedOperationException();
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("PhoneBookUserProxy{");

        builder.append("id=")
                .append(id);

        builder.append(", name='")
                .append(name)
                .append('\'');

        builder.append(", phoneDisplayString='")
                .append(username)
                .append('\'');

        builder.append(", phoneNum='")
                .append(phone)
                .append('\'');

        builder.append('}');

        return builder.toString();
    }

    @Override
    public boolean isBot() {
        return false;
    }
}
