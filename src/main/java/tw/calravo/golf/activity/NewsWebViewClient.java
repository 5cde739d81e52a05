/*
 * Sends every link the news page tries to open to an outside app through ACTION_VIEW, instead of
 * loading it in place. Once a page finishes, it makes the view transparent and closes the progress
 * dialog.
 */
package tw.calravo.golf.activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class NewsWebViewClient extends WebViewClient {
    private final GolfNewsInfoActivity activity;

    NewsWebViewClient(GolfNewsInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        activity.startActivity(intent);
        // Returning true tells the WebView not to load the URL itself.
        return true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        view.setBackgroundColor(Color.TRANSPARENT);
        // Layer types exist only from API 11 (Honeycomb), so older devices skip this call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        if (activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }
    }
}
