/*
 * Reports whether both camera and microphone permissions are currently granted to the app.
 */
package com.cyroro.im.sdk.call;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;

public class PermissionCheckerImpl implements PermissionChecker {

    @NonNull
    private Context appContext;

    public PermissionCheckerImpl(@NonNull Context context){
        // Keeping the application context avoids retaining a short-lived context, such as an
        // Activity, for the checker's lifetime.
        appContext = context.getApplicationContext();
    }

    @Override
    public boolean hasCallPermissions() {
        return ContextCompat.checkSelfPermission(appContext, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(appContext, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED;
    }

}
