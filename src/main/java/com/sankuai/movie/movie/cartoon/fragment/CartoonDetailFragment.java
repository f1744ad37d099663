/*
 * Shows one cartoon deal. It loads the deal detail and its comments in a single combined request,
 * then binds price, title, notes, sales count, a picture banner, service promises and the first
 * comment into the inflated layout. Loader results arrive through onLoadFinished and
 * dispatchResult, which routes each response by its request type to bindComments or bindDetail.
 * bindDetail also fills noteList and buyPic, which the host can read through getNotes and
 * getBuyPic and which the buy button passes on to the order screen. Scroll positions and load
 * states go to the hosting activity when it implements CartoonDetailCallbacks or is a
 * CartoonDetailActivity, so it can move its header, enable dragging and show its bottom bar.
 */
package com.sankuai.movie.movie.cartoon.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import androidx.loader.content.Loader;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.drarevel.utils.CollectionUtils2;
import com.drarevel.utils.DimensionUtils;
import com.drarevel.utils.TimeFormatUtils;
import com.meituan.movie.model.datarequest.cartoon.CartoonCommentRequest;
import com.meituan.movie.model.datarequest.cartoon.CartoonDetailRequest;
import com.meituan.movie.model.datarequest.cartoon.bean.CartoonCommentBean;
import com.meituan.movie.model.datarequest.cartoon.bean.CartoonCommentListBean;
import com.meituan.movie.model.datarequest.cartoon.bean.CartoonDealDetailBean;
import com.meituan.movie.model.datarequest.cartoon.bean.CartoonNoteBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.views.LinearWrapLayout;
import com.sankuai.common.views.PullToRefreshScrollViewWithListener;
import com.sankuai.common.views.banner.BannerIndicator;
import com.sankuai.common.views.banner.BannerItem;
import com.sankuai.common.views.banner.BannerView;
import com.sankuai.model.ComboRequest;
import com.sankuai.model.Request;
import com.sankuai.movie.R;
import com.sankuai.movie.base.PullToRefreshFragment;
import com.sankuai.movie.base.RequestLoader;
import com.sankuai.movie.base.adapter.AdapterViewHolder;
import com.sankuai.movie.merchandise.CommitOrderActivity;
import com.sankuai.movie.movie.cartoon.adapter.CartoonCommentAdapter2;
import com.sankuai.movie.movie.cartoon.activity.CartoonCommentActivity;
import com.sankuai.movie.movie.cartoon.activity.CartoonDetailActivity;
import com.sankuai.movie.movie.cartoon.view.PullToNextScrollView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import roboguice.inject.InjectView;

/**
 * The loaded data is a map from each sub-request to its result, where a result may be null or an
 * Exception instead of a bean.
 */
public class CartoonDetailFragment extends PullToRefreshFragment<Map<Request, Object>> {
    public static ChangeQuickRedirect patchRedirect;
    @InjectView(R.id.notes)
    private TextView notesView;
    @InjectView(R.id.promise)
    private LinearWrapLayout promiseLayout;
    @InjectView(R.id.buy_num)
    private RelativeLayout buyNumLayout;
    @InjectView(R.id.cartoon_comment)
    private LinearLayout commentLayout;
    @InjectView(R.id.cartoon_comment_item)
    private LinearLayout commentItemLayout;
    @InjectView(R.id.cartoon_comment_more)
    private TextView commentMoreView;
    @InjectView(R.id.cartoon_comment_more_line)
    private View commentMoreLine;
    /**
     * Null until the first detail is bound, which scrollHeader and onDestroyView check for;
     * bindBanner replaces it with a new instance on each detail result.
     */
    private BannerView<BannerItem> bannerView;
    @InjectView(R.id.pager_layout)
    private FrameLayout pagerLayout;
    /**
     * Read from the "id" argument in onCreate. It is used for both requests, the order screen's
     * "slug" extra and the comment list screen.
     */
    private long cartoonId;
    /**
     * Action bar height in pixels, set in onViewCreated. scrollHeader measures header movement
     * from this offset, and it stays 0 until then.
     */
    private int topOffset;
    /**
     * Picture URL from the last detail result. It is null before one arrives or when the detail
     * was null, and the buy button passes it on as is.
     */
    private String buyPic;
    @InjectView(R.id.price)
    private TextView priceView;
    @InjectView(R.id.origin_price)
    private TextView originPriceView;
    @InjectView(R.id.title)
    private TextView titleView;
    @InjectView(R.id.sell_num)
    private TextView sellNumView;
    /**
     * Terms from the last detail result. bindDetail clears and refills this same instance rather
     * than replacing it.
     */
    private ArrayList<CartoonNoteBean> noteList = new ArrayList<>();

