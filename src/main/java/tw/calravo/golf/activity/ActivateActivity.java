/*
 * Screen where the user enters a PIN to activate a phone number. onCreate builds a spinner dialog
 * and wires the back, activate and resend buttons to listener objects that are each handed this
 * activity. submitActivation hides the keyboard, shows the dialog and posts the device IMSI and
 * IMEI, the stored MSISDN and the typed PIN to the "activate" endpoint, with
 * ActivateResponseHandler handling the reply. From onResume on, SmsReceiver is registered for
 * incoming SMS broadcasts.
 */
package tw.calravo.golf.activity;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import com.actionbarsherlock.app.SherlockActivity;
import com.loopj.android.http.RequestParams;

import tw.calnovan.DeviceInfo;
import tw.calnovan.PreferenceHelper;
import tw.calnovan.RestClient;
import tw.calravo.golf.LayoutIds;
import tw.calravo.golf.StringResourceIds;
import tw.calravo.golf.ViewIds;

public class ActivateActivity extends SherlockActivity {
	ProgressDialog progressDialog;
	EditText pinField;
	Button resendButton;
	private Button activateButton;
	private Button backButton;
	// for sms receiver
	private IntentFilter smsFilter = new IntentFilter("android.provider.Telephony.SMS_RECEIVED");
	private BroadcastReceiver smsReceiver = new SmsReceiver(this);
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.activate);
		setTitle("啟用門號");
		getSupportActionBar().setDisplayHomeAsUpEnabled(false);
		getSupportActionBar().setDisplayUseLogoEnabled(false);
		getSupportActionBar().setDisplayShowTitleEnabled(true);
		 progressDialog = new ProgressDialog(this);
		 progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		 progressDialog.setMessage(getResources().getString(StringResourceIds.activate_wait));
		 pinField = (EditText) findViewById(ViewIds.pin);
		 activateButton = (Button) findViewById(ViewIds.btn_activate);
		 backButton = (Button) findViewById(ViewIds.btn_back);
		 resendButton = (Button) findViewById(ViewIds.btn_resend);
		 backButton.setOnClickListener(new ActivateNewUserClickListener(this));
		 activateButton.setOnClickListener(new ActivateClickListener(this));
		 resendButton.setOnClickListener(new ActivateResendPinListener(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		// register SMSReceiver
		smsFilter.setPriority(1000);
		registerReceiver(smsReceiver, smsFilter);
	}

	@Override
	protected void onStop() {
		super.onStop();
		unregisterReceiver(smsReceiver);
	}

	/**
	 * Reads the PIN from pinField at call time; RestClient.postAsync returns before the server
	 * answers, so this method ends with the dialog still showing.
	 */
	final void submitActivation(){
		//Hide Keyboard
		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		if (imm != null) imm.hideSoftInputFromWindow(getCurrentFocus()
                .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		// The check keeps repeated submissions from calling show on a dialog that is already
		// visible.
		if(!progressDialog.isShowing()){
			progressDialog.show();
		}
		RequestParams rparams = new RequestParams();
		rparams.put("imsi", DeviceInfo.getImsi(getApplicationContext()));
		rparams.put("msisdn", PreferenceHelper.getMsisdn(getApplicationContext()));
		rparams.put("pin",pinField.getText().toString());
		rparams.put("imei", DeviceInfo.getImei(getApplicationContext()));
		RestClient.postAsync("activate", rparams, new ActivateResponseHandler(this));
	}
}
