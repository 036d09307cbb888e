/*
 * Caches the edit text from super.getEditText() on the first call and returns that instance
 * afterwards; a null result is fetched again on the next call.
 */
package com.cyroro.im.ui;

import android.content.Context;
import android.util.AttributeSet;

import com.pchmn.materialchips.views.ChipsInputEditText;

public class ChipsInput extends com.pchmn.materialchips.ChipsInput {
    private ChipsInputEditText editText;

    public ChipsInput(final Context context) {
        super(context);
    }

    public ChipsInput(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public ChipsInputEditText getEditText() {
        if (editText == null) {
            editText = super.getEditText();
        }
        return editText;
    }
}
