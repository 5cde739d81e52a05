/*
 * Time picker callback that stores the chosen hour (0–23) and minute in OrderActivity's shared
 * calendar without touching the date part. It shows the formatted time of day in the time view.
 */
package tw.calravo.golf.activity;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import java.util.Calendar;

import tw.calnovan.DateFormats;

class OrderTimeSetListener implements TimePickerDialog.OnTimeSetListener {
	
	final OrderActivity outer;

	OrderTimeSetListener(OrderActivity outer) {
		this.outer = outer;
	}

	@Override
	public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
		
		outer.calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
		outer.calendar.set(Calendar.MINUTE, minute);
		outer.timeView.setText(DateFormats.timeOfDay.format(outer.calendar.getTime()));
	}
}
