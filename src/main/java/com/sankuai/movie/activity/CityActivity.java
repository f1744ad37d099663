/*
 * Hosts a CityListFragment for picking a city and hands it a CitySelectListener built around this
 * activity. The optional "from" extra is compared with the FROM_ constants, and only FROM_LOCATE
 * adds a back button to the title bar. The refresh menu item and the Refreshable refresh() method
 * both end in the fragment's refresh().
 */
package com.sankuai.movie.activity;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.sankuai.movie.R;

import roboguice.inject.InjectExtra;

import com.sankuai.movie.citylist.CityListFragment;
import com.sankuai.movie.refresh.Refreshable;

/**
 * 城市选择
 */
public class CityActivity extends BaseFragmentActivity implements Refreshable {

	/**
	 * Values for the "from" extra; when the extra is absent, from stays at 0, which equals
	 * FROM_DEFAULT.
	 */
	public static int FROM_DEFAULT = 0;
	public static int FROM_GUIDELINE = 1;
	public static int FROM_LOCATE = 2;

	@InjectExtra(optional = true, value = "from")
	int from;

	private TitleBarHelper titleBar;
	private CityListFragment cityFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		titleBar = new TitleBarHelper(this);
		titleBar.requestFeatures();
		setContentView(R.layout.activity_empty);
		cityFragment = new CityListFragment();
		cityFragment.setCitySelectListener(new CitySelectListener(this));
		getSupportFragmentManager().beginTransaction().replace(R.id.content_layout,
				cityFragment).commit();
	}

	@Override
	public boolean onCreateOptionsMenu(final Menu menu) {
		// Id 0 marks the refresh item that onOptionsItemSelected handles.
		final MenuItem item = menu.add(Menu.NONE, 0,
				Menu.NONE, R.string.menu_refresh);
		item.setIcon(R.drawable.ic_menu_refresh);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(final MenuItem item) {
		switch (item.getItemId()) {
		case 0:
			if (cityFragment != null && cityFragment instanceof Refreshable) {
				cityFragment.refresh();
			}
			break;

		default:
			break;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// Title bar setup runs here, after onCreate has set the content view and attached the
		// fragment.
		titleBar.setup();
		titleBar.setTitle(R.string.text_title_select_city);
		if (from == FROM_LOCATE) {
			titleBar.showBackButton();
		}
	}

	/**
	 * Delegates to the fragment created in onCreate.
	 */
	@Override
	public final void refresh() {
		cityFragment.refresh();
	}
}
