/*
 * Shows a horizontal row of ads for one position with a slider that follows the scroll position.
 * loadAds builds the request for the position id and fetches the ad list off the main thread. It
 * passes the first entry's ads to setData, which shows or hides the row and the slider and
 * notifies the listener. getDiamondAds exposes the same fetch as an Observable for callers that
 * subscribe themselves and then call setData. clear cancels pending loads and drops the adapter,
 * and the next loadAds recreates it. The view starts hidden and becomes visible only when setData
 * receives a non-null list.
 */
package com.drarevel.android.adx.diamondAd;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drarevel.android.adx.R;
import com.drarevel.android.adx.bean.AdBean;
import com.drarevel.android.adx.bean.CustomizeMaterialAdVO;
import com.drarevel.android.adx.net.AdDataRepository;
import com.drarevel.android.adx.net.AdRequestBuilder;
import com.drarevel.utils.CollectionUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 功能：钻石位广告
 */
public class MYDiamondAdvertView extends LinearLayout {
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * Kept for creating a replacement adapter after clear and for the repository lookup in both
   * fetch methods.
   */
  public Context context;
  public TextView guideText;
  public LinearLayout guideLayout;
  public RecyclerView recyclerView;
  public MovieHomeDiamondAdapter adapter;
  /**
   * Set by loadAds before each fetch; getDiamondAds and requestDiamondAds both read this field, so
   * it must be assigned before either runs.
   */
  public AdRequestBuilder request;
  public OnAdViewLoadListener loadListener;
  /**
   * Collects the load subscriptions so clear can cancel them together; loadAds only adds to it and
   * never cancels earlier ones.
   */
  public CompositeSubscription subscriptions;

  /**
   * 状态回调
   */
  public interface OnAdViewLoadListener {
    void onLoadResult(boolean success);
  }

  /**
   * Delegates to the two-argument constructor, where all view setup happens.
   */
  public MYDiamondAdvertView(Context context) {
    this(context, null);
    Object[] objects = new Object[]{context};
    ChangeQuickRedirect changeQuickRedirect = MYDiamondAdvertView.changeQuickRedirect;
    if (PatchProxy.isSupport(objects, this, changeQuickRedirect, false, "da68cfe78bd5af67f16785a484bdd0d2", 4611686018427387904L)) {
      PatchProxy.accessDispatch(objects, this, changeQuickRedirect, false, "da68cfe78bd5af67f16785a484bdd0d2");
    }
  }

