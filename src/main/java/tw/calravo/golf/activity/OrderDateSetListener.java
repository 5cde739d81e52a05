/*
 * Date picker callback that writes the chosen date into the calendar shared with OrderActivity. It
 * shows the result in the date view in slash-date format.
 */
package tw.calravo.golf.activity;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.util.Calendar;

import tw.calnovan.DateFormats;

class OrderDateSetListener implements DatePickerDialog.OnDateSetListener {
	
	final OrderActivity outer;

	OrderDateSetListener(OrderActivity outer) {
		this.outer = outer;
	}

	@Override
	public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
		
		outer.calendar.set(Calendar.YEAR, year);
		// monthOfYear is zero-based, like Calendar.MONTH, so it is stored unchanged. Any hour and
		// minute already set in the calendar are kept.
		outer.calendar.set(Calendar.MONTH, monthOfYear);
		outer.calendar.set(Calendar.DATE, dayOfMonth);
		outer.dateView.setText(DateFormats.slashDate.format(outer.calendar.getTime()));
	}
}
