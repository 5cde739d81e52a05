/*
 * Restarts the course list loader (id 0) when the course sync broadcast arrives, so the fragment
 * queries the database again.
 */
package tw.calravo.golf.course;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class GolfCourseSyncReceiver extends BroadcastReceiver 
{
	final GolfCourseFragment fragment;

	GolfCourseSyncReceiver(GolfCourseFragment gcf)
	{
		fragment = gcf;
	}

	@Override
	public void onReceive(Context context, Intent intent) 
	{
		if ("action_sync_course".equals(intent.getAction()))
		{
			fragment.getLoaderManager().restartLoader(0, null, fragment);
		}
	}
}
