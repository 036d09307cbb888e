/*
 * Fills the activity's three view fields from the inflated layout and clears them again in unbind.
 * ButterKnife.bind in onCreate creates this object, and onDestroy calls unbind.
 */
package com.cyroro.im.settings;

import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyroro.im.R;

public class SettingsUsernameActivity_ViewBinding implements Unbinder {
    private SettingsUsernameActivity target;

    @UiThread
    public SettingsUsernameActivity_ViewBinding(SettingsUsernameActivity target, View source) {
        this.target = target;

        // Each lookup fails with the field name in its message when the id is missing or the view
        // has a different type.
        target.usernameLayout = Utils.findRequiredViewAsType(source, R.id.username_layout, "field 'usernameLayout'", TextInputLayout.class);
        target.usernameEditText = Utils.findRequiredViewAsType(source, R.id.username_editText, "field 'usernameEditText'", EditText.class);
        target.hintView = Utils.findRequiredViewAsType(source, R.id.hint_textView, "field 'hintView'", TextView.class);
    }

    @Override
    public void unbind() {
        SettingsUsernameActivity target = this.target;
        // target is nulled on the first call, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.usernameLayout = null;
        target.usernameEditText = null;
        target.hintView = null;
    }
}
