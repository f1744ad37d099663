/*
 * Bottom-sheet dialog that lists the balance cards of a MoviePriceBalanceCardBean and relays the
 * user's selections. initContent builds a BalanceCardAdapter and subscribes to its selection
 * stream through SelectionAction, which re-emits each list on the dialog's own selectionSubject,
 * returned by fetchCoupons. DialogMessageAction routes the adapter's unavailable-card reasons to
 * showMessage. onCreate and setCardBean fill the title and rows through refreshContent, and the
 * left button, wired through ConfirmClickListener2, starts an activity via MovieRouter and then
 * cancels the dialog.
 */
package com.meituan.android.movie.tradebase.pay.view2;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.drarevel.android.common.view.recyclerview.HeaderFooterRcview;
import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.common.SpacingItemDecoration;
import com.meituan.android.movie.tradebase.pay.source.CouponSource;
import com.meituan.android.movie.tradebase.pay.coupon.BottomSheetBaseDialog;
import com.meituan.android.movie.tradebase.pay.model.model2.MoviePaySeatPriceParams2.ChosenBalanceCardModel;
import com.meituan.android.movie.tradebase.pay.model.model2.MoviePriceBalanceCardBean;
import com.meituan.android.movie.tradebase.route.MovieRouter;
import com.meituan.android.movie.tradebase.statistics.MovieStatistics;
import com.meituan.android.movie.tradebase.util.ListUtils;
import com.meituan.android.movie.tradebase.util.MovieSnackbarUtils;
import com.meituan.android.movie.tradebase.util.TradeViewUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

import rx.Observable;
import rx.subjects.PublishSubject;

public final class BalanceCardDialog extends BottomSheetBaseDialog implements CouponSource {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Activity activity;
    public BalanceCardAdapter adapter;
    /**
     * Relays adapter selections outward; as a PublishSubject it drops lists emitted before a
     * subscriber attaches.
     */
    public PublishSubject<List<ChosenBalanceCardModel>> selectionSubject;
    public HeaderFooterRcview couponList;
    /**
     * Source of the title text and the card rows; setCardBean replaces it.
     */
    public MoviePriceBalanceCardBean cardBean;

    public BalanceCardDialog(Activity activity, MoviePriceBalanceCardBean moviePriceBalanceCardBean) {
        super(activity);
        Object[] objArr = {activity, moviePriceBalanceCardBean};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // As in every method here, a registered patch takes over the call, and the fields below
        // are then left unset.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11247111)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11247111);
            return;
        }
        this.selectionSubject = PublishSubject.create();
        this.activity = activity;
        this.cardBean = moviePriceBalanceCardBean;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect2, 8516165)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect2, 8516165);
            return;
        }
        super.onCreate(bundle);
        // refreshContent uses adapter and titleView, so it can run only after initContent has
        // created the adapter.
        refreshContent();
        // Back press and taps outside the sheet both dismiss it.
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    @Override
    public final View createContentView() {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect2, 12959352)) {
            return (View) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect2, 12959352);
        }
        // Inflated without a parent; the layout must contain coupon_list, which initContent looks
        // up.
        return View.inflate(this.context, R.layout.movie_layout_deal_coupon_list_dialog2, null);
    }

    @Override
    public final void initContent() {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect2, 8028321)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect2, 8028321);
            return;
        }
        this.adapter = new BalanceCardAdapter(this.context, new DialogMessageAction(this));
        this.couponList = (HeaderFooterRcview) findViewById(R.id.coupon_list);
        this.couponList.setLayoutManager(new LinearLayoutManager(getContext()));
        // Puts a 12 dp gap between rows, converted to pixels for the current display density.
        this.couponList.addItemDecoration(new SpacingItemDecoration(TradeViewUtils.dpToPx(getContext(), 12.0f)));
        this.couponList.setAdapter(this.adapter);
        // Adapter selections reach selectionSubject through SelectionAction and emitSelection; the
        // subscription is held in the base dialog's subscriptions.
        this.subscriptions.add(this.adapter.fetchCoupons().subscribe(new SelectionAction(this)));
        this.leftButton.setVisibility(View.VISIBLE);
        this.leftButton.setText("去绑卡");
        // Only the left button is set up here, and its click goes to onRightButtonClick through
        // ConfirmClickListener2.
        this.leftButton.setOnClickListener(new ConfirmClickListener2(this));
    }

    private void emitSelection(List list) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{list}, this, changeQuickRedirect2, 15480189)) {
            PatchProxy.accessDispatch(new Object[]{list}, this, changeQuickRedirect2, 15480189);
            return;
        }
        // Forwards the adapter's list unchanged, with no filtering between the adapter and the
        // dialog's subscribers.
        this.selectionSubject.onNext(list);
    }

    private void onRightButtonClick(View view) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect2, 13579981)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect2, 13579981);
            return;
        }
        Activity activity = this.activity;
        // Without an activity nothing is started or logged, but the dialog still closes below.
        if (activity != null) {
            activity.startActivity(MovieRouter.zhihexinIntent(getContext(), true, false));
            if (getContext() != null) {
                // The event is logged only when a context is available, and it passes the text of
                // the confirmOrder string resource.
                MovieStatistics.logEvent(getContext(), "b_a486q9t9", null, getContext().getString(R.string.confirmOrder));
            }
        }
        // Runs in every case, so the sheet closes whether or not an activity was started.
        cancel();
    }

    private void refreshContent() {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect2, 5443445)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect2, 5443445);
            return;
        }
        this.titleView.setText(this.cardBean.display);
        // Rows are replaced only for a non-empty list; an empty list leaves the previous rows and
        // selection in place.
        if (this.cardBean != null && !ListUtils.isListEmpty(this.cardBean.getBalanceCardList())) {
            this.adapter.setData(this.cardBean.getBalanceCardList());
        }
    }

    public final void showMessage(String str) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{str}, this, changeQuickRedirect2, 3329324)) {
            PatchProxy.accessDispatch(new Object[]{str}, this, changeQuickRedirect2, 3329324);
            return;
        }
        // The snackbar attaches to the root of dialog_content_parent; nothing is shown if the text
        // is empty or that view is missing.
        View findViewById = findViewById(R.id.dialog_content_parent);
        if (!TextUtils.isEmpty(str) && findViewById != null) {
            MovieSnackbarUtils.showViewSnackbar(findViewById.getRootView(), str);
        }
    }

    @Override
    public final Observable<List<ChosenBalanceCardModel>> fetchCoupons() {
        return this.selectionSubject;
    }

    public final void setCardBean(MoviePriceBalanceCardBean moviePriceBalanceCardBean) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{moviePriceBalanceCardBean}, this, changeQuickRedirect2, 10352176)) {
            PatchProxy.accessDispatch(new Object[]{moviePriceBalanceCardBean}, this, changeQuickRedirect2, 10352176);
            return;
        }
        // Like onCreate, this depends on initContent having created adapter.
        this.cardBean = moviePriceBalanceCardBean;
        refreshContent();
    }

    /**
     * Static bridge that lets ConfirmClickListener2 reach the private onRightButtonClick.
     */
    public static void onBindCardClick(BalanceCardDialog dialog, View view) {
        dialog.onRightButtonClick(view);
    }

    /**
     * Static bridge that lets SelectionAction reach the private emitSelection.
     */
    public static void onSelectionChanged(BalanceCardDialog dialog, List list) {
        dialog.emitSelection(list);
    }
}
