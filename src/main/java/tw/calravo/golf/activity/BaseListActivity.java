/*
 * Empty common base type for list screens built on SherlockListActivity.
 */
package tw.calravo.golf.activity;

import com.actionbarsherlock.app.SherlockListActivity;

public class BaseListActivity extends SherlockListActivity {

}
