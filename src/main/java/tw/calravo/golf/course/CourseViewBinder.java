/*
 * Customizes how cursor columns are shown in each course row: the name becomes underlined,
 * clickable text that opens that course, and price columns get special text for sentinel values.
 * Returning false for any other view leaves it to the adapter's default binding.
 */
package tw.calravo.golf.course;

import android.database.Cursor;
import android.support.v4.widget.SimpleCursorAdapter.ViewBinder;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import tw.calnovan.StringUtils;
import tw.calravo.golf.ViewIds;

class CourseViewBinder implements ViewBinder {
	final GolfCourseListFragment fragment;

	CourseViewBinder(GolfCourseListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean setViewValue(View view, Cursor cursor, int columnIndex) {
		boolean result = false;

		if (view.getId() == ViewIds.txt_golfcoursename) {
			// Column 0 is read as the course id; a new listener is attached on each bind because
			// adapter rows are reused for other courses.
			final Long id = cursor.getLong(0);
			final String text = "<u>" + cursor.getString(columnIndex) + "</u>";
			((TextView) view).setText(Html.fromHtml(text));
			view.setOnClickListener(new CourseNameClickListener(this, id));
			result = true;
		} else if (view.getId() == ViewIds.txt_price1 || view.getId() == ViewIds.txt_price2 || view.getId() == ViewIds.txt_price3
						|| view.getId() == ViewIds.txt_price4) {
			final int price = cursor.getInt(columnIndex);
			// Example: -1 or lower shows nothing, 0 shows a fixed label, and 1500 shows the number
			// formatted by numberFormat.
			if (price <= -1) {
				((TextView) view).setText("");
			} else if (price == 0) {
				((TextView) view).setText("報價");
			} else {
				((TextView) view).setText(StringUtils.numberFormat.format(price));
			}
			result = true;
		}
		return result;
	}
}
