/*
 * Base for the leave-organization dialogs, with a fixed title; it keeps the organization id in the
 * fragment arguments and, on confirm, hands it to the hosting activity if the activity implements
 * LeaveCommunityFeatureProvider.
 */
package com.cyroro.im.dialogs;

import android.os.Bundle;

import com.cyroro.im.R;

public abstract class OrganizationLeaveErrorDialog extends YesNoQuestionDialogFragment {
    private int orgRid = -1;

    @Override
    protected String getTitle() {
        return getString(R.string.OrganizationLeaveTitle);
    }

    @Override
    public void setArguments(Bundle args) {
        // Any arguments set on this fragment also refresh orgRid; a missing key gives -1, as does
        // a fragment that never received arguments.
        super.setArguments(args);
        if(args != null) orgRid = args.getInt("com.cyroro.im.extra.ORG_RID", -1);
    }

    public void setOrgRid(int orgRid) {
        Bundle args = new Bundle();
        args.putInt("com.cyroro.im.extra.ORG_RID", orgRid);
        setArguments(args);
    }

    @Override
    protected void onConfirm() {
        // If the activity lacks the interface, confirming does nothing.
        if (getActivity() instanceof LeaveCommunityFeatureProvider)
            ((LeaveCommunityFeatureProvider) getActivity()).onLeaveRequested(orgRid, true);
    }

    public interface LeaveCommunityFeatureProvider {
        void onLeaveRequested(int orgRid, boolean others);
    }
}