  public MYDiamondAdvertView(Context context, AttributeSet attrs) {
    super(context, attrs);
    Object[] objects = {context, attrs};
    ChangeQuickRedirect changeQuickRedirect = MYDiamondAdvertView.changeQuickRedirect;
    if (PatchProxy.isSupport(objects, this, changeQuickRedirect, false, "114f16718edcf2ae9a0faebe8955456a", 4611686018427387904L)) {
      PatchProxy.accessDispatch(objects, this, changeQuickRedirect, false, "114f16718edcf2ae9a0faebe8955456a");
      return;
    }
    // Setup order matters: the layout must be inflated before findViewById, and the slider views
    // must exist before the scroll listener can move them.
    subscriptions = new CompositeSubscription();
    this.context = context;
    inflate(context, R.layout.drarevel_home_diamond_view, this);

    guideLayout = findViewById(R.id.ll_guide);
    guideText = findViewById(R.id.tv_guide);

    recyclerView = findViewById(R.id.rc_diamond_list);
    recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));

    adapter = new MovieHomeDiamondAdapter(context);
    recyclerView.setAdapter(adapter);

    // Moves the slider text inside the guide layout in proportion to how far the row has scrolled,
    // which turns the row's scroll fraction into a left margin.
    recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {

      public static ChangeQuickRedirect changeQuickRedirect;
      public float scrollProgress = 0.0f;

      @Override
      public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        Object[] objects = {recyclerView, dx, dy};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objects, this, redirect, false, "2782fa342421130cd680b9df82997647", 4611686018427387904L)) {
          PatchProxy.accessDispatch(objects, this, redirect, false, "2782fa342421130cd680b9df82997647");
          return;
        }
        super.onScrolled(recyclerView, dx, dy);
        // 当前RecyclerView显示区域的宽度
        int scrollX = recyclerView.computeHorizontalScrollExtent();
        //当前概念的总长度
        int scrollRangeX = recyclerView.computeHorizontalScrollRange();
        //当前RecyclerView滚动的距离
        int scrollOffsetX = recyclerView.computeHorizontalScrollOffset();
        //指示器长度
        int guideTextWidth = guideLayout.getWidth() - guideText.getWidth();
        // The scroll fraction is offset/(range-extent), scaled by the free track width. For
        // example, extent 1000, range 3000 and offset 500 give 0.25; a 100px guide with a 20px
        // slider gives an 80px track and a margin of 20. With range equal to extent and offset 0,
        // the float division is 0f/0f, which is NaN, and the int cast makes it 0.
        int currentPosition = (int) (guideTextWidth * ((float) scrollOffsetX / (float) (scrollRangeX - scrollX)));

        // Casts to LinearLayout params, so the slider's parent in the layout must be a
        // LinearLayout for this cast to hold.
        LinearLayout.LayoutParams layoutParams = (LayoutParams) guideText.getLayoutParams();
        layoutParams.leftMargin = currentPosition;
        guideText.setLayoutParams(layoutParams);
      }
    });

    // Hidden until setData receives a list, so an unloaded or failed view takes no space.
    setVisibility(GONE);
  }

  public void setOnAdViewLoadListener(OnAdViewLoadListener listener) {
    loadListener = listener;
  }

  /**
   * Any listener call happens on whichever thread calls setData or the error handler; via loadAds
   * that is the main thread.
   */
  private void notifyLoadListener(boolean success) {
    Object[] objects = {success ? (byte) 1 : (byte) 0};
    ChangeQuickRedirect changeQuickRedirect = MYDiamondAdvertView.changeQuickRedirect;
    if (PatchProxy.isSupport(objects, this, changeQuickRedirect, false, "89e978b97bc85c20d6926344de101f56", 4611686018427387904L)) {
      PatchProxy.accessDispatch(objects, this, changeQuickRedirect, false, "89e978b97bc85c20d6926344de101f56");
    } else {
      if (loadListener != null) {
        loadListener.onLoadResult(success);
      }
    }
  }

  /**
   * Returns the fetch without subscribing or touching views, so the caller owns the subscription
   * and decides when to call setData. It uses the request field, so loadAds must have set it
   * first.
   */
  public Observable<List<CustomizeMaterialAdVO>> getDiamondAds() {
    Object[] objects = {};
    ChangeQuickRedirect changeQuickRedirect = MYDiamondAdvertView.changeQuickRedirect;
    if (PatchProxy.isSupport(objects, this, changeQuickRedirect, false, "a13e6e996640e7486c28ddb600d8921b", 4611686018427387904L)) {
      return (Observable<List<CustomizeMaterialAdVO>>) PatchProxy.accessDispatch(objects, this, changeQuickRedirect, false, "a13e6e996640e7486c28ddb600d8921b");
    }
    return AdDataRepository.getInstance(context).loadAdList(CustomizeMaterialAdVO.class, request)
        .map(new Func1() {
          public static ChangeQuickRedirect changeQuickRedirect;

          @Override
          public Object call(Object o) {
            return extractAds((List<AdBean<CustomizeMaterialAdVO>>) o);
          }

          /**
           * 获取广告列表
           */
          private List<CustomizeMaterialAdVO> extractAds(List<AdBean<CustomizeMaterialAdVO>> bean) {
            Object[] objects = {bean};
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(objects, this, redirect, false, "c2039079da0d9a982224753cfddd5b06", 4611686018427387904L)) {
              return (List<CustomizeMaterialAdVO>) PatchProxy.accessDispatch(objects, this, redirect, false, "c2039079da0d9a982224753cfddd5b06");
            }
            // Yields null when the list is empty, the first bean is null, or its ads are null or
            // empty; otherwise it yields the first bean's ads, and later beans are ignored.
            if (CollectionUtils2.isEmpty(bean) || bean.get(0) == null || bean.get(0).getAds() == null || bean.get(0).getAds().size() == 0) {
              return null;
            }
            return bean.get(0).getAds();
          }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
  }

  /**
   * Shows the given ads or, when given null, hides the view and reports failure. Only null counts
   * as failure: an empty list passed in directly still makes the view visible and reports success.
   */
  public void setData(List<CustomizeMaterialAdVO> adVOS) {
    Object[] objects = new Object[]{adVOS};
    ChangeQuickRedirect changeQuickRedirect = MYDiamondAdvertView.changeQuickRedirect;
    if (PatchProxy.isSupport(objects, this, changeQuickRedirect, false, "ecb052daa91821619509bf8f366da46f", 4611686018427387904L)) {
      PatchProxy.accessDispatch(objects, this, changeQuickRedirect, false, "ecb052daa91821619509bf8f366da46f");
    } else {
      if (adVOS == null) {
        setVisibility(GONE);
        notifyLoadListener(false);
        return;
      }
      // Copies into a new list so the adapter keeps its own list rather than the caller's.
      List<CustomizeMaterialAdVO> data = new ArrayList<>();
      data.addAll(adVOS);
      //如果数量大于5个，需要显示指示器
      if (data.size() > 5) {
        // For example, 6 ads show the slider and 5 hide it, since only more than five items are
        // expected to overflow the row.
        guideLayout.setVisibility(VISIBLE);
      } else {
        guideLayout.setVisibility(GONE);
      }
      setVisibility(VISIBLE);
      adapter.setData(data);
      // Returns to the first item so new data isn't shown at the previous scroll offset.
      recyclerView.scrollToPosition(0);
      notifyLoadListener(true);
    }
  }

  /**
   * 功能：清除
   */
  public final void clear() {
    Object[] objects = {};
    ChangeQuickRedirect changeQuickRedirect = MYDiamondAdvertView.changeQuickRedirect;
    if (PatchProxy.isSupport(objects, this, changeQuickRedirect, false, "a5da9fd297369c60322959b8b3c70cba", 4611686018427387904L)) {
      PatchProxy.accessDispatch(objects, this, changeQuickRedirect, false, "a5da9fd297369c60322959b8b3c70cba");
      return;
    }
    // Unsubscribing stops pending loads from calling setData after clearing.
    if (subscriptions != null) {
      subscriptions.clear();
    }
    // After this, adapter is null, so loadAds sets up a new one.
    if (null != adapter) {
      adapter = null;
    }
  }

  /**
   * 功能：加载广告
   */
  public final MYDiamondAdvertView loadAds(final long producerId, final String fullToken, final String userAgent) {
    // Starts a load for the position id and returns this so calls can be chained. Results arrive
    // on the main thread and go to setData; errors hide the view and report false.
    Object[] objects = {producerId, fullToken, userAgent};
    ChangeQuickRedirect changeQuickRedirect = MYDiamondAdvertView.changeQuickRedirect;
    if (PatchProxy.isSupport(objects, this, changeQuickRedirect, false, "f57a6fc9ba9d1deddb6ec620a1fa7ff2", 4611686018427387904L)) {
      return (MYDiamondAdvertView) PatchProxy.accessDispatch(objects, this, changeQuickRedirect, false, "f57a6fc9ba9d1deddb6ec620a1fa7ff2");
    }
    // adapter is null after clear, so a new one is set up.
    if (null == adapter) {
      adapter = new MovieHomeDiamondAdapter(context);
      recyclerView.setAdapter(adapter);
    }
    // The adapter receives the position id before the fetch, so items it binds later already know
    // their position.
    adapter.setPositionId(producerId);
    // Must come before requestDiamondAds, which reads the request field when it builds the
    // Observable.
    request = AdRequestBuilder.forPositionId(context, producerId);
    // The subscription is added to subscriptions so that clear can cancel it.
    subscriptions.add(requestDiamondAds(producerId, fullToken, userAgent).subscribe(new Action1() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void call(Object o) {
        applyAds((List<CustomizeMaterialAdVO>) o);
      }

      /**
       * 添加广告
       */
      private void applyAds(List<CustomizeMaterialAdVO> adVOS) {
        Object[] objects = {adVOS};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objects, this, redirect, false, "ec7efd8c7b498959d0009cb85a10752d", 4611686018427387904L)) {
          PatchProxy.accessDispatch(objects, this, redirect, false, "ec7efd8c7b498959d0009cb85a10752d");
          return;
        }
        // Routes the result, including the null that extraction yields for no ads, through setData
        // so it decides visibility and the listener result.
        setData(adVOS);
      }
    }, new Action1() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void call(Object o) {
        handleError((Throwable) o);
      }

      /**
       * 错误处理
       */
      private void handleError(Throwable err) {
        Object[] objects = {err};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objects, this, redirect, false, "7ef2e67e7d80ac45d092e07c35f16193", 4611686018427387904L)) {
          PatchProxy.accessDispatch(objects, this, redirect, false, "7ef2e67e7d80ac45d092e07c35f16193");
          return;
        }
        // Any error in the chain hides the row and reports false.
        setVisibility(GONE);
        notifyLoadListener(false);
      }
    }));
    // Returning the view lets a caller write loadAds(...) and keep using the result.
    return this;
  }

  /**
   * 功能：获取钻石位广告
   */
  private Observable<List<CustomizeMaterialAdVO>> requestDiamondAds(long producerId, String fullToken, String userAgent) {
    // Builds the same fetch as getDiamondAds: the repository load for the current request, mapped
    // to the first bean's ads, subscribed on IO and observed on the main thread.
    Object[] objects = {producerId, fullToken, userAgent};
    ChangeQuickRedirect changeQuickRedirect = MYDiamondAdvertView.changeQuickRedirect;
    if (PatchProxy.isSupport(objects, this, changeQuickRedirect, false, "7162810142ff6cc9f96d1f60f2dc15d1", 4611686018427387904L)) {
      return (Observable<List<CustomizeMaterialAdVO>>) PatchProxy.accessDispatch(objects, this, changeQuickRedirect, false, "7162810142ff6cc9f96d1f60f2dc15d1");
    }
    return AdDataRepository.getInstance(context).loadAdList(CustomizeMaterialAdVO.class, request)
        .map(new Func1() {
          public static ChangeQuickRedirect changeQuickRedirect;

          @Override
          public Object call(Object o) {
            return extractAds((List<AdBean<CustomizeMaterialAdVO>>) o);
          }

          /**
           * 获取广告列表
           */
          private List<CustomizeMaterialAdVO> extractAds(List<AdBean<CustomizeMaterialAdVO>> ad) {
            Object[] objects = {ad};
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(objects, this, redirect, false, "fe39aeececc92992d26192f1a36b0e17", 4611686018427387904L)) {
              return (List<CustomizeMaterialAdVO>) PatchProxy.accessDispatch(objects, this, redirect, false, "fe39aeececc92992d26192f1a36b0e17");
            }
            // Any missing or empty level gives null, which setData treats as a failed load. For
            // example, a response whose first bean has zero ads hides the row.
            if (CollectionUtils2.isEmpty(ad) || ad.get(0) == null || ad.get(0).getAds() == null || ad.get(0).getAds().size() == 0) {
              return null;
            }
            return ad.get(0).getAds();
          }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
  }

}
