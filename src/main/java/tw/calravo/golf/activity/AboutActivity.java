/*
 * Shows an about screen as a list of four entries whose labels come from string resources and
 * whose hidden "id" keys choose the screen a tap opens. onResume rebuilds the list each time the
 * screen comes forward and binds only each map's "name" to the row text. onListItemClick reads the
 * tapped map back from the adapter and routes on its "id": the customer entry opens
 * CustomerActivity, while the notice, changelog and license entries open WebViewActivity with a
 * "url" extra, either a remote page or a bundled asset file. The action bar's home button closes
 * the screen.
 */
package tw.calravo.golf.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.actionbarsherlock.view.MenuItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import tw.calravo.golf.LayoutIds;
import tw.calravo.golf.StringResourceIds;
import tw.calravo.golf.ViewIds;

public class AboutActivity extends BaseListActivity {

    /**
     * Rows of the list, each a map with a display "name" and a routing "id"; replaced on every
     * onResume.
     */
    List items;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.about);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayUseLogoEnabled(false);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean ret=true;
        // Home, the action-bar up arrow, finishes this activity and reports the event handled; any
        // other item returns the superclass result.
        switch (item.getItemId()) {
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

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilt here rather than in onCreate, so labels are re-read from resources each time the
        // screen returns to the foreground; the order of the add calls below is the order on
        // screen.
        items = new ArrayList();
        Map item = new HashMap();

        item.put("name",getResources().getString(StringResourceIds.customer));
        item.put("id", "customer");
        items.add(item);
        item = new HashMap();
        item.put("name",getResources().getString(StringResourceIds.notice));
        item.put("id", "notice");
        items.add(item);
        item = new HashMap();
        item.put("name",getResources().getString(StringResourceIds.changelog));
        item.put("id", "changelog");
        items.add(item);

        item = new HashMap();
        item.put("name",getResources().getString(StringResourceIds.eula));
        item.put("id", "license");
        items.add(item);
        // Only the "name" key is displayed, in ViewIds.name inside each about_entry row; "id"
        // stays hidden and is read only on click.
        SimpleAdapter sAdapter = new SimpleAdapter(this,items,LayoutIds.about_entry,new String[] {"name"}, new int[]{ViewIds.name});
        setListAdapter(sAdapter);
    }
    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);
        // The adapter's item at this position is the same map added in onResume, so its "id" picks
        // the branch; an id matching no branch opens nothing.
        Map hmap = (Map) getListAdapter().getItem(position);

        String name = (String) hmap.get("id");
        if("customer".equalsIgnoreCase(name)){
        	Intent customerIntent = new Intent(this, CustomerActivity.class);
        	startActivity(customerIntent);
        }else if("faq".equalsIgnoreCase(name)){

        }else if("notice".equalsIgnoreCase(name)){
        	Intent nintent = new Intent(this, WebViewActivity.class);
        	// WebViewActivity gets the page to load through the "url" extra; the changelog and
        	// license entries use the same key with local asset paths.
        	nintent.putExtra("url", "http://api.golfapp.example/public/golf/notice.html");
        	startActivity(nintent);
        }else if("changelog".equalsIgnoreCase(name)){
        	Intent nintent = new Intent(this, WebViewActivity.class);
        	nintent.putExtra("url", "file:///android_asset/changelog.html");
        	startActivity(nintent);
        }else if("license".equals(name)){
        	Intent nintent = new Intent(this, WebViewActivity.class);
        	nintent.putExtra("url", "file:///android_asset/eula.html");
        	startActivity(nintent);
        }
    }

}
