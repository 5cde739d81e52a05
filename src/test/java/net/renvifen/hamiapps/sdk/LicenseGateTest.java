/*
 * Robolectric tests of GateActivity, the ForwardActivity subclass that guards TargetActivity. When
 * the stub market is installed, the gate starts the market's licence check for result. The test
 * then runs the market's LicenseActivity with that same intent and hands the activity's result
 * back to the gate by hand. Without the market, the gate shows a not-found dialog whose positive
 * button opens the market download page.
 */
package net.renvifen.hamiapps.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import net.renvifen.hamiapps.am.LicenseActivity;
import net.renvifen.hamiapps.am.Market;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ResourceBundle;

/** The licence gate asks the market app for a licence, is refused, and never opens its target. */
@RunWith(RobolectricTestRunner.class)
public class LicenseGateTest {

	@Before
	public void declareGate() {
		// Registers GateActivity with the shadow package manager so it can be built and resolved.
		// The IfNotPresent form leaves an existing entry alone.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.addActivityIfNotPresent(new ComponentName(RuntimeEnvironment.getApplication(), GateActivity.class));
	}

	@Test
	public void refusedLicenceClosesGateWithoutTarget() {
		Market.install();
		Activity gate = Robolectric.buildActivity(GateActivity.class).setup().get();
		// The gate's first activity started for result must be the market's licence activity,
		// carrying the check-licence action.
		ShadowActivity.IntentForResult ask = shadowOf(gate).getNextStartedActivityForResult();
		assertEquals(Constants.AM_LICENSE_ACTIVITY, ask.intent.getComponent().getClassName());
		assertEquals(Constants.ACTION_CHECK_LICENSE, ask.intent.getAction());

		Activity licence = Robolectric.buildActivity(LicenseActivity.class, ask.intent).setup().get();
		// Robolectric does not pass results between activities on its own, so the licence
		// activity's result code and intent are delivered to the gate explicitly.
		shadowOf(gate).receiveResult(ask.intent, shadowOf(licence).getResultCode(), shadowOf(licence).getResultIntent());
		// Runs any work the gate posted while handling the result before its state is checked.
		shadowOf(Looper.getMainLooper()).idle();

		assertTrue(gate.isFinishing());
		Intent started;
		// Drains every intent the gate started. None of them may name TargetActivity.
		while ((started = shadowOf(gate).getNextStartedActivity()) != null) {
			assertNotEquals(GateActivity.TargetActivity.class.getName(), started.getComponent().getClassName());
		}
	}

	@Test
	public void withoutMarketShowsNotFoundDialog() {
		Activity gate = Robolectric.buildActivity(GateActivity.class).setup().get();
		// The title is compared with the text under the AM_NOT_FOUND_ALERT_TITLE key of the "ui"
		// resource bundle.
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals(ResourceBundle.getBundle("ui").getString("AM_NOT_FOUND_ALERT_TITLE"),
				shadowOf(dialog).getTitle().toString());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// After the positive click, the gate's next started intent carries the market download
		// URL, and the gate itself is finishing.
		assertEquals(SDKService.getAMDownloadURL(gate), shadowOf(gate).getNextStartedActivity().getDataString());
		assertTrue(gate.isFinishing());
	}
}
