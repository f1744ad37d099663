package com.sankuai.common.ad;

import android.content.Context;
import android.os.Handler;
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

import unnamed.AppEnv;
import unnamed.ImageLoadListener;
import unnamed.ImagePool;

public class AdView extends RelativeLayout {
	@Inject
	AdAccess mAdAccess;
	@Inject
	ImagePool mImagePool;
	
	ImageView closeImage = null;
	boolean closeImageVisible = true; 
	List<JSONObject> ads;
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
		setVisibility(View.GONE);
		if(AppEnv.adEnabled) {
			handler.sendEmptyMessageDelayed(2, 0);
		}
	}
	
	// Builds the ad image, divider and optional close button from the first ad
	static void showAd(AdView view) throws JSONException {
		Context context = view.getContext();
		float density = AppEnv.density;
		int imageHeight = (int) (75.0F * density);
		int closeWidth = (int) (32.0F * density);
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		JSONObject ad = view.ads.get(0);
		int type = ad.getInt("type");
		String name = ad.getString("name");
		ImageView adImage = new ImageView(context);
		adImage.setScaleType(ImageView.ScaleType.FIT_XY);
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
		view.addView(layout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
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
	
	
}
