/*
 * Handles the calendar dialog's submit button. With no date picked, it shows a short toast and
 * keeps the dialog open. Otherwise it copies the chosen year, month and day into the order
 * activity's shared calendar and shows the date. When a time is also shown, it refreshes the
 * price, and then it closes the dialog.
 */
package tw.calravo.golf.activity;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Toast;

import com.squareup.timessquare.CalendarPickerView;

import java.util.Calendar;

import tw.calnovan.DateFormats;
import tw.calnovan.StringUtils;

class DateSubmitClickListener implements View.OnClickListener {
	final DatePickClickListener owner;

	private final CalendarPickerView picker;
	private final AlertDialog dialog;

	DateSubmitClickListener(DatePickClickListener owner, CalendarPickerView picker, AlertDialog dialog) {
		this.owner = owner;
		this.picker = picker;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		if (picker.getSelectedDate() == null) {
			Toast.makeText(owner.activity.getApplicationContext(), "請選擇預約日期", Toast.LENGTH_SHORT).show();
		} else {
			Calendar temp = Calendar.getInstance();
			temp.setTime(picker.getSelectedDate());
			// Only the date fields are overwritten, so an hour and minute already set by
			// TimeSlotItemClickListener survive.
			owner.activity.calendar.set(Calendar.YEAR, temp.get(Calendar.YEAR));
			owner.activity.calendar.set(Calendar.MONTH, temp.get(Calendar.MONTH));
			owner.activity.calendar.set(Calendar.DAY_OF_MONTH, temp.get(Calendar.DAY_OF_MONTH));
			owner.activity.dateView.setText(DateFormats.slashDate.format(owner.activity.calendar.getTime()));

			if (StringUtils.isNotEmpty(owner.activity.dateView.getText()) &&
			        StringUtils.isNotEmpty(owner.activity.timeView.getText())) {
				owner.activity.price = owner.activity.queryPrice();
				// A price of zero is shown as a quote-on-request label rather than a formatted
				// amount.
				if (owner.activity.price == 0) {
					owner.activity.priceView.setText("依報價");
				} else {
					owner.activity.priceView.setText(StringUtils.priceFormat.format(owner.activity.price));
				}
			}
			dialog.dismiss();
		}
	}
}
