/*
 * This is the button action for the password-error alert. Its body is empty, so a tap only
 * dismisses the dialog, which the alert dialog does by itself.
 */
package tw.calravo.golf.activity;

import android.content.DialogInterface;

class PasswordErrorDismissListener implements DialogInterface.OnClickListener {
    final RegisterSubmitListener submitHandler;

    PasswordErrorDismissListener(RegisterSubmitListener submitHandler) {
        this.submitHandler = submitHandler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
