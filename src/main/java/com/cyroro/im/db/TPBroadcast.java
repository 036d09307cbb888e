package com.cyroro.im.db;

import android.os.Parcel;
import android.os.Parcelable;

import com.cyroro.im.model.peer.Broadcast;
import com.cyroro.im.model.peer.Role;

/**
 * Entity mapped to table "tbl_broadcast".
 * A broadcast list of the user: its rid is the row id. It has no photo and no version.
 */
public class TPBroadcast implements Broadcast {

    private Long id;
    private int orgRid;
    private String title;
    private int participantsCount;

    public TPBroadcast() {
    }

    public TPBroadcast(Long id) {
        this.id = id;
    }

    public TPBroadcast(Long id, int orgRid, String title, int participantsCount) {
        this.id = id;
        this.orgRid = orgRid;
        this.title = title;
        this.participantsCount = participantsCount;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getOrgRid() {
        return orgRid;
    }

    public void setOrgRid(int orgRid) {
        this.orgRid = orgRid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getParticipantsCount() {
        return participantsCount;
    }

    public void setParticipantsCount(int participantsCount) {
        this.participantsCount = participantsCount;
    }

    @Override
    public Integer getRid() {
        return id != null ? id.intValue() : null;
    }

    @Override
    public void setRid(int rid) {
        this.id = (long) rid;
    }

    @Override
    public int getOrganizationId() {
        return orgRid;
    }

    /** The list is the user's own. */
    @Override
    public Role getRole() {
        return Role.CREATOR;
    }

    @Override
    public int getVersion() {
        return 0;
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
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each field as a value, in field order; the Parcel constructor reads them back.
        dest.writeValue(this.id);
        dest.writeValue(this.orgRid);
        dest.writeValue(this.title);
        dest.writeValue(this.participantsCount);
    }

    public static final Parcelable.Creator<TPBroadcast> CREATOR = new Parcelable.Creator<TPBroadcast>() {
        @Override
        public TPBroadcast createFromParcel(Parcel source) {
            return new TPBroadcast(source);
        }

        @Override
        public TPBroadcast[] newArray(int size) {
            return new TPBroadcast[size];
        }
    };

    /** One row, one broadcast: a copy read again or passed in an intent equals the stored one (BroadcastProfilePresenter's filters). */
    @Override
    public boolean equals(Object o) {
        return o == this || o instanceof TPBroadcast && id != null && id.equals(((TPBroadcast) o).getId());
    }

    @Override
    public int hashCode() {
        return id != null ? id.hashCode() : System.identityHashCode(this);
    }

    protected TPBroadcast(Parcel in) {
        this.id = (Long) in.readValue(TPBroadcast.class.getClassLoader());
        this.orgRid = (Integer) in.readValue(TPBroadcast.class.getClassLoader());
        this.title = (String) in.readValue(TPBroadcast.class.getClassLoader());
        this.participantsCount = (Integer) in.readValue(TPBroadcast.class.getClassLoader());
    }
}
