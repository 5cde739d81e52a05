/*
 * Opens the time slot chooser for the order screen. Users without an active membership, on an
 * order not yet submitted, get the membership prompt instead. If no date is shown yet, they are
 * told to pick a date first. Otherwise it builds a list dialog of one-hour slots, with fewer slots
 * for today, and TimeSlotItemClickListener handles the pick.
 */
package tw.calravo.golf.activity;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.Calendar;

import tw.calnovan.PreferenceHelper;
import tw.calnovan.StringUtils;
import tw.calravo.golf.StringResourceIds;
import tw.calravo.golf.LayoutIds;
import tw.calravo.golf.ViewIds;

class TimePickClickListener implements View.OnClickListener {
	final OrderActivity activity;

	TimePickClickListener(OrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		if (!PreferenceHelper.hasActiveMembership(activity.getApplicationContext()) &&
		        !activity.submitted) {
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			builder.setMessage("預約訂場為加值會員限定功能, 請先加入加值會員");
			//TODO i18n
			builder.setPositiveButton(activity.getResources().getString(StringResourceIds.btn_submit), new MemberTimePromptListener(this));
			builder.setNegativeButton(activity.getResources().getString(StringResourceIds.btn_cancel), new TimePromptCancelListener(this));
			builder.create().show();
		} else {
			// The check reads the shown date text, which DateSubmitClickListener fills.
			if (StringUtils.isEmpty(activity.dateView.getText())) {
				AlertDialog.Builder builder = new AlertDialog.Builder(activity);
				builder.setMessage("請先選擇日期");
				//TODO i18n
				builder.setPositiveButton(activity.getResources().getString(StringResourceIds.btn_close), new DateRequiredDismissListener(this));
				builder.create().show();
			} else {
				View dialogView = activity.getLayoutInflater().inflate(LayoutIds.timedialog, null, false);
				ListView list = (ListView) dialogView.findViewById(ViewIds.list);

				Calendar now = Calendar.getInstance();
				// Time of day is packed as hours times 100 plus minutes; for example, 9:45 gives
				// 945, which compares directly with slot starts such as 900 or 1000.
				int currentTime = (now.get(Calendar.HOUR_OF_DAY) * 100) + now.get(Calendar.MINUTE);
				ArrayAdapter adapter = new ArrayAdapter(activity, LayoutIds.time_item, ViewIds.txt_time);
				//若為當日, 需判斷目前時間, 不為當日者禁判斷
				if (activity.calendar.get(Calendar.YEAR) == now.get(Calendar.YEAR) &&
				    activity.calendar.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR)) {
					// Today is detected by matching year and day of year. Today's list only offers
					// slots that start after the current time and never includes slots before
					// 09:00. At 945 the list starts at 10:00-11:00, and from 14:00 on it is empty.
					if (currentTime < 900) adapter.add("09:00-10:00");
					if (currentTime < 1000) adapter.add("10:00-11:00");
					if (currentTime < 1100) adapter.add("11:00-12:00");
					if (currentTime < 1200) adapter.add("12:00-13:00");
					if (currentTime < 1300) adapter.add("13:00-14:00");
					if (currentTime < 1400) adapter.add("14:00-15:00");
				} else {
					// Any other day gets all ten slots from 05:00 to 15:00.
					adapter.add("05:00-06:00");
					adapter.add("06:00-07:00");
					adapter.add("07:00-08:00");
					adapter.add("08:00-09:00");
					adapter.add("09:00-10:00");
					adapter.add("10:00-11:00");
					adapter.add("11:00-12:00");
					adapter.add("12:00-13:00");
					adapter.add("13:00-14:00");
					adapter.add("14:00-15:00");
				}
				list.setAdapter(adapter);

				AlertDialog.Builder builder = new AlertDialog.Builder(activity);
				builder.setTitle("請選擇預約時段");
				builder.setView(dialogView);
				AlertDialog alertDialog = builder.create();
				// The item listener receives the adapter, to read the chosen slot text, and the
				// dialog, to close it after the pick.
				list.setOnItemClickListener(new TimeSlotItemClickListener(this, adapter, alertDialog));
				alertDialog.show();
			}
		}
	}
}
