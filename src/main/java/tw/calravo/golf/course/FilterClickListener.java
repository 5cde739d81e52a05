/*
 * Applies the zone filter chosen by a radio button. Each click resets
 * GolfSpecialFragment.filterCriteria to the base selection, appends a zone clause for north,
 * middle or south, and restarts loader 0 so CourseListLoader queries again with the new string.
 */
package tw.calravo.golf.course;

import android.util.Log;
import android.view.View;


import tw.calravo.golf.ViewIds;
import tw.calravo.golf.dao.GolfCourseDao;
import tw.calravo.golf.dao.GolfSpecialDao;

class FilterClickListener implements View.OnClickListener {
   final GolfSpecialFragment fragment;

   FilterClickListener(GolfSpecialFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onClick(View v) {
      // Rebuilt from scratch on each click. Zone clauses therefore never pile up across taps.
      GolfSpecialFragment.filterCriteria = GolfCourseDao.Properties.Enabled.columnName + "='01' AND " +
            GolfCourseDao.Properties.Id.columnName + " IN (" +
            "SELECT " + GolfSpecialDao.Properties.GolfCourseId.columnName + " FROM " + GolfSpecialDao.TABLENAME +
            " WHERE " + GolfSpecialDao.Properties.OnShelfAt.columnName + "<=(strftime('%s','now')*1000)" +
            " AND " + GolfSpecialDao.Properties.OffShelfAt.columnName + ">(strftime('%s','now')*1000)" +
            " ) ";
      
      // The all button, and any other view id, leaves the base selection untouched. Each appended
      // clause starts with AND and relies on the base ending in a space; middle, for example,
      // yields "... ) AND zone='02'" with the zone column's name. South covers both '03' and '04'.
      if (v.getId() == ViewIds.rdo_all) {
      }
      else if (v.getId() == ViewIds.rdo_north)
         GolfSpecialFragment.filterCriteria += "AND " + GolfCourseDao.Properties.Zone.columnName + "='01'";
      else if (v.getId() == ViewIds.rdo_middle)
         GolfSpecialFragment.filterCriteria += "AND " + GolfCourseDao.Properties.Zone.columnName + "='02'";
      else if (v.getId() == ViewIds.rdo_south)
         GolfSpecialFragment.filterCriteria += "AND " + GolfCourseDao.Properties.Zone.columnName + " in ('03','04')";
      
      Log.d("GolfSpecialFragment", "Criteria: " + GolfSpecialFragment.filterCriteria);
      
      // Restarting, rather than initialising, throws away the old query so the rebuilt criteria
      // take effect at once.
      fragment.getLoaderManager().restartLoader(0, null, fragment);
   }

}
