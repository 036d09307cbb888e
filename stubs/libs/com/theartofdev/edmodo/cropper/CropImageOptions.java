// Stand-in for Android-Image-Cropper's CropImageOptions (com.theartofdev.edmodo.cropper, not served by any registry): the crop screen's options, under the field names the project sets and reads.
package com.theartofdev.edmodo.cropper;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

public class CropImageOptions implements Parcelable {
    /** Colour of the menu icons; 0 leaves them untinted. */
    public int E;
    /** Where the cropped image is written; empty means a temp file. */
    public Uri F = Uri.EMPTY;
    /** Format and quality of the written image. */
    public Bitmap.CompressFormat G = Bitmap.CompressFormat.JPEG;
    public int H = 90;
    /** Requested output width and height, and how they are applied. */
    public int I;
    public int J;
    public CropImageView.RequestSizeOptions K = CropImageView.RequestSizeOptions.NONE;
    /** Finish without writing an image. */
    public boolean L;
    /** Crop window to start with, in image pixels; null for the default. */
    public Rect M;
    /** Rotation to start with; -1 keeps the image's own. */
    public int N = -1;
    /** Rotate menu items shown; counter-rotation item shown; flip menu shown. */
    public boolean O = true;
    public boolean P = true;
    public boolean Q;
    /** Degrees of one rotate step. */
    public int R = 90;
    /** Fixed aspect ratio, and its width:height. */
    public boolean l;
    public int m = 1;
    public int n = 1;

    public CropImageOptions() {
    }

    protected CropImageOptions(Parcel in) {
        E = in.readInt();
        F = in.readParcelable(Uri.class.getClassLoader());
        G = Bitmap.CompressFormat.valueOf(in.readString());
        H = in.readInt();
        I = in.readInt();
        J = in.readInt();
        K = CropImageView.RequestSizeOptions.values()[in.readInt()];
        L = in.readByte() != 0;
        M = in.readParcelable(Rect.class.getClassLoader());
        N = in.readInt();
        O = in.readByte() != 0;
        P = in.readByte() != 0;
        Q = in.readByte() != 0;
        R = in.readInt();
        l = in.readByte() != 0;
        m = in.readInt();
        n = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(E);
        dest.writeParcelable(F, flags);
        dest.writeString(G.name());
        dest.writeInt(H);
        dest.writeInt(I);
        dest.writeInt(J);
        dest.writeInt(K.ordinal());
        dest.writeByte((byte) (L ? 1 : 0));
        dest.writeParcelable(M, flags);
        dest.writeInt(N);
        dest.writeByte((byte) (O ? 1 : 0));
        dest.writeByte((byte) (P ? 1 : 0));
        dest.writeByte((byte) (Q ? 1 : 0));
        dest.writeInt(R);
        dest.writeByte((byte) (l ? 1 : 0));
        dest.writeInt(m);
        dest.writeInt(n);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CropImageOptions> CREATOR = new Creator<CropImageOptions>() {
        @Override
        public CropImageOptions createFromParcel(Parcel in) {
            return new CropImageOptions(in);
        }

        @Override
        public CropImageOptions[] newArray(int size) {
            return new CropImageOptions[size];
        }
    };
}
