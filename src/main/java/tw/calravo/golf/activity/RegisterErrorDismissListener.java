package tw.calravo.golf.activity;

import android.content.DialogInterface;

class RegisterErrorDismissListener implements DialogInterface.OnClickListener {
    final RegisterResponseHandler2 responseHandler;

    RegisterErrorDismissListener(RegisterResponseHandler2 responseHandler) {
        this.responseHandler = responseHandler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
