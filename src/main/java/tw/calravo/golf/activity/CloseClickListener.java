/*
 * Click handler that closes its MemberActivity through that activity's finishWithTransition
 * instead of a plain finish.
 */
package tw.calravo.golf.activity;

import android.view.View;

class CloseClickListener implements View.OnClickListener {

	final MemberActivity outer;

	CloseClickListener(MemberActivity outer) {
		this.outer = outer;
	}

	@Override
	public void onClick(View v) {
		
		outer.finishWithTransition();
	}
}
