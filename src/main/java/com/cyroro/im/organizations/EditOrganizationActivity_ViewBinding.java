/*
 * Finds the three text-input layouts, three edit texts and two switches of an
 * EditOrganizationActivity by id and stores them in its fields. unbind sets all eight back to null
 * and detaches the target.
 */
package com.cyroro.im.organizations;

import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyroro.im.R;

public class EditOrganizationActivity_ViewBinding implements Unbinder {
    private EditOrganizationActivity target;

    public EditOrganizationActivity_ViewBinding(EditOrganizationActivity target, View source) {
        this.target = target;

        // Each lookup fails with the quoted field name if the id is missing or the view has
        // another type, so the layout must contain all eight views.
        target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleLayout'", TextInputLayout.class);
        target.aliasLayout = Utils.findRequiredViewAsType(source, R.id.input_alias, "field 'aliasLayout'", TextInputLayout.class);
        target.descriptionLayout = Utils.findRequiredViewAsType(source, R.id.input_description, "field 'descriptionLayout'", TextInputLayout.class);
        target.titleEditText = Utils.findRequiredViewAsType(source, R.id.title_edit_text, "field 'titleEditText'", EditText.class);
        target.aliasEditText = Utils.findRequiredViewAsType(source, R.id.alias_edit_text, "field 'aliasEditText'", EditText.class);
        target.descriptionEditText = Utils.findRequiredViewAsType(source, R.id.description_edit_text, "field 'descriptionEditText'", EditText.class);
        target.searchableSwitch = Utils.findRequiredViewAsType(source, R.id.searchable_switch, "field 'searchableSwitch'", Switch.class);
        target.typeSwitch = Utils.findRequiredViewAsType(source, R.id.type_switch, "field 'typeSwitch'", Switch.class);
    }

    @Override
    public void unbind() {
        EditOrganizationActivity target = this.target;
        // Unbinding twice throws, because the first call clears target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling the fields drops the activity's references to its views.
        target.titleLayout = null;
        target.aliasLayout = null;
        target.descriptionLayout = null;
        target.titleEditText = null;
        target.aliasEditText = null;
        target.descriptionEditText = null;
        target.searchableSwitch = null;
        target.typeSwitch = null;
    }
}
