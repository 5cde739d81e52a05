/*
 * Refreshes the local golf course and special-offer tables from the server on the IntentService
 * worker thread. Each request first takes both DAOs from the application's DAO session, then syncs
 * specials and then courses. Specials are replaced in full on each run. Courses are fetched since
 * the last saved sync time and merged by id. Both steps send the "action_sync_course" broadcast
 * when they store rows, so a listener can receive it twice in one run.
 */
package tw.calravo.golf.service;

import android.app.IntentService;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.Calendar;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import tw.calnovan.DateFormats;
import tw.calnovan.PreferenceHelper;
import tw.calnovan.RestClient;
import tw.calravo.golf.GolfApplication;
import tw.calravo.golf.dao.GolfCourse;
import tw.calravo.golf.dao.GolfCourseDao;
import tw.calravo.golf.dao.GolfSpecial;
import tw.calravo.golf.dao.GolfSpecialDao;

public class SyncCourseService extends IntentService{

	/**
	 * Set at the start of each onHandleIntent; the private sync methods rely on these fields being
	 * assigned first.
	 */
	private GolfSpecialDao specialDao;
	private GolfCourseDao courseDao;
	
	public SyncCourseService() {
		super("SyncCourseService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		Log.d("SyncCourseService", "Start Sync GolfCourse");
		
		courseDao = ((GolfApplication)getApplication()).getDaoSession().getGolfCourseDao();
		specialDao = ((GolfApplication)getApplication()).getDaoSession().getGolfSpecialDao();
		
		syncSpecials();
		syncCourses();
		
	}

	private void syncCourses(){
		java.util.Map<String, String> params = new HashMap<String, String>();

		// -1 means no course sync has succeeded yet, so the first request is sent without a "time"
		// filter.
		long last_sync_time = getLastSyncTime();

		if(last_sync_time != -1){
			params.put("time", last_sync_time+"");
		}

		// The call blocks and returns the parsed body. A null result is logged, then fails inside
		// the try below, where the NullPointerException is caught and printed.
		JSONObject jobj = RestClient.postFormJson("courses", params);

		Log.d("SyncCourseService", "resp: " + "\n" + jobj);

		try{
			// Only status "00" is processed. A missing or null status becomes "" and the whole
			// response is skipped.
			if("00".equals(jobj.isNull("status") ? "" : jobj.getString("status"))){
				// getString returns the JSON text of an array value, so reparsing it works whether
				// the server sends "courses" as an array or as a string that holds one.
				JSONArray arr = new JSONArray(jobj.getString("courses"));
				Log.d("SyncCourseService", "arr.length: " + arr.length() );

				if(arr.length() > 0){
					for(int i = 0; i < arr.length(); i++){
						JSONObject _obj = arr.getJSONObject(i);
						GolfCourse gc = new GolfCourse();
						// A course without an id gets id 0, so several id-less entries overwrite
						// the same row.
						gc.setId(_obj.isNull("id")? 0 : _obj.getLong("id"));
						gc.setName(_obj.isNull("name") ? null : _obj.getString("name"));
						gc.setZone(_obj.isNull("zone") ? null : _obj.getString("zone"));
						gc.setPhoto(_obj.isNull("photo") ? null : _obj.getString("photo"));
						gc.setPrice1(_obj.isNull("price1") ? 0 : _obj.getInt("price1"));
						gc.setPrice2(_obj.isNull("price2") ? 0 : _obj.getInt("price2"));
						gc.setPrice3(_obj.isNull("price3") ? 0 : _obj.getInt("price3"));
						gc.setPrice4(_obj.isNull("price4") ? 0 : _obj.getInt("price4"));
						gc.setPoint(_obj.isNull("point") ? 0 : _obj.getInt("point"));
						gc.setPrice1Rule(_obj.isNull("price1Rule") ? null : _obj.getString("price1Rule"));
						gc.setPrice2Rule(_obj.isNull("price2Rule") ? null : _obj.getString("price2Rule"));
						gc.setPrice3Rule(_obj.isNull("price3Rule") ? null : _obj.getString("price3Rule"));
						gc.setPrice3Day(_obj.isNull("price3Day") ? null : _obj.getString("price3Day"));
						gc.setPrice4Day(_obj.isNull("price4Day") ? null : _obj.getString("price4Day"));
						gc.setPrice4Time(_obj.isNull("price4Time") ? null : _obj.getString("price4Time"));
						gc.setAddress(_obj.isNull("address") ? null : _obj.getString("address"));
						gc.setPhone(_obj.isNull("phone") ? null : _obj.getString("phone"));
						gc.setHoles(_obj.isNull("holes") ? 0 : _obj.getInt("holes"));
						gc.setPhoto(_obj.isNull("photo") ? null : _obj.getString("photo"));
						gc.setUrl(_obj.isNull("url") ? null : _obj.getString("url"));
						gc.setDesp(_obj.isNull("desp") ? null : _obj.getString("desp"));
						gc.setComment(_obj.isNull("comment") ? null : _obj.getString("comment"));
						gc.setEnabled(_obj.isNull("enabled") ? null : _obj.getString("enabled"));
						// A date that fails to parse throws into the outer catch. That stops the
						// loop, but rows inserted before it stay, and no sync time is saved.
						gc.setCreatedAt(_obj.isNull("createdAt") ? null : DateFormats.englishDateTime.parse( _obj.getString("createdAt") ));
						gc.setUpdatedAt(_obj.isNull("updatedAt") ? null : DateFormats.englishDateTime.parse( _obj.getString("updatedAt") ));

						// insertOrReplace is keyed by id, so a changed course overwrites its row,
						// while courses missing from the response stay in the table.
						courseDao.insertOrReplace(gc);
					}

					// Uses the device clock after storing. For example, if this saves 1,000, the
					// next run sends time=1000. An empty response leaves the old time unchanged,
					// so the same window is asked for again.
					saveSyncTime(Calendar.getInstance().getTimeInMillis());

					Log.d("SyncCourseService", "Courses synced!!");
					
					Intent syncDoneIntent = new Intent("action_sync_course");
					sendBroadcast(syncDoneIntent);
				}
			}
		}catch(Exception ex){
			ex.printStackTrace();
		}
	}

	private long getLastSyncTime(){
		SharedPreferences prefs = PreferenceHelper.getPreferences(getApplicationContext());

		// The -1 default marks a device that has never synced courses.
		return prefs.getLong("coursesynctime", -1);
	}

	private void saveSyncTime(long time){
		SharedPreferences prefs = PreferenceHelper.getPreferences(getApplicationContext());
		SharedPreferences.Editor edt = prefs.edit();

		edt.putLong("coursesynctime", time);

		// commit writes synchronously, which is acceptable on this background thread.
		edt.commit();
	}
	
	private void syncSpecials(){
		
		java.util.Map<String, String> params = new HashMap<String, String>();

		JSONObject jobj = RestClient.postFormJson("specials", params);
		
		Log.d("SyncSpecials", "resp: " + "\n" + jobj);
		
		try{
			
			if(	"00".equals(jobj.isNull("status") ? "" : jobj.getString("status")) ){
				
				// The table is cleared before "data" is parsed. An empty array, or a failure later
				// in the loop, therefore leaves the specials table empty or only partly filled.
				specialDao.deleteAll();
				
				JSONArray jarr = new JSONArray(jobj.getString("data"));
				Log.d("SyncSpecials", "arr.length: " + jarr.length() );
				if(jarr.length() > 0){
					
					for(int i = 0; i < jarr.length(); i++){
						
						JSONObject jo = jarr.getJSONObject(i);
						GolfSpecial gs = new GolfSpecial();
						
						gs.setId(jo.isNull("id")? 0 : jo.getLong("id"));
						gs.setGolfCourseId(jo.isNull("golfCourse_id")? 0 : jo.getLong("golfCourse_id"));
						gs.setOnShelfAt(jo.isNull("onShelfAt") ? null : DateFormats.englishDateTime.parse( jo.getString("onShelfAt") ));
						gs.setOffShelfAt(jo.isNull("offShelfAt") ? null : DateFormats.englishDateTime.parse( jo.getString("offShelfAt") ));
						gs.setPrice1(jo.isNull("price1")? 0 : jo.getInt("price1"));
						gs.setPrice2(jo.isNull("price2")? 0 : jo.getInt("price2"));
						gs.setPoint1(jo.isNull("point1")? 0 : jo.getInt("point1"));
						gs.setPoint2(jo.isNull("point2")? 0 : jo.getInt("point2"));
						gs.setTotal(jo.isNull("total")? 0 : jo.getInt("total"));
						gs.setUsed(jo.isNull("used")? 0 : jo.getInt("used"));
						gs.setCreatedAt(jo.isNull("createdAt") ? null : DateFormats.englishDateTime.parse( jo.getString("createdAt") ));
						gs.setUpdatedAt(jo.isNull("updatedAt") ? null : DateFormats.englishDateTime.parse( jo.getString("updatedAt") ));
						
						specialDao.insertOrReplace(gs);
						
					}
					
					Log.d("SyncSpecials", "GolfSpecial synced!!");
					
					// Uses the same action as the course sync, so receivers cannot tell which of
					// the two steps finished.
					Intent syncDoneIntent = new Intent("action_sync_course");
					sendBroadcast(syncDoneIntent);
				}
			}
		}catch(Exception ex){
			ex.printStackTrace();
		}
	}
}
