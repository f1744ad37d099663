/*
 * Shows one preferential offer as a list row with a title, content, an optional colored tag and an
 * action button, and handles the button's click. The constructor inflates the row and calls
 * bindInfo once, which fills the views and hooks the button up through PreferentialClickListener.
 * On a click, handleClick logs a statistics event and then either sends mtActivityInfo to
 * cinemaService.drawPromo2 through loadActivity or opens a web page. onClaimResult and
 * onClaimError, which outside code reaches through the static call helpers, update the button and
 * push the outcome onto resultSubject. The selected state of actionButton acts as shared state:
 * once it is set, further clicks are ignored.
 */
package com.meituan.android.movie.tradebase.show.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarevel.android.common.view.snackbar.SnackbarController;
import com.drarevel.android.common.view.snackbar.progress.ProgressSnackbarDialog;
import com.drarevel.android.monitor.codelog.CodeLogScene;
import com.drarevel.android.monitor.codelog.DrarevelCodeLog;
import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.common.RxSchedulers;
import com.meituan.android.movie.tradebase.log.ActionSubscriber;
import com.meituan.android.movie.tradebase.model.PreInfo;
import com.meituan.android.movie.tradebase.route.MovieRouter;
import com.meituan.android.movie.tradebase.service.MovieCinemaService;
import com.meituan.android.movie.tradebase.statistics.MovieStatistics;
import com.meituan.android.movie.tradebase.util.MovieSnackbarUtils;
import com.meituan.android.movie.tradebase.util.TradeViewUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

import rx.Subscription;
import rx.subjects.PublishSubject;

public final class PreInfoItemView extends LinearLayout {
    /**
     * PatchProxy checks this at the top of each method. When it reports support for the method's
     * id, accessDispatch handles the call and the method's own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Holds the latest request started by loadActivity, so onDetachedFromWindow can cancel it if
     * it is still running.
     */
    public Subscription subscription;
    public TextView actionButton;
    public MovieCinemaService cinemaService;
    public TextView contentView;
    /**
     * Row index given by the creator and logged as "index" on every click.
     */
    public int position;
    /**
     * Emits TRUE after a successful claim and FALSE after a failed claim or an error. One subject
     * is created per view, and nothing here ever completes it.
     */
    public PublishSubject<Boolean> resultSubject;
    /**
     * Progress dialog shown while a claim runs. It is reused only while it is still showing.
     */
    public ProgressSnackbarDialog snackbar;
    public TextView tagView;
    public TextView titleView;

    public PreInfoItemView(Context context, PreInfo preInfo, int i) {
        super(context);
        Object[] objArr = new Object[]{context, preInfo, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = PreInfoItemView.changeQuickRedirect;
        // When the call is dispatched here, none of the fields or views below are set up, and
        // bindInfo does not run.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 11409466)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 11409466);
            return;
        }
        this.resultSubject = PublishSubject.create();
        this.cinemaService = MovieCinemaService.create(context);
        this.position = i;
        // The layout is inflated into this view itself, so the find calls below look up its own
        // children.
        inflate(getContext(), R.layout.movie_pre_info_list_item, this);
        this.titleView = (TextView) super.findViewById(R.id.movie_preferential_title);
        this.contentView = (TextView) super.findViewById(R.id.movie_preferential_content);
        this.tagView = (TextView) super.findViewById(R.id.movie_preferential_icon);
        this.actionButton = (TextView) findViewById(R.id.get_btn);
        bindInfo(preInfo);
    }

