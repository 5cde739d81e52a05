/*
 * Validates the three password fields of the change-password screen when clicked and, if every
 * check passes, sends the change request with the stored user id. Checks run in a fixed order and
 * stop at the first failure, each showing its own short toast, so only one problem is reported per
 * click. The reply goes to a PasswordChangeResponseHandler, which holds this listener to reach the
 * activity.
 */
package tw.calravo.golf.activity;

import android.view.View;
import android.widget.Toast;

import tw.calnovan.StringUtils;
import tw.calnovan.PreferenceHelper;
import tw.calnovan.RestClient;

class PasswordChangeClickListener implements View.OnClickListener {
	final ChangePasswordActivity changePasswordActivity;

	PasswordChangeClickListener(ChangePasswordActivity changePasswordActivity) {
		this.changePasswordActivity = changePasswordActivity;
	}

	@Override
	public void onClick(View view) {
		final String password = changePasswordActivity.currentPasswordField.getText().toString();
		final String newPassword1 = changePasswordActivity.newPasswordField.getText().toString();
		final String newPassword2 = changePasswordActivity.confirmPasswordField.getText().toString();

		if (StringUtils.isEmpty(password)) {
			Toast.makeText(changePasswordActivity.getApplicationContext(), "目前密碼為必填", Toast.LENGTH_SHORT).show();
		} else if (StringUtils.isEmpty(newPassword1)) {
			Toast.makeText(changePasswordActivity.getApplicationContext(), "新密碼為必填", Toast.LENGTH_SHORT).show();
		} else if (StringUtils.isEmpty(newPassword2)) {
			Toast.makeText(changePasswordActivity.getApplicationContext(), "新密碼確認為必填", Toast.LENGTH_SHORT).show();
		} else if (StringUtils.length(password) < 6 || StringUtils.length(password) > 10) {
			Toast.makeText(changePasswordActivity.getApplicationContext(), "目前密碼長度需為6~10碼", Toast.LENGTH_SHORT).show();
		} else if (StringUtils.length(newPassword1) < 6 || StringUtils.length(newPassword1) > 10) {
			Toast.makeText(changePasswordActivity.getApplicationContext(), "新密碼長度需為6~10碼", Toast.LENGTH_SHORT).show();
		} else if (StringUtils.length(newPassword2) < 6 || StringUtils.length(newPassword2) > 10) {
			Toast.makeText(changePasswordActivity.getApplicationContext(), "新密碼確認長度需為6~10碼", Toast.LENGTH_SHORT).show();
		} else if (!newPassword1.equals(newPassword2)) {
			Toast.makeText(changePasswordActivity.getApplicationContext(), "新密碼與新密碼確認需相同", Toast.LENGTH_SHORT).show();
		} else {
			RestClient.changePassword(true, PreferenceHelper.getUserId(changePasswordActivity.getApplicationContext()),
							password, newPassword1, newPassword2, new PasswordChangeResponseHandler(this));
		}

	}
}
