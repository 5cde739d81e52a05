/*
 * Handles the order button of OrderActivity in three stages: a membership gate, field checks, then
 * a confirmation dialog. A user without an active membership gets the plans prompt, unless the
 * activity is already marked submitted. A missing date or time produces a short toast. Otherwise,
 * the party size is taken from the radio group, and a summary of course, date, time, people and
 * price is shown. Its buttons go to OrderConfirmListener and OrderDismissListener.
 */
package tw.calravo.golf.activity;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Toast;

import tw.calnovan.PreferenceHelper;
import tw.calnovan.StringUtils;
import tw.calravo.golf.StringResourceIds;
import tw.calravo.golf.ViewIds;

class OrderSubmitClickListener implements View.OnClickListener {

	final OrderActivity outer;

	OrderSubmitClickListener(OrderActivity outer) {
		this.outer = outer;
	}

	@Override
	public void onClick(View v) {
		if (!PreferenceHelper.hasActiveMembership(outer.getApplicationContext()) && !outer.submitted) {
			AlertDialog.Builder alertDialog = new AlertDialog.Builder(outer);
			alertDialog.setMessage("預約訂場為加值會員限定功能, 請先加入加值會員");
			alertDialog.setPositiveButton(outer.getResources().getString(StringResourceIds.btn_submit), new OpenPlansListener(this));
			alertDialog.setNegativeButton(outer.getResources().getString(StringResourceIds.btn_cancel), new MembershipCancelListener(this));
			alertDialog.create().show();
			
			return;
		}
		
		if (StringUtils.isEmpty(outer.dateView.getText())) {
			Toast.makeText(outer.getApplicationContext(), "日期尚未設定", Toast.LENGTH_SHORT).show();
			return;
		}
		
		if (StringUtils.isEmpty(outer.timeView.getText())) {
			Toast.makeText(outer.getApplicationContext(), "時段尚未設定", Toast.LENGTH_SHORT).show();
			return;
		}
		
		// Maps the checked radio button to a party size of 1 to 4. If none of the four ids is
		// checked, outer.people keeps whatever value it already held.
		if (outer.peopleGroup.getCheckedRadioButtonId() == ViewIds.rdo_people1)
			outer.people = 1;
		else if (outer.peopleGroup.getCheckedRadioButtonId() == ViewIds.rdo_people2)
			outer.people = 2;
		else if (outer.peopleGroup.getCheckedRadioButtonId() == ViewIds.rdo_people3)
			outer.people = 3;
		else if (outer.peopleGroup.getCheckedRadioButtonId() == ViewIds.rdo_people4)
			outer.people = 4;
		
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(outer);
		alertDialog.setTitle("訂場確認");
		
		alertDialog.setMessage(
			"球場: " + outer.golfCourse.getName() + "\n" +
			"日期: " + outer.dateView.getText().toString() + "\n" +
			"時段: " + outer.timeView.getText().toString() + "\n" +
			"人數: " + outer.people + "\n" +
			"價格: " + outer.price
		);
		
		alertDialog.setPositiveButton(outer.getResources().getString(StringResourceIds.btn_submit), new OrderConfirmListener(this));
		alertDialog.setNegativeButton(outer.getResources().getString(StringResourceIds.btn_cancel), new OrderDismissListener(this));
		AlertDialog dialog = alertDialog.create();
		// Taps outside the dialog cannot dismiss the confirmation, so the user must pick submit or
		// cancel.
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}
}
