// Stand-in for Matisse's SelectionSpec (com.zhihu.matisse, not served by any registry): the one shared set of picker options, under the field names the project sets.
package com.zhihu.matisse.internal.entity;

import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.ImageEngine;
import com.zhihu.matisse.engine.impl.PicassoEngine;

import java.util.EnumSet;
import java.util.Set;

public final class SelectionSpec {
    private static final SelectionSpec INSTANCE = new SelectionSpec();

    /** Media types shown. */
    public Set<MimeType> a;
    /** Selected items are numbered. */
    public boolean c;
    /** Most items that may be selected; -1 for no limit. */
    public int e;
    /** A camera cell comes first. */
    public boolean f;
    /** Wanted thumbnail size in pixels. */
    public int g;
    public boolean showSingleMediaType;
    public int themeId;
    public ImageEngine imageEngine;
    public CaptureStrategy captureStrategy;

    private SelectionSpec() {
        reset();
    }

    public static SelectionSpec getInstance() {
        return INSTANCE;
    }

    /** The shared spec, reset to its defaults. */
    public static SelectionSpec b() {
        INSTANCE.reset();
        return INSTANCE;
    }

    private void reset() {
        a = EnumSet.allOf(MimeType.class);
        c = false;
        e = 1;
        f = false;
        g = 0;
        showSingleMediaType = false;
        themeId = 0;
        imageEngine = new PicassoEngine();
        captureStrategy = null;
    }
}
