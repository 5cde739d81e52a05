/*
 * Base list fragment that gives subclasses the application's DAO objects and a way to toggle the
 * activity's indeterminate progress indicator from any thread.
 */
package tw.calravo.golf.course;

import com.actionbarsherlock.app.SherlockListFragment;

import tw.calravo.golf.GolfApplication;
import tw.calravo.golf.dao.DaoSession;
import tw.calravo.golf.dao.GolfCourseDao;

public class BaseListFragment extends SherlockListFragment {
	@Override
	public void onPause() {
		super.onPause();
		// Pausing hides the indicator and shows the menu again, whatever state a load left them
		// in.
		setProgressVisible(false);
	}

	protected void setProgressVisible(boolean visible) {
		getActivity().runOnUiThread(new ProgressVisibilityRunnable(this, visible));
	}

	protected GolfCourseDao getGolfCourseDao() {
		return ((GolfApplication) getActivity().getApplication()).getGolfCourseDao();
	}

	protected DaoSession getDaoSession() {
		return ((GolfApplication) getActivity().getApplication()).getDaoSession();
	}

}
