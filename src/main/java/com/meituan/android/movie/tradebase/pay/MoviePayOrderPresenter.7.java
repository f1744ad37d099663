package com.meituan.android.movie.tradebase.pay;

import android.widget.LinearLayout;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import com.drarevel.android.base.copywriter.CopyWriterHelper;
import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.common.MovieBaseView;
import com.meituan.android.movie.tradebase.common.TradeBaseDelegate;
import com.meituan.android.movie.tradebase.common.view.MovieLoadingLayoutBase;
import com.meituan.android.movie.tradebase.common.view.MoviePhoneInputItem;
import com.meituan.android.movie.tradebase.pay.coupon.CouponListDialog;
import com.meituan.android.movie.tradebase.pay.coupon.OrderRepository;
import com.meituan.android.movie.tradebase.pay.dialog.PaySeatStatistics;
import com.meituan.android.movie.tradebase.pay.logic.PayOrderLogic;
import com.meituan.android.movie.tradebase.pay.model.model2.CouponPackageItemBean;
import com.meituan.android.movie.tradebase.pay.model.model2.MemberCardItemBean;
import com.meituan.android.movie.tradebase.pay.model.model2.MoviePayOrderBean;
import com.meituan.android.movie.tradebase.pay.model.model2.MoviePaySeatPriceParams2;
import com.meituan.android.movie.tradebase.pay.model.model2.MoviePriceBalanceCardBean;
import com.meituan.android.movie.tradebase.pay.model.model2.MoviePriceDealCouponBean;
import com.meituan.android.movie.tradebase.pay.view2.BalanceCardDialog;
import com.meituan.android.movie.tradebase.pay.view2.MemberCardView;
import com.meituan.android.movie.tradebase.pay.view2.MoviePayOrderSubmitBlock2;
import com.meituan.android.movie.tradebase.pay.view2.MoviePayOrderTicketInfoBlock2;
import com.meituan.android.movie.tradebase.pay.view2.MoviePaySeatDealsBlock2;
import com.meituan.android.movie.tradebase.pay.view2.MoviePayView;
import com.meituan.android.movie.tradebase.pay.view2.PayPriceCellsView;
import com.meituan.android.movie.tradebase.route.MovieRouter;
import com.meituan.android.movie.tradebase.service.MoviePayOrderService;
import com.meituan.android.movie.tradebase.show.contract.ValuePair;
import com.meituan.android.movie.tradebase.statistics.MovieStatistics;
import com.meituan.android.movie.tradebase.util.ListUtils;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.subjects.PublishSubject;
import rx.subscriptions.CompositeSubscription;

// Pay order screen: observable streams and the handlers that build seat price
// parameters for balance card, member card, coupon package, activity and deal coupon changes.
public final class MoviePayOrderPresenter extends TradeBaseDelegate<MovieBaseView> implements MoviePayView {

    public static ChangeQuickRedirect changeQuickRedirect;
    public NestedScrollView scrollView;
    public MoviePayOrderTicketInfoBlock2 ticketInfoBlock;
    public CouponListDialog dealCouponDialog;
    public OrderRepository activityCouponDialog;
    public BalanceCardDialog balanceCardBlock;
    public double totalPrice;
    public double discountPrice;
    public MoviePayOrderBean orderBean;
    public PayOrderLogic payOrderLogic;
    public MoviePhoneInputItem phoneInput;
    public MoviePayOrderSubmitBlock2 submitBlock;
    public MovieLoadingLayoutBase loadingLayout;
    public LinearLayout bottomLayout;
    public LinearLayout contentLayout;
    public PayPriceCellsView bottomBlock;
    public MoviePaySeatDealsBlock2 seatDealsBlock;
    public Toolbar toolbar;
    public long movieId;
    public long cinemaId;
    public String pageTag;
    public boolean canSubmit;
    public PublishSubject<MoviePayOrderService.MoviePayOrderParams> orderResultSubject;
    public PublishSubject<Void> refreshSubject;
    public PublishSubject<ValuePair<Throwable, Integer>> errorSubject;
    public PublishSubject<List<Integer>> seatIdsSubject;
    public CompositeSubscription subscriptions;
    public long activityId;
    public PublishSubject<CouponPackageItemBean> couponPackageSubject;
    public PublishSubject<Void> confirmSubject;
    public PublishSubject<Void> submitSubject;
    public PublishSubject<MoviePaySeatPriceParams2> priceParamsSubject2;
    public PublishSubject<MemberCardView> memberCardSubject;
    public List<Integer> seatIds;

    private Boolean checkSeatChosen(Void aVoid) {
        return bottomBlock.isBalanceCardShown();
    }

    private Observable loadPayOrder(Void aVoid) {
        return bottomBlock.getBalanceCardCell().balanceCardClicks();
    }

    private Observable loadSeatPrice(Void payOrder) {
        return bottomBlock.getUserMemberCardCell().userMemberCardChanges()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(
                        new MoviePayBooleanAction(this))
                .map(
                        new MoviePayBooleanFunc(this));

    }

