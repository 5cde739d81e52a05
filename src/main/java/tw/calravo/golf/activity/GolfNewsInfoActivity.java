/*
 * Shows one stored news item. onCreate looks up the item by the id passed in the intent, takes the
 * screen title from it and loads that item's page from the server into the WebView by its id, with
 * a spinner dialog shown over it. The WebView gets a NewsWebViewClient built with this activity,
 * and the home button closes the screen.
 */
package tw.calravo.golf.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.actionbarsherlock.view.MenuItem;

import tw.calravo.golf.LayoutIds;
import tw.calravo.golf.ViewIds;
import tw.calravo.golf.dao.GolfNews;

public class GolfNewsInfoActivity extends BaseGolfActivity {
	private WebView webView;
	/**
	 * Package-visible rather than private, so code that is handed this activity can reach the
	 * dialog.
	 */
	ProgressDialog progressDialog;
	
	private Long newsId;
	
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(LayoutIds.newsinfo);
        
        // Show the Up button in the action bar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayUseLogoEnabled(false);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        
		webView = (WebView) this.findViewById(ViewIds.webview);
		webView.getSettings().setDefaultTextEncodingName("utf-8");
		webView.getSettings().setUseWideViewPort(true);
		webView.getSettings().setLoadWithOverviewMode(true);
		webView.setBackgroundColor(Color.TRANSPARENT);
		
		 // Software layering and zoom controls are set only from Honeycomb on, because
		 // setDisplayZoomControls needs that level; this is why onCreate carries the NewApi
		 // suppression.
		 if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			 webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
			 webView.getSettings().setBuiltInZoomControls(true);
			 webView.getSettings().setDisplayZoomControls(true);
		 }
		webView.setWebViewClient(new NewsWebViewClient(this));
		
		// A missing extra gives -1. Whenever load returns null the activity finishes before any
		// page load or dialog is started.
		newsId = getIntent().getLongExtra("golfNewsId", -1);
		GolfNews news = getDaoSession().getGolfNewsDao().load(newsId);
		if (news == null) {
			// no such news item is stored: nothing to show
			finish();
			return;
		}
		setTitle(news.getTitle());
		webView.loadUrl("http://api.golfbooking.example/golf/newsinfo?id="+news.getId());
		
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage("載入中，請稍候...");
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER); 
		progressDialog.show();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean retval = true;
		switch(item.getItemId()) {
        case android.R.id.home:
        	finish();
            break;
        default:
        	retval = super.onOptionsItemSelected(item);
		}
		return retval;
	}
}
