/*
 * Connects one TurnInfoItem row holder to the two text views and the switch inside its row view,
 * and later clears those references. The constructor looks each view up by id in the source view.
 * unbind works once, nulling the holder's fields, and throws on a second call.
 */
package com.cyroro.im.settings.call;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyroro.im.R;

public class SettingsTurnAdapter$TurnInfoItem_ViewBinding implements Unbinder {
  private SettingsTurnAdapter.TurnInfoItem target;

  public SettingsTurnAdapter$TurnInfoItem_ViewBinding(SettingsTurnAdapter.TurnInfoItem target,
      View source) {
    this.target = target;

    target.turnView = Utils.findRequiredViewAsType(source, R.id.turn, "field 'turnView'", TextView.class);
    target.turnInfoView = Utils.findRequiredViewAsType(source, R.id.turnInfo, "field 'turnInfoView'", TextView.class);
    target.switchView = Utils.findRequiredViewAsType(source, R.id.switchView, "field 'switchView'", Switch.class);
  }

  @Override
  public void unbind() {
    SettingsTurnAdapter.TurnInfoItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields is what makes a repeated unbind reach the exception above.
    this.target = null;

    target.turnView = null;
    target.turnInfoView = null;
    target.switchView = null;
  }
}
