package tw.calravo.golf.activity;

import android.content.DialogInterface;

class RegisterResultDismissListener implements DialogInterface.OnClickListener {
    final RegisterResponseHandler2 responseHandler;

    RegisterResultDismissListener(RegisterResponseHandler2 responseHandler) {
        this.responseHandler = responseHandler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
