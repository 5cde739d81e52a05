/*
 * This is the button action for an error dialog raised by EmailRegisterResponseHandler. Its body
 * is empty, so a tap only dismisses the dialog.
 */
package tw.calravo.golf.activity;

import android.content.DialogInterface;

class RegisterErrorDismissListener implements DialogInterface.OnClickListener {
    final EmailRegisterResponseHandler responseHandler;

    RegisterErrorDismissListener(EmailRegisterResponseHandler responseHandler) {
        this.responseHandler = responseHandler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
