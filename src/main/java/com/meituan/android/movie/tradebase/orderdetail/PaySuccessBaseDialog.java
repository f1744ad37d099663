/*
 * Base for a full-screen dialog whose subclasses supply the middle content through
 * createContentView, with a shared title, description, close button, countdown and optional banner
 * ad. onCreate runs a fixed chain: initDialog sets the layout and window, initViews finds views
 * and inserts the subclass content, bindData fills the text, and then show and dismiss listeners
 * are attached. onCloseClick, onContainerClick, onAdClick and updateCountDown at zero all end in
 * the overridden dismiss, which also stops the countdown. Each dismissal emits the dialog data on
 * showSubject, exposed by getShowSubjectObservable. startCountDown and loadAd are separate public
 * steps that onCreate does not run.
 */
package com.meituan.android.movie.tradebase.orderdetail;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drarevel.android.adx.AdBannerController;
import com.drarevel.android.adx.AdBannerView;
import com.drarevel.android.adx.bean.ImageAd;
import com.drarevel.android.presentation.base.utils.RxObservers;
import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.common.RxSchedulers;
import com.meituan.android.movie.tradebase.orderdetail.model.MovieOrderDialogWrapper;
import com.meituan.android.movie.tradebase.util.TradeViewUtils;
import com.meituan.android.movie.tradebase.util.ViewStubs;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.subjects.PublishSubject;

public abstract class PaySuccessBaseDialog extends androidx.appcompat.app.AppCompatDialog {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Banner view returned by adLoader.show(); when it is null, adView is not made visible.
     */
    public AdBannerView adData;
    /**
     * At most one controller is kept, because loadAd releases and drops any earlier one before
     * creating another.
     */
    public AdBannerController adLoader;
    public View adView;
    public ImageView closeButton;
    public LinearLayout contentLayout;
    public FrameLayout contentFrame;
    public RelativeLayout rootContainer;
    /**
     * Stays zero unless the five-argument constructor sets it; it is read only in loadAd.
     */
    public long duration;
    /**
     * Set by startCountDown and unsubscribed in dismiss.
     */
    public Subscription countDownSubscription;
    /**
     * Created in the constructor and fed dialogData on each dismissal. A PublishSubject delivers
     * only to observers subscribed at that moment, so listeners must subscribe before the dialog
     * is dismissed.
     */
    public PublishSubject<MovieOrderDialogWrapper.MovieOrderDialogData> showSubject;
    public long startTime;
    public TextView descText;
    public TextView countDownText;
    /**
     * May be null; bindData then leaves the title and description views as the layout defines
     * them.
     */
    public MovieOrderDialogWrapper.MovieOrderDialogData dialogData;
    public TextView titleText;

