package net.renvifen.hamiapps.sdk;

import android.app.Activity;

/**
 * The library's example caller: a licence gate in front of the app's real first screen.
 */
public class GateActivity extends ForwardActivity {

	public static class TargetActivity extends Activity {
	}

	@Override
	public Class<?> getTargetActivity() {
		return TargetActivity.class;
	}
}
