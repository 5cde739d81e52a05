/*
 * Reads and writes the user's session, profile, membership and coupon data as named entries in the
 * app's default SharedPreferences. Each setter opens its own editor and commits one or a few keys.
 * hasActiveMembership combines the stored member type with the trial, end and coupon dates to
 * decide access. logout deletes the account and profile entries but leaves membership, coupon,
 * points, payment and golf-zone entries in place. Getters return null, an empty string, 0 or false
 * when a key was never written.
 */
package tw.calnovan;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import tw.calravo.golf.StringResourceIds;

public class PreferenceHelper {

	/**
	 * Every accessor goes through this default per-package preferences file, so values written
	 * here are visible to any code that uses PreferenceManager's default preferences.
	 */
	public static SharedPreferences getPreferences(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context);
	}

	public static void openEditor(Context context) {
		getPreferences(context).edit();
	}

	/**
	 * Returned as text; hasActiveMembership expects the yyyy/MM/dd pattern, and the empty-string
	 * default makes that parse fail.
	 */
	public static String getTrialEndedAt(Context context) {
		return getPreferences(context).getString("trialEndedAt", "");
	}

	/**
	 * The key name comes from a string resource rather than a literal, so this getter and
	 * setMemberType agree only while both resolve the same resource id; the default 0 matches no
	 * branch in hasActiveMembership and reads as inactive.
	 */
	public static int getMemberType(Context context) {
		return getPreferences(context).getInt(
				context.getString(StringResourceIds.membertypekey), 0);
	}

	public static void setMemberType(Context context, int value) {
		SharedPreferences.Editor editor = getPreferences(context).edit();
		editor.putInt(context.getString(StringResourceIds.membertypekey), value);
		// commit applies the change before returning, so a read that follows sees the new value.
		editor.commit();
	}

	public static String getMsisdn(Context context) {
		return getPreferences(context).getString("msisdn", null);
	}

	public static void setMsisdn(Context context, String msisdn) {
		SharedPreferences.Editor editor = getPreferences(context).edit();
		editor.putString("msisdn", msisdn);
		editor.commit();
	}

	/**
	 * The status and an installed_time stamp of the current epoch milliseconds go out in the same
	 * commit, so each status change also resets that time.
	 */
	public static void setStatus(Context context, int status) {
		SharedPreferences.Editor editor = getPreferences(context).edit();
		editor.putInt("status_key", status);
		editor.putLong("installed_time", new Date().getTime());
		editor.commit();
	}

	public static void setActivated(Context context) {
		SharedPreferences.Editor editor = getPreferences(context).edit();
		editor.putBoolean("activated", true);
		editor.commit();
	}

	/**
	 * Type 2 is active unconditionally; 1 checks the trial end string, 3 checks endedat and 4
	 * checks couponendedat. Any other value, including the default 0, yields false.
	 */
	public static Boolean hasActiveMembership(Context context) {
		int memberType = getMemberType(context);
		Boolean hasActiveMembership = false;
		if (memberType == 2) {
			hasActiveMembership = true;
		} else if (memberType == 1) {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
			Date endTime;
			try {
				// An empty or malformed stored string throws ParseException here, and the catch
				// leaves the result false.
				endTime = sdf.parse(getTrialEndedAt(context));
				String today = sdf.format(new Date());
				// The parsed date is midnight at the start of the end day, so on that day
				// after(now) is already false and only the string match keeps it active. Example:
				// when the stored string equals today's formatted date, endTime is 00:00 today,
				// which is before now, so only the equality passes. A later day parses to a future
				// midnight, so after() passes.
				if (today.equalsIgnoreCase(getTrialEndedAt(context))
						|| endTime.after(new Date())) {
					hasActiveMembership = true;
				}
			} catch (ParseException e) {
				e.printStackTrace();
			}
		} else if (memberType == 3) {
			Date endTime = getEndedAt(context);
			// A missing end time gives null and counts as inactive; the comparison is strict, so
			// access stops at the stored instant.
			if (endTime != null && endTime.after(new Date())) {
				hasActiveMembership = true;
			}
		} else if (memberType == 4) {
			Date endTime = getCouponEndedAt(context);
			if (endTime != null && endTime.after(new Date())) {
				hasActiveMembership = true;
			}
		}
		return hasActiveMembership;
	}

	public static String getPaymentKey(Context context) {
		return getPreferences(context).getString("payment_key", "");
	}

	public static void setPaymentKey(Context context, String paymentKey) {
		SharedPreferences.Editor editor = getPreferences(context).edit();
		editor.putString("payment_key", paymentKey);
		editor.commit();
	}

	public static String getUserId(Context context) {
		return getPreferences(context).getString("userid", null);
	}

	public static void setUserId(Context context, String userId) {
		SharedPreferences.Editor editor = getPreferences(context).edit();
		editor.putString("userid", userId);
		editor.commit();
	}

	public static String getUsername(Context context) {
		return getPreferences(context).getString("username", null);
	}

	public static void setUsername(Context context, String username) {
		SharedPreferences.Editor editor = getPreferences(context).edit();
		editor.putString("username", username);
		editor.commit();
	}

	public static String getGoogleAccount(Context context) {
		return getPreferences(context).getString("googleaccount", null);
	}

	/**
	 * -1 marks an unset key, and any value at or below zero comes back as null rather than as a
	 * Date at or before the epoch.
	 */
	public static Date getEndedAt(Context context) {
		long endedAt = getPreferences(context).getLong("endedat", -1L);
		if (endedAt > 0) {
			return new Date(endedAt);
		}
		return null;
	}

	public static void setEndedAt(Context context, Date endedAt) {
		SharedPreferences.Editor editor = getPreferences(context).edit();
		// endedAt must be non-null; its epoch milliseconds are stored so getEndedAt can rebuild
		// the same instant.
		editor.putLong("endedat", endedAt.getTime());
		editor.commit();
	}

	public static String getUserPk(Context context) {
		return getPreferences(context).getString("userpk", null);
	}

	public static Boolean isNoticed(Context context) {
		return getPreferences(context).getBoolean("noticed", false);
	}

	public static void markNoticed(Context context) {
		SharedPreferences.Editor editor = getPreferences(context).edit();
		editor.putBoolean("noticed", true);
		editor.commit();
	}

	public static String getCouponName(Context context) {
		return getPreferences(context).getString("couponname", "");
	}

	public static void setCouponName(Context context, String couponName) {
		SharedPreferences.Editor editor = getPreferences(context).edit();
		editor.putString("couponname", couponName);
		editor.commit();
	}

	public static String getCouponType(Context context) {
		return getPreferences(context).getString("coupontype", "");
	}

	public static void setCouponType(Context context, String couponType) {
		SharedPreferences.Editor editor = getPreferences(context).edit();
		editor.putString("coupontype", couponType);
		editor.commit();
	}

	/**
	 * Same rule as getEndedAt: unset or non-positive milliseconds give null, which
	 * hasActiveMembership treats as an expired coupon.
	 */
	public static Date getCouponEndedAt(Context context) {
		long couponEndedAt = getPreferences(context).getLong("couponendedat", -1L);
		if (couponEndedAt > 0) {
			return new Date(couponEndedAt);
		}
		return null;
	}

	public static void setCouponEndedAt(Context context, Date couponEndedAt) {
		SharedPreferences.Editor editor = getPreferences(context).edit();
		editor.putLong("couponendedat", couponEndedAt.getTime());
		editor.commit();
	}

	public static int getPoints(Context context) {
		return getPreferences(context).getInt("points", 0);
	}

	public static void setPoints(Context context, int points) {
		SharedPreferences.Editor editor = getPreferences(context).edit();
		editor.putInt("points", points);
		editor.commit();
	}

	public static String getGender(Context context) {
		return getPreferences(context).getString("gender", null);
	}

	public static void setGender(Context context, String gender) {
		SharedPreferences.Editor editor = getPreferences(context).edit();
		editor.putString("gender", gender);
		editor.commit();
	}

	public static String getBirthday(Context context) {
		return getPreferences(context).getString("birthday", null);
	}

	public static void setBirthday(Context context, String birthday) {
		SharedPreferences.Editor editor = getPreferences(context).edit();
		editor.putString("birthday", birthday);
		editor.commit();
	}

	public static String getCounty(Context context) {
		return getPreferences(context).getString("county", null);
	}

	public static void setCounty(Context context, String county) {
		SharedPreferences.Editor editor = getPreferences(context).edit();
		editor.putString("county", county);
		editor.commit();
	}

	public static String getDistrict(Context context) {
		return getPreferences(context).getString("district", null);
	}

	public static void setDistrict(Context context, String district) {
		SharedPreferences.Editor editor = getPreferences(context).edit();
		editor.putString("district", district);
		editor.commit();
	}

	public static void setZip(Context context, String zip) {
		SharedPreferences.Editor editor = getPreferences(context).edit();
		editor.putString("zip", zip);
		editor.commit();
	}

	public static String getAddress(Context context) {
		return getPreferences(context).getString("address", null);
	}

	public static void setAddress(Context context, String address) {
		SharedPreferences.Editor editor = getPreferences(context).edit();
		editor.putString("address", address);
		editor.commit();
	}

	/**
	 * Email, password and the login flag are written in one commit, so this call never leaves them
	 * half-updated.
	 */
	public static void saveCredentials(Context context, String email,
			String password, boolean login) {
		SharedPreferences.Editor editor = getPreferences(context).edit();
		editor.putString("email", email);
		editor.putString("password", password);
		editor.putBoolean("login", login);
		editor.commit();
	}

	/**
	 * False when the flag was never saved or after logout removed it.
	 */
	public static boolean isLoggedIn(Context context) {
		return getPreferences(context).getBoolean("login", false);
	}

	public static void setLoginType(Context context, String type) {
		SharedPreferences.Editor editor = getPreferences(context).edit();
		editor.putString("login_type", type);
		editor.commit();
	}

	public static String getLoginType(Context context) {
		return getPreferences(context).getString("login_type", null);
	}

	public static String getEmail(Context context) {
		return getPreferences(context).getString("email", null);
	}

	public static String getPassword(Context context) {
		return getPreferences(context).getString("password", null);
	}

	public static String getGolfZone(Context context) {
		return getPreferences(context).getString("golfzone", null);
	}

	public static void setGolfZone(Context context, String golfZone) {
		SharedPreferences.Editor editor = getPreferences(context).edit();
		editor.putString("golfzone", golfZone);
		editor.commit();
	}

	/**
	 * Removes the account and profile keys in one commit; member type, status, payment key, end
	 * and coupon dates, points, noticed and golf zone remain, so membership state outlives the
	 * session.
	 */
	public static void logout(Context context) {
		Log.d("PreferenceHelper", "logout");
		SharedPreferences.Editor editor = getPreferences(context).edit();
		editor.remove("userid");
		editor.remove("email");
		editor.remove("password");
		editor.remove("login");
		editor.remove("login_type");
		editor.remove("username");
		editor.remove("gender");
		editor.remove("birthday");
		editor.remove("msisdn");
		editor.remove("county");
		editor.remove("district");
		editor.remove("zip");
		editor.remove("address");
		editor.commit();
	}

}
