/*
 * The subscribe button action. It posts the device identifiers and the stored user id to the
 * "fetsub" endpoint without waiting. SubscribeResponseHandler, which is given this listener,
 * handles the reply and closes the screen.
 */
package tw.calravo.golf.activity;

import android.view.View;

import com.loopj.android.http.RequestParams;

import tw.calnovan.DeviceInfo;
import tw.calnovan.PreferenceHelper;
import tw.calnovan.RestClient;

class SubscribeClickListener implements View.OnClickListener {
    final SubscribeActivity subscribeActivity;

    SubscribeClickListener(SubscribeActivity activity) {
        subscribeActivity = activity;
    }

    @Override
    public void onClick(View v) {
        // 取得訂閱傳入後端的參數
        RequestParams rp = new RequestParams();
        // The values are read at click time, so each tap builds a new request.
        rp.put("imsi", DeviceInfo.getImsi(subscribeActivity.getApplicationContext()));
        rp.put("userId", PreferenceHelper.getUserId(subscribeActivity.getApplicationContext()));
        rp.put("imei", DeviceInfo.getImei(subscribeActivity.getApplicationContext()));

        // 進行訂閱
        RestClient.postAsync("fetsub", rp, new SubscribeResponseHandler(this));
    }
}
