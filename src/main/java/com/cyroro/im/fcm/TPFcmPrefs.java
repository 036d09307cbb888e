/*
 * Keeps FCM registration state in the private "fcm_prefs" SharedPreferences: the token under
 * "token" and a sent flag whose key includes the app version, so a new app version reads sent as
 * false until setSent is called for it. Writes use commit(), which blocks and returns whether the
 * write succeeded; clear removes the token and the flags of every version.
 */
package com.cyroro.im.fcm;

import android.content.Context;

import com.cyroro.im.common.AndroidUtil;

public class TPFcmPrefs {

	public static boolean setSent(final Context context, final boolean sent) {
		final int id = AndroidUtil.getAppVersion(context);

		return context.getSharedPreferences("fcm_prefs", Context.MODE_PRIVATE)
		              .edit()
		              .putBoolean("sent_" + id, sent)
		              .commit();
	}

	public static boolean isSent(final Context context) {
		final int id = AndroidUtil.getAppVersion(context);

		return context.getSharedPreferences("fcm_prefs", Context.MODE_PRIVATE).getBoolean("sent_" + id, false);
	}

	public static boolean setToken(final Context context, final String s) {
		return context.getSharedPreferences("fcm_prefs", Context.MODE_PRIVATE)
		              .edit()
		              .putString("token", s)
		              .commit();
	}

	public static String getToken(final Context context) {
		return context.getSharedPreferences("fcm_prefs", Context.MODE_PRIVATE).getString("token", null);
	}

	public static boolean clear(final Context context) {
		return context.getSharedPreferences("fcm_prefs", Context.MODE_PRIVATE).edit().clear().commit();
	}
}
