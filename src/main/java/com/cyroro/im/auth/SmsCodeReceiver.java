/*
 * Watches incoming SMS broadcasts for messages from one fixed sender address, strips a known
 * activation-code prefix from the body, and re-broadcasts the remaining text to this app's own
 * package. Each matching PDU is handled on its own, so a message split into several PDUs produces
 * several broadcasts.
 */
package com.cyroro.im.auth;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.SmsMessage;
import android.util.Log;

public class SmsCodeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle extras = intent.getExtras();

        if (extras != null) {
            try {
                // SMS-received broadcasts carry the raw PDUs under this key; a missing key leaves
                // the method doing nothing.
                Object[] smsExtra = (Object[]) extras.get("pdus");

                if (smsExtra != null) {
                    for (int i = 0; i < smsExtra.length; i++) {
                        SmsMessage sms = SmsMessage.createFromPdu((byte[]) smsExtra[i]);

                        // Messages from any other sender are skipped.
                        if ("PLIVO".equals(sms.getDisplayOriginatingAddress())) {
                            String body = sms.getDisplayMessageBody();
                            String smsPrefix = "Your Examplechat activation code: ";

                            // Without the prefix the whole body is forwarded unchanged as the
                            // code.
                            if (body.startsWith(smsPrefix)) {
                                body = body.substring(smsPrefix.length());
                            }

                            Intent newIntent = new Intent("com.cyroro.im.auth.SmsCodeReceiver.CONFIRM_CODE_RECEIVE");
                            newIntent.putExtra("com.cyroro.im.auth.SmsCodeReceiver.EXTRA_SMS_CODE", body);
                            // Limiting delivery to the app's own package keeps the code away from
                            // other apps' receivers.
                            newIntent.setPackage(context.getPackageName());

                            context.sendBroadcast(newIntent);
                        }
                    }
                }
            } catch (Exception e) {
                // Any failure, such as an unexpected PDU type, is logged and ends processing of
                // the remaining PDUs.
                Log.e("SmsReceiver", "Exception smsReceiver" + e);
            }
        }
    }

}
