/*
 * Screen with three password fields, for the current, new and confirmed password, and a finish
 * button whose PasswordChangeClickListener is handed this activity. The fields are
 * package-private, so code in this package, such as that listener, can read them.
 */
package tw.calravo.golf.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import tw.calravo.golf.LayoutIds;
import tw.calravo.golf.StringResourceIds;
import tw.calravo.golf.ViewIds;

public class ChangePasswordActivity extends BaseGolfActivity {

    private Button finishButton;
    EditText currentPasswordField,newPasswordField,confirmPasswordField;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.changepassword);
        setTitle(getResources().getString(StringResourceIds.changepassword));



        currentPasswordField = (EditText) findViewById(ViewIds.edt_coupon);
        newPasswordField = (EditText) findViewById(ViewIds.edt_password2);
        confirmPasswordField = (EditText) findViewById(ViewIds.edt_password3);

        finishButton = (Button) findViewById(ViewIds.btn_finish);

        finishButton.setOnClickListener(new PasswordChangeClickListener(this));
    }


}
