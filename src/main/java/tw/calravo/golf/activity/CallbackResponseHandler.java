/*
 * Routes the outcome of a JSON HTTP request back to the member activity: a failure passes the
 * throwable and raw response text to onRequestError, and a parsed JSON object goes to onResponse.
 */
package tw.calravo.golf.activity;

import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

class CallbackResponseHandler extends JsonHttpResponseHandler {
	final MemberActivity activity;

	CallbackResponseHandler(MemberActivity memberActivity) {
		activity = memberActivity;
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
		activity.onRequestError(throwable, responseString);
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		activity.onResponse(response);
	}
}
