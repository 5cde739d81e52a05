// Stand-in for the Facebook Android SDK (sign-in service). A login signs in the account named by the
// system properties facebook.id and facebook.email and reports it to the registered callback on the
// main thread; with no account set it reports onCancel.
package com.facebook.login;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

import java.util.Collection;

public class LoginManager {
    private static LoginManager instance;

    private FacebookCallback<LoginResult> callback;

    public static synchronized LoginManager getInstance() {
        if (instance == null) {
            instance = new LoginManager();
        }
        return instance;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        final String id = System.getProperty("facebook.id");
        final String email = System.getProperty("facebook.email");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback == null) {
                    return;
                }
                if (id == null || id.length() == 0) {
                    AccessToken.setCurrentAccessToken(null);
                    callback.onCancel();
                } else {
                    AccessToken token = new AccessToken(id, email);
                    AccessToken.setCurrentAccessToken(token);
                    callback.onSuccess(new LoginResult());
                }
            }
        });
    }
}
