/*
 * Decides whether each date the calendar asks about can be picked, by delegating to the order
 * activity's isDateBookable and logging every date checked.
 */
package tw.calravo.golf.activity;

import android.util.Log;

import com.squareup.timessquare.CalendarPickerView;

import java.util.Date;

class DateSelectableFilter implements CalendarPickerView.DateSelectableFilter {
	final DatePickClickListener owner;

	DateSelectableFilter(DatePickClickListener owner) {
		this.owner = owner;
	}

	@Override
	public boolean isDateSelectable(Date date) {
		Log.d("OrderActivity", "SelectedDate: " + date);
		return owner.activity.isDateBookable(date);
	}
}
