/*
 * First step of the Facebook sign-in in GolfActivity. On SDK success it requests the user's own
 * Graph profile with the current access token and passes it to FacebookProfileCallback, which
 * signs in with the app's server. Cancelling is only logged; an error is logged and shown as a
 * toast.
 */
package tw.calravo.golf.activity;

import android.util.Log;
import android.widget.Toast;

import com.facebook.AccessToken;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.login.LoginResult;

class FacebookLoginCallback implements FacebookCallback<LoginResult> {
    final GolfActivity activity;

    FacebookLoginCallback(GolfActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
        Log.d("GolfActivity", "Facebook Login Canceled");
    }

    @Override
    public void onError(FacebookException exception) {
        Log.d("GolfActivity", "Facebook Login Exception: " + exception.getMessage());
        Toast.makeText(activity.getApplicationContext(), "Facebook登入失敗, 請重新登入", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(LoginResult loginResult) {
        Log.d("GolfActivity", "Facebook Login Success");
        GraphRequest request = GraphRequest.newMeRequest(AccessToken.getCurrentAccessToken(), new FacebookProfileCallback(this));
        request.executeAsync();
    }
}
