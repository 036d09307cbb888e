/*
 * Template for two-button confirmation dialogs: subclasses supply the title, message and
 * onConfirm, and may override the button labels (Delete and No by default) or the whole builder.
 * onCreateDialog builds from createBuilder, and the fragment itself listens to the positive
 * button, so a positive click reaches onConfirm while the negative button only dismisses.
 */
package com.cyroro.im.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;

import com.cyroro.im.R;

public abstract class YesNoQuestionDialogFragment extends DialogFragment
        implements DialogInterface.OnClickListener {
    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        return createBuilder().create();
    }

    /**
     * Calls getActivity(), so this only works while the fragment is attached, as it is during
     * onCreateDialog.
     */
    protected AlertDialog.Builder createBuilder(){
        return new AlertDialog.Builder(getActivity())
                .setTitle(getTitle())
                .setMessage(getMessage())
                .setPositiveButton(getActivity()
                        .getString(getPositiveButtonText()), this)
                .setNegativeButton(getActivity()
                        .getString(getNegativeButtonText()), null);
    }

    protected int getPositiveButtonText(){return R.string.Delete;}

    protected int getNegativeButtonText(){return R.string.No;}

    /**
     * The which argument is ignored, since the base builder registers this listener only on the
     * positive button.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        onConfirm();
    }

    // Adds this dialog to the manager in a new transaction and commits it.
    public void showWithTransaction(FragmentManager manager, String tag) {
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.add(this, tag);
        transaction.commit();
    }

    protected abstract String getTitle();
    protected abstract String getMessage();
    protected abstract void onConfirm();
}
