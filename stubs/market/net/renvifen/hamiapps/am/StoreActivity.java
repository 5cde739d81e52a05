// Stand-in of the AppsMarket's purchase screen: nothing is bought, it answers with no transaction.
package net.renvifen.hamiapps.am;

import android.app.Activity;
import android.os.Bundle;

public class StoreActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
