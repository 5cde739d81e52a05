/*
 * A Runnable that starts the version check by posting the store name to the "version" endpoint.
 * VersionCheckResponseHandler takes the reply and decides whether the splash shows an update
 * prompt or moves on.
 */
package tw.calravo.golf.activity;

import com.loopj.android.http.RequestParams;

import tw.calnovan.ResourceStrings;
import tw.calnovan.RestClient;

class VersionCheckTask implements Runnable {
    final SplashActivity splashActivity;

    VersionCheckTask(SplashActivity activity) {
        splashActivity = activity;
    }

    @Override
    public void run() {
        // 發送版本檢查，並且將通路商識別碼帶至後端。
        RequestParams rp = new RequestParams();
        rp.put("store", ResourceStrings.getStoreName(splashActivity.getApplicationContext()));
        RestClient.postAsync("version", rp, new VersionCheckResponseHandler(this));
    }
}
