// Stand-in for the PhotoEditor SDK (ly.img.android, not served by any registry): which image the editor opens.
package ly.img.android.sdk.models.state;

import ly.img.android.sdk.models.state.manager.Settings;

public class EditorLoadSettings extends Settings {
    private String imageSourcePath;

    public EditorLoadSettings() {
    }

    /** Sets the path of the image to edit. */
    public EditorLoadSettings a(String path) {
        imageSourcePath = path;
        return this;
    }

    public String getImageSourcePath() {
        return imageSourcePath;
    }
}
