/*
 * Holds one tbl_user row and serves it as a User: the DAO fills the raw columns, and the User
 * methods derive display values from them. Names come from the local pair when hasLocalName finds
 * a non-blank local first or last name, and otherwise from the remote pair. getName then combines
 * the chosen pair with the phone number through NameUtils. The object can also travel in a Parcel,
 * written and read in one fixed field order. Equality and hashing rest on the database id alone.
 */
package com.cyroro.im.db;

import android.os.Parcel;
import android.os.Parcelable;

import com.cyroro.im.db.peer.TPUserRid;
import com.cyroro.im.model.peer.User;
import com.cyroro.im.model.peer.UserRid;
import com.cyroro.im.model.peer.UserStatus;
import com.cyroro.im.model.util.NameUtils;

import java.util.Date;

/**
 * Entity mapped to table "tbl_user".
 * type: 1 self, 2 user, 3 bot, 4 system, 20 empty, 21 deleted, 22 deactivated (UserUtil.fillUser).
 * The names shown are the local ones when either is set, else the remote ones.
 */
public class TPUser implements User {

    private Long id;
    /**
     * Nullable. getPeerRid wraps it in a TPUserRid, so a user without it has no peer id.
     */
    private Integer rid;
    /**
     * Nullable; getOrganizationId reports null as 0.
     */
    private Integer orgRid;
    /**
     * A primitive held in a NOT NULL column, so it is 0 on a fresh instance rather than null.
     */
    private int type;
    private String phone;
    private String username;
    private String localFirstName;
    private String localLastName;
    private String remoteFirstName;
    private String remoteLastName;
    /**
     * The real names are stored and parcelled but take no part in getFirstName, getLastName or
     * getName.
     */
    private String realFirstName;
    private String realLastName;
    private Long accessHash;
    private String smallPhotoUri;
    private String bigPhotoUri;
    private UserStatus status;
    private Date statusTime;
    /**
     * Boxed so that an unset value survives storage as NULL; isBlocked treats null as false.
     */
    private Boolean blocked;
    private String organizationToken;

    public TPUser() {
    }

    public TPUser(Long id) {
        this.id = id;
    }

