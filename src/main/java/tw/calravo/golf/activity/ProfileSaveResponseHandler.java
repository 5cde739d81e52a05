/*
 * Handles the server's reply to a profile save. When status is "00", it copies the returned
 * profile fields into PreferenceHelper and maps the code to a member type along with its payment,
 * period or coupon data. It then shows a success toast and finishes ProfileActivity. Any other
 * status leaves preferences and the screen as they were. The failure callback has an empty body,
 * so after an HTTP error the screen stays open.
 */
package tw.calravo.golf.activity;

import android.util.Log;
import android.widget.Toast;

import com.loopj.android.http.JsonHttpResponseHandler;

import java.util.Date;

import org.apache.http.Header;
import org.json.JSONObject;

import tw.calnovan.PreferenceHelper;
import tw.calnovan.StringUtils;
import tw.calravo.golf.StringResourceIds;

class ProfileSaveResponseHandler extends JsonHttpResponseHandler {
    final ProfileActivity profileActivity;

    ProfileSaveResponseHandler(ProfileActivity activity) {
        profileActivity = activity;
    }

    // 回傳成功
    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        try {
            Log.d("ProfileActivity", "all resp:" + response.toString());
            // A missing or JSON-null field becomes an empty string, so the comparisons below never
            // see null. Every field read below follows the same pattern.
            String status = response.isNull("status") ? "" : response.getString("status");
            String code = response.isNull("code") ? "" : response.getString("code");

            // Only "00" counts as saved; the code read above then picks the member type.
            if ("00".equals(status)) {

                // Each setter overwrites the stored value, so a field missing from the reply
                // clears the local copy to "" instead of keeping the old value.
                PreferenceHelper.setUsername(
                        profileActivity.getApplicationContext(), response.isNull("username") ? "" : response
                                .getString("username"));
                PreferenceHelper.setGender(
                        profileActivity.getApplicationContext(), response.isNull("gender") ? "" : response
                                .getString("gender"));
                PreferenceHelper.setBirthday(
                        profileActivity.getApplicationContext(), response.isNull("birthday") ? "" : response
                                .getString("birthday"));
                PreferenceHelper.setMsisdn(
                        profileActivity.getApplicationContext(), response.isNull("msisdn") ? "" : response
                                .getString("msisdn"));
                PreferenceHelper.setGolfZone(
                        profileActivity.getApplicationContext(), response.isNull("golfzone") ? "" : response
                                .getString("golfzone"));

                PreferenceHelper.setCounty(
                        profileActivity.getApplicationContext(), response.isNull("county") ? "" : response
                                .getString("county"));
                PreferenceHelper.setDistrict(
                        profileActivity.getApplicationContext(), response.isNull("district") ? "" : response
                                .getString("district"));
                PreferenceHelper.setZip(
                        profileActivity.getApplicationContext(), response.isNull("zip") ? "" : response
                                .getString("zip"));
                PreferenceHelper.setAddress(
                        profileActivity.getApplicationContext(), response.isNull("address") ? "" : response
                                .getString("address"));
                // Points default to 0. If getInt cannot read the value as a number, it throws into
                // the catch block and skips every step after it, including the toast and finish.
                PreferenceHelper
                        .setPoints(profileActivity.getApplicationContext(), response.isNull("points") ? 0 : response
                                .getInt("points"));

                // The codes map to member types 0, 2, 3 and 4. An unrecognised code leaves the
                // stored member type unchanged, while the profile fields above stay saved.
                if ("user.nonmember".equals(code)) {
                    PreferenceHelper.setMemberType(profileActivity.getApplicationContext(), 0);
                } else if ("user.member".equals(code)) {
                    PreferenceHelper.setMemberType(profileActivity.getApplicationContext(), 2);
                    // Payment defaults to "01" when the reply leaves it out.
                    String payment = response.isNull("payment") ? "01" : response.getString("payment");
                    PreferenceHelper.setPaymentKey(profileActivity.getApplicationContext(), payment);
                } else if ("user.period".equals(code)) {
                    PreferenceHelper.setMemberType(profileActivity.getApplicationContext(), 3);
                    String payment = response.isNull("payment") ? "01" : response.getString("payment");
                    PreferenceHelper.setPaymentKey(profileActivity.getApplicationContext(), payment);
                    // endedAt is parsed as milliseconds since the epoch, so "1000" becomes one
                    // second after the epoch. A non-numeric value throws NumberFormatException
                    // into the catch block, after the member type and payment were already stored.
                    String endedAt = response.isNull("endedAt") ? "" : response.getString("endedAt");
                    if (StringUtils.isNotEmpty(endedAt)) {
                        PreferenceHelper.setEndedAt(profileActivity.getApplicationContext(),
                                new Date(Long.parseLong(endedAt)));
                    }
                } else if ("user.coupon".equals(code)) {
                    PreferenceHelper.setMemberType(profileActivity.getApplicationContext(), 4);
                    // Coupon name and type are stored even when empty. couponEndedAt is parsed
                    // like endedAt and skipped when empty, which keeps any earlier coupon end
                    // date.
                    String couponName = response.isNull("couponName") ? "" : response.getString("couponName");
                    String couponType = response.isNull("couponType") ? "" : response.getString("couponType");
                    String couponEndedAt = response.isNull("couponEndedAt") ? "" : response.getString("couponEndedAt");
                    PreferenceHelper.setCouponName(profileActivity.getApplicationContext(), couponName);
                    PreferenceHelper.setCouponType(profileActivity.getApplicationContext(), couponType);
                    if (StringUtils.isNotEmpty(couponEndedAt)) {
                        PreferenceHelper.setCouponEndedAt(profileActivity.getApplicationContext(),
                                new Date(Long.parseLong(couponEndedAt)));
                    }
                }
                // The toast and finish run only after every write succeeded; an exception earlier
                // leaves the profile screen open.
                Toast.makeText(profileActivity.getApplicationContext(),
                        profileActivity.getResources().getString(StringResourceIds.profilesuccess), Toast.LENGTH_SHORT).show();
                profileActivity.finish();
            }
        } catch (Exception exp) {
            exp.printStackTrace();
        }
    }

    // 回傳錯誤
    @Override
    public void onFailure(int statusCode, Header[] headers, String responseBody, Throwable error) {
    }
}
