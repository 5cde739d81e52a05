/*
 * This is the button action for the result dialog shown by EmailRegisterResponseHandler. With an
 * empty body, a tap only closes the dialog.
 */
package tw.calravo.golf.activity;

import android.content.DialogInterface;

class RegisterResultDismissListener implements DialogInterface.OnClickListener {
    final EmailRegisterResponseHandler responseHandler;

    RegisterResultDismissListener(EmailRegisterResponseHandler responseHandler) {
        this.responseHandler = responseHandler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
