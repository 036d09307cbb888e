/*
 * Binds ConfirmActivity's four view fields to their layout views by id and clears them again on
 * unbind. findRequiredViewAsType throws when a view is missing or has another type, and names the
 * field in the message. unbind nulls its target first, so a second call throws
 * IllegalStateException.
 */
package com.cyroro.im.auth;

import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyroro.im.R;

public class ConfirmActivity_ViewBinding implements Unbinder {
    private ConfirmActivity target;

    public ConfirmActivity_ViewBinding(ConfirmActivity target, View source) {
        this.target = target;

        // Each field is looked up in the given source view, which must contain all four ids.
        target.codeView = Utils.findRequiredViewAsType(source, R.id.code_input_layout, "field 'codeView'", TextInputLayout.class);
        target.resendCodeView = Utils.findRequiredViewAsType(source, R.id.resend_code, "field 'resendCodeView'", TextView.class);
        target.callInfoView = Utils.findRequiredViewAsType(source, R.id.call_code_info, "field 'callInfoView'", TextView.class);
        target.descriptionView = Utils.findRequiredViewAsType(source, R.id.description, "field 'descriptionView'", TextView.class);
    }

    @Override
    public void unbind() {
        ConfirmActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.codeView = null;
        target.resendCodeView = null;
        target.callInfoView = null;
        target.descriptionView = null;
    }
}
