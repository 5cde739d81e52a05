// Stand-in for the Facebook Android SDK (sign-in service): the token of the signed-in account
// (set by the stand-in LoginManager).
package com.facebook;

public final class AccessToken {
    private static AccessToken current;

    private final String userId;
    private final String email;

    public AccessToken(String userId, String email) {
        this.userId = userId;
        this.email = email;
    }

    public static AccessToken getCurrentAccessToken() {
        return current;
    }

    public static void setCurrentAccessToken(AccessToken token) {
        current = token;
    }

    public String getUserId() {
        return userId;
    }

    String getEmail() {
        return email;
    }
}
