// Stand-in for the PhotoEditor SDK (ly.img.android, not served by any registry): opens the editor screen on a session's settings, for a result.
package ly.img.android.ui.activities;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

import ly.img.android.sdk.models.state.manager.SettingsList;

public class PhotoEditorBuilder {
    private final Activity activity;
    private SettingsList settings = new SettingsList();

    public PhotoEditorBuilder(Activity activity) {
        this.activity = activity;
    }

    /** Uses the given session settings. */
    public PhotoEditorBuilder a(SettingsList settings) {
        this.settings = settings;
        return this;
    }

    /** Opens the editor; the result comes back to the activity with this request code. */
    public void a(Activity caller, int requestCode) {
        caller.startActivityForResult(intent(), requestCode);
    }

    /** Opens the editor; the result comes back to the fragment with this request code. */
    public void a(Fragment caller, int requestCode) {
        caller.startActivityForResult(intent(), requestCode);
    }

    private Intent intent() {
        PhotoEditorActivity.pendingSettings = settings;
        return new Intent(activity, PhotoEditorActivity.class);
    }
}
