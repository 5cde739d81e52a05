package tw.calravo.golf.activity;

import android.os.Bundle;

import tw.calravo.golf.LayoutIds;
import tw.calravo.golf.ViewIds;

/**
 * FET carrier-billing subscription: the subscribe button posts fetsub, the terms link opens the
 * terms page and the cancel button closes the screen.
 */
public class SubscribeActivity extends BaseGolfActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.subscribe);

		findViewById(ViewIds.subBtn).setOnClickListener(new SubscribeClickListener(this));
		findViewById(ViewIds.cancelBtn).setOnClickListener(new SubscribeBackListener(this));
		findViewById(ViewIds.feteula).setOnClickListener(new SubscribeInfoListener(this));
	}
}
