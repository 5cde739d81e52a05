/*
 * Restarts the order list loader (id 0) when the order sync done broadcast arrives, so the list
 * shows fresh rows.
 */
package tw.calravo.golf.course;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class OrderSyncReceiver extends BroadcastReceiver 
{
	final GolfOrderFragment fragment;

	OrderSyncReceiver(GolfOrderFragment gof)
	{
		fragment = gof;
	}

	@Override
	public void onReceive(Context context, Intent intent) 
	{
		if ("action_sync_order_done".equals(intent.getAction()))
		{
			fragment.getLoaderManager().restartLoader(0, null, fragment);
		}
	}
}
