/*
 * Requests single runtime permissions and hosts two dialogs around them: one explaining why a
 * permission is needed before asking again, and one telling the user it was denied, with a
 * shortcut to the app's system settings. Both dialogs keep their settings in fragment arguments,
 * read them back in onCreateDialog, and can finish the host activity when dismissed. Grant results
 * come back to the activity's onRequestPermissionsResult under the request code, where
 * isPermissionGranted reads them.
 */
package com.cyroro.im.util;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.cyroro.im.log.TPLog;

public abstract class PermissionUtils {

    public static void requestPermission(AppCompatActivity activity, int requestCode, String permission, boolean finish) {
        if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
            // Provide an additional rationale to the user if the permission was not granted
            // and the user would benefit from additional context for the use of the permission.
            // Display a dialog with a button to request the missing permission.
            RationaleDialog dialog = RationaleDialog.newInstance(requestCode, finish);
            // The permission is added after newInstance built the arguments; onCreateDialog reads
            // it back and falls back to fine location when it is missing.
            dialog.getArguments().putString("permission", permission);
            dialog.show(activity.getSupportFragmentManager(), "dialog");
        } else {
            // Permission has not been granted yet. Request it directly.
            ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
        }
    }

    public static boolean isPermissionGranted(@NonNull String[] permissions, @NonNull int[] grantResults,
                                              String requestPermission) {
        boolean result = false;
        for (int i = 0; i < permissions.length; i++) {
            // Matches by name because the result arrays are parallel and may list several
            // permissions; if the permission is absent or the arrays are empty, as when the
            // request is interrupted, the result stays false.
            if (requestPermission.equals(permissions[i])) {
                result = grantResults[i] == PackageManager.PERMISSION_GRANTED;
                break;
            }
        }

        return result;
    }

    /**
     * Cancel, back or an outside tap leave finishOnDismiss as the arguments set it; when true,
     * dismissal shows a toast and finishes the activity.
     */
    public static class RationaleDialog
            extends DialogFragment {

        // Finish the activity once the dialog has been dismissed
        private boolean finishOnDismiss = false;

        /**
         * Fragments need a public no-argument constructor so the framework can recreate them;
         * state goes through the arguments Bundle instead.
         */
        public RationaleDialog() {

        }

        public static RationaleDialog newInstance(int requestCode, boolean finishActivity) {
            Bundle arguments = new Bundle();
            arguments.putInt("requestCode", requestCode);
            arguments.putBoolean("finish", finishActivity);

            RationaleDialog dialog = new RationaleDialog();
            dialog.setArguments(arguments);

            return dialog;
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            final Bundle arguments = getArguments();
            final int requestCode = arguments.getInt("requestCode");
            final String permission = arguments.getString("permission", Manifest.permission.ACCESS_FINE_LOCATION);
            // Read here rather than in newInstance, so a recreated dialog restores it from the
            // saved arguments.
            finishOnDismiss = arguments.getBoolean("finish");

            return new AlertDialog.Builder(getActivity())
                    .setMessage(2131362649)
                    .setPositiveButton(android.R.string.ok,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                        // The grant result goes to the hosting activity, not to
                                        // this fragment.
                                        ActivityCompat.requestPermissions(getActivity(),
                                                new String[]{permission},
                                                requestCode
                                        );

                                    // Do not finish the Activity while requesting permission.
                                    finishOnDismiss = false;
                                }
                            })
                    .setNegativeButton(android.R.string.cancel, null)
                    .create();
        }

        @Override
        public void onDismiss(DialogInterface dialog) {
            super.onDismiss(dialog);
            // onDismiss runs after the button's onClick, so OK has already cleared the flag by
            // now.
            if (finishOnDismiss) {
                Toast.makeText(getActivity(), 2131362651, Toast.LENGTH_SHORT).show();
                getActivity().finish();
            }
        }
    }

    /**
     * Tells the user a permission was denied; OK only dismisses, while the neutral button opens
     * the app's details page in system settings. Every dismissal shows the dismiss text as a toast
     * and finishes the activity if requested.
     */
    public static class PermissionDeniedDialog
            extends DialogFragment {

        private String hostActivity;
        private boolean finishAfter = false;

        private int textRes;
        private int dismissTextRes;

        public PermissionDeniedDialog() {

        }

        public static PermissionDeniedDialog newInstance(boolean finishActivity, @StringRes int textRes, @StringRes int dismissTextRes) {
            Bundle arguments = new Bundle();
            arguments.putBoolean("finish", finishActivity);
            arguments.putInt("text", textRes);
            arguments.putInt("dismiss_text", dismissTextRes);

            PermissionDeniedDialog dialog = new PermissionDeniedDialog();
            dialog.setArguments(arguments);

            return dialog;
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            finishAfter = getArguments().getBoolean("finish");
            textRes = getArguments().getInt("text");
            dismissTextRes = getArguments().getInt("dismiss_text");
            // Kept only to name the host activity in the error logged when onDismiss finds no
            // activity.
            hostActivity = getActivity().getClass().getName();

            return new AlertDialog.Builder(getActivity())
                    .setMessage(textRes)
                    .setPositiveButton(android.R.string.ok,
                            null)
                    .setNeutralButton(2131362725, (dialogInterface, i) -> openAppSettings(dialogInterface, i))
                    .create();
        }

        final void openAppSettings(DialogInterface dialogInterface, int i) {
            // dismiss triggers onDismiss, so the toast and any finish also happen when the user
            // goes to settings.
            dismiss();

            Intent intent = new Intent();
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            // The package: URI selects this app's details screen.
            intent.setData(Uri.parse("package:" + getContext().getPackageName()));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // NO_HISTORY and EXCLUDE_FROM_RECENTS keep the settings screen out of the back stack
            // and the recents list once the user leaves it.
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
            startActivity(intent);
        }

        @Override
        public void onDismiss(DialogInterface dialog) {
            super.onDismiss(dialog);
            Activity activity = getActivity();
            // getActivity returns null once the fragment is detached; that case is logged and
            // reported instead of crashing.
            if (activity == null) {
                TPLog.error("PermissionDeniedDialog", "[onDismiss] activity is null; host: %s", hostActivity);
                TPLog.reportException(new IllegalStateException("[onDismiss] activity is null; host: " + hostActivity));
            } else {
                Toast.makeText(activity, dismissTextRes, Toast.LENGTH_LONG)
                        .show();
                if (finishAfter) {
                    activity.finish();
                }
            }
        }
    }
}
