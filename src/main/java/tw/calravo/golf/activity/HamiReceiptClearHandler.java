/*
 * On a successful JSON reply, removes four hami_ entries from the app preferences and closes the
 * member activity's progress dialog; on a failure it only closes the dialog, so the stored entries
 * stay in place.
 */
package tw.calravo.golf.activity;

import android.content.SharedPreferences;

import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

import tw.calnovan.PreferenceHelper;

class HamiReceiptClearHandler extends JsonHttpResponseHandler {
	final MemberActivity activity;

	HamiReceiptClearHandler(MemberActivity memberActivity) {
		activity = memberActivity;
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
		// The isShowing check avoids dismissing a dialog that is already closed.
		if (activity.progressDialog.isShowing()) {
			activity.progressDialog.dismiss();
		}
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		try {
			SharedPreferences.Editor editor = PreferenceHelper.getPreferences(activity.getApplicationContext()).edit();
			editor.remove("hami_identifier");
			editor.remove("hami_date");
			editor.remove("hami_receipt");
			editor.remove("hami_refundduedate");
			// commit writes the removals synchronously, so they are stored before the dialog goes
			// away.
			editor.commit();
			if (activity.progressDialog.isShowing()) {
				activity.progressDialog.dismiss();
			}
		} catch (Exception e) {
		}
	}
}
