/*
 * Applies the profile returned by the server. For status 00 it stores each profile field in
 * preferences, sets the member type and its extras from the code, then refills the profile form
 * from those stored values. For any status, the form is then marked enabled and
 * refreshEnabledState runs, unless an exception was thrown first, in which case the stack trace is
 * printed and the form stays as it was. A failed request leaves everything unchanged.
 */
package tw.calravo.golf.activity;

import android.os.Handler;
import android.util.Log;

import com.loopj.android.http.JsonHttpResponseHandler;

import java.util.Date;

import org.apache.http.Header;
import org.json.JSONObject;

import tw.calnovan.PreferenceHelper;
import tw.calnovan.StringUtils;

class ProfileResponseHandler extends JsonHttpResponseHandler {
	final ProfileActivity activity;

	ProfileResponseHandler(ProfileActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject resp) {
		try {
			Log.d("ProfileActivity", "profile resp=" + resp.toString());
			String status = resp.isNull("status") ? "" : resp.getString("status");
			String code = resp.isNull("code") ? "" : resp.getString("code");
			String description = resp.isNull("description") ? "" : resp.getString("description");

			if ("00".equals(status)) {
				// Absent or null fields are stored as empty strings, and missing points as 0.
				PreferenceHelper.setUsername(activity.getApplicationContext(), resp.isNull("username") ? "" : resp.getString("username"));
				PreferenceHelper.setGender(activity.getApplicationContext(), resp.isNull("gender") ? "" : resp.getString("gender"));
				PreferenceHelper.setBirthday(activity.getApplicationContext(), resp.isNull("birthday") ? "" : resp.getString("birthday"));
				PreferenceHelper.setMsisdn(activity.getApplicationContext(), resp.isNull("msisdn") ? "" : resp.getString("msisdn"));
				PreferenceHelper.setGolfZone(activity.getApplicationContext(), resp.isNull("golfzone") ? "" : resp.getString("golfzone"));
				PreferenceHelper.setCounty(activity.getApplicationContext(), resp.isNull("county") ? "" : resp.getString("county"));
				PreferenceHelper.setDistrict(activity.getApplicationContext(), resp.isNull("district") ? "" : resp.getString("district"));
				PreferenceHelper.setZip(activity.getApplicationContext(), resp.isNull("zip") ? "" : resp.getString("zip"));
				PreferenceHelper.setAddress(activity.getApplicationContext(), resp.isNull("address") ? "" : resp.getString("address"));
				PreferenceHelper.setPoints(activity.getApplicationContext(), resp.isNull("points") ? 0 : resp.getInt("points"));

				// The code chooses the member type: nonmember gives 0, member 2, period 3 and
				// coupon 4. Any other code leaves the stored type untouched.
				if ("user.nonmember".equals(code)) {
					PreferenceHelper.setMemberType(activity.getApplicationContext(), 0);
				} else if ("user.member".equals(code)) {
					PreferenceHelper.setMemberType(activity.getApplicationContext(), 2);
					// A missing payment key falls back to 01.
					String paymentKey = resp.isNull("payment") ? "01" : resp.getString("payment");
					PreferenceHelper.setPaymentKey(activity.getApplicationContext(), paymentKey);
				} else if ("user.period".equals(code)) {
					PreferenceHelper.setMemberType(activity.getApplicationContext(), 3);
					String paymentKey = resp.isNull("payment") ? "01" : resp.getString("payment");
					PreferenceHelper.setPaymentKey(activity.getApplicationContext(), paymentKey);

					String endedAt = resp.isNull("endedAt") ? "" : resp.getString("endedAt");
					if (StringUtils.isNotEmpty(endedAt)) {
						// endedAt arrives as epoch milliseconds in text and is read with
						// Long.parseLong. A non-numeric value throws, and the outer catch then
						// skips the form refill and the enabling step. An empty value leaves the
						// stored end time as it was.
						PreferenceHelper.setEndedAt(activity.getApplicationContext(), new Date(Long.parseLong(endedAt)));
					}
				} else if ("user.coupon".equals(code)) {
					PreferenceHelper.setMemberType(activity.getApplicationContext(), 4);
					String couponName = resp.isNull("couponName") ? "" : resp.getString("couponName");
					String couponType = resp.isNull("couponType") ? "" : resp.getString("couponType");
					String couponEndedAt = resp.isNull("couponEndedAt") ? "" : resp.getString("couponEndedAt");
					PreferenceHelper.setCouponName(activity.getApplicationContext(), couponName);
					PreferenceHelper.setCouponType(activity.getApplicationContext(), couponType);
					if (StringUtils.isNotEmpty(couponEndedAt)) {
						// Same millisecond parsing as endedAt; an empty value leaves the stored
						// coupon end as it was.
						PreferenceHelper.setCouponEndedAt(activity.getApplicationContext(), new Date(Long.parseLong(couponEndedAt)));
					}
				}

				//顯示為已填寫的樣式
				activity.phoneInput.setText(PreferenceHelper.getMsisdn(activity.getApplicationContext()));
				activity.nameInput.setText(PreferenceHelper.getUsername(activity.getApplicationContext()));
				// Gender 01 checks the male radio and 02 the female radio; any other value
				// unchecks both.
				activity.maleRadio.setChecked("01".equals(PreferenceHelper.getGender(activity.getApplicationContext())));
				activity.femaleRadio.setChecked("02".equals(PreferenceHelper.getGender(activity.getApplicationContext())));

				String golfZone = PreferenceHelper.getGolfZone(activity.getApplicationContext());
				if (StringUtils.isNotEmpty(golfZone)) {
					// Zones are found with indexOf, so a stored string such as "0103" checks zones
					// 1 and 3. An empty golfZone leaves all four boxes as they were.
					activity.zone1Check.setChecked(golfZone.indexOf("01") != -1);
					activity.zone2Check.setChecked(golfZone.indexOf("02") != -1);
					activity.zone3Check.setChecked(golfZone.indexOf("03") != -1);
					activity.zone4Check.setChecked(golfZone.indexOf("04") != -1);
				}

				if (StringUtils.isNotEmpty(PreferenceHelper.getBirthday(activity.getApplicationContext()))) {
					// The birthday is read by position: characters 0 to 4 give the year, 5 to 7
					// the month and 8 to 10 the day. The year item is offset by minYear and then
					// one; for example, year 1980 with minYear 1950 selects item 31, and month 05
					// selects item 5. A shorter string throws and is caught below.
					activity.yearSpinner.setSelection(Integer.parseInt(PreferenceHelper.getBirthday(activity.getApplicationContext()).substring(0, 4)) - activity.minYear + 1);
					activity.monthSpinner.setSelection(Integer.parseInt(PreferenceHelper.getBirthday(activity.getApplicationContext()).substring(5, 7)));
					activity.daySpinner.setSelection(Integer.parseInt(PreferenceHelper.getBirthday(activity.getApplicationContext()).substring(8, 10)));
				}

				// Every county is compared with the stored one, and a match selects it and reloads
				// its districts. The loop keeps going after a match.
				for (int i = 0; i < activity.counties.length; i++) {
					if (PreferenceHelper.getCounty(activity.getApplicationContext()).equals(activity.counties[i])) {
						activity.countySpinner.setSelection(i);
						activity.loadDistricts(i);
					}
				}

				// Choosing the district is posted through ProfileSpinnerTask to run about 100 ms
				// later on this thread's looper, after the district list loaded above.
				new Handler().postDelayed(new ProfileSpinnerTask(this), 100L);

				activity.addressInput.setText(PreferenceHelper.getAddress(activity.getApplicationContext()));
			}

			// Reached for every status, including errors, so the form becomes usable even when no
			// profile was stored.
			activity.enabled = true;
			activity.refreshEnabledState();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
