package net.renvifen.hamiapps.sdk;

import android.app.Activity;
import android.os.Bundle;

import net.renvifen.hamiapps.sdk.ad.AdsManager;

/**
 * The library's example caller: a screen showing a banner ad for its publisher id.
 */
public class AdActivity extends Activity {

	public static final String PUBLISHER_ID = "pub-golf-01";

	AdView mAdView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AdsManager.setPublisherId(PUBLISHER_ID);
		mAdView = new AdView(this);
		setContentView(mAdView);
	}

	@Override
	protected void onDestroy() {
		mAdView.destroy();
		super.onDestroy();
	}
}
