/*
 * Hosts a SearchFragment under a title bar with a back button; requestFeatures runs before
 * setContentView and setup in onPostCreate.
 */
package com.sankuai.movie.activity;

import android.os.Bundle;

import com.sankuai.movie.R;

import com.sankuai.movie.movie.search.SearchFragment;

/**
 * 搜索框
 */
public class SearchActivity extends BaseFragmentActivity {

	private TitleBarHelper titleBar;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		titleBar = new TitleBarHelper(this);
		titleBar.requestFeatures();
		setContentView(R.layout.activity_empty);
		SearchFragment f = new SearchFragment();
		getSupportFragmentManager().beginTransaction().replace(R.id.content_layout, f).commit();
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		titleBar.setup();
		titleBar.setTitle(R.string.text_search_title);
		titleBar.showBackButton();
	}
}
