/*
 * Binds the six input views of SettingsAddTurnFragment by id from the inflated layout and later
 * clears them. ButterKnife.bind in the fragment creates this object and returns it as the Unbinder
 * that onDestroyView calls.
 */
package com.cyroro.im.settings.call;

import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyroro.im.R;

public class SettingsAddTurnFragment_ViewBinding implements Unbinder {
    private SettingsAddTurnFragment target;

    public SettingsAddTurnFragment_ViewBinding(SettingsAddTurnFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another type, naming the field
        // in the message, so a layout mismatch fails at bind time.
        target.urlTextInputLayout = Utils.findRequiredViewAsType(source, R.id.urlTextInputLayout, "field 'urlTextInputLayout'", TextInputLayout.class);
        target.urlEditText = Utils.findRequiredViewAsType(source, R.id.urlEditText, "field 'urlEditText'", EditText.class);
        target.usernameTextInputLayout = Utils.findRequiredViewAsType(source, R.id.usernameTextInputLayout, "field 'usernameTextInputLayout'", TextInputLayout.class);
        target.usernameEditText = Utils.findRequiredViewAsType(source, R.id.usernameEditText, "field 'usernameEditText'", EditText.class);
        target.credentialTextInputLayout = Utils.findRequiredViewAsType(source, R.id.credentialTextInputLayout, "field 'credentialTextInputLayout'", TextInputLayout.class);
        target.credentialEditText = Utils.findRequiredViewAsType(source, R.id.credentialEditText, "field 'credentialEditText'", EditText.class);
    }

    @Override
    public void unbind() {
        SettingsAddTurnFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared first, so a second unbind hits the check above and throws instead
        // of running twice.
        this.target = null;

        // Nulling these fields drops the fragment's references to the destroyed view hierarchy.
        target.urlTextInputLayout = null;
        target.urlEditText = null;
        target.usernameTextInputLayout = null;
        target.usernameEditText = null;
        target.credentialTextInputLayout = null;
        target.credentialEditText = null;
    }
}
