/*
 * A banner view that starts hidden and, when AppEnv.adEnabled is set, asks mAdAccess for a list of
 * ads and displays the first one. Control passes through the shared AdHandler: message 2 runs
 * requestAds, AdListCallback stores the result in ads and posts message 1, and message 1 builds
 * the banner with showAd and may schedule HideCloseRunnable. The banner becomes visible only once
 * its image is available, either straight from the ImagePool cache or later through
 * AdImageLoadListener. The fields ads, closeImage and closeImageVisible are shared by these
 * helpers, and message 1 is posted only after ads holds a non-empty list.
 */
package com.sankuai.common.ad;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.inject.Inject;
import com.sankuai.common.net.RequestCallback;
import com.sankuai.movie.R;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import roboguice.util.Ln;

import com.sankuai.common.utils.AppEnv;
import com.sankuai.common.utils.ImageLoadListener;
import com.sankuai.common.utils.ImagePool;

public class AdView extends RelativeLayout {
	@Inject
	AdAccess mAdAccess;
	@Inject
	ImagePool mImagePool;
	
	/**
	 * Holds the close button built by the last showAd, or null when that ad is not closable; it is
	 * set even when closeImageVisible kept the button off screen.
	 */
	ImageView closeImage = null;
	/**
	 * Read by showAd when it attaches the button and by getCloseDelay; false means no close button
	 * is attached and no hide timer is scheduled.
	 */
	boolean closeImageVisible = true; 
	List<JSONObject> ads;
	/**
	 * Created in a field initializer, so it exists before the constructor body posts to it, and it
	 * is bound to the looper of the thread that constructs the view.
	 */
	Handler handler = new AdHandler(this);
	
	ImageLoadListener imageLoadCallback = new AdImageLoadListener(this);
	
	@Inject
	public AdView(Context context) {
		this(context, null, 0);
	}
	
