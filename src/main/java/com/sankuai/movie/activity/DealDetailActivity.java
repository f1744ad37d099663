package com.sankuai.movie.activity;

import android.os.Bundle;

import com.sankuai.movie.R;

import unnamed.Deal;
import unnamed.DealDetailFragment;

/**
 * 团购详情页面
 */
public class DealDetailActivity extends BaseFragmentActivity {

	private TitleBarHelper titleBar;
	private DealDetailFragment dealFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		titleBar = new TitleBarHelper(this);
		titleBar.requestFeatures();
		setContentView(R.layout.activity_empty);

		Bundle extras = getIntent().getExtras();
		Deal deal = (Deal) extras.getSerializable("deal");
		// Without a serialized deal, a bare Deal holding only the "did" extra is passed on. The
		// "from" value is null if that extra is absent.
		if (deal == null) {
			deal = new Deal();
			deal.setDid(extras.getString("did"));
		}
		dealFragment = DealDetailFragment.newInstance(deal,
				extras.getString("from"));
		getSupportFragmentManager().beginTransaction().replace(R.id.content_layout,
				dealFragment).commit();
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		titleBar.setup();
		titleBar.setTitle("团购详情");
		titleBar.showBackButton();
	}
}
