/*
 * Handles the server's reply to an email registration for RegisterActivity. Status "00" shows a
 * toast, opens LoginActivity and finishes the registration screen. Any other status, or an HTTP
 * failure, re-enables the register button and shows an error dialog. The progress dialog is closed
 * on every path.
 */
package tw.calravo.golf.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.Toast;

import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

import tw.calnovan.StringUtils;
import tw.calravo.golf.StringResourceIds;

class EmailRegisterResponseHandler extends JsonHttpResponseHandler {
    final RegisterActivity registerActivity;

    EmailRegisterResponseHandler(RegisterActivity activity) {
        registerActivity = activity;
    }

    // 回傳成功
    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        try {
            // isNull is true for absent keys too, so missing fields read as empty strings.
            String status = response.isNull("status") ? "" : response.getString("status");
            String code = response.isNull("code") ? "" : response.getString("code");
            String description = response.isNull("description") ? "" : response.getString("description");
            if ("00".equals(status)) {
                Toast.makeText(registerActivity.getApplicationContext(),
                        registerActivity.getResources().getString(StringResourceIds.regmail), Toast.LENGTH_LONG).show();
                Intent it = new Intent(registerActivity, LoginActivity.class);
                registerActivity.startActivity(it);
                registerActivity.finishWithTransition();
            } else {
                // Re-enabled first, so the user can retry after closing the dialog.
                registerActivity.registerButton.setEnabled(true);
                // The error code is tried as a string resource name. A result of 0 means no such
                // resource, and the server's description is shown instead.
                int msg = registerActivity.getApplicationContext().getResources()
                        .getIdentifier(code, "string", registerActivity.getPackageName());
                String str = msg > 0 ? registerActivity.getApplicationContext().getString(msg) : null;
                String message = !StringUtils.isEmpty(str) ? str : description;
                AlertDialog.Builder builder = new AlertDialog.Builder(registerActivity);
                builder.setMessage(message);
                builder.setPositiveButton(registerActivity.getResources().getString(StringResourceIds.btn_ok),
                        new RegisterResultDismissListener(this)).show();
            }
        } catch (Exception exp) {
            // A parsing error is only printed; the button stays as it was and no dialog appears.
            exp.printStackTrace();
        }
        // This sits outside the try, so the progress dialog closes even after an exception.
        if (registerActivity.progressDialog.isShowing()) {
            registerActivity.progressDialog.dismiss();
        }
    }

    // 回傳錯誤
    @Override
    public void onFailure(int statusCode, Header[] headers, String responseBody, Throwable error) {
        // Failures show a fixed registration error rather than any server text.
        if (registerActivity.progressDialog.isShowing()) {
            registerActivity.progressDialog.dismiss();
        }
        registerActivity.registerButton.setEnabled(true);
        AlertDialog.Builder builder = new AlertDialog.Builder(registerActivity);
        builder.setMessage(registerActivity.getResources().getString(StringResourceIds.regerror));
        builder.setPositiveButton(registerActivity.getResources().getString(StringResourceIds.btn_ok),
                new RegisterErrorDismissListener(this)).show();
    }
}
