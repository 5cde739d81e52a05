/*
 * Holds one shared slash-separated year/month/day date formatter.
 */
package tw.calravo.golf;

import java.text.SimpleDateFormat;

public class DateFormats {

	public final static SimpleDateFormat dateFormat = new SimpleDateFormat(
			"yyyy/MM/dd");
}
