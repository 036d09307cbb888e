/*
 * Parcelable holder for an email peer, keyed by srid, which getToken and getEmail both return.
 * equals and hashCode rely only on srid and call methods on it, so they need a non-null srid.
 * Parcel writing and reading follow the same four-field order.
 */
package com.cyroro.im.sdk.model.proxy;

import android.os.Parcel;
import android.os.Parcelable;

import com.cyroro.im.model.peer.Email;

public class EmailProxy implements Email {

    private long id;
    /**
     * Both constructors overwrite this initial value.
     */
    private int organizationId = 1;
    private String srid;
    private String name;

    public EmailProxy(int organizationId, long id, String srid, String name) {
        this.id = id;
        this.organizationId = organizationId;
        this.srid = srid;
        this.name = name;
    }

    @Override
    public String getToken() {
        return srid;
    }

    @Override
    public String getDisplayName() {
        return name;
    }

    @Override
    public String getEmail() {
        return srid;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("EmailProxy{");
        builder.append(", id=")
                .append(id);

        builder.append(", srid=")
                .append(srid);

        builder.append(", name='")
                .append(name)
                .append('\'');
        builder.append('}');

        return builder.toString();
    }

    @Override
    public boolean equals(Object o) {
        return this == o || !(!(o instanceof EmailProxy) || !srid.equals(((EmailProxy) o).srid));
    }

    @Override
    public int hashCode() {
        return srid.hashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeInt(this.organizationId);
        dest.writeString(this.srid);
        dest.writeString(this.name);
    }

    protected EmailProxy(Parcel in) {
        this.id = in.readLong();
        this.organizationId = in.readInt();
        this.srid = in.readString();
        this.name = in.readString();
    }

    public static final Parcelable.Creator<EmailProxy> CREATOR = new Parcelable.Creator<EmailProxy>() {
        public EmailProxy createFromParcel(Parcel source) {return new EmailProxy(source);}

        public EmailProxy[] newArray(int size) {return new EmailProxy[size];}
    };

    @Override
    public int getOrganizationId() {
        return organizationId;
    }
}
