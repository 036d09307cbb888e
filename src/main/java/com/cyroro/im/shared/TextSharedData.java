/*
 * Parcelable holder for plain shared text, created by ShareDataActivity from the EXTRA_TEXT of a
 * text/ share.
 */
package com.cyroro.im.shared;

import android.os.Parcel;
import android.os.Parcelable;

import com.cyroro.im.shared.interfaces.BaseSharedData;

public class TextSharedData implements BaseSharedData {

    private String text;

    public TextSharedData(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

	/*
       Parcelable
	*/

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(text);
    }

    /**
     * CREATOR is the static field Android looks up to rebuild this class from a Parcel and to size
     * arrays of it.
     */
    public static final Parcelable.Creator<TextSharedData> CREATOR = new Creator<TextSharedData>() {

        @Override
        public TextSharedData createFromParcel(Parcel source) {
            return new TextSharedData(source);
        }

        @Override
        public TextSharedData[] newArray(int size) {
            return new TextSharedData[size];
        }
    };

    /**
     * Reads the single string written by writeToParcel; a null text survives the round trip
     * because writeString and readString both accept null.
     */
    private TextSharedData(Parcel in) {
        text = in.readString();
    }

}
