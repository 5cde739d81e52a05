/*
 * Shows a short toast when the user taps a calendar date the selectable filter refused, saying
 * booking cannot be served for that date.
 */
package tw.calravo.golf.activity;

import android.widget.Toast;

import com.squareup.timessquare.CalendarPickerView;

import java.util.Date;

class InvalidDateListener implements CalendarPickerView.OnInvalidDateSelectedListener {
	final DatePickClickListener owner;

	InvalidDateListener(DatePickClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onInvalidDateSelected(Date date) {
		Toast.makeText(owner.activity.getApplicationContext(), "選擇的日期無法於次一上班日提供訂場服務", Toast.LENGTH_SHORT).show();
	}
}
