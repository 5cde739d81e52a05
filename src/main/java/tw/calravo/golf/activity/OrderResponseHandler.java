/*
 * Handles the reply to a new-order request. A failed request hides the progress dialog and shows a
 * try-again-later alert. A successful request shows the server's description in an alert; for
 * status 00 it also broadcasts a sync request, and the alert's OK closes the order screen through
 * OrderSuccessListener. The order activity is reached through the chain owner.owner.outer.
 */
package tw.calravo.golf.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.util.Log;

import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

import tw.calravo.golf.StringResourceIds;

class OrderResponseHandler extends JsonHttpResponseHandler {
	final OrderConfirmListener owner;

	OrderResponseHandler(OrderConfirmListener owner) {
		this.owner = owner;
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
		if (owner.owner.outer.orderProgressDialog.isShowing()) {
			owner.owner.outer.orderProgressDialog.dismiss();
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(owner.owner.outer);
		builder.setMessage("預約訂場失敗, 請稍候再試");
		//TODO i18n
		builder.setPositiveButton(owner.owner.outer.getResources().getString(StringResourceIds.btn_ok), new FailureDismissListener(this));
		builder.create().show();
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject resp) {
		try {
			Log.d("OrderActivity", "Resp: " + resp.toString());
			// Missing or null fields become empty strings, so a reply without a status falls into
			// the error branch.
			String status = resp.isNull("status") ? "" : resp.getString("status");
			String code = resp.isNull("code") ? "" : resp.getString("code");
			String description = resp.isNull("description") ? "" : resp.getString("description");

			if ("00".equals(status)) {
				AlertDialog.Builder builder = new AlertDialog.Builder(owner.owner.outer);
				builder.setMessage(description);
				//TODO i18n
				builder.setPositiveButton(owner.owner.outer.getResources().getString(StringResourceIds.btn_ok), new OrderSuccessListener(this));
				// The sync broadcast goes out right after the alert is shown, without waiting for
				// the user to press OK.
				builder.create().show();

				//同步到背景
				owner.owner.outer.sendBroadcast(new Intent("action_sync_order"));
			} else {
				AlertDialog.Builder builder = new AlertDialog.Builder(owner.owner.outer);
				builder.setMessage(description);
				//TODO i18n
				builder.setPositiveButton(owner.owner.outer.getResources().getString(StringResourceIds.btn_ok), new ResponseErrorDismissListener(this));
				builder.create().show();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}


		// The progress dialog is hidden after the try block, so it goes away even when reading the
		// reply throws.
		if (owner.owner.outer.orderProgressDialog.isShowing()) {
			owner.owner.outer.orderProgressDialog.dismiss();
		}
	}
}
