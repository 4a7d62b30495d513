/*
 * Receives SMS broadcasts and joins the bodies of the PDUs whose sender address contains "ORIENS".
 * It passes the first run of digits in the joined text to the static mListener, but only if that
 * run is at least three digits long. mListener must be set through setOnSmsListener before a
 * message arrives, and every receiver instance shares it. Errors anywhere, including a missing
 * pdus extra, are caught and logged instead of rethrown.
 */
package com.melmenex.appyhome.oriens;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.SmsMessage;

import com.melmenex.appyhome.oriens.utils.Logger;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class IncomingSms extends BroadcastReceiver {
    private static final String TAG = "IncomingSms";
    private Logger mLogger = new Logger(TAG);


    public interface SmsListener {
        void messageReceived(String messageText);
    }

    public static SmsListener mListener;

    public static void setOnSmsListener(SmsListener listener) {
        mListener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Retrieves a map of extended data from the intent.
        final Bundle bundle = intent.getExtras();

        try {

            final Object[] pdusObj = (Object[]) bundle.get("pdus");

            // creating SMS Message
            SmsMessage[] msg = new SmsMessage[pdusObj.length];
            StringBuilder strMessage = new StringBuilder();
            for (int i = 0; i < msg.length; i++) {
                // Each PDU is parsed just to read its sender. Array slots for other senders stay
                // null and are never read.
                if (SmsMessage.createFromPdu((byte[]) pdusObj[i]).getDisplayOriginatingAddress().contains("ORIENS")) {
                    msg[i] = SmsMessage.createFromPdu((byte[]) pdusObj[i]);
                    strMessage.append(msg[i].getMessageBody());
                }
            }

            try {
                Pattern p = Pattern.compile("[0-9]+");
                Matcher m = p.matcher(String.valueOf(strMessage));

                // Only the first digit run counts. "OTP 48213" yields 48213, but "Ref 12, OTP
                // 4821" yields 12, which is too short, so no callback happens.
                if(m.find()) {
                    String otpString = m.group(0);
                    if(otpString.length() >= 3) {
                        mLogger.info("Sms Received Code : " + otpString);
                        mListener.messageReceived(otpString);
                    }
                }
            } catch (Throwable e) {
                mLogger.severe(e.getMessage());
            }

        } catch (Throwable e) {
            mLogger.severe(e.getMessage());
        }
    }

    public String findNumber(String str) {
        String OTPNumber = "";
        str.indexOf("\"");
        return OTPNumber;

    }
}
