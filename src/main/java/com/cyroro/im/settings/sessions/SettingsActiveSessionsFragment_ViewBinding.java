/*
 * ButterKnife binding for SettingsActiveSessionsFragment. The constructor looks up four required
 * views in the inflated layout and assigns them to the fragment's fields, and unbind clears those
 * fields.
 */
package com.cyroro.im.settings.sessions;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyroro.im.R;

public class SettingsActiveSessionsFragment_ViewBinding implements Unbinder {
	private SettingsActiveSessionsFragment target;

	public SettingsActiveSessionsFragment_ViewBinding(SettingsActiveSessionsFragment target, View source) {
		this.target = target;

		// findRequiredView throws an exception naming the field when an id is missing from the
		// layout, rather than leaving a null field.
		target.recyclerView = Utils.findRequiredViewAsType(source, R.id.settings_privacy_list, "field 'recyclerView'", RecyclerView.class);
		target.activeSessionsLayout = Utils.findRequiredView(source, R.id.active_sessions_layout, "field 'activeSessionsLayout'");
		target.emptyView = Utils.findRequiredViewAsType(source, 2131820794, "field 'emptyView'", TextView.class);
		target.terminateText = Utils.findRequiredViewAsType(source, R.id.terminate_all, "field 'terminateText'", TextView.class);
	}

	@Override
	public void unbind() {
		SettingsActiveSessionsFragment target = this.target;
		// A second unbind throws, because target is set to null on the first call.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.recyclerView = null;
		target.activeSessionsLayout = null;
		target.emptyView = null;
		target.terminateText = null;
	}
}