    /**
     * The argument order matches the Properties ordinals in TPUserDao, whose readEntity calls this
     * constructor with the values read at offsets 0 through 18.
     */
    public TPUser(Long id, Integer rid, Integer orgRid, int type, String phone, String username, String localFirstName, String localLastName, String remoteFirstName, String remoteLastName, String realFirstName, String realLastName, Long accessHash, String smallPhotoUri, String bigPhotoUri, UserStatus status, Date statusTime, Boolean blocked, String organizationToken) {
        this.id = id;
        this.rid = rid;
        this.orgRid = orgRid;
        this.type = type;
        this.phone = phone;
        this.username = username;
        this.localFirstName = localFirstName;
        this.localLastName = localLastName;
        this.remoteFirstName = remoteFirstName;
        this.remoteLastName = remoteLastName;
        this.realFirstName = realFirstName;
        this.realLastName = realLastName;
        this.accessHash = accessHash;
        this.smallPhotoUri = smallPhotoUri;
        this.bigPhotoUri = bigPhotoUri;
        this.status = status;
        this.statusTime = statusTime;
        this.blocked = blocked;
        this.organizationToken = organizationToken;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getRid() {
        return rid;
    }

    public void setRid(Integer rid) {
        this.rid = rid;
    }

    public Integer getOrgRid() {
        return orgRid;
    }

    public void setOrgRid(Integer orgRid) {
        this.orgRid = orgRid;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getLocalFirstName() {
        return localFirstName;
    }

    public void setLocalFirstName(String localFirstName) {
        this.localFirstName = localFirstName;
    }

    public String getLocalLastName() {
        return localLastName;
    }

    public void setLocalLastName(String localLastName) {
        this.localLastName = localLastName;
    }

    public String getRemoteFirstName() {
        return remoteFirstName;
    }

    public void setRemoteFirstName(String remoteFirstName) {
        this.remoteFirstName = remoteFirstName;
    }

    public String getRemoteLastName() {
        return remoteLastName;
    }

    public void setRemoteLastName(String remoteLastName) {
        this.remoteLastName = remoteLastName;
    }

    public String getRealFirstName() {
        return realFirstName;
    }

    public void setRealFirstName(String realFirstName) {
        this.realFirstName = realFirstName;
    }

    public String getRealLastName() {
        return realLastName;
    }

    public void setRealLastName(String realLastName) {
        this.realLastName = realLastName;
    }

    public Long getAccessHash() {
        return accessHash;
    }

    public void setAccessHash(Long accessHash) {
        this.accessHash = accessHash;
    }

    public String getSmallPhotoUri() {
        return smallPhotoUri;
    }

    public void setSmallPhotoUri(String smallPhotoUri) {
        this.smallPhotoUri = smallPhotoUri;
    }

    public String getBigPhotoUri() {
        return bigPhotoUri;
    }

    public void setBigPhotoUri(String bigPhotoUri) {
        this.bigPhotoUri = bigPhotoUri;
    }

    public UserStatus getStatus() {
        return status;
    }

    public void setStatus(UserStatus status) {
        this.status = status;
    }

    public Date getStatusTime() {
        return statusTime;
    }

    public void setStatusTime(Date statusTime) {
        this.statusTime = statusTime;
    }

    public Boolean getBlocked() {
        return blocked;
    }

    public void setBlocked(Boolean blocked) {
        this.blocked = blocked;
    }

    public String getOrganizationToken() {
        return organizationToken;
    }

    public void setOrganizationToken(String organizationToken) {
        this.organizationToken = organizationToken;
    }

    @Override
    public int getOrganizationId() {
        // Unboxes orgRid with 0 for null: a null orgRid gives 0, and 7 gives 7.
        return orgRid != null ? orgRid : 0;
    }

    @Override
    public String getFirstName() {
        // Both names come from the same pair. With localFirstName "Ann" and localLastName null,
        // the first name is "Ann" and the last name is null, even when remoteLastName is set.
        return hasLocalName() ? localFirstName : remoteFirstName;
    }

    @Override
    public String getLastName() {
        return hasLocalName() ? localLastName : remoteLastName;
    }

    @Override
    public String getName() {
        // Passes the chosen first and last names, together with phone, to NameUtils.joinOrDefault
        // to build the display name.
        return NameUtils.joinOrDefault(getFirstName(), getLastName(), phone);
    }

    @Override
    public boolean isOnline() {
        // A null status counts as not online.
        return status == UserStatus.ONLINE;
    }

    @Override
    public Date lastOnline() {
        // Returns statusTime unchanged, whatever the current status is.
        return statusTime;
    }

    @Override
    public boolean isBot() {
        return type == 3;
    }

    @Override
    public boolean isBlocked() {
        // A null blocked counts as not blocked.
        return blocked != null && blocked;
    }

    @Override
    public UserRid getPeerRid() {
        // Builds a new TPUserRid on every call, so callers get distinct instances for the same
        // rid; a null rid gives null.
        return rid != null ? new TPUserRid(rid) : null;
    }

    /**
     * A name made only of whitespace does not count. For example, localFirstName "  " with
     * localLastName null returns false, so the remote names are used.
     */
    private boolean hasLocalName() {
        return (localFirstName != null && !localFirstName.trim().isEmpty())
                || (localLastName != null && !localLastName.trim().isEmpty());
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each field as a value, in field order; the Parcel constructor reads them back.
        dest.writeValue(this.id);
        dest.writeValue(this.rid);
        dest.writeValue(this.orgRid);
        dest.writeValue(this.type);
        dest.writeValue(this.phone);
        dest.writeValue(this.username);
        dest.writeValue(this.localFirstName);
        dest.writeValue(this.localLastName);
        dest.writeValue(this.remoteFirstName);
        dest.writeValue(this.remoteLastName);
        dest.writeValue(this.realFirstName);
        dest.writeValue(this.realLastName);
        dest.writeValue(this.accessHash);
        dest.writeValue(this.smallPhotoUri);
        dest.writeValue(this.bigPhotoUri);
        dest.writeValue(this.status);
        dest.writeValue(this.statusTime);
        dest.writeValue(this.blocked);
        dest.writeValue(this.organizationToken);
    }

    /**
     * Android looks up this static CREATOR field to rebuild TPUser objects and arrays from a
     * Parcel.
     */
    public static final Parcelable.Creator<TPUser> CREATOR = new Parcelable.Creator<TPUser>() {
        @Override
        public TPUser createFromParcel(Parcel source) {
            return new TPUser(source);
        }

        @Override
        public TPUser[] newArray(int size) {
            return new TPUser[size];
        }
    };

    /**
     * Reads the values in exactly the order writeToParcel wrote them, so adding or moving a field
     * needs the same change in both places. The int type was written boxed, comes back as an
     * Integer, and is unboxed into the field.
     */
    protected TPUser(Parcel in) {
        this.id = (Long) in.readValue(TPUser.class.getClassLoader());
        this.rid = (Integer) in.readValue(TPUser.class.getClassLoader());
        this.orgRid = (Integer) in.readValue(TPUser.class.getClassLoader());
        this.type = (Integer) in.readValue(TPUser.class.getClassLoader());
        this.phone = (String) in.readValue(TPUser.class.getClassLoader());
        this.username = (String) in.readValue(TPUser.class.getClassLoader());
        this.localFirstName = (String) in.readValue(TPUser.class.getClassLoader());
        this.localLastName = (String) in.readValue(TPUser.class.getClassLoader());
        this.remoteFirstName = (String) in.readValue(TPUser.class.getClassLoader());
        this.remoteLastName = (String) in.readValue(TPUser.class.getClassLoader());
        this.realFirstName = (String) in.readValue(TPUser.class.getClassLoader());
        this.realLastName = (String) in.readValue(TPUser.class.getClassLoader());
        this.accessHash = (Long) in.readValue(TPUser.class.getClassLoader());
        this.smallPhotoUri = (String) in.readValue(TPUser.class.getClassLoader());
        this.bigPhotoUri = (String) in.readValue(TPUser.class.getClassLoader());
        this.status = (UserStatus) in.readValue(TPUser.class.getClassLoader());
        this.statusTime = (Date) in.readValue(TPUser.class.getClassLoader());
        this.blocked = (Boolean) in.readValue(TPUser.class.getClassLoader());
        this.organizationToken = (String) in.readValue(TPUser.class.getClassLoader());
    }

    /**
     * Equality uses only the id, as TPMessage does: the DAO session keeps no identity scope, so two
     * lookups of one user give two instances, which the call engine compares.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Users not stored yet (no id) are equal only to themselves.
        return o instanceof TPUser && id != null && id.equals(((TPUser) o).getId());
    }

    @Override
    public int hashCode() {
        // Matches equals: stored users hash by id, and users without an id use the identity hash.
        // Objects that are equal therefore always share a hash code.
        return id != null ? id.hashCode() : System.identityHashCode(this);
    }
}
