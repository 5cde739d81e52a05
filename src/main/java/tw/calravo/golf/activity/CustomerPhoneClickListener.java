/*
 * Opens the dialer with the phone view's current text through ACTION_DIAL, which only fills in the
 * number and places no call.
 */
package tw.calravo.golf.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class CustomerPhoneClickListener implements View.OnClickListener {
	
	final CustomerActivity outer;

	CustomerPhoneClickListener(CustomerActivity outer) {
		this.outer = outer;
	}

	@Override
	public void onClick(View view) {
		
		Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + outer.phoneView.getText().toString()));
		outer.startActivity(intent);
	}
}
