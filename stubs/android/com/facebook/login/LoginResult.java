// Stand-in for the Facebook Android SDK (sign-in service): a successful login (the account is in AccessToken).
package com.facebook.login;

public class LoginResult {
    LoginResult() {
    }
}
