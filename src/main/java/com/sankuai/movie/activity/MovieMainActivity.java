/*
 * Main screen that switches between four tab fragments in one container. Fragments are created
 * lazily and cached by tab id. After that they are only hidden and shown, so each tab keeps its
 * state between switches. The tab shown at start depends on the from extra: 1 opens tab 2, and
 * anything else opens tab 1. The menu refresh and the back-key quit dialog both act on this
 * screen.
 */
package com.sankuai.movie.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;

import com.sankuai.movie.R;

import java.util.HashMap;
import java.util.Map;

import com.sankuai.common.utils.TabItem;
import com.sankuai.movie.movie.MovieHomeFragment;
import com.sankuai.movie.movie.OnshowMovieFragment;
import com.sankuai.movie.refresh.Refreshable;
import com.sankuai.movie.trade.cinema.CinemaListFragment;
import com.sankuai.movie.upcomming.ComingFragment;

/**
 * 电影主界面
 */
public class MovieMainActivity extends BaseFragmentActivity implements TabSwitchListener {
	/**
	 * Tab id to fragment cache. It is filled only by createFragment and read by switchTab,
	 * getFragment and the refresh menu.
	 */
	private Map<Integer, Fragment> fragments = new HashMap<Integer, Fragment>();
	/**
	 * -1 matches no cached fragment, so the first switchTab takes the add-only branch.
	 */
	private int currentTab = -1;
	private BottomTabController tabController;

	private Fragment createFragment(int id) {
		Fragment f = null;
		// Ids 1 to 4 map to the four tab fragments. Any other id stores and returns null.
		switch (id) {
		case 1:
			f = new MovieHomeFragment();
			break;
		case 2:
			f = new CinemaListFragment();
			break;
		case 3:
			f = new OnshowMovieFragment();
			break;
		case 4:
			f = new ComingFragment();
			break;
		}
		fragments.put(id, f);
		return f;
	}

	@Override
	public final void switchTab(int id) {
		Fragment target = fragments.get(id);
		Fragment current = fragments.get(currentTab);
		FragmentTransaction trans = getSupportFragmentManager().beginTransaction();

		// With nothing under currentTab, for example on the first switch, a new fragment for id is
		// created and added without hiding anything.
		if (current == null) {
			Fragment f = createFragment(id);
			trans.add(R.id.content_layout, f).commit();
			fragments.put(id, f);
		} else {
			if (target == null) {
				Fragment f = createFragment(id);
				trans.hide(current);
				trans.add(R.id.content_layout, f);
				trans.commit();
				fragments.put(id, f);
			} else {
				// Cached tabs are hidden and shown rather than replaced, so their views and state
				// survive the switch.
				trans.hide(current);
				trans.show(target);
				trans.commit();
			}
		}
		currentTab = id;
	}

	public final TabItem getTab(int resId) {
		return tabController != null ? tabController.getTab(resId) : null;
	}

	public final Fragment getFragment(int id) {
		return fragments.get(id);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		tabController = new BottomTabController(this);
		tabController.requestFeatures();
		setContentView(R.layout.activity_movie);

		tabController.setup();

		// Restored tab fragments are not in the cache, so drop them before a tab is selected again.
		if (savedInstanceState != null) {
			FragmentTransaction restored = getSupportFragmentManager().beginTransaction();
			for (Fragment old : getSupportFragmentManager().getFragments()) {
				if (old != null && old.getId() == R.id.content_layout) {
					restored.remove(old);
				}
			}
			// This commit is queued ahead of any transaction committed later in onCreate, so stale
			// fragments go before a tab is added.
			restored.commit();
		}

		// 查看该Activity是否被通知栏团购打开
		int from = getIntent().getIntExtra("from", 0);
		if (1 == from) {
			ActivityTracker.onEvent(this, "grouponNotify");
			tabController.selectTab(2);
		} else {
			// 查看该Activity是否被上映提醒打开
			if (2 == from) {
				ActivityTracker.onEvent(this, "releaseRemindPush");
			}
			tabController.selectTab(1);
		}

		BottomTabBar bar = new BottomTabBar(this, R.id.bottom_tabbar);
		// The bar is bound after a tab has been selected, and it marks the movie button.
		bar.bind(tabController).setSelected(R.id.tab_button_movie);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		int refresh = 0;
		menu.add(refresh, refresh, refresh, R.string.menu_refresh).setIcon(R.drawable.ic_menu_refresh);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			new AlertDialog.Builder(this).setTitle(R.string.tip_quit)
					.setNegativeButton(R.string.button_cancel, new QuitCancelClickListener(this))
					.setPositiveButton(R.string.button_accept, new QuitAcceptClickListener(this))
					.setOnCancelListener(new QuitDialogCancelListener(this)).show();
			// Returning true consumes back, so the activity closes only through the dialog's
			// listeners.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case 0:
			// Only a fragment implementing Refreshable reacts. A tab without a fragment is
			// ignored.
			Fragment f = fragments.get(currentTab);
			if (f != null && f instanceof Refreshable) {
				((Refreshable) f).refresh();
			}
			break;
		}
		return super.onOptionsItemSelected(item);
	}
}
