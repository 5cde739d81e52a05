/*
 * Turns a zone radio button click into a new course filter. It rewrites the shared static
 * selection, then restarts the course loader so the list is queried again.
 */
package tw.calravo.golf.course;

import android.util.Log;
import android.view.View;

import tw.calravo.golf.ViewIds;
import tw.calravo.golf.dao.GolfCourseDao;

class ZoneFilterListener implements View.OnClickListener 
{
	final GolfCourseFragment fragment;
	
	ZoneFilterListener(GolfCourseFragment gcf)
	{
		fragment = gcf;
	}

	@Override
	public void onClick(View v) 
	{
		// The selection is first reset to the enabled-only base, so each click replaces the zone
		// criteria instead of adding to them.
		GolfCourseFragment.selection = GolfCourseDao.Properties.Enabled.columnName + "='01' ";

		if (v.getId() == ViewIds.rdo_all)
		{
			// all zones: no extra criteria
		}
		else if (v.getId() == ViewIds.rdo_north)
		{
			GolfCourseFragment.selection += "AND " + GolfCourseDao.Properties.Zone.columnName + "='01'";
		}
		else if (v.getId() == ViewIds.rdo_middle)
		{
			GolfCourseFragment.selection += "AND " + GolfCourseDao.Properties.Zone.columnName + "='02'";
		}
		else if (v.getId() == ViewIds.rdo_south)
		{
			// The south button matches two zone codes.
			GolfCourseFragment.selection += "AND " + GolfCourseDao.Properties.Zone.columnName + " in ('03','04')";
		}

		Log.d("GolfCourseFragment", "Criteria: " + GolfCourseFragment.selection);
		
		fragment.getLoaderManager().restartLoader(0, null, fragment);
	}
}
