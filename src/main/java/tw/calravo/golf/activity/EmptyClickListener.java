/*
 * Click handler tied to a LoginActivity whose onClick takes no action at all.
 */
package tw.calravo.golf.activity;

import android.view.View;

class EmptyClickListener implements View.OnClickListener {
	
	final LoginActivity outer;

	EmptyClickListener(LoginActivity outer) {
		this.outer = outer;
	}

	@Override
	public void onClick(View v) {}
}
