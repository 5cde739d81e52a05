/*
 * Triggers the member activity's membership query once a reload request returns a JSON object; the
 * failure callback does nothing, so no retry or message follows an error.
 */
package tw.calravo.golf.activity;

import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

class ReloadResponseHandler extends JsonHttpResponseHandler {
	final MemberActivity activity;

	ReloadResponseHandler(MemberActivity memberActivity) {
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