	public AdView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	public AdView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// Goes through the overridden setVisibility, so the hidden view also gets the negative top
		// padding.
		setVisibility(View.GONE);
		if(AppEnv.adEnabled) {
			// Posting with zero delay rather than calling requestAds directly makes the request
			// run on a later pass of the looper, after construction has returned.
			handler.sendEmptyMessageDelayed(2, 0);
		}
	}
	
	// Builds the ad image, divider and optional close button from the first ad
	static void showAd(AdView view) throws JSONException {
		Context context = view.getContext();
		float density = AppEnv.density;
		// At density 2.0 the image is 150 px high, the close button 64 px wide and the divider
		// added below is 4 px high.
		int imageHeight = (int) (75.0F * density);
		int closeWidth = (int) (32.0F * density);
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		// Only the first ad is shown; getInt and getString throw JSONException when a key is
		// missing, and AdHandler catches it before any close timer is set.
		JSONObject ad = view.ads.get(0);
		int type = ad.getInt("type");
		String name = ad.getString("name");
		ImageView adImage = new ImageView(context);
		adImage.setScaleType(ImageView.ScaleType.FIT_XY);
		// A cached image is shown at once and the view made visible here; otherwise the visibility
		// change waits for imageLoadCallback.
		if (view.mImagePool.isCached(ad.getString("img"))) {
			adImage.setImageDrawable(view.mImagePool.getCachedDrawable(ad.getString("img"), adImage));
			view.setVisibility(View.VISIBLE);
		} else {
			adImage.setImageDrawable(view.mImagePool.loadDrawable(ad.getString("img"), adImage, view.imageLoadCallback));
		}
		ImageView divider = new ImageView(context);
		divider.setScaleType(ImageView.ScaleType.FIT_XY);
		divider.setImageResource(R.drawable.movie_black_divide);
		JSONObject content = ad.getJSONObject("content");
		layout.addView(adImage, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, imageHeight));
		layout.addView(divider, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (2.0F * density)));
		layout.setOnClickListener(new AdClickListener(view, type, content, name, context));
		// Clearing the old children and the old closeImage reference makes a repeated call replace
		// the banner instead of stacking a second one.
		view.removeAllViews();
		view.closeImage = null;
		view.addView(layout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		// The button is built for any closable ad, but attached on the right edge over the image
		// only while closeImageVisible is true.
		if (ad.getInt("closable") == 1) {
			view.closeImage = new ImageView(context);
			view.closeImage.setImageResource(R.drawable.ad_view_close_image);
			view.closeImage.setOnClickListener(new CloseClickListener(view));
			if (view.closeImageVisible) {
				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(closeWidth, imageHeight);
				params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
				view.closeImage.setPadding(0, 0, (int) (7.0F * density), 0);
				view.addView(view.closeImage, params);
			}
		}
	}
	
	static int getCloseDelay(AdView view) {
		// Returns seconds: 0 when the close button is hidden, otherwise the close time from
		// mAdAccess; AdHandler multiplies it by 1000, so a close time of 5 removes the button
		// after 5000 ms.
		return !view.closeImageVisible ? 0 : view.mAdAccess.getCloseTime();
	}
	
	static void requestAds(AdView view) {
		view.mAdAccess.createRequest().setCallback(view.adCallback).execute();
	}
	
	@Override
	protected void finalize() {
		try {
			super.finalize();
		} catch (Throwable e) {
			Ln.e(e);
		}
	}
	
	/**
	 * Hides the banner, zeroes the last update time kept by mAdAccess, drops any pending request,
	 * display or hide-button work, and posts a fresh request when ads are enabled.
	 */
	public void setCityChanged(){
		this.setVisibility(View.GONE);
		mAdAccess.setLastUpdateTime(0L);
		handler.removeMessages(1);
		handler.removeMessages(2);
		handler.removeCallbacks(hideCloseRunnable);
		if(AppEnv.adEnabled) {
			handler.sendEmptyMessageDelayed(2, 0);
		}
	}
	
	/**
	 * Only a change to hidden acts right away, by detaching the current button and cancelling its
	 * timer; a change back to visible just sets the flag, which the next showAd reads.
	 */
	public void setCloseImageVisibility(int visibility){
		closeImageVisible = visibility == View.VISIBLE;
		if (closeImage != null && !closeImageVisible) {
			removeView(closeImage);
			handler.removeCallbacks(hideCloseRunnable);
		}
	}
	
	RequestCallback<List<JSONObject>> adCallback = new AdListCallback(this);
	private Runnable hideCloseRunnable = new HideCloseRunnable(this);
	
	@Override
	public void setVisibility(int visibility) {
		super.setVisibility(visibility);
		if(visibility == View.VISIBLE) {
			setPadding(0, 0, 0, 0);
		} else {
			// move the content out of sight while hidden
			setPadding(0, -150, 0, 0);
		}
	}

	/** 2 asks the ad service for the ads, 1 shows the first of them. */
	static final class AdHandler extends Handler {
		private final AdView view;

		AdHandler(AdView view) {
			this.view = view;
		}

		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 2) {
				requestAds(view);
			} else if (msg.what == 1 && view.ads != null && !view.ads.isEmpty()) {
				try {
					showAd(view);
				} catch (JSONException e) {
					Ln.e(e);
					// Returning here skips the close timer when the ad JSON is incomplete.
					return;
				}
				int delay = getCloseDelay(view);
				// A button that exists but was never attached gets no timer, because getCloseDelay
				// returns 0 whenever closeImageVisible is false.
				if (view.closeImage != null && delay > 0) {
					postDelayed(view.hideCloseRunnable, delay * 1000L);
				}
			}
		}
	}

	static final class AdListCallback implements RequestCallback<List<JSONObject>> {
		private final AdView view;

		AdListCallback(AdView view) {
			this.view = view;
		}

		@Override
		public void start() {
		}

		@Override
		public void done(List<JSONObject> result) {
			// A null or empty result is still stored, but no message is posted, so the banner
			// already shown stays as it was.
			view.ads = result;
			if (result != null && !result.isEmpty()) {
				view.handler.sendEmptyMessage(1);
			}
		}

		@Override
		public void error(Throwable ex, boolean isCallbackError) {
			// Failures are only logged; the view keeps its current state.
			Ln.e(ex);
		}
	}

	static final class AdImageLoadListener implements ImageLoadListener {
		private final AdView view;

		AdImageLoadListener(AdView view) {
			this.view = view;
		}

		@Override
		public void onImageLoaded(String url, ImageView imageView, Drawable drawable) {
			// Sets the drawable on the view the pool passed back and reveals the banner, which the
			// uncached path in showAd left hidden.
			imageView.setImageDrawable(drawable);
			view.setVisibility(View.VISIBLE);
		}
	}

	/** Opens the ad's page (content.url) in AdWebViewActivity, titled with the ad's name. */
	static final class AdClickListener implements View.OnClickListener {
		private final JSONObject content;
		private final String name;
		private final Context context;

		AdClickListener(AdView view, int type, JSONObject content, String name, Context context) {
			this.content = content;
			this.name = name;
			this.context = context;
		}

		@Override
		public void onClick(View v) {
			// optString does not throw for a missing url, so such an ad simply does nothing when
			// clicked.
			String url = content.optString("url");
			if (!TextUtils.isEmpty(url)) {
				context.startActivity(new Intent(context, AdWebViewActivity.class).putExtra("url", url).putExtra("title", name));
			}
		}
	}

	static final class CloseClickListener implements View.OnClickListener {
		private final AdView view;

		CloseClickListener(AdView view) {
			this.view = view;
		}

		@Override
		public void onClick(View v) {
			// Closing hides the whole banner, not just the button, and the padded setVisibility
			// applies.
			view.setVisibility(View.GONE);
		}
	}

	static final class HideCloseRunnable implements Runnable {
		private final AdView view;

		HideCloseRunnable(AdView view) {
			this.view = view;
		}

		@Override
		public void run() {
			// closeImage is null when the shown ad is not closable, so removal happens only for
			// closable ads.
			if (view.closeImage != null) {
				view.removeView(view.closeImage);
			}
		}
	}
}
