package tw.calravo.golf.activity;

import android.content.Intent;
import android.view.View;

class FacebookLoginListener2 implements View.OnClickListener {
    final RegisterActivity registerActivity;

    FacebookLoginListener2(RegisterActivity activity) {
        registerActivity = activity;
    }

    @Override
    public void onClick(View v) {
        registerActivity.sendBroadcast(new Intent("action_facebook_login"));
        registerActivity.finishWithTransition();
    }
}
