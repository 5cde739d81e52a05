/*
 * Main screen: a tabbed pager of the golf pages from GolfFragmentAdapter, plus the overflow menu,
 * login state and background sync. onCreate sets up the Facebook SDK and its callback manager,
 * registers MainScreenReceiver for order, sync, login and logout broadcasts, starts the course,
 * order, news and holiday sync services and registers for GCM push. It then repeats the last
 * login, by email through RestClient or through the Facebook login flow. The menu is built from
 * PreferenceHelper's login state, and logout invalidates it so it is rebuilt. onActivityResult
 * forwards results to the callback manager so a Facebook login can complete.
 */
package tw.calravo.golf.activity;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.widget.Toast;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.actionbarsherlock.view.SubMenu;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;
import com.google.android.gcm.GCMRegistrar;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.viewpagerindicator.TabPageIndicator;

import java.util.Arrays;

import tw.calnovan.PreferenceHelper;
import tw.calnovan.ResourceStrings;
import tw.calnovan.RestClient;
import tw.calravo.golf.DrawableIds;
import tw.calravo.golf.LayoutIds;
import tw.calravo.golf.StringResourceIds;
import tw.calravo.golf.ViewIds;
import tw.calravo.golf.adapter.GolfFragmentAdapter;
import tw.calravo.golf.service.SyncCourseService;
import tw.calravo.golf.service.SyncHolidayService;
import tw.calravo.golf.service.SyncNewsService;
import tw.calravo.golf.service.SyncOrderService;
import vendor.app.helper.ActivityHelper;
import tw.calnovan.StringUtils;

public class GolfActivity extends BaseDaoFragmentActivity {
	private ViewPager pager=null;
	private CallbackManager callbackManager;
	/**
	 * Actions this screen listens for; filled in onCreate before the receiver is registered.
	 */
	private IntentFilter actionFilter = new IntentFilter();
	private BroadcastReceiver syncReceiver = new MainScreenReceiver(this);
	/**
	 * Handlers are created once per activity instance with this activity passed in; this one and
	 * facebookEmail have package access, unlike the private handlers, so other classes in this
	 * package can use them.
	 */
	JsonHttpResponseHandler facebookLoginHandler = new FbLoginResponseHandler(this);
	private JsonHttpResponseHandler mailLoginHandler = new AutoLoginResponseHandler(this);
	private FacebookCallback facebookCallback = new FacebookLoginCallback(this);
	TabPageIndicator indicator;
	String facebookEmail;
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The SDK is initialised before the callback manager is created and before any
		// LoginManager call in this method.
		FacebookSdk.sdkInitialize(getApplicationContext()); //Init facebook
		callbackManager = CallbackManager.Factory.create();      //Facebook Callback Manager
		LoginManager.getInstance().registerCallback(callbackManager, facebookCallback); //Register Callback
		setContentView(LayoutIds.golf);
		pager = (ViewPager)findViewById(ViewIds.pager);
		actionFilter.addAction("tw.calravo.golf.movetoorder");
		actionFilter.addAction("action_sync_order");
		actionFilter.addAction("action_facebook_login");
		actionFilter.addAction("action_login");
		actionFilter.addAction("action_logout");
		// registered once, also for the screens above it, until onDestroy
		registerReceiver(syncReceiver, actionFilter);
		// All four sync services are started on each creation of this activity; startService on a
		// service that is already running delivers another start command rather than making a
		// second instance.
		startService(new Intent(this,SyncCourseService.class));
		startService(new Intent(this,SyncOrderService.class));
		startService(new Intent(this,SyncNewsService.class));
		startService(new Intent(this,SyncHolidayService.class));

