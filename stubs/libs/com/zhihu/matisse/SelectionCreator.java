// Stand-in for Matisse's SelectionCreator (com.zhihu.matisse, not served by any registry): the picker's options, set in a chain under the names the project calls, then the start.
package com.zhihu.matisse;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.zhihu.matisse.engine.ImageEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import com.zhihu.matisse.internal.entity.SelectionSpec;
import com.zhihu.matisse.ui.MatisseActivity;

import java.util.Set;

public final class SelectionCreator {
    private final Matisse matisse;
    private final SelectionSpec spec;

    SelectionCreator(Matisse matisse, Set<MimeType> mimeTypes) {
        this.matisse = matisse;
        spec = SelectionSpec.b();
        spec.a = mimeTypes;
    }

    /** Numbers the selected items. */
    public SelectionCreator a(boolean countable) {
        spec.c = countable;
        return this;
    }

    /** Theme of the picker screen. */
    public SelectionCreator a(int themeId) {
        spec.themeId = themeId;
        return this;
    }

    /** Shows only one kind of media (images or videos) when the types allow both. */
    public SelectionCreator b(boolean showSingleMediaType) {
        spec.showSingleMediaType = showSingleMediaType;
        return this;
    }

    public SelectionCreator a(ImageEngine imageEngine) {
        spec.imageEngine = imageEngine;
        return this;
    }

    /** Most items that may be selected. */
    public SelectionCreator b(int maxSelectable) {
        if (maxSelectable < 1) {
            throw new IllegalArgumentException("maxSelectable must be greater than or equal to one");
        }
        spec.e = maxSelectable;
        return this;
    }

    /** Shows a camera cell first. */
    public SelectionCreator c(boolean capture) {
        spec.f = capture;
        return this;
    }

    public SelectionCreator a(CaptureStrategy captureStrategy) {
        spec.captureStrategy = captureStrategy;
        return this;
    }

    /** Opens the picker; the result comes back to the caller with this request code. */
    public void c(int requestCode) {
        Activity activity = matisse.getActivity();
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, MatisseActivity.class);
        Fragment fragment = matisse.getFragment();
        if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
    }
}
