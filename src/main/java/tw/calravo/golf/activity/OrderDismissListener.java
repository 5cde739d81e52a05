/*
 * Dialog button handler from the order submit flow; it does nothing beyond letting the dialog
 * close.
 */
package tw.calravo.golf.activity;

import android.content.DialogInterface;

class OrderDismissListener implements DialogInterface.OnClickListener {
	final OrderSubmitClickListener owner;

	OrderDismissListener(OrderSubmitClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

	}
}
