// Stand-in for the Matisse picker's entry point (com.zhihu.matisse, not served by any registry): starts the image picker from an activity or fragment and reads its result.
package com.zhihu.matisse;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;

import com.zhihu.matisse.ui.MatisseActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class Matisse {
    private final WeakReference<Activity> activity;
    private final WeakReference<Fragment> fragment;

    private Matisse(Activity activity, Fragment fragment) {
        this.activity = new WeakReference<>(activity);
        this.fragment = new WeakReference<>(fragment);
    }

    public static Matisse from(Activity activity) {
        return new Matisse(activity, null);
    }

    public static Matisse from(Fragment fragment) {
        return new Matisse(fragment.getActivity(), fragment);
    }

    /** Starts a picker of the given media types. */
    public SelectionCreator choose(Set<MimeType> mimeTypes) {
        return new SelectionCreator(this, mimeTypes);
    }

    /** The uris the picker handed back, in the order they were chosen. */
    public static List<Uri> obtainResult(Intent data) {
        // Null data or a missing extra gives an empty list here, whereas Matisse itself returns
        // the extra read straight from data.
        List<Uri> result = data != null ? data.<Uri>getParcelableArrayListExtra(MatisseActivity.EXTRA_RESULT_SELECTION) : null;
        return result != null ? result : new ArrayList<Uri>();
    }

    Activity getActivity() {
        return activity.get();
    }

    Fragment getFragment() {
        return fragment.get();
    }
}
