/*
 * A link span drawn with the normal link styling but no underline; the underline is cleared after
 * the base call sets it.
 */
package com.cyroro.im.ui;

import android.annotation.SuppressLint;
import android.text.TextPaint;
import android.text.style.URLSpan;

@SuppressLint("ParcelCreator")
public class URLWithoutUnderlineSpan extends URLSpan {
    public URLWithoutUnderlineSpan(String url) {
        super(url);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setUnderlineText(false);
    }
}
