/*
 * OK handler for the order failure alert; the dialog simply closes itself.
 */
package tw.calravo.golf.activity;

import android.content.DialogInterface;

class FailureDismissListener implements DialogInterface.OnClickListener {
	final OrderResponseHandler owner;

	FailureDismissListener(OrderResponseHandler owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

	}
}
