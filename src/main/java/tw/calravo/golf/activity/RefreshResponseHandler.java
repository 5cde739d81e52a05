/*
 * After a successful refresh request, asks the member activity to query the membership again;
 * failures are ignored, leaving the activity's current state as it was.
 */
package tw.calravo.golf.activity;

import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

class RefreshResponseHandler extends JsonHttpResponseHandler {
	final MemberActivity activity;

	RefreshResponseHandler(MemberActivity memberActivity) {
		activity = memberActivity;
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		activity.queryMembership();
	}
}
