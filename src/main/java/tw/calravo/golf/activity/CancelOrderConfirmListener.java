/*
 * Runs when the user confirms the cancellation. It sends the cancel request for the activity's
 * order and hands the reply to CancelOrderResponseHandler, which closes the progress dialog opened
 * here.
 */
package tw.calravo.golf.activity;

import android.content.DialogInterface;

import com.loopj.android.http.RequestParams;

import tw.calnovan.PreferenceHelper;
import tw.calnovan.RestClient;

class CancelOrderConfirmListener implements DialogInterface.OnClickListener {
    
    final CancelOrderClickListener listener;

    CancelOrderConfirmListener(CancelOrderClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        RequestParams params = new RequestParams();
        params.put("userId", PreferenceHelper.getUserId(listener.activity.getApplicationContext()));
        // Concatenation with "" turns the order id into text whatever its type, so an id of 42 is
        // sent as "42".
        params.put("golfOrderId", "" + listener.activity.orderId);
        if (!listener.activity.progressDialog.isShowing()) {
            listener.activity.progressDialog.show();
        }
        RestClient.postAsync("cancelorder", params, new CancelOrderResponseHandler(this));
    }
}
