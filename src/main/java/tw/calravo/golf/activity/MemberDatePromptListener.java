/*
 * Positive-button handler of the membership prompt raised from date picking. It opens a web view
 * on the membership plans page, with the stored user id appended as the userId query parameter.
 */
package tw.calravo.golf.activity;

import android.content.DialogInterface;
import android.content.Intent;

import tw.calnovan.PreferenceHelper;

class MemberDatePromptListener implements DialogInterface.OnClickListener {
	final DatePickClickListener owner;

	MemberDatePromptListener(DatePickClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent(owner.activity, WebViewActivity.class);
		intent.putExtra("url", "http://www.teetime.example/api/plans?userId=" + PreferenceHelper.getUserId(owner.activity.getApplicationContext()));
		owner.activity.startActivity(intent);
	}
}
