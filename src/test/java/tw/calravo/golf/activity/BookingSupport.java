package tw.calravo.golf.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.IntentService;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.Callable;

import golfstub.StubServer;
import tw.calnovan.PreferenceHelper;

/** Shared steps of the booking tests: a signed-in account, synced data, waiting for replies. */
final class BookingSupport {

	/**
	 * Fresh stand-in server data in which member@, period@ and coupon@example.com hold the membership that their
	 * names say: a copy of the seed (all non-members there) given to the server as its seed file.
	 */
	static StubServer withMemberships() {
		StubServer server = StubServer.start();
		try {
			server.reset(writeMemberships());
		} catch (IOException | JSONException e) {
			throw new IllegalStateException(e);
		}
		return server;
	}

	private static String writeMemberships() throws IOException, JSONException {
		JSONObject seed = new JSONObject(new String(Files.readAllBytes(Paths.get(StubServer.SEED)), "UTF-8"));
		JSONArray accounts = seed.getJSONArray("accounts");
		for (int i = 0; i < accounts.length(); i++) {
			JSONObject a = accounts.getJSONObject(i);
			String email = a.getString("email");
			if (email.equals("member@example.com")) {
				a.put("membership", "member").put("payment", "01");
			} else if (email.equals("period@example.com")) {
				a.put("membership", "period").put("payment", "03").put("endedDays", 20);
			} else if (email.equals("coupon@example.com")) {
				a.put("membership", "coupon").put("couponName", "特價體驗券").put("couponType", "01").put("couponEndedDays", 10);
			}
		}
		File file = File.createTempFile("seed", ".json");
		file.deleteOnExit();
		Files.write(file.toPath(), seed.toString().getBytes("UTF-8"));
		return file.getPath();
	}

	/** Stand-in server data with memberships; the account of the seed signed in with the given member type. */
	static Context signIn(String userId, int memberType, boolean noticed) {
		withMemberships();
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
