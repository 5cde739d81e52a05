/*
 * Reads SMS broadcasts for the activate screen. Each PDU is decoded with the "format" extra and
 * its body is matched on its own.
 */
package tw.calravo.golf.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.SmsMessage;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Takes the PIN (the first run of 4 or more digits) from an incoming SMS, fills it in and submits
 * the activation.
 */
class SmsReceiver extends BroadcastReceiver {
	/**
	 * find() takes the first run of at least four digits: in "Code 123, PIN 45678" the 123 is
	 * skipped and 45678 is used.
	 */
	private static final Pattern PIN = Pattern.compile("\\d{4,}");

	final ActivateActivity activity;

	SmsReceiver(ActivateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle bundle = intent.getExtras();
		if (bundle == null || bundle.get("pdus") == null)
			return;
		for (Object pdu : (Object[]) bundle.get("pdus")) {
			SmsMessage message = SmsMessage.createFromPdu((byte[]) pdu, bundle.getString("format"));
			// A PDU that fails to parse or has no body is matched against an empty string, so it
			// gives no match instead of a NullPointerException.
			Matcher matcher = PIN.matcher(message == null || message.getMessageBody() == null ? "" : message.getMessageBody());
			if (matcher.find()) {
				activity.pinField.setText(matcher.group());
				activity.submitActivation();
				return;
			}
		}
	}
}
