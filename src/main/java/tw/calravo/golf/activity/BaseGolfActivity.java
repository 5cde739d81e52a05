/*
 * Gives non-fragment screens the same helpers as BaseDaoFragmentActivity, plus the order DAO, all
 * taken from GolfApplication.
 */
package tw.calravo.golf.activity;

import com.actionbarsherlock.app.SherlockActivity;

import tw.calravo.golf.AnimationIds;
import tw.calravo.golf.GolfApplication;
import tw.calravo.golf.dao.DaoSession;
import tw.calravo.golf.dao.GolfHolidayDao;
import tw.calravo.golf.dao.GolfOrderDao;

public class BaseGolfActivity extends SherlockActivity {

	protected DaoSession getDaoSession() {
		return ((GolfApplication)getApplication()).getDaoSession();
	}
	
	protected void finishWithTransition() {
		finish();
		// Called right after finish so the nothing animation replaces the default close animation.
		overridePendingTransition(AnimationIds.nothing, AnimationIds.nothing);
		
	}
	
	protected GolfHolidayDao getHolidayDao() {
		return ((GolfApplication)getApplication()).getGolfHolidayDao();
	}

	protected GolfOrderDao getOrderDao() {
		return ((GolfApplication)getApplication()).getGolfOrderDao();
	}
}
