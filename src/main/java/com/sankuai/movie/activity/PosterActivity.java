/*
 * Full-screen poster built from a serialized Poster extra. Type 1 shows the image and waits for
 * the jump or view button. Type 2 hides both buttons and posts a message to PosterHandler after
 * two seconds. Each creation is tracked and adds one to the stored show count. The back key is
 * swallowed, so it cannot dismiss the poster.
 */
package com.sankuai.movie.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.google.inject.Inject;
import com.sankuai.movie.R;

import roboguice.inject.InjectView;

import android.graphics.drawable.Drawable;

import com.meituan.movie.model.dao.Poster;
import com.sankuai.common.utils.ImageLoadListener;
import com.sankuai.common.utils.ImagePool;

/**
 * 电影海报界面
 */
public class PosterActivity extends BaseFragmentActivity {
	@InjectView(R.id.poster_img)
	private ImageView posterImage;
	@InjectView(R.id.poster_jump)
	private Button jumpButton;
	@InjectView(R.id.poster_view)
	private Button posterButton;
	Poster poster;

	@Inject
	private ImagePool mImagePool;

	@Inject
	private PosterPreferences mPoster;

	private Handler handler = new PosterHandler(this);

	private View.OnClickListener clickListener = new PosterClickListener(this);

	/**
	 * Puts the loaded drawable on whichever view the pool reports it for.
	 */
	private final ImageLoadListener imageListener = new ImageLoadListener() {
		@Override
		public void onImageLoaded(String url, ImageView view, Drawable drawable) {
			view.setImageDrawable(drawable);
		}
	};

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_poster);

		// The extras and the poster entry are required. Other poster types get no image or buttons
		// but are still tracked and counted.
		poster = (Poster) getIntent().getExtras().getSerializable("poster");
		switch (poster.type) {
		case 1:
			posterImage.setImageDrawable(mImagePool.loadDrawable(poster.pic, posterImage, imageListener));
			jumpButton.setOnClickListener(clickListener);
			posterButton.setOnClickListener(clickListener);
			break;
		case 2:
			jumpButton.setVisibility(View.GONE);
			posterButton.setVisibility(View.GONE);
			posterImage.setImageDrawable(mImagePool.loadDrawable(poster.pic, posterImage, imageListener));
			// Message 0 reaches PosterHandler after 2000 ms. This type offers no buttons.
			handler.sendEmptyMessageDelayed(0, 2000L);
			break;
		}
		ActivityTracker.onEvent(this, "showPoster");
		mPoster.setShowCount(1 + mPoster.getShowCount());
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
