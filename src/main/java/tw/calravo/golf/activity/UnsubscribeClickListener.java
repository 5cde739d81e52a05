/*
 * The unsubscribe button action. It posts the device identifiers and the stored user id to the
 * "fetunsub" endpoint without waiting. UnsubscribeResponseHandler receives the reply through this
 * listener and closes the screen.
 */
package tw.calravo.golf.activity;

import android.view.View;

import com.loopj.android.http.RequestParams;

import tw.calnovan.DeviceInfo;
import tw.calnovan.PreferenceHelper;
import tw.calnovan.RestClient;

class UnsubscribeClickListener implements View.OnClickListener {
    final UnsubscribeActivity unsubscribeActivity;

    UnsubscribeClickListener(UnsubscribeActivity activity) {
        unsubscribeActivity = activity;
    }

    @Override
    public void onClick(View v) {
        // 取得退訂傳入後端的參數
        RequestParams rp = new RequestParams();
        // These are the same three parameters as the subscribe request; only the endpoint name
        // differs.
        rp.put("imsi", DeviceInfo.getImsi(unsubscribeActivity.getApplicationContext()));
        rp.put("userId", PreferenceHelper.getUserId(unsubscribeActivity.getApplicationContext()));
        rp.put("imei", DeviceInfo.getImei(unsubscribeActivity.getApplicationContext()));
        // 進行退訂
        RestClient.postAsync("fetunsub", rp, new UnsubscribeResponseHandler(this));
    }
}
