/*
 * Shared SimpleDateFormat instances for the date and time patterns the program formats and parses;
 * all but the last use the device's default locale.
 */
package tw.calnovan;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class DateFormats {
	public final static SimpleDateFormat shortDate = new SimpleDateFormat("MM/dd");
	public final static SimpleDateFormat dottedDate = new SimpleDateFormat("yyyy.MM.dd");
	public final static SimpleDateFormat dateTime = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
	public final static SimpleDateFormat slashDate = new SimpleDateFormat("yyyy/MM/dd");
	public final static SimpleDateFormat timeOfDay = new SimpleDateFormat("HH:mm");
	public final static SimpleDateFormat compactTime = new SimpleDateFormat("HHmm");
	/**
	 * Locale.US keeps month abbreviations and the AM/PM marker in English whatever the device
	 * language is.
	 */
	public final static SimpleDateFormat englishDateTime = new SimpleDateFormat("MMM dd, yyyy h:mm:ss a", Locale.US);

}
