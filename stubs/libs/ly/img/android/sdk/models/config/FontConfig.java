// Stand-in for the PhotoEditor SDK (ly.img.android, not served by any registry): a font of the text tool, loaded from a file.
package ly.img.android.sdk.models.config;

import android.graphics.Typeface;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.File;

import ly.img.android.sdk.models.config.interfaces.FontConfigInterface;

public class FontConfig implements FontConfigInterface, Parcelable {
    private final String id;
    private final String name;
    private final File file;

    public FontConfig(String id, String name, File file) {
        this.id = id;
        this.name = name;
        this.file = file;
    }

    protected FontConfig(Parcel in) {
        id = in.readString();
        name = in.readString();
        String path = in.readString();
        file = path != null ? new File(path) : null;
    }

    @Override
    public Typeface s_() {
        return file != null ? Typeface.createFromFile(file) : Typeface.DEFAULT;
    }

    @Override
    public String b() {
        return name;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(file != null ? file.getPath() : null);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<FontConfig> CREATOR = new Creator<FontConfig>() {
        @Override
        public FontConfig createFromParcel(Parcel in) {
            return new FontConfig(in);
        }

        @Override
        public FontConfig[] newArray(int size) {
            return new FontConfig[size];
        }
    };
}
