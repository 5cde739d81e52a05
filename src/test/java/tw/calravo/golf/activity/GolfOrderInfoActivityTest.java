/*
 * Opens the order detail screen for orders synced for member 1001 and checks the shown fields,
 * when cancel is offered, and a full cancel: confirm dialog, server request, toast, status "04"
 * stored locally and a closing action_sync_order broadcast. The course sync runs before the order
 * sync so the screen can show the course name for each order.
 */
package tw.calravo.golf.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import tw.calravo.golf.GolfApplication;
import tw.calravo.golf.ViewIds;
import tw.calravo.golf.dao.GolfOrder;
import tw.calravo.golf.service.SyncCourseService;
import tw.calravo.golf.service.SyncOrderService;

@RunWith(RobolectricTestRunner.class)
public class GolfOrderInfoActivityTest {
	private Context ctx;

	/**
	 * Orders 41 to 43 come from this sync; course rows are needed for the course name each order
	 * shows.
	 */
	@Before
	public void syncOrders() {
		ctx = BookingSupport.signIn("1001", 2, true);
		BookingSupport.sync(SyncCourseService.class);
		BookingSupport.sync(SyncOrderService.class);
	}

	/**
	 * Idling the main looper lets posted setup finish before the tests read the screen's views.
	 */
	private GolfOrderInfoActivity open(long orderId) {
		Intent intent = new Intent(ctx, GolfOrderInfoActivity.class).putExtra("golfOrderId", Long.valueOf(orderId));
		GolfOrderInfoActivity a = Robolectric.buildActivity(GolfOrderInfoActivity.class, intent).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return a;
	}

	/** An order in process is shown, cancelled on the server and marked cancelled (04) here. */
	@Test
	public void orderShownAndCancelled() throws Exception {
		final GolfOrderInfoActivity a = open(41);
		assertEquals("北海岸高爾夫球場", ((TextView) a.findViewById(ViewIds.txt_golfcoursename)).getText().toString());
		assertEquals("處理中", ((TextView) a.findViewById(ViewIds.txt_status)).getText().toString());
		a.findViewById(ViewIds.btn_cancel).performClick();
		AlertDialog sure = BookingSupport.dialog();
		assertEquals("確定取消?", BookingSupport.message(sure));
		// The positive button's listener runs from the main looper, which press idles; the cancel
		// request is sent only then.
		BookingSupport.press(sure, AlertDialog.BUTTON_POSITIVE);
		BookingSupport.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return a.isFinishing();
			}
		});
		assertEquals("您的預約已經取消成功。", ShadowToast.getTextOfLatestToast());
		// The order row in the local database is updated too, not just the server's copy.
		GolfOrder order = ((GolfApplication) a.getApplication()).getGolfOrderDao().load(41L);
		assertEquals("04", order.getStatus());
		// Reads the last broadcast because the cancel's sync request must come after any broadcast
		// sent earlier in the test.
		Intent last = shadowOf(a.getApplication()).getBroadcastIntents().get(shadowOf(a.getApplication()).getBroadcastIntents().size() - 1);
		assertEquals("action_sync_order", last.getAction());
	}

	/** Cancel is offered for orders in process or booked on a bookable date, not for cancelled or past ones. */
	@Test
	public void cancelAllowedOrNot() {
		GolfOrderInfoActivity booked = open(42);
		assertEquals(View.VISIBLE, booked.findViewById(ViewIds.btn_cancel).getVisibility());
		// Booked orders show the reserved time after the date, here 09:30.
		assertTrue(((TextView) booked.findViewById(ViewIds.txt_reserved)).getText().toString().endsWith(" 09:30"));
		assertEquals(View.GONE, open(43).findViewById(ViewIds.btn_cancel).getVisibility());

		// Setting order 42's date to a past day and opening a new screen shows that a booked order
		// on a past date loses its cancel button.
		GolfOrder past = ((GolfApplication) booked.getApplication()).getGolfOrderDao().load(42L);
		past.setAppointDate("2020/01/06");
		((GolfApplication) booked.getApplication()).getGolfOrderDao().update(past);
		assertEquals(View.GONE, open(42).findViewById(ViewIds.btn_cancel).getVisibility());
	}
}
