/*
 * Shows a guide screen built from the layout id and view id passed as required extras; the view
 * gets a GuideClickListener, and completeGuide reports RESULT_OK and finishes.
 */
package com.sankuai.movie.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;

import roboguice.inject.InjectExtra;

/**
 * 用户操作引导界面
 */
public class GuideActivity extends BaseFragmentActivity {
	@InjectExtra("layout")
	private int layoutId;

	@InjectExtra("view")
	private int viewId;

	final void completeGuide() {
		setResult(RESULT_OK);
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WindowManager.LayoutParams params = getWindow().getAttributes();
		// A dim amount of 0 keeps whatever is behind this window from being darkened.
		params.dimAmount = 0.0f;
		getWindow().setAttributes(params);
		setContentView(layoutId);
		View view = findViewById(viewId);
		// If the layout has no view with the given id, no click listener is attached.
		if (view != null) {
			view.setOnClickListener(new GuideClickListener(this));
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Any back press, repeats included, completes the guide, so the caller gets RESULT_OK
		// rather than RESULT_CANCELED.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			completeGuide();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
