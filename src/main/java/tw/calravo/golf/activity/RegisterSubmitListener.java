/*
 * Checks the register form on submit. It trims and validates the email, then requires the password
 * and its confirmation to be non-empty, equal and 6 to 10 characters long. Last, it asks the user
 * to confirm the email in a dialog whose buttons go to EmailRegisterConfirmListener or
 * EmailRegisterCancelListener. It writes the values into RegisterActivity fields, where those
 * listeners can read them.
 */
package tw.calravo.golf.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import tw.calnovan.StringUtils;
import tw.calravo.golf.StringResourceIds;

class RegisterSubmitListener implements View.OnClickListener {
    final RegisterActivity registerActivity;

    RegisterSubmitListener(RegisterActivity activity) {
        registerActivity = activity;
    }

    @Override
    public void onClick(View v) {

        // 將註冊按鈕設定為不可點選，一旦新增完使用者資料後，再恢復可以點選。
        registerActivity.registerButton.setEnabled(false);

        // 判斷是否有虛擬鍵盤，如果有將其隱藏
        InputMethodManager imm = (InputMethodManager) registerActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // getCurrentFocus returns null when no view holds focus; without this check, calling
        // getWindowToken on it would throw.
        if (registerActivity.getCurrentFocus() != null)
            imm.hideSoftInputFromWindow(registerActivity.getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);

        // 進行註冊資料檢查
        registerActivity.email = registerActivity.emailEdit.getText().toString().trim();
        // The trimmed email is stored on the activity before it is validated, so the field holds
        // the latest input even when that input is invalid.
        if (!StringUtils.isValidEmail(registerActivity.email)) {
            // The click disabled the button at the start, and this path sends nothing, so the
            // button is enabled again for a retry.
            registerActivity.registerButton.setEnabled(true);
            AlertDialog.Builder builder = new AlertDialog.Builder(registerActivity);
            builder.setMessage(registerActivity.getResources().getString(StringResourceIds.emailerr));
            builder.setPositiveButton(registerActivity.getResources().getString(StringResourceIds.btn_ok),
                    new EmailErrorDismissListener(this)).show();
        } else {
            // 取得密碼
            registerActivity.password = registerActivity.passwordEdit.getText().toString();
            // 取得確認密碼
            registerActivity.confirmPassword = registerActivity.confirmEdit.getText().toString();
            // 如果密碼為空字串、沒有一致，或長度不在 6 到 10 之間，回報錯誤
            if (StringUtils.isEmpty(registerActivity.password)
                    || StringUtils.isEmpty(registerActivity.confirmPassword)
                    || !registerActivity.password.equals(registerActivity.confirmPassword)
                    || registerActivity.password.length() < 6 || registerActivity.password.length() > 10) {
                // The length is checked on the untrimmed text, so "abc123" (6 characters) passes,
                // "abcdefghijk" (11) fails, and spaces count as characters.
                registerActivity.registerButton.setEnabled(true);

                AlertDialog.Builder builder = new AlertDialog.Builder(registerActivity);
                builder.setMessage(registerActivity.getResources().getString(StringResourceIds.passworderr));
                builder.setPositiveButton(registerActivity.getResources().getString(StringResourceIds.btn_ok),
                        new PasswordErrorDismissListener(this)).show();

            } else {
                // 詢問使用者，輸入的資料是否都沒有問題
                AlertDialog.Builder builder = new AlertDialog.Builder(registerActivity);
                // The message appends the email so the user can spot a typo before registering.
                // This listener leaves the button disabled on this path.
                builder.setMessage(registerActivity.getResources().getString(StringResourceIds.userinput)
                        + registerActivity.email);
                builder.setPositiveButton(registerActivity.getResources().getString(StringResourceIds.register),
                        new EmailRegisterConfirmListener(this));
                builder.setNegativeButton(registerActivity.getResources().getString(StringResourceIds.btn_cancel),
                        new EmailRegisterCancelListener(this));
                AlertDialog dialog = builder.create();
                // A touch outside does not close the dialog, so it ends through one of its buttons
                // or the back key.
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
            }
        }
    }
}
