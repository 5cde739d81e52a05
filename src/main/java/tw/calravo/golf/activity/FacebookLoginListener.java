/*
 * Starts a Facebook login by broadcasting an action_facebook_login intent to whatever receiver is
 * registered for that action. It then closes the login screen with its transition.
 */
package tw.calravo.golf.activity;

import android.content.Intent;
import android.view.View;

class FacebookLoginListener  implements View.OnClickListener {

	final LoginActivity outer;

	FacebookLoginListener(LoginActivity outer) {
		this.outer = outer;
	}

	@Override
	public void onClick(View v) {
		
		outer.sendBroadcast(new Intent("action_facebook_login"));
		
		outer.finishWithTransition();
	}
}
