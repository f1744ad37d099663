/*
 * ViewPager adapter that shows one ShowTicketRemindView2 page for each ShowTicketRemindInfo and
 * lets the user close items. Closing a page posts its removal from the shared list. It then either
 * sends a hide request at once, or, for bizType 1 and 4 while the preference flag is unset, first
 * shows a confirmation dialog whose listener sets the flag and hides. Removal refreshes the pager
 * by setting itself as adapter again, keeps a valid current page, and resizes or hides the bar
 * indicator; when the list empties, the view passed as emptyView is hidden. Most methods first ask
 * PatchProxy whether a patch handles them; if so, the call goes through accessDispatch and the
 * body is skipped.
 */
package com.meituan.android.movie.tradebase.home.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.drarevel.android.monitor.codelog.CodeLogScene;
import com.drarevel.android.monitor.codelog.DrarevelCodeLog;
import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.home.bean.ShowTicketRemindConfigInfo;
import com.meituan.android.movie.tradebase.home.bean.ShowTicketRemindHideInfo;
import com.meituan.android.movie.tradebase.home.bean.ShowTicketRemindHideListInfo;
import com.meituan.android.movie.tradebase.home.bean.ShowTicketRemindInfo;
import com.meituan.android.movie.tradebase.home.bean.SuccessBean;
import com.meituan.android.movie.tradebase.service.MovieService;
import com.meituan.android.movie.tradebase.util.PreferenceUtils;
import com.meituan.android.movie.tradebase.view.MovieViewPagerBarIndicator;
import com.meituan.android.movie.tradebase.common.RxSchedulers;
import com.meituan.android.movie.tradebase.statistics.MovieStatistics;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.subscriptions.CompositeSubscription;

public final class ShowTicketRemindAdapter extends PagerAdapter {
    /**
     * Patch redirect passed to the PatchProxy checks in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Holds the subscriptions of the hide requests started in hideTicketRemind.
     */
    public CompositeSubscription subscriptions;
    public Context context;
    /**
     * Supplies closeImg for the close dialog; when it is null, an empty string is passed instead.
     */
    public ShowTicketRemindConfigInfo config;
    /**
     * Backing list, shared with the caller and shrunk in place by removeItem, so it must be
     * mutable; null counts as zero pages.
     */
    public List<ShowTicketRemindInfo> remindInfos;
    public View emptyView;
    public ViewPager viewPager;
    public MovieViewPagerBarIndicator indicator;

    public ShowTicketRemindAdapter(Context context, ShowTicketRemindConfigInfo config, List<ShowTicketRemindInfo> remindInfos, ViewPager viewPager, View emptyView, MovieViewPagerBarIndicator indicator) {
        ChangeQuickRedirect changeQuickRedirect = ShowTicketRemindAdapter.changeQuickRedirect;
        // When a patch handles the constructor, the body is skipped and no field is set, including
        // subscriptions.
        if (PatchProxy.isSupport(new Object[]{context, config, remindInfos, viewPager, emptyView, indicator}, this, changeQuickRedirect, 15008247)) {
            PatchProxy.accessDispatch(new Object[]{context, config, remindInfos, viewPager, emptyView, indicator}, this, changeQuickRedirect, 15008247);
            return;
        }
        this.subscriptions = new CompositeSubscription();
        this.context = context;
        this.config = config;
        this.remindInfos = remindInfos;
        this.viewPager = viewPager;
        this.emptyView = emptyView;
        this.indicator = indicator;
    }

