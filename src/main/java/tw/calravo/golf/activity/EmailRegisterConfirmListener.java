/*
 * Confirm handler of the registration dialog. It shows the progress dialog, then sends the
 * activity's email, password and confirmation to RestClient.register, whose reply goes to the
 * activity's responseHandler.
 */
package tw.calravo.golf.activity;

import android.content.DialogInterface;

import tw.calnovan.RestClient;

class EmailRegisterConfirmListener implements DialogInterface.OnClickListener {
    final RegisterSubmitListener submitHandler;

    EmailRegisterConfirmListener(RegisterSubmitListener submitHandler) {
        this.submitHandler = submitHandler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // 啟動進度框
        if (!submitHandler.registerActivity.progressDialog.isShowing()) {
            submitHandler.registerActivity.progressDialog.show();
        }
        // The values are read from the activity at click time, not when the dialog was built.
        RestClient.register(true, submitHandler.registerActivity.email,
                submitHandler.registerActivity.password,
                submitHandler.registerActivity.confirmPassword,
                submitHandler.registerActivity.responseHandler);
    }
}
