package tw.calravo.golf.activity;

import android.content.DialogInterface;

class RegisterCancelListener2 implements DialogInterface.OnClickListener {
    final RegisterSubmitListener submitHandler;

    RegisterCancelListener2(RegisterSubmitListener submitHandler) {
        this.submitHandler = submitHandler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        submitHandler.registerActivity.registerButton.setEnabled(true);
    }
}
