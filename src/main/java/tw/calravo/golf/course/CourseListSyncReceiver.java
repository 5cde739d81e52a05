/*
 * Reloads the course list when the "action_sync_course" broadcast arrives, by restarting the
 * fragment's loader 0 so a fresh query runs with the current criteria.
 */
package tw.calravo.golf.course;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class CourseListSyncReceiver extends BroadcastReceiver {
	final GolfCourseListFragment fragment;

	CourseListSyncReceiver(GolfCourseListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if ("action_sync_course".equals(intent.getAction())) {
			fragment.getLoaderManager().restartLoader(0, null, fragment);
		}
	}
}
