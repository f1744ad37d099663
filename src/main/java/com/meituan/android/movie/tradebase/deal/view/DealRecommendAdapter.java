package com.meituan.android.movie.tradebase.deal.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.drarevel.android.base.copywriter.CopyWriterHelper;
import com.drarevel.android.service.login.ILoginSession;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.utils.DimensionUtils;
import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.common.BaseListAdapter;
import com.meituan.android.movie.tradebase.deal.bean.MovieDealActivityModel;
import com.meituan.android.movie.tradebase.deal.model.MovieDeal;
import com.meituan.android.movie.tradebase.deal.model.MovieDealCenterRecommend;
import com.meituan.android.movie.tradebase.deal.model.MovieDealQuantityInfo;
import com.meituan.android.movie.tradebase.deal.model.MovieDealTopSpacing;
import com.meituan.android.movie.tradebase.deal.model.MovieDerivativeSectionHeader;
import com.meituan.android.movie.tradebase.route.MovieRouter;
import com.meituan.android.movie.tradebase.show.event.DealEvent;
import com.meituan.android.movie.tradebase.statistics.MovieStatistics;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.functions.Actions;
import rx.subjects.PublishSubject;

public final class DealRecommendAdapter extends BaseListAdapter<Object> {

  public Context context;
  public ListView listView;
  public long cinemaId;
  public int screenHeight;
  public Map<String, Boolean> reportedTitles = new HashMap<>();
  public Map<String, View> titleViews = new HashMap<>();
  public boolean cinemaShowReported = false;
  public NestedScrollView scrollView;
  public ViewTreeObserver.OnScrollChangedListener scrollListener;
  public List<MovieDealCenterRecommend> recommendList;
  public Activity activity;
  public Map<Long, Boolean> dealShowReported = new HashMap<>();
  public boolean derivativeShowReported = false;
  public Map<Long, Boolean> promoShowReported = new HashMap<>();
  public PublishSubject<DealEvent<MovieDeal, Integer>> dealClickSubject = PublishSubject.create();
  public PublishSubject<DealEvent<MovieDeal, Integer>> dealShowSubject = PublishSubject.create();

  public DealRecommendAdapter(Context context, ListView listView) {
    super(context);
    this.context = context;
    this.listView = listView;
  }

  public final void attach(NestedScrollView scrollView, Activity activity) {
    this.scrollView = scrollView;
    this.activity = activity;
    screenHeight = DimensionUtils.getScreenHeight();
    registerScrollListener();
  }

  public final void detach() {
    if (scrollListener != null && scrollView != null) {
      scrollView.getViewTreeObserver().removeOnScrollChangedListener(scrollListener);
      scrollListener = null;
    }
  }

