package tw.calravo.golf.activity;

import android.os.Bundle;
import android.widget.CheckBox;

import tw.calravo.golf.LayoutIds;
import tw.calravo.golf.StringResourceIds;
import tw.calravo.golf.ViewIds;

/**
 * Booking notice, opened over OrderActivity until the user ticks its check box and closes it
 * (NoticeCloseListener then records it in the preferences).
 */
public class NoticeActivity extends BaseGolfActivity {
	CheckBox checkBox;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.notice);
		setTitle(StringResourceIds.notice);

		checkBox = (CheckBox) findViewById(ViewIds.chk_notice);
		findViewById(ViewIds.btn_close).setOnClickListener(new NoticeCloseListener(this));
	}
}
