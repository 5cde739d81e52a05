package tw.calravo.golf.activity;

import android.content.DialogInterface;

class LoginErrorDismissListener implements DialogInterface.OnClickListener {
	final LoginResponseHandler3 responseHandler;
	
	LoginErrorDismissListener(LoginResponseHandler3 responseHandler) {
		this.responseHandler = responseHandler;
	}

	/**
	 * The dialog closes on the button press; nothing else happens here.
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {		
	}
	
}
