/*
 * Receives the server's answer to the cancel request and reaches the activity through both
 * listeners. On status "00" it moves the locally stored order to a new status, saves it,
 * broadcasts "action_sync_order" and closes the order screen. On any other status, or on a network
 * failure, it shows an alert and leaves the screen open. The progress dialog is always closed
 * first.
 */
package tw.calravo.golf.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

import tw.calravo.golf.StringResourceIds;
import tw.calravo.golf.dao.GolfOrder;

class CancelOrderResponseHandler extends JsonHttpResponseHandler {
    private final CancelOrderConfirmListener listener;

    CancelOrderResponseHandler(CancelOrderConfirmListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        // The dialog is closed before parsing, so the spinner goes away even if reading the reply
        // throws.
        if (listener.listener.activity.progressDialog.isShowing()) {
            listener.listener.activity.progressDialog.dismiss();
        } 
        try {
            Log.d("GolfOrderInfoActivity", "Resp: " + response.toString());
            // Missing or null fields become "", so a reply without a status takes the error
            // branch.
            String status = response.isNull("status") ? "" : response.getString("status");
            String description = response.isNull("description") ? "" : response.getString("description");
            if ("00".equals(status)) {
                GolfOrder order = listener.listener.activity.getOrderDao().load(listener.listener.activity.orderId);
                // Local status "01" becomes "04" and "02" becomes "03", each with its own toast.
                // Any other status is left unchanged, but the order is still saved, the broadcast
                // sent and the screen finished.
                if (order.getStatus().equals("01")) {
                    order.setStatus("04");
                    Toast.makeText(listener.listener.activity.getApplicationContext(), "您的預約已經取消成功。", Toast.LENGTH_SHORT).show();
                }
                else if (order.getStatus().equals("02")) {
                    order.setStatus("03");
                    Toast.makeText(listener.listener.activity.getApplicationContext(), "您的預約已經取消成功, 客服人員將會為您聯絡球場。", Toast.LENGTH_SHORT).show();
                }
                listener.listener.activity.getOrderDao().update(order);
                // The broadcast is sent after the update, so the new status is already stored when
                // it goes out.
                listener.listener.activity.sendBroadcast(new Intent("action_sync_order"));
                listener.listener.activity.finish();
            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(listener.listener.activity);
                builder.setMessage(description);
                builder.setPositiveButton(listener.listener.activity.getResources().getString(StringResourceIds.btn_ok), new CancelOrderErrorDialogListener(this));
                builder.create().show();
            }
        } catch (Exception e) {
            // An exception here is only logged: no alert appears and the screen stays open.
            e.printStackTrace();
        } 
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseBody, Throwable error) {
        if (listener.listener.activity.progressDialog.isShowing()) {
            listener.listener.activity.progressDialog.dismiss();
        } 
        AlertDialog.Builder builder = new AlertDialog.Builder(listener.listener.activity);
        builder.setMessage("取消預約失敗, 請稍候再試");
        builder.setPositiveButton(listener.listener.activity.getResources().getString(StringResourceIds.btn_ok), new CancelOrderFailureDialogListener(this));
        builder.create().show();
    }
}
