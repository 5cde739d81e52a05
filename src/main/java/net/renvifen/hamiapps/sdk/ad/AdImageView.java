/*
 * Sizes an image view as a banner whose height is one eighth of its width. onMeasure keeps
 * whatever the parent's measure spec makes exact, fills an unbounded width with the display width,
 * and derives the height from the width, capped by an AT_MOST limit. The constructors store the
 * context that onMeasure needs to read the display width.
 */
package net.renvifen.hamiapps.sdk.ad;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ImageView;

import net.renvifen.hamiapps.sdk.Constants;
import net.renvifen.hamiapps.sdk.utility.MiscUtility;
import net.renvifen.hamiapps.sdk.utility.SDKLog;

public class AdImageView extends ImageView {
	/**
	 * Width-to-height ratio: a 720-pixel width gives a height of floor(720 / 8.0) = 90.
	 */
	private static final double RATIO = 8.0;
	private static final String TAG = AdImageView.class.getSimpleName();
	private Context mContext;

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if(Constants.LOG_DEBUG) SDKLog.d(TAG, "onDraw()");
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The superclass measurement runs first, but the setMeasuredDimension call at the end
		// replaces its result.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		if(Constants.LOG_DEBUG) SDKLog.d(TAG, "onMeasure()");
		int screenWidth = MiscUtility.getDisplayWidth(mContext);
		if(Constants.LOG_DEBUG) SDKLog.d(TAG, "screenWidth=" + screenWidth);
		
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int wMode = MeasureSpec.getMode(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);
		int hMode = MeasureSpec.getMode(heightMeasureSpec);
		
		if(Constants.LOG_DEBUG) {
			if(wMode == MeasureSpec.EXACTLY) {
				SDKLog.d(TAG, "wMode=EXACTLY, width=" + width);
			} else if(wMode == MeasureSpec.AT_MOST) {
				SDKLog.d(TAG, "wMode=AT_MOST, width=" + width);
			} else if(wMode == MeasureSpec.UNSPECIFIED) {
				SDKLog.d(TAG, "wMode=UNSPECIFIED, width=" + width);
			}
			
			if(hMode == MeasureSpec.EXACTLY) {
				SDKLog.d(TAG, "hMode=EXACTLY, height=" + height);
			} else if(hMode == MeasureSpec.AT_MOST) {
				SDKLog.d(TAG, "hMode=AT_MOST, height=" + height);
			} else if(hMode == MeasureSpec.UNSPECIFIED)  {
				SDKLog.d(TAG, "hMode=UNSPECIFIED, height=" + height);
			}
		}
		
		int measuredWidth = width;
		int measuredheight = height;
		// AT_MOST and EXACTLY keep the spec width, even above the display width; only UNSPECIFIED
		// takes the display width.
		if(wMode == MeasureSpec.AT_MOST || wMode == MeasureSpec.EXACTLY) {
			
		} else {
			measuredWidth = screenWidth;
		}
		
		if(hMode == MeasureSpec.EXACTLY) {
			
		} else {
			// Width is clamped to the display only on this path, so an EXACTLY height leaves a
			// too-wide width as it is. For example, an EXACTLY width of 1000 on a 720-wide display
			// with a non-exact height ends up 720 wide and 90 high.
			if(measuredWidth > screenWidth) measuredWidth = screenWidth;
			measuredheight = (int)Math.floor(measuredWidth / RATIO);
			// The ratio height is kept under UNSPECIFIED, and under AT_MOST when strictly below the
			// limit; otherwise the spec's size is used.
			if(hMode == MeasureSpec.UNSPECIFIED || measuredheight < height) {
				
			} else {
				// For example, a ratio height of 90 under an AT_MOST limit of 60 becomes 60.
				measuredheight = height;
			}
		}
		if(Constants.LOG_DEBUG) {
			SDKLog.d(TAG, "measuredWidth=" + measuredWidth);
			SDKLog.d(TAG, "measuredheight=" + measuredheight);
		}
		setMeasuredDimension(measuredWidth, measuredheight);
	}
	
	public AdImageView(Context context) {
		super(context);
		mContext = context;
	}

	public AdImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
	}

	public AdImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mContext = context;
	}
	
}
