/*
 * Back button on the subscribe screen; it finishes SubscribeActivity and sends no request.
 */
package tw.calravo.golf.activity;

import android.view.View;

class SubscribeBackListener implements View.OnClickListener {
    final SubscribeActivity subscribeActivity;

    SubscribeBackListener(SubscribeActivity activity) {
        subscribeActivity = activity;
    }

    @Override
    public void onClick(View v) {
        subscribeActivity.finish();
    }
}
