// Stand-in for MaterialChipsInput's ChipsInputEditText (com.pchmn.materialchips, not served by any registry): the text field typed into after the chips.
package com.pchmn.materialchips.views;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

public class ChipsInputEditText extends AppCompatEditText {

    public ChipsInputEditText(Context context) {
        super(context);
    }

    public ChipsInputEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
