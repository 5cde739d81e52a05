/*
 * Closes the WebViewActivity it was built with when the bound view is clicked.
 */
package tw.calravo.golf.activity;

import android.view.View;

class WebViewCloseClickListener implements View.OnClickListener {

	final WebViewActivity activity;
	
	WebViewCloseClickListener(WebViewActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();	
	}

}
