/*
 * Click handler that leaves the activation screen for the new-user screen. It opens
 * NewUserActivity and then finishes the ActivateActivity that owns it.
 */
package tw.calravo.golf.activity;

import android.content.Intent;
import android.view.View;

class ActivateNewUserClickListener implements View.OnClickListener {
	
	final ActivateActivity outer;

	ActivateNewUserClickListener(ActivateActivity outer) {
		this.outer = outer;
	}

	@Override
	public void onClick(View view) {
		
		Intent intent = new Intent(outer.getApplicationContext(), NewUserActivity.class);
		outer.startActivity(intent);
		
		outer.finish();
	}
}
