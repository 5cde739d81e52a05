/*
 * Replaces the local holiday table with the server's list. onHandleIntent takes the DAO from the
 * application session and posts to "holidays" with no parameters. When the status is "00" and
 * "list" is non-empty, it deletes every stored holiday, inserts each entry, then broadcasts
 * "action_sync_holiday".
 */
package tw.calravo.golf.service;

import android.app.IntentService;
import android.content.Intent;
import android.util.Log;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import tw.calnovan.DateFormats;
import tw.calnovan.RestClient;
import tw.calravo.golf.GolfApplication;
import tw.calravo.golf.dao.GolfHoliday;
import tw.calravo.golf.dao.GolfHolidayDao;

public class SyncHolidayService extends IntentService{
	
	private GolfHolidayDao holidayDao;
	public SyncHolidayService() {
		super("SyncHolidayService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		Log.d("SyncHolidayService", "Start Sync GolfHoliday");
		holidayDao = ((GolfApplication)getApplication()).getDaoSession().getGolfHolidayDao();
		syncHolidays();
	}
	
	private void syncHolidays(){
		java.util.Map<String, String> params = new HashMap<String, String>();
		JSONObject jobj = RestClient.postFormJson("holidays", params);
		
		try{
			if("00".equals(jobj.isNull("status") ? "" : jobj.getString("status"))){
				JSONArray jarr = new JSONArray(jobj.getString("list"));
				
				// Deletion happens only inside this check, so an empty list keeps the existing
				// holidays rather than clearing them.
				if(jarr.length() > 0){
					holidayDao.deleteAll();
					
					for(int i = 0; i < jarr.length(); i++){
						JSONObject jo = jarr.getJSONObject(i);
						GolfHoliday gh = new GolfHoliday();
						gh.setId(jo.isNull("id") ? 0 : jo.getLong("id"));
						gh.setHoliday(jo.isNull("holiday") ? null : jo.getString("holiday"));
						gh.setDesp(jo.isNull("desp") ? null : jo.getString("desp"));
						// A parse failure here ends in the catch after deleteAll, leaving only the
						// rows inserted before the bad entry.
						gh.setCreatedAt(jo.isNull("createdAt") ? null : DateFormats.englishDateTime.parse( jo.getString("createdAt") ));
						gh.setUpdatedAt(jo.isNull("updatedAt") ? null : DateFormats.englishDateTime.parse( jo.getString("updatedAt") ));
						holidayDao.insertOrReplace(gh);
					}
					
					Log.d("SyncHolidayService", "Holiday synced!!");
					Intent syncDoneIntent = new Intent("action_sync_holiday");
					sendBroadcast(syncDoneIntent);
				}
			}
			
		}catch(Exception e){
			e.printStackTrace();
		}
	}

}
