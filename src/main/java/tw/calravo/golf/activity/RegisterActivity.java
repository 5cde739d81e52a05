/*
 * Builds the e-mail sign-up form. onCreate inflates the layout, prepares a spinner dialog and
 * gives each of the three clickable views its own listener that holds this activity. The fields
 * without a modifier are visible to other classes in this package, such as those listeners, which
 * can read the inputs and reach the dialog through them.
 */
package tw.calravo.golf.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.loopj.android.http.JsonHttpResponseHandler;

import tw.calravo.golf.LayoutIds;
import tw.calravo.golf.StringResourceIds;
import tw.calravo.golf.ViewIds;

/**
 * E-mail sign-up screen. Each click is delegated to a listener class, and the server reply goes to
 * responseHandler.
 */
public class RegisterActivity extends BaseGolfActivity {
	ProgressDialog progressDialog;

	Button registerButton;
	private TextView loginView;
	private ImageButton facebookButton;

	EditText emailEdit;
	EditText passwordEdit;
	EditText confirmEdit;

	/**
	 * Plain copies of the entered texts; nothing in this class fills them, so they stay null until
	 * another class sets them.
	 */
	String email;
	String password;
	String confirmPassword;

	/**
	 * Created once per activity instance, with this activity passed in during field
	 * initialisation, which runs before onCreate.
	 */
	JsonHttpResponseHandler responseHandler = new EmailRegisterResponseHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.register);
		setTitle(getResources().getString(StringResourceIds.signup));

		progressDialog = new ProgressDialog(this);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setMessage(getResources().getString(StringResourceIds.register_wait));

		emailEdit = (EditText) this.findViewById(ViewIds.edt_email);
		passwordEdit = (EditText) this.findViewById(ViewIds.edt_password);
		confirmEdit = (EditText) this.findViewById(ViewIds.edt_password2);

		registerButton = (Button) this.findViewById(ViewIds.btn_register);
		loginView = (TextView) this.findViewById(ViewIds.btn_tologin);
		facebookButton = (ImageButton) this.findViewById(ViewIds.btn_facebook);

		registerButton.setOnClickListener(new RegisterSubmitListener(this));
		loginView.setOnClickListener(new RegisterLoginListener(this));
		facebookButton.setOnClickListener(new RegisterFacebookLoginListener(this));
	}
}
