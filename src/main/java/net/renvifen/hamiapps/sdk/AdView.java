/*
 * Shows one remote ad banner and refreshes it from a background looper thread. The UI thread and
 * the worker trade Message objects through two Handlers: visibility changes, test-mode changes and
 * clicks go to the worker, and the worker sends decoded-ready ad bundles back. The worker fetches
 * an ad description over HTTP, then its image bytes, then queues a UI update and schedules the
 * next fetch from the ad's interval or a 20 s default. Both handler references are shared state
 * guarded by the view's monitor, and destroy() nulls them to stop the exchange. Fetches run only
 * while the worker believes the window is visible.
 */
package net.renvifen.hamiapps.sdk;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Process;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.IOException;

import net.renvifen.hamiapps.sdk.ad.AdImageView;
import net.renvifen.hamiapps.sdk.ad.AdInfo;
import net.renvifen.hamiapps.sdk.ad.AdTextView;
import net.renvifen.hamiapps.sdk.ad.AdsManager;
import net.renvifen.hamiapps.sdk.utility.MiscUtility;
import net.renvifen.hamiapps.sdk.utility.SDKLog;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.StatusLine;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

/**
 * Starts with a "Ad Loading..." text placeholder and switches to the image view once the first ad
 * bundle arrives. Each instance owns one worker thread, started in the constructor and stopped by
 * destroy().
 */
public class AdView extends LinearLayout {

    final static String TAG = "AdView";

    /**
     * Bundle keys for the data the worker hands to the UI thread in an M_UPDATE_UI message.
     */
    final static String KEY_IMAGE = "IMAGE";
    final static String KEY_TARGET_URL = "TARGET_URL";
    final static String KEY_FEEDBACK_URL = "FEEDBACK_URL";

    /**
     * These codes only need to be unique within mUIHandler; 5002 here equals
     * WorkThread.M_INVISIBLE_EVENT, which is harmless because the two sets go to different
     * handlers.
     */
    private final static int M_BASE = 5000;
    private final static int M_UPDATE_UI = M_BASE + 2;
    private final static int M_WORK_THREAD_RUNNING = M_BASE + 3;

    /**
     * Application context, so a long-lived worker and click intents do not hold on to an Activity.
     */
    final Context mContext;

    /**
     * mUIHandler runs on the constructing thread and mWorkHandler on the worker; both are read and
     * nulled under synchronized (AdView.this), and a null value means that side is not running yet
     * or has been destroyed.
     */
    Handler mUIHandler;
    Handler mWorkHandler;

    AdImageView mImageView;
    TextView mTextView;
    Bitmap mBitmap;
    /**
     * Last ad bundle shown; null until the first ad arrives, which also tells onClick there is
     * nothing to open.
     */
    Bundle mData;

    /**
     * UI-side copy of the test flag, passed to the worker once it starts so a value set earlier is
     * not lost.
     */
    boolean mTestMode;

    /**
     * Holds the last window visibility as a View constant (VISIBLE, INVISIBLE or GONE), not one of
     * the WorkThread STATE_ values.
     */
    int mState;

