/*
 * Shows one group-buying deal by passing a deal id and the "from" extra to a DealDetailFragment as
 * string arguments. The id comes from a serialized "deal" extra when present, converted with
 * String.valueOf. onPostCreate then sets up the title bar with a fixed title and a back button.
 */
package com.sankuai.movie.activity;

import android.os.Bundle;

import com.sankuai.movie.R;

import com.sankuai.movie.group.DealDetailFragment;
import com.sankuai.movie.pay.bean.Deal;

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
		// Without a serialized deal, the "did" extra names the deal. The "from" value is null if
		// that extra is absent.
		Bundle args = new Bundle();
		args.putString("did", deal != null ? String.valueOf(deal.dealId) : extras.getString("did"));
		args.putString("from", extras.getString("from"));
		dealFragment = new DealDetailFragment();
		dealFragment.setArguments(args);
		getSupportFragmentManager().beginTransaction().replace(R.id.content_layout,
				dealFragment).commit();
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// Title bar setup waits for onPostCreate, after onCreate has set the content view and
		// attached the fragment.
		titleBar.setup();
		titleBar.setTitle("团购详情");
		titleBar.showBackButton();
	}
}
