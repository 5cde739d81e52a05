package tw.calravo.golf.activity;

import android.os.Bundle;

import tw.calravo.golf.LayoutIds;
import tw.calravo.golf.ViewIds;

/**
 * FET carrier-billing cancellation: the unsubscribe button posts fetunsub and the cancel button
 * closes the screen.
 */
public class UnsubscribeActivity extends BaseGolfActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.unsubscribe);

		findViewById(ViewIds.unsubscribeBtn).setOnClickListener(new UnsubscribeClickListener(this));
		findViewById(ViewIds.cancelBtn).setOnClickListener(new UnsubscribeBackListener(this));
	}
}
