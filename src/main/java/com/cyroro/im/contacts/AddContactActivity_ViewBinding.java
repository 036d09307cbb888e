/*
 * Connects AddContactActivity to its layout with ButterKnife. The constructor looks up the avatar,
 * name, country and phone views and stores them in the activity's fields, and it wires a click on
 * the country-name view to onCountryNameClick. unbind reverses this once, clearing those fields
 * and the listener so the activity's views are no longer held.
 */
package com.cyroro.im.contacts;

import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyroro.im.R;

public class AddContactActivity_ViewBinding implements Unbinder {
  private AddContactActivity target;

  /**
   * Kept so unbind can remove the click listener after the activity's own field has been cleared.
   */
  private View countryNameClickView;

  public AddContactActivity_ViewBinding(AddContactActivity target, View source) {
    this.target = target;

    View view;
    target.avatarView = Utils.findRequiredViewAsType(source, R.id.avatarView, "field 'avatarView'", ImageView.class);
    target.firstNameView = Utils.findRequiredViewAsType(source, R.id.firstNameView, "field 'firstNameView'", TextInputLayout.class);
    target.lastNameView = Utils.findRequiredViewAsType(source, R.id.lastNameView, "field 'lastNameView'", TextInputLayout.class);
    // One lookup serves both the field and the click handler, and the message names both uses if
    // the view is missing.
    view = Utils.findRequiredView(source, R.id.countryNameView, "field 'countryNameView' and method 'onCountryNameClick'");
    target.countryNameView = Utils.castView(view, R.id.countryNameView, "field 'countryNameView'", TextView.class);
    countryNameClickView = view;
    // The debouncing listener drops a click that follows too closely on one already handled, so
    // rapid taps call onCountryNameClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCountryNameClick();
      }
    });
    target.countryCodeView = Utils.findRequiredViewAsType(source, R.id.countryCodeView, "field 'countryCodeView'", TextInputLayout.class);
    target.phoneNumberView = Utils.findRequiredViewAsType(source, R.id.phoneNumberView, "field 'phoneNumberView'", TextInputLayout.class);
  }

  @Override
  public void unbind() {
    AddContactActivity target = this.target;
    // A null target means unbind already ran, so a second call fails instead of passing unnoticed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatarView = null;
    target.firstNameView = null;
    target.lastNameView = null;
    target.countryNameView = null;
    target.countryCodeView = null;
    target.phoneNumberView = null;

    countryNameClickView.setOnClickListener(null);
    countryNameClickView = null;
  }
}
