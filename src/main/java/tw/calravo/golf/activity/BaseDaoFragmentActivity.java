/*
 * Base for fragment screens that hands them the application-wide DaoSession and holiday DAO from
 * GolfApplication, plus a finish that replaces the default exit animation.
 */
package tw.calravo.golf.activity;

import com.actionbarsherlock.app.SherlockFragmentActivity;

import tw.calravo.golf.AnimationIds;
import tw.calravo.golf.GolfApplication;
import tw.calravo.golf.dao.DaoSession;
import tw.calravo.golf.dao.GolfHolidayDao;

public class BaseDaoFragmentActivity extends SherlockFragmentActivity {

	protected DaoSession getDaoSession() {
		return ((GolfApplication)getApplication()).getDaoSession();
	}	
	protected void finishWithTransition() {
		// overridePendingTransition takes effect only when called right after finish.
		finish();
		overridePendingTransition(AnimationIds.nothing, AnimationIds.nothing);
	}
	protected GolfHolidayDao getHolidayDao() {
		return ((GolfApplication)getApplication()).getGolfHolidayDao();
	}
}
