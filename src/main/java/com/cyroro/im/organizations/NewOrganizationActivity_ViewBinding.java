/*
 * Looks up each @BindView field of NewOrganizationActivity in a root view by resource id and
 * assigns it, then clears the fields again on unbind. ButterKnife.bind in the activity's onCreate
 * creates this object, and the activity calls unbind from onDestroy.
 */
package com.cyroro.im.organizations;

import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ly.img.android.R;

public class NewOrganizationActivity_ViewBinding implements Unbinder {
  private NewOrganizationActivity target;

  /**
   * Each lookup throws if the id is missing from the layout or the view has a different type. The
   * description string names the field in that message, so a mismatched layout fails at bind time
   * and not on first use.
   */
  public NewOrganizationActivity_ViewBinding(NewOrganizationActivity target, View view) {
    this.target = target;

    target.firstNameLayout = Utils.findRequiredViewAsType(view, R.id.edit_org_first_name, "field 'firstNameLayout'", TextInputLayout.class);
    target.lastNameLayout = Utils.findRequiredViewAsType(view, R.id.edit_org_second_name, "field 'lastNameLayout'", TextInputLayout.class);
    target.emailLayout = Utils.findRequiredViewAsType(view, R.id.email_organization, "field 'emailLayout'", TextInputLayout.class);
    target.titleLayout = Utils.findRequiredViewAsType(view, R.id.title, "field 'titleLayout'", TextInputLayout.class);
    target.categoryView = Utils.findRequiredViewAsType(view, R.id.input_category, "field 'categoryView'", EditText.class);
    target.categoryLayout = Utils.findRequiredViewAsType(view, R.id.category, "field 'categoryLayout'", TextInputLayout.class);
    target.subcategoryView = Utils.findRequiredViewAsType(view, R.id.input_subcategory, "field 'subcategoryView'", EditText.class);
    target.firstNameEditText = Utils.findRequiredViewAsType(view, R.id.edit_org_first_name_input, "field 'firstNameEditText'", EditText.class);
    target.lastNameEditText = Utils.findRequiredViewAsType(view, R.id.edit_org_second_name_input, "field 'lastNameEditText'", EditText.class);
    target.emailEditText = Utils.findRequiredViewAsType(view, R.id.email_organization_input, "field 'emailEditText'", EditText.class);
    target.titleEditText = Utils.findRequiredViewAsType(view, R.id.title_input, "field 'titleEditText'", EditText.class);
  }

  @Override
  public void unbind() {
    // target is cleared first, so a second unbind call hits the null check and throws instead of
    // running twice.
    NewOrganizationActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Nulling the fields releases the activity's references to its views, so they can be collected
    // even while the activity object is still reachable.
    target.firstNameLayout = null;
    target.lastNameLayout = null;
    target.emailLayout = null;
    target.titleLayout = null;
    target.categoryView = null;
    target.categoryLayout = null;
    target.subcategoryView = null;
    target.firstNameEditText = null;
    target.lastNameEditText = null;
    target.emailEditText = null;
    target.titleEditText = null;
  }
}
