// Stand-in for the PhotoEditor SDK (ly.img.android, not served by any registry): where and how the editor writes the result.
package ly.img.android.sdk.models.state;

import ly.img.android.sdk.models.state.manager.Settings;

public class EditorSaveSettings extends Settings {
    private String exportDir;
    private int jpegQuality = 90;

    public EditorSaveSettings() {
    }

    /** Sets the folder the edited image is written to. */
    public EditorSaveSettings a(String dir) {
        exportDir = dir;
        return this;
    }

    /** Sets the JPEG quality (0-100) of the written image. */
    public EditorSaveSettings a(int quality) {
        jpegQuality = quality;
        return this;
    }

    public String getExportDir() {
        return exportDir;
    }

    public int getJpegQuality() {
        return jpegQuality;
    }
}
