// Stand-in for the Facebook Android SDK (sign-in service): only the members the app calls.
// It keeps the application context; nothing is sent to Facebook.
package com.facebook;

import android.content.Context;

public final class FacebookSdk {
    private static Context applicationContext;

    public static synchronized void sdkInitialize(Context context) {
        applicationContext = context.getApplicationContext();
    }
}
