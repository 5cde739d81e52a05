/*
 * Handles a tap on a time slot. It stores the slot text on the order activity, moves the slot's
 * start into the shared calendar's hour and minute, and shows the slot. It refreshes the price
 * once both date and time are shown, showing zero as the quote label, and then closes the dialog.
 */
package tw.calravo.golf.activity;

import android.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import java.util.Calendar;

import tw.calnovan.DateFormats;
import tw.calnovan.StringUtils;

class TimeSlotItemClickListener implements AdapterView.OnItemClickListener {
	final TimePickClickListener owner;

	private final ArrayAdapter adapter;
	private final AlertDialog dialog;

	TimeSlotItemClickListener(TimePickClickListener owner, ArrayAdapter adapter, AlertDialog dialog) {
		this.owner = owner;
		this.adapter = adapter;
		this.dialog = dialog;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		owner.activity.timeSlot = (String) adapter.getItem(position);
		//將時段內的開始時間取出, 填入要查詢的calendar
		Calendar temp = Calendar.getInstance();
		try {
			// The start is the text before the dash, for example "10:00" from "10:00-11:00",
			// parsed with timeOfDay. If parsing fails, the error is printed and temp keeps the
			// current time.
			temp.setTime(DateFormats.timeOfDay.parse(owner.activity.timeSlot.substring(0, owner.activity.timeSlot.indexOf("-"))));
		} catch (Exception ex) {ex.printStackTrace();}
		Log.d("OrderActivity", "temp 時間: " + DateFormats.dateTime.format(temp.getTime()));
		// Only hour and minute change, so the date chosen earlier is kept.
		owner.activity.calendar.set(Calendar.HOUR_OF_DAY, temp.get(Calendar.HOUR_OF_DAY));
		owner.activity.calendar.set(Calendar.MINUTE, temp.get(Calendar.MINUTE));
		owner.activity.timeView.setText(owner.activity.timeSlot);

		if (StringUtils.isNotEmpty(owner.activity.dateView.getText()) &&
		        StringUtils.isNotEmpty(owner.activity.timeView.getText())) {
			owner.activity.price = owner.activity.queryPrice();
			if (owner.activity.price == 0) {
				owner.activity.priceView.setText("依報價");
			} else {
				owner.activity.priceView.setText(StringUtils.priceFormat.format(owner.activity.price));
			}
		}
		dialog.dismiss();
	}
}
