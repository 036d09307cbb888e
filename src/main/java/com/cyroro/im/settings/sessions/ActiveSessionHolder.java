/*
 * Row holder that looks up an active session row's four text views once per inflated view. Both
 * the header layout and the list row layout use it, so each layout must define all four ids.
 */
package com.cyroro.im.settings.sessions;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.cyroro.im.R;

public class ActiveSessionHolder extends RecyclerView.ViewHolder {

	TextView appName;

	TextView deviceName;

	TextView location;

	TextView lastActiveTime;

	public ActiveSessionHolder(View itemView) {
		super(itemView);
		appName = ((TextView) itemView.findViewById(R.id.active_session_app_name));
		deviceName = ((TextView) itemView.findViewById(R.id.active_session_device_name));
		location = ((TextView) itemView.findViewById(R.id.active_session_location));
		lastActiveTime = ((TextView) itemView.findViewById(R.id.active_session_time));
	}
}
