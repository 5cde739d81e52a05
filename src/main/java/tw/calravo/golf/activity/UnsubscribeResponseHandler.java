/*
 * Handles the unsubscribe reply. A code of "success" shows the success toast and resets the stored
 * member type to 0. Any other code shows the server's description. UnsubscribeActivity is finished
 * in both cases.
 */
package tw.calravo.golf.activity;

import android.widget.Toast;

import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

import tw.calnovan.PreferenceHelper;
import tw.calravo.golf.StringResourceIds;

class UnsubscribeResponseHandler extends JsonHttpResponseHandler {
    final UnsubscribeClickListener unsubscribeClick;

    UnsubscribeResponseHandler(UnsubscribeClickListener unsubscribeClick) {
        this.unsubscribeClick = unsubscribeClick;
    }

    // 回傳成功
    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        // 將訊息處理成 Toast 通知
        try {
            String status = response.isNull("status") ? "" : response.getString("status");
            String code = response.isNull("code") ? "" : response.getString("code");
            // The description defaults to empty, which gives a blank toast if an error reply
            // carries none.
            String description = response.isNull("description") ? "" : response.getString("description");

            // Matching is on the code alone. Member type 0 is the same value the profile save
            // stores for "user.nonmember".
            if ("success".equals(code)) {
                Toast.makeText(unsubscribeClick.unsubscribeActivity.getApplicationContext(),
                        unsubscribeClick.unsubscribeActivity.getResources().getString(StringResourceIds.unsubscribesuccess),
                        Toast.LENGTH_SHORT).show();
                // 退訂成功後，進行上下層會員切換
                PreferenceHelper.setMemberType(unsubscribeClick.unsubscribeActivity.getApplicationContext(), 0);
            } else {
                Toast.makeText(unsubscribeClick.unsubscribeActivity.getApplicationContext(), description,
                        Toast.LENGTH_SHORT).show();
            }
            // 不論成功或失敗，都關閉退訂頁
            unsubscribeClick.unsubscribeActivity.finish();

        } catch (Exception exp) {
            // Reached only when reading the reply throws, in which case the unsubscribe screen is
            // left open.
            exp.printStackTrace();
        }

    }
}
