/*
 * Positive-button handler of the membership prompt. It opens the membership plans page in
 * WebViewActivity with the stored user id appended as the userId query value. It reaches the
 * OrderActivity through the click listener's own outer field.
 */
package tw.calravo.golf.activity;

import android.content.DialogInterface;
import android.content.Intent;

import tw.calnovan.PreferenceHelper;

class OpenPlansListener  implements DialogInterface.OnClickListener {
	
	final OrderSubmitClickListener outer;

	OpenPlansListener(OrderSubmitClickListener outer) {
		this.outer = outer;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		
		Intent intent = new Intent(outer.outer, WebViewActivity.class);
		intent.putExtra("url", "http://www.teetime.example/api/plans?userId=" + PreferenceHelper.getUserId(outer.outer.getApplicationContext()));
		outer.outer.startActivity(intent);
	}
}
