/*
 * Collects a phone number and a name, then posts them with device details to the server's "reg"
 * endpoint. onCreate inflates the layout, builds a spinner dialog and hands each clickable view to
 * a listener that receives this activity. submitRegistration sends the request, and
 * RegisterResponseHandler gets the reply. The package-private fields are the state those listeners
 * share with the activity.
 */
package tw.calravo.golf.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;

import tw.calnovan.DeviceInfo;
import tw.calnovan.ResourceStrings;
import tw.calnovan.RestClient;
import tw.calravo.golf.LayoutIds;
import tw.calravo.golf.StringResourceIds;
import tw.calravo.golf.ViewIds;

/**
 * Phone-number sign-up screen. The server sends a PIN by SMS, which is entered on ActivateActivity.
 */
public class NewUserActivity extends BaseGolfActivity {
	ProgressDialog progressDialog;

	Button submitButton;
	private TextView eulaView;
	private TextView noticeView;

	EditText msisdnEdit;
	EditText nameEdit;

	/**
	 * submitRegistration sends these two fields rather than reading the edit boxes, so they must
	 * already hold the entered values when it runs.
	 */
	String msisdn;
	String name;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.newuser);
		setTitle(getResources().getString(StringResourceIds.signup));

		// The dialog is built and given the register_wait message here but not shown in this
		// method.
		progressDialog = new ProgressDialog(this);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setMessage(getResources().getString(StringResourceIds.register_wait));

		msisdnEdit = (EditText) findViewById(ViewIds.edt_msisdn);
		nameEdit = (EditText) findViewById(ViewIds.edt_name);
		submitButton = (Button) findViewById(ViewIds.regBtn);
		eulaView = (TextView) findViewById(ViewIds.eulawording2);
		noticeView = (TextView) findViewById(ViewIds.newuserwording4);

		submitButton.setOnClickListener(new RegisterClickListener(this));
		eulaView.setOnClickListener(new EulaClickListener(this));
		noticeView.setOnClickListener(new NoticeClickListener(this));
	}

	final void submitRegistration() {
		RequestParams rp = new RequestParams();
		rp.put("imsi", DeviceInfo.getImsi(getApplicationContext()));
		rp.put("msisdn", msisdn);
		rp.put("imei", DeviceInfo.getImei(getApplicationContext()));
		rp.put("brand", DeviceInfo.getBrand());
		rp.put("model", DeviceInfo.getModel());
		rp.put("store", ResourceStrings.getStoreName(getApplicationContext()));
		rp.put("version", DeviceInfo.getVersion(getApplicationContext()));
		rp.put("name", name);
		// The post is asynchronous, so this method returns before any reply arrives;
		// RegisterResponseHandler is given the activity so it can act on the result.
		RestClient.postAsync("reg", rp, new RegisterResponseHandler(this));
	}
}
