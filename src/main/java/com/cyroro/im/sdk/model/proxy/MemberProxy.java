/*
 * Ties a user to a group and a role. Equality and hashing delegate to the user alone. Group and
 * user are written as nested Parcelables and the role as a raw ordinal, and the Parcel constructor
 * reads them back in the same order.
 */
package com.cyroro.im.sdk.model.proxy;

import android.os.Parcel;
import android.os.Parcelable;

import com.cyroro.im.model.peer.Group;
import com.cyroro.im.model.peer.Role;
import com.cyroro.im.model.peer.User;
import com.cyroro.im.sdk.model.Member;

public class MemberProxy implements Member {

    private Group group;
    private User user;
    private Role role;

    public MemberProxy(Group group, User user, Role role) {
        this.group = group;
        this.user = user;
        this.role = role;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("MemberProxy{");

        builder.append("group=")
                .append(group);

        builder.append(", user=")
                .append(user);

        builder.append(", role=")
                .append(role);

        builder.append('}');

        return builder.toString();
    }

    @Override
    public User getUser() {
        return user;
    }

    @Override
    public Role getRole() {
        return role;
    }

    @Override
    public boolean equals(Object o) {
        return this == o || !(!(o instanceof MemberProxy) || !user.equals(((MemberProxy) o).getUser()));
    }

    @Override
    public int hashCode() {
        return user.hashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.group, 0);
        dest.writeParcelable(this.user, 0);
        dest.writeInt(this.role.ordinal());
    }

    protected MemberProxy(Parcel in) {
        this.group = in.readParcelable(Group.class.getClassLoader());
        this.user = in.readParcelable(User.class.getClassLoader());
        // The stored int is used directly as an index, so Role's declaration order must be the
        // same when writing and reading.
        this.role = Role.values()[in.readInt()];
    }

    public static final Parcelable.Creator<MemberProxy> CREATOR = new Parcelable.Creator<MemberProxy>() {
        public MemberProxy createFromParcel(Parcel source) {return new MemberProxy(source);}

        public MemberProxy[] newArray(int size) {return new MemberProxy[size];}
    };
}