    @Override
    public final void onLoadFinished(Map<Request, Object> obj, Exception exc) {
        // Success and failure both go through dispatchResult, which ignores a null map.
        dispatchResult(obj, exc);
    }

    @Override
    public void onCreate(Bundle bundle) {
        // When PatchProxy reports a registered redirect for this method, the call is handed to it
        // and the body below is skipped. Most methods here begin with the same guard.
        if (PatchProxy.isSupport(new Object[]{bundle}, this, patchRedirect, false, 23013, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, patchRedirect, false, 23013, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(bundle);
        // Requires an argument bundle, since getArguments() returning null would throw here. A
        // missing "id" key gives 0.
        this.cartoonId = getArguments().getLong("id");
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{view, bundle}, this, patchRedirect, false, 23014, new Class[]{View.class, Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view, bundle}, this, patchRedirect, false, 23014, new Class[]{View.class, Bundle.class}, Void.TYPE);
            return;
        }
        super.onViewCreated(view, bundle);
        // Must be set before scroll events reach scrollHeader; until then no clamping against the
        // action bar happens.
        this.topOffset = getResources().getDimensionPixelSize(R.dimen.actionbar_height);
        this.buyNumLayout.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onClick(View view) {
                if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 23050, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 23050, new Class[]{View.class}, Void.TYPE);
                    return;
                }
                Intent intent = new Intent(CartoonDetailFragment.this.getActivity(), CommitOrderActivity.class);
                // The id is sent as a string under "slug". The picture is null if the detail has
                // not loaded yet.
                intent.putExtra("slug", String.valueOf(CartoonDetailFragment.this.cartoonId));
                intent.putExtra("imgUrl", CartoonDetailFragment.this.getBuyPic());
                CartoonDetailFragment.this.startActivity(intent);
            }
        });
        // The cast requires pagerLayout to sit inside a LinearLayout. The area is made as tall as
        // the screen is wide, for example 1080 px on a 1080 px wide screen.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) this.pagerLayout.getLayoutParams();
        layoutParams.height = DimensionUtils.getScreenWidth();
        this.pagerLayout.setLayoutParams(layoutParams);
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, patchRedirect, false, 23015, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, patchRedirect, false, 23015, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onActivityCreated(bundle);
        // Dragging in the host activity stays off until setState reports state 1.
        setNavigationVisible(false);
    }

    /**
     * Reports a content scroll position to a CartoonDetailCallbacks host as two values: the
     * distance scrolled past the action bar, and the banner height minus the action bar. The flag
     * is true when called from syncScrollHeader and false for live scroll events. Before any
     * banner exists it reports (0, 0).
     */
    private void scrollHeader(int i, boolean z) {
        if (PatchProxy.isSupport(new Object[]{new Integer(i), new Byte(z ? (byte) 1 : 0)}, this, patchRedirect, false, 23016, new Class[]{Integer.TYPE, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(i), new Byte(z ? (byte) 1 : 0)}, this, patchRedirect, false, 23016, new Class[]{Integer.TYPE, Boolean.TYPE}, Void.TYPE);
        } else if (getActivity() instanceof CartoonDetailCallbacks) {
            CartoonDetailCallbacks cartoonDetailCallbacks = (CartoonDetailCallbacks) getActivity();
            if (this.bannerView == null) {
                cartoonDetailCallbacks.onScrolled(0, 0, z);
                return;
            }
            // Clamping keeps the first value non-negative. With a 56 px action bar and a 1080 px
            // banner, scrollY 30 gives (0, 1024) and scrollY 200 gives (144, 1024).
            if (i < this.topOffset) {
                i = this.topOffset;
            }
            cartoonDetailCallbacks.onScrolled(i - this.topOffset, this.bannerView.getHeight() - this.topOffset, z);
        }
    }

    public final void syncScrollHeader() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 23017, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 23017, new Class[0], Void.TYPE);
        } else {
            // Reads the current scroll position directly, so the host can update its header
            // without waiting for a scroll event.
            scrollHeader(this.pullToRefreshScrollView.getRefreshableView().getScrollY(), true);
        }
    }

    @Override
    public final View createContentScrollView() {
        // Inflated without a parent because createContentView adds it with its own layout
        // params.
        return PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 23018, new Class[0], View.class) ? (View) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 23018, new Class[0], View.class) : LayoutInflater.from(getActivity()).inflate(R.layout.cartoon_deal_detail_fragment, null, false);
    }

    @Override
    public final View createContentView() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 23019, new Class[0], View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 23019, new Class[0], View.class);
        }
        // Replaces the default refreshable view with a PullToNextScrollView whose listener
        // forwards each new scroll Y to scrollHeader as a live event.
        this.pullToRefreshScrollView = new PullToRefreshScrollViewWithListener(getActivity()) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final ScrollView createRefreshableView(Context context, AttributeSet attributeSet) {
                if (PatchProxy.isSupport(new Object[]{context, attributeSet}, this, changeQuickRedirect, false, 23011, new Class[]{Context.class, AttributeSet.class}, ScrollView.class)) {
                    return (ScrollView) PatchProxy.accessDispatch(new Object[]{context, attributeSet}, this, changeQuickRedirect, false, 23011, new Class[]{Context.class, AttributeSet.class}, ScrollView.class);
                }
                PullToNextScrollView pullToNextScrollView = new PullToNextScrollView(context, attributeSet);
                pullToNextScrollView.setScrollViewListener(new PullToNextScrollView.ScrollViewListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public final void onScrollYChanged(int i) {
                        if (PatchProxy.isSupport(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 23031, new Class[]{Integer.TYPE}, Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 23031, new Class[]{Integer.TYPE}, Void.TYPE);
                        } else {
                            CartoonDetailFragment.this.scrollHeader(i, false);
                        }
                    }
                });
                // A fixed id lets the platform save and restore the scroll view's state, such as
                // its scroll position.
                pullToNextScrollView.setId(R.id.scrollview);
                return pullToNextScrollView;
            }
        };
        // The inflated detail layout becomes the scroll view's single child, filling its width and
        // height.
        this.pullToRefreshScrollView.getRefreshableView().addView(createContentScrollView(), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return this.pullToRefreshScrollView;
    }

    /**
     * Builds one loader for both requests, with the comment request added first and the detail
     * request second. A true flag asks for the network origin; otherwise the origin is left
     * unspecified.
     */
    public final Loader<Map<Request, Object>> createLoader(boolean z) {
        if (PatchProxy.isSupport(new Object[]{new Byte(z ? (byte) 1 : 0)}, this, patchRedirect, false, 23020, new Class[]{Boolean.TYPE}, Loader.class)) {
            return (Loader) PatchProxy.accessDispatch(new Object[]{new Byte(z ? (byte) 1 : 0)}, this, patchRedirect, false, 23020, new Class[]{Boolean.TYPE}, Loader.class);
        }
        ArrayList arrayList = new ArrayList(2);
        CartoonCommentRequest cartoonCommentRequest = new CartoonCommentRequest(this.cartoonId, false);
        CartoonDetailRequest cartoonDetailRequest = new CartoonDetailRequest(this.cartoonId);
        arrayList.add(cartoonCommentRequest);
        arrayList.add(cartoonDetailRequest);
        return new RequestLoader(getActivity(), new ComboRequest(arrayList), z ? Request.Origin.NET : Request.Origin.UNSPECIFIED);
    }

    private void dispatchResult(Map<Request, Object> map, Exception exc) {
        if (PatchProxy.isSupport(new Object[]{map, exc}, this, patchRedirect, false, 23021, new Class[]{Map.class, Exception.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{map, exc}, this, patchRedirect, false, 23021, new Class[]{Map.class, Exception.class}, Void.TYPE);
        } else if (map != null && getActivity() != null) {
            for (Map.Entry next : map.entrySet()) {
                // Entries with a null key or value, or whose value is an Exception, are skipped.
                // This way a failed comment request does not stop the detail from binding, and the
                // reverse. The casts rely on each request type mapping to its own bean type.
                if (!(next == null || next.getKey() == null || next.getValue() == null || (next.getValue() instanceof Exception))) {
                    if (next.getKey() instanceof CartoonCommentRequest) {
                        bindComments((CartoonCommentListBean) next.getValue());
                    } else if (next.getKey() instanceof CartoonDetailRequest) {
                        bindDetail((CartoonDealDetailBean) next.getValue());
                    }
                }
            }
        }
    }

    @Override
    public final void refresh() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 23022, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 23022, new Class[0], Void.TYPE);
            return;
        }
        // Dragging is turned off again for the new load, as in onActivityCreated.
        super.refresh();
        setNavigationVisible(false);
    }

    /**
     * Acts only when the host is a CartoonDetailActivity; any other host is left unchanged.
     */
    private void setNavigationVisible(boolean z) {
        if (PatchProxy.isSupport(new Object[]{new Byte(z ? (byte) 1 : 0)}, this, patchRedirect, false, 23023, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(z ? (byte) 1 : 0)}, this, patchRedirect, false, 23023, new Class[]{Boolean.TYPE}, Void.TYPE);
        } else if (getActivity() instanceof CartoonDetailActivity) {
            ((CartoonDetailActivity) getActivity()).setDragEnabled(z);
        }
    }

    /**
     * Only state 1 turns dragging on, and every other state turns it off. States 2 and 3 also
     * report a full scroll offset of 1.0 to a CartoonDetailCallbacks host.
     */
    @Override
    public final void setState(int i) {
        boolean z;
        if (PatchProxy.isSupport(new Object[]{new Integer(i)}, this, patchRedirect, false, 23024, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(i)}, this, patchRedirect, false, 23024, new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        super.setState(i);
        if (i == 1) {
            z = true;
        } else {
            z = false;
        }
        setNavigationVisible(z);
        if ((i == 2 || i == 3) && (getActivity() instanceof CartoonDetailCallbacks)) {
            ((CartoonDetailCallbacks) getActivity()).onScrollOffset(1.0f);
        }
    }

    /**
     * Shows only the first comment, inflated through CartoonCommentAdapter2's layout and a view
     * holder. The whole block is hidden when the bean is null or its comment list is null or
     * empty.
     */
    private void bindComments(CartoonCommentListBean cartoonCommentListBean) {
        if (PatchProxy.isSupport(new Object[]{cartoonCommentListBean}, this, patchRedirect, false, 23025, new Class[]{CartoonCommentListBean.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{cartoonCommentListBean}, this, patchRedirect, false, 23025, new Class[]{CartoonCommentListBean.class}, Void.TYPE);
        } else if (cartoonCommentListBean == null) {
            this.commentLayout.setVisibility(View.GONE);
        } else {
            List<CartoonCommentBean> comments = cartoonCommentListBean.getComments();
            if (CollectionUtils2.isEmpty(comments)) {
                this.commentLayout.setVisibility(View.GONE);
            } else if (comments.size() > 0) {
                this.commentLayout.setVisibility(View.VISIBLE);
                // Cleared first so a refresh replaces the previous comment instead of stacking a
                // second one under it.
                this.commentItemLayout.removeAllViews();
                CartoonCommentBean cartoonCommentBean = comments.get(0);
                CartoonCommentAdapter2 cartoonCommentAdapter2 = new CartoonCommentAdapter2(getActivity());
                AdapterViewHolder viewHolder = AdapterViewHolder.obtain(getActivity(), (View) null, this.commentItemLayout, cartoonCommentAdapter2.getLayoutId(), 0);
                cartoonCommentAdapter2.bindView(viewHolder, cartoonCommentBean, 1);
                this.commentItemLayout.addView(viewHolder.view);
                // The "more" link and its divider appear only when the total count is above 1: a
                // total of 5 shows them, a total of 1 hides them. Tapping the link opens the full
                // comment list for this id.
                if (cartoonCommentListBean.getCartoonTotal() > 1) {
                    this.commentMoreView.setVisibility(View.VISIBLE);
                    this.commentMoreLine.setVisibility(View.VISIBLE);
                    this.commentMoreView.setOnClickListener(new View.OnClickListener() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public final void onClick(View view) {
                            if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 23049, new Class[]{View.class}, Void.TYPE)) {
                                PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 23049, new Class[]{View.class}, Void.TYPE);
                                return;
                            }
                            Intent intent = new Intent(CartoonDetailFragment.this.getActivity(), CartoonCommentActivity.class);
                            intent.putExtra("id", CartoonDetailFragment.this.cartoonId);
                            CartoonDetailFragment.this.startActivity(intent);
                        }
                    });
                    return;
                }
                this.commentMoreView.setVisibility(View.GONE);
                this.commentMoreLine.setVisibility(View.GONE);
            } else {
                this.commentLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Resets notes and picture first, so a null bean leaves neither from an earlier load behind. A
     * null bean also hides the host's bottom bar.
     */
    private void bindDetail(CartoonDealDetailBean cartoonDealDetailBean) {
        if (PatchProxy.isSupport(new Object[]{cartoonDealDetailBean}, this, patchRedirect, false, 23026, new Class[]{CartoonDealDetailBean.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{cartoonDealDetailBean}, this, patchRedirect, false, 23026, new Class[]{CartoonDealDetailBean.class}, Void.TYPE);
            return;
        }
        this.noteList.clear();
        this.buyPic = null;
        if (cartoonDealDetailBean == null) {
            // 8 and 0 equal View.GONE and View.VISIBLE. setDetailState passes them on to the host
            // as the bottom bar visibility.
            setDetailState(8);
            return;
        }
        this.buyPic = cartoonDealDetailBean.getBuyPic();
        if (cartoonDealDetailBean.getTerm() != null) {
            this.noteList.addAll(cartoonDealDetailBean.getTerm());
        }
        // Both prices go through TimeFormatUtils.stripTrailingZeros before display, and the
        // original price is wrapped in the yuan string resource.
        this.priceView.setText(TimeFormatUtils.stripTrailingZeros(cartoonDealDetailBean.getPrice()));
        this.originPriceView.setText(getString(R.string.text_price_with_yuan, TimeFormatUtils.stripTrailingZeros(cartoonDealDetailBean.getValue())));
        // strike-through plus anti-alias
        this.originPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        // String.valueOf turns a null title or null notes into the text "null" instead of
        // throwing.
        this.titleView.setText(String.valueOf(cartoonDealDetailBean.getTitle()));
        this.notesView.setText(String.valueOf(cartoonDealDetailBean.getNotes()));
        // The sold count appears only from 50 upward, so 49 hides it and 50 shows it. When hidden,
        // its text is also cleared.
        if (cartoonDealDetailBean.getCurNumber() >= 50) {
            this.sellNumView.setVisibility(View.VISIBLE);
            this.sellNumView.setText(getString(R.string.cartoon_sell_num, Integer.valueOf(cartoonDealDetailBean.getCurNumber())));
        } else {
            this.sellNumView.setVisibility(View.GONE);
            this.sellNumView.setText((CharSequence) null);
        }
        bindBanner(cartoonDealDetailBean);
        setDetailState(0);
        bindPromises(cartoonDealDetailBean);
    }

    /**
     * Builds a fresh auto-scrolling, looping banner with an indicator from the top pictures. When
     * the list is null or empty, it falls back to a single item showing the buy picture.
     */
    private void bindBanner(CartoonDealDetailBean cartoonDealDetailBean) {
        if (PatchProxy.isSupport(new Object[]{cartoonDealDetailBean}, this, patchRedirect, false, 23027, new Class[]{CartoonDealDetailBean.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{cartoonDealDetailBean}, this, patchRedirect, false, 23027, new Class[]{CartoonDealDetailBean.class}, Void.TYPE);
            return;
        }
        List<String> topPics = cartoonDealDetailBean.getTopPics();
        if (CollectionUtils2.isEmpty(topPics)) {
            topPics = new ArrayList<>(1);
            topPics.add(cartoonDealDetailBean.getBuyPic());
        }
        ArrayList arrayList = new ArrayList(topPics.size());
        for (String next : topPics) {
            BannerItem bannerItem = new BannerItem();
            bannerItem.setImageUrl(next);
            arrayList.add(bannerItem);
        }
        // The previous banner's auto scroll is stopped before the banner is removed, so only the
        // new banner scrolls.
        if (this.bannerView != null) {
            this.bannerView.stopScroll();
            this.pagerLayout.removeView(this.bannerView);
        }
        BannerIndicator indicator = new BannerIndicator(getActivity());
        indicator.setmNormalColor(getResources().getColor(R.color.hex_99ffffff));
        indicator.setmSelectedColor(getResources().getColor(R.color.hex_ffffff));
        this.bannerView = new BannerView.Builder(getActivity()).setItems(arrayList).enableAutoScroll().enableLoop().setImageLoader(this.imageLoader).setIndicator(indicator).enableIndicator().build();
        this.bannerView.startScroll();
        // Inserted at index 0 so it is drawn beneath any other children of pagerLayout, because a
        // FrameLayout draws its children in order.
        this.pagerLayout.addView(this.bannerView, 0, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Returns the field itself, not a copy, so the caller sees the list change on the next detail
     * result.
     */
    public final ArrayList<CartoonNoteBean> getNotes() {
        return this.noteList;
    }

    public final String getBuyPic() {
        return this.buyPic;
    }

    /**
     * Rebuilds the wrap layout with one inflated text view per promise string. A null or empty
     * list leaves the layout empty.
     */
    private void bindPromises(CartoonDealDetailBean cartoonDealDetailBean) {
        if (PatchProxy.isSupport(new Object[]{cartoonDealDetailBean}, this, patchRedirect, false, 23028, new Class[]{CartoonDealDetailBean.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{cartoonDealDetailBean}, this, patchRedirect, false, 23028, new Class[]{CartoonDealDetailBean.class}, Void.TYPE);
            return;
        }
        List<String> servicePromise = cartoonDealDetailBean.getServicePromise();
        this.promiseLayout.removeAllViews();
        LayoutInflater from = LayoutInflater.from(getActivity());
        // -2 is WRAP_CONTENT for both sizes. The same params object is shared by every child, each
        // with 12 dp above and 20 dp to the right.
        LinearWrapLayout.WrapLayoutParams wrapLayoutParams = new LinearWrapLayout.WrapLayoutParams(-2, -2);
        wrapLayoutParams.topMargin = DimensionUtils.dpToPx(12.0f);
        wrapLayoutParams.rightMargin = DimensionUtils.dpToPx(20.0f);
        if (servicePromise != null && !servicePromise.isEmpty()) {
            for (String next : servicePromise) {
                TextView textView = (TextView) from.inflate(R.layout.fragment_cartoon_detail_promise_text, (ViewGroup) null);
                textView.setText(next);
                this.promiseLayout.addView(textView, wrapLayoutParams);
            }
        }
    }

    /**
     * Passes a View visibility value to the host's bottom bar, but only when the host is a
     * CartoonDetailActivity.
     */
    private void setDetailState(int i) {
        if (PatchProxy.isSupport(new Object[]{new Integer(i)}, this, patchRedirect, false, 23029, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(i)}, this, patchRedirect, false, 23029, new Class[]{Integer.TYPE}, Void.TYPE);
        } else if (getActivity() instanceof CartoonDetailActivity) {
            ((CartoonDetailActivity) getActivity()).setBottomVisibility(i);
        }
    }

    @Override
    public void onDestroyView() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 23030, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 23030, new Class[0], Void.TYPE);
            return;
        }
        super.onDestroyView();
        // Stops auto scrolling when the view is destroyed; the banner reference itself is kept.
        if (this.bannerView != null) {
            this.bannerView.stopScroll();
        }
    }
}
