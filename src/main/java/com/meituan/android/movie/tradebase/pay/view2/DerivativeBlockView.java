/*
 * Shows one deal as an image, a title, a row of tags and a column of SKU price rows, and
 * republishes the rows' events as two streams. setData fills the views, rebuilds the tags, drops
 * its subscriptions to earlier rows, then builds new rows and subscribes to each through a
 * forwarder class that calls back into a static entry point here. Those forwarders feed
 * selectSubject, exposed by fetchCancel, and unselectSubject, exposed by fetchResult.
 * observeDealClicks turns taps on the image, title or tags into the current DealInfoBean.
 */
package com.meituan.android.movie.tradebase.pay.view2;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.image.service.option.RequestOptions;
import com.drarevel.android.image.service.quality.ImageUrlUtils;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.utils.DimensionUtils;
import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.common.RxViews;
import com.meituan.android.movie.tradebase.pay.source.CancelSource;
import com.meituan.android.movie.tradebase.pay.source.ResultSource;
import com.meituan.android.movie.tradebase.pay.model.model2.BizTagBean;
import com.meituan.android.movie.tradebase.pay.model.model2.DealInfoBean;
import com.meituan.android.movie.tradebase.pay.model.model2.DerivativeSkuBean2;
import com.meituan.android.movie.tradebase.pay.view2.SkuPriceItemView.SkuEvent;
import com.meituan.android.movie.tradebase.util.ListUtils;
import com.meituan.android.movie.tradebase.view.APTextView;
import com.meituan.android.movie.tradebase.view.RoundImageView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.subjects.PublishSubject;

public final class DerivativeBlockView extends LinearLayout implements CancelSource<SkuEvent>, ResultSource<SkuEvent> {

    public static ChangeQuickRedirect changeQuickRedirect;
    public Context context;

    /**
     * Last non-null bean given to setData; it is null until then, so getDealInfo returns null and
     * getDealId returns 0.
     */
    public DealInfoBean dealInfo;
    public LinearLayout skuContainer;
    public LinearLayout tagContainer;
    public ImageLoader imageLoader;
    public RoundImageView imageView;
    public TextView titleView;
    /**
     * Created once in the constructor and never replaced; events from the rows' fetchCancel
     * streams arrive here from either row layout.
     */
    public PublishSubject<SkuEvent> selectSubject;
    /**
     * Fed only by the rows' fetchResult streams, which exist only in the selected layout.
     */
    public PublishSubject<SkuEvent> unselectSubject;
    /**
     * Subscriptions to the current SKU rows. unsubscribeAll cancels and clears them before each
     * rebuild, so rows from an earlier setData stop feeding the subjects.
     */
    public List<Subscription> subscriptions;
    public String confirmText;


