/*
 * Tapping the login link on the register screen opens LoginActivity and then finishes the register
 * screen, so pressing back from login does not return to registration.
 */
package tw.calravo.golf.activity;

import android.content.Intent;
import android.view.View;

class RegisterLoginListener implements View.OnClickListener {
    final RegisterActivity registerActivity;

    RegisterLoginListener(RegisterActivity activity) {
        registerActivity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent it = new Intent(registerActivity, LoginActivity.class);
        registerActivity.startActivity(it);
        registerActivity.finishWithTransition();
    }
}
