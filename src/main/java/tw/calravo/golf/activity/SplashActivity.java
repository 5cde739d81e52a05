package tw.calravo.golf.activity;

import android.os.Bundle;
import android.os.Handler;

import tw.calravo.golf.LayoutIds;

/**
 * The launcher screen: shows the splash layout and posts the version check, which opens GolfActivity
 * or offers the update.
 */
public class SplashActivity extends BaseGolfActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.splash);
		new Handler().post(new VersionCheckTask(this));
	}
}
