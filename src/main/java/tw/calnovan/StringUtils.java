/*
 * Null-tolerant string checks and shared number formats for the app.
 */
package tw.calnovan;

import android.util.Patterns;

import java.text.DecimalFormat;
import java.text.NumberFormat;

/**
 * Text checks and number formats shared by the app.
 */
public class StringUtils {
	public final static NumberFormat numberFormat = new DecimalFormat("#,##0");
	/**
	 * Digit grouping with a literal 元 suffix, e.g. 1234567 becomes "1,234,567元"; fractions are
	 * rounded to whole units.
	 */
	public final static NumberFormat priceFormat = new DecimalFormat("#,##0元");

	public static boolean isEmpty(CharSequence cs) {
		return cs == null || cs.length() == 0;
	}

	public static boolean isNotEmpty(CharSequence cs) {
		return !isEmpty(cs);
	}

	/**
	 * Trims first, so "  " is blank here even though isNotEmpty calls it non-empty.
	 */
	public static boolean isNotBlank(CharSequence cs) {
		return cs != null && cs.toString().trim().length() > 0;
	}

	public static int length(CharSequence cs) {
		return cs == null ? 0 : cs.length();
	}

	/** Only digits; null and "" are not numeric. */
	public static boolean isNumeric(CharSequence cs) {
		if (isEmpty(cs)) {
			return false;
		}
		// Character.isDigit also accepts non-ASCII digits, while signs and decimal points fail, so
		// "-1" and "1.5" return false.
		for (int i = 0; i < cs.length(); i++) {
			if (!Character.isDigit(cs.charAt(i))) {
				return false;
			}
		}
		return true;
	}

	public static boolean isValidEmail(String email) {
		return email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches();
	}
}
