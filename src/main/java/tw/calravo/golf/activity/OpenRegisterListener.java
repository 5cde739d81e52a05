/*
 * Switches from login to registration by starting RegisterActivity and then closing the login
 * screen with its transition.
 */
package tw.calravo.golf.activity;

import android.content.Intent;
import android.view.View;

class OpenRegisterListener implements View.OnClickListener {

	final LoginActivity outer;

	OpenRegisterListener(LoginActivity outer) {
		this.outer = outer;
	}

	@Override
	public void onClick(View v) {
		
		Intent intent = new Intent(outer, RegisterActivity.class);
		outer.startActivity(intent);
		
		outer.finishWithTransition();
	}
}
