/*
 * Opens the course detail screen when a course name is tapped, passing the course id in the
 * "golfCourseId" extra; the id is fixed when the row is bound.
 */
package tw.calravo.golf.course;

import android.content.Intent;
import android.view.View;

import tw.calravo.golf.activity.GolfCourseInfoActivity;

class CourseNameClickListener implements View.OnClickListener {
	final CourseViewBinder viewBinder;
	private final Long courseId;

	CourseNameClickListener(CourseViewBinder viewBinder, Long courseId) {
		this.viewBinder = viewBinder;
		this.courseId = courseId;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(viewBinder.fragment.getActivity(), GolfCourseInfoActivity.class);
		intent.putExtra("golfCourseId", courseId);
		viewBinder.fragment.startActivity(intent);
	}
}
