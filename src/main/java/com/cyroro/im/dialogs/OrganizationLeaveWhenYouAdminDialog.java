/*
 * Leave-organization dialog that only informs the user, using the OrganizationLeaveWhenYouAdmin
 * text.
 */
package com.cyroro.im.dialogs;

import android.support.v7.app.AlertDialog;

import com.cyroro.im.R;

public class OrganizationLeaveWhenYouAdminDialog extends OrganizationLeaveErrorDialog {
    @Override
    protected String getMessage() {
        return getString(R.string.OrganizationLeaveWhenYouAdmin);
    }

    /**
     * Has no positive button, so no click reaches onConfirm; the single OK-labelled button just
     * dismisses the dialog.
     */
    @Override
    protected AlertDialog.Builder createBuilder() {
        return new AlertDialog.Builder(getActivity())
                .setTitle(getTitle())
                .setMessage(getMessage())
                .setNegativeButton(getActivity().getString(R.string.OK), null);
    }
}
