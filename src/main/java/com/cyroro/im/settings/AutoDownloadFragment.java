/*
 * Shows a multi-choice dialog that edits one media auto-download bit mask. Subclasses decide where
 * the mask is loaded from and stored, which preference key it belongs to and the dialog title.
 * onCreateDialog takes the mask from saved state or getDefaultFlags and ticks six rows from it,
 * and each tick flips one bit of the flags field. Only OK writes the mask through setFlags and
 * then tells the host's Listener which key changed; Cancel stores nothing.
 */
package com.cyroro.im.settings;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;

import com.cyroro.im.app.SettingsManager;

/**
 * Диалог выбора чекбокса для автоматической загрузки медиафайлов
 */

public abstract class AutoDownloadFragment extends DialogFragment {

    /**
     * Implemented by the hosting context, which is told after OK which preference key was
     * rewritten.
     */
    public interface Listener {
        void onPreferenceKeyChanged(String key);
    }

    private Listener listener;
    /**
     * Working copy of the mask; clicks change it in place, and only OK stores it.
     */
    private int flags;

    /**
     * Computed from the base class, so every subclass is shown under the same tag.
     */
    public static final String TAG = AutoDownloadFragment.class.getSimpleName();

    public abstract void setFlags(int flags);

    public abstract String getPreferenceKey();

    /**
     * The dialog's title, naming the connection the mask is for.
     */
    public abstract int getTitle();

    /**
     * Starting mask when there is no saved state, and the fallback when the bundle lacks
     * FLAGS_EXTRA.
     */
    public abstract int getDefaultFlags();

    public void showDialog(FragmentManager fragmentManager) {
        show(fragmentManager, TAG);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // A host that does not implement Listener leaves this null, so OK then only stores the
        // mask.
        if (context instanceof Listener) {
            listener = (Listener) context;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // onCreateDialog reads this back under the same key, so unconfirmed ticks survive a
        // recreation.
        outState.putInt("FLAGS_EXTRA", flags);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        if (savedInstanceState != null) {
            flags = savedInstanceState.getInt("FLAGS_EXTRA", getDefaultFlags());
        } else {
            flags = getDefaultFlags();
        }

        // The entries give the initial tick of rows 0 to 5, which are the rows the click handler
        // maps to bits 1 through 32.
        boolean[] checked = {
                SettingsManager.Media.hasPhoto(flags),
                SettingsManager.Media.hasVoice(flags),
                SettingsManager.Media.hasVideo(flags),
                SettingsManager.Media.hasFile(flags),
                SettingsManager.Media.hasMusic(flags),
                SettingsManager.Media.hasGif(flags)
        };

        return new AlertDialog.Builder(getContext())
                .setTitle(getTitle())
                .setMultiChoiceItems(2131755013, checked, new DialogInterface.OnMultiChoiceClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                        // each list position maps to one bit of the media flags
                        int value = 0;
                        // A position outside 0 to 5 keeps value 0 and leaves the mask unchanged.
                        switch (which) {
                            case 0: {
                                value = 1;
                                break;
                            }
                            case 1: {
                                value = 2;
                                break;
                            }
                            case 2: {
                                value = 4;
                                break;
                            }
                            case 3: {
                                value = 8;
                                break;
                            }
                            case 4: {
                                value = 16;
                                break;
                            }
                            case 5: {
                                value = 32;
                                break;
                            }
                        }
                        // Example: with flags 5, unticking row 2 gives 5 & ~4 = 1, and ticking row
                        // 3 then gives 1 | 8 = 9.
                        if (isChecked) {
                            AutoDownloadFragment.this.flags |= value;
                        } else {
                            AutoDownloadFragment.this.flags &= ~value;
                        }
                    }
                })
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        setFlags(flags);
                        if (listener != null) {
                            listener.onPreferenceKeyChanged(getPreferenceKey());
                        }
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }
}
