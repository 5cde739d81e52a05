/*
 * Forwards every click on its view to openSubscriptionPage of the MemberActivity passed in.
 */
package tw.calravo.golf.activity;

import android.view.View;

class SubscriptionPageClickListener implements View.OnClickListener {

	final MemberActivity outer;

	SubscriptionPageClickListener(MemberActivity outer) {
		this.outer = outer;
	}

	@Override
	public void onClick(View v) {
		outer.openSubscriptionPage();
	}
}