    /**
     * Called when the window containing has change its visibility 
     * (between GONE, INVISIBLE, and VISIBLE).
     */
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (Constants.LOG_DEBUG) {
            if(visibility == View.GONE) {
                SDKLog.d(TAG, "onWindowVisibilityChanged(), visibility=GONE");
            } else if(visibility == View.INVISIBLE) {
                SDKLog.d(TAG, "onWindowVisibilityChanged(), visibility=INVISIBLE");
            } else if(visibility == View.VISIBLE) {
                SDKLog.d(TAG, "onWindowVisibilityChanged(), visibility=VISIBLE");
            } else {
                SDKLog.d(TAG, "onWindowVisibilityChanged(), visibility=" + visibility);
            }
        }
        // Stored before the handler check so that, if the worker is not running yet,
        // M_WORK_THREAD_RUNNING can replay this state later.
        mState = visibility;
        synchronized (this) {
            if (mWorkHandler != null) {
                Message msg = new Message();
                msg.what = 0;
                // GONE and INVISIBLE both pause refreshing; any other value leaves what at 0 and
                // nothing is sent. These messages carry no obj, so the worker keeps its test flag.
                if (mState == View.VISIBLE) {
                    msg.what = WorkThread.M_VISIBLE_EVENT;
                } else if (mState == View.INVISIBLE) {
                    msg.what = WorkThread.M_INVISIBLE_EVENT;
                } else if (mState == View.GONE) {
                    msg.what = WorkThread.M_INVISIBLE_EVENT;
                }
                if (msg.what != 0) {
                    mWorkHandler.sendMessage(msg);
                }
            }
        }
    }

    /**
     * This is called during layout when the size of this view has changed. 
     */
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (Constants.LOG_DEBUG) {
            SDKLog.d(TAG, "onSizeChanged(), w=" + w + ", h=" + h + ", oldw=" + oldw + ", oldh=" + oldh);
            SDKLog.d(TAG, "width=" + getWidth() + ", height=" + getHeight());
        }
    }

    /**
     * Implement this to do your drawing.
     */
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (Constants.LOG_DEBUG) {
            SDKLog.d(TAG, "onDraw()");
        }
    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (Constants.LOG_DEBUG) {
            SDKLog.d(TAG, "onMeasure()");
        }
        // These values are only logged; the measured size comes from the LinearLayout call above.
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        int wMode = View.MeasureSpec.getMode(widthMeasureSpec);
        int height = View.MeasureSpec.getSize(heightMeasureSpec);
        int hMode = View.MeasureSpec.getMode(heightMeasureSpec);
        if (Constants.LOG_DEBUG) {
            if (wMode == View.MeasureSpec.EXACTLY) {
                SDKLog.d(TAG, "wMode=EXACTLY, width=" + width);
            } else if (wMode == View.MeasureSpec.AT_MOST) {
                SDKLog.d(TAG, "wMode=AT_MOST, width=" + width);
            } else if (wMode == View.MeasureSpec.UNSPECIFIED) {
                SDKLog.d(TAG, "wMode=UNSPECIFIED, width=" + width);
            }
            if (hMode == View.MeasureSpec.EXACTLY) {
                SDKLog.d(TAG, "hMode=EXACTLY, height=" + height);
            } else if (hMode == View.MeasureSpec.AT_MOST) {
                SDKLog.d(TAG, "hMode=AT_MOST, height=" + height);
            } else if (hMode == View.MeasureSpec.UNSPECIFIED) {
                SDKLog.d(TAG, "hMode=UNSPECIFIED, height=" + height);
            }
        }
    }

    /**
     * Code-only constructor, same as inflating with no attributes.
     */
    public AdView(Context context) {
        this(context, null);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (Constants.LOG_DEBUG) {
            SDKLog.d(TAG, "ADView()");
        }
        // Handler is created without a Looper argument, so it binds to the calling thread's
        // looper; the constructor must run on a thread with a looper, normally the UI thread.
        mContext = context.getApplicationContext();
        mTestMode = false;
        mData = null;
        // GONE until the first onWindowVisibilityChanged call, so the worker starts out not
        // fetching.
        mState = View.GONE;
        mUIHandler = new Handler() {
            public void handleMessage(Message msg) {
                if (Constants.LOG_DEBUG) {
                    if (msg.what == M_UPDATE_UI) {
                        SDKLog.d(TAG, "handleMessage(), msg.what=M_UPDATE_UI");
                    } else if (msg.what == M_WORK_THREAD_RUNNING) {
                        SDKLog.d(TAG, "handleMessage(), msg.what=M_WORK_THREAD_RUNNING");
                    } else {
                        SDKLog.d(TAG, "handleMessage(), msg.what=M_UNKNOWN_EVENT");
                    }
                }
                switch (msg.what) {
                    case M_UPDATE_UI: {
                        Bundle data = (Bundle)msg.obj;
                        if (data != null) {
                            // First ad only: hide the placeholder text and show the image.
                            if (mData == null) {
                                mTextView.setVisibility(View.GONE);
                                mImageView.setVisibility(View.VISIBLE);
                            }
                            mData = data;
                            // The previous bitmap is released before decoding the new bytes so two
                            // ad bitmaps are not held at once.
                            if (mBitmap != null) {
                                mBitmap.recycle();
                                System.gc();
                                mBitmap = null;
                            }
                            // Every bundle from the worker carries KEY_IMAGE with a non-empty
                            // array, so imageData.length is defined here.
                            byte[] imageData = mData.getByteArray(KEY_IMAGE);
                            mBitmap = BitmapFactory.decodeByteArray(imageData, 0, imageData.length);
                            mImageView.setImageBitmap(mBitmap);
                        }
                        break;
                    }
                    // Sent once by the worker right after its handler exists; visibility changes
                    // before that were dropped because mWorkHandler was null.
                    case M_WORK_THREAD_RUNNING: {
                        // Tell the work thread the current visibility and test mode
                        if (mWorkHandler != null) {
                            Message m = new Message();
                            m.what = 0;
                            if (mState == View.VISIBLE) {
                                m.what = WorkThread.M_VISIBLE_EVENT;
                            } else if (mState == View.INVISIBLE) {
                                m.what = WorkThread.M_INVISIBLE_EVENT;
                            } else if (mState == View.GONE) {
                                m.what = WorkThread.M_INVISIBLE_EVENT;
                            }
                            if (m.what != 0) {
                                // Unlike visibility events, this message carries the test flag, so
                                // a setTestMode call made before the worker started still reaches
                                // it.
                                m.obj = new Boolean(mTestMode);
                                mWorkHandler.sendMessage(m);
                            }
                        }
                        break;
                    }
                    default: {
                        super.handleMessage(msg);
                        break;
                    }
                }
            }
        };

        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.BLACK);

        // Created before mImageView below so the listener is set when the image view is built.
        mOnClickImageView = new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (Constants.LOG_DEBUG) {
                    SDKLog.d(TAG, "ImageView.onClick()");
                }
                if (mData != null) {
                    String feedbackURL = mData.getString(KEY_FEEDBACK_URL);
                    if (Constants.LOG_DEBUG) {
                        SDKLog.d(TAG, "feedbackURL=" + feedbackURL);
                    }
                    // The feedback request is handed to the worker because it is a network call;
                    // the target URL is opened right away on this thread.
                    if (feedbackURL != null && feedbackURL.length() > 0) {
                        synchronized (AdView.this) {
                            if(mWorkHandler != null){
                            	Message msg = new Message();
                            	msg.what = WorkThread.M_CLICK_EVENT;
                            	msg.obj = feedbackURL;
                            	mWorkHandler.sendMessage(msg);
                            }
                        }
                    }
                    String targetURL = mData.getString(KEY_TARGET_URL);
                    if (Constants.LOG_DEBUG) {
                        SDKLog.d(TAG, "targetURL=" + targetURL);
                    }
                    // Opens the ad target in a browser-capable activity; any failure, such as no
                    // activity able to handle the URI, is only logged.
                    if (targetURL != null && targetURL.length() > 0) {
                        try {
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.addCategory(Intent.CATEGORY_BROWSABLE);
                            Uri data = Uri.parse(targetURL);
                            // NEW_TASK is needed because mContext is the application context, not
                            // an Activity.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.setData(data);
                            mContext.startActivity(intent);
                        } catch (Exception e) {
                            if (Constants.LOG_ERROR) {
                                SDKLog.e(TAG, e.toString());
                            }
                        }
                    }
                }
            }
        };
        if (Constants.LOG_DEBUG) {
            SDKLog.d(TAG, "ADView()-- 25");
        }

        mImageView = new AdImageView(context);
        // setOnClickListener on the next line makes the view clickable again, so clicks still
        // reach mOnClickImageView.
        mImageView.setClickable(false);
        mImageView.setOnClickListener(mOnClickImageView);
        mImageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        mImageView.setAdjustViewBounds(true);
        mImageView.setVisibility(View.GONE);
        // Image and text both fill the layout; only one of them is visible at a time.
        addView(mImageView, new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));

        mTextView = new AdTextView(context);
        mTextView.setTextColor(Color.WHITE);
        mTextView.setGravity(Gravity.CENTER);
        mTextView.setText("Ad Loading...");
        addView(mTextView, new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));

        // Started last so mUIHandler already exists when the worker posts M_WORK_THREAD_RUNNING.
        WorkThread workThread = new WorkThread();
        workThread.start();
    }

    /**
     * Repeated calls with the same value do nothing. A change reaches a running worker at once,
     * and a not-yet-running worker through M_WORK_THREAD_RUNNING.
     */
    public void setTestMode(boolean enable) {
        if (Constants.LOG_DEBUG) {
            SDKLog.d(TAG, "setTestMode()");
        }
        if (enable != mTestMode) {
            mTestMode = enable;
            synchronized (AdView.this) {
                if(mWorkHandler != null){
                	Message msg = new Message();
                	msg.what = WorkThread.M_TESTMODE_EVENT;
                	msg.obj = new Boolean(enable);
                	mWorkHandler.sendMessage(msg);
                }
            }
        }
    }

    /**
     * Stops the worker and frees the bitmap; the view cannot be used afterwards because its child
     * view fields are nulled.
     */
    public void destroy() {
        if (Constants.LOG_DEBUG) {
            SDKLog.d(TAG, "destroy()");
        }
        synchronized (AdView.this) {
            // Clearing mUIHandler under the lock makes the worker skip its UI post and stop
            // rescheduling on its next pass.
            mUIHandler.removeMessages(M_UPDATE_UI);
            mUIHandler = null;
            if (mWorkHandler != null) {
                // Quitting the worker's looper ends Looper.loop() in run(), so the thread finishes
                // once the current message is handled.
                Looper looper = mWorkHandler.getLooper();
                looper.quit();
                mWorkHandler = null;
            } else {
                if (Constants.LOG_ERROR) {
                    SDKLog.e(TAG, "mWorkHandler==null");
                }
            }
        }
        // Recycled outside the lock since only the UI thread touches mBitmap.
        if (mBitmap != null) {
            mBitmap.recycle();
            System.gc();
            mBitmap = null;
        }
        // Hidden before nulling so nothing left on screen draws a recycled bitmap.
        mImageView.setVisibility(View.INVISIBLE);
        mImageView = null;
        mTextView.setVisibility(View.INVISIBLE);
        mTextView = null;
        mData = null;
    }

    /**
     * Background looper thread that does all HTTP work and paces refreshes. Its mTestMode and
     * mState shadow the outer fields of the same name; within this class they mean the worker's
     * own copies, touched only on this thread.
     */
    class WorkThread extends Thread {

        private final static String TAG = "ADView::WorkThread";

        private static final String ADINFO_URL = "https://adserver.example/AdaClient/AdControlForAP?";
        private static final String ADFEEDBACK_URL = "https://adserver.example/AdaClient/apbn_click?";

        /**
         * Query parameter names used when building the ad request and click feedback URLs.
         */
        private static final String PACKAGE_NAME_PARAMETER = "appname";
        private static final String VERSION_PARAMETER = "version";
        private static final String PUBLISHER_ID_PARAMETER = "pid";
        private static final String IMSI_PARAMETER = "imsi";
        private static final String LAC_PARAMETER = "lac";
        private static final String CID_PARAMETER = "cellid";
        private static final String TESTMODE_PARAMETER = "testmode";

        private static final String CHID_PARAMETER = "chid";
        private static final String CTID_PARAMETER = "ctid";

        /**
         * Worker visibility states. Only STATE_VISIBLE allows a fetch, and STATE_UNKNOWN behaves
         * like invisible.
         */
        public static final int STATE_UNKNOWN = 0;
        public static final int STATE_VISIBLE = 1;
        public static final int STATE_INVISIBLE = 2;

        /**
         * Device and app identifiers read once in run() before the loop starts, so every handled
         * message sees them set.
         */
        String mPackageName;
        String mIMSI;
        private String mCID;
        private String mLAC;

        boolean mTestMode;
        int mState;
        /**
         * Elapsed-realtime deadline before which M_UPDATE_DATA_EVENT does nothing; 0 means "fetch
         * on the next update event".
         */
        long mNextUpdateTime;

        /**
         * Message codes for mWorkHandler.
         */
        private final static int M_BASE = 5000;
        public final static int M_VISIBLE_EVENT = M_BASE + 1;
        public final static int M_INVISIBLE_EVENT = M_BASE + 2;
        public final static int M_UPDATE_DATA_EVENT = M_BASE + 3;
        public final static int M_CLICK_EVENT = M_BASE + 4;
        public final static int M_TESTMODE_EVENT = M_BASE + 5;
        public final static int M_SIZE_CHANGE_EVENT = M_BASE + 6;

        /**
         * Refresh delay in milliseconds (20 * 1000 = 20000) used when a fetch fails.
         */
        public final static int DEFAULT_REFRESH_INTERVAL = 20 * 1000;

        public WorkThread() {
            if (Constants.LOG_DEBUG) {
                SDKLog.d(TAG, "WorkThread()");
            }
            mState = STATE_UNKNOWN;
            mTestMode = false;
            mNextUpdateTime = 0;
        }

        public void run() {
            if (Constants.LOG_DEBUG) {
                SDKLog.d(TAG, "run()");
            }
            // Looper.prepare must come before creating mWorkHandler so the handler binds to this
            // thread's queue.
            Looper.prepare();
            synchronized (AdView.this) {
                // Published under the outer lock so UI-side code either sees null and skips
                // sending, or sees a handler whose looper is ready to take messages.
                mWorkHandler = new Handler() {

                    public void handleMessage(Message msg) {
                        if (Constants.LOG_DEBUG) {
                            if (msg.what == M_VISIBLE_EVENT) {
                                SDKLog.d(TAG, "handleMessage(), msg.what=M_VISIBLE_EVENT");
                            } else if (msg.what == M_INVISIBLE_EVENT) {
                                SDKLog.d(TAG, "handleMessage(), msg.what=M_INVISIBLE_EVENT");
                            } else if (msg.what == M_UPDATE_DATA_EVENT) {
                                SDKLog.d(TAG, "handleMessage(), msg.what=M_UPDATE_DATA_EVENT");
                            } else if (msg.what == M_CLICK_EVENT) {
                                SDKLog.d(TAG, "handleMessage(), msg.what=M_CLICK_EVENT");
                            } else if (msg.what == M_SIZE_CHANGE_EVENT) {
                                SDKLog.d(TAG, "handleMessage(), msg.what=M_SIZE_CHANGE_EVENT");
                            } else {
                                SDKLog.d(TAG, "handleMessage(), msg.what=M_UNKNOWN_EVENT");
                            }
                        }
                        switch (msg.what) {
                            // Becoming visible always queues an update event; whether it fetches
                            // depends on mNextUpdateTime, so showing the view again before the
                            // deadline does not refetch.
                            case M_VISIBLE_EVENT: {
                                mState = STATE_VISIBLE;
                                Boolean testMode = (Boolean)msg.obj;
                                // A changed test flag clears the deadline so the next update
                                // fetches at once with the new testmode value.
                                if (testMode != null && mTestMode != testMode.booleanValue()) {
                                    mTestMode = testMode;
                                    mNextUpdateTime = 0;
                                }
                                synchronized (AdView.this) {	
                                	if(mWorkHandler != null){
                                		Message m = new Message();
                                		m.what = M_UPDATE_DATA_EVENT;
                                		mWorkHandler.sendMessage(m);
                                	}
                                }
                                break;
                            }
                            // Only records the state. A delayed update event that fires while
                            // invisible is skipped and not rescheduled, so refreshing resumes
                            // through the next visible event.
                            case M_INVISIBLE_EVENT: {
                                mState = STATE_INVISIBLE;
                                Boolean testMode = (Boolean)msg.obj;
                                if (testMode != null && mTestMode != testMode.booleanValue()) {
                                    mTestMode = testMode;
                                    mNextUpdateTime = 0;
                                }
                                break;
                            }
                            case M_UPDATE_DATA_EVENT: {
                                if (mState == STATE_VISIBLE) {
                                    // Example: an ad with interval 30 sets the deadline to now +
                                    // 30000 ms; an update event 10 s later does nothing, and the
                                    // delayed one 30 s later fetches.
                                    if (SystemClock.elapsedRealtime() >= mNextUpdateTime) {
                                        boolean valid = false;
                                        byte[] image = null;
                                        String targetURL;
                                        String clickURL;
                                        String ctId;
                                        String chId;
                                        long interval;
                                        // Two blocking requests with up to 10 s connect and 10 s
                                        // read limits each; valid is true only if both the ad info
                                        // and a non-empty image came back.
                                        AdInfo adInfo = getAdInfo();
                                        if (adInfo != null) {
                                            image = getImage(adInfo.getAdURL());
                                            if (image != null) {
                                                valid = true;
                                            }
                                        }
                                        // Held while posting so destroy() cannot null either
                                        // handler between the check and the send.
                                        synchronized (AdView.this) {
                                            if (mUIHandler != null) {
                                                if (valid == true) {
                                                    targetURL = adInfo.getFwdURL();
                                                    ctId = adInfo.getCtId();
                                                    chId = adInfo.getChId();
                                                    Bundle data = new Bundle();
                                                    data.putByteArray(KEY_IMAGE, image);
                                                    data.putString(KEY_TARGET_URL, targetURL);

                                                    // Feedback URL is built only when there is a target
                                                    // URL, so a click on an ad without one sends no
                                                    // feedback.
                                                    if (targetURL != null && targetURL.length() > 0) {
                                                        StringBuilder urlBuilder = new StringBuilder();
                                                        urlBuilder.append(ADFEEDBACK_URL);
                                                        urlBuilder.append(PACKAGE_NAME_PARAMETER).append("=").append(mPackageName);
                                                        // pid is always present, empty when no publisher id
                                                        // is set, giving for example "...&pid=&version=..."
                                                        // in the query.
                                                        String publisherId = AdsManager.getPublisherId();
                                                        urlBuilder.append("&").append(PUBLISHER_ID_PARAMETER).append("=");
                                                        if (publisherId != null && publisherId.length() > 0) {
                                                            urlBuilder.append(publisherId);
                                                        }
                                                        urlBuilder.append("&").append(VERSION_PARAMETER).append("=").append("android-").append(Constants.VERSION);
                                                        // A null ctId or chId is appended as the text "null"
                                                        // by StringBuilder.
                                                        urlBuilder.append("&").append(CTID_PARAMETER).append("=").append(ctId);
                                                        urlBuilder.append("&").append(CHID_PARAMETER).append("=").append(chId);
                                                        if (mIMSI != null && mIMSI.length() >= 0) {
                                                            urlBuilder.append("&").append(IMSI_PARAMETER).append("=").append(mIMSI);
                                                        }
                                                        clickURL = urlBuilder.toString();

                                                        data.putString(KEY_FEEDBACK_URL, clickURL);
                                                    }
                                                    // The image bytes travel in the Bundle and are
                                                    // decoded on the UI thread in M_UPDATE_UI.
                                                    Message m = new Message();
                                                    m.what = M_UPDATE_UI;
                                                    m.obj = data;
                                                    mUIHandler.sendMessage(m);
                                                }
                                            }
                                            // Schedule the next refresh
                                            if (mWorkHandler != null) {
                                                Message m = new Message();
                                                m.what = M_UPDATE_DATA_EVENT;
                                                
                                                // Ad intervals are in seconds; for example 15
                                                // becomes 15000 ms. Failures retry after
                                                // DEFAULT_REFRESH_INTERVAL.
                                                if (valid == true) {
                                                    interval = adInfo.getInterval() * 1000;
                                                } else {
                                                    interval = DEFAULT_REFRESH_INTERVAL;
                                                }
                                                // Deadline and delayed message use the same
                                                // interval, so the delayed event lands at the
                                                // deadline and passes the check.
                                                mNextUpdateTime = SystemClock.elapsedRealtime() + interval;
                                                mWorkHandler.sendMessageDelayed(m, interval);
                                            }
                                        }
                                    }
                                }
                                break;
                            }
                            // Unlike the visibility events, a test mode change triggers an update
                            // whatever mState is; it fetches only while visible.
                            case M_TESTMODE_EVENT: {
                                Boolean testMode = (Boolean)msg.obj;
                                if (testMode != null && mTestMode != testMode.booleanValue()) {
                                    mTestMode = testMode;
                                    mNextUpdateTime = 0;
                                    synchronized (AdView.this) {
                                    	if (mWorkHandler != null) {
                                    		Message m = new Message();
                                    		m.what = M_UPDATE_DATA_EVENT;
                                    		mWorkHandler.sendMessage(m);
                                    	}
                                    }
                                }
                                break;
                            }
                            // Reports the click with a GET to the URL built when the ad loaded;
                            // runs here to keep network work off the UI thread.
                            case M_CLICK_EVENT: {
                                String urlString = (String)msg.obj;
                                if (urlString != null && urlString.length() > 0) {
                                    sendAdFeedback(urlString);
                                }
                                break;
                            }
                            default: {
                                super.handleMessage(msg);
                                break;
                            }
                        }

                    }
                };
                if (mUIHandler != null) {
                    Message msg = new Message();
                    msg.what = M_WORK_THREAD_RUNNING;
                    mUIHandler.sendMessage(msg);
                } else {
                    // destroy() ran before this handler existed: the loop below ends at once
                    Looper.myLooper().quit();
                }
            }
            // The code above ran at the creator's priority; from here the thread drops to
            // background priority.
            Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
            // These run before Looper.loop(), so messages already queued by the UI thread wait
            // until they are set.
            mPackageName = mContext.getPackageName();
            mIMSI = MiscUtility.getIMSI(mContext);
            mCID = MiscUtility.getCID(mContext);
            mLAC = MiscUtility.getLAC(mContext);
            if (Constants.LOG_DEBUG) {
                SDKLog.d(TAG, "packageName=" + mPackageName);
                SDKLog.d(TAG, "IMSI=" + mIMSI);
                SDKLog.d(TAG, "CID=" + mCID);
                SDKLog.d(TAG, "LAC=" + mLAC);
            }
            // Blocks handling messages until destroy() or the early quit above calls quit().
            Looper.loop();
        }

        /**
         * Returns a parsed AdInfo only when the server answers 200 with a non-empty body that
         * AdInfo reports valid; returns null otherwise, including on network errors.
         */
        final AdInfo getAdInfo() {
            if (Constants.LOG_DEBUG) {
                SDKLog.d(TAG, "getAdInfo()");
            }
            AdInfo adInfo = null;
            StringBuilder urlBuilder = new StringBuilder();
            urlBuilder.append(ADINFO_URL);
            // Query order: appname, version, pid, then imsi, lac and cellid when non-empty, then
            // testmode=1 or testmode=0.
            urlBuilder.append(PACKAGE_NAME_PARAMETER).append("=").append(mPackageName);
            urlBuilder.append("&").append(VERSION_PARAMETER).append("=").append("android-").append(Constants.VERSION);
            String publisherId = AdsManager.getPublisherId();
            urlBuilder.append("&").append(PUBLISHER_ID_PARAMETER).append("=");
            if (publisherId != null && publisherId.length() > 0) {
                urlBuilder.append(publisherId);
            }
            if (mIMSI != null && mIMSI.length() > 0) {
                urlBuilder.append("&").append(IMSI_PARAMETER).append("=").append(mIMSI);
            }
            if (mLAC != null && mLAC.length() > 0) {
                urlBuilder.append("&").append(LAC_PARAMETER).append("=").append(mLAC);
            }
            if (mCID != null && mCID.length() > 0) {
                urlBuilder.append("&").append(CID_PARAMETER).append("=").append(mCID);
            }
            if (mTestMode) {
                urlBuilder.append("&").append(TESTMODE_PARAMETER).append("=1");
            } else {
                urlBuilder.append("&").append(TESTMODE_PARAMETER).append("=0");
            }
            if (Constants.LOG_DEBUG) {
                SDKLog.d(TAG, "URL=" + urlBuilder.toString());
            }
            HttpClient httpClient = null;
            try {
                HttpParams httpParams = new BasicHttpParams();
                // Each call builds a fresh client with 10000 ms connect and read timeouts and
                // shuts it down in finally, so no connection is reused between requests.
                HttpConnectionParams.setStaleCheckingEnabled(httpParams, false);
                int timeoutConnection = 10000;
                HttpConnectionParams.setConnectionTimeout(httpParams, timeoutConnection);
                int timeoutSocket = 10000;
                HttpConnectionParams.setSoTimeout(httpParams, timeoutSocket);
                httpClient = new DefaultHttpClient(httpParams);
                HttpResponse httpResponse = httpClient.execute(new HttpGet(urlBuilder.toString()));
                StatusLine statusline = httpResponse.getStatusLine();
                int statusCode = statusline.getStatusCode();
                // Any status other than 200 leaves adInfo null, which makes the caller retry after
                // the default interval.
                if (statusCode == HttpStatus.SC_OK) {
                    String responseData = EntityUtils.toString (httpResponse.getEntity());
                    if (Constants.LOG_DEBUG) {
                        SDKLog.d(TAG, "responseData=" + responseData);
                    }
                    if (responseData != null && responseData.length() > 0) {
                        adInfo = new AdInfo();
                        adInfo.parse(responseData);
                        if (Constants.LOG_DEBUG) {
                            SDKLog.d(TAG, "AdUrl=" + adInfo.getAdURL());
                            SDKLog.d(TAG, "FwdUrl=" + adInfo.getFwdURL());
                            SDKLog.d(TAG, "CtId=" + adInfo.getCtId());
                            SDKLog.d(TAG, "ChId=" + adInfo.getChId());
                            SDKLog.d(TAG, "Interval=" + adInfo.getInterval());
                        }
                        // AdInfo decides validity; an invalid result is treated the same as no
                        // response.
                        if (adInfo.isValid() == false) {
                            adInfo = null;
                        }
                    }
                }
            } catch (ClientProtocolException e) {
                if (Constants.LOG_ERROR) {
                    SDKLog.d(TAG, e.toString());
                }
            } catch (IOException e) {
                if (Constants.LOG_ERROR) {
                    SDKLog.d(TAG, e.toString());
                }
            } finally {
                // Runs on success and on caught errors, releasing the connection even when the
                // body was not read.
                if (httpClient != null) {
                    httpClient.getConnectionManager().shutdown();
                }
            }
            return adInfo;
        }

        /**
         * Downloads the ad image as raw bytes; returns null for a null or empty URL, a non-200
         * status, an empty body or an I/O error.
         */
        final byte[] getImage(String urlString) {
            if (Constants.LOG_DEBUG) {
                SDKLog.d(TAG, "getRemoteImage()");
            }
            byte[] imageData = null;
            if (urlString != null && urlString.length() > 0) {
                HttpClient httpClient = null;
                try {
                    HttpParams httpParams = new BasicHttpParams();
                    HttpConnectionParams.setStaleCheckingEnabled(httpParams, false);
                    int timeoutConnection = 10000;
                    HttpConnectionParams.setConnectionTimeout(httpParams, timeoutConnection);
                    int timeoutSocket = 10000;
                    HttpConnectionParams.setSoTimeout(httpParams, timeoutSocket);
                    httpClient = new DefaultHttpClient(httpParams);
                    HttpResponse httpResponse = httpClient.execute(new HttpGet(urlString));
                    StatusLine statusline = httpResponse.getStatusLine(); 
                    int statusCode = statusline.getStatusCode();
                    // Bytes are returned undecoded; the UI thread turns them into a Bitmap.
                    if (statusCode == HttpStatus.SC_OK) {
                        byte[] responseBytes = EntityUtils.toByteArray(httpResponse.getEntity());
                        if (responseBytes != null && responseBytes.length > 0) {
                            imageData = responseBytes;
                        }
                    }
                } catch (ClientProtocolException e) {
                    if (Constants.LOG_ERROR) {
                        SDKLog.d(TAG, e.toString());
                    }
                } catch (IOException e) {
                    if (Constants.LOG_ERROR) {
                        SDKLog.d(TAG, e.toString());
                    }
                } finally {
                    if (httpClient != null) {
                        httpClient.getConnectionManager().shutdown();
                    }
                }
            }
            return imageData;
        }

        /**
         * Fire-and-forget GET; the status and body are only logged and the result is not reported
         * to any caller.
         */
        final void sendAdFeedback(String urlString) {
            if (Constants.LOG_DEBUG) {
                SDKLog.d(TAG, "sendAdFeedback()");
            }
            if (urlString != null && urlString.length() > 0) {
                if (Constants.LOG_DEBUG) {
                    SDKLog.d(TAG, "URL=" + urlString);
                }
                HttpClient httpClient = null;
                try {
                    HttpParams httpParams = new BasicHttpParams();
                    HttpConnectionParams.setStaleCheckingEnabled(httpParams, false);
                    int timeoutConnection = 10000;
                    HttpConnectionParams.setConnectionTimeout(httpParams, timeoutConnection);
                    int timeoutSocket = 10000;
                    HttpConnectionParams.setSoTimeout(httpParams, timeoutSocket);
                    httpClient = new DefaultHttpClient(httpParams);
                    HttpResponse httpResponse = httpClient.execute(new HttpGet(urlString));
                    StatusLine statusline = httpResponse.getStatusLine();
                    int statusCode = statusline.getStatusCode();
                    // The body is read only for logging; errors are swallowed so a failed report
                    // never affects the view.
                    if (statusCode == HttpStatus.SC_OK) {
                        String responseData = EntityUtils.toString (httpResponse.getEntity());
                        if (Constants.LOG_DEBUG) {
                            SDKLog.d(TAG, "responseData=" + responseData);
                        }
                    }
                } catch (ClientProtocolException e) {
                    if (Constants.LOG_ERROR) {
                        SDKLog.d(TAG, e.toString());
                    }
                } catch (IOException e) {
                    if (Constants.LOG_ERROR) {
                        SDKLog.d(TAG, e.toString());
                    }
                } finally {
                    if (httpClient != null) {
                        httpClient.getConnectionManager().shutdown();
                    }
                }
            }
        }
    }

    /**
     * Assigned in the constructor before the image view is created; the listener reads mData, so
     * clicks after destroy() do nothing.
     */
    private OnClickListener mOnClickImageView;

}
