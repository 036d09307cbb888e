/*
 * Shows a number picker limited to 11–30 for the messages font size, started from the saved bundle
 * on recreation and otherwise from SettingsManager. Pressing OK stores the picked value through
 * SettingsManager and posts a MessagesFontChangedEvent on RxBus, while Cancel only dismisses.
 * onSaveInstanceState keeps the current pick under "value" so that onCreateDialog can restore it.
 */
package com.cyroro.im.dialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.NumberPicker;

import com.cyroro.im.R;
import com.cyroro.im.app.SettingsManager;
import com.cyroro.im.sdk.util.RxBus;
import com.cyroro.im.settings.MessagesFontChangedEvent;

public class FontSelectionDialogFragment extends DialogFragment {

    private NumberPicker picker;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Activity activity = getActivity();
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_font_selection, null);
        picker = (NumberPicker) view.findViewById(R.id.picker);

        picker.setMinValue(11);
        picker.setMaxValue(30);

        // The bundle takes priority over the stored setting, so a pick that was not yet confirmed
        // survives recreation such as rotation.
        int value = (savedInstanceState != null)
                ? savedInstanceState.getInt("value")
                : SettingsManager.getInstance(activity).getMessagesFontSize();

        picker.setValue(value);

        return new AlertDialog.Builder(activity)
                .setView(view)
                .setTitle(R.string.FontSize)
                .setPositiveButton(R.string.OK, (dialog, which) -> applyFontSize(activity, dialog, which))
                .setNegativeButton(R.string.Cancel, null)
                .setCancelable(true)
                .create();
    }

    final void applyFontSize(Context context, DialogInterface dialog, int which) {
        SettingsManager.getInstance(context).setMessagesFontSize(picker.getValue());
        // The event is posted after the value is saved, so listeners that read SettingsManager get
        // the new size.
        RxBus.getInstance().post(new MessagesFontChangedEvent());
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (picker != null) outState.putInt("value", picker.getValue());
    }
}
