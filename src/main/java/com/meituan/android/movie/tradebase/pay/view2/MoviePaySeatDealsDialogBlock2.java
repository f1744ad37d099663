/*
 * A payment-dialog block that lists purchasable deals, grouped under section titles, and reports
 * quantity and package choices to the caller. bindDeals stores the caller's PublishSubject and its
 * map of already chosen deals, then setDealsBlock rebuilds the container: one title per
 * DivideDealBean followed by one DealItemView2 per DealInfoBean. Each deal view gets its package
 * id and count from that shared map, and its user events are turned into MovieChosenDealItemParam
 * objects pushed to the subject. View and click statistics are logged along the way. bindDeals
 * must run before any deal view is added, because addDealView reads selectedParams and
 * dealSubject.
 */
package com.meituan.android.movie.tradebase.pay.view2;
import com.drarevel.utils.CollectionUtils2;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.collection.LongSparseArray;

import com.drarevel.utils.DimensionUtils;
import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.deal.bean.MovieChosenDealItemParam;
import com.meituan.android.movie.tradebase.deal.view.DealItemView2;
import com.meituan.android.movie.tradebase.pay.model.model2.DealInfoBean;
import com.meituan.android.movie.tradebase.pay.model.model2.DivideDealBean;
import com.meituan.android.movie.tradebase.pay.model.model2.PackageUpgradeBean;
import com.meituan.android.movie.tradebase.pay.model.model2.PackageUpgradeItemBean;
import com.meituan.android.movie.tradebase.pay.model.model2.PayOrderDealBean;
import com.meituan.android.movie.tradebase.route.MovieRouter;
import com.meituan.android.movie.tradebase.statistics.MovieStatistics;
import com.meituan.android.movie.tradebase.util.MovieSnackbarUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

import rx.functions.Actions;
import rx.subjects.PublishSubject;

public class MoviePaySeatDealsDialogBlock2 extends LinearLayout {

  /**
   * Checked at the top of every method and constructor; when PatchProxy reports support, the call
   * goes to accessDispatch and the method's own body is skipped.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * Receives every count or package change from the deal views; set by each bindDeals call.
   */
  public PublishSubject<MovieChosenDealItemParam> dealSubject;
  /**
   * Stored only when bindDeals has a non-empty deal list, and sent as "cinemaid" in every
   * statistics map.
   */
  public long cinemaId;
  /**
   * Result of inflate with this block as root, so it refers to the block itself; showSnackbar
   * anchors on it.
   */
  public View rootView;
  /**
   * Left margin in pixels for each deal's content layout, 11dp converted through
   * DimensionUtils.dpToPx.
   */
  public int dealSpacing;

  /**
   * Holds the section titles and deal views in the order setDealsBlock adds them.
   */
  public LinearLayout dealsContainer;
  /**
   * Caller-owned map from deal id to chosen item, read to restore counts and package choices when
   * views are rebuilt.
   */
  public LongSparseArray<MovieChosenDealItemParam> selectedParams;

  public MoviePaySeatDealsDialogBlock2(Context context) {
    super(context);
      if (PatchProxy.isSupport(new Object[]{context}, this, MoviePaySeatDealsDialogBlock2.changeQuickRedirect, 11281393)) {
          PatchProxy.accessDispatch(new Object[]{context}, this, MoviePaySeatDealsDialogBlock2.changeQuickRedirect, 11281393);
          return;
      }
    // A constructor whose body is redirected by PatchProxy skips this and initView, leaving
    // dealSpacing at 0 and the container unset.
    dealSpacing = DimensionUtils.dpToPx(11f);
    initView();
  }

  public MoviePaySeatDealsDialogBlock2(Context context, AttributeSet attrs) {
    super(context, attrs);
      if (PatchProxy.isSupport(new Object[]{context, attrs}, this, MoviePaySeatDealsDialogBlock2.changeQuickRedirect, 14335475)) {
          PatchProxy.accessDispatch(new Object[]{context, attrs}, this, MoviePaySeatDealsDialogBlock2.changeQuickRedirect, 14335475);
          return;
      }
    dealSpacing = DimensionUtils.dpToPx(11f);
    initView();
  }

  public MoviePaySeatDealsDialogBlock2(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
      if (PatchProxy.isSupport(new Object[]{context, attrs, defStyleAttr}, this, MoviePaySeatDealsDialogBlock2.changeQuickRedirect, 74316)) {
          PatchProxy.accessDispatch(new Object[]{context, attrs, defStyleAttr}, this, MoviePaySeatDealsDialogBlock2.changeQuickRedirect, 74316);
          return;
      }
    dealSpacing = DimensionUtils.dpToPx(11f);
    initView();
  }

