/*
 * Handles a tap on the activation screen's resend button. It disables the button and shows a short
 * toast, then collects device identifiers, the stored msisdn and app details into request
 * parameters. It posts these to the "reg" endpoint without waiting, and a ResendPinResponseHandler
 * that holds this listener handles the reply.
 */
package tw.calravo.golf.activity;

import android.view.View;
import android.widget.Toast;

import com.loopj.android.http.RequestParams;

import tw.calnovan.DeviceInfo;
import tw.calnovan.PreferenceHelper;
import tw.calnovan.ResourceStrings;
import tw.calnovan.RestClient;
import tw.calravo.golf.StringResourceIds;

class ActivateResendPinListener implements View.OnClickListener {
    final ActivateActivity activateActivity;

    ActivateResendPinListener(ActivateActivity activity) {
        activateActivity = activity;
    }

    @Override
    public void onClick(View v) {
        // The button is disabled before the request goes out, so a second tap cannot send another
        // request meanwhile.
        activateActivity.resendButton.setEnabled(false);

        Toast.makeText(activateActivity.getApplicationContext(),
                activateActivity.getResources().getString(StringResourceIds.resendpin), Toast.LENGTH_SHORT).show();
        RequestParams rp = new RequestParams();
        rp.put("imsi", DeviceInfo.getImsi(activateActivity.getApplicationContext()));
        rp.put("msisdn", PreferenceHelper.getMsisdn(activateActivity.getApplicationContext()));
        rp.put("imei", DeviceInfo.getImei(activateActivity.getApplicationContext()));
        // 加入廠牌、機型、通路及版本
        rp.put("brand", DeviceInfo.getBrand());
        rp.put("model", DeviceInfo.getModel());
        rp.put("store", ResourceStrings.getStoreName(activateActivity.getApplicationContext()));
        rp.put("version", DeviceInfo.getVersion(activateActivity.getApplicationContext()));
        // The post returns at once; the handler reaches the activity through this listener's
        // activateActivity field.
        RestClient.postAsync("reg", rp, new ResendPinResponseHandler(this));
    }
}
