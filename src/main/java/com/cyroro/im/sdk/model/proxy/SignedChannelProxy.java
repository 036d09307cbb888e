/*
 * Pairs a channel with the user who signed it. Photo URIs come from the user, and the organization
 * id comes from the channel. The public constructor rejects a null channel or user. The Parcel
 * path writes and reads both as nested Parcelables, channel first.
 */
package com.cyroro.im.sdk.model.proxy;

import android.os.Parcel;
import android.os.Parcelable;

import com.cyroro.im.model.peer.Channel;
import com.cyroro.im.model.peer.SignedChannel;
import com.cyroro.im.model.peer.User;

public class SignedChannelProxy implements SignedChannel {

    private final Channel channel;
    private final User user;

    public SignedChannelProxy(Channel channel, User user) {
        // Both checks run before any field is set, so no instance exists with a null channel or
        // user from this path.
        if (channel == null) {
            throw new IllegalArgumentException("channel must not be null");
        }

        if (user == null) {
            throw new IllegalArgumentException("user must not be null");
        }

        this.channel = channel;
        this.user = user;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("SignedChannelProxy{");

        builder.append("channel=")
                .append(channel);

        builder.append(", user=")
                .append(user);

        builder.append('}');

        return builder.toString();
    }

    @Override
    public String getSmallPhotoUri() {
        return this.user.getSmallPhotoUri();
    }

    @Override
    public String getBigPhotoUri() {
        return this.user.getBigPhotoUri();
    }

    @Override
    public Channel getChannel() {
        return this.channel;
    }

    @Override
    public User getSigner() {
        return this.user;
    }

    @Override
    public int getOrganizationId() {
        return this.channel.getOrganizationId();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.channel, flags);
        dest.writeParcelable(this.user, flags);
    }

    protected SignedChannelProxy(Parcel in) {
        // This constructor skips the public constructor's null checks, so a null read from the
        // Parcel is stored as is.
        this.channel = in.readParcelable(Channel.class.getClassLoader());
        this.user = in.readParcelable(User.class.getClassLoader());
    }

    public static final Parcelable.Creator<SignedChannelProxy> CREATOR = new Parcelable.Creator<SignedChannelProxy>() {
        public SignedChannelProxy createFromParcel(Parcel source) {return new SignedChannelProxy(source);}

        public SignedChannelProxy[] newArray(int size) {return new SignedChannelProxy[size];}
    };
}
