/*
 * Shows the current user's membership and keeps it in step with the server and two billing
 * channels, Google Play in-app billing and the Hami store SDK. Each resume first draws the
 * membership from stored preferences, then posts a query whose reply is written back and redrawn.
 * Google purchases reach the server through sendGooglePurchase, whose reply
 * MembershipResponseHandler stores; Hami subscriptions return through onActivityResult with
 * request code 1, are saved to preferences and checked with the store before
 * TransactionStateCallback posts them. The shared progressDialog is shown here and dismissed by
 * the callbacks.
 */
package tw.calravo.golf.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import net.renvifen.hamiapps.sdk.StoreService;
import net.renvifen.hamiapps.sdk.store.Transaction;
import net.renvifen.hamiapps.sdk.store.TransactionStateRequest;

import java.util.Date;

import org.json.JSONObject;

import tw.common.android.billing.IabHelper;
import tw.common.android.billing.OnIabPurchaseFinishedListener;
import tw.common.android.billing.PurchaseInfo;
import tw.common.android.billing.QueryInventoryFinishedListener;
import tw.calnovan.DateFormats;
import tw.calnovan.DeviceInfo;
import tw.calnovan.PreferenceHelper;
import tw.calnovan.ResourceStrings;
import tw.calnovan.RestClient;
import tw.calravo.golf.LayoutIds;
import tw.calravo.golf.R;
import tw.calravo.golf.StringResourceIds;
import tw.calravo.golf.ViewIds;

public class MemberActivity extends BaseDaoFragmentActivity {
	
	/**
	 * Spinner shared with MembershipResponseHandler and TransactionStateCallback, which dismiss it
	 * when their work ends; it is created in onCreate, so it is null before then.
	 */
	ProgressDialog progressDialog;
	/**
	 * Root of the member2 layout; showMembership finds every label through it, so it must be set
	 * before onResume runs.
	 */
	View screen;
	
	/*
	 * GooglePlay Inventory/Purchase
	 * IAB Util
	 * 
	 */
	IabHelper iabHelper;
	/**
	 * These initializers pass this before onCreate; InventoryListener, PurchaseFinishedListener
	 * and MembershipResponseHandler only store it for later callbacks.
	 */
	QueryInventoryFinishedListener inventoryListener = new InventoryListener(this);
	OnIabPurchaseFinishedListener purchaseListener = new PurchaseFinishedListener(this);
	private JsonHttpResponseHandler purchaseResponseHandler = new MembershipResponseHandler(this);
	
	
	/**
	 * Package-private because TransactionStateCallback posts the hamisub request with it.
	 */
	JsonHttpResponseHandler subscribeResponseHandler = new HamiReceiptClearHandler(this);
	private JsonHttpResponseHandler unsubscribeResponseHandler = new HamiUrlResponseHandler(this);
	private JsonHttpResponseHandler orderResponseHandler = new RefreshResponseHandler(this);
	private JsonHttpResponseHandler statusResponseHandler = new ReloadResponseHandler(this);
	private JsonHttpResponseHandler membershipResponseHandler = new CallbackResponseHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Built before the layout and billing setup so any later callback can show or dismiss it.
		progressDialog = new ProgressDialog(this);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setMessage(this.getResources().getString(R.string.process_wait));

		// OrderActivity sets its own layout afterwards; these views then stay off screen.
		screen = getLayoutInflater().inflate(LayoutIds.member2, null);
		setContentView(screen);
		screen.findViewById(ViewIds.btn_subscribe).setOnClickListener(new PlansClickListener(this));
		screen.findViewById(ViewIds.btn_unsubscribe).setOnClickListener(new SubscriptionPageClickListener(this));
		screen.findViewById(ViewIds.btn_close).setOnClickListener(new CloseClickListener(this));

		/*
		 * GooglePlay Inventory/Purchase
		 * IAB Util
		 * 
		 */		
		iabHelper = new IabHelper(
				this,
				"YOUR_BASE64_ENCODED_PUBLIC_KEY");
		iabHelper.enableDebugLogging(true);
		Log.d("BaseFragmentActivity", "Starting setup.");

