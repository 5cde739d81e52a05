/*
 * Runs when the user confirms the order. It shows the progress dialog, then posts the user id,
 * course id, shown date text, shown time slot text, price and party size to the neworder endpoint,
 * and OrderResponseHandler handles the reply.
 */
package tw.calravo.golf.activity;

import android.content.DialogInterface;

import com.loopj.android.http.RequestParams;

import tw.calnovan.PreferenceHelper;
import tw.calnovan.RestClient;

class OrderConfirmListener implements DialogInterface.OnClickListener {
	final OrderSubmitClickListener owner;

	OrderConfirmListener(OrderSubmitClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.outer.orderProgressDialog.show();
		RequestParams params = new RequestParams();
		params.put("userId", PreferenceHelper.getUserId(owner.outer.getApplicationContext()));
		// Numbers are sent as their decimal text; for example, a price of 2500 is sent as "2500".
		params.put("golfCourseId", "" + owner.outer.golfCourseId);
		params.put("appointDate", owner.outer.dateView.getText().toString());
		params.put("appointTime", owner.outer.timeView.getText().toString());
		params.put("price", "" + owner.outer.price);
		params.put("people", "" + owner.outer.people);
		RestClient.postAsync("neworder", params, new OrderResponseHandler(this));
	}
}
