/*
 * Handles a JSON reply that may carry a URL to open: when status is "00" it launches an
 * ACTION_VIEW intent for the url field, then closes the member activity's progress dialog. Every
 * failure path, including a JSON error body or an exception while reading the reply, ends in the
 * string-based onFailure, which only closes the dialog.
 */
package tw.calravo.golf.activity;

import android.content.Intent;
import android.net.Uri;

import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

class HamiUrlResponseHandler extends JsonHttpResponseHandler {
	final MemberActivity activity;

	HamiUrlResponseHandler(MemberActivity memberActivity) {
		activity = memberActivity;
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
		if (activity.progressDialog.isShowing()) {
			activity.progressDialog.dismiss();
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
		// no network, or an error status with a JSON body
		onFailure(statusCode, headers, (String) null, throwable);
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		try {
			// A missing or null status becomes an empty string, which fails the "00" test and
			// leads straight to dismissing the dialog.
			final String status = response.isNull("status") ? "" : response.getString("status");
			final String code = response.isNull("code") ? "" : response.getString("code");
			if ("00".equals(status)) {
				final String url = response.isNull("url") ? "" : response.getString("url");
				Intent bi = new Intent(Intent.ACTION_VIEW);
				bi.setData(Uri.parse(url));
				// If anything above throws, the catch dismisses the dialog.
				activity.startActivity(bi);
			}
			if (activity.progressDialog.isShowing()) {
				activity.progressDialog.dismiss();
			}
		} catch (Exception e) {
			onFailure(statusCode, headers, (String) null, e);
		}
	}
}
