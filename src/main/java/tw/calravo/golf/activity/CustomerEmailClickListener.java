/*
 * Opens a mail app addressed to whatever the customer screen's email view shows when tapped, using
 * an ACTION_SENDTO mailto: URI.
 */
package tw.calravo.golf.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class CustomerEmailClickListener implements View.OnClickListener {
	
	final CustomerActivity outer;

	CustomerEmailClickListener(CustomerActivity outer) {
		this.outer = outer;
	}

	@Override
	public void onClick(View view) {
		
		Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + outer.emailView.getText().toString()));
		outer.startActivity(intent);
	}
}
