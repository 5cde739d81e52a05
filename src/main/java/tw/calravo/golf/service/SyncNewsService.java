/*
 * Replaces the local news table with the server's current list on the IntentService worker thread.
 * onHandleIntent takes the news DAO from the application session, then posts to "news" with no
 * parameters. If the status is "00" and "news" is non-empty, it deletes all stored news, inserts
 * each entry, stores the current time under "newssynctime" and broadcasts "action_sync_news". Any
 * exception, including a null response or a date parse failure, is caught and printed.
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
import tw.calravo.golf.dao.GolfNews;
import tw.calravo.golf.dao.GolfNewsDao;

public class SyncNewsService extends IntentService{

	private GolfNewsDao newsDao;
	
	public SyncNewsService() {
		super("SyncNewsService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		Log.d("SyncNewsService", "Start Sync GolfNews");
		
		newsDao = ((GolfApplication)getApplication()).getDaoSession().getGolfNewsDao();
		
		syncNews();
	}

	private void syncNews(){
		java.util.Map<String, String> params = new HashMap<String, String>();

		JSONObject jobj = RestClient.postFormJson("news", params);

		try{
			if("00".equals(jobj.isNull("status") ? "" : jobj.getString("status"))){
				JSONArray arr = new JSONArray(jobj.getString("news"));

				if(arr.length() > 0){
					// Clearing happens only after a non-empty array has been parsed, so an empty
					// reply keeps the old news. A failure during the loop still leaves a partial
					// table.
					newsDao.deleteAll();
					
					for(int i = 0; i < arr.length(); i++){
						JSONObject _obj = arr.getJSONObject(i);
						GolfNews gn = new GolfNews();
						// Entries without an id all map to id 0 and replace one another.
						gn.setId(_obj.isNull("id")? 0 : _obj.getLong("id"));
						gn.setType(_obj.isNull("type") ? null : _obj.getString("type"));
						gn.setPublishedAt(_obj.isNull("publishedAt") ? null : DateFormats.englishDateTime.parse( _obj.getString("publishedAt") ));
						gn.setPhoto(_obj.isNull("photo") ? null : _obj.getString("photo"));
						gn.setTitle(_obj.isNull("title") ? null : _obj.getString("title"));
						gn.setContent(_obj.isNull("content") ? null : _obj.getString("content"));
						gn.setOnTop(_obj.isNull("onTop") ? null : _obj.getString("onTop"));
						gn.setOnTopRanking(_obj.isNull("onTopRanking") ? 0 : _obj.getInt("onTopRanking"));
						gn.setCreatedAt(_obj.isNull("createdAt") ? null : DateFormats.englishDateTime.parse( _obj.getString("createdAt") ));
						gn.setUpdatedAt(_obj.isNull("updatedAt") ? null : DateFormats.englishDateTime.parse( _obj.getString("updatedAt") ));

						newsDao.insertOrReplace(gn);
					}

					// The request sends no time, so this value records when the last full refresh
					// finished rather than acting as a filter.
					saveSyncTime(Calendar.getInstance().getTimeInMillis());

					Log.d("SyncNewsService", "News synced!!");

					Intent syncDoneIntent = new Intent("action_sync_news");
					sendBroadcast(syncDoneIntent);
				}
			}
		}catch(Exception ex){
			ex.printStackTrace();
		}
	}

	/**
	 * Stores the timestamp synchronously via commit, which is acceptable on this worker thread.
	 */
	private void saveSyncTime(long time){
		SharedPreferences prefs = PreferenceHelper.getPreferences(getApplicationContext());
		SharedPreferences.Editor edt = prefs.edit();

		edt.putLong("newssynctime", time);

		edt.commit();
	}
}
