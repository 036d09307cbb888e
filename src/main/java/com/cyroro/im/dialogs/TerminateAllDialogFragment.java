/*
 * Asks for confirmation before ending all sessions, with the AreYouSure title and OK/Cancel
 * buttons. newInstance records the requesting fragment as the target, and a positive click calls
 * its onTerminateAll.
 */
package com.cyroro.im.dialogs;

import android.support.v4.app.Fragment;

import com.cyroro.im.R;

public class TerminateAllDialogFragment extends YesNoQuestionDialogFragment {

    /**
     * The intersection bound makes the compiler accept only a Fragment that also implements
     * TerminateAllListener.
     */
    public static <T extends Fragment & TerminateAllListener>
            TerminateAllDialogFragment newInstance(T fragment) {
        TerminateAllDialogFragment dialog = new TerminateAllDialogFragment();
        dialog.setTargetFragment(fragment, 0);
        return dialog;
    }

    @Override
    protected String getTitle() {
        return getActivity().getString(R.string.AreYouSure);
    }

    @Override
    protected String getMessage() {
        return getActivity().getString(R.string.TerminateSessionText);
    }

    @Override
    protected void onConfirm() {
        // The target is checked again at click time; with no target, or one without the interface,
        // the click does nothing.
        Fragment fragment = getTargetFragment();
        if ((fragment != null) && (fragment instanceof TerminateAllListener)) {
            ((TerminateAllListener) fragment).onTerminateAll();
        }
    }

    @Override protected int getPositiveButtonText() {
        return R.string.OK;
    }

    @Override protected int getNegativeButtonText() {
        return R.string.Cancel;
    }

    public interface TerminateAllListener {
        void onTerminateAll();
    }
}
