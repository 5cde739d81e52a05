/*
 * Merges the signed-in user's orders from the server into the local order table. onHandleIntent
 * returns early when no user id is stored; otherwise it takes the DAO and calls syncOrders.
 * syncOrders sends the user id plus the last sync time, if there is one, to "orders2". For each
 * returned order it keeps the locally stored feedback and read flag, unless the server sends new
 * feedback. It saves the sync time and broadcasts "action_sync_order_done" only when at least one
 * order arrived.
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
import tw.calnovan.StringUtils;
import tw.calravo.golf.GolfApplication;
import tw.calravo.golf.dao.GolfOrder;
import tw.calravo.golf.dao.GolfOrderDao;

public class SyncOrderService extends IntentService{

	private GolfOrderDao orderDao;

	public SyncOrderService() {
		super("SyncOrderService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		Log.d("SyncOrderService", "Start Sync GolfOrders");

		String userId = PreferenceHelper.getUserId(getApplicationContext());

		// With no user the method stops before orderDao is assigned, and syncOrders is never
		// reached.
		if(StringUtils.isEmpty(userId)) {
			return;
		}

		orderDao = ((GolfApplication)getApplication()).getDaoSession().getGolfOrderDao();

		syncOrders();
	}

	private void syncOrders(){
		java.util.Map<String, String> params = new HashMap<String, String>();

		long last_sync_time = getLastSyncTime();

		// -1 means orders were never synced, so the first request omits "time" and carries only
		// the user id.
		if(last_sync_time != -1){
			params.put("time", last_sync_time+"");
		}

		params.put("userId", PreferenceHelper.getUserId(getApplicationContext()));

		JSONObject jobj = RestClient.postFormJson("orders2", params);

		try{
			if("00".equals(jobj.isNull("status") ? "" : jobj.getString("status"))){
				JSONArray arr = new JSONArray(jobj.getString("data"));

				if(arr.length() > 0){

					for(int i = 0; i < arr.length(); i++){
						JSONObject _obj = arr.getJSONObject(i);
						GolfOrder go = new GolfOrder();
						go.setId(_obj.isNull("id") ? 0 : _obj.getLong("id"));
						// The stored row supplies the local feedback and read values, which
						// insertOrReplace would otherwise overwrite with nulls.
						GolfOrder stored = orderDao.load(go.getId());
						if(stored != null){
							go.setFeedback(stored.getFeedback());
							go.setRead(stored.getRead());
						}
						go.setGolfCourseId(_obj.isNull("golfCourse_id") ? 0 : _obj.getLong("golfCourse_id"));
						go.setGolfSpecialId(_obj.isNull("golfSpecial_id") ? 0 : _obj.getLong("golfSpecial_id"));
						go.setOrderChannel(_obj.isNull("orderChannel") ? "" : _obj.getString("orderChannel"));

						// feedback changed, reset read to 00
						String feedback = _obj.isNull("feedback") ? "" : _obj.getString("feedback");
						// Example: the stored order has feedback "A" and read "01". If the server
						// sends "B", feedback becomes "B" and read becomes "00". If it sends "A"
						// or nothing, both stored values stay. A new order with feedback gets read
						// "00"; one without feedback leaves both fields unset.
						if(StringUtils.isNotEmpty(feedback) && !feedback.equals(go.getFeedback())){
							go.setFeedback(feedback);
							go.setRead("00");
						}
						go.setAppointDate(_obj.isNull("appointDate") ? "" : _obj.getString("appointDate"));
						go.setAppointTime(_obj.isNull("appointTime") ? "" : _obj.getString("appointTime"));
						go.setReservedTime(_obj.isNull("reservedTime") ? "" : _obj.getString("reservedTime"));
						go.setPrice(_obj.isNull("price") ? 0 : _obj.getInt("price"));
						go.setPeople(_obj.isNull("people") ? 0 : _obj.getInt("people"));
						// This "status" belongs to the order, not to the response. A missing order
						// status defaults to "01".
						go.setStatus(_obj.isNull("status") ? "01" : _obj.getString("status"));
						go.setCreatedAt(_obj.isNull("createdAt") ? null : DateFormats.englishDateTime.parse( _obj.getString("createdAt") ));
						go.setUpdatedAt(_obj.isNull("updatedAt") ? null : DateFormats.englishDateTime.parse( _obj.getString("updatedAt") ));

						orderDao.insertOrReplace(go);
					}

					// The time is saved only after every order is stored. A failure mid-loop skips
					// this step, so the next run asks for the same window again.
					saveSyncTime(Calendar.getInstance().getTimeInMillis());

					Log.d("SyncOrderService", "Orders synced!!");
					Intent syncDoneIntent = new Intent("action_sync_order_done");
					sendBroadcast(syncDoneIntent);
				}
			}
		}catch(Exception ex){
			ex.printStackTrace();
		}
	}

	private long getLastSyncTime(){
		SharedPreferences prefs = PreferenceHelper.getPreferences(getApplicationContext());

		// The -1 default marks a user whose orders have never been synced.
		return prefs.getLong("ordersynctime", -1);
	}

	private void saveSyncTime(long time){
		SharedPreferences prefs = PreferenceHelper.getPreferences(getApplicationContext());
		SharedPreferences.Editor edt = prefs.edit();

		edt.putLong("ordersynctime", time);

		edt.commit();
	}
}
