package tw.calravo.golf.activity;

import android.content.DialogInterface;

class LoginErrorOkListener implements DialogInterface.OnClickListener {
	
	final LoginResponseHandler2 outer;

	LoginErrorOkListener(LoginResponseHandler2 outer) {
		this.outer = outer;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {}
}
