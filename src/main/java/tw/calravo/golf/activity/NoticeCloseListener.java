/*
 * Closes the notice screen. If its checkbox is ticked, it first records through PreferenceHelper
 * that the notice has been seen.
 */
package tw.calravo.golf.activity;

import android.view.View;

import tw.calnovan.PreferenceHelper;

class NoticeCloseListener implements View.OnClickListener {

	final NoticeActivity outer;

	NoticeCloseListener(NoticeActivity outer) {
		this.outer = outer;
	}

	@Override
	public void onClick(View view) {
		
		if (outer.checkBox.isChecked())
			PreferenceHelper.markNoticed(outer.getApplicationContext());
		
		outer.finish();
	}
}
