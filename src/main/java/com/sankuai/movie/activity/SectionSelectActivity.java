/*
 * Lets the user pick an area and district among the cinemas showing a movie on a date.
 * finishWithSection returns the pair as area and dis extras with RESULT_OK. onCreate builds a list
 * header from the address extra and up to two recent sections, shows a loading text, then starts
 * the sections request with CinemaSectionCallback. showSections groups the loaded cinemas and
 * fills the expandable list.
 */
package com.sankuai.movie.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.inject.Inject;
import com.sankuai.movie.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import roboguice.inject.InjectView;

import com.drarevel.android.common.model.City;
import com.meituan.movie.model.dao.Cinema;
import com.drarevel.android.common.model.Movie;
import com.meituan.movie.model.datarequest.cinema.bean.Show;
import com.sankuai.common.net.HttpRequest;
import com.sankuai.movie.citylist.CityController;

/**
 * 挑选场次
 */
public class SectionSelectActivity extends BaseFragmentActivity {
	/**
	 * 城市名
	 */
	final String getCityName() {
		// Returns an empty name when no city is set.
		City city = mCityAccess.getCity();
		return city != null ? city.getNm() : "";
	}

	@Inject
	CinemaAndFavoriteAccess mCinemaAndFavoriteAccess;

	@Inject
	private CityController mCityAccess;
	String address;
	private Movie movie;
	private String date;
	boolean groupon;
	@InjectView(R.id.expand_list)
	ExpandableListView expandList;
	@InjectView(R.id.noinfo)
	TextView noInfoText;

	private TextView addressText;
	private TextView recentTitle;
	private LinearLayout recentLayout;
	private View divider1;
	private View divider2;

	SectionAdapter sectionAdapter;

	List<Pair<Cinema, List<Show>>> cinemas;

	/**
	 * Two levels of string keys sit above the cinema and show pairs: the outer key is the area,
	 * and each inner key is a district within it.
	 */
	List<Pair<String, List<Pair<String, List<Pair<Cinema, List<Show>>>>>>> groupedSections;

	RecentSectionStore recentStore;

	List<String> recentSections;

	private HttpRequest<Map<String, List<Pair<Cinema, List<Show>>>>> requestTask;

	private com.sankuai.common.net.RequestCallback<Map<String, List<Pair<Cinema, List<Show>>>>> cinemaCallback = new CinemaSectionCallback(this);

	private TitleBarHelper titleBar;

	// Returns the chosen area and district to the caller
	static void finishWithSection(SectionSelectActivity activity, String area, String district) {
		Intent intent = new Intent();
		intent.putExtra("area", area);
		intent.putExtra("dis", district);
		activity.setResult(Activity.RESULT_OK, intent);
		activity.finish();
	}

	static String getCacheKey(SectionSelectActivity activity) {
		return activity.mCinemaAndFavoriteAccess.getCacheKey(2);
	}

	// Groups the loaded cinemas by area and district and shows them
	static void showSections(SectionSelectActivity activity) {
		// In groupon mode, the cinemas list is passed to the static filter first. The same list
		// instance is then grouped.
		if (activity.groupon) {
			new GrouponSectionFilter();
			GrouponSectionFilter.filter(activity.cinemas);
		}
		activity.groupedSections = new SectionGrouper().group(activity.cinemas);
		activity.expandList.setOnChildClickListener(new SectionChildClickListener(activity));
		activity.sectionAdapter.setData(activity.groupedSections);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		titleBar = new TitleBarHelper(this);
		titleBar.requestFeatures();
		setContentView(R.layout.activity_section_select);
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			groupon = extras.getBoolean("groupon");
			address = extras.getString("address");
			movie = (Movie) extras.getSerializable("movie");
			date = extras.getString("date");
		}

		View view = LayoutInflater.from(this).inflate(R.layout.section_list_header,
				expandList, false);
		addressText = (TextView) view.findViewById(R.id.address);
		recentTitle = (TextView) view.findViewById(R.id.recent_section_title);
		recentLayout = (LinearLayout) view.findViewById(R.id.recent_section);
		divider1 = view.findViewById(R.id.recent_section_divider);
		divider2 = view.findViewById(R.id.recent_section_divider2);
		addressText.setText(address);
		addressText.setOnClickListener(new AddressClickListener(this));
		recentStore = RecentSectionStore.getInstance(getApplicationContext());
		recentSections = new ArrayList<String>();
		// Reads at most two recent sections for this city and groupon mode. It stops at the first
		// empty slot, so later slots are never shown.
		for (int i = 0; i < 2; i++) {
			String section = recentStore.getRecent(i, getCityName(), groupon);
			if (TextUtils.isEmpty(section)) {
				break;
			}
			recentSections.add(section);
		}
		int numRecent = recentSections.size();

		if (numRecent != 0) {
			recentTitle.setVisibility(View.VISIBLE);
			recentLayout.setVisibility(View.VISIBLE);
			divider1.setVisibility(View.VISIBLE);
			divider2.setVisibility(View.VISIBLE);
			for (int i = 0; i < numRecent; i++) {
				// Each entry must hold an area and a district separated by a comma, or names[1]
				// throws. When the district is the all marker, only the area is shown.
				String[] names = recentSections.get(i).split(",");

				TextView item = (TextView) LayoutInflater.from(this).inflate(R.layout.citylist_item, null);
				if (names[1].equals("全部")) {
					item.setText(names[0]);
				} else {
					item.setText(names[0] + " " + names[1]);
				}
				// The listener keeps the split names, so a tap can reuse that recent area and
				// district.
				item.setOnClickListener(new RecentSectionClickListener(this, names));

				recentLayout.addView(item);
			}
		}

		// The header is added before setAdapter, which older ListView versions require for header
		// views.
		expandList.addHeaderView(view);

		// The adapter starts with no data, and the loading text stays visible until results
		// arrive.
		sectionAdapter = new SectionAdapter(this, null);
		expandList.setAdapter(sectionAdapter);
		noInfoText.setVisibility(View.VISIBLE);
		noInfoText.setText(getString(R.string.show_cinema_onloading));

		// Any earlier task is detached from its callback before it is cancelled, so a late result
		// cannot reach this activity.
		if (requestTask != null) {
			requestTask.setCallback(null);
			requestTask.cancel(true);
			requestTask = null;
		}
		// A null task means nothing is requested, and the loading text stays.
		requestTask = mCinemaAndFavoriteAccess.loadSections(false, movie, date);
		if (requestTask != null) {
			requestTask.setCallback(cinemaCallback).execute();
		}
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		titleBar.setup();
		titleBar.showBackButton();
		titleBar.setTitle(getString(R.string.text_title_select_section));
	}
}
