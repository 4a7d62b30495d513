/*
 * Receives SMS broadcasts and rebuilds each message from its PDUs. When the part of the sender's
 * display address after the first hyphen equals NSTORE, ignoring case, the message body goes to a
 * static listener.
 */
package com.melmenex.appyhome.oriens.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.SmsMessage;

public class IncomingSms extends BroadcastReceiver {

    public interface SmsListener
    {
        public void messageReceived(String messageText);
    }

    private static final String TAG = "IncomingSms";

    /**
     * This field is static, so the listener set by setOnSmsListener is shared by every receiver
     * instance until it is replaced.
     */
    public static  SmsListener mListener;

    public static void setOnSmsListener(SmsListener listener)
    {
        mListener = listener;
    }


    @Override
    public void onReceive(Context context, Intent intent) {

        // Retrieves a map of extended data from the intent.
        final Bundle bundle = intent.getExtras();
        try {
            if (bundle != null) {
                final Object[] pdusObj = (Object[]) bundle.get("pdus");

                for (int i = 0; i < pdusObj.length; i++) {
                    SmsMessage currentMessage = SmsMessage.createFromPdu((byte[])

                            pdusObj[i]);

                    // split("-")[1] takes the text between the first and second hyphen, so
                    // "AB-NSTORE" gives "NSTORE". An address with no hyphen throws, the catch
                    // below absorbs it, and the remaining PDUs are skipped.
                    String senderNum = currentMessage.getDisplayOriginatingAddress().split("-")[1];
                    String message = currentMessage.getDisplayMessageBody();

                    if (senderNum.equalsIgnoreCase("NSTORE")) {
                        mListener.messageReceived(message);

                    }
                }

            }

        } catch (Exception e) {
            e.printStackTrace();

        }

    }

    public String findNumber(String mString)
    {
        int position = mString.indexOf("\"");
        return "";


    }

}