    public DerivativeBlockView(Context context) {
        super(context);

        // When PatchProxy.isSupport returns true, the call goes to accessDispatch and the body
        // below does not run, so the subjects and list stay null; the same guard opens each method
        // in this class.
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 5087809)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 5087809);
            return;
        }
        // Because these instances live as long as the view, a caller may subscribe to fetchCancel
        // or fetchResult before setData and still get events from rows built later.
        this.selectSubject = PublishSubject.create();
        this.unselectSubject = PublishSubject.create();
        this.subscriptions = new ArrayList<>();
        this.context = context;
        this.imageLoader = ServiceLoaderFacade.load(getContext(), ImageLoader.class);
        this.initViews();
    }

    private void initViews() {

        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 1818344)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 1818344);
            return;
        }
        // Inflates into this view itself, so the findViewById calls below find its own children.
        inflate(getContext(), R.layout.movie_pay_seat_derivative_item_block, this);
        confirmText = getContext().getString(R.string.confirmOrder);
        imageView = this.findViewById(R.id.image_iv);
        titleView = this.findViewById(R.id.first_title_tv);
        tagContainer = this.findViewById(R.id.tag_middle_container);
        skuContainer = this.findViewById(R.id.price_sku_container);
    }

    /**
     * A null bean only hides the view. A non-null bean rebinds every part, and the image request
     * asks for a 62 by 62 resize, falling back to a default drawable on error.
     */
    public final void setData(DealInfoBean dealInfo) {

        if (PatchProxy.isSupport(new Object[]{dealInfo}, this, changeQuickRedirect, 12592819)) {
            PatchProxy.accessDispatch(new Object[]{dealInfo}, this, changeQuickRedirect, 12592819);
        } else if (dealInfo == null) {
            this.setVisibility(GONE);
        } else {
            this.dealInfo = dealInfo;
            ImageLoader imageLoader = ServiceLoaderFacade.load(getContext(), ImageLoader.class);
            RequestOptions options = new RequestOptions.Builder().errorResId(R.drawable.movie_snack_default_img).build();
            String resizeUrl = ImageUrlUtils.getResizedUrl(
                    dealInfo.image, 62, 62);
            imageLoader.advanceLoad(imageView, resizeUrl, options);
            imageView.setRadius(6.0F);
            titleView.setText(dealInfo.title);

            // Old tags are removed only when the new list has entries; a list that ListUtils
            // reports as empty hides the container instead.
            if (!ListUtils.isListEmpty(dealInfo.dealTagList)) {
                tagContainer.removeAllViews();
                tagContainer.setVisibility(VISIBLE);

                for (BizTagBean temp : dealInfo.dealTagList) {
                    // The loop stops at the first tag with an empty desc, so later tags are not
                    // shown; if the first one is empty, the container is visible but holds no
                    // tags.
                    if (!TextUtils.isEmpty(temp.desc)) {
                        APTextView tv = new APTextView(context);
                        GradientDrawable drawable = new GradientDrawable();
                        // textColor fills the background and borderColor colors the text. By
                        // default a tag gets a white fill, grey text and no stroke.
                        String textColor = "#ffffff", borderColor = "#666666";

                        // Type 3 adds a light grey 1 px stroke, type 4 uses one color for both
                        // stroke and text, type 5 changes fill and text but draws no stroke, and
                        // any other type keeps the defaults.
                        if (temp.type == 3) {
                            drawable.setStroke(1, Color.parseColor("#cccccc"));
                        } else if (temp.type == 4) {
                            borderColor = "#FF9612";
                            drawable.setStroke(1, Color.parseColor(borderColor));
                        } else if (temp.type == 5) {
                            textColor = "#e1ebff";
                            borderColor = "#3677FF";
                        }

                        drawable.setColor(Color.parseColor(textColor));
                        drawable.setCornerRadius(DimensionUtils.dpToPx(3));
                        tv.setTextColor(Color.parseColor(borderColor));
                        tv.setBackground(drawable);
                        tv.setTextSize(10);
                        tv.setText(temp.desc);
                        tv.setPadding(DimensionUtils.dpToPx(3), 0, DimensionUtils.dpToPx(3), 0);
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DimensionUtils.dpToPx(15));
                        params.rightMargin = DimensionUtils.dpToPx(4);
                        tv.setGravity(Gravity.CENTER_VERTICAL);
                        tagContainer.addView(tv, params);
                    } else {
                        break;
                    }
                }
            } else {
                tagContainer.setVisibility(GONE);
            }

            // Unsubscribing before the rows are removed keeps events from discarded rows out of
            // the subjects; afterwards the list holds only the subscriptions of the rows built
            // below.
            unsubscribeAll();
            skuContainer.removeAllViews();

            // A selected deal gets one row per SKU, indexed by its position, each sending
            // fetchCancel to selectSubject and fetchResult to unselectSubject; three SKUs give
            // three rows and six subscriptions. Otherwise a single row, bound to no SKU, sends
            // only fetchCancel to selectSubject.
            if (dealInfo.isSelected()) {
                for (int i = 0; i < dealInfo.skuList.size(); i++) {
                    DerivativeSkuBean2 skuBean = dealInfo.skuList.get(i);
                    SkuPriceItemView skuItemView = new SkuPriceItemView(context, false, i);
                    skuItemView.bindData(dealInfo, skuBean);
                    // doOnNext with an empty subscribe runs the forwarder as a side effect; the
                    // returned Subscription is kept so unsubscribeAll can end it.
                    Subscription sub1 = skuItemView.fetchCancel()
                                                   .doOnNext(new SelectionForwarder(this))
                                                   .subscribe();
                    this.subscriptions.add(sub1);

                    Subscription sub2 = skuItemView.fetchResult()
                                                   .doOnNext(new UnselectionForwarder(this))
                                                   .subscribe();
                    this.subscriptions.add(sub2);
                    skuContainer.addView(skuItemView);
                }
            } else {
                SkuPriceItemView skuView = new SkuPriceItemView(context, true, 0);
                skuView.bindData(dealInfo, null);
                Subscription sub = skuView.fetchCancel()
                                          .doOnNext(new DefaultSelectionForwarder(this))
                                          .subscribe();
                subscriptions.add(sub);
                skuContainer.addView(skuView);
            }
        }
    }

    /**
     * emitDefaultSelection and emitSelection both push into selectSubject, so fetchCancel
     * subscribers see events from both layouts alike.
     */
    private void emitDefaultSelection(SkuEvent event) {

        if (PatchProxy.isSupport(new Object[]{event}, this, changeQuickRedirect, 8363801)) {
            PatchProxy.accessDispatch(new Object[]{event}, this, changeQuickRedirect, 8363801);
        } else {
            selectSubject.onNext(event);
        }
    }

    private void emitUnselection(SkuEvent event) {

        if (PatchProxy.isSupport(new Object[]{event}, this, changeQuickRedirect, 2581417)) {
            PatchProxy.accessDispatch(new Object[]{event}, this, changeQuickRedirect, 2581417);
        } else {
            unselectSubject.onNext(event);
        }
    }

    private void emitSelection(SkuEvent event) {

        if (PatchProxy.isSupport(new Object[]{event}, this, changeQuickRedirect, 3098759)) {
            PatchProxy.accessDispatch(new Object[]{event}, this, changeQuickRedirect, 3098759);
        } else {
            selectSubject.onNext(event);
        }
    }

    /**
     * Null and already-unsubscribed entries are skipped, and the list is then emptied so the next
     * rebuild starts from zero.
     */
    private void unsubscribeAll() {

        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 12789527)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 12789527);
        } else if (subscriptions != null && !subscriptions.isEmpty()) {
            for (Subscription subscription : subscriptions) {
                if (subscription != null && !subscription.isUnsubscribed()) {
                    subscription.unsubscribe();
                }
            }
            subscriptions.clear();
        }
    }

    /**
     * Clicks on the image, title or tag row are merged, and throttleFirst passes only the first
     * click in each 400 ms window: taps at 0, 150 and 450 ms give events at 0 and 450 ms. Each
     * click maps to the current dealInfo, which is null before setData, and then passes through
     * NonNullFilter.INSTANCE. Subscription happens on the Android main thread.
     */
    public final Observable<DealInfoBean> observeDealClicks() {

        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 1921379)) {
            return  (Observable<DealInfoBean>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 1921379);
        }
        return Observable.merge(
                RxViews.clicks(imageView),
                RxViews.clicks(titleView),
                RxViews.clicks(tagContainer)
        ).throttleFirst(400L, TimeUnit.MILLISECONDS)
         .map(new PriceBlockMapper(this))
         .subscribeOn(AndroidSchedulers.mainThread())
         .filter(NonNullFilter.INSTANCE);
    }

    /**
     * The Void argument is the click event and is ignored; the field value at click time is
     * returned.
     */
    private DealInfoBean getDealInfo(Void v) {

        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, 12889182)) {
            return (DealInfoBean) PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, 12889182);
        } else {
            return dealInfo;
        }
    }

    /**
     * Returns the subject itself rather than a copy of its events, so it serves the same stream
     * across every setData.
     */
    @Override
    public final Observable<SkuEvent> fetchCancel() {
        return selectSubject;
    }

    @Override
    public final Observable<SkuEvent> fetchResult() {
        return unselectSubject;
    }

    /**
     * 0 means no deal bean has been set yet.
     */
    public final long getDealId() {

        if (dealInfo != null) {
            return dealInfo.dealId;
        } else {
            return 0L;
        }
    }

    // Entry points for the mapper and forwarder classes.
    public static DealInfoBean resolveDealInfo(DerivativeBlockView view, Void v) {
        return view.getDealInfo(v);
    }

    /**
     * The emit methods are private, so the forwarder classes reach them through these static
     * methods. forwardSelection and forwardDefaultSelection both end in selectSubject and differ
     * only in which private method they call.
     */
    public static void forwardSelection(DerivativeBlockView view, SkuEvent event) {
        view.emitDefaultSelection(event);
    }

    public static void forwardUnselection(DerivativeBlockView view, SkuEvent event) {
        view.emitUnselection(event);
    }

    public static void forwardDefaultSelection(DerivativeBlockView view, SkuEvent event) {
        view.emitSelection(event);
    }
}