  private void initView() {
      if (PatchProxy.isSupport(new Object[0], this, MoviePaySeatDealsDialogBlock2.changeQuickRedirect, 10241209)) {
          PatchProxy.accessDispatch(new Object[0], this, MoviePaySeatDealsDialogBlock2.changeQuickRedirect, 10241209);
          return;
      }
    rootView = inflate(getContext(), R.layout.movie_block_pay_deals, this);
    // The layout's default title is hidden, since addDealTitle adds one title per section.
    findViewById(R.id.deal_list_default_title).setVisibility(GONE);
    dealsContainer = (LinearLayout) findViewById(R.id.deals_container);
    // Stays hidden until bindDeals finds at least one deal section.
    setVisibility(GONE);
  }

    public final void bindDeals(long cinemaId, PayOrderDealBean payOrderDealBean,
            LongSparseArray<MovieChosenDealItemParam> params,
            PublishSubject<MovieChosenDealItemParam> publishSubject) {
        if (PatchProxy.isSupport(
                new Object[]{new Long(cinemaId), payOrderDealBean, params, publishSubject},
                this, MoviePaySeatDealsDialogBlock2.changeQuickRedirect, 16435141)) {
            PatchProxy.accessDispatch(
                    new Object[]{new Long(cinemaId), payOrderDealBean, params, publishSubject},
                    this, MoviePaySeatDealsDialogBlock2.changeQuickRedirect, 16435141);
            return;
        }
        // Subject and map are replaced even on the empty path, so later events from older views
        // reach the new subject.
        dealSubject = publishSubject;
        selectedParams = params;
        // A null bean or an empty divideDealList hides the block without touching the container or
        // cinemaId.
        if (payOrderDealBean == null || CollectionUtils2.isEmpty(payOrderDealBean.divideDealList)) {
            setVisibility(GONE);
        } else {
            this.cinemaId = cinemaId;
            setDealsBlock(payOrderDealBean);
            setVisibility(VISIBLE);
            Context context = getContext();
            if (context != null) {
                // The confirmOrder string is passed as the page name for all statistics calls in
                // this block.
                String string = context.getString(R.string.confirmOrder);
                Map<String, Object> hashMap = new HashMap<>();
                hashMap.put("deal_id", payOrderDealBean.getMgeDealIds());
                hashMap.put("index", payOrderDealBean.getMgeDealIndexs());
                hashMap.put("cinemaid", String.valueOf(cinemaId));
                // The same map is logged under two view event ids, carrying the bean's joined deal
                // ids and indexes.
                MovieStatistics.logView(getContext(), "view_b_AvCFJ", hashMap, string);
                MovieStatistics.logView(getContext(), "b_movie_i1vcaarp_mv", hashMap, string);
            }
        }
    }

