/*
 * Opens the SMS app with the recipient and text filled in, through an ACTION_SENDTO intent started
 * for a result under the caller's request code.
 */
package com.cyroro.im.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Hands a text message to the device's SMS app; the user sends it from there.
 */
public class SMSUtil {

    public static void sendSms(Activity activity, int requestCode, String recipient, String text) {
        // A null recipient leaves the smsto uri without a number; encoding keeps characters in the
        // number from breaking the uri.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + (recipient == null ? "" : Uri.encode(recipient))));
        intent.putExtra("sms_body", text);
        activity.startActivityForResult(intent, requestCode);
    }
}
