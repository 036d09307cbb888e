/*
 * Leave-organization dialog that shows the AppMustHaveChannelsToWork text; newInstance puts the
 * organization id into the fragment arguments, and the base class passes it on when the user
 * confirms.
 */
package com.cyroro.im.dialogs;

import com.cyroro.im.R;

public class OrganizationLeaveChannelNotEmptyErrorDialog extends OrganizationLeaveErrorDialog {

    public static OrganizationLeaveChannelNotEmptyErrorDialog newInstance(int orgRid) {
        OrganizationLeaveChannelNotEmptyErrorDialog dialog = new OrganizationLeaveChannelNotEmptyErrorDialog();
        dialog.setOrgRid(orgRid);
        return dialog;
    }
    @Override
    protected String getMessage() {
        return getString(R.string.AppMustHaveChannelsToWork);
    }
}
