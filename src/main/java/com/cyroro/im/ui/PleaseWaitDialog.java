/*
 * Builds, configures and shows a spinner progress dialog with the common loading message in one
 * call. It returns the dialog so the caller can dismiss it later. The back key cancels it but
 * touching outside does not, and the given dismiss listener runs when it closes.
 */
package com.cyroro.im.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;

import com.cyroro.im.R;

public class PleaseWaitDialog extends ProgressDialog {

	private PleaseWaitDialog(Context context) {
		super(context);
	}

	@SuppressWarnings("deprecation")
	private PleaseWaitDialog(Context context, int theme) {
		super(context, theme);
	}

	public static PleaseWaitDialog showWaitDialog(Context context, DialogInterface.OnDismissListener dismissListener) {
		PleaseWaitDialog waitDialog = null;
		// Before Lollipop a dedicated theme is passed to the dialog.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
			waitDialog = new PleaseWaitDialog(context, R.style.PleaseWaitDialogTheme_ColorsDisabled);
		} else {
			waitDialog = new PleaseWaitDialog(context);
		}
		waitDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		waitDialog.setIndeterminate(true);
		waitDialog.setMessage(context.getString(R.string.common_loading_title));
		waitDialog.setCancelable(true);
		waitDialog.setOnDismissListener(dismissListener);
		waitDialog.setCanceledOnTouchOutside(false);
		waitDialog.show();
		return waitDialog;
	}
}
