/*
 * Customer-service screen showing an email view and a phone view, each with its own click listener
 * that is handed this activity. The title is applied in onResume, and the up button closes the
 * screen.
 */
package tw.calravo.golf.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.actionbarsherlock.view.MenuItem;

import tw.calravo.golf.LayoutIds;
import tw.calravo.golf.StringResourceIds;
import tw.calravo.golf.ViewIds;

public class CustomerActivity extends BaseGolfActivity {

	TextView emailView,phoneView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.customer);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayUseLogoEnabled(false);
        getSupportActionBar().setDisplayShowTitleEnabled(true);

        emailView = (TextView) this.findViewById(ViewIds.appemail);
        phoneView = (TextView) this.findViewById(ViewIds.appphone);

        emailView.setOnClickListener(new CustomerEmailClickListener(this));
        phoneView.setOnClickListener(new CustomerPhoneClickListener(this));
    }
    @Override
    public void onResume(){
        super.onResume();

        // Set here instead of onCreate, so the title is reapplied each time the screen returns to
        // the foreground.
        getSupportActionBar().setTitle(getResources().getString(StringResourceIds.customer));

    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean ret=true;
        switch (item.getItemId()) {
        // Home finishes only this activity, returning to the screen that started it, such as
        // AboutActivity.
        case android.R.id.home:
            // up button has been pressed
            finish();
            ret=true;
            break;
        default:
            ret=super.onOptionsItemSelected(item);
        }
        return ret;
    }


}
