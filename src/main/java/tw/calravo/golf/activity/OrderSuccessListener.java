/*
 * OK handler of the order success alert. It finishes the order activity, then sends the
 * movetoorder broadcast through that activity.
 */
package tw.calravo.golf.activity;

import android.content.DialogInterface;
import android.content.Intent;

class OrderSuccessListener implements DialogInterface.OnClickListener {
	final OrderResponseHandler owner;

	OrderSuccessListener(OrderResponseHandler owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.owner.owner.outer.finish();
		owner.owner.owner.outer.sendBroadcast(new Intent("tw.calravo.golf.movetoorder"));
	}
}
