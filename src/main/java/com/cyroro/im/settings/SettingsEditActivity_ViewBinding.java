/*
 * Connects the activity's layout and EditText fields to views found by id under a source view, and
 * later releases them. Each lookup is required and type-checked, so a missing view or one of
 * another class fails at bind time instead of leaving a null field. unbind clears the stored
 * target first and then nulls every field, so the activity keeps no view references. A second
 * unbind is rejected with an exception.
 */
package com.cyroro.im.settings;

import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyroro.im.R;

public class SettingsEditActivity_ViewBinding implements Unbinder {
  private SettingsEditActivity target;

  /**
   * The title layout is looked up by the id title, while its EditText uses title_edit_text. Both
   * lookups throw if the view is absent or of the wrong type.
   */
  public SettingsEditActivity_ViewBinding(SettingsEditActivity target, View source) {
    this.target = target;

    target.firstNameLayout = Utils.findRequiredViewAsType(source, R.id.firstNameLayout, "field 'firstNameLayout'", TextInputLayout.class);
    target.lastNameLayout = Utils.findRequiredViewAsType(source, R.id.lastNameLayout, "field 'lastNameLayout'", TextInputLayout.class);
    target.countryLayout = Utils.findRequiredViewAsType(source, R.id.countryLayout, "field 'countryLayout'", TextInputLayout.class);
    target.emailLayout = Utils.findRequiredViewAsType(source, R.id.emailLayout, "field 'emailLayout'", TextInputLayout.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleLayout'", TextInputLayout.class);
    target.organizationLayout = Utils.findRequiredViewAsType(source, R.id.organizationLayout, "field 'organizationLayout'", TextInputLayout.class);
    target.aboutLayout = Utils.findRequiredViewAsType(source, R.id.aboutLayout, "field 'aboutLayout'", TextInputLayout.class);
    target.firstNameEditText = Utils.findRequiredViewAsType(source, R.id.firstNameEditText, "field 'firstNameEditText'", EditText.class);
    target.lastNameEditText = Utils.findRequiredViewAsType(source, R.id.lastNameEditText, "field 'lastNameEditText'", EditText.class);
    target.countryEditText = Utils.findRequiredViewAsType(source, R.id.countryEditText, "field 'countryEditText'", EditText.class);
    target.emailEditText = Utils.findRequiredViewAsType(source, R.id.emailEditText, "field 'emailEditText'", EditText.class);
    target.titleEditText = Utils.findRequiredViewAsType(source, R.id.title_edit_text, "field 'titleEditText'", EditText.class);
    target.organizationEditText = Utils.findRequiredViewAsType(source, R.id.organizationEditText, "field 'organizationEditText'", EditText.class);
    target.aboutEditText = Utils.findRequiredViewAsType(source, R.id.aboutEditText, "field 'aboutEditText'", EditText.class);
  }

  @Override
  public void unbind() {
    SettingsEditActivity target = this.target;
    // Reaching here after an earlier unbind means the binding was released twice; onDestroy calls
    // unbind at most once, and only when a binding exists.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later call fail at the check above.
    this.target = null;

    target.firstNameLayout = null;
    target.lastNameLayout = null;
    target.countryLayout = null;
    target.emailLayout = null;
    target.titleLayout = null;
    target.organizationLayout = null;
    target.aboutLayout = null;
    target.firstNameEditText = null;
    target.lastNameEditText = null;
    target.countryEditText = null;
    target.emailEditText = null;
    target.titleEditText = null;
    target.organizationEditText = null;
    target.aboutEditText = null;
  }
}
