/*
 * OK handler for the alert that shows an order error reply; the dialog simply closes itself.
 */
package tw.calravo.golf.activity;

import android.content.DialogInterface;

class ResponseErrorDismissListener implements DialogInterface.OnClickListener {
	final OrderResponseHandler owner;

	ResponseErrorDismissListener(OrderResponseHandler owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

	}
}
