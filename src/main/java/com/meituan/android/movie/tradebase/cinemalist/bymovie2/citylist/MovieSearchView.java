/*
 * A search-result panel that lists matching cities in a RecyclerView, or shows an empty
 * placeholder instead. The three-argument constructor, which the other constructors chain into,
 * creates the cityClicks subject and calls initViews. initViews inflates the layout and wires a
 * CityListAdapter3 whose selection stream is subscribed with a CityItemSelectAction bound to this
 * view. A selected city is published on cityClicks and the list is then cleared. Within this class
 * the adapter's data changes only through showCities and clearSearch. Most methods run a
 * PatchProxy redirect check first.
 */
package com.meituan.android.movie.tradebase.cinemalist.bymovie2.citylist;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drarevel.utils.CollectionUtils2;
import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.cinemalist.bymovie2.model.CityItemBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

import rx.Observable;
import rx.functions.Actions;
import rx.subjects.PublishSubject;

public class MovieSearchView extends RelativeLayout {
  public static ChangeQuickRedirect changeQuickRedirect;
  public CityListAdapter3 adapter;
  /**
   * Outbound stream of chosen cities, read through getCityClicks; late subscribers get no replay.
   */
  public PublishSubject<CityItemBean> cityClicks;
  public View emptyView;
  public RecyclerView recyclerView;

  public MovieSearchView(Context context) {
    // Chains into the three-argument constructor, so setup has already run there before this
    // constructor's own redirect check.
    this(context, null);
    Object[] objArr = {context};
    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9074809)) {
      PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9074809);
    }
  }

  public MovieSearchView(Context context, AttributeSet attributeSet) {
    this(context, attributeSet, 0);
    Object[] objArr = new Object[] {context, attributeSet};
    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5920289)) {
      PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5920289);
    }
  }

  public MovieSearchView(Context context, AttributeSet attributeSet, int defStyleAttr) {
    super(context, attributeSet, defStyleAttr);
    Object[] objArr = new Object[] {context, attributeSet, Integer.valueOf(defStyleAttr)};
    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12437080)) {
      PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12437080);
      // If a redirect handles construction, cityClicks and the child views are left unset.
      return;
    }
    this.cityClicks = PublishSubject.create();
    initViews(context);
  }

  private void initViews(Context context) {
    Object[] objArr = {context};
    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9034858)) {
      PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9034858);
      return;
    }
    // Inflates with this view as root, so the children looked up next belong to this layout.
    inflate(context, R.layout.movie_city_search_view, this);
    this.recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
    this.emptyView = findViewById(R.id.movie_search_empty_view);
    this.recyclerView.setLayoutManager(new LinearLayoutManager(context));
    CityListAdapter3 cityListAdapter3 = new CityListAdapter3();
    this.adapter = cityListAdapter3;
    // Errors from the select stream go to an empty action, so a failure ends the subscription
    // silently instead of raising OnErrorNotImplementedException.
    cityListAdapter3
        .getSelectObservable()
        .subscribe(new CityItemSelectAction(this), Actions.empty());
    this.recyclerView.setAdapter(this.adapter);
  }

  void onCitySelected(CityItemBean cityItemBean) {
    Object[] objArr = {cityItemBean};
    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4615303)) {
      PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4615303);
      return;
    }
    // Subscribers are told about the choice before the list is cleared, so they see it while the
    // results are still in place.
    this.cityClicks.onNext(cityItemBean);
    clearSearch();
  }

  public final void showCities(List<CityItemBean> list) {
    Object[] objArr = {list};
    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7634052)) {
      PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7634052);
      return;
    }
    // An empty result only swaps visibility; the adapter keeps its previous data, hidden behind
    // the empty view.
    if (CollectionUtils2.isEmpty(list)) {
      this.emptyView.setVisibility(View.VISIBLE);
      this.recyclerView.setVisibility(View.GONE);
    } else {
      this.emptyView.setVisibility(View.GONE);
      this.recyclerView.setVisibility(View.VISIBLE);
      this.adapter.setCities(list);
    }
  }

  public final void clearSearch() {
    Object[] objArr = new Object[0];
    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4259392)) {
      PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4259392);
    } else {
      // Hands null to the adapter; view visibility is not changed here.
      this.adapter.setCities((List<CityItemBean>) null);
    }
  }

  public final Observable<CityItemBean> getCityClicks() {
    return this.cityClicks;
  }

  // Entry point used by the selection action to reach the private handler
  public static void notifyCitySelected(MovieSearchView view, CityItemBean cityItemBean) {
    view.onCitySelected(cityItemBean);
  }
}
