/*
 * Mutable Parcelable model of a channel, filled through the no-argument constructor and its
 * setters or rebuilt from a Parcel. equals and hashCode use only organizationId and rid, so two
 * instances with different titles or counts still compare equal. writeToParcel and the Parcel
 * constructor share one fixed field order. Role crosses the Parcel as an enum ordinal, with -1
 * standing for null.
 */
package com.cyroro.im.sdk.model.proxy;

import android.os.Parcel;
import android.os.Parcelable;

import com.cyroro.im.model.peer.Channel;
import com.cyroro.im.model.peer.Role;

public class ChannelProxy implements Channel {
    /**
     * Stays null until setId is called. setId takes a primitive, so the field cannot be set back
     * to null.
     */
    private Long id;
    private int organizationId;
    /**
     * Null until setRid is called; equals and hashCode handle a null rid as a separate case.
     */
    private Integer rid;
    private String title;
    private String smallPhotoUri;
    private String bigPhotoUri;
    private int participantsCount;
    private Role role;
    private Boolean signatures;
    /**
     * verified and pinnedMsgRid have setters and travel through the Parcel and toString, but no
     * getter in this class reads them.
     */
    private Boolean verified;
    private Integer pinnedMsgRid;
    private String alias;
    private Boolean restricted;
    private int version;
    /**
     * A primitive, so getAccessHash never returns null; it returns 0 until the field is set.
     */
    private long accessHash;

    @Override
    public Long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    @Override
    public Integer getRid() {
        return rid;
    }

    public void setRid(int rid) {
        this.rid = rid;
    }

    @Override
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String getSmallPhotoUri() {
        return smallPhotoUri;
    }

    public void setSmallPhotoUri(String smallPhotoUri) {
        this.smallPhotoUri = smallPhotoUri;
    }

    @Override
    public String getBigPhotoUri() {
        return bigPhotoUri;
    }

    public void setBigPhotoUri(String bigPhotoUri) {
        this.bigPhotoUri = bigPhotoUri;
    }

    @Override
    public int getParticipantsCount() {
        return participantsCount;
    }

    public void setParticipantsCount(int participantsCount) {
        this.participantsCount = participantsCount;
    }

    @Override
    public Role getRole() {
        return role;
    }

    public void setRole(Role role) {
        this.role = role;
    }

    @Override
    public Boolean isSigned() {
        return signatures;
    }

    public void setSignatures(Boolean signatures) {
        this.signatures = signatures;
    }

    public void setVerified(Boolean verified) {
        this.verified = verified;
    }

    public void setPinnedMsgRid(Integer pinnedMsgRid) {
        this.pinnedMsgRid = pinnedMsgRid;
    }

    @Override
    public String getUsername() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    @Override
    public Boolean isPublic() {
        return restricted;
    }

    public void setRestricted(Boolean restricted) {
        this.restricted = restricted;
    }

    @Override
    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    @Override
    public Long getAccessHash() {
        return accessHash;
    }

    public void setAccessHash(long accessHash) {
        this.accessHash = accessHash;
    }

    @Override
    public boolean equals(Object o) {
        boolean isEqual = true;

        if (this != o) {
            if (!(o instanceof ChannelProxy)) {
                isEqual = false;
            } else {
                ChannelProxy another = (ChannelProxy) o;

                if (organizationId != another.getOrganizationId()) {
                    isEqual = false;
                } else if (rid == null) {
                    if (another.rid != null) {
                        isEqual = false;
                    }
                } else {
                    isEqual = rid.equals(another.getRid());
                }
            }
        }

        return isEqual;
    }

    @Override
    public int hashCode() {
        int result = rid != null ? rid.hashCode() : 0;
        result = 31 * result + organizationId;
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("ChannelProxy{");

        builder.append("id=")
                .append(id);

        builder.append(", rid=")
                .append(rid);

        builder.append(", title='")
                .append(title)
                .append('\'');

        builder.append(", smallPhotoUri=")
                .append(smallPhotoUri);

        builder.append(", getBigPhotoUri=")
                .append(bigPhotoUri);

        builder.append(", participantsCount=")
                .append(participantsCount);

        builder.append(", role=")
                .append(role);

        builder.append(", signatures=")
                .append(signatures);

        builder.append(", verified=")
                .append(verified);

        builder.append(", pinnedMsgRid=")
                .append(pinnedMsgRid);

        builder.append(", alias=")
                .append(alias);

        builder.append(", restricted=")
                .append(restricted);

        builder.append(", version=")
                .append(version);

        builder.append(", accessHash=")
                .append(accessHash);

        builder.append('}');

        return builder.toString();
    }

    @Override
    public int getOrganizationId() {
        return organizationId;
    }

    public void setOrganizationId(int organizationId) {
        this.organizationId = organizationId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.id);
        dest.writeValue(this.rid);
        dest.writeValue(this.organizationId);
        dest.writeString(this.title);
        dest.writeString(this.smallPhotoUri);
        dest.writeString(this.bigPhotoUri);
        dest.writeInt(this.participantsCount);
        // Ordinals start at 0, so -1 is free to mark a null role. Ordinals follow Role's
        // declaration order, so reordering Role changes what parcels already written will decode
        // to.
        dest.writeInt(this.role == null ? -1 : this.role.ordinal());
        dest.writeValue(this.signatures);
        dest.writeValue(this.verified);
        dest.writeValue(this.pinnedMsgRid);
        dest.writeString(this.alias);
        dest.writeValue(this.restricted);
        dest.writeInt(this.version);
        dest.writeLong(this.accessHash);
    }

    /**
     * Needed for building an instance through setters, since the Parcel constructor is protected.
     */
    public ChannelProxy() {
    }

    protected ChannelProxy(Parcel in) {
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.rid = (Integer) in.readValue(Integer.class.getClassLoader());
        this.organizationId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.title = in.readString();
        this.smallPhotoUri = in.readString();
        this.bigPhotoUri = in.readString();
        this.participantsCount = in.readInt();
        int tmpRole = in.readInt();
        // A stored value other than -1 must be a valid Role ordinal, or the array lookup throws
        // ArrayIndexOutOfBoundsException.
        this.role = tmpRole == -1 ? null : Role.values()[tmpRole];
        this.signatures = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.verified = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.pinnedMsgRid = (Integer) in.readValue(Integer.class.getClassLoader());
        this.alias = in.readString();
        this.restricted = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.version = in.readInt();
        this.accessHash = in.readLong();
    }

    public static final Parcelable.Creator<ChannelProxy> CREATOR = new Parcelable.Creator<ChannelProxy>() {
        public ChannelProxy createFromParcel(Parcel source) {return new ChannelProxy(source);}

        public ChannelProxy[] newArray(int size) {return new ChannelProxy[size];}
    };
}