    /**
     * Goes through the overridden dismiss, so a running countdown is stopped as well.
     */
    private void onCloseClick(View view) {
        if (!PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, 16312145)) {
            dismiss();
        } else {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, 16312145);
        }
    }

    /**
     * Called once from initViews during onCreate, after the layout is set. Its view replaces the
     * stub in contentFrame, so anything it depends on must be ready before the dialog is created.
     */
    public abstract View createContentView();

    /**
     * The int argument is the theme passed to AppCompatDialog. Disabling touch-outside cancel here
     * is reversed later in onCreate.
     */
    public PaySuccessBaseDialog(Context context, int i, MovieOrderDialogWrapper.MovieOrderDialogData movieOrderDialogData) {
        super(context, i);
        if (PatchProxy.isSupport(new Object[]{context, Integer.valueOf(i), movieOrderDialogData}, this, changeQuickRedirect, 6886936)) {
            PatchProxy.accessDispatch(new Object[]{context, Integer.valueOf(i), movieOrderDialogData}, this, changeQuickRedirect, 6886936);
            return;
        }
        this.showSubject = PublishSubject.create();
        this.dialogData = movieOrderDialogData;
        setCanceledOnTouchOutside(false);
    }

    /**
     * Delegates first so showSubject and dialogData are set, then records the two longs that
     * loadAd hands to the ad controller.
     */
    public PaySuccessBaseDialog(Context context, int i, MovieOrderDialogWrapper.MovieOrderDialogData movieOrderDialogData, long j, long j2) {
        this(context, i, movieOrderDialogData);
        if (!PatchProxy.isSupport(new Object[]{context, Integer.valueOf(i), movieOrderDialogData, new Long(j), new Long(j2)}, this, changeQuickRedirect, 15228150)) {
            this.startTime = j;
            this.duration = j2;
            return;
        }
        PatchProxy.accessDispatch(new Object[]{context, Integer.valueOf(i), movieOrderDialogData, new Long(j), new Long(j2)}, this, changeQuickRedirect, 15228150);
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, 3101052)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, 3101052);
            return;
        }
        // The order matters: initViews needs the layout from initDialog, and bindData needs the
        // text views found by initViews.
        super.onCreate(bundle);
        initDialog();
        initViews();
        bindData();
        setOnShowListener(new PaySuccessDialogShowListener(this));
        setOnDismissListener(new PaySuccessDialogDismissListener(this));
        // Back-press cancel and touch-outside cancel are both enabled here, overriding the
        // constructor's earlier setting.
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    private void handleShow(DialogInterface dialogInterface) {
        if (!PatchProxy.isSupport(new Object[]{dialogInterface}, this, changeQuickRedirect, 12187081)) {
            getDialogDataObservable();
        } else {
            PatchProxy.accessDispatch(new Object[]{dialogInterface}, this, changeQuickRedirect, 12187081);
        }
    }

    /**
     * Runs after the dialog's window is dismissed and emits the current dialogData to any
     * showSubject subscribers.
     */
    private void handleDismiss(DialogInterface dialogInterface) {
        if (!PatchProxy.isSupport(new Object[]{dialogInterface}, this, changeQuickRedirect, 8442555)) {
            this.showSubject.onNext(this.dialogData);
        } else {
            PatchProxy.accessDispatch(new Object[]{dialogInterface}, this, changeQuickRedirect, 8442555);
        }
    }

    public final void startCountDown() {
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14863781)) {
            // interval(0, 1, SECONDS) emits tick 0 at once and then one tick per second; take(4)
            // stops after ticks 0 to 3, so the countdown lasts about three seconds. Each result is
            // delivered through RxSchedulers.ioToMainTransformer to CountDownTickAction.
            this.countDownSubscription = Observable.interval(0, 1, TimeUnit.SECONDS).take(4).map(new IntConstantLongFunc(3)).compose(RxSchedulers.ioToMainTransformer()).subscribe(RxObservers.ofNext(new CountDownTickAction(this)));
        } else {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14863781);
        }
    }

    // Seconds left: start value minus elapsed ticks.
    private static Long calcRemaining(int i, Long l) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(i), l}, null, changeQuickRedirect, 6385958)) {
            return (Long) PatchProxy.accessDispatch(new Object[]{Integer.valueOf(i), l}, null, changeQuickRedirect, 6385958);
        }
        return Long.valueOf(((long) i) - l.longValue());
    }

    /**
     * A positive value is shown with a leading zero, so 2 becomes "02s". Zero or below dismisses
     * the dialog, which also unsubscribes the countdown.
     */
    private void updateCountDown(Long l) {
        if (!PatchProxy.isSupport(new Object[]{l}, this, changeQuickRedirect, 15333528)) {
            if (l.longValue() > 0) {
                this.countDownText.setText("0" + l + "s");
                return;
            }
            dismiss();
            return;
        }
        PatchProxy.accessDispatch(new Object[]{l}, this, changeQuickRedirect, 15333528);
    }

    public void initDialog() {
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 324252)) {
            setContentView(R.layout.movie_pay_success_base_dialog);
            // Both -1 arguments are MATCH_PARENT, so the dialog window fills the screen in both
            // directions.
            getWindow().setLayout(-1, -1);
            setupStatusBar();
            return;
        }
        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 324252);
    }

    /**
     * From API 23, the content is laid out under a transparent status bar. On API 19 to 22 the
     * status bar is made translucent instead, and below 19 nothing changes.
     */
    private void setupStatusBar() {
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 5526447)) {
            if (Build.VERSION.SDK_INT >= 19) {
                if (Build.VERSION.SDK_INT >= 23) {
                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                    getWindow().addFlags(Integer.MIN_VALUE);
                    getWindow().setStatusBarColor(Color.TRANSPARENT);
                    return;
                }
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
        } else {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 5526447);
        }
    }

    private void initViews() {
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 10481994)) {
            this.rootContainer = (RelativeLayout) findViewById(R.id.rl_container);
            this.contentLayout = (LinearLayout) findViewById(R.id.container_layout);
            this.countDownText = (TextView) findViewById(R.id.dialog_count_down_time);
            this.closeButton = (ImageView) findViewById(R.id.paySuccessDialogCloseIv);
            this.titleText = (TextView) findViewById(R.id.paySuccessDialogTitleTv);
            this.descText = (TextView) findViewById(R.id.paySuccessDialogDescTv);
            this.contentFrame = (FrameLayout) findViewById(R.id.paySuccessContent);
            // The subclass view is inserted before any listeners are attached, so it is in place
            // when the dialog is first drawn.
            ViewStubs.replaceViewStub(this.contentFrame, createContentView());
            ImageView imageView = this.closeButton;
            // The close button may be absent from the layout, so its listener is attached only
            // when the lookup finds it.
            if (imageView != null) {
                imageView.setOnClickListener(new OwnerClickListener(this));
            }
            // A tap on the backdrop dismisses the dialog. contentLayout gets its own listener on
            // the next line, which makes it consume taps inside the card so they do not count as
            // backdrop taps.
            this.rootContainer.setOnClickListener(new OwnerSecondClickListener(this));
            this.contentLayout.setOnClickListener(StaticClickListener.INSTANCE);
            return;
        }
        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 10481994);
    }

    // Swallows clicks on the content so they do not reach the outer container.
    private static void onContentClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, null, changeQuickRedirect, 12259343)) {
            PatchProxy.accessDispatch(new Object[]{view}, null, changeQuickRedirect, 12259343);
        }
    }

    private void onContainerClick(View view) {
        if (!PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, 10514637)) {
            dismiss();
        } else {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, 10514637);
        }
    }

    /**
     * Title and description go through TradeViewUtils.setTextOrGone. Nothing happens when
     * dialogData is null.
     */
    public void bindData() {
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 9165771)) {
            MovieOrderDialogWrapper.MovieOrderDialogData movieOrderDialogData = this.dialogData;
            if (movieOrderDialogData != null) {
                TradeViewUtils.setTextOrGone(this.titleText, movieOrderDialogData.title);
                TradeViewUtils.setTextOrGone(this.descText, this.dialogData.desc);
                return;
            }
            return;
        }
        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 9165771);
    }

    /**
     * Does nothing when the layout has no adView. Otherwise it replaces any earlier controller
     * with a new one for the ad position key, shows the banner if one is returned, and registers
     * the click listener either way.
     */
    public final void loadAd() {
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 1608355)) {
            this.adView = super.findViewById(R.id.adView);
            if (this.adView != null) {
                AdBannerController adBannerController2 = this.adLoader;
                if (adBannerController2 != null) {
                    adBannerController2.release();
                    this.adLoader = null;
                }
                this.adLoader = new AdBannerController(getContext(), "movieOrderDetailAlertBottomAdPosition");
                // duration is passed as the position id and startTime as the category id; both are
                // zero unless set by the five-argument constructor.
                this.adLoader.setPositionId(this.duration);
                this.adLoader.setCategoryId(this.startTime);
                this.adData = this.adLoader.show();
                if (this.adData != null) {
                    this.adView.setVisibility(View.VISIBLE);
                    ViewStubs.replaceViewStub(this.adView, this.adData);
                }
                this.adLoader.setItemClickListener(new OwnerAdClickListener(this));
                return;
            }
            return;
        }
        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 1608355);
    }

    /**
     * Any ad item click dismisses the dialog whatever the index or ad.
     */
    private void onAdClick(int i, ImageAd imageAd, View view) {
        if (!PatchProxy.isSupport(new Object[]{Integer.valueOf(i), imageAd, view}, this, changeQuickRedirect, 10533952)) {
            dismiss();
        } else {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(i), imageAd, view}, this, changeQuickRedirect, 10533952);
        }
    }

    /**
     * The isShowing guard means repeated or early calls skip super.dismiss. The countdown is still
     * unsubscribed, so calling this before show also stops the timer.
     */
    @Override // android.app.Dialog, android.content.DialogInterface
    public void dismiss() {
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7686309)) {
            if (isShowing()) {
                super.dismiss();
            }
            Subscription subscription = this.countDownSubscription;
            if (subscription != null && !subscription.isUnsubscribed()) {
                this.countDownSubscription.unsubscribe();
                return;
            }
            return;
        }
        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7686309);
    }

    /**
     * Observable.just captures the dialogData value at the moment of the call, emits it once and
     * completes.
     */
    public final Observable<MovieOrderDialogWrapper.MovieOrderDialogData> getDialogDataObservable() {
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 1457860)) {
            return Observable.just(this.dialogData);
        }
        return (Observable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 1457860);
    }

    /**
     * Returns the subject typed as a plain Observable.
     */
    public final Observable<MovieOrderDialogWrapper.MovieOrderDialogData> getShowSubjectObservable() {
        return this.showSubject;
    }

    /**
     * Emits nothing and completes at once unless a subclass overrides it to supply top text.
     */
    public Observable<String> getTopTextObservable() {
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8323240)) {
            return Observable.empty();
        }
        return (Observable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8323240);
    }

    /**
     * Emits nothing and completes at once unless a subclass overrides it to supply bottom text.
     */
    public Observable<String> getBottomTextObservable() {
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 10882066)) {
            return Observable.empty();
        }
        return (Observable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 10882066);
    }

    // Static entry points used by the listener and callback classes.
    public static Long remaining(int i, Long l) {
        return calcRemaining(i, l);
    }

    public static void dispatchContentClick(View view) {
        onContentClick(view);
    }

    public static void dispatchAdClick(PaySuccessBaseDialog dialog, int i, ImageAd imageAd, View view) {
        dialog.onAdClick(i, imageAd, view);
    }

    public static void dispatchShow(PaySuccessBaseDialog dialog, DialogInterface dialogInterface) {
        dialog.handleShow(dialogInterface);
    }

    public static void dispatchCloseClick(PaySuccessBaseDialog dialog, View view) {
        dialog.onCloseClick(view);
    }

    public static void dispatchCountDown(PaySuccessBaseDialog dialog, Long l) {
        dialog.updateCountDown(l);
    }

    public static void dispatchDismiss(PaySuccessBaseDialog dialog, DialogInterface dialogInterface) {
        dialog.handleDismiss(dialogInterface);
    }

    public static void dispatchContainerClick(PaySuccessBaseDialog dialog, View view) {
        dialog.onContainerClick(view);
    }
}
