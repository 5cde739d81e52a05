/*
 * Handles the server's login reply for GolfActivity. A status of "00" copies the profile fields
 * into PreferenceHelper and sets the member type, payment key and end dates according to the code.
 * Any other status logs the user out, broadcasts the logout and shows the reason in a dialog. Null
 * or absent fields are stored as empty strings or 0. HTTP failures are ignored.
 */
package tw.calravo.golf.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.util.Log;

import com.loopj.android.http.JsonHttpResponseHandler;

import java.util.Date;

import org.apache.http.Header;
import org.json.JSONObject;

import tw.calnovan.PreferenceHelper;
import tw.calnovan.StringUtils;
import tw.calravo.golf.StringResourceIds;

class AutoLoginResponseHandler extends JsonHttpResponseHandler {
    private final GolfActivity activity;

    AutoLoginResponseHandler(GolfActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        try {
            // JSONObject.isNull is true for absent keys as well as JSON null, so either case
            // becomes an empty string.
            String status = response.isNull("status") ? "" : response.getString("status");
            String code = response.isNull("code") ? "" : response.getString("code");
            String description = response.isNull("description") ? "" : response.getString("description");
            if ("00".equals(status)) {
                // Profile fields are stored one by one; an exception partway leaves the earlier
                // ones saved and the rest unchanged.
                PreferenceHelper.setUserId(activity.getApplicationContext(), response.isNull("userid") ? "" : response.getString("userid"));
                PreferenceHelper.setUsername(activity.getApplicationContext(), response.isNull("username") ? "" : response.getString("username"));
                PreferenceHelper.setGender(activity.getApplicationContext(), response.isNull("gender") ? "" : response.getString("gender"));
                PreferenceHelper.setBirthday(activity.getApplicationContext(), response.isNull("birthday") ? "" : response.getString("birthday"));
                PreferenceHelper.setMsisdn(activity.getApplicationContext(), response.isNull("msisdn") ? "" : response.getString("msisdn"));
                PreferenceHelper.setCounty(activity.getApplicationContext(), response.isNull("county") ? "" : response.getString("county"));
                PreferenceHelper.setDistrict(activity.getApplicationContext(), response.isNull("district") ? "" : response.getString("district"));
                PreferenceHelper.setZip(activity.getApplicationContext(), response.isNull("zip") ? "" : response.getString("zip"));
                PreferenceHelper.setAddress(activity.getApplicationContext(), response.isNull("address") ? "" : response.getString("address"));
                // Points default to 0; a non-integer value makes getInt throw, and the catch below
                // swallows it.
                PreferenceHelper.setPoints(activity.getApplicationContext(), response.isNull("points") ? 0 : response.getInt("points"));
                // The code selects the member type: nonmember 0, member 2, period 3, coupon 4. Any
                // other code leaves the stored type as it was.
                if ("user.nonmember".equals(code)) {
                    PreferenceHelper.setMemberType(activity.getApplicationContext(), 0);
                } else if ("user.member".equals(code)) {
                    PreferenceHelper.setMemberType(activity.getApplicationContext(), 2);
                    // Member and period accounts both fall back to payment key "01" when the field
                    // is missing.
                    String paymentKey = response.isNull("payment") ? "01" : response.getString("payment");
                    PreferenceHelper.setPaymentKey(activity.getApplicationContext(), paymentKey);
                } else if ("user.period".equals(code)) {
                    PreferenceHelper.setMemberType(activity.getApplicationContext(), 3);
                    String paymentKey = response.isNull("payment") ? "01" : response.getString("payment");
                    PreferenceHelper.setPaymentKey(activity.getApplicationContext(), paymentKey);
                    String endedAt = response.isNull("endedAt") ? "" : response.getString("endedAt");
                    if (StringUtils.isNotEmpty(endedAt)) {
                        // endedAt is read as epoch milliseconds in a string, e.g. "1700000000000".
                        // A non-numeric value throws NumberFormatException after the type and
                        // payment key are already saved.
                        PreferenceHelper.setEndedAt(activity.getApplicationContext(), new Date(Long.parseLong(endedAt)));
                    }
                } else if ("user.coupon".equals(code)) {
                    PreferenceHelper.setMemberType(activity.getApplicationContext(), 4);
                    String couponName = response.isNull("couponName") ? "" : response.getString("couponName");
                    String couponType = response.isNull("couponType") ? "" : response.getString("couponType");
                    String couponEndedAt = response.isNull("couponEndedAt") ? "" : response.getString("couponEndedAt");
                    PreferenceHelper.setCouponName(activity.getApplicationContext(), couponName);
                    PreferenceHelper.setCouponType(activity.getApplicationContext(), couponType);
                    if (StringUtils.isNotEmpty(couponEndedAt)) {
                        // Parsed the same way as endedAt; an empty value leaves any earlier stored
                        // coupon end date untouched.
                        PreferenceHelper.setCouponEndedAt(activity.getApplicationContext(), new Date(Long.parseLong(couponEndedAt)));
                    }
                }
            } else {
                Log.d("PreferenceHelper", "this logout 3?");
                // Any status other than "00" clears the stored login before telling the user why.
                PreferenceHelper.logout(activity.getApplicationContext());
                // MainScreenReceiver answers this action by invalidating GolfActivity's options
                // menu.
                activity.sendBroadcast(new Intent("action_logout"));
                // The code is looked up as a string resource name. getIdentifier returns 0 when no
                // such resource exists, and the server's description is used instead.
                int resourceId = activity.getApplicationContext().getResources().getIdentifier(code, "string", activity.getPackageName());
                String errorDescription = (resourceId > 0) ? activity.getApplicationContext().getString(resourceId) : null;
                if (StringUtils.isEmpty(errorDescription)) {
                    errorDescription = description;
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setMessage(errorDescription);
                builder.setPositiveButton(activity.getResources().getString(StringResourceIds.btn_ok), new LoginDialogListener(this));
                builder.create().show();
            }
        } catch (Exception e) {
            // Parsing errors are only printed, so no dialog appears and the preferences may be
            // partly updated.
            e.printStackTrace();
        }
    }

    /**
     * Network or HTTP failures change nothing: the stored login stays and no message is shown.
     */
    @Override
    public void onFailure(int statusCode, Header[] headers, String responseBody, Throwable error) {
    }
}
