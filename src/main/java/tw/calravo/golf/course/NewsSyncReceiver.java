/*
 * Restarts NewsFragment's loader 0 when the sync broadcast arrives, so the list is requeried.
 * Intents with any other action are ignored.
 */
package tw.calravo.golf.course;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class NewsSyncReceiver extends BroadcastReceiver {

	final NewsFragment fragment;
	
	NewsSyncReceiver(NewsFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		if ("action_sync_news".equals(intent.getAction())) {
			fragment.getLoaderManager().restartLoader(0, null, fragment);
		}
	}

}
