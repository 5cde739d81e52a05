// Stand-in of the AppsMarket's licence screen: it always answers with no licence.
package net.renvifen.hamiapps.am;

import android.app.Activity;
import android.os.Bundle;

public class LicenseActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
