/*
 * Dialog cancel handler that re-enables the registration button, reached through the
 * RegisterSubmitListener it holds, so the user can submit again.
 */
package tw.calravo.golf.activity;

import android.content.DialogInterface;

class EmailRegisterCancelListener implements DialogInterface.OnClickListener {
    final RegisterSubmitListener submitHandler;

    EmailRegisterCancelListener(RegisterSubmitListener submitHandler) {
        this.submitHandler = submitHandler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        submitHandler.registerActivity.registerButton.setEnabled(true);
    }
}
