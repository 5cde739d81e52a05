package tw.calravo.golf.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.ListAdapter;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import tw.calnovan.DateFormats;
import tw.calnovan.PreferenceHelper;
import tw.calravo.golf.GolfApplication;
import tw.calravo.golf.ViewIds;
import tw.calravo.golf.dao.GolfHoliday;
import tw.calravo.golf.dao.GolfOrder;

/** The rules the booking screen rests on, with course 1 of the stand-in (rules on every price, a special of 500/600). */
@RunWith(RobolectricTestRunner.class)
public class BookingRulesTest {
	private Context ctx;
	private OrderActivity a;
	private GolfApplication app;

	@Before
	public void openCourse1() {
		ctx = BookingSupport.signIn("1002", 0, true);
		a = OrderActivityTest.open(ctx, 1);
		app = (GolfApplication) a.getApplication();
	}

	private void holiday(Calendar day) {
		app.getGolfHolidayDao().insert(new GolfHoliday(null, DateFormats.slashDate.format(day.getTime()), "", new Date(), new Date()));
	}

	private int price(String when) throws Exception {
		a.calendar.setTime(new SimpleDateFormat("yyyy/MM/dd HH:mm").parse(when));
		return a.queryPrice();
	}

	/** Today only on a working day before 15:00; a later date when a working day lies before it. */
	@Test
	public void bookableDates() {
		Calendar now = Calendar.getInstance();
		int dow = now.get(Calendar.DAY_OF_WEEK);
		assertEquals(dow != Calendar.SATURDAY && dow != Calendar.SUNDAY && now.get(Calendar.HOUR_OF_DAY) < 15,
				a.isDateBookable(now.getTime()));
		Calendar day = (Calendar) now.clone();
		day.add(Calendar.DAY_OF_YEAR, -1);
		assertFalse(a.isDateBookable(day.getTime()));

		day = (Calendar) now.clone();
		for (int i = 0; i <= 3; i++) {
			holiday(day);
			day.add(Calendar.DAY_OF_YEAR, 1);
		}
		assertFalse(a.isDateBookable(now.getTime()));
		day.add(Calendar.DAY_OF_YEAR, -1);
		assertFalse(a.isDateBookable(day.getTime()));
		do {
			day.add(Calendar.DAY_OF_YEAR, 1);
		} while (day.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY || day.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY);
		assertTrue(a.isDateBookable(day.getTime()));
	}

	private ListAdapter slots() {
		a.findViewById(ViewIds.btn_time).performClick();
		return ((ListView) BookingSupport.dialog().findViewById(ViewIds.list)).getAdapter();
	}

	/** Slots need a date; other days offer 05:00 to 15:00, today only the 09:00 to 15:00 slots still ahead. */
	@Test
	public void timeSlotsForTodayAndOtherDays() throws Exception {
		PreferenceHelper.setMemberType(ctx, 2);
		a.findViewById(ViewIds.btn_time).performClick();
		assertEquals("請先選擇日期", BookingSupport.message(BookingSupport.dialog()));

		a.dateView.setText("2030/01/07");
		a.calendar.setTime(DateFormats.slashDate.parse("2030/01/07"));
		ListAdapter other = slots();
		assertEquals(10, other.getCount());
		assertEquals("05:00-06:00", other.getItem(0));

		Calendar now = Calendar.getInstance();
		a.calendar = Calendar.getInstance();
		int ahead = 0;
		for (int h = 9; h < 15; h++) {
			if (now.get(Calendar.HOUR_OF_DAY) * 100 + now.get(Calendar.MINUTE) < h * 100) ahead++;
		}
		ListAdapter today = slots();
		assertEquals(ahead, today.getCount());
		if (ahead > 0) assertEquals(String.format("%02d:00-%02d:00", 15 - ahead, 16 - ahead), today.getItem(0));
	}

	/** Without a special: early-morning, high-ball, weekday and weekend/holiday rules and defaults. */
	@Test
	public void priceRules() throws Exception {
		PreferenceHelper.setMemberType(ctx, 0);
		assertEquals(1900, price("2030/01/07 06:00")); // Monday before price4Time: price4
		assertEquals(2600, price("2030/01/07 08:00")); // Monday: price1 (its rule ends 07:00)
		assertEquals(2100, price("2030/01/09 08:00")); // Wednesday: high-ball day, price3Rule
		assertEquals(2800, price("2030/01/11 08:00")); // Friday: price1Rule 5=2800
		assertEquals(3300, price("2030/01/12 06:00")); // Saturday before 07:00: price2Rule
		assertEquals(3800, price("2030/01/13 08:00")); // Sunday: the holiday rule h
		Calendar tuesday = Calendar.getInstance();
		tuesday.setTime(DateFormats.slashDate.parse("2030/01/08"));
		holiday(tuesday);
		assertEquals(3800, price("2030/01/08 08:00"));
		a.golfCourse = app.getDaoSession().getGolfCourseDao().load(2L);
		a.golfCourseId = 2L;
		assertEquals(3200, price("2030/01/12 08:00")); // no rules: price2
	}

	/** Members get the special off; not a coupon member without a coupon, nor with a pending special order here. */
	@Test
	public void specialsAllowedOrNot() throws Exception {
		PreferenceHelper.setMemberType(ctx, 2);
		assertEquals(2100, price("2030/01/07 08:00"));
		assertEquals(3200, price("2030/01/13 08:00"));

		PreferenceHelper.setMemberType(ctx, 4);
		PreferenceHelper.setCouponEndedAt(ctx, new Date(System.currentTimeMillis() + 86400000L));
		PreferenceHelper.setCouponType(ctx, "01");
		assertEquals(2600, price("2030/01/07 08:00"));

		PreferenceHelper.setMemberType(ctx, 2);
		app.getGolfOrderDao().insert(new GolfOrder(99L, 1, "2099/01/01", "08:00-09:00", "", 2100, 4, "01",
				new Date(), new Date(), "app", 11, "", "00"));
		assertEquals(2600, price("2030/01/07 08:00"));
	}
}
