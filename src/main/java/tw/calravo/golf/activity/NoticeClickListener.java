/*
 * Opens the usage notice from the new-user screen inside WebViewActivity. The notice is a remote
 * HTML page whose address is passed through the "url" extra.
 */
package tw.calravo.golf.activity;

import android.content.Intent;
import android.view.View;

class NoticeClickListener implements View.OnClickListener {
	
	final NewUserActivity outer;

	NoticeClickListener(NewUserActivity outer) {
		this.outer = outer;
	}

	@Override
	public void onClick(View view) {
		
		Intent intent = new Intent(outer, WebViewActivity.class);
		intent.putExtra("url", "http://static.portal.example/public/golf/notice.html");
		outer.startActivity(intent);
	}
}
