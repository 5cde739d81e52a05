/*
 * Writes membership from a server reply into preferences: on status "00" it sets member type 0, 2
 * or 3 by code, with the payment key for paid types and the end date for periods. It serves
 * replies to the Google purchase post and, through MemberActivity.onResponse, the membership
 * query.
 */
package tw.calravo.golf.activity;

import com.loopj.android.http.JsonHttpResponseHandler;

import java.util.Date;

import org.apache.http.Header;
import org.json.JSONObject;

import tw.calnovan.PreferenceHelper;
import tw.calnovan.StringUtils;

class MembershipResponseHandler extends JsonHttpResponseHandler {

	final MemberActivity activity;
	
	MembershipResponseHandler(MemberActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onFailure(int statusCode, Header[] headers, String responseBody, Throwable error) {
		// A failure only dismisses the spinner; no message is shown and preferences stay
		// unchanged.
		if (activity.progressDialog.isShowing()) {
			activity.progressDialog.dismiss();
		}
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject resp) {
		try {
			String status = resp.isNull("status") ? "" : resp.getString("status");
			String code = resp.isNull("code") ? "" : resp.getString("code");
			
			if ("00".equals(status)) {
				// user.coupon and unknown codes leave the stored member type as it was.
				if ("user.nonmember".equals(code)) {
					PreferenceHelper.setMemberType(activity.getApplicationContext(), 0);
				} else if ("user.member".equals(code)) {
					/*
					 * 設定Payment Type
					 * 
					 */
					PreferenceHelper.setMemberType(activity.getApplicationContext(), 2);
					// An absent payment field defaults to "01", unlike activation, which keeps the
					// old key.
					String paymentKey = resp.isNull("payment") ? "01" : resp.getString("payment");
					PreferenceHelper.setPaymentKey(activity.getApplicationContext(), paymentKey);	
				} else if ("user.period".equals(code)) {
					PreferenceHelper.setMemberType(activity.getApplicationContext(), 3);
					/*
					 * 設定Payment Type
					 * 
					 */
					String paymentKey = resp.isNull("payment") ? "01" : resp.getString("payment");
					PreferenceHelper.setPaymentKey(activity.getApplicationContext(), paymentKey);
					
					String endedAtStr = resp.isNull("endedAt") ? "" : resp.getString("endedAt");
					if (StringUtils.isNotEmpty(endedAtStr)) {
						// endedAt is epoch milliseconds; a bad number throws into the catch after
						// the type and payment key were already saved.
						PreferenceHelper.setEndedAt(activity.getApplicationContext(), new Date(Long.parseLong(endedAtStr)));
					}
				}
				
			}
			
		} catch (Exception e) {
			
		}
	   }
}
