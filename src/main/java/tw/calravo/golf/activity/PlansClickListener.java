/*
 * Opens the membership plans page for the stored user id through an ACTION_VIEW intent, so the
 * system picks the handling app. OpenPlansListener uses WebViewActivity instead.
 */
package tw.calravo.golf.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import tw.calnovan.PreferenceHelper;

class PlansClickListener implements View.OnClickListener {

	final MemberActivity outer;

	PlansClickListener(MemberActivity outer) {
		this.outer = outer;
	}

	@Override
	public void onClick(View v) {
		String planUrl = "http://www.teetime.example/api/plans?userId=" + PreferenceHelper.getUserId(outer.getApplicationContext());  
		
		outer.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(planUrl)));
	}
}
