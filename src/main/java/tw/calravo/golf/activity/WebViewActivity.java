package tw.calravo.golf.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.webkit.WebView;

import tw.calravo.golf.LayoutIds;
import tw.calravo.golf.ViewIds;

/**
 * Shows the page given in the "url" extra. Payment links on it go through PaymentWebViewClient,
 * which asks for the postal address first.
 */
public class WebViewActivity extends BaseGolfActivity {
	ProgressDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.web);

		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage("載入中，請稍候...");
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.show();

		WebView webView = (WebView) findViewById(ViewIds.webview);
		webView.setWebViewClient(new PaymentWebViewClient(this));
		webView.loadUrl(getIntent().getStringExtra("url"));

		findViewById(ViewIds.btn_close).setOnClickListener(new WebViewCloseClickListener(this));
	}
}
