package tw.calravo.golf.activity;

import android.content.IntentSender;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.actionbarsherlock.view.MenuItem;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesClient;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.location.LocationClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.loopj.android.image.SmartImageView;

import java.util.Date;
import java.util.List;

import tw.calnovan.StringUtils;
import tw.calravo.golf.LayoutIds;
import tw.calravo.golf.ViewIds;
import tw.calravo.golf.dao.GolfCourse;
import tw.calravo.golf.dao.GolfSpecial;
import tw.calravo.golf.dao.GolfSpecialDao;

/**
 * Shows one course's details, prices and points. It also holds a location client that is connected
 * in onStart and disconnected in onStop, so location updates arrive only while the screen is
 * visible.
 */
public class GolfCourseInfoActivity extends BaseGolfActivity 
	implements GooglePlayServicesClient.ConnectionCallbacks,
    GooglePlayServicesClient.OnConnectionFailedListener,
    LocationListener {

	private SmartImageView photoView;
	private TextView addressView;
	private TextView phoneView;
	private TextView holesView;
	private TextView despView;
	private TextView price1View;
	private TextView price2View;
	private TextView price3View;
	private TextView price4View;
	private TextView pointView;
	private Button orderButton;
	private Button directionButton;

	/** GolfCourse id */
	Long golfCourseId;
	/** GolfCourse info */
	GolfCourse golfCourse;
	/** GolfCourse Specical */
	private GolfSpecial golfSpecial;
	
    // Parameters for location updates
    private LocationRequest locationRequest;
    LocationClient locationClient;
    Location location;
    // Flag that indicates if location updates are wanted.
    private boolean updatesEnabled = true;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(LayoutIds.golfcourseinfo);
        
        // Show the Up button in the action bar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayUseLogoEnabled(false);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
		
        photoView = (SmartImageView) this.findViewById(ViewIds.img_photo);
		addressView = (TextView) this.findViewById(ViewIds.txt_address);
		phoneView = (TextView) this.findViewById(ViewIds.txt_phone);
		holesView = (TextView) this.findViewById(ViewIds.txt_holes);
		despView = (TextView) this.findViewById(ViewIds.txt_desp);
		price1View = (TextView) this.findViewById(ViewIds.txt_price1);
		price2View = (TextView) this.findViewById(ViewIds.txt_price2);
		price3View = (TextView) this.findViewById(ViewIds.txt_price3);
		price4View = (TextView) this.findViewById(ViewIds.txt_price4);
		pointView = (TextView) this.findViewById(ViewIds.txt_point);
		orderButton = (Button) this.findViewById(ViewIds.btn_order);
		directionButton = (Button) this.findViewById(ViewIds.btn_direction);
		
		orderButton.setOnClickListener(new CourseBookClickListener(this));
		addressView.setOnClickListener(new AddressClickListener(this));
		directionButton.setOnClickListener(new DirectionsButtonListener(this));
		
		// Create a new global location parameters object
		locationRequest = LocationRequest.create();
        
		// The activity is both the connection callback and the failure listener, so onConnected
		// and onConnectionFailed below handle this client's state.
		locationClient = new LocationClient(this, this, this);		
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		// A missing extra yields -1. Course and special are reloaded on every resume, so edits
		// made elsewhere show when returning here.
		golfCourseId = getIntent().getLongExtra("golfCourseId", -1);
		// Load from database
		golfCourse = getDaoSession().getGolfCourseDao().load(golfCourseId);
		
		// Only the first matching special is used. An empty result clears golfSpecial.
		List<GolfSpecial> results = getDaoSession().getGolfSpecialDao().queryBuilder()
				.where(GolfSpecialDao.Properties.GolfCourseId.eq(golfCourseId))
				.list();
		if (results.size() > 0) {
			golfSpecial = results.get(0);
		} else {
			golfSpecial = null;
		}
		
		setTitle(golfCourse.getName());
		// The address is underlined so it reads as a link; clicking it triggers
		// AddressClickListener.
		addressView.setText(Html.fromHtml("<u>"+golfCourse.getAddress()+"</u>"));
		phoneView.setText(golfCourse.getPhone());
		holesView.setText(new StringBuilder(String.valueOf(golfCourse.getHoles())).append(" 洞") );
		// Plain line breaks are collapsed by Html.fromHtml, so they become <br/> to keep
		// paragraphs.
		despView.setText(Html.fromHtml(golfCourse.getDesp().replaceAll("\n", "<br/>")));

		// Price codes: -1 means booking is not offered, 0 means price on request, and a positive
		// value is a price in 元. Any other negative value leaves the view's text unchanged.
		if (golfCourse.getPrice1() == -1) {
			price1View.setText("不提供訂場");
		} else if (golfCourse.getPrice1() == 0) {
			price1View.setText("報價");
		} else if (golfCourse.getPrice1() > 0){
			// A positive special is a discount. For example, price 2000 and discount 300 show
			// "1700 2000元", with "1700" in red and "2000" struck through.
			if (golfSpecial != null && golfSpecial.getPrice1() > 0) {
				String full_text = new StringBuilder(
						String.valueOf(golfCourse.getPrice1() - golfSpecial.getPrice1()))
						.append(" ")
						.append(golfCourse.getPrice1())
						.append("元").toString();
				
				SpannableString special_prace_span = new SpannableString(full_text);
				special_prace_span.setSpan(new ForegroundColorSpan(Color.parseColor("#f32718")), 
						0, new StringBuilder(String.valueOf(golfCourse.getPrice1() - golfSpecial.getPrice1())).toString().length(), 
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				// The struck span is placed by searching the text for the original price rather
				// than by a computed offset.
				special_prace_span.setSpan(new StrikethroughSpan(), 
						full_text.indexOf(new StringBuilder(String.valueOf(golfCourse.getPrice1())).toString()),
						full_text.indexOf(new StringBuilder(String.valueOf(golfCourse.getPrice1())).toString())+
						new StringBuilder(String.valueOf(golfCourse.getPrice1())).toString().length(), 
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				
				price1View.setText(special_prace_span);
			} else {
				String full_text = new StringBuilder(
						String.valueOf(golfCourse.getPrice1()))
						.append("元").toString();
				price1View.setText(Html.fromHtml(full_text));
			}
		} 

		if (golfCourse.getPrice2() == -1) {
			price2View.setText("不提供訂場");
		} else if (golfCourse.getPrice2() == 0) {
			price2View.setText("報價");
		} else if (golfCourse.getPrice2() > 0){
			if (golfSpecial != null && golfSpecial.getPrice2() > 0) {
				String full_text = new StringBuilder(
						String.valueOf(golfCourse.getPrice2() - golfSpecial.getPrice2()))
						.append(" ")
						.append(golfCourse.getPrice2())
						.append("元").toString();
				
				SpannableString special_prace_span = new SpannableString(full_text);
				special_prace_span.setSpan(new ForegroundColorSpan(Color.parseColor("#f32718")), 
						0, new StringBuilder(String.valueOf(golfCourse.getPrice2() - golfSpecial.getPrice2())).toString().length(), 
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				special_prace_span.setSpan(new StrikethroughSpan(), 
						full_text.indexOf(new StringBuilder(String.valueOf(golfCourse.getPrice2())).toString()),
						full_text.indexOf(new StringBuilder(String.valueOf(golfCourse.getPrice2())).toString())+
						new StringBuilder(String.valueOf(golfCourse.getPrice2())).toString().length(), 
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				
				price2View.setText(special_prace_span);
			} else {
				String full_text = new StringBuilder(
						String.valueOf(golfCourse.getPrice2()))
						.append("元").toString();
				price2View.setText(Html.fromHtml(full_text));
			}
		} 

		// Unlike the prices, the special point value is shown as given, not subtracted. For
		// example, special 50 and regular 100 show "50 100點".
		String full_text = new StringBuilder(String.valueOf(golfCourse.getPoint())).append("點").toString();
		if (golfSpecial != null && golfSpecial.getPoint1() > 0) {
			full_text = new StringBuilder(String.valueOf(golfSpecial.getPoint1()))
							.append(" ")
							.append(golfCourse.getPoint())
							.append("點").toString();
			
			SpannableString special_prace_span = new SpannableString(full_text);
			special_prace_span.setSpan(new ForegroundColorSpan(Color.parseColor("#f32718")), 
					0, 
					new StringBuilder(String.valueOf(golfSpecial.getPoint1())).toString().length(),
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			// lastIndexOf finds the regular value even when both numbers are equal. In "100 100點"
			// it returns 4, not 0.
			special_prace_span.setSpan(new StrikethroughSpan(), 
					full_text.lastIndexOf(new StringBuilder(String.valueOf(golfCourse.getPoint())).toString()),
					full_text.lastIndexOf(new StringBuilder(String.valueOf(golfCourse.getPoint())).toString())+
					new StringBuilder(String.valueOf(golfCourse.getPoint())).toString().length(), 
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			
			pointView.setText(special_prace_span);
		} else {
			pointView.setText(full_text);
		}
		
		// Prices 3 and 4 use the same codes but never apply a special. Values below -1 leave the
		// view empty.
		full_text = "";
		if (golfCourse.getPrice3() == -1) {
			full_text = "不提供訂場";
		} else if (golfCourse.getPrice3() == 0) {
			full_text = "報價";
		} else if (golfCourse.getPrice3() > 0){
			full_text = new StringBuilder(String.valueOf(golfCourse.getPrice3())).append("元").toString();
		} 
		price3View.setText(full_text);
		
		full_text = "";
		if (golfCourse.getPrice4() == -1) {
			full_text = "不提供訂場";
		} else if (golfCourse.getPrice4() == 0) {
			full_text = "報價";
		} else if (golfCourse.getPrice4() > 0){
			full_text = new StringBuilder(String.valueOf(golfCourse.getPrice4())).append("元").toString();
		} 
		price4View.setText(full_text);
		
		// With no photo path, the image view is removed from the layout instead of showing a blank
		// area.
		if (StringUtils.isEmpty(golfCourse.getPhoto())) {
			photoView.setVisibility(View.GONE);
		} else {
			photoView.setImageUrl("http://www.golfbooking.example/"+golfCourse.getPhoto());
		}
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Up just finishes, returning to whatever screen started this one.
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

    /*
     * Called when the Activity becomes visible.
     */
    @Override
    public void onStart() {
        Log.d("GolfCourseInfoActivity", "onStart................");
    	super.onStart();
        // Connect the client.
        locationClient.connect();
    }
	/*
	 * Called when the Activity is no longer visible.
	 */
	@Override
	public void onStop() {
        Log.d("GolfCourseInfoActivity", "onStop................");
		// If the client is connected
		if (locationClient.isConnected()) {
			removeUpdates();
		}
			/*
			 * After disconnect() is called, the client is considered "dead".
			 */
		locationClient.disconnect();
		super.onStop();
	}

    /**
     * Verify that Google Play services is available before making a request.
     *
     * @return true if Google Play services is available, otherwise false
     */
    private boolean checkPlayServices() {

        // Check that Google Play services is available
        int resultCode =
                GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);

        // If Google Play services is available
        if (ConnectionResult.SUCCESS == resultCode) {
            return true;
        // Google Play services was not available for some reason
        } else {
            // Show the error dialog from Google Play services
            GooglePlayServicesUtil.getErrorDialog(
                    resultCode,
                    this,
                    0).show();
        }
        return false;
    }
    
    /**
     * Reads only the last known fix; it does not start updates.
     */
    public void getLocation(View v) {
        // If Google Play Services is available
        if (checkPlayServices()) {
            // Get the current location
            location = locationClient.getLastLocation();
        }
    }
    
	@Override
	public void onConnected(Bundle connectionHint) {
        Log.d("GolfCourseInfoActivity", "onConnected................");
        // updatesEnabled starts true, so every connect in onStart requests updates until
        // stopUpdates clears it.
        if (updatesEnabled) {
            requestUpdates();
        }
	}
	
	@Override
	public void onDisconnected() {
	}

	@Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        /*
         * Google Play services can resolve some errors it detects.
         * If the error has a resolution, try sending an Intent to
         * start a Google Play services activity that can resolve
         * error.
         */
        if (connectionResult.hasResolution()) {
            try {
                // Start an Activity that tries to resolve the error
                connectionResult.startResolutionForResult(
                        this,
                        9000);
                /*
                 * Thrown if Google Play services canceled the original
                 * PendingIntent
                 */
            } catch (IntentSender.SendIntentException e) {
                // Log the error
                e.printStackTrace();
            }
        } else {
            /*
             * If no resolution is available, display a dialog to the
             * user with the error.
             */
            showErrorDialog(connectionResult.getErrorCode());
        }
    }

	@Override
    public void onLocationChanged(Location location) {

        Double longitude = location.getLongitude();
        Double latitude = location.getLatitude();
        Log.d("GolfCourseInfoActivity", "Time: "+new Date()+
                ", location: "+longitude+", "+latitude);

        if(location!=null){
            // The newest fix replaces the stored one.
            this.location = location;
        }

    }
	
    /**
     * Sends a request to start location updates
     *
     * @param v The view that triggered this call
     */
    public void startUpdates(View v) {
    	updatesEnabled = true;
        // When Play services are missing, checkPlayServices shows its error dialog and no request
        // is sent.
        if (checkPlayServices()) {
            requestUpdates();
        }
    }
	
    /**
     * Sends a request to remove location updates
     *
     * @param v The view that triggered this call
     */
    public void stopUpdates(View v) {
    	// The flag is cleared before the check, so later reconnects do not restart updates even if
    	// removal here is skipped.
    	updatesEnabled = false;
        if (checkPlayServices()) {
            removeUpdates();
        }
    }
    
    /**
     * In response to a request to start updates, send a request
     * to Location Services
     */
    private void requestUpdates() {
    	// The request keeps the defaults from LocationRequest.create(); nothing here sets an
    	// interval or priority.
    	locationClient.requestLocationUpdates(locationRequest, this);
    }
    
    /**
     * In response to a request to stop updates, send a request to
     * Location Services
     */
    private void removeUpdates() {
    	locationClient.removeLocationUpdates(this);
    }
    
    // Show a dialog returned by Google Play services for the
    // connection error code
    private void showErrorDialog(int errorCode) {
        GooglePlayServicesUtil.getErrorDialog(
                errorCode,
                this,
                9000).show();
    }
}
