/*
 * Shows one stored golf booking and decides whether it may still be cancelled. onCreate only binds
 * the views and attaches CancelOrderClickListener. onResume reloads the order from the intent's id
 * and refills the views each time the screen comes back, so changes written to the database while
 * away are shown. The cancel button's visibility comes from the order status together with
 * isBookableDate, which weighs weekends, the stored holiday table and a 15:00 cutoff.
 */
package tw.calravo.golf.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.actionbarsherlock.view.MenuItem;

import java.util.Calendar;
import java.util.Date;

import tw.calnovan.DateFormats;
import tw.calnovan.PreferenceHelper;
import tw.calnovan.StringUtils;
import tw.calravo.golf.LayoutIds;
import tw.calravo.golf.ViewIds;
import tw.calravo.golf.dao.GolfHolidayDao;
import tw.calravo.golf.dao.GolfOrder;

public class GolfOrderInfoActivity extends BaseGolfActivity {
	private TextView courseNameView;
	private TextView nameView;
	private TextView phoneView;
	private TextView priceView;
	private TextView appointView;
	private TextView reservedView;
	private TextView peopleView;
	private TextView statusView;
	private TextView feedbackView;
	private LinearLayout feedbackBlock;
	ProgressDialog progressDialog;
	Long orderId;
	
