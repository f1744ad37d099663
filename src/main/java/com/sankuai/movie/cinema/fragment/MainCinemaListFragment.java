package com.sankuai.movie.cinema.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import androidx.loader.content.Loader;
import androidx.collection.ArrayMap;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.common.collect.Maps;
import com.drarevel.android.common.model.City;
import com.drarevel.utils.rx.RxUtils;
import com.meituan.adview.AdView;
import com.meituan.adview.Adverter;
import com.meituan.android.movie.tradebase.cinema.MovieCinema;
import com.meituan.android.movie.tradebase.cinema.MovieCinemaFilterInfo;
import com.drarevel.android.base.copywriter.CopyWriter;
import com.meituan.android.movie.tradebase.statistics.MovieStatistics;
import com.meituan.android.movie.tradebase.util.TradeViewUtils;
import com.meituan.movie.model.datarequest.cinema.CinemaListRequest;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.device.DeviceInfo2;
import com.sankuai.common.utils.AdUtils;
import com.sankuai.common.utils.ErrorCodeUtils;
import com.sankuai.model.CollectionUtils;
import com.sankuai.model.Request;
import com.sankuai.movie.AdverterFactory;
import com.sankuai.movie.LoaderHelper;
import com.sankuai.movie.MovieApplication;
import com.sankuai.movie.MovieMainActivity;
import com.sankuai.movie.R;
import com.sankuai.movie.base.ItemListAdapter;
import com.sankuai.movie.base.PageCursor;
import com.sankuai.movie.cinema.filter.MovieFilterView;
import com.sankuai.movie.citylist.CityRepository;
import com.sankuai.movie.eventbus.events.CinemaEvent;
import com.sankuai.movie.eventbus.events.CityChangedEvent;
import com.sankuai.movie.trade.CinemaListViewAdapter;
import com.sankuai.movie.trade.TradeNavigator;
import com.sankuai.movie.trade.net.MovieCinemaService;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import androidx.core.view.ViewCompat;

import rx.Observable;
import rx.SingleSubscriber;

public class MainCinemaListFragment extends CinemaListFragment {
	
	public static ChangeQuickRedirect patchRedirect2;
	public int headerViewCount;
	public MovieCinemaService cinemaService;

	private TextView cityTextView;
	
	private MovieFilterView pinnedFilterView, headerFilterView;
	
	private MovieFilterView.FilterState filterState;
	
	private LinearLayout headerContainer;
	
    private Adverter adverter;
    private AdView adView;

    private LoaderHelper loaderHelper;

    private CityRepository cityManager2;
    private long cityId2;
    
    
    public MainCinemaListFragment() {
    	if(PatchProxy.isSupportConstructor(new Object[0], this, patchRedirect2, false, "", new Class[0], Void.TYPE))
    		PatchProxy.accessDispatch(new Object[0], this, patchRedirect2, false, "", new Class[0], Void.TYPE);
    	else {
    		cityId2 = -1L;
    		touchListener = this::onTouch;
			filterInfoSubscriber =  new SingleSubscriber<MovieCinemaFilterInfo>() {
		    	public static ChangeQuickRedirect patchRedirect;

			    @Override
			    public final void onError(Throwable e) {
			        if (PatchProxy.isSupport(new Object[]{e}, this, patchRedirect, false, "",
			            new Class[]{Throwable.class}, Void.TYPE))
			            PatchProxy.accessDispatch(new Object[]{e}, this, patchRedirect, false, "",
			                new Class[]{Throwable.class}, Void.TYPE);
			        else
			            ErrorCodeUtils.handleError(e);
			    }

			    @Override
			    public final void onSuccess(MovieCinemaFilterInfo filterInfo) {
			        MainCinemaListFragment.this.filterInfo = filterInfo;
			    }

		   };
    	}
	}
    
