package com.sankuai.movie.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.drarevel.android.service.login.ILoginSession;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.sankuai.movie.R;
import com.sankuai.movie.mine.mine.UserMovieListRatingFragment;
import com.sankuai.movie.mine.mine.UserMovieListWishFragment;

/**
 * 我的电影：影片收藏、影片打分
 */
public class MineActivity extends BaseFragmentActivity {

	private TitleBarHelper titleBar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		titleBar = new TitleBarHelper(this);
		titleBar.requestFeatures();
		setContentView(R.layout.activity_empty);
		// Unlike the other screens, the title bar is set up right after setContentView rather than
		// in onPostCreate.
		titleBar.setup();
		titleBar.showBackButton();
		// A type of 1 shows the rating title; any other value, including a missing one, shows the
		// wish title. The same index picks the signed-in user's rated or wished list.
		int tabIndex = getIntent().getExtras().getInt("type", 0);
		if (tabIndex == 1) {
			titleBar.setTitle(R.string.mine_rating);
		} else {
			titleBar.setTitle(R.string.mine_wish);
		}
		long userId = ServiceLoaderFacade.load(getApplicationContext(), ILoginSession.class).getUserId();
		Fragment listFragment = tabIndex == 1
				? UserMovieListRatingFragment.newInstance(userId, null, null, null)
				: UserMovieListWishFragment.newInstance(userId);
		getSupportFragmentManager().beginTransaction().replace(R.id.content_layout,
				listFragment).commit();
	}

}