  public final void measureListViewHeight(Context context, ListView listView) {
    ListAdapter listAdapter = listView.getAdapter();
    if (listAdapter == null) {
      return;
    }
    DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
    int widthPixels = displayMetrics.widthPixels;
    int totalHeight = 0;
    int count = listAdapter.getCount();
    for (int i2 = 0; i2 < count; i2++) {
      View view = listAdapter.getView(i2, null, listView);
      view.measure(
              View.MeasureSpec.makeMeasureSpec(widthPixels, View.MeasureSpec.EXACTLY),
              (view.getLayoutParams() == null || view.getLayoutParams().height <= 0) ? View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED) : View.MeasureSpec.makeMeasureSpec(view.getLayoutParams().height, View.MeasureSpec.EXACTLY));
      totalHeight += view.getMeasuredHeight();
    }
    ViewGroup.LayoutParams layoutParams = listView.getLayoutParams();
    layoutParams.height = totalHeight + (listView.getDividerHeight() * Math.max(0, listAdapter.getCount() - 1));
    listView.setLayoutParams(layoutParams);
  }

  public final void setData(List<Object> data, long cinemaId) {
    this.cinemaId = cinemaId;
    @SuppressWarnings("unchecked")
    List<MovieDealCenterRecommend> centerRecommends = (List<MovieDealCenterRecommend>) data.get(0);
    this.recommendList = centerRecommends;
    items = data.subList(1, data.size());
    cinemaShowReported = false;
    derivativeShowReported = false;
    dealShowReported.clear();
    promoShowReported.clear();
    notifyDataSetChanged();
  }

  @Override
  public final void setItems(List<Object> datas) {
    super.setItems(datas);
  }

  private List<Object> expandRecommendDeals(int recommendPosition, int index) {
    if (index >= 0 && index < items.size()) {
      items.remove(index);
    }
    MovieDealCenterRecommend recommend = recommendList.get(recommendPosition);
    List<MovieDeal> deals = recommend.dealList.subList(recommend.showCount, recommend.total);
    items.addAll(index, deals);
    return items;
  }

  @Override
  public final View getView(int position, View convertView, ViewGroup parent) {
    int viewType = getItemViewType(position);
    if (viewType == 1) {
      DealItemView dealView;
      if (convertView instanceof DealItemView) {
        dealView = (DealItemView) convertView;
      } else {
        dealView = new DealItemView(context);
        convertView = dealView;
      }
      final MovieDeal deal = (MovieDeal) items.get(position);
      dealView.setData(deal);
      dealView.buyClicks()
              .subscribe(new DealSelectAction(this, deal), Actions.empty());
      dealView.fetchData()
              .subscribe(new DealBindAction(this, deal), Actions.empty());
      dealView.imageClicks()
              .retry()
              .subscribe(new DealRenderAction(this), ErrorLogAction2.instance);
    } else if (viewType == 0) {
      convertView = createTitleView(position, convertView, parent);
      titleViews.put((String) getItem(position), convertView);
    } else if (viewType == 3) {
      View footerView = createFooterView(position, convertView, parent);
      convertView = footerView != null ? footerView : convertView;
    } else if (viewType == 4) {
      if (convertView == null) {
        convertView = inflater.inflate(R.layout.movie_block_derivative_section_header, parent, false);
      }
    } else if (viewType == 5) {
      if (convertView == null) {
        convertView = new View(context);
        convertView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DimensionUtils.dpToPx(15.0f)));
      }
    } else {
      MovieDealTitleView titleView = (MovieDealTitleView) convertView;
      if (titleView == null) {
        titleView = new MovieDealTitleView(context);
      }
      convertView = titleView;
    }
    return convertView;
  }

  private void onDealClick(MovieDeal deal, MovieDeal movieDeal) {
    reportDealClick(deal);
    dealClickSubject.onNext(new DealEvent<>(deal, deal.index));
    startDealActivity(deal, true);
  }

  void onDealSecondaryClick(MovieDeal deal, MovieDeal movieDeal) {
    reportDealView(deal);
    startDealActivity(deal, false);
  }

  void openDeal(MovieDeal deal) {
    if (deal != null && !TextUtils.isEmpty(deal.imageUrl)) {
      if (deal.category == 75 || deal.category == 73) {
        startDealActivity(deal, false);
      } else {
        getContext().startActivity(MovieRouter.bigPicIntent(getContext(), deal.imageUrl));
      }
      reportDealStat(deal);
    }
  }

  private View createTitleView(int position, View convertView, ViewGroup parent) {
    TextView titleView = (TextView) inflater.inflate(R.layout.movie_block_deal_recommend_title, parent, false);
    String title = (String) getItem(position);
    titleView.setText(title);
    return titleView;
  }

  private View createFooterView(int position, View convertView, ViewGroup parent) {
    View footerView = inflater.inflate(R.layout.movie_footer_show_recommend, parent, false);
    if (footerView == null) {
      return null;
    }
    MovieDealQuantityInfo movieDealQuantityInfo = (MovieDealQuantityInfo) getItem(position);
    TextView footerText = footerView.findViewById(R.id.more_text);
    int count = movieDealQuantityInfo.minCount - movieDealQuantityInfo.maxCount;
    footerText.setText(String.format(CopyWriterHelper.getInstance(getContext()).getLocalizedString(R.string.movie_click2load_poi), count, movieDealQuantityInfo.name));
    footerView.setOnClickListener(new DealOptionClickListener(this, movieDealQuantityInfo, position));
    if (!movieDealQuantityInfo.viewReported) {
      Map<String, Object> data = new HashMap<>();
      data.put("cinemaid", String.valueOf(cinemaId));
      data.put("maipin_category", String.valueOf(movieDealQuantityInfo.step));
      MovieStatistics.logView(getContext(), "", data, getContext().getString(R.string.movie_poi_cinema_show_view_merchant_cid));
      Map<String, Object> map = new HashMap<>();

      if (movieDealQuantityInfo.type == 1) {
        map.put("type", "single");
      } else if (movieDealQuantityInfo.type == 2) {
        map.put("type", "double");
      } else if (movieDealQuantityInfo.type == 3) {
        map.put("type", "more");
      } else {
        map.put("type", "other");
      }
      MovieStatistics.logView(getContext(), "", map, getContext().getString(R.string.movie_poi_cinema_show_view_merchant_cid));
      movieDealQuantityInfo.viewReported = true;
    }
    return footerView;
  }

  void reportFooterClick(MovieDealQuantityInfo item, int position, View view) {
    expandRecommendDeals(item.sortOrder, position);
    this.notifyDataSetChanged();
    measureListViewHeight(this.getContext(), this.listView);
    Map<String, Object> data = new HashMap<>();
    data.put("cinemaid", String.valueOf(this.cinemaId));
    data.put("maipin_category", String.valueOf(item.step));
    MovieStatistics.logClick(this.getContext(), "", data, this.getContext().getString(R.string.movie_poi_cinema_show_view_merchant_cid));
    Map<String, Object> map = new HashMap<>();
    if (item.type == 1) {
      map.put("click_type", "single");
    } else if (item.type == 2) {
      map.put("click_type", "double");
    } else if (item.type == 3) {
      map.put("click_type", "more");
    } else {
      map.put("click_type", "other");
    }
    MovieStatistics.logClick(this.getContext(), "", map, this.getContext().getString(R.string.movie_poi_cinema_show_view_merchant_cid));
  }

  @Override
  public final int getViewTypeCount() {
    return 6;
  }

  @Override
  public final int getItemViewType(int position) {
    if (getItem(position) instanceof String) {
      return 0;
    }
    if (getItem(position) instanceof MovieDealActivityModel) {
      return 2;
    }
    if (getItem(position) instanceof MovieDealQuantityInfo) {
      return 3;
    }
    if (getItem(position) instanceof MovieDerivativeSectionHeader) {
      return 4;
    }
    if (getItem(position) instanceof MovieDealTopSpacing) {
      return 5;
    }
    return 1;
  }

  private void reportDealStat(MovieDeal movieDeal) {
    String mge = getContext().getString(R.string.movie_poi_cinema_show_view_merchant_cid);
    if (movieDeal.category == 75 || movieDeal.category == 73) {
      reportDealStat(movieDeal, "");
    } else {
      Map<String, Object> statRation = new HashMap<>();
      statRation.put("cinemaid", String.valueOf(cinemaId));
      statRation.put("index", String.valueOf(movieDeal.index));
      statRation.put("deal_id", String.valueOf(movieDeal.dealId));
      statRation.put("maipin_category", String.valueOf(movieDeal.category));
      MovieStatistics.logClick(getContext(), "", statRation, mge);
    }
  }

  private void reportDealStat(MovieDeal movieDeal, String title) {
    Map<String, Object> statRation = new HashMap<>();
    statRation.put("", String.valueOf(movieDeal.dealId));
    statRation.put("index", String.valueOf(movieDeal.index));
    statRation.put("card_type", movieDeal.category == 75 ? 0 : 1);
    statRation.put("page_type", 2);
    statRation.put("click_type", 0);
    statRation.put("deal_id", 0);
    MovieStatistics.logClick(getContext(), title, statRation, getContext().getString(R.string.movie_poi_cinema_show_view_merchant_cid));
  }

  private void reportDealClick(MovieDeal movieDeal) {
    String mge;
    String clickType;
    if (movieDeal.category == 75 || movieDeal.category == 73) {
      reportDealStat(movieDeal, "");
      return;
    }
    mge = getContext().getString(R.string.movie_poi_cinema_show_view_merchant_cid);
    Map<String, Object> data2 = new HashMap<>();
    Map<String, Object> data3 = new HashMap<>();
    data3.put("cinemaid", String.valueOf(cinemaId));
    data3.put("index", String.valueOf(movieDeal.index));
    if (movieDeal.titleId == 0) {
      MovieStatistics.logClick(this.getContext(), this.getContext().getString(R.string.sales_recommendation_click), data3, mge);
      clickType = "top";
      data2.put("click_type", clickType);
    } else {
      data3.put("maipin_category", String.valueOf(movieDeal.category));
      MovieStatistics.logClick(this.getContext(), "", data3, mge);
      clickType = "convention";
      data2.put("click_type", clickType);
    }
    data2.put("deal_id", String.valueOf(movieDeal.dealId));
    data2.put("index", String.valueOf(movieDeal.index));
    MovieStatistics.logClick(getContext(), "", data2, mge);
  }

  private void reportDealView(MovieDeal movieDeal) {
    String mge;
    String clickType;
    if (movieDeal.category == 75 || movieDeal.category == 73) {
      reportDealStat(movieDeal, "");
      return;
    }
    mge = getContext().getString(R.string.movie_poi_cinema_show_view_merchant_cid);
    Map<String, Object> data2 = new HashMap<>();
    Map<String, Object> data3 = new HashMap<>();
    data3.put("cinemaid", String.valueOf(cinemaId));
    data3.put("index", String.valueOf(movieDeal.index));
    if (movieDeal.titleId == 0) {
      MovieStatistics.logClick(this.getContext(), "", data3, mge);
      clickType = "top";
      data2.put("click_type", clickType);
    } else {
      data3.put("maipin_category", String.valueOf(movieDeal.category));
      MovieStatistics.logClick(this.getContext(), "", data3, mge);
      clickType = "convention";
      data2.put("click_type", clickType);
    }
    data2.put("deal_id", String.valueOf(movieDeal.dealId));
    data2.put("index", String.valueOf(movieDeal.index));
    MovieStatistics.logClick(getContext(), "", data2, mge);
  }

  private void startDealActivity(MovieDeal movieDeal, boolean firstItem) {
    Context context = getContext();
    if (context == null) {
      return;
    }
    if (movieDeal.category != 75 && movieDeal.category != 73) {
      context.startActivity(buildDealIntent(movieDeal, firstItem));
      return;
    }

    // Card deals need a logged-in user; otherwise log in first and continue from the callback
    ILoginSession loginSession = ServiceLoaderFacade.load(context.getApplicationContext(), ILoginSession.class);
    if (loginSession == null || !loginSession.isLogin()) {
      MovieRouter.login2(activity, new LoginStateDealListener(this, movieDeal, firstItem));
    } else {
      context.startActivity(buildDealIntent(movieDeal, firstItem));
    }
  }

  void startDealActivityOnResult(MovieDeal movieDeal, boolean firstItem, int requestCode) {
    Context context = getContext();
    if (context == null) {
      return;
    }
    if (requestCode == 1) {
      context.startActivity(buildDealIntent(movieDeal, firstItem));
    }
  }

  private Intent buildDealIntent(MovieDeal deal, boolean bookBuy) {
    if (deal.category == 75) {
      return MovieRouter.derivativeSkuIntent(getContext(), 0L, cinemaId, bookBuy ? 1 : 0, deal.category, deal.dealId, 0L, 0, 0);
    }
    return MovieRouter.dealOrderIntent(getContext(), deal.dealId, cinemaId);
  }

  private void registerScrollListener() {
    if (scrollView == null) {
      return;
    }
    if (scrollListener != null) {
      scrollView.getViewTreeObserver().removeOnScrollChangedListener(scrollListener);
      scrollListener = null;
    }
    scrollListener = () -> {
      reportCinemaShow(screenHeight);
      reportTitleShow(screenHeight);
      reportDealShow(screenHeight);
      reportDerivativeShow(screenHeight);
      reportPromoShow(screenHeight);
    };
    scrollView.getViewTreeObserver().addOnScrollChangedListener(scrollListener);
  }

  private boolean isViewAbove(View targetView, int screenHeight) {
    int[] location = new int[2];
    targetView.getLocationInWindow(location);
    return location[1] >= 0 && location[1] < screenHeight;
  }

  private void reportCinemaShow(int i) {
    if (cinemaShowReported) {
      return;
    }
    int[] location = new int[2];
    listView.getLocationInWindow(location);
    if (location[1] < i) {
      Map<String, Object> data = new HashMap<>();
      data.put("cinemaid", String.valueOf(cinemaId));
      MovieStatistics.logView(getContext(), "", data, getContext().getString(R.string.movie_poi_cinema_show_view_merchant_cid));
      cinemaShowReported = true;
    }
  }

  private void reportTitleShow(int i) {
    for (String title : titleViews.keySet()) {
      View view = titleViews.get(title);
      if (view != null && reportedTitles.get(title) == null) {
        int[] location = new int[2];
        view.getLocationInWindow(location);
        if (location[1] < i) {
          Map<String, Object> data = new HashMap<>();
          data.put("cinemaid", String.valueOf(cinemaId));
          data.put("maipin_category", title);
          MovieStatistics.logView(getContext(), "", data, getContext().getString(R.string.movie_poi_cinema_show_view_merchant_cid));
          reportedTitles.put(title, true);
        }
      }
    }
  }

  private void reportDealShow(int i) {
    String mge = getContext().getString(R.string.movie_poi_cinema_show_view_merchant_cid);
    for (int i2 = 0; i2 < getCount(); i2++) {
      Object item = getItem(i2);
      if (item instanceof MovieDeal) {
        MovieDeal deal = (MovieDeal) item;
        if (deal.category != 75 && deal.category != 73) {
          View view = listView.getChildAt(i2);
          boolean isView = (view != null && isViewAbove(view, i));
          boolean showed = Boolean.TRUE.equals(dealShowReported.get(deal.dealId));
          if (isView && !showed) {
            Map<String, Object> data = new HashMap<>();
            data.put("cinemaid", String.valueOf(cinemaId));
            data.put("deal_id", String.valueOf(deal.dealId));
            data.put("index", String.valueOf(deal.index));
            Map<String, Object> map = new HashMap<>();
            map.put("deal_id", String.valueOf(deal.dealId));
            map.put("index", String.valueOf(deal.index));
            if (deal.titleId == 0) {
              MovieStatistics.logView(getContext(), getContext().getString(R.string.sales_recommendation_view), data, mge);
              map.put("type", "top");
            } else {
              MovieStatistics.logView(getContext(), getContext().getString(R.string.movie_poi_cinema_deals_view), data, mge);
              map.put("type", "convention");
            }
            MovieStatistics.logView(getContext(), "", map, mge);
            dealShowSubject.onNext(new DealEvent<>(deal, deal.index));
          }
          dealShowReported.put(deal.dealId, isView);
        }
      }
    }
  }

  private void reportDerivativeShow(int screenHeight) {
    int derivativePosition = -1;
    for (int i = 0; i < getCount(); i++) {
      Object item = getItem(i);
      if (item instanceof MovieDerivativeSectionHeader) {
        derivativePosition = i;
        break;
      }
    }
    if (derivativePosition < 0) {
      return;
    }
    View view = listView.getChildAt(derivativePosition);
    boolean isView = (view != null && isViewAbove(view, screenHeight));
    if (isView && !derivativeShowReported) {
      Map<String, Object> data = new HashMap<>();
      data.put("card_type", 0);
      MovieStatistics.logView(getContext(), "", data, getContext().getString(R.string.movie_poi_cinema_show_view_merchant_cid));
    }
    derivativeShowReported = isView;
  }

  private void reportPromoShow(int i) {
    for (int i2 = 0; i2 < getCount(); i2++) {
      Object item = getItem(i2);
      if (item instanceof MovieDeal) {
        MovieDeal deal = (MovieDeal) item;
        if (deal.category == 75 || deal.category == 73) {
          View view = listView.getChildAt(i2);
          boolean isView = (view != null && isViewAbove(view, i));
          boolean showed = Boolean.TRUE.equals(promoShowReported.get(deal.dealId));
          if (isView && !showed) {
            Map<String, Object> data = new HashMap<>();
            data.put("", String.valueOf(deal.dealId));
            data.put("index", String.valueOf(deal.index));
            data.put("card_type", deal.category == 75 ? 0 : 1);
            data.put("page_type", 2);
            MovieStatistics.logView(getContext(), "", data, getContext().getString(R.string.movie_poi_cinema_show_view_merchant_cid));
            MovieStatistics.logView(getContext(), "", data, getContext().getString(R.string.movie_poi_cinema_show_view_merchant_cid));
          }
          promoShowReported.put(deal.dealId, isView);
        }
      }
    }
  }

  public final Observable<DealEvent<MovieDeal, Integer>> getDealEventStream() {
    return dealClickSubject;
  }

  public final Observable<DealEvent<MovieDeal, Integer>> getItemShowStream() {
    return dealShowSubject;
  }

  public static void dispatchOpenDeal(DealRecommendAdapter adapter, MovieDeal deal) {
    adapter.openDeal(deal);
  }

  public static void dispatchDealClick(DealRecommendAdapter adapter, MovieDeal deal, MovieDeal movieDeal) {
    adapter.onDealClick(deal, movieDeal);
  }

  public static void dispatchLoginResult(DealRecommendAdapter adapter, MovieDeal deal, boolean firstItem, int requestCode) {
    adapter.startDealActivityOnResult(deal, firstItem, requestCode);
  }

  public static void dispatchFooterClick(DealRecommendAdapter adapter, MovieDealQuantityInfo item, int position, View view) {
    adapter.reportFooterClick(item, position, view);
  }

  public static void handleError(Throwable throwable) {
    logError(throwable);
  }

  public static void dispatchDealSecondaryClick(DealRecommendAdapter adapter, MovieDeal deal, MovieDeal movieDeal) {
    adapter.onDealSecondaryClick(deal, movieDeal);
  }

  private static void logError(Throwable throwable) {
  }

}
