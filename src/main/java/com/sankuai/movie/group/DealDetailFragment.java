/*
 * Shows one deal's detail page: the deal id comes from the "did" argument, a RequestLoader fetches
 * it, and onLoadFinished hands the result to applyDealDetail and then bindDealData. Price, value
 * and the purchase button are drawn twice, once in the scrolling page and once in a floating buy
 * bar (mBuyLayout) that appears after the deal picture scrolls away. A DealCountDownTimer ticks
 * the remaining time into the page and, when it ends, switches both buttons to a disabled state
 * through updateButtonState. onCreateView must run before a load result arrives, because binding
 * writes into mBuyLayout. In most methods, a PatchProxy.isSupport check can send the call to
 * PatchProxy.accessDispatch in place of the body.
 */
package com.sankuai.movie.group;

import android.text.Spanned;
import android.view.Gravity;
import com.drarevel.android.image.service.quality.ImageUrlUtils;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.loader.content.Loader;

import com.drarevel.utils.TimeFormatUtils;
import com.meituan.android.time.SntpClock;
import com.meituan.movie.model.dao.DealDetail;
import com.meituan.movie.model.datarequest.group.DealDetailRequest;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.MovieUtils;
import com.sankuai.common.utils.RefundTextHelper;
import com.sankuai.common.utils.ToastUtils;
import com.sankuai.common.views.ImageClickView;
import com.sankuai.common.views.PullToRefreshScrollViewWithListener;
import com.sankuai.meituan.android.ui.widget.SnackbarBuilder;
import com.sankuai.model.Request;
import com.sankuai.movie.ImageConfig;
import com.sankuai.movie.R;
import com.sankuai.movie.account.service.AccountService;
import com.sankuai.movie.base.PullToRefreshFragment;
import com.sankuai.movie.base.RequestLoader;
import com.sankuai.movie.order.OrderBuyBinder;
import com.sankuai.movie.pay.GroupInfoActivity;
import com.sankuai.movie.share.deal.DealShareHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

/**
 * Pull-to-refresh fragment that also acts as the click listener for the purchase buttons and the
 * web-detail entry; dealDetail, countDown and mBuyLayout are shared state between loading,
 * binding, the timer callbacks and click handling.
 */
public class DealDetailFragment extends PullToRefreshFragment implements View.OnClickListener {
    /**
     * Passed to every PatchProxy.isSupport and accessDispatch call in this class; the anonymous
     * listener and timer below carry their own field of the same name.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Replaced on each successful bind by restartCountDown, which cancels the old one first;
     * onDestroy cancels whichever is current.
     */
    public DealCountDownTimer countDown;
    /**
     * Stays null until the first non-null load result, so onClick, shareDeal and updateButtonState
     * depend on a load having finished.
     */
    public DealDetail dealDetail;
    /**
     * Remains 0 when the "did" argument is missing or empty, and is read when createLoader builds
     * the request.
     */
    public long dealId;
    /**
     * Starts as "" and becomes "mp" or "dyp" after a load, then is copied into the arguments
     * bundle for openDealInfo to read.
     */
    public String dealType;
    public boolean isCartoon;
    /**
     * Floating copy of the price and buy button, inflated in onCreateView and shown or hidden by
     * the scroll listener.
     */
    public View mBuyLayout;
    public boolean paused;
    /**
     * Created lazily on the first share and reused after that.
     */
    public DealShareHelper shareHelper;
    public AccountService userSession;