    private Observable loadPriceDetail(Void v) {
        return activityCouponDialog.observeActivityChange();
    }

    private Boolean hasSeatPrice(Void payOrder) {
        return bottomBlock.getDealCouponCell() != null;
    }

    private Observable loadSeatDeals(Void chosenSeatPrice) {
        return bottomBlock.getDealCouponCell().dealCouponClicks();
    }

    private Boolean hasSeatDeals(Void chosenSeatPrice) {
        return bottomBlock.isUserMemberCardShown();
    }

    private void showLoadingAndReport(Boolean f) {
        super.showSnackbar(CopyWriterHelper.getInstance(getSnackbarContext()).getLocalizedString(R.string.movie_loading));
        MovieStatistics.reportClick(getSnackbarContext(), "", getSnackbarContext().getString(R.string.confirmOrder));
    }

    private MoviePaySeatPriceParams2 createUserMemberCardParams(Boolean f) {
        MoviePaySeatPriceParams2 seatPriceParams = new MoviePaySeatPriceParams2();
        fillParams(seatPriceParams);
        seatPriceParams.phone = "userMemberCardChange";
        seatPriceParams.useMemberCard = f;
        return seatPriceParams;
    }

    private void clearMessage(MoviePaySeatPriceParams2 seatPriceParams2) {
        showSnackbar("");
    }

    private MoviePaySeatPriceParams2 createActivityParams(Boolean useActivity) {
        MoviePaySeatPriceParams2 seatPriceParams2 = new MoviePaySeatPriceParams2();
        fillParams(seatPriceParams2);
        seatPriceParams2.phone = "activityChange";
        seatPriceParams2.lockPrice = useActivity;
        return seatPriceParams2;
    }

    private void onActivityLoading(MoviePaySeatPriceParams2 seatPriceParams2) {
        showSnackbar(CopyWriterHelper.getInstance(getSnackbarContext()).getLocalizedString(R.string.movie_loading));
    }

    private MoviePaySeatPriceParams2 createMemberCardParams(MemberCardItemBean bean) {
        MoviePaySeatPriceParams2 seatPriceParams2 = new MoviePaySeatPriceParams2();
        fillParams(seatPriceParams2);
        seatPriceParams2.phone = "memberCardChange";
        seatPriceParams2.useCoupon = bean != null && bean.selected;
        if (bean.selected) {
            seatPriceParams2.chosenMemberCards = new ArrayList<>();
            MoviePaySeatPriceParams2.ChosenMemberModel memberCard = new MoviePaySeatPriceParams2.ChosenMemberModel(bean.memberCardId,
                    bean.memberCardLifeCycleId, bean.dealId);
            seatPriceParams2.chosenMemberCards.add(memberCard);
        } else {
            seatPriceParams2.chosenMemberCards = new ArrayList<>();
        }
        return seatPriceParams2;
    }

    private void reportMemberCardSelected(MemberCardItemBean bean) {
        if (bean == null) {
            return;
        }
        super.showSnackbar(CopyWriterHelper.getInstance(getSnackbarContext()).getLocalizedString(R.string.movie_loading));
        Map<String, Object> bid = new HashMap<>();
        bid.put("is_open", bean.selected ? 1 : 0);
        bid.put("cinemaid", cinemaId);
        bid.put("cardid", bean.memberCardLifeCycleId);
        bid.put("index", bean.index);
        if (bean.tagDesc != null) {
            bid.put("type", bean.getMgeType());
        }
        MovieStatistics.reportClickWithValues(activity, "", bid, activity.getString(R.string.confirmOrder));
    }

    private MoviePaySeatPriceParams2 createCouponPackageParams(CouponPackageItemBean bean) {
        MoviePaySeatPriceParams2 seatPriceParams2 = new MoviePaySeatPriceParams2();
        fillParams(seatPriceParams2);
        seatPriceParams2.phone = "couponPackageChange";
        seatPriceParams2.couponPackages = new ArrayList<>();
        if (bean.selected) {
            MoviePaySeatPriceParams2.MovieCouponPackageModel couponPackage = new MoviePaySeatPriceParams2.MovieCouponPackageModel(bean.dealId);
            couponPackage.types = bean.types;
            couponPackage.sourceTypes = seatIds;
            seatPriceParams2.couponPackages.add(couponPackage);
        } else {
            MoviePaySeatPriceParams2.MovieCouponPackageModel couponPackage = new MoviePaySeatPriceParams2.MovieCouponPackageModel();
            couponPackage.dealId = 0L;
            couponPackage.types = new ArrayList<>();
            couponPackage.sourceTypes = seatIds;
            seatPriceParams2.couponPackages.add(couponPackage);
        }
        if (bean.selected) {
            seatIds = bean.types;
        } else {
            seatIds = null;
        }
        return seatPriceParams2;
    }

    private static MoviePaySeatPriceParams2 createBalanceCardParams(MoviePriceBalanceCardBean data) {
        return new MoviePaySeatPriceParams2();
    }

