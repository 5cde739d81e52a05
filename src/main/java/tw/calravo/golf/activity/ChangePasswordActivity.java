package tw.calravo.golf.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import tw.calravo.golf.LayoutIds;
import tw.calravo.golf.StringResourceIds;
import tw.calravo.golf.ViewIds;

public class ChangePasswordActivity extends BaseGolfActivity {

    private Button finishButton;
    EditText couponField,password2Field,password3Field;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.changepassword);
        setTitle(getResources().getString(StringResourceIds.changepassword));



        couponField = (EditText) findViewById(ViewIds.edt_coupon);
        password2Field = (EditText) findViewById(ViewIds.edt_password2);
        password3Field = (EditText) findViewById(ViewIds.edt_password3);

        finishButton = (Button) findViewById(ViewIds.btn_finish);

        finishButton.setOnClickListener(new PasswordChangeClickListener(this));
    }


}