    @Override
    public final void onLoadFinished(Loader loader, Object data) {
        onCinemasLoaded2(loader, (List) data);
    }

    protected View.OnTouchListener touchListener;
	
	public final boolean onTouch(View v, MotionEvent event) {
		if (PatchProxy.isSupport(new Object[] { v, event }, this, patchRedirect2, false, "", new Class[] {
				View.class, MotionEvent.class }, boolean.class))
			return ((Boolean) PatchProxy.accessDispatch(new Object[] { v, event },
					this, patchRedirect2, false, "", new Class[] { View.class, MotionEvent.class },
					boolean.class)).booleanValue();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			hideFilter();
			break;
		case MotionEvent.ACTION_MOVE:
			hideFilter();
			break;
		case MotionEvent.ACTION_UP:
			hideFilter();
		}
		return false;
	}

    @Override
    public void onCreate(android.os.Bundle savedInstanceState) {
    	if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, patchRedirect2, false, "",
                new Class[]{android.os.Bundle.class}, Void.TYPE))
    		PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, patchRedirect2, false, "",
                    new Class[]{android.os.Bundle.class}, Void.TYPE);
    	else{
	        super.onCreate(savedInstanceState);
	        cityManager2 = CityRepository.getInstance(MovieApplication.getInstance());
	        cityId2 = cityManager2.getCurrentCity().getId();
	        arguments = getArguments();
	        adverter = AdverterFactory.getAdverter();
	        cinemaService = MovieCinemaService.getInstance();
    	}
    }
    
    @Override
    public void onResume() {
    	if (PatchProxy.isSupport(new Object[0], this, patchRedirect2, false, "", new Class[0], Void.TYPE))
    		PatchProxy.accessDispatch(new Object[0], this, patchRedirect2, false, "", new Class[0], Void.TYPE);
    	else{
	        super.onResume();
	        if (loaderHelper == null) {
	            loaderHelper = new LoaderHelper(getContext(), getLoaderManager());
	        }
	        loaderHelper.attach(this);
	        boolean cityChanged = cityId2 != -1 && cityId2 != cityManager2.getCurrentCity().getId();
	        if (cityChanged) {
	            onCityChanged(cityManager2.getCurrentCity());
	            filterState = new MovieFilterView.FilterState();
	        }
	        if ((cityChanged) || needsRefresh || refreshPending) {
	            refreshList();
	            refreshPending = false;
	        }
	        (Observable.just(headerFilterView, pinnedFilterView).filter(MainCinemaListFragment::isFilterViewPresent))
                .subscribe(this::applyFilterState, ErrorCodeUtils::handleError);
    	}
    }

    public static final Boolean isFilterViewPresent(MovieFilterView movieFilterView) {
		if(PatchProxy.isSupport(new Object[]{movieFilterView}, null, patchRedirect2, true, "", new Class[]{MovieFilterView.class},Boolean.class))
            return (Boolean)PatchProxy.accessDispatch(new Object[]{movieFilterView}, null, patchRedirect2, true, "", new Class[]{MovieFilterView.class},Boolean.class);
        else
			return Boolean.valueOf(movieFilterView != null);
	}

	public final void applyFilterState(MovieFilterView filterView) {
		if (PatchProxy.isSupport(new Object[] { filterView }, this, patchRedirect2,
				false, "", new Class[] { MovieFilterView.class }, Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[] { filterView }, this,
					patchRedirect2, false, "", new Class[] { MovieFilterView.class },
					Void.TYPE);
		} else {
			filterView.setFilterState(filterState);
		}
	}

	@Override
	public void onStop() {
		if (PatchProxy.isSupport(new Object[0], this, patchRedirect2, false, "",
				new Class[0], Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[0], this, patchRedirect2, false,
					"", new Class[0], Void.TYPE);
		} else {
			super.onStop();
			filterState = headerFilterView.getFilterState();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		if (PatchProxy.isSupport(new Object[] { inflater, container, savedInstanceState }, this, patchRedirect2, false, "", new Class[] { LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class))
			return (View) PatchProxy.accessDispatch(new Object[] {inflater, container, savedInstanceState},this, patchRedirect2, false, "", new Class[] { LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
		FrameLayout mainView = (FrameLayout) super.onCreateView(inflater, container, savedInstanceState);
		LinearLayout view = new LinearLayout(getActivity());
		view.setOrientation(LinearLayout.VERTICAL);
		View actionBar = inflater.inflate(R.layout.actionbar_cinemalist, 
			 view, false);
		view.addView(actionBar);
		cityTextView = (TextView) actionBar.findViewById(R.id.tv_city);
		cityTextView.setText(cityManager2.getCurrentCity().getNm());
		cityTextView.setOnClickListener(this);
		TextView titleTextView = (TextView) actionBar.findViewById(R.id.tv_title);
		titleTextView.setText(CopyWriter.getInstance().getText(R.string.button_tab_cinema));
		actionBar.findViewById(R.id.iv_search).setOnClickListener(this);
		actionBar.findViewById(R.id.tv_title).setOnClickListener(this);
		
		// Filter bar pinned above the list, shown once the header filter scrolls away
		pinnedFilterView = new MovieFilterView(getActivity());
		pinnedFilterView.setId(R.id.movie_pinned_filter_view);
		pinnedFilterView.setVisibility(View.GONE);
		pinnedFilterView.setTitleClickListener(filterViewListener);
		mainView.addView(pinnedFilterView);
		
		ListView listView = (ListView) mainView.findViewById(android.R.id.list);
		headerContainer = new LinearLayout(getContext());
		listView.addHeaderView(headerContainer);
		headerViewCount = listView.getHeaderViewsCount();
		headerFilterView = new MovieFilterView(getActivity());
		headerFilterView.setId(R.id.movie_header_filter_view);
		headerFilterView.setTitleClickListener(filterViewListener);
		headerFilterView.setVisibility(View.VISIBLE);
		listView.addHeaderView(headerFilterView, null, false);

		listView.setOnTouchListener(touchListener);
		
		view.addView(mainView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT, 1.0f));
		return view;
	}

	@Override
	public final View createEmptyView() {
		if (PatchProxy.isSupport(new Object[0], this, patchRedirect2, false, "",
				new Class[0], View.class)) {
			return (View) PatchProxy.accessDispatch(new Object[0], this,
					patchRedirect2, false, "", new Class[0], View.class);
		}
		View backgroundView = super.createEmptyView();
		backgroundView.setBackgroundColor(Color.TRANSPARENT);
		return backgroundView;
	}

	@Override
	public final void addFilterContainer(FrameLayout contentContainer) {
		if (PatchProxy.isSupport(new Object[] { contentContainer }, this,
				patchRedirect2, false, "", new Class[] { FrameLayout.class },
				Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[] { contentContainer }, this,
					patchRedirect2, false, "",
					new Class[] { FrameLayout.class }, Void.TYPE);
		} else {
			View container = View.inflate(getContext(),R.layout.cinema_list_filter_dialog_container, null);
			RelativeLayout layout = (RelativeLayout) getActivity().findViewById(
					R.id.movie_main);
			layout.removeViewInLayout(layout
					.findViewById(R.id.filter_dialog_content));
			container.setVisibility(View.GONE);
			layout.addView(container);
		}
	}
	
	@Override
	public final View getFilterContainer() {
		return PatchProxy
		.isSupport(new Object[0], this, patchRedirect2, false,
				"", new Class[0], View.class) ? (View) PatchProxy
				.accessDispatch(new Object[0], this, patchRedirect2, false,
						"", new Class[0], View.class) : getActivity()
				.findViewById(R.id.filter_dialog_content);
	}

	@Override
	public void onDestroyView() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect2, false, "",
                    new Class[0], Void.TYPE)){ 
        	PatchProxy.accessDispatch(new Object[0], this, patchRedirect2,false, "", new Class[0],Void.TYPE);
        }
        else {
            RelativeLayout layout = (RelativeLayout) getActivity().findViewById(
                            R.id.movie_main);
            layout.removeViewInLayout(layout
                            .findViewById(R.id.filter_dialog_content));
            super.onDestroyView();
        }
	}
	
	@Override
	public final void attachFilterDialog(View dialogActivationView, int margin) {
		if (PatchProxy.isSupport(new Object[] { dialogActivationView, new Integer(R.id.filter_dialog_content) },
				this, patchRedirect2, false, "", new Class[] { View.class,
						Integer.TYPE }, Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[] { dialogActivationView,
					new Integer(R.id.filter_dialog_content) }, this, patchRedirect2, false, "", new Class[] {
					View.class, Integer.TYPE }, Void.TYPE);
		} else {
			if (!isAdded() || getView() == null) {
				return;
			}
				int[] location = new int[2];
				dialogActivationView.getLocationInWindow(location);
				Rect frame = new Rect();
				dialogActivationView.getGlobalVisibleRect(frame);
				// Place the filter dialog right below the view that opened it
				RelativeLayout.LayoutParams dialogLP = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
				dialogLP.topMargin =  location[1] + frame.height() + 1;
				selectedTabIndex = DeviceInfo2.screenHeight - frame.bottom;
				if(getActivity().findViewById(R.id.filter_dialog_content) != null)
				getActivity().findViewById(R.id.filter_dialog_content).setLayoutParams(dialogLP);
		}
	}

	@Override
	public final PageCursor<List<MovieCinema>> createPager(boolean paging) {
		if (PatchProxy.isSupport(new Object[] { new Byte((byte) (paging ? 1 : 0)) },
				this, patchRedirect2, false, "", new Class[] { Boolean.TYPE },
				PageCursor.class)) {
			return (PageCursor<List<MovieCinema>>) PatchProxy.accessDispatch(
					new Object[] { new Byte((byte) (paging ? 1 : 0)) }, this,
					patchRedirect2, false, "", new Class[] { Boolean.TYPE },
					PageCursor.class);
		}
		CinemaListRequest request = new CinemaListRequest(getContext(),
				cityId2, filterSelection.getFilterParams());
		return new PageCursor<List<MovieCinema>>(request, Request.Origin.NET, 10);
	}

	@Override
	public void onEventMainThread(CinemaEvent event) {
		if (PatchProxy.isSupport(new Object[] { event }, this, patchRedirect2,
				false, "", new Class[] { CinemaEvent.class }, Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[] { event }, this,
					patchRedirect2, false, "", new Class[] { CinemaEvent.class },
					Void.TYPE);
		} else {
			super.onEventMainThread(event);
			if (!event.isHandled()) {
				refreshPending = true;
				event.markHandled();
			}
		}
	}

	public void onEventMainThread(CityChangedEvent event) {
		if (PatchProxy.isSupport(new Object[] { event }, this, patchRedirect2,
				false, "", new Class[] { CityChangedEvent.class }, Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[] { event }, this,
					patchRedirect2, false, "", new Class[] { CityChangedEvent.class },
					Void.TYPE);
		} else {
			boolean cityChanged = cityId2 != -1 && cityId2 != cityManager2.getCurrentCity().getId();
			if (cityChanged) {
				onCityChanged(cityManager2.getCurrentCity());
				filterState = new MovieFilterView.FilterState();
				(Observable.just(headerFilterView, pinnedFilterView).filter(MainCinemaListFragment::isPinnedFilterViewPresent))
						.subscribe(this::restoreFilterState, ErrorCodeUtils::handleError);
				refreshList();
			}
		}
	}

	public static final Boolean isPinnedFilterViewPresent(MovieFilterView mp) {
		if (PatchProxy.isSupport(new Object[] { mp }, null, patchRedirect2, true,
				"", new Class[] { MovieFilterView.class }, Boolean.class)) {
			return (Boolean) PatchProxy.accessDispatch(new Object[] { mp }, null,
					patchRedirect2, true, "",
					new Class[] { MovieFilterView.class }, Boolean.class);
		}
		return Boolean.valueOf(mp != null);
	}

	public final void restoreFilterState(MovieFilterView filterView) {
		if (PatchProxy.isSupport(new Object[] { filterView }, this, patchRedirect2,
				false, "", new Class[] { MovieFilterView.class }, Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[] { filterView }, this,
					patchRedirect2, false, "", new Class[] { MovieFilterView.class },
					Void.TYPE);
		} else {
			filterView.setFilterState(filterState);
		}
	}

	public void onEventMainThread(MovieMainActivity.TabClickEvent clickEvent) {
		if (PatchProxy.isSupport(new Object[] { clickEvent }, this,
				patchRedirect2, false, "", new Class[] { MovieMainActivity.TabClickEvent.class },
				Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[] { clickEvent }, this,
					patchRedirect2, false, "", new Class[] { MovieMainActivity.TabClickEvent.class },
					Void.TYPE);
		} else {
			if (isAdded()
					&& isVisible()
					&& CopyWriter.getInstance().getText(R.string.movie_tab_2).equals(clickEvent.tabName)) {
				if (refreshView != null) {
					refreshView.setRefreshing();
				}
			}
		}
	}

	private void onCityChanged(City city) {
		if (PatchProxy.isSupport(new Object[] { city }, this, patchRedirect2,
				false, "", new Class[] { City.class }, Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[] { city }, this,
					patchRedirect2, false, "", new Class[] { City.class },
					Void.TYPE);
		} else {
			cityId2 = city.getId();
			cityTextView.setText(city.getNm());
			filterSelection.clearSelectedInfo();
			headerFilterView.resetTitles();
			pinnedFilterView.resetTitles();
		}
	}

    @Override
	public final ItemListAdapter<MovieCinema> createAdapter() { 
    	if (PatchProxy.isSupport(new Object[0], this, patchRedirect2, false, "",
				new Class[0], ItemListAdapter.class)) {
			return (ItemListAdapter<MovieCinema>) PatchProxy.accessDispatch(
					new Object[0], this, patchRedirect2, false, "", new Class[0],
					ItemListAdapter.class);
		} else {
			return new CinemaListViewAdapter(getActivity(), tradeTracker);
		}
    }


	@Override
	public final void setRefreshing(boolean b) {
		if (PatchProxy.isSupport(new Object[] { new Byte((byte) (b ? 1 : 0)) },
				this, patchRedirect2, false, "", new Class[] { Boolean.TYPE },
				Void.TYPE)) {
			PatchProxy.accessDispatch(
					new Object[] { new Byte((byte) (b ? 1 : 0)) }, this,
					patchRedirect2, false, "", new Class[] { Boolean.TYPE },
					Void.TYPE);
		} else {
			subscribeLocation();
			startLocating(b);
			reloadCinemas(b);
		}
	}

	private void subscribeLocation() {
		if (PatchProxy.isSupport(new Object[0], this, patchRedirect2, false, "",
				new Class[0], Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[0], this, patchRedirect2,
					false, "", new Class[0], Void.TYPE);
		} else {
			headerContainer.removeAllViews();
			adView = createAdView(getListView());
			headerContainer.addView(adView);
		}
	}

	private void startLocating(boolean b) {
		if (PatchProxy.isSupport(new Object[] { new Byte((byte) (b ? 1 : 0)) },
				this, patchRedirect2, false, "", new Class[] { Boolean.TYPE },
				Void.TYPE)) {
			PatchProxy.accessDispatch(
					new Object[] { new Byte((byte) (b ? 1 : 0)) }, this,
					patchRedirect2, false, "", new Class[] { Boolean.TYPE },
					Void.TYPE);
		} else {
			cinemaService
					.getFilterInfo(b)
					.compose(RxUtils.applySchedulers())
					.toSingle()
					.subscribe(filterInfoSubscriber);
		}
	}

	private SingleSubscriber<MovieCinemaFilterInfo> filterInfoSubscriber;

	@Override
	public final void updateFilterVisibility(boolean showMovieBooking) {
		if (PatchProxy.isSupport(new Object[] { new Byte((byte) (showMovieBooking ? 1 : 0)) },
				this, patchRedirect2, false, "", new Class[] { Boolean.TYPE },
				Void.TYPE)) {
			PatchProxy.accessDispatch(
					new Object[] { new Byte((byte) (showMovieBooking ? 1 : 0)) }, this,
					patchRedirect2, false, "", new Class[] { Boolean.TYPE },
					Void.TYPE);
		} else {
			super.updateFilterVisibility(showMovieBooking);
			TradeViewUtils.setViewVisible(pinnedFilterView, !showMovieBooking);
		}
	}

	
    private void onCinemasLoaded2(Loader<List<MovieCinema>> loader, List<MovieCinema> cinemas) {
        if (PatchProxy.isSupport(new Object[] { loader, cinemas }, this, patchRedirect2, false, "",
                new Class[] { Loader.class, List.class }, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[] { loader, cinemas }, this, patchRedirect2, false, "",
                    new Class[] { Loader.class, List.class }, Void.TYPE);
            return;
        }
        super.onLoadFinished(loader, (Object) cinemas);
        boolean hasCinemas = !CollectionUtils.isEmpty(cinemas);
        TradeViewUtils.setViewVisible(adView, hasCinemas);
        ViewCompat.setTranslationY((View) refreshView,
                (float) TradeViewUtils.dpToPx(getContext(), hasCinemas ? 0.0F : 40.0F));
    }

	@Override
	public final void onListItemClick(AbsListView parent, View view, int position, long id) {
		if (PatchProxy.isSupport(new Object[] { parent, view, new Integer(position),  new Long(id)}, this,
				patchRedirect2, false, "", new Class[] { AbsListView.class,  View.class, Integer.TYPE,  Long.TYPE }, Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[] { parent, view, new Integer(position), new Long(id) },
					this, patchRedirect2, false, "", new Class[] {
							AbsListView.class, View.class, Integer.TYPE, Long.TYPE },
					Void.TYPE);
			return;
		}
		MovieCinema cinema = (MovieCinema) getListAdapter().getItem(position);
		if (cinema == null)
			return;
		Intent intent = TradeNavigator.cinemaIntent(Maps.newHashMap());
		intent.putExtra("", gsonProvider.get().toJson(cinema));
		startActivity(intent);
		Map<String, Object> valMap = new ArrayMap<String, Object>();
		valMap.put("", cinema.mark);
		valMap.put("", position + 1);
		valMap.put("", cinema.cinemaId);
		MovieStatistics.logEvent(getContext(), "", valMap);
	}

	  @Override
	  public final Map<Integer, String> getTrackingLabels() {
	    if(PatchProxy.isSupport(new Object[0], this, patchRedirect2, false, "", new Class[0], Map.class))
	      return (Map<Integer, String>) PatchProxy.accessDispatch(new Object[0], this, patchRedirect2, false, "", new Class[0], Map.class);
	    else{
	      Map localMap = new ArrayMap();
	      localMap.put(Integer.valueOf(1), "");
	      localMap.put(Integer.valueOf(2), "");
	      localMap.put(Integer.valueOf(3), "");
	      localMap.put(Integer.valueOf(4), "");
	      localMap.put(Integer.valueOf(5), "");
	      localMap.put(Integer.valueOf(6), "");
	      localMap.put(Integer.valueOf(7), "");
	      return localMap;
	    }
	  }

	@Override
	public void onScroll(AbsListView arg0, int firstVisibleItem,
			int arg2, int arg3) {
		if (PatchProxy.isSupport(new Object[] { arg0, new Integer(firstVisibleItem),
				new Integer(arg2), new Integer(arg3) }, this, patchRedirect2,
				false, "", new Class[] { AbsListView.class, Integer.TYPE,
						Integer.TYPE, Integer.TYPE }, Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[] { arg0,
					new Integer(firstVisibleItem), new Integer(arg2),
					new Integer(arg3) }, this, patchRedirect2, false, "",
					new Class[] { AbsListView.class, Integer.TYPE,
							Integer.TYPE, Integer.TYPE }, Void.TYPE);
		} else {
			// Pin the filter bar once the header filter has scrolled out of view
			updateFilterViews(firstVisibleItem >= headerViewCount
					|| emptyView.getVisibility() == View.VISIBLE);
			super.onScroll(arg0, firstVisibleItem, arg2, arg3);
		}
	}

	private void updateFilterViews(boolean showFixedBar) {
		if (PatchProxy.isSupport(new Object[] { new Byte((byte) (showFixedBar ? 1 : 0)) },
				this, patchRedirect2, false, "", new Class[] { Boolean.TYPE },
				Void.TYPE)) {
			PatchProxy.accessDispatch(
					new Object[] { new Byte((byte) (showFixedBar ? 1 : 0)) }, this,
					patchRedirect2, false, "", new Class[] { Boolean.TYPE },
					Void.TYPE);
		} else {
			TradeViewUtils.setViewVisible(pinnedFilterView, showFixedBar);
			TradeViewUtils.setViewVisible(headerFilterView, !showFixedBar);
		}
	}

	@Override
	public final List<MovieFilterView> getFilterViews() {
		if (PatchProxy.isSupport(new Object[0], this, patchRedirect2, false, "",
				new Class[0], List.class)) {
			return (List<MovieFilterView>) PatchProxy.accessDispatch(
					new Object[0], this, patchRedirect2, false, "", new Class[0],
					List.class);
		}

		return Arrays.asList(headerFilterView, pinnedFilterView);
	}

	private AdView createAdView(ListView mCinemaListView) {
		if (PatchProxy.isSupport(new Object[] { mCinemaListView }, this,
				patchRedirect2, false, "",
				new Class[] { ListView.class }, AdView.class)) {
			return (AdView) PatchProxy.accessDispatch(new Object[] { mCinemaListView },
					this, patchRedirect2, false, "", new Class[] {
							ListView.class }, AdView.class);
		}
		return adverter
				.setAppName("")
				.setNeedIndicator(false)
				.setCity(String.valueOf(cityId2))
				.setLayoutParams(
						new android.view.ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (75F * DeviceInfo2.density)))
				.setAdviewOnClickListener(AdUtils.createClickListener(""))
				.setUserId(accountService.isLoggedIn() ? String.valueOf(accountService.getUserId())
						: "").setAbsListView(mCinemaListView)
				.setCategory("").build(true);
	}

	@Override
	public void onDestroy() {
		if (PatchProxy.isSupport(new Object[0], this, patchRedirect2, false, "",
				new Class[0], Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[0], this, patchRedirect2,
					false, "", new Class[0], Void.TYPE);
		} else {
			super.onDestroy();
			AdUtils.release(adverter, adView);
		}
	}

	public final String getPageTitle() {
		if (PatchProxy.isSupport(new Object[0], this, patchRedirect2, false, "",
				new Class[0], String.class)) {
			return (String) PatchProxy.accessDispatch(new Object[0], this,
					patchRedirect2, false, "", new Class[0], String.class);
		} else {
			return CopyWriter.getInstance().getText(R.string.txt_page_cinemalist);
		}
	}

}
