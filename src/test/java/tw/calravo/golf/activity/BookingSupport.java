package tw.calravo.golf.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.IntentService;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.concurrent.Callable;

import golfstub.StubServer;
import tw.calnovan.PreferenceHelper;

/** Shared steps of the booking tests: a signed-in account, synced data, waiting for replies. */
final class BookingSupport {

	/** Fresh stand-in server data; the account of the seed signed in with the given member type. */
	static Context signIn(String userId, int memberType, boolean noticed) {
		StubServer.start().reset();
		Context ctx = RuntimeEnvironment.getApplication();
		PreferenceHelper.setUserId(ctx, userId);
		PreferenceHelper.setUsername(ctx, "王小明");
		PreferenceHelper.setMemberType(ctx, memberType);
		PreferenceHelper.saveCredentials(ctx, "member@example.com", "123456", true);
		if (noticed) {
			PreferenceHelper.markNoticed(ctx);
		}
		return ctx;
	}

	/** Runs a sync service as it runs when the app starts it. */
	static void sync(Class<? extends IntentService> service) {
		Robolectric.buildIntentService(service, new Intent()).create().handleIntent();
	}

	/** Lets loopj's reply reach the main looper, up to ten seconds. */
	static void waitFor(Callable<Boolean> done) throws Exception {
		for (int i = 0; i < 200; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (done.call()) {
				return;
			}
			Thread.sleep(50);
		}
		throw new AssertionError("no reply");
	}

	static AlertDialog dialog() {
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	static String message(AlertDialog dialog) {
		return shadowOf(dialog).getMessage().toString();
	}

	/** Presses a dialog button; its listener runs from the main looper. */
	static void press(AlertDialog dialog, int which) {
		dialog.getButton(which).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Waits for a new dialog (other than the given one) and returns it. */
	static AlertDialog nextDialog(final AlertDialog old) throws Exception {
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				AlertDialog latest = ShadowAlertDialog.getLatestAlertDialog();
				return latest != old && !(latest instanceof ProgressDialog);
			}
		});
		return dialog();
	}
}
