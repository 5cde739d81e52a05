// Stand-in of the AppsMarket's self-update screen: there is nothing to update, it closes at once.
package net.renvifen.hamiapps.am;

import android.app.Activity;
import android.os.Bundle;

public class UpdateActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
