/*
 * A vertical block that fetches overseas diamond ads, shows them in a horizontal list and moves a
 * guide indicator as the list scrolls. loadAds requests the model on an IO thread and handles the
 * result on the main thread, then either passes the top ad group to showAds or hides the whole
 * view. Each path, including a load error, ends by reporting the outcome to the registered
 * OnAdViewLoadListener. showAds displays the list only for 4 or more ads, and the guide bar only
 * for more than 5. Pending loads live in a CompositeSubscription that clearSubscriptions cancels.
 */
package com.drarevel.android.adx;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drarevel.android.adx.bean.AdBean;
import com.drarevel.android.adx.bean.CustomizeMaterialAdVO;
import com.drarevel.android.adx.bean.DiamondCurdModel;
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
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public final class DiamondOverseasView extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Context context;
    public CompositeSubscription subscriptions;
    public RecyclerView recyclerView;
    public DiamondOverseasAdapter adapter;
    public LinearLayout guideLayout;
    public TextView guideText;
    /**
     * Optional. While it is null, load results are reported to no one.
     */
    public OnAdViewLoadListener adListener;

    /**
     * This is the only public constructor, and it chains through private ones that pass null
     * attributes and a zero style. The view can therefore be built from code but not inflated from
     * a layout file.
     */
    public DiamondOverseasView(Context context) {
        this(context, null);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 8452959)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 8452959);
        }
    }

    private DiamondOverseasView(Context context, AttributeSet attrs) {
        this(context, null, 0);
        if (PatchProxy.isSupport(new Object[]{context, null}, this, changeQuickRedirect, 12586168)) {
            PatchProxy.accessDispatch(new Object[]{context, null}, this, changeQuickRedirect, 12586168);
        }
    }

    private DiamondOverseasView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, 0);
        if (PatchProxy.isSupport(new Object[]{context, attrs, 0}, this, changeQuickRedirect, 1082695)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, 0}, this, changeQuickRedirect, 1082695);
            return;
        }
        // Created before any load, so that loadAds can add to it and clearSubscriptions can cancel
        // what it holds.
        subscriptions = new CompositeSubscription();
        this.context = context;
        initView();
    }

    private void initView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4286000)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4286000);
            return;
        }
        inflate(context, R.layout.drarevel_adx_home_diamond_overseas_view, this);
        setOrientation(VERTICAL);
        guideLayout = findViewById(R.id.ll_guide);
        guideText = findViewById(R.id.tv_guide);
        recyclerView = findViewById(R.id.rc_diamond_ovevseas_list);
        // The layout is horizontal and not reversed, so the scroll offset grows from left to
        // right, which the indicator math below relies on.
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        adapter = new DiamondOverseasAdapter(context);
        recyclerView.setAdapter(adapter);
        recyclerView.setClipChildren(false);
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // 通过RecyclerView获取距离移动的，从而求它的百分比
                // 可见区域的宽度
                int horizontal = recyclerView.computeHorizontalScrollExtent();
                // 整个RecyclerView内容的宽度
                int range = recyclerView.computeHorizontalScrollRange();
                // 移动到的位置
                int offset = recyclerView.computeHorizontalScrollOffset();
                //  移动的距离的百分比
                float distance = (float) offset / (range - horizontal);
                //  移动的距离
                int right = (int) ((guideLayout.getWidth() - guideText.getWidth()) * distance);
                // Worked example: an extent of 1000, a range of 1500 and an offset of 250 give 250
                // / 500 = 0.5. With a 100px guide bar and a 40px indicator, the left margin
                // becomes (100 - 40) * 0.5 = 30px. The indicator therefore reaches the right end
                // exactly when the list does.
                LayoutParams layoutParams = (LinearLayout.LayoutParams) guideText.getLayoutParams();
                layoutParams.leftMargin = right;
                guideText.setLayoutParams(layoutParams);
            }
        });
    }

    public final void setOnAdViewLoadListener(OnAdViewLoadListener listener) {
        adListener = listener;
    }


    /**
     * Called from the load callbacks, which run on the main thread, and from showAds.
     */
    private void notifyListener(boolean hasAd) {
        if (PatchProxy.isSupport(new Object[]{new Byte((byte) (hasAd?1:0))}, this, changeQuickRedirect, 7602381)) {
            PatchProxy.accessDispatch(new Object[]{new Byte((byte) (hasAd?1:0))}, this, changeQuickRedirect, 7602381);
            return;
        }
        if (adListener != null) {
            adListener.onAdsLoaded(hasAd);
        }
    }

    public final void clearSubscriptions() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3170998)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 3170998);
            return;
        }
        // clear unsubscribes every pending load but leaves the set usable, so loadAds can be
        // called again afterwards.
        if (subscriptions != null) {
            subscriptions.clear();
        }
    }

    /**
     * Returns this so calls can be chained, and the result arrives later. An earlier load that is
     * still pending is not cancelled, so two calls can each reach showAds.
     */
    public final DiamondOverseasView loadAds(String drarevelChannel, String theatreId) {
        if (PatchProxy.isSupport(new Object[]{drarevelChannel, theatreId}, this, changeQuickRedirect, 4640695)) {
            return (DiamondOverseasView) PatchProxy.accessDispatch(new Object[]{drarevelChannel, theatreId}, this, changeQuickRedirect, 4640695);
        }

        AdRequestBuilder builder = AdRequestBuilder.forContext(context);
        Subscription subscription = AdDataRepository.getInstance(context)
                .loadOverseasDiamondModel(builder, drarevelChannel, theatreId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<DiamondCurdModel>() {
                    public void call(DiamondCurdModel model) {
                        onModelLoaded(model);
                    }

                    private void onModelLoaded(DiamondCurdModel model) {
                        // Only a new-style model with a non-empty top group gets shown. An
                        // old-style model hides the view just like a missing or empty group does.
                        if (model.newStyle == true) {
                            AdBean top = model.newTop;
                            if (top == null || CollectionUtils2.isEmpty(model.newTop.getAds())) {
                                setVisibility(GONE);
                                notifyListener(false);
                            } else {
                                // showAds can still hide the view if the group holds fewer than 4
                                // ads.
                                showAds(top.positionId, top.getAds());
                            }
                        } else {
                            setVisibility(GONE);
                            notifyListener(false);
                        }
                    }
                }, new Action1<Throwable>() {
                    // Any load error hides the view and reports that no ads are shown. The
                    // throwable itself is not used.
                    private void onLoadError(Throwable e) {
                        setVisibility(GONE);
                        notifyListener(false);
                    }

                    public void call(Throwable throwable) {
                        onLoadError(throwable);
                    }
                });
        // Held so that clearSubscriptions can cancel the request before it completes.
        subscriptions.add(subscription);

        return this;
    }

    public final void showAds(long positionTopId, List<CustomizeMaterialAdVO> ads) {
        if (PatchProxy.isSupport(new Object[]{new Long(positionTopId), ads}, this, changeQuickRedirect, 1967879)) {
            PatchProxy.accessDispatch(new Object[]{new Long(positionTopId), ads}, this, changeQuickRedirect, 1967879);
            return;
        }
        // Fewer than 4 ads counts the same as none: for example, 3 ads hide the view and report
        // false.
        if (CollectionUtils2.isEmpty(ads) || ads.size() < 4) {
            setVisibility(GONE);
            notifyListener(false);
            return;
        }
        // The 6dp top padding is applied only when ads are shown.
        setPadding(0, DimensionUtils.dpToPx(6.0F), 0, 0);
        setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.VISIBLE);
        // From 5 items up, rows are fixed fifths of the width minus a reserve, so more than 5 ads
        // overflow the screen. The guide bar is shown, and its indicator is reset to the left to
        // match the scroll back to position 0 below.
        if (ads.size() > 5) {
            LayoutParams layoutParams = (LinearLayout.LayoutParams) guideText.getLayoutParams();
            layoutParams.leftMargin = 0;
            guideText.setLayoutParams(layoutParams);
            guideLayout.setVisibility(View.VISIBLE);
        } else {
            guideLayout.setVisibility(View.GONE);
        }
        // Set before setItems, so the rebind that setItems requests uses the new id.
        adapter.setPositionTopId(positionTopId);
        adapter.setItems(ads);
        // Returns to the first item, because the list may still be scrolled from ads shown
        // earlier.
        recyclerView.scrollToPosition(0);
        notifyListener(true);
    }

    public final void refreshAds() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 1045290)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 1045290);
            return;
        }
        if (adapter != null) {
            // Rebinds every row with the current items, which recomputes their widths from the
            // screen width. No new request is made.
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Called with true once ads are shown, and with false whenever the view is hidden instead.
     */
    public interface OnAdViewLoadListener {
        void onAdsLoaded(boolean hasAd);
    }

}
