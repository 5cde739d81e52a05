/*
 * Click handler that opens navigation from the device to the golf course's address. It uses the
 * activity's cached location, or fills that cache from the location client's last fix. With no fix
 * it shows a dialog asking for location to be turned on. Otherwise it opens WebViewActivity on a
 * maps directions URL.
 */
package tw.calravo.golf.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import tw.calravo.golf.StringResourceIds;

class AddressClickListener implements View.OnClickListener {
    final GolfCourseInfoActivity activity;

    AddressClickListener(GolfCourseInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.location == null) {
            // The fetched fix is stored back on the activity, so later clicks reuse it.
            activity.location = activity.locationClient.getLastLocation();
        } 
        if (activity.location == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setMessage("必須開啟定位服務,才能使用導航功能。");
            builder.setPositiveButton(activity.getResources().getString(StringResourceIds.btn_submit), new 
                        EnableLocationListener(this));
            builder.setNegativeButton(activity.getResources().getString(StringResourceIds.btn_cancel), new 
                        NavigateCancelListener(this));
            builder.create().show();
        } else {
            Intent intent = new Intent(activity, WebViewActivity.class);
            // The start is latitude,longitude and the destination is the raw address text, e.g.
            // saddr=25.03,121.56.
            intent.putExtra("url", "https://maps.google.com/maps?saddr=" + String.valueOf(activity.location.getLatitude())
                    + "," + String.valueOf(activity.location.getLongitude()) + "&daddr=" + activity.golfCourse.getAddress()
                    + " &t=h&z=10");
            activity.startActivity(intent);
        }
    }
}