    private void setDealsBlock(PayOrderDealBean payOrderDealBean) {
        if (PatchProxy.isSupport(new Object[]{payOrderDealBean}, this,
                MoviePaySeatDealsDialogBlock2.changeQuickRedirect, 2250008)) {
            PatchProxy.accessDispatch(new Object[]{payOrderDealBean}, this,
                    MoviePaySeatDealsDialogBlock2.changeQuickRedirect, 2250008);
        } else if (payOrderDealBean != null) {
            // Clearing first keeps a second bindDeals from stacking a duplicate set of titles and
            // deals.
            this.dealsContainer.removeAllViews();
            if (payOrderDealBean.divideDealList != null) {
                for (int i = 0; i < payOrderDealBean.divideDealList.size(); i++) {
                    DivideDealBean divideDealBean = payOrderDealBean.divideDealList.get(i);
                    if (divideDealBean != null) {
                        // The title goes in ahead of its deals; addDealTitle adds nothing for an
                        // empty title.
                        addDealTitle(divideDealBean.titleId, divideDealBean.title);
                        if (divideDealBean.dealList != null) {
                            for (int j = 0; j < divideDealBean.dealList.size(); j++) {
                                DealInfoBean dealInfoBean = divideDealBean.dealList.get(j);
                                if (dealInfoBean != null) {
                                    // j restarts at 0 in each section, so the index in params and
                                    // statistics is the deal's position within its section, not
                                    // within the whole list.
                                    addDealView(j, dealInfoBean);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

  /**
   * Builds one deal card: logs its view events, picks the package id and count from
   * selectedParams, binds the data and wires three event streams before adding the card to the
   * container.
   */
  private void addDealView(int index, DealInfoBean dealInfoBean) {

      if (PatchProxy.isSupport(new Object[]{index, dealInfoBean}, this,
              MoviePaySeatDealsDialogBlock2.changeQuickRedirect, 11499922)) {
          PatchProxy.accessDispatch(new Object[]{index, dealInfoBean}, this,
                  MoviePaySeatDealsDialogBlock2.changeQuickRedirect, 11499922);
          return;
      }
    if (dealInfoBean == null) {
      return;
    }

    final DealItemView2 dealItemView = new DealItemView2(getContext());
    if (getContext() != null) {
      String string = getContext().getString(R.string.confirmOrder);
      Map<String, Object> hashMap = new HashMap<>();
      hashMap.put("cinemaid", String.valueOf(cinemaId));
      hashMap.put("index", String.valueOf(index));
      hashMap.put("deal_id", String.valueOf(dealInfoBean.dealId));
      MovieStatistics.logView(getContext(), "b_5cyzd9xw", hashMap, string);
      Map<String, Object> hashMap2 = new HashMap<>();
      hashMap2.put("index", String.valueOf(index));
      hashMap2.put("position", "normal");
      // positionLabel turns the deal's titleId into the "type" value for this event.
      hashMap2.put("type", MoviePaySeatDealsBlock2.positionLabel(dealInfoBean.titleId));
      hashMap2.put("deal_id", dealInfoBean.dealId);
      MovieStatistics.logView(getContext(), "b_movie_exl3ln2n_mv", hashMap2, string);
    }
    DimensionUtils.setMargins(dealItemView.contentLayout, dealSpacing, 0, 0, 0);

      // Id of an upgrade deal already chosen, 0 if none
      long lastDealId = 0;
      // Package resolution runs only for deals with a non-empty upgrade item list; other deals
      // keep whatever packageDealId they already hold.
      if (dealInfoBean.packageUpgrade != null && !CollectionUtils2.isEmpty(
              dealInfoBean.packageUpgrade.itemList)) {
          search:
          for (PackageUpgradeItemBean packageUpgradeItemBean : dealInfoBean.packageUpgrade.itemList) {
              // A null item or a missing dealMap ends the search, leaving lastDealId at 0.
              if (packageUpgradeItemBean == null || dealInfoBean.packageUpgrade.dealMap == null) {
                  break;
              }
              for (PackageUpgradeBean.DealExtBean dealExtBean : dealInfoBean.packageUpgrade.dealMap
                      .values()) {
                  // Any dealMap entry whose deal id is in selectedParams with a positive quantity
                  // wins, and the labeled break ends both loops at the first match.
                  MovieChosenDealItemParam movieChosenDealItemParam = selectedParams.get(
                          (long) dealExtBean.dealId
                  );
                  if (movieChosenDealItemParam != null && movieChosenDealItemParam.quantity > 0) {
                      lastDealId = movieChosenDealItemParam.dealId;
                      break search;
                  }
              }
          }

          // Priority: a package deal the user already holds, then the deal matching the currently
          // selected partitions, then 0 for no package.
          if (lastDealId != 0) {
              dealInfoBean.packageDealId = lastDealId;
          } else if (getPackageDealId(dealInfoBean.packageUpgrade) != 0) {
              dealInfoBean.packageDealId = getPackageDealId(dealInfoBean.packageUpgrade);
          } else {
              dealInfoBean.packageDealId = 0;
          }
      }

    // The count shown comes from selectedParams; for example, packageDealId 42 with entry 42 at
    // quantity 2 shows 2, while packageDealId 0 looks up dealId instead, and a deal not in the map
    // shows 0.
    dealInfoBean.count = getDealQuantity(
            dealInfoBean.packageDealId > 0 ? dealInfoBean.packageDealId : dealInfoBean.dealId);
    dealItemView.bindData(cinemaId, dealInfoBean);
    // Count changes carry the section index and go through onDealCountChanged, which logs and then
    // emits them to dealSubject.
    dealItemView.fetchContact().map(event -> createDealParam(index, dealInfoBean, event))
            .doOnNext(param -> onDealCountChanged(index, dealInfoBean, param))
            .subscribe();
    // Package switches are forwarded directly, built by the overload that leaves index unset.
    dealItemView.observePackageSelection().map(event -> createDealParam(dealInfoBean, event))
            .subscribe(dealSubject::onNext);
    // retry resubscribes after any error, so image taps keep working; Actions.empty ignores an
    // error that still arrives.
    dealItemView.observeDataChanges().retry().subscribe(this::openDealImage, Actions.empty());

    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
    );
    // 15dp bottom margin separates consecutive deal cards.
    layoutParams.bottomMargin = DimensionUtils.dpToPx(15f);
    dealsContainer.addView(dealItemView, layoutParams);
  }

  /**
   * Copies the selected deal id, whether the count went up, the new quantity and the package id
   * from the event, plus the bean's promotion id and the section index.
   */
  private static MovieChosenDealItemParam createDealParam(int index, DealInfoBean dealInfoBean,
          DealItemView2.DealSelection event) {
      if (PatchProxy.isSupport(new Object[]{index, dealInfoBean, event}, null,
              MoviePaySeatDealsDialogBlock2.changeQuickRedirect, 9974806)) {
          return (MovieChosenDealItemParam) PatchProxy.accessDispatch(new Object[]{index, dealInfoBean, event}, null,
                  MoviePaySeatDealsDialogBlock2.changeQuickRedirect, 9974806);
      }
    MovieChosenDealItemParam param = new MovieChosenDealItemParam();
    param.index = index;
    param.setDealId(event.dealId).setPlus(event.numberSelection.increased).setQuantity(event.numberSelection.value)
            .setPromotionId(dealInfoBean.promotionId).setDealPackageId(event.packageDealId);
    // Both overloads set isDialogValueChange, marking the change as made in this dialog.
    param.isDialogValueChange = true;
    return param;
  }

  /**
   * Click events are logged only when the count went up; every change, up or down, is still
   * emitted to dealSubject.
   */
  private void onDealCountChanged(int index, DealInfoBean dealInfoBean, MovieChosenDealItemParam param) {
      if (PatchProxy.isSupport(new Object[]{index, dealInfoBean, param}, this,
              MoviePaySeatDealsDialogBlock2.changeQuickRedirect, 8538306)) {
          PatchProxy.accessDispatch(new Object[]{index, dealInfoBean, param}, this,
                  MoviePaySeatDealsDialogBlock2.changeQuickRedirect, 8538306);
          return;
      }
    Context context = getContext();
    if (param.plus && context != null) {
      String string = context.getString(R.string.confirmOrder);
      Map<String, Object> hashMap = new HashMap<>();
      hashMap.put("index", String.valueOf(index));
      hashMap.put("cinemaid", String.valueOf(cinemaId));
      MovieStatistics.logClick(context, "b_dq1utycd", hashMap, string);
      Map<String, Object> hashMap2 = new HashMap<>();
      hashMap2.put("index", String.valueOf(index));
      hashMap2.put("position", "normal");
      hashMap2.put("click_type", MoviePaySeatDealsBlock2.positionLabel(dealInfoBean.titleId));
      hashMap2.put("deal_id", dealInfoBean.dealId);
      MovieStatistics.logClick(context, "b_movie_exl3ln2n_mc", hashMap2, string);
    }
    dealSubject.onNext(param);
  }

  /**
   * Same as the indexed overload except index stays at the MovieChosenDealItemParam default.
   */
  private static MovieChosenDealItemParam createDealParam(DealInfoBean dealInfoBean,
          DealItemView2.DealSelection event) {
      if (PatchProxy.isSupport(new Object[]{dealInfoBean, event}, null,
              MoviePaySeatDealsDialogBlock2.changeQuickRedirect, 15593018)) {
          return (MovieChosenDealItemParam) PatchProxy.accessDispatch(new Object[]{dealInfoBean, event}, null,
                  MoviePaySeatDealsDialogBlock2.changeQuickRedirect, 15593018);
      }
    MovieChosenDealItemParam param = new MovieChosenDealItemParam();
    param.setDealId(event.dealId).setPlus(event.numberSelection.increased).setQuantity(event.numberSelection.value)
            .setPromotionId(dealInfoBean.promotionId).setDealPackageId(event.packageDealId);
    param.isDialogValueChange = true;
    return param;
  }

  /**
   * Opens the big-picture screen only when the deal has a non-empty image value.
   */
  private void openDealImage(DealInfoBean dealInfoBean) {
      if (PatchProxy.isSupport(new Object[]{dealInfoBean}, this,
              MoviePaySeatDealsDialogBlock2.changeQuickRedirect, 81739)) {
          PatchProxy.accessDispatch(new Object[]{dealInfoBean}, this,
                  MoviePaySeatDealsDialogBlock2.changeQuickRedirect, 81739);
          return;
      }
    if (dealInfoBean != null && !TextUtils.isEmpty(dealInfoBean.image)) {
      Intent intent = MovieRouter.bigPicIntent(getContext(), dealInfoBean.image);
      getContext().startActivity(intent);
    }
  }

  private void addDealTitle(int titleId, String titleString) {
      if (PatchProxy.isSupport(new Object[]{titleId, titleString}, this,
              MoviePaySeatDealsDialogBlock2.changeQuickRedirect, 14041174)) {
          PatchProxy.accessDispatch(new Object[]{titleId, titleString}, this,
                  MoviePaySeatDealsDialogBlock2.changeQuickRedirect, 14041174);
          return;
      }

    // A section with an empty title gets no title view, and its deals follow the previous content
    // directly.
    if (TextUtils.isEmpty(titleString)) {
      return;
    }

    View titleView = LayoutInflater.from(getContext())
            .inflate(R.layout.movie_dialog_deal_pay_title, dealsContainer, false);
    TextView textView = (TextView) titleView;
    textView.setText(titleString);

    // With titleId 0 the bottom padding is set equal to the top padding, replacing the layout's
    // bottom value.
    if (titleId == 0) {
      titleView.setPadding(titleView.getPaddingLeft(), titleView.getPaddingTop(),
        titleView.getPaddingRight(), titleView.getPaddingTop());
    }
    dealsContainer.addView(titleView);
  }

  /**
   * Does nothing when rootView is null, which happens when initView was redirected.
   */
  public final void showSnackbar(String str) {
      if (PatchProxy.isSupport(new Object[]{str}, this,
              MoviePaySeatDealsDialogBlock2.changeQuickRedirect, 4670215)) {
          PatchProxy.accessDispatch(new Object[]{str}, this,
                  MoviePaySeatDealsDialogBlock2.changeQuickRedirect, 4670215);
          return;
      } else if (this.rootView != null) {
          MovieSnackbarUtils.showViewSnackbar(this.rootView, str);
      }
  }

  /**
   * Returns the stored quantity for the id, or 0 when selectedParams has no entry for it.
   */
  private int getDealQuantity(long dealId) {
    if (PatchProxy.isSupport(new Object[]{new Long(dealId)}, this, changeQuickRedirect,
              11649424)) {
      return ((Integer) PatchProxy.accessDispatch(new Object[]{new Long(dealId)}, this,
              changeQuickRedirect, 11649424)).intValue();
    }

    MovieChosenDealItemParam movieChosenDealItemParam = selectedParams.get(dealId);
    if (movieChosenDealItemParam != null) {
      return movieChosenDealItemParam.quantity;
    }
    return 0;
  }

  /**
   * Returns the dealMap entry's dealId for the key built from selected partitions, or 0 when any
   * input is missing or no entry matches.
   */
  private long getPackageDealId(PackageUpgradeBean packageUpgradeBean) {
      if (PatchProxy.isSupport(new Object[]{packageUpgradeBean}, this, changeQuickRedirect,
              10569334)) {
          return (Long) PatchProxy.accessDispatch(new Object[]{packageUpgradeBean}, this,
                  changeQuickRedirect, 10569334);
      }
    if (packageUpgradeBean == null || packageUpgradeBean.itemList == null || packageUpgradeBean.dealMap == null) {
      return 0;
    }

    // The key of dealMap is built from the ids of the selected partitions
    StringBuilder sb = new StringBuilder();
      // Example key: a first item with partitions 3 (selected) and 5 (unselected) adds "3", a
      // second item with no partitions adds "0", giving "30"; an item with partitions but none
      // selected adds nothing.
      for (int i = 0; i < packageUpgradeBean.itemList.size(); i++) {
          PackageUpgradeItemBean packageUpgradeItemBean = packageUpgradeBean.itemList.get(i);
          if (packageUpgradeItemBean.partitionList == null || packageUpgradeItemBean.partitionList.isEmpty()) {
              sb.append('0');
          } else {
              for (int j = 0; j < packageUpgradeItemBean.partitionList.size(); j++) {
                  if (packageUpgradeItemBean.partitionList.get(j).selected) {
                      sb.append(packageUpgradeItemBean.partitionList.get(j).id);
                  }
              }
          }
      }
      if (packageUpgradeBean.dealMap.get(sb.toString()) != null) {
          return packageUpgradeBean.dealMap.get(sb.toString()).dealId;
      }
      return 0;
  }
}
