/*
 * This is the button action for the invalid-email alert. Its body is empty, so a tap only closes
 * the dialog, which the alert dialog does by itself.
 */
package tw.calravo.golf.activity;

import android.content.DialogInterface;

class EmailErrorDismissListener implements DialogInterface.OnClickListener {
    final RegisterSubmitListener submitHandler;

    EmailErrorDismissListener(RegisterSubmitListener submitHandler) {
        this.submitHandler = submitHandler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
