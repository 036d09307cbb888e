/*
 * Confirms ending one ActiveSession. newInstance records the calling fragment as the target and
 * stores the session as a parcelable under "session" in the fragment arguments. On a positive
 * click the session is read back and passed to the target's onTerminateSession.
 */
package com.cyroro.im.dialogs;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.cyroro.im.R;
import com.cyroro.im.sdk.model.ActiveSession;

public class TerminateSessionDialogFragment extends YesNoQuestionDialogFragment {

    public static <T extends Fragment & TerminateListener> TerminateSessionDialogFragment newInstance(
            T fragment,
            ActiveSession session) {
        TerminateSessionDialogFragment dialog = new TerminateSessionDialogFragment();
        dialog.setTargetFragment(fragment, 0);

        Bundle args = new Bundle();
        args.putParcelable("session", session);
        dialog.setArguments(args);

        return dialog;
    }

    @Override
    protected String getTitle() {
        return getActivity().getString(R.string.AreYouSure);
    }

    @Override
    protected String getMessage() {
        return getActivity().getString(R.string.TerminateSessionText2);
    }

    @Override
    protected void onConfirm() {
        Fragment fragment = getTargetFragment();
        // With no target, or a target lacking the interface, confirming does nothing.
        if ((fragment != null) && (fragment instanceof TerminateListener)) {
            ((TerminateListener) fragment).onTerminateSession(getSession());
        }
    }

    /**
     * Replaces the base Delete/No labels with OK/Cancel.
     */
    @Override protected int getPositiveButtonText() {
        return R.string.OK;
    }

    @Override protected int getNegativeButtonText() {
        return R.string.Cancel;
    }

    /**
     * Needs the arguments that newInstance sets; without them getArguments() returns null.
     */
    private ActiveSession getSession() {
        return getArguments().getParcelable("session");
    }

    public interface TerminateListener {
        void onTerminateSession(ActiveSession session);
    }
}