		// The setup result is delivered to BillingSetupListener.
		iabHelper.startSetup(new BillingSetupListener(this));
	}
	
	@Override
    protected void onResume() {
        Log.d("BaseMemberActivity", "onResume");
        super.onResume();
        // Stored values are drawn at once, and queryMembership then refreshes them, so the screen
        // does not wait on the network.
        showMembership();
        queryMembership();
    }
    
	/**
	 * Posts IMSI, IMEI, brand, model, store name, app version and the stored user id to qmbr, the
	 * same identity fields TransactionStateCallback sends with hamisub.
	 */
	void queryMembership() {
        RequestParams params = new RequestParams();
        params.put("imsi", DeviceInfo.getImsi(getApplicationContext()));
        params.put("userId", PreferenceHelper.getUserId(getApplicationContext()));
        params.put("imei",DeviceInfo.getImei(getApplicationContext()));
        
        params.put("brand", DeviceInfo.getBrand());
        params.put("model", DeviceInfo.getModel());
        params.put("store", ResourceStrings.getStoreName(getApplicationContext()));
        params.put("version", DeviceInfo.getVersion(getApplicationContext()));
        // The reply goes to CallbackResponseHandler, then onResponse, which stores it as the
        // Google purchase replies are stored, through MembershipResponseHandler.
        RestClient.postAsync("qmbr", params, membershipResponseHandler);
    }
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		Log.d("BaseMemberActivity", "Enter onActivityResult");
		Log.d("BaseMemberActivity", "RequestCode: " + requestCode);
		Log.d("BaseMemberActivity", "ResultCode: " + resultCode);
		Log.d("BaseMemberActivity", "Intent: " + intent);
		// IabHelper gets the first claim on every result but request code 1, the Hami
		// subscription result.
		if (iabHelper != null && requestCode != 1) {
			if (!iabHelper.handleActivityResult(requestCode, resultCode, intent)) {
	            // not handled, so handle it ourselves (here's where you'd
	            // perform any handling of activity results not related to in-app billing...
	            super.onActivityResult(requestCode, resultCode, intent);
	        } else {
	            Log.d("BaseMemberActivity", "onActivityResult handled by IABUtil.");
	        }
		} else {
			// Reached for request code 1, or when iabHelper is null; in that case any other
			// request code is not handled at all.
			if (requestCode == 1) {
				handleSubscribeResult(resultCode, intent);
			}
		}
	}
	
	/**
	 * The reply goes to the same handler as Google purchase replies, with status 200 and null
	 * headers, which that handler does not read; the screen is then redrawn from the updated
	 * preferences.
	 */
	protected void onResponse(JSONObject resp) {
		purchaseResponseHandler.onSuccess(200, null, resp);
		showMembership();
	}
	
	final void showMembership() {
		Context ctx = getApplicationContext();
		int memberType = PreferenceHelper.getMemberType(ctx);
		int status = StringResourceIds.nonmember;
		String pay = "";
		if (PreferenceHelper.hasActiveMembership(ctx)) {
			// Type 3 shows the period label, 4 the joint label and any other active type the plain
			// member label; without an active membership the nonmember label stays and pay stays
			// empty.
			status = memberType == 3 ? StringResourceIds.periodmember : memberType == 4 ? StringResourceIds.jointmember : StringResourceIds.member;
			int[] payments = { StringResourceIds.payment00, StringResourceIds.payment01, StringResourceIds.payment02,
					StringResourceIds.payment03, StringResourceIds.payment04, StringResourceIds.payment05,
					StringResourceIds.payment06, StringResourceIds.payment07, StringResourceIds.payment08 };
			String paymentKey = PreferenceHelper.getPaymentKey(ctx);
			// Only keys "00" to "08" map to a label: "03" matches and parses to 3, choosing
			// payment03, while "09" or "10" fail the pattern and show nothing.
			pay = paymentKey.matches("0[0-8]") ? getString(payments[Integer.parseInt(paymentKey)]) : "";
		}
		// Chosen outside the active check, so a type 3 or 4 end date is shown even when the
		// membership is no longer active.
		Date endedAt = memberType == 3 ? PreferenceHelper.getEndedAt(ctx) : memberType == 4 ? PreferenceHelper.getCouponEndedAt(ctx) : null;
		((TextView) screen.findViewById(ViewIds.account)).setText(PreferenceHelper.getEmail(ctx));
		((TextView) screen.findViewById(ViewIds.txt_username)).setText(PreferenceHelper.getUsername(ctx));
		((TextView) screen.findViewById(ViewIds.msisdn)).setText(PreferenceHelper.getMsisdn(ctx));
		((TextView) screen.findViewById(ViewIds.status)).setText(status);
		((TextView) screen.findViewById(ViewIds.txt_points)).setText(String.valueOf(PreferenceHelper.getPoints(ctx)));
		((TextView) screen.findViewById(ViewIds.pay)).setText(pay);
		((TextView) screen.findViewById(ViewIds.enddate)).setText(endedAt == null ? "" : DateFormats.slashDate.format(endedAt));
		((TextView) screen.findViewById(ViewIds.versionnum)).setText(DeviceInfo.getVersion(ctx));
	}
	
	protected void onRequestError(Throwable e, String body) {
		
	}
	
	
	protected void openSubscriptionPage() {
		/*
		 * GG: Manage Subscription Page
		 * Hami: Unsubscribe Page
		 * 
		 */
		String paymentKey = PreferenceHelper.getPaymentKey(getApplicationContext());
		// The payment key picks the cancel route: "01" opens UnsubscribeActivity, "03" the store
		// page, "04" asks the server through HamiUrlResponseHandler; "00", "02" and "06" open
		// nothing, and any other key, empty included, leads to AboutActivity.
		if ("00".equals(paymentKey)) {
			
		} else if ("01".equals(paymentKey)) {
			startActivity(new Intent(getApplicationContext(), UnsubscribeActivity.class));
		} else if ("02".equals(paymentKey)) {
			
		} else if ("03".equals(paymentKey)) {
			Intent marketIntent  = new Intent(Intent.ACTION_VIEW);
			marketIntent.setData(Uri.parse(ResourceStrings.getMarketUrl(this.getApplicationContext())));
	    	// NO_HISTORY keeps the store page out of the back stack, and CLEAR_WHEN_TASK_RESET
	    	// drops it when the task is reset.
	    	marketIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
			marketIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
			startActivity(marketIntent);
		} else if ("04".equals(paymentKey)) {
			/*
			 * open hami unsubscribe url
			 * 
			 */
            RequestParams params = new RequestParams();
            params.put("userId", PreferenceHelper.getUserId(getApplicationContext()));
			RestClient.postAsync("sdmpunsuburl", params, unsubscribeResponseHandler);
		} else if ("06".equals(paymentKey)) {
			
		} else {
			/*
			 * Return Customer Service
			 */
			Toast.makeText(getApplicationContext(), "請聯絡客服取消", Toast.LENGTH_SHORT).show();
			// The toast asks the user to contact customer service to cancel before the about page
			// opens.
			startActivity(new Intent(this, AboutActivity.class));
		}
	}
	
	
	/*
     * Whether the purchase belongs to the current user id
     */
    boolean isPurchaseForCurrentUser(PurchaseInfo info) {
    	// A purchase belongs to the user only when its developer payload equals the stored user
    	// id; a null payload gives false.
    	return PreferenceHelper.getUserId(getApplicationContext()).equals(info.getDeveloperPayload());
    }
    
	/**
	 * Posts order id, token, and purchase time and state as decimal strings with the stored user
	 * id to google; MembershipResponseHandler stores the reply.
	 */
	final void sendGooglePurchase(PurchaseInfo info) {
		RequestParams gpParams = new RequestParams();
		gpParams.put("userId", PreferenceHelper.getUserId(getApplicationContext()));
		gpParams.put("orderId", info.getOrderId());
		gpParams.put("purchaseTime", info.getPurchaseTime() + "");
		gpParams.put("purchaseState", info.getPurchaseState() + "");
		gpParams.put("token", info.getToken());
		RestClient.postAsync("google", gpParams, purchaseResponseHandler);
	}
	
	
	/*
     * Hami subscription result
     * 
     */
    private void handleSubscribeResult(int resultCode, Intent intent) {
		// A cancelled result is ignored without a message, while a missing intent or unreadable
		// transaction shows subscribeerror.
		if (Activity.RESULT_CANCELED == resultCode) {
			
		} else if (intent == null) {
			Toast.makeText(this, this.getResources().getString(R.string.subscribeerror), Toast.LENGTH_SHORT).show();
		} else {	
			Transaction transaction = StoreService.getTransactionInfo(this, intent.getExtras());
			if (transaction == null) {
				Toast.makeText(this, this.getResources().getString(R.string.subscribeerror), Toast.LENGTH_SHORT).show();	
			} else {
				// The isShowing check avoids a second show over a spinner that is already open.
				if (progressDialog.isShowing() == false) {
					progressDialog.setMessage(this.getResources().getString(R.string.process_wait));
		        	progressDialog.show();
		        }
				
				Log.d("BaseFragmentActivity", "identifier=" + transaction.getIdentifier());
				Log.d("BaseFragmentActivity", "productIdentifier=" + transaction.getProductIdentifier());
				Log.d("BaseFragmentActivity", "quantity=" + transaction.getQuantity());
				Log.d("BaseFragmentActivity", "receipt=" + transaction.getReceipt());
				Log.d("BaseFragmentActivity", "date=" + transaction.getDate());
				Log.d("BaseFragmentActivity", "refundDueDate=" + transaction.getRefundDueDate());
				
				// The callback gets only a nonce and a state, so identifier, date, receipt and
				// refund date are saved under hami_ keys for it to read back.
				SharedPreferences preferences = PreferenceHelper.getPreferences(getApplicationContext());
				SharedPreferences.Editor editor = preferences.edit();
				editor.putString("hami_identifier", transaction.getIdentifier());
				editor.putString("hami_date", transaction.getDate());
				editor.putString("hami_receipt", transaction.getReceipt());
				editor.putString("hami_refundduedate", transaction.getRefundDueDate());
				// commit writes synchronously, so the values are stored before the check request
				// below can call back.
				editor.commit();
						
				TransactionStateRequest request = new TransactionStateRequest("check",
						transaction.getIdentifier(),
						transaction.getReceipt()
				);	
				// The reply to the "check" request arrives in TransactionStateCallback, which
				// dismisses the progress dialog on error and on an unpaid state.
				StoreService storeService = new StoreService(this);
				storeService.sendTransactionStateRequest(request,
						new TransactionStateCallback(this)
				);
			}
		}
    }

}
