/*
 * Leave-organization dialog showing the OrganizationLeaveGroupNotEmptyError text, with the base
 * title and confirm handling.
 */
package com.cyroro.im.dialogs;

import com.cyroro.im.R;

public class OrganizationLeaveGroupNotEmptyErrorDialog extends OrganizationLeaveErrorDialog {
    @Override
    protected String getMessage() {
        return getString(R.string.OrganizationLeaveGroupNotEmptyError);
    }
}