    private Observable loadPointCardChange(Void aVoid) {
        PaySeatStatistics.trackGiftCardClick(activity);
        if (bottomBlock.isPointCardShown()) {
            return bottomBlock.getPointCardCell().pointCardClicks().map(
                    new MoviePayStringFuncSecond(this));
        }
        return Observable.empty();
    }

    private MoviePaySeatPriceParams2 createPointCardParams(String data) {
        MoviePaySeatPriceParams2 seatPriceParams2 = new MoviePaySeatPriceParams2();
        fillParams(seatPriceParams2);
        seatPriceParams2.phone = "pointCardChange";
        return seatPriceParams2;
    }

    @Override // com.meituan.android.movie.tradebase.pay.view2.MoviePayView
    public final Observable<MoviePaySeatPriceParams2> observeSubmitOrder() {
        return confirmSubject.flatMap(
                new PayVoidFuncH(this))
                .map(
                        new PayBooleanFunc(this))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(
                        new PaySeatPriceActionE(this));

    }

    @Override // com.meituan.android.movie.tradebase.pay.view2.MoviePayView
    public final Observable<MoviePaySeatPriceParams2> observeRefresh() {
        return refreshSubject.filter(
                new PayVoidFuncF(this))
                .flatMap(
                        new PayVoidFuncG(this));

    }

    @Override // com.meituan.android.movie.tradebase.pay.view2.MoviePayView
    public final Observable<MoviePaySeatPriceParams2> observeSeatDealChange() {
        return refreshSubject.filter(
                new PayVoidFuncI(this))
                .flatMap(
                        new PayVoidFuncJ(this))
                .doOnNext(
                        new MoviePayCouponBeanAction(this))
                .map(
                        new MoviePayCouponBeanFunc(this));

    }

    @Override // com.meituan.android.movie.tradebase.pay.view2.MoviePayView
    public final Observable<MoviePaySeatPriceParams2> observePriceParams() {
        return priceParamsSubject2.doOnNext(
                new PaySeatPriceActionF(this));

    }

    @Override // com.meituan.android.movie.tradebase.pay.view2.MoviePayView
    public final Observable<MoviePaySeatPriceParams2> observeCouponPackageChange() {
        return couponPackageSubject.map(
                new PayCouponPackageFunc(this))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(
                        new PaySeatPriceActionD(this));

    }

    @Override // com.meituan.android.movie.tradebase.pay.view2.MoviePayView
    public final Observable<MoviePaySeatPriceParams2> observeMemberCardChange() {
        return memberCardSubject.flatMap(
                PayMemberCardFlatFunc.INSTANCE)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(
                        new PayMemberCardAction(this))
                .map(
                        new PayMemberCardFunc(this));

    }

    @Override // com.meituan.android.movie.tradebase.pay.view2.MoviePayView
    public final Observable<MoviePaySeatPriceParams2> observeSeatPriceRequest() {
        return refreshSubject.flatMap(
                new PayVoidFuncE(this))
                .doOnNext(
                        new PaySeatPriceActionC(this));

    }

    private void showBalanceCard(MoviePriceBalanceCardBean balanceCardBean) {
        if (balanceCardBean == null) {
            return;
        }
        if (balanceCardBean.type == 1) {
            jumpToRoute();
        } else {
            balanceCardBlock = new BalanceCardDialog(getActivity(), balanceCardBean);
            balanceCardBlock.show();
            submitSubject.onNext(null);
        }
        if (getSnackbarContext() != null) {
            MovieStatistics.reportClick(getSnackbarContext(), "", getSnackbarContext().getString(R.string.confirmOrder));
        }
    }

    private void openPayRoute(MoviePaySeatPriceParams2 pointCardParams) {
        startActivityForResult2(MovieRouter.pointCardIntent(activity, pointCardParams, bottomBlock.getPointCardCell().getCellTitle()), 3);
        MovieStatistics.reportClick(activity, "", getLabel());
    }

    private void onCouponLoading(MoviePaySeatPriceParams2 seatPriceParams2) {
        showSnackbar(CopyWriterHelper.getInstance(getSnackbarContext()).getLocalizedString(R.string.movie_loading));
    }

    private void showDealCoupon(MoviePriceDealCouponBean seatPriceParams2) {
        if (seatPriceParams2 != null && seatPriceParams2.showCellView()) {
            CouponListDialog dialog = dealCouponDialog = new CouponListDialog(getActivity(),
                    seatPriceParams2,
                    !ListUtils.isListEmpty(seatDealsBlock.getChosenDealParams()),
                    2,
                    cinemaId,
                    orderBean.getMovieId());
            subscriptions.add(dialog.fetchOrder().doOnNext(
                            new MoviePayListActionSecond(this))
                    .subscribe());
            dealCouponDialog.show();
        }
        MovieStatistics.reportClick(getSnackbarContext(), "", getSnackbarContext().getString(R.string.confirmOrder));
    }

    private void jumpToRoute() {
        startActivity2(MovieRouter.zhihexinIntent(getSnackbarContext(), true, false));
        if (getSnackbarContext() != null) {
            MovieStatistics.reportClick(getSnackbarContext(), "", getSnackbarContext().getString(R.string.confirmOrder));
        }
    }
}
