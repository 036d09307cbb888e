/*
 * Confirmation dialog for clearing logs. It reuses the yes/no dialog base, supplying a title and a
 * message. On confirmation it calls back into the fragment registered as its target, if that
 * fragment implements the nested Listener.
 */
package com.cyroro.im.settings.logs;

import android.support.v4.app.Fragment;

import com.cyroro.im.R;
import com.cyroro.im.dialogs.YesNoQuestionDialogFragment;

public class ClearLogsDialogFragment extends YesNoQuestionDialogFragment {
    /**
     * The generic bound requires the caller to be both a Fragment and a Listener, so the stored
     * target fragment can later be cast in onConfirm.
     */
    public static <T extends Fragment & Listener> ClearLogsDialogFragment newInstance(T fragment) {
        ClearLogsDialogFragment frag = new ClearLogsDialogFragment();
        frag.setTargetFragment(fragment, 0);
        return frag;
    }

    @Override
    protected String getTitle() {
        return getString(R.string.log_remove_confirm_title);
    }

    @Override
    protected String getMessage() {
        return getString(R.string.dlg_message);
    }

    @Override
    protected void onConfirm() {
        Fragment fragment = getTargetFragment();
        // getTargetFragment can return null, and in that case, or for a non-Listener target,
        // confirming does nothing.
        if (fragment != null && fragment instanceof Listener) {
            ((Listener) fragment).onClearConfirmed();
        }
    }

    public interface Listener {
        void onClearConfirmed();
    }
}
