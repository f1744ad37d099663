/*
 * Renders the order-confirmation block for a MoviePayOrderBean: price activities with a checkmark,
 * divine coupon cells and the pre-coupon package layout. It also turns user actions into Rx
 * streams. setData must run before any interaction, because it stores the order, rebuilds every
 * section and shows the view; the view stays GONE until then, or when it is given null. Small
 * listener and Action1 classes call the static invoke bridges to reach the private handlers.
 * Results leave through four PublishSubjects: checkmark state (fetchSeats), package-layout coupon
 * lists (fetchOrder), bound coupons from the voucher dialog (fetchStatus) and divine coupon
 * clicks. Every subscription the view opens is added to one CompositeSubscription, which
 * clearSubscriptions releases.
 */
package com.meituan.android.movie.tradebase.pay.view2;

import android.app.Activity;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.Window;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.drarevel.android.common.view.snackbar.progress.ProgressSnackbarDialog;
import com.drarevel.android.monitor.codelog.CodeLogScene;
import com.drarevel.android.monitor.codelog.DrarevelCodeLog;
import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.common.RxSchedulers;
import com.meituan.android.movie.tradebase.log.ActionSubscriber;
import com.meituan.android.movie.tradebase.pay.model.MovieDrarevelCoupon;
import com.meituan.android.movie.tradebase.pay.model.model2.BindCouponTypeBean;
import com.meituan.android.movie.tradebase.pay.model.model2.DivineCouponActivityDetailBean;
import com.meituan.android.movie.tradebase.pay.model.model2.MovieCouponItemBean;
import com.meituan.android.movie.tradebase.pay.model.model2.MoviePayOrderBean;
import com.meituan.android.movie.tradebase.pay.model.model2.MoviePaySeatPriceParams2;
import com.meituan.android.movie.tradebase.pay.model.model2.MoviePriceActivityAndCouponBean;
import com.meituan.android.movie.tradebase.pay.source.OrderSource;
import com.meituan.android.movie.tradebase.pay.source.SeatSource;
import com.meituan.android.movie.tradebase.pay.source.StatusSource;
import com.meituan.android.movie.tradebase.pay.view.SpannedTextBuilder;
import com.meituan.android.movie.tradebase.pay.view.SubscribingFrameLayout;
import com.meituan.android.movie.tradebase.service.MoviePayOrderService;
import com.meituan.android.movie.tradebase.statistics.MovieStatistics;
import com.meituan.android.movie.tradebase.util.ListUtils;
import com.meituan.android.movie.tradebase.util.TradeViewUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Actions;
import rx.subjects.PublishSubject;
import rx.subscriptions.CompositeSubscription;

/**
 * Checkable is backed by the checkmark's selected state. The three source interfaces return the
 * subjects below, which replay no past events.
 */
