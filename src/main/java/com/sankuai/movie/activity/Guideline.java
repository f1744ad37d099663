/*
 * Runs the first-launch tutorial: three tutorial images are inflated into pages, shown in a
 * ViewPager with a circle indicator, and the last page gets a LastPageClickListener. finish() is
 * overridden so that leaving the tutorial marks it as shown in AppSettings, then opens the city
 * list when no city has ever been selected, or the main activity otherwise. The finished flag
 * makes that follow-up run only once even if finish() is called again.
 */
package com.sankuai.movie.activity;

import android.content.Intent;
import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.View;

import com.google.inject.Inject;
import com.sankuai.common.views.CirclePageIndicator;
import com.sankuai.movie.R;

import java.util.ArrayList;

import roboguice.inject.InjectView;

import com.sankuai.movie.AppSettings;
import com.sankuai.movie.citylist.CityListActivity;
import com.sankuai.movie.citylist.CityRepository;

/**
 * 第一次进入的引导页面
 */
public class Guideline extends BaseFragmentActivity {

	@InjectView(R.id.pager)
	private ViewPager viewPager;

	@InjectView(R.id.indicator)
	private CirclePageIndicator pageIndicator;

	private AppSettings settings;

	int[] guideImages;
	ArrayList<View> pageViews;

	private boolean finished;

	private CityRepository mCityAccess;

	@Inject
	private LayoutInflater mInflater;

	@Override
	public void finish() {
		super.finish();
		// The guard keeps a repeated finish() call from starting the next screen a second time.
		if (!finished) {
			finished = true;
			// settings and mCityAccess are set in onCreate, so this step relies on onCreate having
			// run.
			settings.setGuideShown(true);
			if (mCityAccess.isNeverSelected()) {
				Intent intent = new Intent(getApplicationContext(),
						CityListActivity.class);
				startActivity(intent);
			} else {
				startActivity(new Intent(getApplicationContext(),
						com.sankuai.movie.MovieMainActivity.class));
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.guideline);
		mCityAccess = CityRepository.getInstance(this);
		settings = AppSettings.getInstance(getApplicationContext());

		guideImages = new int[] { R.drawable.tutorial1, R.drawable.tutorial2,
				R.drawable.tutorial3 };
		pageViews = new ArrayList<View>();
		int count = guideImages.length;
		for (int i = 0; i < count; i++) {
			// Each page inflates guideline_item with no parent and sets the image as the
			// background of its pic view; pageViews keeps the pages in tutorial order.
			View view = mInflater.inflate(R.layout.guideline_item, null);
			view.findViewById(R.id.pic).setBackgroundResource(guideImages[i]);
			pageViews.add(view);
		}
		// count - 1 is the last page, index 2 for the three images.
		pageViews.get(count - 1).setOnClickListener(
				new LastPageClickListener(this));

		GuidePagerAdapter pagerAdapter = new GuidePagerAdapter(this);
		viewPager.setAdapter(pagerAdapter);

		pageIndicator.setViewPager(viewPager);
		viewPager.addOnPageChangeListener(pageChangeListener);
	}

	/**
	 * Created with the instance, so it exists when onCreate registers it on the pager.
	 */
	private ViewPager.OnPageChangeListener pageChangeListener = new GuidePageChangeListener(
			this);
}
