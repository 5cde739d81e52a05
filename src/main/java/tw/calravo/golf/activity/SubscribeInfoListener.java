/*
 * Opens WebViewActivity on the terms page by passing its address in the "url" extra; the subscribe
 * screen stays open underneath.
 */
package tw.calravo.golf.activity;

import android.content.Intent;
import android.view.View;

class SubscribeInfoListener implements View.OnClickListener {
    final SubscribeActivity subscribeActivity;

    SubscribeInfoListener(SubscribeActivity activity) {
        subscribeActivity = activity;
    }

    @Override
    public void onClick(View v) {
        // 叫起說明頁網址
        Intent it = new Intent(subscribeActivity, WebViewActivity.class);
        it.putExtra("url", "http://eula-service.example/terms/eula");
        subscribeActivity.startActivity(it);
    }
}