		GolfFragmentAdapter pAdapter = new GolfFragmentAdapter(getSupportFragmentManager());
		pager.setAdapter(pAdapter);
		indicator = (TabPageIndicator)findViewById(ViewIds.indicator);
		indicator.setViewPager(pager);
		//Add a Push message Receiver and register
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
			// Any exception from the device check, the manifest check or registration is
			// swallowed, so the screen still opens without push.
			try {
				GCMRegistrar.checkDevice(this);
				GCMRegistrar.checkManifest(this);
				GCMRegistrar.register(this,getResources().getString(StringResourceIds.gcmsenderid));
			} catch (Exception e) {}
		}

		// Auto Login
		String loginType = PreferenceHelper.getLoginType(getApplicationContext());
		// The stored login type picks the auto-login path: "mail" resends the saved email and
		// password, and "facebook" restarts the login flow, whose result arrives through
		// onActivityResult and facebookCallback. Any other value, including null, makes no login
		// attempt.
		if("mail".equals(loginType)){
			RestClient.login(true, PreferenceHelper.getEmail(getApplicationContext()), PreferenceHelper.getPassword(getApplicationContext()),mailLoginHandler);
		}else if("facebook".equals(loginType)){
			LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("public_profile", "email"));
		}
		ActivityHelper.init(this);
	}
	protected void onResume() {
		super.onResume();
		Log.d("GolfActivity","onResume...");
		// check to fill in username and mobile phone

		if(PreferenceHelper.isLoggedIn(getApplicationContext()) && (StringUtils.isEmpty(PreferenceHelper.getUsername(getApplicationContext())) || StringUtils.isEmpty(PreferenceHelper.getMsisdn(getApplicationContext())))) {
			Toast.makeText(getApplicationContext(), getResources().getString(StringResourceIds.fillinprofile), Toast.LENGTH_LONG).show();
			startActivity(new Intent(this,ProfileActivity.class));
		}

	}
	protected void onDestroy(){
		super.onDestroy();
		Log.d("GolfActivity","onDestroy...");
		try {
			unregisterReceiver(syncReceiver);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}


	@Override
	public boolean onCreateOptionsMenu(com.actionbarsherlock.view.Menu menu) {
		// Every entry sits in one submenu pinned to the action bar. Its numeric item ids must
		// match the branches in onOptionsItemSelected: 3 member centre, 14 change password, 15
		// profile, 12 logout, 11 login, 13 sign-up, 6 rating and 5 about.
		SubMenu sub = menu.addSubMenu(Menu.NONE,Menu.NONE,Menu.FIRST,"選單");
		sub.setIcon(DrawableIds.ic_menu_moreoverflow_normal_holo_dark);
		sub.getItem().setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
		if (PreferenceHelper.isLoggedIn(getApplicationContext())) {
			sub.add(Menu.NONE, 3, 0, getResources().getString(StringResourceIds.membercenter))
					.setIcon(DrawableIds.user).setShowAsAction(
							MenuItem.SHOW_AS_ACTION_ALWAYS);
			// Change password is offered only when the stored login type is "mail".
			if ("mail".equals(PreferenceHelper
					.getLoginType(getApplicationContext())))
				sub.add(Menu.NONE, 14, 0,
						getResources().getString(StringResourceIds.changepassword))
						.setIcon(DrawableIds.password).setShowAsAction(
								MenuItem.SHOW_AS_ACTION_ALWAYS);
			sub.add(Menu.NONE, 15, 0,
					getResources().getString(StringResourceIds.profile))
					.setIcon(DrawableIds.userdata).setShowAsAction(
							MenuItem.SHOW_AS_ACTION_ALWAYS);
			sub.add(Menu.NONE, 12, 0,
					getResources().getString(StringResourceIds.logout))
					.setIcon(DrawableIds.logout).setShowAsAction(
							MenuItem.SHOW_AS_ACTION_ALWAYS);
		} else {
			sub.add(Menu.NONE, 11, 0,
					getResources().getString(StringResourceIds.login))
					.setIcon(DrawableIds.login).setShowAsAction(
							MenuItem.SHOW_AS_ACTION_ALWAYS);
			sub.add(Menu.NONE, 13, 0,
					getResources().getString(StringResourceIds.signup))
					.setIcon(DrawableIds.signup).setShowAsAction(
							MenuItem.SHOW_AS_ACTION_ALWAYS);
		}
		// The rating entry is left out only when the store name resource equals "aptg"; about is
		// always added.
		if(!"aptg".equals(ResourceStrings.getStoreName(getApplicationContext()))){
			sub.add(Menu.NONE, 6, 0,
					getResources().getString(StringResourceIds.rating))
					.setIcon(DrawableIds.star01)
					.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
		}
		sub.add(Menu.NONE, 5, 0,
				getResources().getString(StringResourceIds.about))
				.setIcon(DrawableIds.about)
				.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean ret=true;
		// Id 3 is added only while logged in, yet the login state is checked again here, falling
		// back to LoginActivity.
		if(item.getItemId() == 3){
			if(!PreferenceHelper.isLoggedIn(getApplicationContext())){
				Intent ms = new Intent(this,LoginActivity.class);
				startActivity(ms);
			}else{
				Intent ms = new Intent(this,MemberActivity.class);
				startActivity(ms);
			}
		}else if(item.getItemId() == 4){
			Toast.makeText(this, "MENUITEM_SETTING CLICKED", Toast.LENGTH_SHORT).show();
		}else if(item.getItemId() == 5){
			Intent ls = new Intent(this,AboutActivity.class);
			startActivity(ls);
		}else if(item.getItemId() == 6){
			// Opens the store URL from resources in an outside viewer; FLAG_ACTIVITY_NO_HISTORY
			// keeps that screen off the back stack once the user leaves it.
			Intent ls = new Intent(Intent.ACTION_VIEW);
			ls.setData(Uri.parse(ResourceStrings.getMarketUrl(getApplicationContext())));
			ls.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
			startActivity(ls);
		}else if(item.getItemId() == 7 || item.getItemId() == 2){

		}else if(item.getItemId() == 11){
			Intent ls = new Intent(this,LoginActivity.class);
			startActivity(ls);
		}else if(item.getItemId() == 12){
			// After the stored login is cleared, invalidating the menu makes onCreateOptionsMenu
			// rebuild it with the logged-out entries.
			PreferenceHelper.logout(getApplicationContext());
			this.supportInvalidateOptionsMenu();
		}else if(item.getItemId() == 13){
			Intent ls = new Intent(this,RegisterActivity.class);
			startActivity(ls);
		}
		else if(item.getItemId() == 14){
			Intent ls = new Intent(this,ChangePasswordActivity.class);
			startActivity(ls);
		}
		else if(item.getItemId() == 15){
			Intent ls = new Intent(this,ProfileActivity.class);
			startActivity(ls);
		}else{
			ret=super.onOptionsItemSelected(item);
		}
		return ret;
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	    // The callback manager must receive the login screen's result for facebookCallback to
	    // fire; every result is also passed on to the superclass.
	    callbackManager.onActivityResult(requestCode, resultCode, data);
	    super.onActivityResult(requestCode,resultCode,data);
	}
}
