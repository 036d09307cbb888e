/*
 * Mutable Parcelable model of a chat, filled through the no-argument constructor and its setters
 * or rebuilt from a Parcel. Identity depends only on organizationId and rid, and hashCode mixes
 * the same two fields. The Parcel format writes the fields in a fixed order that the Parcel
 * constructor mirrors. It encodes role as an ordinal or -1 and encodes the boolean as one byte.
 */
package com.cyroro.im.sdk.model.proxy;

import android.os.Parcel;
import android.os.Parcelable;

import com.cyroro.im.model.peer.Chat;
import com.cyroro.im.model.peer.Role;

public class ChatProxy implements Parcelable, Chat {

    /**
     * id and rid stay null until their setters run. The setters take primitives, so neither field
     * can be reset to null.
     */
    private Long id;
    private Integer rid;
    private int organizationId;
    private String title;
    private String smallPhotoUri;
    private String bigPhotoUri;
    private int participantsCount;
    private Role role;
    private int version;
    /**
     * A plain boolean, so it is false until set. isDeactivated returns it, and it is sent as a
     * single byte.
     */
    private boolean democracy;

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
    public int getOrganizationId() {
        return organizationId;
    }

    public void setOrganizationId(int organizationId) {
        this.organizationId = organizationId;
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

    @Override
    public Role getRole() {
        return role;
    }

    @Override
    public int getVersion() {
        return version;
    }

    public void setRole(Role role) {
        this.role = role;
    }

    public void setParticipantsCount(int participantsCount) {
        this.participantsCount = participantsCount;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    @Override
    public boolean isDeactivated() {
        return democracy;
    }

    public void setDemocracy(boolean democracy) {
        this.democracy = democracy;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("ChatProxy{");

        builder.append("id=")
                .append(id);

        builder.append(", rid=")
                .append(rid);

        builder.append(", organizationId=")
                .append(organizationId);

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

        builder.append(", version=")
                .append(version);

        builder.append(", democracy=")
                .append(democracy);

        builder.append('}');

        return builder.toString();
    }

    @Override
    public boolean equals(Object o) {
        boolean isEqual = true;

        if (this != o) {
            if (!(o instanceof ChatProxy)) {
                isEqual = false;
            } else {
                ChatProxy chat = (ChatProxy) o;

                if (organizationId != chat.getOrganizationId()) {
                    isEqual = false;
                } else if (rid == null) {
                    if (chat.rid != null) {
                        isEqual = false;
                    }
                } else {
                    isEqual = rid.equals(chat.rid);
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
        // -1 marks a null role, because real ordinals start at 0. Reordering Role's constants
        // changes how parcels already written decode.
        dest.writeInt(this.role == null ? -1 : this.role.ordinal());
        dest.writeInt(this.version);
        // Parcel writes the boolean as byte 1 or 0, and the reader treats any nonzero byte as
        // true.
        dest.writeByte(this.democracy ? (byte) 1 : (byte) 0);
    }

    public ChatProxy() {
    }

    protected ChatProxy(Parcel in) {
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.rid = (Integer) in.readValue(Integer.class.getClassLoader());
        // The value was written boxed from a primitive int, so the cast-and-unbox never meets
        // null.
        this.organizationId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.title = in.readString();
        this.smallPhotoUri = in.readString();
        this.bigPhotoUri = in.readString();
        this.participantsCount = in.readInt();
        int tmpRole = in.readInt();
        this.role = tmpRole == -1 ? null : Role.values()[tmpRole];
        this.version = in.readInt();
        this.democracy = in.readByte() != 0;
    }

    public static final Parcelable.Creator<ChatProxy> CREATOR = new Parcelable.Creator<ChatProxy>() {
        public ChatProxy createFromParcel(Parcel source) {return new ChatProxy(source);}

        public ChatProxy[] newArray(int size) {return new ChatProxy[size];}
    };
}
