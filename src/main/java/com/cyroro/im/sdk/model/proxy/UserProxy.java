package com.cyroro.im.sdk.model.proxy;

import android.os.Parcel;
import android.os.Parcelable;

import com.cyroro.im.db.peer.TPUserRid;
import com.cyroro.im.model.peer.User;
import com.cyroro.im.model.peer.UserRid;
import com.cyroro.im.model.peer.UserStatus;

import java.util.Date;

/**
 * A user built from a server reply (see UserFactory) rather than loaded from the database. It
 * crosses a Parcel with all its fields, so screens can hand users to each other.
 */
public class UserProxy implements User {

    private Long id;
    private Integer rid;
    private int organizationId;
    private String firstName;
    private String lastName;
    private String displayName;
    private String phone;
    private String thumbPhotoUri;
    private String bigPhotoUri;
    private UserStatus status;
    private boolean online;
    private Date lastSeen;
    private String username;
    private Long accessHash;
    private boolean blocked;
    private boolean bot;

    public UserProxy() {
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setRid(Integer rid) {
        this.rid = rid;
    }

    public void setOrganizationId(Integer organizationId) {
        this.organizationId = organizationId != null ? organizationId : 0;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setThumbPhotoUri(String thumbPhotoUri) {
        this.thumbPhotoUri = thumbPhotoUri;
    }

    public void setBigPhotoUri(String bigPhotoUri) {
        this.bigPhotoUri = bigPhotoUri;
    }

    public void setStatus(UserStatus status) {
        this.status = status;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    public void setLastSeen(Date lastSeen) {
        this.lastSeen = lastSeen;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setAccessHash(long accessHash) {
        this.accessHash = accessHash;
    }

    public void setBlocked(boolean blocked) {
        this.blocked = blocked;
    }

    public void setBot(boolean bot) {
        this.bot = bot;
    }

    @Override
    public Long getId() {
        return id;
    }

    @Override
    public Integer getRid() {
        return rid;
    }

    @Override
    public int getOrganizationId() {
        return organizationId;
    }

    @Override
    public UserRid getPeerRid() {
        return new TPUserRid(rid);
    }

    @Override
    public String getPhone() {
        return phone;
    }

    @Override
    public String getFirstName() {
        return firstName;
    }

    @Override
    public String getLastName() {
        return lastName;
    }

    @Override
    public String getName() {
        return displayName;
    }

    @Override
    public UserStatus getStatus() {
        return status;
    }

    @Override
    public boolean isOnline() {
        return online;
    }

    @Override
    public Date lastOnline() {
        return lastSeen;
    }

    @Override
    public boolean isBot() {
        return bot;
    }

    @Override
    public Long getAccessHash() {
        return accessHash;
    }

    @Override
    public boolean isBlocked() {
        return blocked;
    }

    @Override
    public String getUsername() {
        return username;
    }

    @Override
    public String getSmallPhotoUri() {
        return thumbPhotoUri;
    }

    @Override
    public String getBigPhotoUri() {
        return bigPhotoUri;
    }

    @Override
    public void setLocalFirstName(String firstName) {
        this.firstName = firstName;
    }

    @Override
    public void setLocalLastName(String lastName) {
        this.lastName = lastName;
    }

    @Override
    public String toString() {
        return "UserProxy{id=" + id + ", rid=" + rid + ", organizationId=" + organizationId
                + ", name='" + displayName + "'}";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeValue(rid);
        dest.writeInt(organizationId);
        dest.writeString(firstName);
        dest.writeString(lastName);
        dest.writeString(displayName);
        dest.writeString(phone);
        dest.writeString(thumbPhotoUri);
        dest.writeString(bigPhotoUri);
        dest.writeValue(status != null ? status.name() : null);
        dest.writeInt(online ? 1 : 0);
        dest.writeValue(lastSeen != null ? lastSeen.getTime() : null);
        dest.writeString(username);
        dest.writeValue(accessHash);
        dest.writeInt(blocked ? 1 : 0);
        dest.writeInt(bot ? 1 : 0);
    }

    protected UserProxy(Parcel in) {
        id = (Long) in.readValue(Long.class.getClassLoader());
        rid = (Integer) in.readValue(Integer.class.getClassLoader());
        organizationId = in.readInt();
        firstName = in.readString();
        lastName = in.readString();
        displayName = in.readString();
        phone = in.readString();
        thumbPhotoUri = in.readString();
        bigPhotoUri = in.readString();
        String statusName = (String) in.readValue(String.class.getClassLoader());
        status = statusName != null ? UserStatus.valueOf(statusName) : null;
        online = in.readInt() == 1;
        Long lastSeenTime = (Long) in.readValue(Long.class.getClassLoader());
        lastSeen = lastSeenTime != null ? new Date(lastSeenTime) : null;
        username = in.readString();
        accessHash = (Long) in.readValue(Long.class.getClassLoader());
        blocked = in.readInt() == 1;
        bot = in.readInt() == 1;
    }

    public static final Parcelable.Creator<UserProxy> CREATOR = new Parcelable.Creator<UserProxy>() {
        public UserProxy createFromParcel(Parcel source) {return new UserProxy(source);}

        public UserProxy[] newArray(int size) {return new UserProxy[size];}
    };
}
