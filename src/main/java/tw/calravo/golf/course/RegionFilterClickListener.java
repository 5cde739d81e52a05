/*
 * Rebuilds the shared course filter from the tapped region radio button and restarts loader 0 so
 * the list is queried again. The filter is reset to enabled-only first, so choices never stack:
 * tapping north after south yields only the north condition.
 */
package tw.calravo.golf.course;

import android.util.Log;
import android.view.View;

import tw.calravo.golf.ViewIds;
import tw.calravo.golf.dao.GolfCourseDao.Properties;

class RegionFilterClickListener implements View.OnClickListener {
	final GolfCourseListFragment fragment;

	RegionFilterClickListener(GolfCourseListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		GolfCourseListFragment.criteria = Properties.Enabled.columnName + "='01'";
		if (view.getId() == ViewIds.rdo_all) {
		} else if (view.getId() == ViewIds.rdo_north) {
			GolfCourseListFragment.criteria = GolfCourseListFragment.criteria + "AND " + Properties.Zone.columnName + "='01'";
		} else if (view.getId() == ViewIds.rdo_middle) {
			GolfCourseListFragment.criteria = GolfCourseListFragment.criteria + "AND " + Properties.Zone.columnName + "='02'";
		} else if (view.getId() == ViewIds.rdo_south) {
			// The south choice matches both zone values '03' and '04' through an IN list.
			GolfCourseListFragment.criteria = GolfCourseListFragment.criteria + "AND " + Properties.Zone.columnName + " in ('03','04')";
		}
		Log.d("GolfCourseFragment", "Criteria: " + GolfCourseListFragment.criteria);

		fragment.getLoaderManager().restartLoader(0, null, fragment);
	}
}