    @Override
    public final int getCount() {
        ChangeQuickRedirect changeQuickRedirect = ShowTicketRemindAdapter.changeQuickRedirect;
        // Page count is the list size, or 0 when the list is null.
        return (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8990907)) ? (this.remindInfos != null ? this.remindInfos.size() : 0) : (Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8990907);
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        ChangeQuickRedirect changeQuickRedirect = ShowTicketRemindAdapter.changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{container, new Integer(position)}, this, changeQuickRedirect, 14941315)) {
            return PatchProxy.accessDispatch(new Object[]{container, new Integer(position)}, this, changeQuickRedirect, 14941315);
        }
        // A fresh page view is built on each call; the view itself is the key object, matched by
        // identity in isViewFromObject and removed directly in destroyItem.
        ShowTicketRemindView2 containerView = new ShowTicketRemindView2(this.context);
        // A position past the end of the list gets an unbound page with no close listener rather
        // than an exception.
        if (this.remindInfos != null && remindInfos.size() > position) {
            containerView.setData(this.remindInfos.get(position));
            containerView.setOnCloseClickListener(new ShowTicketRemindItemCloseListener(this, containerView, position));
        }
        container.addView(containerView);
        return containerView;
    }

    /**
     * Handles a page's close click; info must be non-null, because its bizType is read without a
     * null check.
     */
    private void onCloseClicked(ShowTicketRemindView2 view, int position, ShowTicketRemindInfo info) {
        ChangeQuickRedirect changeQuickRedirect = ShowTicketRemindAdapter.changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{view, new Integer(position), info}, this, changeQuickRedirect, 10980660)) {
            PatchProxy.accessDispatch(new Object[]{view, new Integer(position), info}, this, changeQuickRedirect, 10980660);
            return;
        }
        // Removal is posted rather than run now, so it happens after this click handling returns,
        // and it happens whether or not a dialog is shown below.
        view.post(new RemoveItemRunnable(this, position));
        // bizType 1 and 4 may need confirmation first; every other type gets a hide request
        // straight away.
        if (info.bizType == 1 || info.bizType == 4) {
            onCloseRequested(info);
        } else {
            hideTicketRemind(info);
        }
    }

    /**
     * Reached from RemoveItemRunnable; it only adds the patch check before removeItem.
     */
    private void postRemoveItem(int position) {
        ChangeQuickRedirect changeQuickRedirect = ShowTicketRemindAdapter.changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{new Integer(position)}, this, changeQuickRedirect, 324832)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(position)}, this, changeQuickRedirect, 324832);
        } else {
            removeItem(position);
        }
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        ChangeQuickRedirect changeQuickRedirect = ShowTicketRemindAdapter.changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{container, new Integer(position), object}, this, changeQuickRedirect, 6597418)) {
            PatchProxy.accessDispatch(new Object[]{container, new Integer(position), object}, this, changeQuickRedirect, 6597418);
        } else {
            container.removeView((View) object);
        }
    }

    @Override
    public final int getItemPosition(Object object) {
        // -2: every page is recreated after notifyDataSetChanged
        return -2;
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        ChangeQuickRedirect changeQuickRedirect = ShowTicketRemindAdapter.changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{view, object}, this, changeQuickRedirect, 8244798)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{view, object}, this, changeQuickRedirect, 8244798);
        }
        return view == object;
    }

    /**
     * Removes the page at position from the list, then brings the pager, indicator and empty view
     * back in line with it.
     */
    private void removeItem(int position) {
        ChangeQuickRedirect changeQuickRedirect = ShowTicketRemindAdapter.changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{new Integer(position)}, this, changeQuickRedirect, 4981213)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(position)}, this, changeQuickRedirect, 4981213);
        } else if (position >= 0 && position < remindInfos.size()) {
            // Runs only for 0 <= position < size; any other position, such as one captured before
            // the list shrank, is a no-op.
            this.remindInfos.remove(position);
            notifyDataSetChanged();
            if (this.remindInfos.isEmpty()) {
                // With the last item gone, hide the view passed as emptyView and skip the pager
                // and indicator updates.
                this.emptyView.setVisibility(View.GONE);
                return;
            }
            // Clamp to the new last index. With 3 items, removing position 2 leaves 2 and selects
            // min(2, 1) = 1; removing position 0 selects 0, the item that moved into its place.
            int realPositionInt = Math.min(position, this.remindInfos.size() - 1);
            // Setting the adapter again makes the ViewPager rebuild its pages for the shorter list
            // before the current item is set without animation.
            this.viewPager.setAdapter(this);
            this.viewPager.setCurrentItem(realPositionInt, false);
            updateIndicator(this.remindInfos.size());
        }
    }

    /**
     * Shows and sizes the bar indicator for count pages, or hides it.
     */
    private void updateIndicator(int count) {
        ChangeQuickRedirect changeQuickRedirect = ShowTicketRemindAdapter.changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{new Integer(count)}, this, changeQuickRedirect, 11758587)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(count)}, this, changeQuickRedirect, 11758587);
        } else if (count > 1) {
            // The indicator is shown only for two or more pages; its sizes are given in dp and
            // converted with the display density.
            this.indicator.setVisibility(View.VISIBLE);
            // Width is calcIndicatorWidth(count) dp and height 3 dp: 4 pages at density 2.0 give
            // 30 dp, so 60 px by 6 px. FrameLayout params assume the indicator's parent is a
            // FrameLayout.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int) (context.getResources().getDisplayMetrics().density * calcIndicatorWidth(count)), (int) (context.getResources().getDisplayMetrics().density * 3.0f));
            params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            // A 4 dp bottom margin, together with bottom-centre gravity, lifts the bar off the
            // lower edge.
            params.setMargins(0, 0, 0, (int) (context.getResources().getDisplayMetrics().density * 4.0f));
            this.indicator.setLayoutParams(params);
            this.indicator.refresh();
        } else {
            // Zero or one page shows no indicator.
            this.indicator.setVisibility(View.GONE);
        }
    }

    /**
     * Decides whether closing a bizType 1 or 4 item needs confirmation.
     */
    private void onCloseRequested(ShowTicketRemindInfo info) {
        ChangeQuickRedirect changeQuickRedirect = ShowTicketRemindAdapter.changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{info}, this, changeQuickRedirect, 13063433)) {
            PatchProxy.accessDispatch(new Object[]{info}, this, changeQuickRedirect, 13063433);
        } else if (this.context == null) {
        } else {
            // A null context (checked above) or a null info returns without hiding or asking.
            if (info == null) {
            } else if (PreferenceUtils.getBoolean(this.context, PreferenceUtils.MoviePreferenceKey.MOVIE_MAIN_SHOW_TICKET_REMIND_INFO.getKey(), Boolean.parseBoolean(PreferenceUtils.MoviePreferenceKey.MOVIE_MAIN_SHOW_TICKET_REMIND_INFO.getDefaultValue()))) {
                // If the preference flag is already true, hide without asking. The default is the
                // key's default string parsed with Boolean.parseBoolean, so anything but "true"
                // (ignoring case) reads as false.
                hideTicketRemind(info);
            } else {
                // Otherwise show the close dialog; its listener routes to rememberAndHide, which
                // sets the flag so that later closes skip the dialog.
                TicketRemindCloseDialog.show(this.context, this.config != null ? this.config.closeImg : "", new ShowTicketRemindCloseListener(this, info));
            }
        }
    }

    private void rememberAndHide(ShowTicketRemindInfo info, View target) {
        ChangeQuickRedirect changeQuickRedirect = ShowTicketRemindAdapter.changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{info, target}, this, changeQuickRedirect, 760063)) {
            PatchProxy.accessDispatch(new Object[]{info, target}, this, changeQuickRedirect, 760063);
            return;
        }
        // Setting the flag here means each later close of bizType 1 or 4 goes straight to
        // hideTicketRemind.
        PreferenceUtils.putBoolean(this.context, PreferenceUtils.MoviePreferenceKey.MOVIE_MAIN_SHOW_TICKET_REMIND_INFO.getKey(), true);
        hideTicketRemind(info);
    }

    /**
     * Builds a one-entry hide request for the item, sends it asynchronously and logs a click
     * statistic; a null info does nothing.
     */
    private void hideTicketRemind(ShowTicketRemindInfo info) {
        ChangeQuickRedirect changeQuickRedirect = ShowTicketRemindAdapter.changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{info}, this, changeQuickRedirect, 12543766)) {
            PatchProxy.accessDispatch(new Object[]{info}, this, changeQuickRedirect, 12543766);
        } else if (info == null) {
        } else {
            ShowTicketRemindHideInfo hideInfo = new ShowTicketRemindHideInfo();
            hideInfo.bizType = info.bizType;
            // Types 1 and 4 are identified by projectId, and 4 also by teamId; every other type is
            // identified by orderId. For example, bizType 4 sends bizType, projectId and teamId
            // only.
            if (info.bizType == 1 || info.bizType == 4) {
                hideInfo.projectId = info.projectId;
                if (info.bizType == 4) {
                    hideInfo.teamId = info.teamId;
                }
            } else {
                hideInfo.orderId = info.orderId;
            }
            List<ShowTicketRemindHideInfo> reservations = new ArrayList<>();
            reservations.add(hideInfo);
            ShowTicketRemindHideListInfo listInfo = new ShowTicketRemindHideListInfo();
            listInfo.reservations = reservations;
            // The request runs through ioToMainTransformer and its subscription is kept in
            // subscriptions; success goes to SuccessAction, and errors go to HideErrorAction and
            // then logCloseError.
            this.subscriptions.add(MovieService.getInstance(this.context).hideShowTicketRemind2(listInfo).compose(RxSchedulers.ioToMainTransformer()).subscribe(SuccessAction.INSTANCE, new HideErrorAction(this)));
            Map<String, Object> hashMap = new HashMap<>();
            // The click statistic is logged when the request starts, not when it succeeds, and it
            // uses projectId even for order-based types.
            hashMap.put("performance_id", info.projectId);
            hashMap.put("card_type", info.bizType);
            MovieStatistics.logClick(this.context.getApplicationContext(), "b_movie_mml1kjb0_mc", hashMap, this.context.getString(R.string.show_list_cid));
        }
    }

    private void logCloseError(Throwable error) {
        ChangeQuickRedirect changeQuickRedirect = ShowTicketRemindAdapter.changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{error}, this, changeQuickRedirect, 5623102)) {
            PatchProxy.accessDispatch(new Object[]{error}, this, changeQuickRedirect, 5623102);
        } else {
            // Errors from the hide request are written to the code log under the movie main scene.
            DrarevelCodeLog.e(this.context, CodeLogScene.Movie.MAIN, "关闭演出抢票提醒失败", error);
        }
    }

    /**
     * This static bridge and the dispatch methods below let the separate listener, runnable and
     * action classes reach this adapter's private methods, passing arguments straight through.
     */
    public static void onHideSuccess(SuccessBean success) {
        handleHideSuccess(success);
    }

    public static void dispatchRemoveItem(ShowTicketRemindAdapter adapter, int position) {
        adapter.postRemoveItem(position);
    }

    public static void dispatchRememberAndHide(ShowTicketRemindAdapter adapter, ShowTicketRemindInfo info, View target) {
        adapter.rememberAndHide(info, target);
    }

    public static void dispatchCloseClicked(ShowTicketRemindAdapter adapter, ShowTicketRemindView2 view, int position, ShowTicketRemindInfo info) {
        adapter.onCloseClicked(view, position, info);
    }

    public static void dispatchCloseError(ShowTicketRemindAdapter adapter, Throwable error) {
        adapter.logCloseError(error);
    }

    private static void handleHideSuccess(SuccessBean success) {
        ChangeQuickRedirect changeQuickRedirect = ShowTicketRemindAdapter.changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{success}, null, changeQuickRedirect, 15474731)) {
            PatchProxy.accessDispatch(new Object[]{success}, null, changeQuickRedirect, 15474731);
        }
    }

    private int calcIndicatorWidth(int count) {
        ChangeQuickRedirect changeQuickRedirect = ShowTicketRemindAdapter.changeQuickRedirect;
        // Width in dp is 7.5 per page, truncated, up to 12 pages: 5 pages give 37 and 12 give 90;
        // 13 or more pages are capped at 100.
        return PatchProxy.isSupport(new Object[]{new Integer(count)}, this, changeQuickRedirect, 4815674) ? (Integer) PatchProxy.accessDispatch(new Object[]{new Integer(count)}, this, changeQuickRedirect, 4815674) : count <= 12 ? (int) (count * 7.5f) : 100;
    }
}