    public DealDetailFragment() {
        // When a dispatch takes over, the body does not run, so dealType and paused keep their
        // Java defaults.
        if (!PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "ebb1339fc7ca06f278a37d3f3ee83650", 4611686018427387904L)) {
            this.dealType = "";
            this.paused = false;
            return;
        }
        PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "ebb1339fc7ca06f278a37d3f3ee83650");
    }

    /**
     * Any "from" value other than "cartoon", including a missing one, opens GroupInfoActivity. A
     * "cartoon" source only shows a message that the deal can no longer be paid. bundle is read
     * directly, so it must not be null.
     */
    public static void openDealInfo(Context context, Bundle bundle, long dealId) {
        if (PatchProxy.isSupport(new Object[]{context, bundle, new Long(dealId)}, null, patchRedirect, true, "392fed86d308a788d727f1cd1ef32a60", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, bundle, new Long(dealId)}, null, patchRedirect, true, "392fed86d308a788d727f1cd1ef32a60");
        } else if (!"cartoon".equals(bundle.getString("from"))) {
            Intent intent = new Intent(context, GroupInfoActivity.class);
            // The id travels as a String here, while the web-detail intent in onClick puts it as a
            // long.
            intent.putExtra("dealId", String.valueOf(dealId));
            intent.putExtra("dealtype", bundle.getString("dealtype", ""));
            context.startActivity(intent);
        } else if (context instanceof Activity) {
            // SnackbarBuilder needs an Activity; any other Context falls back to ToastUtils, and an
            // exception from it is swallowed.
            new SnackbarBuilder((Activity) context, "该商品已不能支付", -1).show();
        } else {
            try {
                ToastUtils.showToast(context, "该商品已不能支付");
            } catch (Exception e) {
                // a failed toast is ignored
            }
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (!PatchProxy.isSupport(new Object[]{bundle}, this, patchRedirect, false, "e0fa4495fda23d66e9d4d8fd2658cce7", 4611686018427387904L)) {
            super.onCreate(bundle);
            this.userSession = AccountService.getInstance();
            // The string is trimmed before parsing, so " 123 " gives 123. A non-numeric value
            // makes Long.parseLong throw NumberFormatException.
            if (!TextUtils.isEmpty(getArguments().getString("did"))) {
                this.dealId = Long.parseLong(getArguments().getString("did").trim());
            }
            // The options menu is enabled only for this case, so onCreateOptionsMenu and the share
            // action exist only then.
            this.isCartoon = getArguments().getBoolean("isCartoon");
            if (this.isCartoon) {
                setHasOptionsMenu(true);
                return;
            }
            return;
        }
        PatchProxy.accessDispatch(new Object[]{bundle}, this, patchRedirect, false, "e0fa4495fda23d66e9d4d8fd2658cce7");
    }

    @Override
    public void onResume() {
        if (!PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "6927b46bf88eecf184e4309f1ccd7177", 4611686018427387904L)) {
            super.onResume();
            this.paused = false;
            return;
        }
        PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "6927b46bf88eecf184e4309f1ccd7177");
    }

    @Override
    public final View createContentScrollView() {
        // Inflated without a parent or attachment; the base class receives it as the scrollable
        // content.
        return (!PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "3e72d940ae129760743480d04c20473d", 4611686018427387904L)) ? LayoutInflater.from(getActivity()).inflate(R.layout.deal_detail_fragment, null, false) : (View) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "3e72d940ae129760743480d04c20473d");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{inflater, container, savedInstanceState}, this, patchRedirect, false, "cd6c2d950cfb930eecdc11731aab0c58", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, container, savedInstanceState}, this, patchRedirect, false, "cd6c2d950cfb930eecdc11731aab0c58");
        } else {
            // The base view is cast to FrameLayout so the buy bar can be layered over it; any
            // other root type fails the cast.
            View content = super.onCreateView(inflater, container, savedInstanceState);
            // content is given only so the layout params resolve. The bar is not attached here but
            // added next with TOP gravity so it overlays the top edge.
            this.mBuyLayout = inflater.inflate(R.layout.deal_detail_buy_layout, (ViewGroup) content, false);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.TOP;
            ((FrameLayout) content).addView(this.mBuyLayout, params);
            // Hidden until the scroll listener decides the picture is off screen.
            this.mBuyLayout.setVisibility(View.GONE);
            return content;
        }
    }

    public final Loader<DealDetail> createLoader(boolean forceNetwork) {
        // forceNetwork true asks for Request.Origin.NET, false leaves the origin UNSPECIFIED.
        // dealId is read at this point, so onCreate must already have parsed it.
        return (!PatchProxy.isSupport(new Object[]{forceNetwork ? (byte) 1 : (byte) 0}, this, patchRedirect, false, "9106a42c46f1eebb2ced069aed62a2e5", 4611686018427387904L)) ? new RequestLoader<>(getActivity(), new DealDetailRequest(this.dealId), forceNetwork ? Request.Origin.NET : Request.Origin.UNSPECIFIED, "") : (Loader<DealDetail>) PatchProxy.accessDispatch(new Object[]{forceNetwork ? (byte) 1 : (byte) 0}, this, patchRedirect, false, "9106a42c46f1eebb2ced069aed62a2e5");
    }

    @Override
    public final void onLoadFinished(Object data, Exception exception) {
        // The exception is not used; a null result simply leaves the screen as it was.
        applyDealDetail((DealDetail) data, exception);
    }

    private void applyDealDetail(DealDetail dealDetail, Exception exception) {
        if (!PatchProxy.isSupport(new Object[]{dealDetail, exception}, this, patchRedirect, false, "a2f905cfb6dfb22d994db4c159718bdc", 4611686018427387904L)) {
            // On a null result the previous dealDetail, bindings and timer stay in place.
            if (dealDetail != null) {
                this.dealDetail = dealDetail;
                bindDealData();
                // dt 52 gives "dyp", any other value "mp". The value is written into the arguments
                // because onClick passes getArguments() to openDealInfo, which reads "dealtype"
                // from that bundle.
                this.dealType = "mp";
                if (this.dealDetail.getDt() == 52) {
                    this.dealType = "dyp";
                }
                getArguments().putString("dealtype", this.dealType);
            }
            return;
        }
        PatchProxy.accessDispatch(new Object[]{dealDetail, exception}, this, patchRedirect, false, "a2f905cfb6dfb22d994db4c159718bdc");
    }

    public final void onReloadData() {
        if (!PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "3d1fa31b51531c11c780b06636f38198", 4611686018427387904L)) {
            // Delegates to the base class refresh, which presumably reloads through createLoader.
            refresh();
        } else {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "3d1fa31b51531c11c780b06636f38198");
        }
    }

    @Override
    public void onClick(View view) {
        if (!PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, "acbf3bbd754c9e2d11e08f08411feeb8", 4611686018427387904L)) {
            // The page button and the buy-bar button share the viewdetail id, so both land in the
            // first case.
            switch (view.getId()) {
                case R.id.viewdetail:
                    openDealInfo(getActivity(), getArguments(), this.dealDetail.getId());
                    break;
                case R.id.web_detail:
                    Intent intent = new Intent(getActivity(), DealWebInfoActivity.class);
                    // Put as a long; openDealInfo sends the same id as a String.
                    intent.putExtra("dealId", this.dealId);
                    // For the cartoon source all arguments, including "from", are forwarded to the
                    // web-detail screen.
                    if ("cartoon".equals(getArguments().getString("from"))) {
                        intent.putExtras(getArguments());
                    }
                    // Price and value are added only after a load; before that the intent carries
                    // just the id.
                    if (this.dealDetail != null) {
                        intent.putExtra("price", this.dealDetail.getPrice());
                        intent.putExtra("value", this.dealDetail.getValue());
                    }
                    startActivity(intent);
                    break;
            }
            // Click tracking runs after handling on both the normal and the dispatched path.
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, "acbf3bbd754c9e2d11e08f08411feeb8");
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (!PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, patchRedirect, false, "63cb5513c7069a5478ceb55f839bd444", 4611686018427387904L)) {
            super.onViewCreated(view, savedInstanceState);
            // The listener is installed only for this scroll view subclass; with any other type
            // the buy bar never becomes visible.
            if (this.pullToRefreshScrollView instanceof PullToRefreshScrollViewWithListener) {
                ((PullToRefreshScrollViewWithListener) this.pullToRefreshScrollView).setOnRealScrollListener(new PullToRefreshScrollViewWithListener.RealScrollListener() {
                    public static ChangeQuickRedirect patchRedirect;

                    // Shows the floating buy bar once the deal picture has scrolled out of view.
                    @Override
                    public final void onRealScroll(int scrollY) {
                        if (!PatchProxy.isSupport(new Object[]{scrollY}, this, patchRedirect, false, "30a115cc214ec7e1cc238883a15d2e63", 4611686018427387904L)) {
                            // At or above the picture's bottom edge the bar is GONE, past it
                            // VISIBLE. For example, with the picture bottom at 600, scrollY 600
                            // hides it and 601 shows it.
                            DealDetailFragment.getBuyLayout(DealDetailFragment.this).setVisibility(((scrollY <= DealDetailFragment.this.getView().findViewById(R.id.pic).getBottom()) ? (char) 0 : 1) == 0 ? View.GONE : View.VISIBLE);
                            return;
                        }
                        PatchProxy.accessDispatch(new Object[]{scrollY}, this, patchRedirect, false, "30a115cc214ec7e1cc238883a15d2e63");
                    }
                });
            }
        } else {
            PatchProxy.accessDispatch(new Object[]{view, savedInstanceState}, this, patchRedirect, false, "63cb5513c7069a5478ceb55f839bd444");
        }
    }

    private void bindDealData() {
        // Each value is written to the page view and to mBuyLayout so both stay in sync.
        if (!PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "d93590b073c710585b66cb1ae1b78d93", 4611686018427387904L)) {
            ((ImageClickView) getView().findViewById(R.id.pic)).setImageUrl(ImageUrlUtils.getResizedUrl(this.dealDetail.getImgurl(), ImageConfig.VIEW_PLACE_SIZE));
            ((TextView) getView().findViewById(R.id.price)).setText(TimeFormatUtils.stripTrailingZeros(String.valueOf(this.dealDetail.getPrice())));
            ((TextView) this.mBuyLayout.findViewById(R.id.price)).setText(TimeFormatUtils.stripTrailingZeros(String.valueOf(this.dealDetail.getPrice())));
            // The label is the retail-price string for cartoon deals and the cinema-price string
            // otherwise, followed by the formatted value.
            SpannableString spannableString = new SpannableString((this.isCartoon ? getResources().getString(R.string.cinema_retail_price) : getResources().getString(R.string.cinema_cinema_price)) + TimeFormatUtils.stripTrailingZeros(String.valueOf(this.dealDetail.getValue())));
            // The strikethrough covers the whole text, label included, because the span runs from
            // 0 to the full length.
            spannableString.setSpan(new StrikethroughSpan(), 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ((TextView) getView().findViewById(R.id.value)).setText(spannableString);
            ((TextView) this.mBuyLayout.findViewById(R.id.value)).setText(spannableString);
            ((TextView) getView().findViewById(R.id.tv_merchant)).setText(this.dealDetail.getBrandname());
            ((TextView) getView().findViewById(R.id.title)).setText(MovieUtils.formatDealTitle(this.dealDetail.getTitle(), this.dealDetail.getBrandname()));
            ((TextView) getView().findViewById(R.id.bought)).setText(getString(R.string.text_have_sale, Integer.valueOf(this.dealDetail.getSolds())));
            // Refund text is split across the any-time and expiry refund views by
            // RefundTextHelper.
            RefundTextHelper.bindRefund((TextView) getView().findViewById(R.id.anyrefund), (TextView) getView().findViewById(R.id.expirerefund), this.dealDetail.getRefund(), false);
            // Done before the branch so countDown is non-null whether the deal is active or
            // finished.
            restartCountDown();
            // getEnd is in seconds and is scaled to milliseconds against SntpClock. For example,
            // end 1700 gives 1,700,000 ms. A past end time or any non-zero status takes the
            // finished path.
            if (this.dealDetail.getEnd() * 1000L <= SntpClock.currentTimeMillis() || this.dealDetail.getStatus() != 0) {
                this.countDown.markFinished();
            } else {
                // The active path enables both buttons, starts the timer and binds the order
                // sections. The web-detail click listener is attached only here.
                getView().findViewById(R.id.viewdetail).setEnabled(true);
                this.mBuyLayout.findViewById(R.id.viewdetail).setEnabled(true);
                ((Button) getView().findViewById(R.id.viewdetail)).setText("立即抢购");
                ((Button) this.mBuyLayout.findViewById(R.id.viewdetail)).setText("立即抢购");
                this.countDown.start();
                OrderBuyBinder orderBuyBinder = new OrderBuyBinder(getActivity(), this.dealDetail);
                orderBuyBinder.bindSummary(getView());
                orderBuyBinder.bindDetails(getView());
                orderBuyBinder.bindNotes(getView());
                // Passes the current account from AccountService to the user section.
                orderBuyBinder.bindUser(getView(), this.userSession.getAccount(), 1);
                orderBuyBinder.bindTerms(getView());
                getView().findViewById(R.id.web_detail).setOnClickListener(this);
            }
            // Listeners are attached in both branches. On the finished path the buttons stay
            // disabled from markFinished or updateButtonState.
            getView().findViewById(R.id.viewdetail).setOnClickListener(this);
            this.mBuyLayout.findViewById(R.id.viewdetail).setOnClickListener(this);
            return;
        }
        PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "d93590b073c710585b66cb1ae1b78d93");
    }

    private void restartCountDown() {
        if (!PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "df8901c57a789368b748ff91f6fe3c5e", 4611686018427387904L)) {
            // Cancelling first keeps a reload from leaving two timers writing to the same views.
            if (this.countDown != null) {
                this.countDown.cancel();
            }
            // Counts down to the deal's end time with a 1000 ms tick, seeded with the deal status.
            this.countDown = new DealCountDownTimer(getActivity(), this.dealDetail.getEnd(), 1000L, this.dealDetail.getStatus()) {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public final void onTickText(String timeText) {
                    if (!PatchProxy.isSupport(new Object[]{timeText}, this, patchRedirect, false, "58314aed7ada06e8698289fef7eb38ff", 4611686018427387904L)) {
                        // The tick can arrive after the view is gone, so the text update is
                        // skipped then.
                        if (DealDetailFragment.this.getView() != null) {
                            ((TextView) DealDetailFragment.this.getView().findViewById(R.id.time)).setText(timeText);
                        }
                    } else {
                        PatchProxy.accessDispatch(new Object[]{timeText}, this, patchRedirect, false, "58314aed7ada06e8698289fef7eb38ff");
                    }
                }

                @Override
                public final void onTimeUp() {
                    if (!PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "26d2d60ad170451c2bcb0e75ba64858e", 4611686018427387904L)) {
                        // Goes through the static accessor to reach the private updateButtonState.
                        DealDetailFragment.refreshButtonState(DealDetailFragment.this);
                    } else {
                        PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "26d2d60ad170451c2bcb0e75ba64858e");
                    }
                }
            };
            return;
        }
        PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "df8901c57a789368b748ff91f6fe3c5e");
    }

    @Override
    public void onDestroy() {
        if (!PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "b256c1114e8af0610d71511ae48bc112", 4611686018427387904L)) {
            super.onDestroy();
            // Stops pending ticks and onTimeUp calls after the fragment is destroyed.
            if (this.countDown != null) {
                this.countDown.cancel();
                return;
            }
            return;
        }
        PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "b256c1114e8af0610d71511ae48bc112");
    }

    private void updateButtonState() {
        if (!PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "853ed9d4705e4770b527c9c551e2acd9", 4611686018427387904L)) {
            // The timer can end after the view is torn down but before onDestroy cancels it.
            if (getView() == null) {
                return;
            }
            // Both copies of the button are disabled whatever the reason.
            getView().findViewById(R.id.viewdetail).setEnabled(false);
            this.mBuyLayout.findViewById(R.id.viewdetail).setEnabled(false);
            // A start time in the future, scaled from seconds to milliseconds, gets the "not
            // started yet" label. A start of 1700 against a clock at 1,600,000 ms counts as
            // future. Otherwise the sold-out label is used.
            if (this.dealDetail.getStart() * 1000L > SntpClock.currentTimeMillis()) {
                ((Button) getView().findViewById(R.id.viewdetail)).setText("即将开始");
                ((Button) this.mBuyLayout.findViewById(R.id.viewdetail)).setText("即将开始");
                return;
            }
            ((Button) getView().findViewById(R.id.viewdetail)).setText("卖光了");
            ((Button) this.mBuyLayout.findViewById(R.id.viewdetail)).setText("卖光了");
            return;
        }
        PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "853ed9d4705e4770b527c9c551e2acd9");
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        if (!PatchProxy.isSupport(new Object[]{menu, menuInflater}, this, patchRedirect, false, "b3ea2d34e493430e28261bf44c7d2f6b", 4611686018427387904L)) {
            super.onCreateOptionsMenu(menu, menuInflater);
            // Reads the argument again instead of the isCartoon field, with the same result unless
            // the arguments change.
            if (getArguments().getBoolean("isCartoon")) {
                menuInflater.inflate(R.menu.share_actions, menu);
                return;
            }
            return;
        }
        PatchProxy.accessDispatch(new Object[]{menu, menuInflater}, this, patchRedirect, false, "b3ea2d34e493430e28261bf44c7d2f6b");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (!PatchProxy.isSupport(new Object[]{menuItem}, this, patchRedirect, false, "f7c43b68d8f91fc711f7b75ab3a71a2a", 4611686018427387904L)) {
            // The share item is consumed here; every other item goes to the superclass. Tracking
            // runs on each path.
            if (menuItem.getItemId() == R.id.action_share) {
                shareDeal();
                SensorsDataAutoTrackHelper.trackMenuItem(this, menuItem);
                return true;
            }
            boolean onOptionsItemSelected = super.onOptionsItemSelected(menuItem);
            SensorsDataAutoTrackHelper.trackMenuItem(this, menuItem);
            return onOptionsItemSelected;
        }
        boolean booleanValue = ((Boolean) PatchProxy.accessDispatch(new Object[]{menuItem}, this, patchRedirect, false, "f7c43b68d8f91fc711f7b75ab3a71a2a")).booleanValue();
        SensorsDataAutoTrackHelper.trackMenuItem(this, menuItem);
        return booleanValue;
    }

    private void shareDeal() {
        if (!PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "621fc07883ec0fe7080bb288bffc89fb", 4611686018427387904L)) {
            // Without a loaded deal, sharing shows a toast asking the user to refresh.
            if (this.dealDetail != null) {
                // The helper keeps the deal object from the first share; later reloads do not
                // rebuild it.
                if (this.shareHelper == null) {
                    this.shareHelper = new DealShareHelper(getActivity(), this.dealDetail);
                }
                this.shareHelper.share();
                return;
            }
            ToastUtils.showToast(getContext(), R.string.share_fail_try_refresh);
            return;
        }
        PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "621fc07883ec0fe7080bb288bffc89fb");
    }

    /**
     * Static accessors let the anonymous listener and timer reach the buy bar and the private
     * button update.
     */
    public static View getBuyLayout(DealDetailFragment dealDetailFragment) {
        return dealDetailFragment.mBuyLayout;
    }

    public static void refreshButtonState(DealDetailFragment dealDetailFragment) {
        dealDetailFragment.updateButtonState();
    }
}
