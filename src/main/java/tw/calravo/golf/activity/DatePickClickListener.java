/*
 * Opens the booking date chooser for the order screen. When the user lacks an active membership
 * and the order is not yet submitted, it instead shows a prompt whose positive button leads to the
 * membership plans page. The chooser is a calendar dialog covering today through two months ahead.
 * DateSelectableFilter vets its dates, InvalidDateListener reports refused taps, and
 * DateSubmitClickListener handles confirmation; all three reach the activity back through this
 * object.
 */
package tw.calravo.golf.activity;

import android.app.AlertDialog;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import com.squareup.timessquare.CalendarPickerView;

import java.util.Calendar;

import tw.calnovan.PreferenceHelper;
import tw.calravo.golf.StringResourceIds;
import tw.calravo.golf.LayoutIds;
import tw.calravo.golf.ViewIds;

class DatePickClickListener implements View.OnClickListener {
	final OrderActivity activity;

	DatePickClickListener(OrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// Either condition lets the user through: an active membership, or an order already marked
		// submitted.
		if (!PreferenceHelper.hasActiveMembership(activity.getApplicationContext()) &&
		        !activity.submitted) {
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			builder.setMessage("預約訂場為加值會員限定功能, 請先加入加值會員");
			//TODO i18n
			builder.setPositiveButton(activity.getResources().getString(StringResourceIds.btn_submit), new MemberDatePromptListener(this));
			builder.setNegativeButton(activity.getResources().getString(StringResourceIds.btn_cancel), new DatePromptCancelListener(this));
			builder.create().show();
		} else {
			View dialogView = activity.getLayoutInflater().inflate(LayoutIds.datedialog, null, false);
			CalendarPickerView calendarView = (CalendarPickerView) dialogView.findViewById(ViewIds.calendar);
			Button submitBtn = (Button) dialogView.findViewById(ViewIds.btn_submit);

			//取得2個月後的日期
			Calendar maxDate = Calendar.getInstance();
			maxDate.add(Calendar.MONTH, 2);

			calendarView.setDateSelectableFilter(new DateSelectableFilter(this));
			calendarView.setOnInvalidDateSelectedListener(new InvalidDateListener(this));

			Calendar today = Calendar.getInstance();
			// The range starts at the current moment and ends two months later, and today is
			// preselected.
			calendarView.init(today.getTime(), maxDate.getTime()).withSelectedDate(today.getTime());


			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			builder.setTitle("請選擇預約日期");
			builder.setView(dialogView);
			AlertDialog alertDialog = builder.create();

			// The submit button sits inside the inflated view rather than among the dialog's own
			// buttons, so its listener is handed the dialog in order to dismiss it itself.
			submitBtn.setOnClickListener(new DateSubmitClickListener(this, calendarView, alertDialog));
			alertDialog.show();

			//要等展開後，全萬高度
			alertDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
		}
	}
}
