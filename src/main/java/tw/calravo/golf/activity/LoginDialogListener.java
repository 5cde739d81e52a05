/*
 * Handler built with an AutoLoginResponseHandler for an alert's OK button; clicking does nothing
 * beyond the dialog closing itself.
 */
package tw.calravo.golf.activity;

import android.content.DialogInterface;

class LoginDialogListener implements DialogInterface.OnClickListener {
    private final AutoLoginResponseHandler handler;

    LoginDialogListener(AutoLoginResponseHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
