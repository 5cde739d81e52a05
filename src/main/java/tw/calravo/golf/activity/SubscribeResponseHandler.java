/*
 * Handles the subscribe reply. A code of "success" shows the success toast and stores member type
 * 2. Any other code shows the server's description as the toast text. Either way,
 * SubscribeActivity is finished.
 */
package tw.calravo.golf.activity;

import android.widget.Toast;

import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

import tw.calnovan.PreferenceHelper;
import tw.calravo.golf.StringResourceIds;

class SubscribeResponseHandler extends JsonHttpResponseHandler {
    final SubscribeClickListener subscribeClick;

    SubscribeResponseHandler(SubscribeClickListener subscribeClick) {
        this.subscribeClick = subscribeClick;
    }

    // 回傳成功
    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        // 將訊息處理成 Toast 通知
        try {
            String status = response.isNull("status") ? "" : response.getString("status");
            String code = response.isNull("code") ? "" : response.getString("code");
            // A missing description gives an empty toast on the failure path.
            String description = response.isNull("description") ? "" : response.getString("description");

            // Only the code decides the outcome; the same member type 2 is what the profile save
            // stores for "user.member".
            if ("success".equals(code)) {
                Toast.makeText(subscribeClick.subscribeActivity.getApplicationContext(),
                        subscribeClick.subscribeActivity.getResources().getString(StringResourceIds.subscribesuccess),
                        Toast.LENGTH_SHORT).show();
                // 訂閱成功後，進行上下層會員切換
                PreferenceHelper.setMemberType(subscribeClick.subscribeActivity.getApplicationContext(), 2);
            } else {
                Toast.makeText(subscribeClick.subscribeActivity.getApplicationContext(), description,
                        Toast.LENGTH_SHORT).show();
            }
            // 不論成功或失敗，都關閉訂閱頁
            subscribeClick.subscribeActivity.finish();
        } catch (Exception exp) {
            // Reached only when reading the reply throws. The finish call is skipped, so the
            // subscribe screen stays open and the error is only printed.
            exp.printStackTrace();
        }

    }
}