    private void bindInfo(PreInfo preInfo) {
        Object[] objArr = new Object[]{preInfo};
        ChangeQuickRedirect changeQuickRedirect = PreInfoItemView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 1421220)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 1421220);
            return;
        }
        // A null offer hides the whole row and leaves the texts and the click listener unset.
        if (preInfo == null) {
            setVisibility(View.GONE);
            return;
        }
        TradeViewUtils.setTextOrGone(this.titleView, preInfo.title);
        TradeViewUtils.setTextOrGone(this.contentView, preInfo.tag);
        // A shown tag gets the header text and a background fill taken from the offer's color
        // string. A hidden tag is made INVISIBLE rather than GONE, so it still takes up its space
        // in the row.
        if (preInfo.isShowTag()) {
            TradeViewUtils.setTextOrGone(this.tagView, preInfo.getHeaderText());
            // The cast assumes the tag view's background is a GradientDrawable.
            GradientDrawable gradientDrawable = (GradientDrawable) this.tagView.getBackground();
            // If Color.parseColor rejects the color string, the error is logged and the background
            // keeps its previous color instead of failing the bind.
            try {
                gradientDrawable.setColor(Color.parseColor(preInfo.getHeaderBgColor()));
            } catch (Exception e) {
                DrarevelCodeLog.e(getContext(), CodeLogScene.Movie.SEAT, "排片页活动弹框惠，减标颜色配置异常", e);
            }
        } else {
            this.tagView.setVisibility(View.INVISIBLE);
        }
        // Default button color. It is replaced by #999999 only when the offer marks its button as
        // selected.
        String str = "#F03D37";
        // With no button flag or an empty button name, the row shows a fixed default label,
        // unselected, so a click still reaches handleClick.
        if (!preInfo.hasBtn || TextUtils.isEmpty(preInfo.btnName)) {
            this.actionButton.setText("去查看");
            this.actionButton.setSelected(false);
            this.actionButton.setTextColor(Color.parseColor(str));
        } else {
            TextView textView = this.actionButton;
            textView.setText(preInfo.btnName);
            // The selected state set here also gates handleClick, where a selected button ignores
            // clicks.
            textView.setSelected(preInfo.isSelectedBtn());
            if (preInfo.isSelectedBtn()) {
                str = "#999999";
            }
            textView.setTextColor(Color.parseColor(str));
        }
        this.actionButton.setOnClickListener(new PreferentialClickListener(this, preInfo));
        setVisibility(View.VISIBLE);
    }

    private void handleClick(PreInfo preInfo, View view) {
        Object[] objArr = new Object[]{preInfo, view};
        ChangeQuickRedirect changeQuickRedirect = PreInfoItemView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 7408842)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 7408842);
        } else if (!this.actionButton.isSelected()) {
            Context context;
            String string;
            Map<String, Object> hashMap;
            // Offer types 1 and 2 log their own event id with coupon fields added. Every other
            // type logs only index and activity_name.
            if (preInfo.preType == 1 || preInfo.preType == 2) {
                hashMap = new HashMap<>();
                hashMap.put("index", Integer.valueOf(this.position));
                hashMap.put("activity_name", preInfo.title);
                hashMap.put("coupon_type", "99");
                hashMap.put("coupon_status", preInfo.getPromoStatus());
                hashMap.put("tracking_info", preInfo.getTrackingInfo());
                context = getContext();
                string = getContext().getString(R.string.movie_poi_cinema_show_view_merchant_cid);
                MovieStatistics.logClick(context, "b_movie_gvfuq4hj_mc", hashMap, string);
            } else {
                hashMap = new HashMap<>();
                hashMap.put("index", Integer.valueOf(this.position));
                hashMap.put("activity_name", preInfo.title);
                context = getContext();
                string = getContext().getString(R.string.movie_poi_cinema_show_view_merchant_cid);
                MovieStatistics.logClick(context, "b_movie_mw2jk7ur_mc", hashMap, string);
            }
            // Type 1 claims in place through loadActivity and opens no page. Type 2 and all other
            // types fall through to the URL lookup below.
            if (preInfo.preType == 1) {
                loadActivity(preInfo.mtActivityInfo);
                return;
            }
            Intent webPageIntent2;
            // btnUrl takes priority over preInfoUrl. When both are empty, no intent is built and
            // the click only logs the event.
            if (!TextUtils.isEmpty(preInfo.btnUrl)) {
                webPageIntent2 = MovieRouter.webPageIntent2(getContext(), preInfo.btnUrl);
            } else if (TextUtils.isEmpty(preInfo.preInfoUrl)) {
                webPageIntent2 = null;
            } else {
                webPageIntent2 = MovieRouter.webPageIntent2(getContext(), preInfo.preInfoUrl);
            }
            if (webPageIntent2 != null) {
                getContext().startActivity(webPageIntent2);
            }
        }
    }

    private void loadActivity(final PreInfo.MtActivityInfo mtActivityInfo) {
        Object[] objArr = new Object[]{mtActivityInfo};
        ChangeQuickRedirect changeQuickRedirect = PreInfoItemView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 9495457)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 9495457);
        } else {
            // The chain is composed with RxSchedulers.ioToMainTransformer and mapped through
            // PreferentialToggleFunc before it is subscribed. Keeping the Subscription lets
            // onDetachedFromWindow cancel it.
            this.subscription = this.cinemaService.drawPromo2(mtActivityInfo).compose(RxSchedulers.ioToMainTransformer()).map(new PreferentialToggleFunc(this)).subscribe(new ActionSubscriber(new PreferentialCheckedAction(this), new PreferentialErrorAction(this)));
        }
    }

    /**
     * Shows the progress dialog and returns its input unchanged, so it can run as a pass-through
     * step inside an Rx map.
     */
    private Boolean showLoading(Boolean bool) {
        Object[] objArr = new Object[]{bool};
        ChangeQuickRedirect changeQuickRedirect = PreInfoItemView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 3248608)) {
            return (Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 3248608);
        }
        showSnackbar("加载中");
        return bool;
    }

    /**
     * First dismisses the progress dialog. A true result marks the button as claimed and selected,
     * which blocks further clicks in handleClick; false leaves the button clickable so the user
     * can retry.
     */
    private void onClaimResult(Boolean bool) {
        Object[] objArr = new Object[]{bool};
        ChangeQuickRedirect changeQuickRedirect = PreInfoItemView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 2374994)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 2374994);
            return;
        }
        dismissSnackbar();
        if (bool.booleanValue()) {
            this.actionButton.setText("已领取");
            this.actionButton.setTextColor(Color.parseColor("#999999"));
            this.actionButton.setSelected(true);
            this.resultSubject.onNext(Boolean.TRUE);
            MovieSnackbarUtils.showSnackbar(getContext(), "领取成功");
            return;
        }
        this.resultSubject.onNext(Boolean.FALSE);
        MovieSnackbarUtils.showSnackbar(getContext(), "领取失败");
    }

    /**
     * An error is reported on resultSubject as FALSE, the same as a failed claim, and the button
     * keeps its state so the user can tap again.
     */
    private void onClaimError(Throwable th) {
        Object[] objArr = new Object[]{th};
        ChangeQuickRedirect changeQuickRedirect = PreInfoItemView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 5235079)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 5235079);
            return;
        }
        dismissSnackbar();
        this.resultSubject.onNext(Boolean.FALSE);
        MovieSnackbarUtils.showSnackbar(getContext(), "请重试");
    }

    private void showSnackbar(String str) {
        Object[] objArr = new Object[]{str};
        ChangeQuickRedirect changeQuickRedirect = PreInfoItemView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 6566182)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 6566182);
            return;
        }
        // A new dialog is built when none exists or the old one is no longer showing. A dialog
        // that is still showing only gets its message replaced.
        if (this.snackbar == null || !this.snackbar.isShowing()) {
            this.snackbar = new ProgressSnackbarDialog(getContext());
        }
        this.snackbar.setMessage(str);
        this.snackbar.setCancelable(true);
        // Clears any listener left from an earlier show on a reused dialog.
        this.snackbar.setCallback((SnackbarController.ShowListener) null);
        if (getContext() != null) {
            this.snackbar.show();
        }
    }

    private void dismissSnackbar() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = PreInfoItemView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 8362853)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 8362853);
        } else if (this.snackbar != null && this.snackbar.isShowing()) {
            this.snackbar.dismiss();
        }
    }

    /**
     * Because this is a PublishSubject, subscribers get only the outcomes emitted after they
     * subscribe, with no replay of earlier ones.
     */
    public final PublishSubject<Boolean> getResultSubject() {
        return this.resultSubject;
    }

    @Override
    public final void onDetachedFromWindow() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = PreInfoItemView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 11529945)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 11529945);
            return;
        }
        // Cancels a claim still in flight, so its handlers do not touch the dialog or button of a
        // view that has left the window.
        super.onDetachedFromWindow();
        if (this.subscription != null && !this.subscription.isUnsubscribed()) {
            this.subscription.unsubscribe();
        }
    }

    /**
     * Static entry points that let code outside this class call the private handlers on an
     * explicit view instance.
     */
    public static Boolean callShowLoading(PreInfoItemView view, Boolean bool) {
        return view.showLoading(bool);
    }

    public static void callHandleClick(PreInfoItemView itemView, PreInfo preInfo, View view) {
        itemView.handleClick(preInfo, view);
    }

    public static void callOnClaimError(PreInfoItemView view, Throwable th) {
        view.onClaimError(th);
    }

    public static void callOnClaimResult(PreInfoItemView view, Boolean bool) {
        view.onClaimResult(bool);
    }
}
