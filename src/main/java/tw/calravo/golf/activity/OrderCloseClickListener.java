/*
 * Closes the order screen by finishing the activity when its close control is clicked.
 */
package tw.calravo.golf.activity;

import android.view.View;

class OrderCloseClickListener implements View.OnClickListener {
	final OrderActivity activity;

	OrderCloseClickListener(OrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.finish();
	}
}
