/*
 * On click, broadcasts the "action_facebook_login" action and then closes the sign-up screen
 * through finishWithTransition, so the broadcast goes out before the screen finishes.
 */
package tw.calravo.golf.activity;

import android.content.Intent;
import android.view.View;

class RegisterFacebookLoginListener implements View.OnClickListener {
    final RegisterActivity registerActivity;

    RegisterFacebookLoginListener(RegisterActivity activity) {
        registerActivity = activity;
    }

    @Override
    public void onClick(View v) {
        registerActivity.sendBroadcast(new Intent("action_facebook_login"));
        registerActivity.finishWithTransition();
    }
}
