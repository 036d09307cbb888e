/*
 * Wires the activity's view fields to views found by id in a given root view, and clears them
 * again on unbind. Each lookup is a required one through the ButterKnife utilities, which fail
 * with the quoted field name when the view is missing or of the wrong type. Binding must happen
 * before the activity uses these fields, and unbind can run once.
 */
package com.cyroro.im;

import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyroro.im.ui.EditTextSelectable;
import com.cyroro.im.ui.ForegroundImageView;

public class NewGroupDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; null means the bindings are already cleared.
   */
  private NewGroupDetailsActivity target;

  /**
   * Every field is set in one pass from the same source view, so a single missing view stops the
   * whole binding with an error naming that field.
   */
  public NewGroupDetailsActivity_ViewBinding(NewGroupDetailsActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", TextInputLayout.class);
    target.titleView = Utils.findRequiredViewAsType(source, ly.img.android.R.id.title, "field 'titleView'", EditText.class);
    target.membersHeaderView = Utils.findRequiredViewAsType(source, R.id.members_header, "field 'membersHeaderView'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.list, "field 'recyclerView'", RecyclerView.class);
    target.aboutLayout = Utils.findRequiredViewAsType(source, R.id.about_layout, "field 'aboutLayout'", TextInputLayout.class);
    target.aboutView = Utils.findRequiredViewAsType(source, R.id.about, "field 'aboutView'", EditText.class);
    target.publicLinkLayout = Utils.findRequiredViewAsType(source, R.id.public_link_layout, "field 'publicLinkLayout'", TextInputLayout.class);
    target.publicLinkView = Utils.findRequiredViewAsType(source, R.id.public_link, "field 'publicLinkView'", EditTextSelectable.class);
    target.restrictedView = Utils.findRequiredViewAsType(source, R.id.is_public, "field 'restrictedView'", Switch.class);
    target.avatarView = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatarView'", ForegroundImageView.class);
  }

  @Override
  public void unbind() {
    NewGroupDetailsActivity target = this.target;
    // A second unbind throws rather than silently doing nothing, since the target reference is
    // gone after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting every field back to null drops the activity's references to these views once they
    // are no longer in use.
    target.toolbar = null;
    target.titleLayout = null;
    target.titleView = null;
    target.membersHeaderView = null;
    target.recyclerView = null;
    target.aboutLayout = null;
    target.aboutView = null;
    target.publicLinkLayout = null;
    target.publicLinkView = null;
    target.restrictedView = null;
    target.avatarView = null;
  }
}
