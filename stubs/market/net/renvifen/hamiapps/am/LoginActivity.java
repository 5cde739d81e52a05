// Stand-in of the AppsMarket's login screen: nobody signs in, it closes at once.
package net.renvifen.hamiapps.am;

import android.app.Activity;
import android.os.Bundle;

public class LoginActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
