/*
 * Login screen. onCreate binds the email and password fields and gives each button its own
 * listener, built with this activity. The fields, the entered values, the progress dialog and the
 * JSON response handler are package-visible, so the listener and handler classes holding this
 * activity can reach them. The response handler is created as a field initializer, once per
 * activity instance.
 */
package tw.calravo.golf.activity;

import android.app.ProgressDialog;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.loopj.android.http.JsonHttpResponseHandler;

import tw.calravo.golf.LayoutIds;
import tw.calravo.golf.StringResourceIds;
import tw.calravo.golf.ViewIds;

public class LoginActivity extends BaseGolfActivity {
    ProgressDialog progressDialog;

	Button loginButton;
	private TextView forgetView;
	private TextView signupView;
	private ImageButton facebookButton;
	
	EditText emailEdit;
	EditText passwordEdit;
	
	String email;
	String password;
	
	JsonHttpResponseHandler responseHandler = new LoginResponseHandler(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.login);
		setTitle(getResources().getString(StringResourceIds.login));
		
		// The dialog is only prepared here, with a spinner and the login_wait text. Showing and
		// dismissing it is left to code that holds this activity.
		progressDialog = new ProgressDialog(this);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setMessage(getResources().getString(StringResourceIds.login_wait));
		
		emailEdit = (EditText) this.findViewById(ViewIds.edt_email);
		passwordEdit = (EditText) this.findViewById(ViewIds.edt_password);
		
		loginButton = (Button) this.findViewById(ViewIds.btn_login);
		forgetView = (TextView) this.findViewById(ViewIds.btn_forget);
		signupView = (TextView) this.findViewById(ViewIds.btn_signup);
		
		facebookButton = (ImageButton) this.findViewById(ViewIds.btn_facebook);
		
		// Login button click event
		loginButton.setOnClickListener(new LoginClickListener(this));
		forgetView.setOnClickListener(new EmptyClickListener(this));
		signupView.setOnClickListener(new OpenRegisterListener(this));
		facebookButton.setOnClickListener(new FacebookLoginListener(this));
		
		// Above Gingerbread, the main thread's StrictMode policy is replaced with one that permits
		// every operation. Blocking work such as network calls on the UI thread is then not
		// flagged.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD) {
		    StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
		    StrictMode.setThreadPolicy(policy);
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
