/*
 * Starts a booking for the shown golf course. A logged-out user goes to the login screen first; a
 * logged-in user goes to the order screen for this course.
 */
package tw.calravo.golf.activity;

import android.content.Intent;
import android.view.View;

import tw.calnovan.PreferenceHelper;

class CourseBookClickListener implements View.OnClickListener {
    private final GolfCourseInfoActivity activity;

    CourseBookClickListener(GolfCourseInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!PreferenceHelper.isLoggedIn(activity.getApplicationContext())) {
            Intent intent = new Intent(activity, LoginActivity.class);
            activity.startActivity(intent);
            // Returns without finishing, so the course screen is still there when the user comes
            // back from logging in.
            return;
        } 
        Intent intent = new Intent(activity, OrderActivity.class);
        intent.putExtra("golfCourseId", activity.golfCourseId);
        activity.startActivity(intent);
        activity.finish();
    }
}
