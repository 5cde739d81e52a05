/*
 * Takes the Facebook profile fetched after login and signs in to the app's server with its email
 * and id. The result goes to the activity's facebookLoginHandler.
 */
package tw.calravo.golf.activity;

import android.util.Log;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;

import org.json.JSONException;
import org.json.JSONObject;

import tw.calnovan.RestClient;

class FacebookProfileCallback implements GraphRequest.GraphJSONObjectCallback {
    private final FacebookLoginCallback callback;

    FacebookProfileCallback(FacebookLoginCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onCompleted(JSONObject json, GraphResponse response) {
        Log.d("GolfActivity", "json: " + json.toString());
        try {
            String facebookId = json.optString("id");
            // The email is set on the activity before the request, because the login handler saves
            // it as the credentials on success. getString throws when there is no email, so then
            // no server login is attempted.
            callback.activity.facebookEmail = json.getString("email");
            Log.d("GolfActivity", "email: " + callback.activity.facebookEmail + ", facebookId: " + facebookId);
            RestClient.facebookLogin(true, callback.activity.facebookEmail, facebookId, callback.activity.facebookLoginHandler);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