	private Button cancelButton;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.golforderinfo2);

		// Prepared once here with its cancelling message but never shown by this class. The field
		// is package-visible so code given this activity can use it.
		progressDialog = new ProgressDialog(this);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setMessage("取消預約中, 請稍候");
		
		// Show the Up button in the action bar.
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayUseLogoEnabled(false);
		getSupportActionBar().setDisplayShowTitleEnabled(true);

		courseNameView = (TextView) this
				.findViewById(ViewIds.txt_golfcoursename);
		nameView = (TextView) this.findViewById(ViewIds.txt_name);
		phoneView = (TextView) this.findViewById(ViewIds.txt_msisdn);
		priceView = (TextView) this.findViewById(ViewIds.txt_price);
		appointView = (TextView) this.findViewById(ViewIds.txt_appoint);
		reservedView = (TextView) this.findViewById(ViewIds.txt_reserved);
		peopleView = (TextView) this.findViewById(ViewIds.txt_people);
		statusView = (TextView) this.findViewById(ViewIds.txt_status);
		feedbackView = (TextView) this.findViewById(ViewIds.txt_feedback);
		feedbackBlock = (LinearLayout) this
				.findViewById(ViewIds.feedbackblock);
		cancelButton = (Button) this.findViewById(ViewIds.btn_cancel);
		
		cancelButton.setOnClickListener(new CancelOrderClickListener(this));
	}
	
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean retval = true;
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			break;
		default:
			retval = super.onOptionsItemSelected(item);
		}
		return retval;
	}

	@Override
	protected void onResume() {
		super.onResume();

		// A missing extra gives -1. Any id with no stored order makes load return null, and the
		// screen closes.
		orderId = getIntent().getLongExtra("golfOrderId", -1);
		GolfOrder order = getOrderDao().load(orderId);
		
		if (order == null) {
			finish();
			return;
		}
		
		// The cancel button can appear only for status 01 or 02. Even then, the appointment date
		// must parse with DateFormats.slashDate and isBookableDate must accept it. A parse failure
		// leaves bookable false.
		if ("01".equals(order.getStatus())
				|| "02".equals(order.getStatus())) {
			boolean bookable = false;
			try {
				Date appointDate = DateFormats.slashDate
						.parse(order.getAppointDate());
				bookable = isBookableDate(appointDate);
			} catch (Exception e) {
				// unparseable date: cancel button stays hidden
			}

			if (bookable) {
				cancelButton.setVisibility(View.VISIBLE);
			} else {
				cancelButton.setVisibility(View.GONE);
			}
		} else {
			cancelButton.setVisibility(View.GONE);
		}
		
		// An order in status 05 whose read flag is 00 is set to 01 and written back, so opening it
		// once clears the flag.
		if ("05".equals(order.getStatus())
				&& "00".equals(order.getRead())) {
			order.setRead("01");
			getOrderDao().update(order);
		}

		nameView.setText(PreferenceHelper.getUsername(getApplicationContext()));
		phoneView.setText(PreferenceHelper.getMsisdn(getApplicationContext()));
		courseNameView.setText(order.getGolfCourse().getName());
		appointView.setText(new StringBuilder(String.valueOf(order
				.getAppointDate())).append(" ").append(order.getAppointTime()));

		if (StringUtils.isNotEmpty(order.getReservedTime())) {
			// A four-character time without a colon is split after two characters. For example,
			// 0930 becomes the appointment date followed by 09:30. Any other non-empty value is
			// shown as stored.
			if (order.getReservedTime().indexOf(":") == -1
					&& order.getReservedTime().length() == 4) {
				reservedView
						.setText(new StringBuilder(String.valueOf(order
								.getAppointDate()))
								.append(" ")
								.append(order.getReservedTime().substring(0, 2))
								.append(":")
								.append(order
										.getReservedTime()
										.substring(2,
												order.getReservedTime()
														.length())));
			} else {
				reservedView.setText(order.getReservedTime());
			}
		} else {
			reservedView.setText("");
		}

		// The price is filled in only for status 02; otherwise priceView keeps its layout text.
		if (order.getStatus().equals("02")) {
			priceView.setText(new StringBuilder(String.valueOf(order
					.getPrice())));
		} 

		peopleView.setText(new StringBuilder(String.valueOf(order
				.getPeople())));
		
		if (StringUtils.isNotEmpty(order.getFeedback())) {
			feedbackView.setText(Html.fromHtml(order.getFeedback().replaceAll("\n", "<br/>")));
		}
		
		String status = "";
		// Statuses 03, 04 and 05 share one label. Any other code leaves the status text empty.
		if ("01".equals(order.getStatus())) {
			status = "處理中";
		} else if ("02".equals(order.getStatus())) {
			status = "訂場成功";
		} else if ("03".equals(order.getStatus())) {
			status = "已取消";
		} else if ("04".equals(order.getStatus())) {
			status = "已取消";
		} else if ("05".equals(order.getStatus())) {
			status = "已取消";
		}

		statusView.setText(status);
	}
	
	/**
	 * For today's date, the result is true only if today is not in the holiday table, is not a
	 * weekend and the current hour is before 15. For any other date, the result is true if some
	 * working day falls between today and that date. A past date always returns false.
	 */
	boolean isBookableDate(Date date) {
		// 3:00pm
		boolean found = false;
		Calendar today = Calendar.getInstance();
		Calendar day = Calendar.getInstance();
		day.setTime(date);
		// check if it is the present day
		if (day.get(Calendar.YEAR) == today.get(Calendar.YEAR)
				&& day.get(Calendar.DAY_OF_YEAR) == today
						.get(Calendar.DAY_OF_YEAR)) { 
			Log.d("OrderActivity", "isToday: " + today.getTime());
			long count = getHolidayDao().queryBuilder()
					.where(GolfHolidayDao.Properties.Holiday
							.eq(DateFormats.slashDate.format(today.getTime())))
					.count();
			if (count == 0 &&
					today.get(Calendar.DAY_OF_WEEK) != Calendar.SUNDAY &&
					today.get(Calendar.DAY_OF_WEEK) != Calendar.SATURDAY &&
					today.get(Calendar.HOUR_OF_DAY) < 15) {
				found = true;
			}
		} else { // other day
			// set to zero time
			today.set(Calendar.HOUR_OF_DAY, 0);
			today.set(Calendar.MINUTE, 0);
			today.set(Calendar.SECOND, 0);
			today.set(Calendar.MILLISECOND, 0);
			found = false;
			
			// Each pass checks one calendar day, starting from today. The loop stops at the first
			// working day or once it moves past the appointment date. Example: viewed on a
			// Saturday for a Tuesday appointment, Saturday and Sunday fail and Monday gives true.
			while (day.getTimeInMillis() >= today.getTimeInMillis()
					&& found == false) {
				long count = getHolidayDao().queryBuilder()
						.where(GolfHolidayDao.Properties.Holiday
								.eq(DateFormats.slashDate.format(today.getTime()))).count();
				Log.d("OrderActivity", "Today: " + today.getTimeInMillis());
				Log.d("OrderActivity", "count: " + count);
				if (count == 0 &&
						today.get(Calendar.DAY_OF_WEEK) != Calendar.SUNDAY &&
						today.get(Calendar.DAY_OF_WEEK) != Calendar.SATURDAY) {
					found = true;
				}

				today.add(Calendar.DAY_OF_YEAR, 1);
				Log.d("OrderActivity", "Today: " + today.getTimeInMillis());
				Log.d("OrderActivity", "found: " + found);
			}
		}

		return found;
	}
}
