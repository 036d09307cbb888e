/*
 * Parcelable holder for one image Uri; ShareDataActivity creates it for image/ MIME types, using
 * the Uri of the copied file.
 */
package com.cyroro.im.shared;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.cyroro.im.shared.interfaces.BaseSharedData;

public class ImageSharedData implements BaseSharedData {

    private Uri uri;

    public ImageSharedData(Uri uri) {
        this.uri = uri;
    }

    public Uri getUri() {
        return uri;
    }

	/*
       Parcelable
	 */

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeParcelable(uri, flags);
    }

    /**
     * CREATOR is the static field Android looks up to rebuild this class from a Parcel and to size
     * arrays of it.
     */
    public static final Parcelable.Creator<ImageSharedData> CREATOR = new Creator<ImageSharedData>() {

        @Override
        public ImageSharedData createFromParcel(Parcel source) {
            return new ImageSharedData(source);
        }

        @Override
        public ImageSharedData[] newArray(int size) {
            return new ImageSharedData[size];
        }
    };

    /**
     * Reads the Uri back in the same single-field order that writeToParcel wrote it; the Uri class
     * loader is needed to rebuild the Parcelable.
     */
    private ImageSharedData(Parcel in) {
        uri = in.readParcelable(Uri.class.getClassLoader());
    }
}
