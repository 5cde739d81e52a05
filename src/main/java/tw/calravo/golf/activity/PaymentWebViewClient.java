/*
 * A WebViewClient for the in-app browser. It stops any navigation to the payment address while
 * county, district or address is missing from the stored profile, and opens ProfileActivity with a
 * toast instead. It also closes the activity's progress dialog when any page finishes loading.
 */
package tw.calravo.golf.activity;

import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import tw.calnovan.StringUtils;
import tw.calnovan.PreferenceHelper;

class PaymentWebViewClient extends WebViewClient {
    final WebViewActivity webViewActivity;

    PaymentWebViewClient(WebViewActivity activity) {
        webViewActivity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning false lets the WebView load the URL itself; true cancels the load here.
        boolean result = false;

        // 攔截付費網址，通訊資料不完整時先要求填寫
        if (url.startsWith("http://www.app-service.example/api/pay")) {
            // One empty field out of the three is enough to block the load. Any URL that starts
            // with the payment prefix matches, whatever its query.
            if (StringUtils.isEmpty(PreferenceHelper.getCounty(webViewActivity.getApplicationContext()))
                    || StringUtils.isEmpty(PreferenceHelper.getDistrict(webViewActivity.getApplicationContext()))
                    || StringUtils.isEmpty(PreferenceHelper.getAddress(webViewActivity.getApplicationContext()))) {
                // 叫回資料編輯
                Intent it = new Intent(webViewActivity, ProfileActivity.class);
                webViewActivity.startActivity(it);
                Toast.makeText(webViewActivity.getApplicationContext(), "您付費前，請先填寫正確的姓名及通訊住址，以利後續的統一發票寄送。", Toast.LENGTH_LONG).show();
                result = true;
            }
        }
        return result;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        if (webViewActivity.progressDialog.isShowing()) {
            webViewActivity.progressDialog.dismiss();
        }
    }
}
