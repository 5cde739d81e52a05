/*
 * Opens the end-user agreement in WebViewActivity, passing a bundled asset page through the "url"
 * extra.
 */
package tw.calravo.golf.activity;

import android.content.Intent;
import android.view.View;

import tw.calnovan.ResourceStrings;

class EulaClickListener implements View.OnClickListener {
	
	final NewUserActivity outer;

	EulaClickListener(NewUserActivity outer) {
		this.outer = outer;
	}

	@Override
	public void onClick(View view) {
		
		Intent intent = new Intent(outer, WebViewActivity.class);
		// Two particular store names get their own agreement page. Every other store name falls
		// back to the default asset page, including one that matches neither.
		if (ResourceStrings.getStoreName(outer.getApplicationContext()).equals("fet") ||
			ResourceStrings.getStoreName(outer.getApplicationContext()).equals("smart"))
			intent.putExtra("url", "file:///android_asset/feteula.html");
		else
			intent.putExtra("url", "file:///android_asset/eula.html");
		outer.startActivity(intent);
	}
}
