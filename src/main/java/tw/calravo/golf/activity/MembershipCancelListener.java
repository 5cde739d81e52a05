/*
 * Cancel-button handler of the membership prompt in OrderSubmitClickListener. It does nothing
 * beyond the dismissal that AlertDialog performs on its own.
 */
package tw.calravo.golf.activity;

import android.content.DialogInterface;

class MembershipCancelListener implements DialogInterface.OnClickListener {
	
	final OrderSubmitClickListener outer;

	MembershipCancelListener(OrderSubmitClickListener outer) {
		this.outer = outer;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {}
}
