/*
 * Forwards ad-list and position changes to a required callback, passing the indicator view along
 * so the callback can update it. The constructor rejects a null callback, so both notify methods
 * call it without checks.
 */
package com.meituan.adview;

import android.view.View;

import com.meituan.adview.bean.Advert;

import java.util.List;

public class Indicator {
	private final static String TAG = "Indicator:  ";

	public interface IndicatorStateChanged {
		public void onAdvertDataChanged(View indicatorLayout, List<Advert> list);

		public void onPositionChanged(View indicatorLayout, int curPos, Advert advert);
	}

	public Indicator(View view, IndicatorStateChanged indicatorStateChanged) {
		mIndicatorStateChanged = indicatorStateChanged;
		mIndicatorLayout = view;
		// Only the callback is checked; a null view is accepted and handed to the callback as is.
		if (mIndicatorStateChanged == null) {
			throw new IllegalArgumentException(TAG + "indicator state changed callback must not NULL!");
		}
	}

	/**
	 * The view is public and is also returned by getmIndicatorLayout.
	 */
	public View mIndicatorLayout;
	private IndicatorStateChanged mIndicatorStateChanged;

	public void setCurrentPos(int curPos, Advert advert) {
		mIndicatorStateChanged.onPositionChanged(mIndicatorLayout, curPos, advert);
	}

	public void notifyDataSetChanged(List<Advert> list) {
		mIndicatorStateChanged.onAdvertDataChanged(mIndicatorLayout, list);
	}

	public View getmIndicatorLayout() {
		return mIndicatorLayout;
	}

}