public final class CouponActivityView extends LinearLayout implements Checkable, SeatSource<Boolean>,
        OrderSource<List<MovieDrarevelCoupon>>, StatusSource<MoviePaySeatPriceParams2.BindCouponModel> {

    /**
     * Passed to every PatchProxy call. Each method first asks PatchProxy.isSupport; when that
     * returns true, it hands the call to accessDispatch and skips the rest of its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public LinearLayout activityContent;
    public RelativeLayout activityContainer;
    public TextView activityTitleView;
    public TextView divineCouponTitle;
    public LinearLayout divineCouponList;
    public ImageView checkedView;
    public TextView addCouponView;
    public Activity activity;
    /**
     * Set only by setData. setWithActivity reads its cinema and movie ids, so the checkmark must
     * not change before the first non-null setData.
     */
    public MoviePayOrderBean payOrder;
    public MoviePriceActivityAndCouponBean.MovieActivityBean activityInfo;
    /**
     * Copied from the order's getters in setData and passed on to the package layout together with
     * selectedCoupons.
     */
    public List<MovieCouponItemBean> availablePreCoupons;
    /**
     * Removal callbacks built in setData delete entries from whatever list getDivineCouponList
     * returned.
     */
    public List<DivineCouponActivityDetailBean> divineCoupons;
    /**
     * Never null after setData, because syncSelectedCodes swaps a null list for an empty one.
     */
    public List<MovieDrarevelCoupon> selectedCoupons;
    /**
     * Holds the codes of selectedCoupons and is rebuilt by syncSelectedCodes. Being a TreeSet, it
     * keeps the codes sorted and collapses duplicates.
     */
    public Set<String> selectedCodes;
    public Action1<String> messageCallback;
    public ProgressSnackbarDialog snackbar;
    /**
     * PublishSubject: subscribers only see events emitted after they subscribe, so consumers must
     * call fetchOrder before the package layout emits.
     */
    public PublishSubject<List<MovieDrarevelCoupon>> couponListSubject;
    public CompositeSubscription subscriptions;
    /**
     * Maps four coupon tag labels to hex colour strings; filled in the constructor.
     */
    public Map<String, String> tagColors;
    /**
     * Its coupon selections feed couponListSubject through the subscription made in initViews.
     */
    public MovieCouponPackageLayout2 couponPackageLayout;
    public PublishSubject<DivineCouponActivityDetailBean> divineClickSubject;
    public PublishSubject<Boolean> checkedSubject;
    public PublishSubject<MoviePaySeatPriceParams2.BindCouponModel> bindCouponSubject;
    /**
     * Holds the most recently opened voucher dialog. Each load replaces it, so dismissCouponDialog
     * and showDialogMessage act only on that latest one.
     */
    public VoucherDialog couponDialog;

    // Accessors used by the listener classes of this package.
    public static List getDivineCoupons(CouponActivityView owner) {
        return owner.divineCoupons;
    }

    public static TextView getDivineCouponTitle(CouponActivityView owner) {
        return owner.divineCouponTitle;
    }

    public static LinearLayout getDivineCouponList(CouponActivityView owner) {
        return owner.divineCouponList;
    }

    public CouponActivityView(Activity activity, Action1<String> messageCallback) {
        super(activity);
        // When PatchProxy takes the call, none of the collections or subjects below are created
        // and initViews does not run.
        if (PatchProxy.isSupport(new Object[]{activity, messageCallback}, this, changeQuickRedirect,
                2912079)) {
            PatchProxy.accessDispatch(new Object[]{activity, messageCallback}, this, changeQuickRedirect, 2912079);
            return;
        }
        // Created before initViews runs, because initViews already adds a subscription to
        // subscriptions.
        selectedCodes = new TreeSet<>();
        couponListSubject = PublishSubject.create();
        subscriptions = new CompositeSubscription();
        tagColors = new HashMap<>();
        divineClickSubject = PublishSubject.create();
        checkedSubject = PublishSubject.create();
        bindCouponSubject = PublishSubject.create();
        this.activity = activity;
        this.messageCallback = messageCallback;
        tagColors.put("代金券", "#FF6B46");
        tagColors.put("一口价", "#4696FF");
        tagColors.put("折扣券", "#A454DE");
        tagColors.put("兑换券", "#F03D37");
        // Runs last, since it inflates with the activity field, which must already be set.
        initViews();
    }

    private void initViews() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 16534609)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 16534609);
            return;
        }
        // Inflates with this LinearLayout as parent, so the layout's children attach directly to
        // this view.
        inflate(activity, R.layout.movie_view_voucher_activity2, this);
        checkedView = (ImageView) findViewById(R.id.checked_view);
        // The checkmark takes no clicks itself. The whole activity container toggles it, and its
        // state is carried by setSelected rather than by the enabled flag.
        checkedView.setEnabled(false);
        addCouponView = (TextView) findViewById(R.id.add_coupon);
        activityContent = (LinearLayout) findViewById(R.id.activity_content);
        activityTitleView = (TextView) findViewById(R.id.activity_title_tv);
        activityContent.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        activityContent.setDividerDrawable(ContextCompat.getDrawable(getContext(), R.drawable.movie_horizontal_dotted_line_repeat));

        activityContainer = (RelativeLayout) findViewById(R.id.activity_container);
        // A click anywhere on the container reaches onCheckedClick through invokeCheckedClick.
        activityContainer.setOnClickListener(new ActivityContainerClickListener(this));

        divineCouponTitle = (TextView) findViewById(R.id.divine_coupon_title_tv);
        divineCouponList = (LinearLayout) findViewById(R.id.divine_coupon_list);

        couponPackageLayout = (MovieCouponPackageLayout2) findViewById(R.id.coupon_package_layout);
        // Coupon lists picked in the package layout are forwarded to couponListSubject.
        // Actions.empty() as the error handler drops errors instead of raising
        // OnErrorNotImplementedException.
        subscriptions.add(couponPackageLayout.fetchOrder().subscribe(new CouponListAction(this), Actions.empty()));
        // Stays hidden until setData receives a non-null order.
        setVisibility(GONE);
    }

    private void onCheckedClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, 4313056)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, 4313056);
            return;
        }
        // The state is flipped first and then read back from the view, so subscribers get the
        // state after the click: unchecked becomes true.
        setWithActivity(!checkedView.isSelected());
        checkedSubject.onNext(checkedView.isSelected());
    }

    private void dispatchCouponList(List<MovieDrarevelCoupon> list) {
        if (PatchProxy.isSupport(new Object[]{list}, this, changeQuickRedirect, 14031986)) {
            PatchProxy.accessDispatch(new Object[]{list}, this, changeQuickRedirect, 14031986);
            return;
        }
        couponListSubject.onNext(list);
    }

    public final void setData(MoviePayOrderBean payOrder) {
        if (PatchProxy.isSupport(new Object[]{payOrder}, this, changeQuickRedirect, 9244669)) {
            PatchProxy.accessDispatch(new Object[]{payOrder}, this, changeQuickRedirect, 9244669);
            return;
        }
        // A null order only hides the view. The previous order, lists and listeners stay as they
        // were.
        if (payOrder == null) {
            setVisibility(GONE);
            return;
        }
        this.payOrder = payOrder;
        activityInfo = payOrder.getActivityInfo();
        availablePreCoupons = payOrder.getAvailablePreCouponList();
        divineCoupons = payOrder.getDivineCouponList();
        selectedCoupons = payOrder.getSeatChosenCouponList();
        // Must follow the selectedCoupons assignment. It also replaces a null list with an empty
        // one before bindData sees it.
        syncSelectedCodes();
        // A new listener on each call binds the current order, so the button always loads coupons
        // for the latest order.
        addCouponView.setOnClickListener(new AddCouponClickListener(this, payOrder));
        // Activity rows are rebuilt from scratch on each call.
        activityContent.removeAllViews();
        // Missing activity info or an empty activity list hides the title, container and
        // checkmark, and leaves the checkmark's selected state as it was.
        if (activityInfo == null || ListUtils.isListEmpty(activityInfo.activityList)) {
            activityTitleView.setVisibility(GONE);
            activityContainer.setVisibility(GONE);
            checkedView.setVisibility(GONE);
        } else {
            // Each activity gets one row and one view-statistics event. With three activities, the
            // same cinema and movie parameters are logged three times.
            for (int i = 0; i < activityInfo.activityList.size(); i++) {
                MoviePriceActivityAndCouponBean.MovieActivityItemBean itemBean = activityInfo.activityList.get(i);
                activityContent.addView(createActivityItemView(itemBean));
                Map<String, Object> statisticParams = new HashMap<>();
                statisticParams.put("cinemaid", payOrder.getCinemaId());
                statisticParams.put("movie_id", payOrder.getMovieId());
                MovieStatistics.logView(activity, "b_movie_4rsru762_mv", statisticParams, getContext().getString(R.string.confirmOrder));
            }
            // Applies the order's withActivity flag to the checkmark. Through setWithActivity this
            // also logs a click event, even though no user clicked.
            setWithActivity(activityInfo.withActivity);
            activityTitleView.setVisibility(VISIBLE);
            activityContainer.setVisibility(VISIBLE);
            checkedView.setVisibility(VISIBLE);
        }

        // When there are no divine coupons, the title and list are only hidden; existing cells are
        // not removed on this path.
        if (ListUtils.isListEmpty(divineCoupons)) {
            divineCouponTitle.setVisibility(GONE);
            divineCouponList.setVisibility(GONE);
        } else {
            divineCouponTitle.setVisibility(VISIBLE);
            divineCouponList.setVisibility(VISIBLE);
            // Old cells that are SubscribingFrameLayouts are unsubscribed before removal, so their
            // subscriptions end along with them.
            for (int i = 0; i < divineCouponList.getChildCount(); ++i) {
                View child = divineCouponList.getChildAt(i);
                if (child != null && child instanceof SubscribingFrameLayout) {
                    ((SubscribingFrameLayout) child).unsubscribe();
                }
            }
            divineCouponList.removeAllViews();
            for (int i = 0; i < divineCoupons.size(); ++i) {
                DivineCouponActivityDetailBean divineCouponBean = divineCoupons.get(i);
                // Each cell gets a callback that removes its bean from divineCoupons and hides the
                // whole section once the last bean is gone.
                Action1<String> onCouponRemoved = new Action1<String>() {
                    @Override
                    public void call(String s) {
                        divineCoupons.remove(divineCouponBean);
                        if (ListUtils.isListEmpty(divineCoupons)) {
                            divineCouponTitle.setVisibility(GONE);
                            divineCouponList.setVisibility(GONE);
                        }
                    }
                };
                // i is the cell's index at build time and is reported as good_index in that cell's
                // statistics.
                View couponView = createDivineCouponView(divineCouponBean, onCouponRemoved, i);
                divineCouponList.addView(couponView);
            }
        }
        // The package layout receives the order's pre-coupons, the non-null selection and the
        // message callback.
        couponPackageLayout.bindData(availablePreCoupons, selectedCoupons, messageCallback, 3);
        // Shown only once every section has been rebuilt for this order.
        setVisibility(VISIBLE);
    }

    private void loadOrderCoupons(final MoviePayOrderBean orderBean, View v) {
        if (PatchProxy.isSupport(new Object[]{orderBean, v}, this, changeQuickRedirect, 11626463)) {
            PatchProxy.accessDispatch(new Object[]{orderBean, v}, this, changeQuickRedirect, 11626463);
            return;
        }
        // Logs the add-coupon click with the ids of the order bound to the button, which is not
        // necessarily payOrder if setData was called again since.
        Map<String, Object> clickParams = new HashMap<>();
        clickParams.put("cinemaid", orderBean.getCinemaId());
        clickParams.put("movie_id", orderBean.getMovieId());
        MovieStatistics.logClick(activity, "b_movie_04686m1f_mc", clickParams, activity.getString(R.string.confirmOrder));
        // The progress snackbar stays up until showCouponDialog dismisses it, on success and on
        // failure alike.
        showSnackbar("正在加载");
        // Coupon types are fetched on an IO thread and delivered on the main thread. Success opens
        // the dialog with the result; failure opens it with a null type bean.
        subscriptions.add(MoviePayOrderService.create2(getContext())
                .getCouponTypeList()
                .compose(RxSchedulers.ioToMainTransformer())
                .subscribe(new ActionSubscriber(new Action1<BindCouponTypeBean>() {
                            @Override
                            public void call(BindCouponTypeBean bindCouponTypeBean) {
                                showCouponDialogFor(bindCouponTypeBean);
                            }
                        },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                onCouponTypeError(throwable);
                            }
                        })));
    }

    private void showCouponDialogFor(BindCouponTypeBean bean) {
        if (PatchProxy.isSupport(new Object[]{bean}, this, changeQuickRedirect, 11967154)) {
            PatchProxy.accessDispatch(new Object[]{bean}, this, changeQuickRedirect, 11967154);
            return;
        }
        // Success path: forwards the fetched coupon types unchanged to showCouponDialog.
        showCouponDialog(bean);
    }

    private void onCouponTypeError(Throwable throwable) {
        if (PatchProxy.isSupport(new Object[]{throwable}, this, changeQuickRedirect, 11828292)) {
            PatchProxy.accessDispatch(new Object[]{throwable}, this, changeQuickRedirect, 11828292);
            return;
        }
        // Failure still opens the dialog, only without type data. The error is then logged under
        // the seat scene.
        showCouponDialog((BindCouponTypeBean) null);
        DrarevelCodeLog.e(getContext(), CodeLogScene.Movie.SEAT, "合单页添加优惠券类型接口失败", throwable);
    }

    private void showCouponDialog(BindCouponTypeBean bindCouponTypeBean) {
        if (PatchProxy.isSupport(new Object[]{bindCouponTypeBean}, this, changeQuickRedirect, 15582916)) {
            PatchProxy.accessDispatch(new Object[]{bindCouponTypeBean}, this, changeQuickRedirect, 15582916);
            return;
        }
        // Clears the loading snackbar that loadOrderCoupons showed.
        dismissSnackbar();
        // Each call builds a new dialog and overwrites couponDialog.
        couponDialog = new VoucherDialog(activity, bindCouponTypeBean);
        // Window features must be requested before the dialog's content is created, so this
        // precedes show.
        couponDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        couponDialog.getWindow().setBackgroundDrawableResource(R.color.movie_transparent);
        // Coupons bound in the dialog flow through BindCouponAction to bindCouponSubject. Each
        // dialog's subscription stays in subscriptions until clearSubscriptions.
        subscriptions.add(couponDialog.fetchStatus()
                .subscribe(new BindCouponAction(this), Actions.empty()));
        couponDialog.show();
    }

    private void dispatchBindCoupon(MoviePaySeatPriceParams2.BindCouponModel model) {
        if (PatchProxy.isSupport(new Object[]{model}, this, changeQuickRedirect, 8948066)) {
            PatchProxy.accessDispatch(new Object[]{model}, this, changeQuickRedirect, 8948066);
            return;
        }
        // Republishes the dialog's result to fetchStatus subscribers.
        bindCouponSubject.onNext(model);
    }

    private void syncSelectedCodes() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6276122)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6276122);
            return;
        }
        // Null becomes an empty list, so the loop below and bindData in setData never see null.
        if (selectedCoupons == null) {
            selectedCoupons = new ArrayList<>();
        }
        // Cleared first so that codes from an earlier order do not survive. Two coupons with code
        // "A" leave one entry, and a null code makes the TreeSet throw NullPointerException.
        selectedCodes.clear();
        for (MovieDrarevelCoupon coupon : selectedCoupons) {
            selectedCodes.add(coupon.code);
        }
    }

    private View createDivineCouponView(DivineCouponActivityDetailBean bean, Action1<String> removeCoupon, int position) {
        if (PatchProxy.isSupport(new Object[]{bean, removeCoupon, position}, this, changeQuickRedirect, 7269219)) {
            return (View) PatchProxy.accessDispatch(new Object[]{bean, removeCoupon, position}, this, changeQuickRedirect, 7269219);
        }
        // One parameter map per cell, shared by that cell's view log below and every later click
        // log through DivineCouponClickAction.
        final Map<String, Object> itemParams = new HashMap<>();
        itemParams.put("activity_id", bean.activityId);
        itemParams.put("button", "0");
        itemParams.put("good_index", position);

        DivineCouponCell cell = new DivineCouponCell(getContext());
        cell.setData(bean, removeCoupon);
        // The cell's clicks go to onDivineCouponClick along with this cell's parameters, and the
        // subscription joins the shared composite.
        Subscription subscription = cell.getClickObservable()
                .subscribe(new DivineCouponClickAction(this, itemParams));
        subscriptions.add(subscription);
        // Logged once per cell each time setData rebuilds the list.
        MovieStatistics.logView(getContext(), "b_movie_77bi5cs9_mv", itemParams, getContext().getString(R.string.confirmOrder));
        return cell;
    }

    private void onDivineCouponClick(Map params, DivineCouponActivityDetailBean bean) {
        if (PatchProxy.isSupport(new Object[]{params, bean}, this, changeQuickRedirect, 8629261)) {
            PatchProxy.accessDispatch(new Object[]{params, bean}, this, changeQuickRedirect, 8629261);
            return;
        }
        // Logs the click before emitting it, so the statistics event is recorded even if a
        // subscriber throws.
        MovieStatistics.logClick(getContext(), "b_movie_d45cvlvk_mc", params, getContext().getString(R.string.confirmOrder));
        divineClickSubject.onNext(bean);
    }

    private void setWithActivity(boolean checked) {
        if (PatchProxy.isSupport(new Object[]{checked ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, 13764487)) {
            PatchProxy.accessDispatch(new Object[]{checked ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, 13764487);
            return;
        }
        // The selected state is the single value that isChecked reads.
        checkedView.setSelected(checked);
        // Logs a click event on every call, whether from a container click, setData, setChecked or
        // toggle. click_type is "1" when checked and "0" otherwise.
        Map<String, Object> statisticsParams = new HashMap<>();
        statisticsParams.put("cinemaid", payOrder.getCinemaId());
        statisticsParams.put("click_type", checked ? "1" : "0");
        statisticsParams.put("movie_id", payOrder.getMovieId());
        MovieStatistics.logClick(activity, "b_movie_4rsru762_mc", statisticsParams, getContext().getString(R.string.confirmOrder));
    }

    private View createActivityItemView(MoviePriceActivityAndCouponBean.MovieActivityItemBean item) {
        if (PatchProxy.isSupport(new Object[]{item}, this, changeQuickRedirect, 218122)) {
            return (View) PatchProxy.accessDispatch(new Object[]{item}, this, changeQuickRedirect, 218122);
        }
        // Inflated without a parent, so the layout's root parameters are not applied until
        // activityContent.addView adds the view.
        View view = inflate(getContext(), R.layout.movie_view_voucher_activity_item, null);
        TextView name = (TextView) view.findViewById(R.id.name);
        TextView info = (TextView) view.findViewById(R.id.info);
        TextView preferDesc = (TextView) view.findViewById(R.id.prefDesc);
        // setTextOrGone shows or hides the name and description views according to the item's
        // fields.
        TradeViewUtils.setTextOrGone(name, item.name);
        TradeViewUtils.setTextOrGone(info, item.desc);
        // The sub-description's visibility follows whether subDesc is empty. The builder then sets
        // its text, taking spans from ForegroundSpanSupplier.
        preferDesc.setVisibility(TextUtils.isEmpty(item.subDesc) ? GONE : VISIBLE);
        new SpannedTextBuilder(item.subDesc).setSpannedText(preferDesc, new ForegroundSpanSupplier(this));
        return view;
    }

    private Object createForegroundSpan() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 15639289)) {
            return PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 15639289);
        }
        // Returns a new span on every call, coloured from the movie_color_f03d37 resource.
        return new ForegroundColorSpan(getContext().getResources().getColor(R.color.movie_color_f03d37));
    }

    @Override
    public final void setChecked(boolean checked) {
        if (PatchProxy.isSupport(new Object[]{checked ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, 1653338)) {
            PatchProxy.accessDispatch(new Object[]{checked ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, 1653338);
            return;
        }
        // Updates and logs the checkmark but emits nothing on checkedSubject; only container
        // clicks emit.
        setWithActivity(checked);
    }

    @Override
    public final boolean isChecked() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 16329704)) {
            return (boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 16329704);
        }
        // Reflects the last value passed to setWithActivity, from any caller.
        return checkedView.isSelected();
    }

    @Override
    public final void toggle() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7135084)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7135084);
            return;
        }
        // Goes through setChecked, so a toggle also logs and emits nothing on fetchSeats.
        setChecked(!isChecked());
    }

    @Override
    public final Observable<Boolean> fetchSeats() {
        // Emits the checkmark state after each container click.
        return checkedSubject;
    }

    @Override
    public final Observable<List<MovieDrarevelCoupon>> fetchOrder() {
        // Emits every coupon list the package layout reports.
        return couponListSubject;
    }

    @Override
    public final Observable<MoviePaySeatPriceParams2.BindCouponModel> fetchStatus() {
        // Emits each coupon bound in the latest voucher dialogs.
        return bindCouponSubject;
    }

    private void showSnackbar(String message) {
        if (PatchProxy.isSupport(new Object[]{message}, this, changeQuickRedirect, 1915964)) {
            PatchProxy.accessDispatch(new Object[]{message}, this, changeQuickRedirect, 1915964);
            return;
        }
        // Reuses the snackbar only while it is showing. A missing or dismissed one is replaced by
        // a new dialog.
        if (snackbar == null || !snackbar.isShowing()) {
            snackbar = new ProgressSnackbarDialog(getContext());
        }
        snackbar.setMessage(message);
        snackbar.setCancelable(true);
        snackbar.setCallback(null);
        snackbar.show();
    }

    private void dismissSnackbar() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 9043157)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 9043157);
            return;
        }
        // Null before the first load, so this is a no-op until showSnackbar has run once.
        if (snackbar != null) {
            snackbar.dismiss();
        }
    }

    public final void clearSubscriptions() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11268482)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11268482);
            return;
        }
        // clear() unsubscribes everything but leaves the CompositeSubscription usable, so the view
        // can subscribe again after this.
        if (subscriptions != null) {
            subscriptions.clear();
        }
    }

    /**
     * Emits the bean of each divine coupon cell that is clicked, after its click has been logged.
     */
    public final Observable<DivineCouponActivityDetailBean> observeDivineClicks() {
        return divineClickSubject;
    }

    public final void dismissCouponDialog() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3442888)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 3442888);
            return;
        }
        // Acts only on the latest dialog and only while it is showing; otherwise nothing happens.
        if (couponDialog != null && couponDialog.isShowing()) {
            couponDialog.dismiss();
        }
    }

    public final void showDialogMessage(String message) {
        if (PatchProxy.isSupport(new Object[]{message}, this, changeQuickRedirect, 2925419)) {
            PatchProxy.accessDispatch(new Object[]{message}, this, changeQuickRedirect, 2925419);
            return;
        }
        // Messages sent while no dialog is showing are dropped.
        if (couponDialog != null && couponDialog.isShowing()) {
            couponDialog.showToast(message);
        }
    }

    /**
     * These static bridges let the package's listener and action classes call this view's private
     * handlers.
     */
    public static void invokeCheckedClick(CouponActivityView owner, View view) {
        owner.onCheckedClick(view);
    }

    public static void invokeShowCouponDialogFor(CouponActivityView owner, BindCouponTypeBean bean) {
        owner.showCouponDialogFor(bean);
    }

    public static void invokeLoadOrderCoupons(CouponActivityView owner, MoviePayOrderBean bean, View view) {
        owner.loadOrderCoupons(bean, view);
    }

    public static void invokeDispatchBindCoupon(CouponActivityView owner, MoviePaySeatPriceParams2.BindCouponModel model) {
        owner.dispatchBindCoupon(model);
    }

    public static void invokeCouponTypeError(CouponActivityView owner, Throwable throwable) {
        owner.onCouponTypeError(throwable);
    }

    public static void invokeDispatchCouponList(CouponActivityView owner, List list) {
        owner.dispatchCouponList(list);
    }

    public static void invokeDivineCouponClick(CouponActivityView owner, Map map, DivineCouponActivityDetailBean bean) {
        owner.onDivineCouponClick(map, bean);
    }

    public static Object invokeForegroundSpan(CouponActivityView owner) {
        return owner.createForegroundSpan();
    }
}
