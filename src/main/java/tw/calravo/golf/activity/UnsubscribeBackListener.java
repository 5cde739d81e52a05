/*
 * Back button on the unsubscribe screen; it finishes UnsubscribeActivity and sends nothing to the
 * server.
 */
package tw.calravo.golf.activity;

import android.view.View;

class UnsubscribeBackListener implements View.OnClickListener {
    final UnsubscribeActivity unsubscribeActivity;

    UnsubscribeBackListener(UnsubscribeActivity activity) {
        unsubscribeActivity = activity;
    }

    @Override
    public void onClick(View v) {
        unsubscribeActivity.finish();
    }
}
