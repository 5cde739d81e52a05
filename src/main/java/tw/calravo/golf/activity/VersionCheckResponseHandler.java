/*
 * Decides what the splash screen does after the version check. An update prompt, wired to
 * UpdateNowListener and CloseUpdateListener, appears only when status is "00", code is "success"
 * and the server's versionCode exceeds the installed one. Every other case, including parse errors
 * and both failure callbacks, starts GolfActivity without animation and finishes the splash. So a
 * failed check does not stop the app from starting.
 */
package tw.calravo.golf.activity;

import android.app.AlertDialog;
import android.content.Intent;

import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

import tw.calnovan.DeviceInfo;
import tw.calravo.golf.StringResourceIds;

class VersionCheckResponseHandler extends JsonHttpResponseHandler {
    final VersionCheckTask checkTask;

    VersionCheckResponseHandler(VersionCheckTask task) {
        checkTask = task;
    }

    // 回傳成功
    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        try {
            // 取得版本狀態與版本編碼
            String status = response.isNull("status") ? "" : response.getString("status");
            String code = response.isNull("code") ? "" : response.getString("code");
            // A missing versionCode becomes -1, which loses the comparison against any installed
            // version code of zero or more, so the app just starts.
            int versionCode = response.isNull("versionCode") ? -1 : response.getInt("versionCode");
            // 表單執行成功、版本代碼為 success，而 versionCode 大於現行 App Code
            if ("00".equals(status) && "success".equals(code) && versionCode > DeviceInfo.getVersionCode(checkTask.splashActivity.getApplicationContext())) {
                AlertDialog.Builder builder = new AlertDialog.Builder(checkTask.splashActivity);
                // 設定空白 Custom Title，在要求使用者出現更新訊息時，不出現標題。
                builder.setCustomTitle(null);
                // 設定對話框的內容
                builder.setMessage(checkTask.splashActivity.getResources().getString(StringResourceIds.newversion));
                // 按鈕將跳至通路市集進行更新
                builder.setPositiveButton(checkTask.splashActivity.getResources().getString(StringResourceIds.updatenow),
                        new UpdateNowListener(this));
                // 按鈕將離開更新畫面，以現行版本啟動
                builder.setNegativeButton(checkTask.splashActivity.getResources().getString(StringResourceIds.close),
                        new CloseUpdateListener(this));
                // 顯示視窗
                builder.create().show();
            } else {
                Intent it = new Intent(checkTask.splashActivity.getApplicationContext(), GolfActivity.class);
                it.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                checkTask.splashActivity.startActivity(it);
                checkTask.splashActivity.finishWithTransition();
            }
        } catch (Exception e) {
            // Parse errors take the string failure path, so the app still starts.
            onFailure(statusCode, headers, (String) null, e);
        }
    }

    // 無網路，或錯誤狀態附 JSON
    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable error, JSONObject errorResponse) {
        // JSON error replies are sent to the same string failure path, so every failure ends in a
        // normal start.
        onFailure(statusCode, headers, (String) null, error);
    }

    // 回傳錯誤
    @Override
    public void onFailure(int statusCode, Header[] headers, String responseBody, Throwable error) {
        Intent it = new Intent(checkTask.splashActivity.getApplicationContext(), GolfActivity.class);
        it.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        checkTask.splashActivity.startActivity(it);
        checkTask.splashActivity.finishWithTransition();
    }
}
