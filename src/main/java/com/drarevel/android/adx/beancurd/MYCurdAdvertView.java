/*
 * Hosts a horizontal strip of ads for one ad position and fills it from an asynchronous request.
 * loadAds fetches the ad list on an IO thread and keeps it only when the first entry holds at
 * least two ads. It then applies the result on the main thread and tells the listener whether
 * anything is shown. The view hides itself on an empty result or an error. A load that is still
 * pending when the view leaves the window is cancelled and re-run with the same arguments when it
 * is attached again.
 */
package com.drarevel.android.adx.beancurd;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drarevel.android.adx.R;
import com.drarevel.android.adx.bean.AdBean;
import com.drarevel.android.adx.bean.MovieCurdAd;
import com.drarevel.android.adx.net.AdDataRepository;
import com.drarevel.android.adx.net.AdRequestBuilder;
import com.drarevel.utils.CollectionUtils2;
import com.drarevel.utils.DimensionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class MYCurdAdvertView extends FrameLayout {
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * Created once in initView; loadAds sets its position id and the success path replaces its data.
   */
  public MYCurdAdvertAdapter adapter;

  public OnAdViewLoadListener loadListener;

  public RecyclerView recyclerView;

  /**
   * Holds the running load; loadAds clears it before each request, so only the newest load can
   * reach applyAds.
   */
  public CompositeSubscription subscriptions;

  /**
   * Last load started, kept apart from the composite so onDetachedFromWindow can check whether it
   * is still running before clearing cancels it.
   */
  private Subscription loadSubscription;

  /**
   * Set on detach only while a load is pending; consumed by onAttachedToWindow to restart that
   * load.
   */
  private boolean reloadOnAttach;

  /**
   * lastType, lastToken and lastUa keep the arguments of the latest loadAds call so a
   * detach-cancelled load can be replayed unchanged.
   */
  private long lastType;

  private String lastToken;

  private String lastUa;

  /**
   * Receives true only when a non-empty ad list was applied; it receives false for fewer than two
   * ads or for an error.
   */
  public interface OnAdViewLoadListener {
    void onLoadResult(boolean success);
  }

  /**
   * Chains to the three-argument constructor, which does the real setup, so every construction
   * path ends in initView.
   */
  public MYCurdAdvertView(Context context) {
    this(context, (AttributeSet)null);
    Object[] params = new Object[]{context};
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if(PatchProxy.isSupport(params, this, redirect, false, "74172b32b9d138f9d8cb2d3ded2d88dd", 4611686018427387904L)) {
      PatchProxy.accessDispatch(params, this, redirect, false, "74172b32b9d138f9d8cb2d3ded2d88dd");
    }

  }

  public MYCurdAdvertView(Context context, AttributeSet attr) {
    this(context, attr, 0);
    Object[] params = new Object[]{context, attr};
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if(PatchProxy.isSupport(params, this, redirect, false, "9defbd9114078b6f3214a2bb33ac68cc", 4611686018427387904L)) {
      PatchProxy.accessDispatch(params, this, redirect, false, "9defbd9114078b6f3214a2bb33ac68cc");
    }

  }

  public MYCurdAdvertView(Context context, AttributeSet attr, int defStyle) {
    super(context, attr, defStyle);
    Object[] params = new Object[]{context, attr, Integer.valueOf(defStyle)};
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if(PatchProxy.isSupport(params, this, redirect, false, "2d4dba6537c3ce60af6e173d94946589", 4611686018427387904L)) {
      PatchProxy.accessDispatch(params, this, redirect, false, "2d4dba6537c3ce60af6e173d94946589");
    } else {
      // The composite must exist before any loadAds or detach uses it; if the patch branch runs
      // instead, it stays null, which is why onDetachedFromWindow checks it.
      this.subscriptions = new CompositeSubscription();
      this.initView(context);
    }
  }

  private void initView(Context context) {
    Object[] params = new Object[]{context};
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if(PatchProxy.isSupport(params, this, redirect, false, "04af76e60db53d093cc0b448bfe8c238", 4611686018427387904L)) {
      PatchProxy.accessDispatch(params, this, redirect, false, "04af76e60db53d093cc0b448bfe8c238");
    } else {
      // Passing this as root attaches the inflated layout directly into this FrameLayout, so
      // rootView is this view.
      View rootView = LayoutInflater.from(context).inflate(R.layout.drarevel_adx_curd_adver_view, this);
      this.recyclerView = (RecyclerView)rootView.findViewById(R.id.recyclerview);
      // With clipping off, the 15dp side padding only insets the first and last item, and items
      // still scroll across the padded area.
      this.recyclerView.setClipToPadding(false);
      this.recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
      this.recyclerView.setPadding(DimensionUtils.dpToPx(15.0F), 0, DimensionUtils.dpToPx(15.0F), 0);
      LinearLayoutManager layoutManager = new LinearLayoutManager(this.getContext());
      layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
      this.recyclerView.setLayoutManager(layoutManager);
      // Horizontal layout plus the item decoration give a single scrolling row with spacing
      // between ads.
      this.recyclerView.addItemDecoration(new OboAdRecyclerViewSpacesItemDecoration());
      this.adapter = new MYCurdAdvertAdapter(this.getContext());
      this.recyclerView.setAdapter(this.adapter);
    }
  }

  private void notifyLoadListener(boolean success) {
    Object[] params = new Object[]{Byte.valueOf((byte)(success?1:0))};
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if(PatchProxy.isSupport(params, this, redirect, false, "eb53968b96bc5e7597f1ea30db800b81", 4611686018427387904L)) {
      PatchProxy.accessDispatch(params, this, redirect, false, "eb53968b96bc5e7597f1ea30db800b81");
    } else {
      OnAdViewLoadListener listener = this.loadListener;
      if(listener != null) {
        listener.onLoadResult(success);
      }

    }
  }

  public final void loadAds(long type, String token, String ua) {
    Object[] params = new Object[]{Long.valueOf(type), token, ua};
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if(PatchProxy.isSupport(params, this, redirect, false, "db468dcaf59763076de0a318ff56d1fd", 4611686018427387904L)) {
      PatchProxy.accessDispatch(params, this, redirect, false, "db468dcaf59763076de0a318ff56d1fd");
    } else {
      this.adapter.setPositionId(type);
      // Cancels any earlier request first so a slow stale response can't overwrite the ads of this
      // newer call.
      this.subscriptions.clear();
      // A fresh explicit load supersedes any pending replay from a previous detach.
      this.reloadOnAttach = false;
      this.lastType = type;
      this.lastToken = token;
      this.lastUa = ua;
      // The request is built only from the position id; token and ua are stored for replay.
      AdRequestBuilder request = AdRequestBuilder.forPositionId(this.getContext(), type);
      // Work is subscribed on the IO scheduler and results are observed on the main thread, so
      // applyAds and handleError can touch views directly.
      Subscription subscription = AdDataRepository.getInstance(this.getContext().getApplicationContext()).loadAdList(MovieCurdAd.class, request).map(new Func1() {
        public static ChangeQuickRedirect changeQuickRedirect;

        public final Object call(Object result) {
          return this.extractAds((List)result);
        }

        // Only the first bean is read. For example, a first bean with 1 ad yields null and the
        // view hides, while one with 3 ads passes through unchanged.
        private List<MovieCurdAd> extractAds(List<AdBean<MovieCurdAd>> beans) {
          Object[] params = new Object[]{beans};
          ChangeQuickRedirect redirect = changeQuickRedirect;
          if(PatchProxy.isSupport(params, this, redirect, false, "debb73184e2d54f1cbb6d2f14d87fff5", 4611686018427387904L)) {
            return (List)PatchProxy.accessDispatch(params, this, redirect, false, "debb73184e2d54f1cbb6d2f14d87fff5");
          } else if(CollectionUtils2.isEmpty(beans)) {
            return null;
          } else {
            List<MovieCurdAd> ads = beans.get(0).getAds();
            return ads != null && ads.size() >= 2?ads:null;
          }
        }
      }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1() {
        public static ChangeQuickRedirect changeQuickRedirect;

        public final void call(Object result) {
          this.applyAds((List)result);
        }

        private void applyAds(List<MovieCurdAd> ads) {
          Object[] params = new Object[]{ads};
          ChangeQuickRedirect redirect = changeQuickRedirect;
          if(PatchProxy.isSupport(params, this, redirect, false, "1141cfa20cb5e98a853bc5c2d6be64e8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, redirect, false, "1141cfa20cb5e98a853bc5c2d6be64e8");
          } else {
            // Replaces the adapter data even with null, which clears the row before the view is
            // hidden.
            MYCurdAdvertView.this.adapter.setData(ads);
            // Resets the row to its start so a new list isn't shown at the old scroll offset.
            MYCurdAdvertView.this.recyclerView.scrollToPosition(0);
            // Visibility and the listener result are derived from the same emptiness test, so a
            // visible strip always pairs with success.
            MYCurdAdvertView.this.setVisibility(CollectionUtils2.isEmpty(ads)?View.GONE:View.VISIBLE);
            MYCurdAdvertView.this.notifyLoadListener(!CollectionUtils2.isEmpty(ads));
          }
        }
      }, new Action1() {
        public static ChangeQuickRedirect changeQuickRedirect;

        public final void call(Object error) {
          this.handleError((Throwable)error);
        }

        private void handleError(Throwable error) {
          Object[] params = new Object[]{error};
          ChangeQuickRedirect redirect = changeQuickRedirect;
          if(PatchProxy.isSupport(params, this, redirect, false, "50303943caf7552038e4503da117fa7c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, redirect, false, "50303943caf7552038e4503da117fa7c");
          } else {
            // Any failure in the chain hides the whole strip and reports false.
            MYCurdAdvertView.this.setVisibility(View.GONE);
            MYCurdAdvertView.this.notifyLoadListener(false);
          }
        }
      });
      // Kept both here and in the composite: the field is for the pending check on detach, and the
      // composite is for cancellation.
      this.loadSubscription = subscription;
      this.subscriptions.add(subscription);
    }
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    // Clears the flag before replaying with the saved arguments so a replay happens once per
    // detach/attach cycle.
    if(this.reloadOnAttach) {
      this.reloadOnAttach = false;
      this.loadAds(this.lastType, this.lastToken, this.lastUa);
    }
  }

  @Override
  protected void onDetachedFromWindow() {
    // The check must come before clearing, because clearing unsubscribes the load. A stream that
    // has already finished reports itself unsubscribed, so a completed load isn't replayed.
    if(this.loadSubscription != null && !this.loadSubscription.isUnsubscribed()) {
      this.reloadOnAttach = true;
    }
    if(this.subscriptions != null) {
      this.subscriptions.clear();
    }
    super.onDetachedFromWindow();
  }

  public void setOnAdViewLoadListener(OnAdViewLoadListener listener) {
    this.loadListener = listener;
  }
}
