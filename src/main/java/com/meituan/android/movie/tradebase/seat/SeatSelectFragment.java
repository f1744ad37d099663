/*
 * Runs a cinema seat-selection screen for its host activity. It reads the show from the launch URI
 * or from saved state, asks SeatSelectPresenter for the seat map, and binds the map to a seat
 * view, a bottom block, price and reduce detail blocks and a region selector. Seat taps and price
 * answers toggle the shared selectedSeats list through seatSelectAction, while lastSelectedSeats
 * holds the latest change so a failed price check can put it back. Every new map passes through
 * showSeatInfo, which rebinds the views, chooses guide layers and then publishes the map on
 * seatInfoSubject; the recommendation, selection and submit streams are built on that subject.
 * Submitting runs a fixed chain of checks for seats, count, gaps and login before createOrder, and
 * the resulting pay order gates the back key while it is pending. Gifs, sounds, fireworks and
 * falling icons follow seat taps and stop on scroll, on resume and when another show is picked.
 */
package com.meituan.android.movie.tradebase.seat;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.gson.Gson;
import com.drarevel.android.base.copywriter.CopyWriterHelper;
import com.drarevel.android.image.service.BitmapCallback;
import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.image.service.quality.ImageUrlUtils;
import com.drarevel.android.monitor.codelog.CodeLogScene;
import com.drarevel.android.monitor.codelog.DrarevelCodeLog;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.android.service.environment.IEnvironment;
import com.drarevel.android.service.login.ILoginSession;
import com.drarevel.android.service.share.IShareBridge;
import com.drarevel.android.service.share.ShareData;
import com.drarevel.fluid.core.FluidException;
import com.drarevel.fluid.core.FluidHost;
import com.drarevel.fluid.core.FluidHostHolder;
import com.drarevel.utils.DimensionUtils;
import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.bridge.MovieImageLoader;
import com.meituan.android.movie.tradebase.bridge.MovieShareConfig;
import com.meituan.android.movie.tradebase.common.RxSchedulers;
import com.meituan.android.movie.tradebase.common.TradeBaseDelegate;
import com.meituan.android.movie.tradebase.common.view.DealNumberItem;
import com.meituan.android.movie.tradebase.common.view.MovieLoadingLayoutBase;
import com.meituan.android.movie.tradebase.exception.MovieException;
import com.meituan.android.movie.tradebase.exception.MovieExceptionUtils;
import com.meituan.android.movie.tradebase.exception.MovieServerException;
import com.meituan.android.movie.tradebase.log.ActionSubscriber;
import com.meituan.android.movie.tradebase.model.Movie;
import com.meituan.android.movie.tradebase.pay.dialog.AuthenticationDialog;
import com.meituan.android.movie.tradebase.pay.model.model2.MoviePayOrderBean;
import com.meituan.android.movie.tradebase.route.MovieLoginStateListener;
import com.meituan.android.movie.tradebase.route.MovieRouter;
import com.meituan.android.movie.tradebase.seat.SeatSelectPresenter.BestSeatParams;
import com.meituan.android.movie.tradebase.seat.SeatSelectPresenter.SeatGifParams;
import com.meituan.android.movie.tradebase.seat.SeatSelectPresenter.SelectSeatParams;
import com.meituan.android.movie.tradebase.seat.SeatSelectPresenter.SeatNotifyParams;
import com.meituan.android.movie.tradebase.seat.SeatSelectPresenter.SelectedSeatParams;
import com.meituan.android.movie.tradebase.seat.SeatSelectPresenter.SubmitOrderParams;
import com.meituan.android.movie.tradebase.seat.model.AuthenticationFromMeituanMessage;
import com.meituan.android.movie.tradebase.seat.model.AuthenticationMessage;
import com.meituan.android.movie.tradebase.seat.model.MovieBestSeatDesc;
import com.meituan.android.movie.tradebase.seat.model.MovieSeat;
import com.meituan.android.movie.tradebase.seat.model.MovieSeatInfo;
import com.meituan.android.movie.tradebase.seat.model.MovieSeatOrderPriceInfo;
import com.meituan.android.movie.tradebase.seat.model.MovieSeatTypeBean;
import com.meituan.android.movie.tradebase.seat.model.SeatSelectParam;
import com.meituan.android.movie.tradebase.seat.model.SimpleMigrate;
import com.meituan.android.movie.tradebase.seat.view.MovieSeatBottomBlock;
import com.meituan.android.movie.tradebase.seat.view.MovieSeatPriceDetailBlock;
import com.meituan.android.movie.tradebase.seat.view.MovieSeatRainDropsLayout;
import com.meituan.android.movie.tradebase.seat.view.MovieSeatReduceDetailBlock;
import com.meituan.android.movie.tradebase.seat.view.MovieSeatRegionSelectorView;
import com.meituan.android.movie.tradebase.seat.view.SeatBigGifPopup;
import com.meituan.android.movie.tradebase.seat.view.SeatNoticeTopView;
import com.meituan.android.movie.tradebase.seat.view.SeatViewingPopup;
import com.meituan.android.movie.tradebase.seatorder.model.MovieSeatOrder;
import com.meituan.android.movie.tradebase.seatorder.model.SeatOrderDeleteResultWrapper;
import com.meituan.android.movie.tradebase.service.MovieService;
import com.meituan.android.movie.tradebase.share.ShareHelper;
import com.meituan.android.movie.tradebase.statistics.MovieStatistics;
import com.meituan.android.movie.tradebase.util.DateUtils2;
import com.meituan.android.movie.tradebase.util.ErrorDialogHelper;
import com.meituan.android.movie.tradebase.util.ListUtils;
import com.meituan.android.movie.tradebase.util.MovieSnackbarUtils;
import com.meituan.android.movie.tradebase.util.PreferenceUtils;
import com.meituan.android.movie.tradebase.util.TradeViewUtils;
import com.meituan.android.movie.tradebase.util.ViewStubs;
import com.meituan.android.movie.tradebase.util.WindowInsetsUtils;
import com.meituan.android.movie.tradebase.util.dialog.SingleButtonDialog;
import com.meituan.android.movie.tradebase.util.dialog.TwoButtonDialog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Actions;
import rx.subjects.PublishSubject;
import rx.subscriptions.CompositeSubscription;

/**
 * Registered with SeatSelectPresenter through seatModel.setView(this) in onCreate. The
 * MovieSeatView callbacks below (showSeatInfo, showOrderPrice, showPayOrder, showLoadError,
 * showCancelError and the rest) are how load, price, order and cancel results reach this screen.
 * The Observable-returning overrides such as loadData, observeSelection, observeChanges and
 * observeCount expose user actions on the screen as streams.
 */
public final class SeatSelectFragment extends TradeBaseDelegate<SeatPresenterView> implements
        MovieSeatView {

    /**
     * Passed to every PatchProxy.isSupport and PatchProxy.accessDispatch call in this class,
     * including those of the nested LoginStateCallback; this class never assigns it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * These six keys, from showId through seqNo, are read as query parameters of the launch URI in
     * onCreate and reused as Bundle keys in onSaveInstanceState. Renaming one changes both the
     * accepted launch parameter and the layout of the saved state.
     */
    private static final String SEAT_SHOW_ID = "showId";
    private static final String SHOW_DATE = "date";
    private static final String IS_SALE = "sale";
    private static final String CINEMA_ID = "cinemaId";
    private static final String POI_ID = "poiId";
    private static final String SEQ_NO = "seqNo";
    /**
     * Names both the launch intent extra and the saved-state entry; in either place the
     * SimpleMigrate is held as a Gson JSON string rather than as an object.
     */
    private static final String SIMPLE_MIGRATE = "simpleMigrate";
    /**
     * Keys used only in saved state: the two seat lists, the restored SeatSelectParam, the pending
     * pay order and the last seat map.
     */
    private static final String BUNDLE_SELECTED_SEATS = "selected";
    private static final String BUNDLE_LAST_SELECTED_SEATS = "last_selected";
    private static final String BUNDLE_INTENT_RESULT = "selectResultBean";
    private static final String BUNDLE_SEAT_ORDER = "seatOrderNew";
    private static final String BUNDLE_SEATINFO = "seatInfo";

    public TextView titleView;
    public ImageView pageBackIcon;
    public ImageView pageShareIcon;
    public LinearLayout toolbarLayout;
    public BottomSheetBehavior bottomSheetBehavior;
    public MovieSeatBottomBlock bottomBlock;
    public MovieSeatPriceDetailBlock priceDetailBlock;
    public MovieSeatReduceDetailBlock reduceDetailBlock;
    public MovieSeatRegionSelectorView regionSelector;
    public Dialog seatGuideDialog;
    public Dialog forbidSeatDialog;
    public MediaPlayer mediaPlayer;
    public MovieSeatRainDropsLayout rainDropsLayout;
    public MovieImageLoader movieImageLoader;
    /**
     * Height of the support action bar, read in refreshSeatInfoHeader; showRemindText uses it as
     * the baseline for the remind text slide animations.
     */
    public int actionBarHeight;
    /**
     * Measured height of seatInfoView, recorded once by the layout listener in setupSeatInfoTop;
     * it stays 0 until that first layout pass, which shortens the remind text slide.
     */
    public int tipOffset;
    /**
     * Result of the last seatView.bindSeatInfo call. It is pushed through regionSubject into
     * handleRegionStatus once the guide layers are done or skipped, and the value 2 also marks the
     * bottom block as full.
     */
    public int seatFullState;
    /**
     * Copied from seatInfo on each load; when true, showSeatInfo opens a dialog whose only button
     * closes the activity, and no guide layer is shown.
     */
    public boolean forbidRegions;
    public MovieLoadingLayoutBase loadingLayout;
    /**
     * showId, showDate and seqNo together identify the show that fetchPayInfo loads; they come
     * from the URI or saved state and are replaced when a related show is picked.
     */
    public long showId;
    public String showDate;
    public String seqNo;
    public SimpleMigrate simpleMigrate;
    /**
     * Order created by the last submit that is still pending. While it is non-null the back icon,
     * the home item and the back key ask before leaving; showDeleteResult, showErrorWithRetry and
     * showLoadError set it back to null.
     */
    public MoviePayOrderBean payOrder;
    public MovieSeatInfo seatInfo;
    /**
     * Set the first time a manual pick pushes the count above seatInfo.preLimit, so the amount
     * prompt shows once for this fragment; nothing in this class clears it again.
     */
    public boolean preLimitReached;
    /**
     * Filled by validateSubmit for every built submit request and saved across recreation; when
     * one already exists it is updated in place instead of being rebuilt.
     */
    public SeatSelectParam selectParam;
    public FrameLayout rootLayout;
    public SeatNoticeTopView seatInfoView;
    public LinearLayout seatLayout;
    public com.meituan.android.movie.tradebase.seat.view.MovieSeatView seatView;
    public TextView remindText;
    public GifPopupWindow gifView;
    public SeatViewingPopup flyView;
    public SeatBigGifPopup fireworksView;
    public Drawable homeIndicatorDrawable;
    public long cinemaId;
    public long poiId;
    public boolean saleFlag;
    /**
     * Seats currently chosen, in the order they were added. onSeatRecommendClick toggles entries,
     * seatView.bindSeatInfo and buildSubmitRequest receive this same list object, and it is
     * serialized into saved state.
     */
    public ArrayList<MovieSeat> selectedSeats;
    /**
     * Seats changed by the most recent tap or price round. showOrderPrice and an outgoing order
     * clear it, and showCancelError uses it to select the previous picks again when a price check
     * fails.
     */
    public ArrayList<MovieSeat> lastSelectedSeats;
    /**
     * Set once a recommended set has been applied; every later submit request copies it into
     * hasAutoSelectedSeat.
     */
    public boolean recommendSelected;
    /**
     * Index of the next fireworks entry to play; playSeatEffect advances it after each show and
     * wraps it to 0 at the end of the map's fireworks list.
     */
    public int fireworksIndex;
    /**
     * Holds the long-lived subscriptions. onDestroy unsubscribes it, after which any subscription
     * added to it is unsubscribed immediately by CompositeSubscription.
     */
    public CompositeSubscription subscriptions;
    /**
     * Emits each seat map after showSeatInfo or reloadSeatMap has bound it. loadData and
     * observeSelection switchMap onto it and submitEvents flatMaps onto it, so none of those
     * streams emit before the first map arrives.
     */
    public PublishSubject<MovieSeatInfo> seatInfoSubject;
    public ILoginSession loginSession3;
    public SeatImageLoader seatPriceHelper;
    public SeatBitmapCache seatResourceHelper;
    /**
     * Each value asks for a falling-icon run; subscribeRainTriggers delays it by the map's trigger
     * time, and a newer value restarts the delay.
     */
    public PublishSubject<Integer> rainSubject;
    /**
     * Cleared in onCreate and set in onDestroy; LoginStateCallback reads it so a login that
     * completes after destruction does not resubmit.
     */
    public boolean destroyed;
    /**
     * Gates falling icons, seat gifs and seat sounds. onRelatedShowSelected turns it off while
     * another show loads; showSeatInfo and showError turn it back on.
     */
    public boolean soundEnabled;
    /**
     * Stays -1 until the user picks a region; reloadSeatMap stores the picked index, and
     * handleRegionStatus uses it to choose between the region-full text and the all-full text.
     */
    public int currentRegionIndex;
    /**
     * The three FluidHost objects behave the same. FluidHostHolder.setHost installs one of them
     * before the seat load, the price check and the order request: onBlockStart finishes the
     * activity, onBlockEnd runs fetchPayInfo again, and isFinished reports whether the activity is
     * finishing.
     */
    public FluidHost fluidTaskAction;
    /**
     * Toggles a seat in selectedSeats. Tap handling in onSeatClicked and price answers in
     * handlePriceResults both route seats through it, so the selection list is changed in one
     * place.
     */
    public Action1<SelectedSeatParams> seatSelectAction;
    public FluidHost payFluidAction;
    public FluidHost orderFluidAction;
    public SeatPresenterView presenter;
    public SeatSelectPresenter seatModel;
    /**
     * Carries seatFullState to handleRegionStatus; it is fed after a guide layer closes or when no
     * guide is needed.
     */
    public PublishSubject<Integer> regionSubject;
    /**
     * Feeds submit requests that do not come from the bottom submit button, after login or after a
     * passed identity check, into the same checks that a button press goes through.
     */
    public PublishSubject<SubmitOrderParams> submitSubject;
    /**
     * Subscriptions tied to the data of the current bottom block; initBottomBlock clears and
     * refills them on each map so listeners from earlier maps do not stack.
     */
    private final CompositeSubscription bottomSubscriptions = new CompositeSubscription();
    /**
     * The single regionSubject listener in use; subscribeRegionLoad swaps it on each bind.
     */
    private Subscription regionSubscription;

    /**
     * The activity is cast to SeatPresenterView for presenter, so the host activity must implement
     * that interface or construction throws ClassCastException. All collections, subjects, helpers
     * and FluidHost objects that onCreate relies on are created here.
     */
    public SeatSelectFragment(FragmentActivity activity, SeatPresenterView presenterView) {
        super(activity, presenterView);
        // The body runs only when PatchProxy.isSupport returns false for this method's key. When
        // it returns true, the arguments go to PatchProxy.accessDispatch with the same key and the
        // body is skipped. Most methods in this class are wrapped in the same way.
        if (!PatchProxy.isSupport(new Object[]{activity, presenterView}, this, changeQuickRedirect, 1175369)) {
            cinemaId = 0L;
            poiId = 0L;
            saleFlag = true;
            selectedSeats = new ArrayList<>();
            lastSelectedSeats = new ArrayList<>();
            recommendSelected = false;
            fireworksIndex = 0;
            subscriptions = new CompositeSubscription();
            seatInfoSubject = PublishSubject.create();
            // Queried by checkSubmitErrors on every submit; a logged-out user gets error code -1,
            // which leads handleLoginRequired to register a login listener.
            loginSession3 = ServiceLoaderFacade.load(getAppContext(), ILoginSession.class);
            seatPriceHelper = new SeatImageLoader();
            seatResourceHelper = new SeatBitmapCache(getAppContext());
            rainSubject = PublishSubject.create();
            destroyed = false;
            soundEnabled = true;
            currentRegionIndex = -1;
            fluidTaskAction = new FluidHost() {
                @Override
                public void onBlockStart() {
                    // Ends the screen when the installed host is told a block has started;
                    // onBlockEnd instead reloads the seat map with the current show identifiers.
                    finishActivity();
                }

                @Override
                public void onBlockEnd() {
                    fetchPayInfo();
                }

                @Override
                public boolean isFinished() {
                    // Uses getContextActivity directly, so it expects a live activity object;
                    // isFinishing then reports whether that activity is closing.
                    Activity activity = getContextActivity();
                    return activity.isFinishing();
                }
            };
            // Method reference to onSeatRecommendClick. Calling seatSelectAction.call toggles the
            // seat and fills the action's isSelect, currentSelect and amount-prompt fields, which
            // later steps read.
            seatSelectAction = this::onSeatRecommendClick;
            payFluidAction = new FluidHost() {
                @Override
                public void onBlockStart() {
                    finishActivity();
                }

                @Override
                public void onBlockEnd() {
                    fetchPayInfo();
                }

                @Override
                public boolean isFinished() {
                    Activity activity = getContextActivity();
                    return activity.isFinishing();
                }
            };
            orderFluidAction = new FluidHost() {
                @Override
                public void onBlockStart() {
                    finishActivity();
                }

                @Override
                public void onBlockEnd() {
                    fetchPayInfo();
                }

                @Override
                public boolean isFinished() {
                    Activity activity = getContextActivity();
                    return activity.isFinishing();
                }
            };
            presenter = (SeatPresenterView) activity;
            // The presenter that loads seat maps, checks prices, and creates and cancels orders;
            // setView(this) later in onCreate connects its callbacks to this class.
            seatModel = new SeatSelectPresenter(getContextActivity());
            regionSubject = PublishSubject.create();
            submitSubject = PublishSubject.create();
        } else {
            PatchProxy.accessDispatch(new Object[]{activity, presenterView}, this, changeQuickRedirect, 1175369);
        }
    }

    /**
     * On first start the show is read from the launch URI query and the SimpleMigrate extra; after
     * recreation it comes from the Bundle written by onSaveInstanceState. The views are then built
     * in an order later steps rely on: the seat view must exist before subscribeEvents, and the
     * layout must be inflated before any lookup.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        if (!PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, 9353576)) {
            super.onCreate(savedInstanceState);
            Gson gson = new Gson();
            if (savedInstanceState == null) {
                Uri data = getIntent().getData();
                if (data != null) {
                    String id = data.getQueryParameter(SEAT_SHOW_ID);
                    String date = data.getQueryParameter(SHOW_DATE);
                    String isSale = data.getQueryParameter(IS_SALE);
                    String cinemaIdStr = data.getQueryParameter(CINEMA_ID);
                    String poiIdStr = data.getQueryParameter(POI_ID);
                    seqNo = data.getQueryParameter(SEQ_NO);
                    // saleFlag stays true unless the parameter is present; Boolean.parseBoolean
                    // turns any value other than "true" (in any case) into false.
                    if (!TextUtils.isEmpty(isSale)) {
                        saleFlag = Boolean.parseBoolean(isSale);
                    }

                    // A non-empty seqNo identifies the show by itself, so only the date is taken
                    // and showId stays 0. Without seqNo, both id and date are required; if either
                    // is missing neither is set.
                    if (!TextUtils.isEmpty(seqNo)) {
                        showDate = date;
                    } else if (!TextUtils.isEmpty(id) && !TextUtils.isEmpty(date)) {
                        showId = Long.parseLong(id);
                        showDate = date;
                    }
                    if (!TextUtils.isEmpty(cinemaIdStr)) {
                        cinemaId = Long.parseLong(cinemaIdStr);
                    }
                    if (!TextUtils.isEmpty(poiIdStr)) {
                        poiId = Long.parseLong(poiIdStr);
                    }
                }
                // Gson.fromJson returns null for a null string, so a launch without the extra
                // leaves simpleMigrate null; the seat-count checks treat that as no minimum.
                simpleMigrate = gson.fromJson(getIntent().getStringExtra(SIMPLE_MIGRATE), SimpleMigrate.class);

            } else {
                seqNo = savedInstanceState.getString(SEQ_NO);
                showId = savedInstanceState.getLong(SEAT_SHOW_ID);
                showDate = savedInstanceState.getString(SHOW_DATE);
                saleFlag = savedInstanceState.getBoolean(IS_SALE);
                cinemaId = savedInstanceState.getLong(CINEMA_ID);
                poiId = savedInstanceState.getLong(POI_ID);
                // The lists come back as they were serialized; ensureSelectedList replaces a
                // missing selectedSeats with an empty list, because later code calls size and
                // clear on it without null checks.
                selectedSeats = (ArrayList<MovieSeat>) savedInstanceState.getSerializable(BUNDLE_SELECTED_SEATS);
                lastSelectedSeats = (ArrayList<MovieSeat>) savedInstanceState.getSerializable(BUNDLE_LAST_SELECTED_SEATS);
                ensureSelectedList();
                simpleMigrate = gson.fromJson(savedInstanceState.getString(SIMPLE_MIGRATE), SimpleMigrate.class);
                payOrder = (MoviePayOrderBean) savedInstanceState.getSerializable(BUNDLE_SEAT_ORDER);
                // A seat map that fails to deserialize is logged and left null; seatInfo then
                // stays null until the load started below delivers a new one.
                try {
                    seatInfo = (MovieSeatInfo) savedInstanceState.getSerializable(BUNDLE_SEATINFO);
                } catch (Exception e) {
                    DrarevelCodeLog.e(getSnackbarContext(), CodeLogScene.Movie.SEAT, "选座页MovieSeatInfo反序列化失败", e);
                }
                // selectParam is restored only for a logged-in user.
                if (savedInstanceState.getSerializable(BUNDLE_INTENT_RESULT) != null && isLogin()) {
                    try {
                        selectParam = (SeatSelectParam) savedInstanceState.getSerializable(BUNDLE_INTENT_RESULT);
                    } catch (Exception e) {
                        //ignore
                    }
                }
            }
            // The page layout is inflated into the loading wrapper, which becomes the content
            // view; every findViewById lookup below depends on that inflation.
            loadingLayout = new MovieLoadingLayoutBase(getContextActivity());
            getLayoutInflater().inflate(R.layout.movie_fragment_seatselect, loadingLayout, true);
            setContentView(loadingLayout);
            rootLayout = (FrameLayout) findViewById(R.id.movie_seat_root);
            initBackground();
            initToolbar();
            seatInfoView = new SeatNoticeTopView(getContextActivity());
            // Starts the first seat map load with the identifiers gathered above, installing
            // fluidTaskAction as the current FluidHost.
            fetchPayInfo();
            seatLayout = (LinearLayout) findViewById(R.id.seat_layout);
            // Creates the seat view that subscribeEvents subscribes to two lines later; reversing
            // these steps would subscribe to a missing view.
            initSeatLayout();
            rainDropsLayout = (MovieSeatRainDropsLayout) findViewById(R.id.red_packets_view1);
            subscribeEvents();
            remindText = (TextView) findViewById(R.id.remind_text);
            bottomBlock = (MovieSeatBottomBlock) findViewById(R.id.seat_bottom);
            // The bottom block starts hidden; initBottomBlock shows it and expands it once a seat
            // map is bound.
            bottomSheetBehavior = BottomSheetBehavior.from(bottomBlock);
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
            priceDetailBlock = (MovieSeatPriceDetailBlock) findViewById(R.id.price_detail);
            reduceDetailBlock = (MovieSeatReduceDetailBlock) findViewById(R.id.reduce_detail);
            regionSelector = (MovieSeatRegionSelectorView) findViewById(R.id.region_selector);
            loadingLayout.setState(1);
            // The action on the loading snackbar finishes the activity, which lets the user leave
            // while the map is still loading.
            showSnackbarWithAction(CopyWriterHelper.getInstance(getSnackbarContext()).getLocalizedString(R.string.movie_loading_seat_image_info), () -> finishActivity());
            gifView = new GifPopupWindow(getContextActivity());
            flyView = new SeatViewingPopup(getContextActivity());
            fireworksView = new SeatBigGifPopup(getContextActivity());
            mediaPlayer = new MediaPlayer();

            // Connects this class to the presenter as its view; the submit and rain streams are
            // subscribed right after.
            seatModel.setView(this);
            subscribeSubmitFlow();
            subscribeRainFlow();
            destroyed = false;
        } else {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, 9353576);
        }
    }

    /**
     * Replaces any seat view in seatLayout with a fresh one that fills the layout. Subscriptions
     * made on the previous view still point at it, so callers that rebuild also call
     * subscribeEvents again.
     */
    private void initSeatLayout() {
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3067065)) {
            seatLayout.removeAllViews();
            seatView = new com.meituan.android.movie.tradebase.seat.view.MovieSeatView(getContextActivity());
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT);
            seatLayout.addView(seatView, layoutParams);
        } else {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 3067065);
        }
    }

    /**
     * Gives the root the page background colour and pads it by the window's bottom inset so
     * content stays clear of the navigation area.
     */
    private void initBackground() {
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3845290)) {
            rootLayout.setBackgroundResource(R.color.movie_color_f0f0f0);
            WindowInsetsUtils.applyBottomInsetPadding(getContextActivity().getWindow(), rootLayout);
        } else {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 3845290);
        }
    }

    /**
     * Subscribes to the current seatView. Seat taps flow through seatClickEvents into
     * maybePlayRain, and any scroll stops running gifs and sound. It must run again whenever
     * initSeatLayout creates a new seat view.
     */
    private void subscribeEvents() {
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8711241)) {
            subscriptions.add(seatClickEvents().subscribe(this::maybePlayRain, this::logSeatClickError));
            subscriptions.add(seatView.observeScroll().subscribe(this::onStopMedia, Actions.empty()));
        } else {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8711241);
        }
    }

    /**
     * Only maps whose image config enables falling icons with a positive trigger time react. While
     * the seat view reports an animation frame above 0, the run goes through the delay on
     * rainSubject; otherwise it starts at once.
     */
    void maybePlayRain(SelectedSeatParams action) {
        if (!PatchProxy.isSupport(new Object[]{action}, this, changeQuickRedirect, 7055752)) {
            if (seatInfo != null && seatInfo.seat != null && seatInfo.seat.image != null && seatInfo.seat.image.isDoIconRain() && seatInfo.seat.image.iconRainTriggerMillis > 0L) {
                if (seatView.animationFrame > 0) {
                    rainSubject.onNext(1);
                } else {
                    playRainIfNeeded();
                }
            }
        } else {
            PatchProxy.accessDispatch(new Object[]{action}, this, changeQuickRedirect, 7055752);
        }
    }

    /**
     * Logs errors from the tap stream; in RxJava an error also ends that stream, so later taps on
     * the same seat view are not observed.
     */
    void logSeatClickError(Throwable e) {
        if (!PatchProxy.isSupport(new Object[]{e}, this, changeQuickRedirect, 5512223)) {
            DrarevelCodeLog.e(getContextActivity(), CodeLogScene.Movie.SEAT, "选座页点击座位", e);
        } else {
            PatchProxy.accessDispatch(new Object[]{e}, this, changeQuickRedirect, 5512223);
        }
    }

    /**
     * The emitted value is ignored; every scroll event stops the gif popup and audio.
     */
    void onStopMedia(Boolean movieDessillaPage) {
        if (!PatchProxy.isSupport(new Object[]{movieDessillaPage}, this, changeQuickRedirect, 12321602)) {
            stopGifAndAudio();
        } else {
            PatchProxy.accessDispatch(new Object[]{movieDessillaPage}, this, changeQuickRedirect, 12321602);
        }
    }

    /**
     * Drops cached voices and images and starts new helpers so the next map does not reuse assets
     * from the previous one, then puts the watermark on the new seat view.
     */
    void resetSeatHelpers() {
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7578416)) {
            seatPriceHelper.clearVoiceCache();
            seatPriceHelper = new SeatImageLoader();
            seatResourceHelper.clearImages();
            seatResourceHelper = new SeatBitmapCache(getAppContext());
            setDrareVelLogo(R.drawable.movie_ic_water_mark);
        } else {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7578416);
        }
    }

    /**
     * The themed up-indicator is wrapped and mutated before tinting, so the tint does not change
     * the drawable shared through the theme; the TypedArray is recycled once read.
     */
    private void initToolbar() {
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 1500111)) {
            TypedArray right = activity.getTheme().obtainStyledAttributes(new int[]{R.attr.movieHomeAsUpIndicator});
            homeIndicatorDrawable = DrawableCompat.wrap(right.getDrawable(0)).mutate();
            right.recycle();
            DrawableCompat.setTint(homeIndicatorDrawable, ResourcesCompat.getColor(
                    getResources(), R.color.movie_color_f03d37, null));
            toolbarLayout = (LinearLayout) findViewById(R.id.toolbar_Layout);
            Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
            titleView = (TextView) findViewById(R.id.title);
            pageBackIcon = (ImageView) findViewById(R.id.page_back_ic);
            pageShareIcon = (ImageView) findViewById(R.id.page_share_ic);

            pageBackIcon.setImageDrawable(homeIndicatorDrawable);
            // The custom back and share icons handle navigation and sharing in place of the
            // toolbar's own navigation button.
            pageBackIcon.setOnClickListener(this::onBackIconClick);
            pageShareIcon.setOnClickListener(this::onShareClick);
            TradeViewUtils.initToolbar(activity, toolbar);
            WindowInsetsUtils.setStatusBarColor(getContextActivity().getWindow(), getResources().getColor(R.color.movie_color_f0f0f0));
            WindowInsetsUtils.setNavigationBarColor(getContextActivity().getWindow(), ResourcesCompat.getColor(
                    getResources(), R.color.movie_color_f0f0f0, null));
        } else {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 1500111);
        }
    }

    /**
     * Ignored while the activity is already finishing, so a second tap during closing does
     * nothing.
     */
    private void onBackIconClick(View pageBackIcon1) {
        if (!PatchProxy.isSupport(new Object[]{pageBackIcon1}, this, changeQuickRedirect, 2048169)) {
            if (isActivityFinishing()) return;
            onBackClick();
        } else {
            PatchProxy.accessDispatch(new Object[]{pageBackIcon1}, this, changeQuickRedirect, 2048169);
        }
    }

    /**
     * Sharing needs a loaded seat map; before the first map arrives the tap is ignored.
     */
    private void onShareClick(View pageShareIcon1) {
        if (!PatchProxy.isSupport(new Object[]{pageShareIcon1}, this, changeQuickRedirect, 2718382)) {
            if (seatInfo == null) return;
            loadMovieDetailForShare();
        } else {
            PatchProxy.accessDispatch(new Object[]{pageShareIcon1}, this, changeQuickRedirect, 2718382);
        }
    }

    private void onBackClick() {
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 13069498)) {
            // An unpaid order asks before leaving
            if (payOrder != null) {
                showCommitOrderDialog();
            } else {
                finishActivity();
            }
        } else {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 13069498);
        }
    }

    /**
     * Starts a group of falling icons sized by the current seat count; does nothing while effects
     * are muted by soundEnabled.
     */
    private void playRainIfNeeded() {
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 1483845)) {
            if (soundEnabled) {
                rainDropsLayout.startGroup(selectedSeats.size());
            }
        } else {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 1483845);
        }
    }

    private void ensureSelectedList() {
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6876351)) {
            selectedSeats = selectedSeats == null ? new ArrayList<MovieSeat>() : selectedSeats;
        } else {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6876351);
        }
    }

    /**
     * Subscribes the submit pipeline for the life of the fragment. The pipeline does its work in
     * doOnNext steps, so the final subscriber only logs errors. An error ends this subscription,
     * after which submits are no longer handled.
     */
    private void subscribeSubmitFlow() {
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 15735962)) {
            Observable<SubmitOrderParams> ofSubmit = submitEvents();
            subscriptions.add(ofSubmit.subscribe(Actions.empty(), this::logSubmitError));
        } else {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 15735962);
        }
    }

    /**
     * Logs errors from the submit pipeline; the pipeline has ended by the time this runs.
     */
    void logSubmitError(Throwable e) {
        if (!PatchProxy.isSupport(new Object[]{e}, this, changeQuickRedirect, 7493680)) {
            DrarevelCodeLog.e(getContextActivity(), CodeLogScene.Movie.SEAT, "选座页点击确认订单", e);
        } else {
            PatchProxy.accessDispatch(new Object[]{e}, this, changeQuickRedirect, 7493680);
        }
    }

    /**
     * Only delegates to subscribeRainTriggers; called once from onCreate.
     */
    private void subscribeRainFlow() {
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7930703)) {
            subscribeRainTriggers();
        } else {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7930703);
        }
    }

    /**
     * switchMap drops a pending delay when a new trigger arrives, so rapid taps start only one
     * run. Example: with a 1000 ms trigger, taps at 0 ms and 300 ms start the icons at about 1300
     * ms. The result moves to the main thread before any view is touched.
     */
    private void subscribeRainTriggers() {
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8911214)) {
            Observable<Long> ofRain = rainSubject.switchMap(this::createRainTimer);
            subscriptions.add(ofRain.observeOn(AndroidSchedulers.mainThread()).subscribe(this::onRainTrigger));
        } else {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8911214);
        }
    }

    /**
     * Stops icons that are still falling before the new delay starts. It reads seatInfo.seat.image
     * without null checks and relies on maybePlayRain having checked those fields before pushing
     * into rainSubject.
     */
    Observable<Long> createRainTimer(Integer o) {
        if (!PatchProxy.isSupport(new Object[]{o}, this, changeQuickRedirect, 12837042)) {
            if (rainDropsLayout.isDropping()) {
                rainDropsLayout.stop();
            }
            return Observable.timer(seatInfo.seat.image.iconRainTriggerMillis, TimeUnit.MILLISECONDS);
        }
        return (Observable<Long>) PatchProxy.accessDispatch(new Object[]{o}, this, changeQuickRedirect, 12837042);
    }

    /**
     * Runs on the main thread after the delay, so the soundEnabled check in playRainIfNeeded
     * applies at that moment, not at the moment of the tap.
     */
    void onRainTrigger(Object o) {
        if (!PatchProxy.isSupport(new Object[]{o}, this, changeQuickRedirect, 7143005)) {
            playRainIfNeeded();
        } else {
            PatchProxy.accessDispatch(new Object[]{o}, this, changeQuickRedirect, 7143005);
        }
    }

    /**
     * Installs fluidTaskAction as the current FluidHost and asks the presenter for the seat map
     * identified by seqNo, showId and showDate. It is called at start, when a related show is
     * picked, and from onBlockEnd of each FluidHost.
     */
    public final void fetchPayInfo() {
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 2260135)) {
            FluidHostHolder.setHost(fluidTaskAction);
            SelectSeatParams order = new SelectSeatParams();
            order.seqNo = seqNo;
            order.showId = showId;
            order.date = showDate;
            seatModel.loadSeatInfo(order);
        } else {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 2260135);
        }
    }

    private void setDrareVelLogo(int resId) {
        if (!PatchProxy.isSupport(new Object[]{resId}, this, changeQuickRedirect, 14846186)) {
            seatView.setDrareVelLogo(resId);
        } else {
            PatchProxy.accessDispatch(new Object[]{resId}, this, changeQuickRedirect, 14846186);
        }
    }

    /**
     * Handles the return from the payment flow. Every path ends by finishing this activity. Before
     * that it may open the order detail, using the full order when one is passed and otherwise a
     * non-zero orderId, or open the order list.
     */
    @Override
    public final void onNewIntent(Intent intent) {
        if (!PatchProxy.isSupport(new Object[]{intent}, this, changeQuickRedirect, 74835)) {
            super.onNewIntent(intent);
            // A failed purchase skips all routing and only closes the screen.
            if (intent.getBooleanExtra("BuyTicketsFail", false)) {
                finishActivity();
                return;
            }

            boolean isOrder = intent.getBooleanExtra("order", false);
            long orderId = intent.getLongExtra("orderId", 0L);
            MovieSeatOrder seatOrder = null;
            // A broken seatOrder extra is reported and treated as absent, so the orderId fallback
            // can still open the detail.
            try {
                seatOrder = (MovieSeatOrder) intent.getSerializableExtra("seatOrder");
            } catch (Exception e) {
                MovieSnackbarUtils.showSnackbar(getSnackbarContext(), CopyWriterHelper.getInstance(getSnackbarContext()).getLocalizedString(R.string.movie_filter_error));
                DrarevelCodeLog.e(getSnackbarContext(), CodeLogScene.Movie.SEAT, "选座页初始化", e);
            }

            boolean toMovieOrderList = intent.getBooleanExtra("orderlist", false);
            if (isOrder) {
                if (seatOrder != null) {
                    Intent orderIntent = MovieRouter.seatOrderDetailIntent(getAppContext(), seatOrder.id);
                    // CLEAR_TOP is added only in the full-order branch; the id-only branch opens
                    // the detail without flags and without the order object.
                    orderIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    orderIntent.putExtra("isSeatOrder", true);
                    orderIntent.putExtra("seatOrder", seatOrder);
                    orderIntent.putExtra("from_movie_pay_result", true);
                    startActivity(orderIntent);
                } else if (orderId != 0L) {
                    Intent orderIntent = MovieRouter.seatOrderDetailIntent(getAppContext(), orderId);
                    orderIntent.putExtra("isSeatOrder", true);
                    orderIntent.putExtra("from_movie_pay_result", true);
                    startActivity(orderIntent);
                }
            } else if (toMovieOrderList) {
                Intent orderListIntent = MovieRouter.orderListIntent2(getAppContext());
                orderListIntent.putExtra("from_order", true);
                // CLEAR_TOP together with SINGLE_TOP reuses an existing order list activity
                // instead of stacking another copy.
                orderListIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(orderListIntent);
            }
            finishActivity();
        } else {
            PatchProxy.accessDispatch(new Object[]{intent}, this, changeQuickRedirect, 74835);
        }
    }

    /**
     * Intercepts the toolbar home item only while an order is pending; returning false leaves
     * every other item, and home without an order, to default handling.
     */
    @Override
    public final boolean onMenuItemSelected(MenuItem item) {
        if (!PatchProxy.isSupport(new Object[]{item}, this, changeQuickRedirect, 15655923)) {
            if (item.getItemId() == android.R.id.home && payOrder != null) {
                showCommitOrderDialog();
                return true;
            }
            return false;
        }
        return (Boolean) PatchProxy.accessDispatch(new Object[]{item}, this, changeQuickRedirect, 15655923);
    }

    /**
     * The back key is consumed only while payOrder is set; other keys, and back without an order,
     * return false so the host handles them.
     */
    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        if (!PatchProxy.isSupport(new Object[]{keyCode, keyEvent}, this, changeQuickRedirect, 4051606)) {
            if (keyCode == KeyEvent.KEYCODE_BACK && payOrder != null) {
                showCommitOrderDialog();
                return true;
            }
            return false;
        }
        return (Boolean) PatchProxy.accessDispatch(new Object[]{keyCode, keyEvent}, this, changeQuickRedirect, 4051606);
    }

    /**
     * The dialog cannot be dismissed with the back key. The positive button cancels the pending
     * order, the negative one only closes the dialog, and nothing is shown while the activity is
     * finishing.
     */
    private void showCommitOrderDialog() {
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 1839553)) {
            TwoButtonDialog dialog = new TwoButtonDialog.Builder(
                    activity)
                    .setTitle(getString(R.string.movie_alert_commit_order))
                    .setPositiveButton("返回", this::onCancelOrderConfirm)
                    .setNegativeButton("继续选座", SeatSelectFragment::dismissOnClick).create();
            dialog.setCancelable(false);
            if (!isActivityFinishing()) {
                dialog.show();
            }
        } else {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 1839553);
        }
    }

    /**
     * Shows a loading snackbar and asks the presenter to cancel the pending order by id. payOrder
     * is checked again because callbacks such as showDeleteResult clear it and may run while the
     * dialog is open.
     */
    void onCancelOrderConfirm(DialogInterface dialogInterface, int i) {
        if (!PatchProxy.isSupport(new Object[]{dialogInterface, Integer.valueOf(i)}, this, changeQuickRedirect, 7154688)) {
            dialogInterface.dismiss();
            if (payOrder != null) {
                showSnackbar(CopyWriterHelper.getInstance(getContextActivity())
                        .getLocalizedString(R.string.movie_loading));
                seatModel.cancelOrder(payOrder.id, false);
            }
        } else {
            PatchProxy.accessDispatch(new Object[]{dialogInterface, Integer.valueOf(i)}, this, changeQuickRedirect, 7154688);
        }
    }

    final private static void dismissOnClick(
            final DialogInterface dialog2, final int which2) {
        if (!PatchProxy.isSupport(new Object[]{dialog2, Integer.valueOf(which2)}, null, changeQuickRedirect, 15359671)) {
            dialog2.dismiss();
        } else {
            PatchProxy.accessDispatch(new Object[]{dialog2, Integer.valueOf(which2)}, null, changeQuickRedirect, 15359671);
        }
    }

    /**
     * Stops presenter work, region animations and the fireworks popup, then cancels both
     * subscription groups, clears the voice cache and releases the media player. destroyed is set
     * last, so LoginStateCallback ignores any later login.
     */
    @Override
    public final void onDestroy() {
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14497346)) {
            super.onDestroy();
            if (seatModel != null) {
                seatModel.clearSubscriptions();
            }
            if (regionSelector != null) {
                regionSelector.cancelAnimations();
            }
            if (fireworksView != null) {
                fireworksView.release();
            }

            subscriptions.unsubscribe();
            bottomSubscriptions.unsubscribe();
            seatPriceHelper.clearVoiceCache();
            releasePlayer();
            destroyed = true;
        } else {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14497346);
        }
    }

    /**
     * Writes the same keys that onCreate restores. simpleMigrate is stored as its Gson JSON
     * string; a String is Serializable, and onCreate reads it back with getString. An exception
     * while storing seatInfo or selectParam is caught, and the other entries are still written.
     */
    @Override
    public final void onSaveInstanceState(Bundle outState) {
        if (!PatchProxy.isSupport(new Object[]{outState}, this, changeQuickRedirect, 582852)) {
            super.onSaveInstanceState(outState);
            outState.putLong(SEAT_SHOW_ID, showId);
            outState.putString(SHOW_DATE, showDate);
            outState.putString(SEQ_NO, seqNo);
            outState.putBoolean(IS_SALE, saleFlag);
            outState.putLong(CINEMA_ID, cinemaId);
            outState.putLong(POI_ID, poiId);
            outState.putSerializable(SIMPLE_MIGRATE, new Gson().toJson(simpleMigrate));

            outState.putSerializable(BUNDLE_SEAT_ORDER, payOrder);
            try {
                outState.putSerializable(BUNDLE_SEATINFO, seatInfo);
            } catch (Exception e) {
                DrarevelCodeLog.e(getSnackbarContext(), CodeLogScene.Movie.SEAT, "选座页MovieSeatInfo序列化失败", e);
            }
            outState.putSerializable(BUNDLE_SELECTED_SEATS, selectedSeats);
            outState.putSerializable(BUNDLE_LAST_SELECTED_SEATS, lastSelectedSeats);

            if (selectParam != null) {
                try {
                    outState.putSerializable(BUNDLE_INTENT_RESULT, selectParam);
                } catch (Exception e) {
                    //ignore
                }
            }
        } else {
            PatchProxy.accessDispatch(new Object[]{outState}, this, changeQuickRedirect, 582852);
        }
    }

    /**
     * Called with each new seat map. When a map was already bound, the seat view and asset helpers
     * are rebuilt and the tap subscriptions renewed before binding. Binding yields seatFullState,
     * then a guide is chosen: a forbidden map shows a closing dialog, otherwise a first-time
     * forbid layer, the select guide, or straight on to handleRegionStatus.
     */
    @Override
    public final void showSeatInfo(MovieSeatInfo seatInfo2) {
        if (!PatchProxy.isSupport(new Object[]{seatInfo2}, this, changeQuickRedirect, 11186723)) {
            seatInfo = seatInfo2;
            // A new map always starts with no selection, and effects are unmuted after a
            // related-show switch muted them.
            selectedSeats.clear();
            soundEnabled = true;
            forbidRegions = seatInfo.isForbidRegions();

            // seatView.region is non-null only after a previous bind, which distinguishes a reload
            // from the first load.
            boolean replaced = seatView.region != null;
            if (replaced) {
                initSeatLayout();
                resetSeatHelpers();
                seatView.setNoScale(true);
            }
            // The price helper is initialised with the new map and the resource helper, and that
            // resource helper is then handed to the seat view, so both work from the same assets.
            seatPriceHelper.init(getContextActivity(), seatInfo2, seatResourceHelper);
            rainDropsLayout.setData(seatInfo2.getRainImages());
            seatView.setMovieSeatResourceHelper(seatResourceHelper);
            seatView.setLastSelectedSectionId("");

            if (replaced) {
                subscribeEvents();
            }
            // Sets the title, the top notice view and the bottom block before binding, so the
            // bottom block exists when seatInfoSubject fires at the end of this method.
            refreshSeatInfoHeader();
            if (host instanceof SeatInfoListener) {
                ((SeatInfoListener) host).onSeatInfoLoaded(seatInfo2);
            }
            // Binds the first sellable region with a fresh region subject, whose collected price
            // answers go to handlePriceResults.
            seatFullState = seatView.bindSeatInfo(seatInfo2, seatInfo.getFirstCanSellRegion(), createRegionSubject(), selectedSeats);
            // The region selector is shown only for maps with more than one region, and its view
            // is logged only then.
            if (seatInfo.getRegion().size() > 1) {
                regionSelector.setVisibility(View.VISIBLE);
                regionSelector.setData(seatInfo);
                MovieStatistics.logView(activity, "b_movie_euurf7y6_mv", getResources().getString(R.string.movieSeatDetail));
            } else {
                regionSelector.setVisibility(View.GONE);
            }
            // Subscribes the recommendation results, tap effects and sold-seat taps of the current
            // seat view; subscribeRegionLoad then replaces the single regionSubject listener.
            subscriptions.add(seatRecommendEvents().subscribe());
            subscriptions.add(seatEffectEvents().subscribe());
            subscriptions.add(seatLimitEvents().subscribe());
            subscribeRegionLoad();
            if (bottomBlock != null) {
                // 2 means the seat map has no seat left
                bottomBlock.setSeatFull(seatFullState == 2);
                if (seatFullState == 2) {
                    bottomBlock.reset();
                }
            }

            loadingLayout.setState(1);
            dismissSnackbar();
            // The selection was just cleared, so hasCrossSectionSeats is false: this refreshes the
            // bottom block with no seats and leaves the price detail as it was.
            showPriceInfo(false);
            if (forbidRegions) {
                showForbidRegionDialog();
            } else {
                // The forbid layer is shown at most until its preference flag is set, which
                // happens when the layer is built; it also needs the map's layer config and an
                // empty selection.
                boolean forbidLayerShown = PreferenceUtils.getBoolean(activity,
                        PreferenceUtils.MoviePreferenceKey.MOVIE_FORBID_SEAT_LAYER.getKey(),
                        Boolean.parseBoolean(PreferenceUtils.MoviePreferenceKey.MOVIE_FORBID_SEAT_LAYER.getDefaultValue()));
                boolean isNewM = selectedSeats == null || selectedSeats.size() == 0;
                if (seatInfo.layer != null && seatInfo.layer.showLayer && !forbidLayerShown && isNewM) {
                    showForbidSeatLayer();
                } else {
                    // Without the forbid layer, the flow goes straight to the select-guide check;
                    // the forbid layer path reaches the same call from its dismiss listener.
                    showPrecomputedLayer(hasMultiPriceSections());
                }
            }
            // Published last, after the views it drives are bound, so the recommendation,
            // selection and submit streams attach to the new bottom block and map.
            seatInfoSubject.onNext(seatInfo2);
        } else {
            PatchProxy.accessDispatch(new Object[]{seatInfo2}, this, changeQuickRedirect, 11186723);
        }
    }

    /**
     * The title keeps its previous text when the cinema name is empty. Reading the action bar
     * height needs a support action bar, so the host must be an AppCompatActivity that has one.
     */
    private void refreshSeatInfoHeader() {
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 13729485)) {
            if (seatInfo != null && !TextUtils.isEmpty(seatInfo.getCinemaName())) {
                titleView.setText(seatInfo.getCinemaName());
            }
            actionBarHeight = ((AppCompatActivity) activity).getSupportActionBar().getHeight();
            boolean multipleSections = hasMultipleSections();
            setupSeatInfoTop();
            initBottomBlock(multipleSections);
        } else {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 13729485);
        }
    }

    /**
     * The top notice view replaces the stub in the layout. A one-shot layout listener records its
     * height into tipOffset and removes itself, so later layout passes do not overwrite the value.
     */
    private void setupSeatInfoTop() {
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7603674)) {
            seatInfoView.setData(seatInfo);
            ViewStubs.replaceViewStub(findViewById(R.id.seat_info_top), seatInfoView);
            seatInfoView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public final void onGlobalLayout() {
                    seatInfoView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    tipOffset = seatInfoView.getHeight();
                }
            });
        } else {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7603674);
        }
    }

    /**
     * partPrice tells the bottom block whether the map has more than one section, and the sheet is
     * shown expanded. clear() unsubscribes the previous bottom listeners but keeps the composite
     * usable, unlike unsubscribe, so the three streams can be added again for this map.
     */
    private void initBottomBlock(boolean partPrice) {
        if (!PatchProxy.isSupport(new Object[]{partPrice ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, 4871328)) {
            bottomBlock.setVisibility(View.VISIBLE);
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            bottomBlock.setPartPrice(partPrice);
            bottomBlock.setData(seatInfo, null);
            if (seatInfo.isShowTipTitleList()) {
                reduceDetailBlock.setData(seatInfo.getTipTitleList());
            }
            bottomSubscriptions.clear();
            bottomSubscriptions.add(bottomClickEvents().subscribe(Actions.empty(), SeatSelectFragment::ignoreError));
            bottomSubscriptions.add(dismissSeatBlockEvents().subscribe(Actions.empty(), this::logDetailError));
            bottomSubscriptions.add(dismissDetailEvents().subscribe(Actions.empty(), SeatSelectFragment::ignoreError));
            // A view event with the notice count is logged only when the map carries at least one
            // reminder notice.
            if (seatInfo != null && seatInfo.reminder != null && seatInfo.reminder.notice != null && seatInfo.reminder.notice.size() > 0) {
                HashMap<String, Object> values = new HashMap<>();
                values.put("notice_num", seatInfo.reminder.notice.size());
                MovieStatistics.logView(getSnackbarContext(), "b_movie_b_rtn6clqn_mv", values,
                        getResources().getString(R.string.movieSeatDetail));
            }
        } else {
            PatchProxy.accessDispatch(new Object[]{partPrice ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, 4871328);
        }
    }

    /**
     * Shown when the map forbids region picking. The dialog cannot be closed by touching outside,
     * and its only button closes the activity.
     */
    private void showForbidRegionDialog() {
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 12170143)) {
            SingleButtonDialog.Builder builder = new SingleButtonDialog.Builder(activity);
            builder.setTitle(CopyWriterHelper.getInstance(activity).getLocalizedString(R.string.movie_region_seat_forbid));
            builder.setPositiveButton(CopyWriterHelper.getInstance(activity).getLocalizedString(R.string.movie_confirm)
                    , this::onForbidDialogConfirm);
            SingleButtonDialog dialog2 = builder.create();
            dialog2.setCanceledOnTouchOutside(false);
            dialog2.show();
        } else {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 12170143);
        }
    }

    void onForbidDialogConfirm(DialogInterface dialogInterface, int i) {
        if (!PatchProxy.isSupport(new Object[]{dialogInterface, Integer.valueOf(i)}, this, changeQuickRedirect, 3169253)) {
            dialogInterface.dismiss();
            activity.finish();
        } else {
            PatchProxy.accessDispatch(new Object[]{dialogInterface, Integer.valueOf(i)}, this, changeQuickRedirect, 3169253);
        }
    }

    /**
     * 观察用户选择的多区域
     *
     * @return 区域位置index
     */
    @Override
    public final Observable<Integer> observeCount() {
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7901671)) {
            // Each region pick from the selector reloads the seat map for that index before the
            // value reaches subscribers.
            return regionSelector.observeCount().doOnNext(this::onRegionSelected);
        }
        return (Observable<Integer>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7901671);
    }

    /**
     * Turns off scaling on the current seat view, then rebinds the map for the picked region.
     */
    void onRegionSelected(Integer regionIndex) {
        if (!PatchProxy.isSupport(new Object[]{regionIndex}, this, changeQuickRedirect, 11304961)) {
            seatView.setNoScale(true);
            reloadSeatMap(regionIndex.intValue());
        } else {
            PatchProxy.accessDispatch(new Object[]{regionIndex}, this, changeQuickRedirect, 11304961);
        }
    }

    /**
     * Rebinds the existing seatInfo for one region without a server load. It mirrors the rebind
     * part of showSeatInfo but keeps selectedSeats, skips the header and guide layers, and
     * publishes the same map on seatInfoSubject again so the switchMap and flatMap streams restart
     * for it.
     */
    private void reloadSeatMap(int regionIndex) {
        if (!PatchProxy.isSupport(new Object[]{regionIndex}, this, changeQuickRedirect, 11512271)) {
            currentRegionIndex = regionIndex;

            boolean replaced = seatView.region != null;
            if (replaced) {
                initSeatLayout();
                resetSeatHelpers();
                seatView.setNoScale(true);
            }

            seatPriceHelper.init(getContextActivity(), seatInfo, seatResourceHelper);
            seatView.setMovieSeatResourceHelper(seatResourceHelper);
            if (replaced) {
                subscribeEvents();
            }
            seatFullState = seatView.bindSeatInfo(seatInfo, regionIndex, createRegionSubject(), selectedSeats);
            subscriptions.add(seatRecommendEvents().subscribe());
            subscriptions.add(seatEffectEvents().subscribe());
            subscribeRegionLoad();
            seatInfoSubject.onNext(seatInfo);
        } else {
            PatchProxy.accessDispatch(new Object[]{regionIndex}, this, changeQuickRedirect, 11512271);
        }
    }

    /**
     * Removing a subscription from a CompositeSubscription also unsubscribes it, so at most one
     * handleRegionStatus listener is attached to regionSubject at a time.
     */
    private void subscribeRegionLoad() {
        if (regionSubscription != null) {
            subscriptions.remove(regionSubscription);
        }
        regionSubscription = regionLoadEvents().subscribe();
        subscriptions.add(regionSubscription);
    }

    /**
     * Empty text hides the remind line. Otherwise the text is shown, laid out once to measure its
     * height, slid into place and slid back three seconds later, and a view event with the content
     * is logged each time.
     */
    private void showRemindText(String content) {
        if (!PatchProxy.isSupport(new Object[]{content}, this, changeQuickRedirect, 7132826)) {
            if (TextUtils.isEmpty(content)) {
                remindText.setVisibility(View.GONE);
                return;
            }
            remindText.setVisibility(View.VISIBLE);
            // Text between braces is highlighted, the braces themselves are removed
            if (content.contains("{") && content.contains("}")) {
                SpannableStringBuilder style = new SpannableStringBuilder(content);
                style.setSpan(new ForegroundColorSpan(getResources()
                        .getColor(R.color.movie_color_dd4038)), content.indexOf('{'), content.indexOf('}'), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // Worked example for "ab{cd}e": indexes 2 and 5 give a span over "{cd". Deleting
                // the "{" shifts the span to "cd" and moves "}" to index 4, which the second
                // delete reaches as indexOf('}') - 1, leaving "abcde" with "cd" coloured. Only the
                // first pair of braces is handled.
                style.delete(content.indexOf('{'), content.indexOf('{') + 1).delete(content.indexOf('}') - 1, content.indexOf('}'));
                remindText.setText(style);
            } else {
                remindText.setText(content);
            }
            remindText.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            remindText.getViewTreeObserver()
                                    .removeGlobalOnLayoutListener(this);
                            // Example: actionBarHeight 120, text height 40 and tipOffset 60 give
                            // arg1 80 and arg2 180. The text slides from 80 to 180 while fading
                            // in, then after three seconds from 120 to 80 while fading out.
                            final int height = remindText.getMeasuredHeight();
                            final int arg1 = actionBarHeight - height;
                            final int arg2 = actionBarHeight + tipOffset;
                            slideOutRemind(arg1, arg2);
                            // The timer is kept in subscriptions, so onDestroy cancels a pending
                            // slide back. Only onCompleted acts, since Observable.timer emits once
                            // and then completes.
                            subscriptions
                                    .add(Observable
                                            .timer(3L, TimeUnit.SECONDS)
                                            .compose(
                                                    RxSchedulers.ioToMainTransformer())
                                            .subscribe(new Subscriber<Object>() {

                                                @Override
                                                public void onCompleted() {
                                                    slideInRemind(actionBarHeight, arg1);
                                                }

                                                @Override
                                                public void onError(
                                                        Throwable e) {
                                                }

                                                @Override
                                                public void onNext(
                                                        Object aLong) {

                                                }

                                            }));
                        }
                    });
            Map<String, Object> values = new HashMap<>();
            values.put("content", content);
            MovieStatistics.logView(getSnackbarContext(), getResources().getString(R.string.movie_seat_dialog_b_view), values, getResources().getString(R.string.movieSeatDetail));
        } else {
            PatchProxy.accessDispatch(new Object[]{content}, this, changeQuickRedirect, 7132826);
        }
    }

    /**
     * Moves vertically by the given deltas over 200 ms while fading from opaque to clear;
     * fillAfter keeps the end state, so the text stays invisible afterwards.
     */
    private void slideInRemind(int fromYDelta, int toYDelta) {
        if (!PatchProxy.isSupport(new Object[]{fromYDelta, toYDelta}, this, changeQuickRedirect, 12436159)) {
            TranslateAnimation transAn = new TranslateAnimation(0, 0, fromYDelta, toYDelta);

            AlphaAnimation alphaAn = new AlphaAnimation(1f, 0f);

            AnimationSet animationSet = new AnimationSet(true);

            animationSet.setFillAfter(true);
            animationSet.setDuration(200);
            animationSet.addAnimation(transAn);
            animationSet.addAnimation(alphaAn);
            remindText.startAnimation(animationSet);
        } else {
            PatchProxy.accessDispatch(new Object[]{fromYDelta, toYDelta}, this, changeQuickRedirect, 12436159);
        }
    }

    /**
     * Same 200 ms movement as slideInRemind but fading from clear to opaque, and the text stays
     * visible at its end position.
     */
    private void slideOutRemind(int fromYDelta, int toYDelta) {
        if (!PatchProxy.isSupport(new Object[]{fromYDelta, toYDelta}, this, changeQuickRedirect, 4711978)) {
            TranslateAnimation transAn = new TranslateAnimation(0, 0, fromYDelta, toYDelta);

            AlphaAnimation alphaAn = new AlphaAnimation(0f, 1f);

            AnimationSet animationSet = new AnimationSet(true);

            animationSet.setFillAfter(true);
            animationSet.setDuration(200);
            animationSet.addAnimation(transAn);
            animationSet.addAnimation(alphaAn);
            remindText.startAnimation(animationSet);
        } else {
            PatchProxy.accessDispatch(new Object[]{fromYDelta, toYDelta}, this, changeQuickRedirect, 4711978);
        }
    }

    /**
     * Shows the error in a single-button dialog; dismissing it by any means closes the activity.
     * If no map was ever bound, the loading layout is set to state 3 with its error view hidden,
     * so only the dialog remains. Effects are unmuted either way.
     */
    @Override
    public final void showError(final Throwable throwable) {
        if (!PatchProxy.isSupport(new Object[]{throwable}, this, changeQuickRedirect, 7537555)) {
            SingleButtonDialog.Builder builder = new SingleButtonDialog.Builder(activity);
            builder.setTitle(MovieExceptionUtils.getNetworkErrorMessage(activity, throwable));
            builder.setPositiveButton(CopyWriterHelper.getInstance(activity).getLocalizedString(R.string.movie_i_got_it), SeatSelectFragment::dismissDialogClick);
            SingleButtonDialog dialog2 = builder.create();
            dialog2.setOnDismissListener(this::onErrorDialogDismiss);
            if (!isActivityFinishing()) {
                dialog2.show();
            }
            dismissSnackbar();
            soundEnabled = true;
            if (seatView.region == null) {
                loadingLayout.setState(3);
                TradeViewUtils.setViewVisible(loadingLayout.errorView, false);
            }
        } else {
            PatchProxy.accessDispatch(new Object[]{throwable}, this, changeQuickRedirect, 7537555);
        }
    }

    static void dismissDialogClick(
            final DialogInterface dialog, final int which1) {
        if (!PatchProxy.isSupport(new Object[]{dialog, Integer.valueOf(which1)}, null, changeQuickRedirect, 9620021)) {
            dialog.dismiss();
        } else {
            PatchProxy.accessDispatch(new Object[]{dialog, Integer.valueOf(which1)}, null, changeQuickRedirect, 9620021);
        }
    }

    /**
     * Runs on every dismissal, including the button press, so every error dialog from showError
     * ends the screen.
     */
    void onErrorDialogDismiss(DialogInterface dialogInterface) {
        if (!PatchProxy.isSupport(new Object[]{dialogInterface}, this, changeQuickRedirect, 10205681)) {
            activity.finish();
        } else {
            PatchProxy.accessDispatch(new Object[]{dialogInterface}, this, changeQuickRedirect, 10205681);
        }
    }

    /**
     * Clears the pending order in both cases; only a failed delete closes the screen, while a
     * successful one leaves the user on the seat map.
     */
    @Override
    public final void showDeleteResult(SeatOrderDeleteResultWrapper.SeatOrderDeleteResult result,
                                       boolean success) {
        if (!PatchProxy.isSupport(new Object[]{result, success ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, 554588)) {
            payOrder = null;
            if (!success) {
                finishActivity();
            }
        } else {
            PatchProxy.accessDispatch(new Object[]{result, success ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, 554588);
        }
    }

    /**
     * Clears the pending order and closes the screen unless upgrading is true.
     */
    @Override
    public final void showErrorWithRetry(Throwable throwable, boolean upgrading) {
        if (!PatchProxy.isSupport(new Object[]{throwable, upgrading ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, 11230916)) {
            payOrder = null;
            if (!upgrading) {
                finishActivity();
            }
        } else {
            PatchProxy.accessDispatch(new Object[]{throwable, upgrading ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, 11230916);
        }
    }

    /**
     * Records the order, logs the confirm event with the section flags and stored external channel
     * values, then continues towards payment. A null order stops after logging. When the order
     * carries notify content, an authentication dialog comes first: its click opens a web page
     * with request code 6, and onActivityResult opens the order when that page returns RESULT_OK.
     */
    @Override
    public final void showPayOrder(MoviePayOrderBean seatOrder) {
        if (!PatchProxy.isSupport(new Object[]{seatOrder}, this, changeQuickRedirect, 2180576)) {
            String extChnannel = PreferenceUtils.getString(activity, "extChannelId", "");
            String extId = PreferenceUtils.getString(activity, "extUserId", "");
            String SubChannel = PreferenceUtils.getString(activity, "extSubChannel", "");
            payOrder = seatOrder;

            // seq_no_type is 1 when the map has more than one section; seq_user_type is 1 when the
            // chosen seats span sections.
            int seq_no_type = hasMultipleSections() ? 1 : 0;
            int special = hasCrossSectionSeats() ? 1 : 0;
            Map<String, Object> values = new HashMap<>();
            values.put("order_id", seatOrder != null ? String.valueOf(seatOrder.id) : "");
            // show_id is filled from seqNo here, not from showId.
            values.put("show_id", String.valueOf(seqNo));
            values.put("seq_user_type", String.valueOf(special));
            values.put("seq_no_type", String.valueOf(seq_no_type));

            values.put("ext_channel_id", extChnannel);
            values.put("ext_user_id", extId);
            values.put("ext_sub_channel", SubChannel);
            MovieStatistics.logEvent(getSnackbarContext(), getResources().getString(R.string.movie_seat_confirm_select_bo), values, getResources().getString(R.string.movieSeatDetail));
            dismissSnackbar();

            if (seatOrder == null) {
                return;
            }

            if (seatOrder != null && !TextUtils.isEmpty(seatOrder.getNotifyContent())) {
                AuthenticationDialog.showAuthenticationDialogForBean(activity, "b_movie_ckadi7m4_mv", seatOrder.realName.realNameNotify,
                        view -> onPayNotifyClick(seatOrder, view));
                return;
            }
            openSeatOrderDetail();
        } else {
            PatchProxy.accessDispatch(new Object[]{seatOrder}, this, changeQuickRedirect, 2180576);
        }
    }

    /**
     * Logs the click and opens the notify page with request code 6; a RESULT_OK return opens the
     * pay page in onActivityResult.
     */
    void onPayNotifyClick(MoviePayOrderBean payOrder, View view) {
        if (!PatchProxy.isSupport(new Object[]{payOrder, view}, this, changeQuickRedirect, 12986340)) {
            MovieStatistics.logClick(activity, "b_movie_ckadi7m4_mc", getResources().getString(R.string.movieSeatDetail));
            startActivityForResult(MovieRouter.webPageIntent2(getAppContext(), payOrder.getNotifyJumpUrl()), 6);
        } else {
            PatchProxy.accessDispatch(new Object[]{payOrder, view}, this, changeQuickRedirect, 12986340);
        }
    }

    /**
     * Any RESULT_OK opens the pay page for the pending order, whatever the request code. Result
     * 200 for request 8, which onAuthConfirm starts, carries an identity check result: its JSON
     * comes from the resultData extra or, when that is empty, from stored preferences, and a
     * "success" status resubmits through submitSubject.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (!PatchProxy.isSupport(new Object[]{requestCode, resultCode, data}, this, changeQuickRedirect, 3811068)) {
            super.onActivityResult(requestCode, resultCode, data);
            if (resultCode == Activity.RESULT_OK) {
                openSeatOrderDetail();
                return;
            }
            if (resultCode == 200 && requestCode == 8) {
                String content = data.getStringExtra("resultData");
                if (TextUtils.isEmpty(content)) {
                    content = PreferenceUtils.getStringFromStore(activity, "VERIFIED_SDK_RESULT_MESSAGE", "", "titans.storage");
                }
                Gson gson = new Gson();
                AuthenticationFromMeituanMessage message = null;
                try {
                    // Malformed JSON leaves message null, so nothing is resubmitted and no event
                    // is logged.
                    message = gson.fromJson(content, AuthenticationFromMeituanMessage.class);
                } catch (Exception e) {
                    //ignore
                }
                if (message != null && message.status.equals("success")) {
                    MovieStatistics.logView(getSnackbarContext(), "b_movie_khn54ask_mv", getResources().getString(R.string.movieSeatDetail));
                    emitSubmitRequest();
                }
            }
        } else {
            PatchProxy.accessDispatch(new Object[]{requestCode, resultCode, data}, this, changeQuickRedirect, 3811068);
        }
    }

    /**
     * Opens the pay page with the order id and poiId and passes the order itself along; nothing
     * happens when no order is pending.
     */
    private void openSeatOrderDetail() {
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3435326)) {
            if (payOrder == null) {
                return;
            }
            Intent intent = MovieRouter.paySeatIntent(getAppContext()
                    , payOrder.id, poiId);
            intent.putExtra("seat", payOrder);
            intent.putExtra("from_seat", true);
            startActivity(intent);
        } else {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 3435326);
        }
    }

    /**
     * A FluidException anywhere in the cause chain only resets the last selected section id. Other
     * errors are logged as a view event, shown through showServerError, followed by a price
     * refresh without a server request, and the pending order is dropped.
     */
    @Override
    public final void showLoadError(Throwable e) {
        if (!PatchProxy.isSupport(new Object[]{e}, this, changeQuickRedirect, 9245824)) {
            dismissSnackbar();
            FluidException flue = MovieExceptionUtils.findCause(e, FluidException.class);
            if (flue != null) {
                seatView.setLastSelectedSectionId("");
                return;
            }
            logForbidDialog(MovieExceptionUtils.getNetworkErrorMessage(getSnackbarContext(), e));
            showServerError(e);
            showPriceInfo(false);
            payOrder = null;
        } else {
            PatchProxy.accessDispatch(new Object[]{e}, this, changeQuickRedirect, 9245824);
        }
    }

    /**
     * A price answer confirms the last change, so lastSelectedSeats is emptied. The bottom block
     * receives the server price; the per-section detail is filled only when seats are selected and
     * a price object came back.
     */
    @Override
    public final void showOrderPrice(MovieSeatOrderPriceInfo orderPrice) {
        if (!PatchProxy.isSupport(new Object[]{orderPrice}, this, changeQuickRedirect, 12015574)) {
            lastSelectedSeats.clear();
            dismissSnackbar();
            bottomBlock.updateWithPrice(seatInfo, orderPrice, selectedSeats);

            if (selectedSeats != null && selectedSeats.size() > 0 && orderPrice != null) {
                priceDetailBlock.setDataByDifferentSection(orderPrice.seatsPriceDetails);
            }
        } else {
            PatchProxy.accessDispatch(new Object[]{orderPrice}, this, changeQuickRedirect, 12015574);
        }
    }

    /**
     * A failed price check undoes the last change: the previous picks, except recommended ones,
     * are selected again on the seat view through a new region subject, so their price results
     * come back through handlePriceResults.
     */
    @Override
    public final void showCancelError(Throwable e) {
        if (!PatchProxy.isSupport(new Object[]{e}, this, changeQuickRedirect, 9683786)) {
            dismissSnackbar();
            // Recommended seats are dropped, the rest of the last selection is restored
            Iterator<MovieSeat> iterator = lastSelectedSeats.iterator();
            while (iterator.hasNext()) {
                MovieSeat tmp = iterator.next();
                if (tmp != null && tmp.seatType.equals("R")) {
                    iterator.remove();
                }
            }
            List<MovieSeat> _mRecomondList = new ArrayList<MovieSeat>();
            _mRecomondList.addAll(lastSelectedSeats);

            seatView.selectSeats(_mRecomondList, createRegionSubject(), true);
            lastSelectedSeats.clear();
            // The snackbar is skipped when the cause chain holds a FluidException; other errors
            // show the network error text.
            FluidException fue = MovieExceptionUtils.findCause(e, FluidException.class);
            if (fue != null) {
                return;
            }
            MovieSnackbarUtils.showSnackbar(getContextActivity(), MovieExceptionUtils.getNetworkErrorMessage(activity, e));
        } else {
            PatchProxy.accessDispatch(new Object[]{e}, this, changeQuickRedirect, 9683786);
        }
    }

    /**
     * Chooses one of three ways to show a server error: a snackbar for an unknown host, an
     * identity check dialog built from the error message JSON for code 105209, and the shared
     * error dialog for everything else. When the 105209 message is not valid JSON, it falls
     * through to the shared dialog.
     */
    private void showServerError(Throwable e) {
        if (!PatchProxy.isSupport(new Object[]{e}, this, changeQuickRedirect, 5467932)) {
            if (MovieExceptionUtils.findCause(e, UnknownHostException.class) != null) {
                MovieSnackbarUtils.showSnackbar(getSnackbarContext(), MovieExceptionUtils.getNetworkErrorMessage(getSnackbarContext(), e));
                return;
            }
            MovieServerException serverException = MovieExceptionUtils.findCause(e, MovieServerException.class);
            // 105209: the user has to pass an identity check first
            if (serverException != null && serverException.getCode() == 105209) {
                String message = MovieExceptionUtils.getNetworkErrorMessage(activity, serverException);
                Gson gson = new Gson();
                AuthenticationMessage message1 = null;
                try {
                    message1 = gson.fromJson(message, AuthenticationMessage.class);
                } catch (Exception e1) {
                    //ignore
                }
                MovieStatistics.logView(getAppContext(), "b_movie_53i9tdeo_mv", getResources().getString(R.string.movieSeatDetail));
                if (message1 != null) {
                    // Copied to a final local so the button lambda can capture it.
                    final AuthenticationMessage authMessage = message1;
                    TwoButtonDialog dialog = new TwoButtonDialog.Builder(
                            activity)
                            .setTitle(message1.content)
                            .setPositiveButton(message1.confirm, (dialogInterface, which) -> onAuthConfirm(authMessage, dialogInterface, which))
                            .setNegativeButton(message1.cancel, SeatSelectFragment::dismissDialogOnClick).create();
                    if (!isActivityFinishing()) {
                        dialog.show();
                    }
                    return;
                }
            }
            // The shared dialog's error callback registers the login listener, so a completed
            // login resubmits; its confirm callback clears the selection.
            new ErrorDialogHelper.Builder(getContextActivity())
                    .setError(e)
                    .setErrorCallback(this::openLoginPage)
                    .setConfirmCallback(this::clearSelection)
                    .build().show();
        } else {
            PatchProxy.accessDispatch(new Object[]{e}, this, changeQuickRedirect, 5467932);
        }
    }

    /**
     * Opens the identity check page with request code 8; onActivityResult matches on that code to
     * read the result.
     */
    void onAuthConfirm(AuthenticationMessage message, DialogInterface dialogInterface, int i) {
        if (!PatchProxy.isSupport(new Object[]{message, dialogInterface, Integer.valueOf(i)}, this, changeQuickRedirect, 1295017)) {
            dialogInterface.dismiss();
            MovieStatistics.logClick(activity, "b_movie_53i9tdeo_mc", getResources().getString(R.string.movieSeatDetail));
            startActivityForResult(MovieRouter.webPageIntent2(getAppContext(), message.jumpUrl), 8);
        } else {
            PatchProxy.accessDispatch(new Object[]{message, dialogInterface, Integer.valueOf(i)}, this, changeQuickRedirect, 1295017);
        }
    }

    final private static void dismissDialogOnClick(
            final DialogInterface dialog, final int which1) {
        if (!PatchProxy.isSupport(new Object[]{dialog, Integer.valueOf(which1)}, null, changeQuickRedirect, 5795220)) {
            dialog.dismiss();
        } else {
            PatchProxy.accessDispatch(new Object[]{dialog, Integer.valueOf(which1)}, null, changeQuickRedirect, 5795220);
        }
    }

    /**
     * Registers a new LoginStateCallback for this fragment through registerLoginListener.
     */
    void openLoginPage() {
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 688804)) {
            registerLoginListener(new LoginStateCallback(this));
        } else {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 688804);
        }
    }

    // Submits again once the user has logged in
    static final class LoginStateCallback implements MovieLoginStateListener {

        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * A weak reference, so a pending listener does not keep the fragment alive after the
         * screen closes.
         */
        public WeakReference<SeatSelectFragment> activityRef;

        public LoginStateCallback(SeatSelectFragment fragment) {
            if (!PatchProxy.isSupport(new Object[]{fragment}, this, changeQuickRedirect, 9457857)) {
                activityRef = new WeakReference<>(fragment);
            } else {
                PatchProxy.accessDispatch(
                        new Object[]{fragment}, this, changeQuickRedirect, 9457857);
            }
        }

        /**
         * Resubmits only when the fragment is still reachable, its activity is not finishing, it
         * is not destroyed and the state is 1; all other states are ignored.
         */
        @Override
        public final void onLoginStateChanged(int state) {
            if (!PatchProxy.isSupport(new Object[]{state}, this, changeQuickRedirect, 14932805)) {
                SeatSelectFragment fragment = activityRef.get();
                if (fragment != null && !fragment.isActivityFinishing() && !fragment.destroyed) {
                    if (state == 1) {
                        fragment.emitSubmitRequest();
                    }
                }
            } else {
                PatchProxy.accessDispatch(new Object[]{state}, this, changeQuickRedirect, 14932805);
            }
        }
    }

    /**
     * Empties both seat lists and resets the seat view's animation frame; called from the confirm
     * button of the shared error dialog.
     */
    void clearSelection() {
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4802430)) {
            selectedSeats.clear();
            lastSelectedSeats.clear();
            seatView.resetAnimationFrame();
        } else {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4802430);
        }
    }

    /**
     * Joins each seat's getSeats() text with "|" and drops the trailing separator. Example: seats
     * giving "a" and "b" produce "a|b". A null or empty list gives an empty string, which
     * checkSubmitErrors treats as nothing selected.
     */
    private String buildSeatsText() {
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7484024)) {
            if (selectedSeats == null || selectedSeats.isEmpty()) {
                return "";
            }
            StringBuilder builder = new StringBuilder();
            for (MovieSeat seat : selectedSeats) {
                builder.append(seat.getSeats());
                builder.append("|");
            }
            builder.deleteCharAt(builder.length() - 1);
            return builder.toString();
        } else {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7484024);
        }
    }

    /**
     * Fills selectParam from the current selection and the loaded seat map, creating it when
     * absent; seatInfo must already be loaded, as it is read without a check.
     */
    private void validateSubmit(final String seatText) {
        if (!PatchProxy.isSupport(new Object[]{seatText}, this, changeQuickRedirect, 16600359)) {
            if (selectParam == null) {
                selectParam = new SeatSelectParam();
            }
            selectParam.setCurrentSelect(selectedSeats);
            selectParam.setMovieId(seatInfo.getMovieId());
            selectParam.setMovieName(seatInfo.getMovieName());
            selectParam.setSeqNo(seatInfo.getSeqNo());
            selectParam.setSectionId(seatView.selectedSectionId);
            selectParam.setSeatNum(selectedSeats != null ? selectedSeats.size() : 0);
            selectParam.setSeats(seatText);
            selectParam.setSeatsJson(seatInfo);
        } else {
            PatchProxy.accessDispatch(new Object[]{seatText}, this, changeQuickRedirect, 16600359);
        }
    }

    /**
     * The seat map argument only triggers the switch: each new map resubscribes to the bottom
     * block's recommendation stream and applies picks through onBestSeatSelected.
     */
    Observable<BestSeatParams> pickEvents(final MovieSeatInfo seat) {
        if (!PatchProxy.isSupport(new Object[]{seat}, this, changeQuickRedirect, 9358164)) {
            return bottomBlock.loadData().doOnNext(this::onBestSeatSelected);
        }
        return (Observable<BestSeatParams>) PatchProxy.accessDispatch(new Object[]{seat}, this, changeQuickRedirect, 9358164);
    }

    /**
     * Each new map resubscribes to the bottom block's seat tap stream, and each tapped seat goes
     * through handleSeatTap.
     */
    Observable<MovieSeat> seatStateEvents(MovieSeatInfo seat) {
        if (!PatchProxy.isSupport(new Object[]{seat}, this, changeQuickRedirect, 8727860)) {
            return bottomBlock.observeSelection().doOnNext(this::handleSeatTap);
        }
        return (Observable<MovieSeat>) PatchProxy.accessDispatch(new Object[]{seat}, this, changeQuickRedirect, 8727860);
    }

    /**
     * Code -1 is the one checkSubmitErrors sets for a logged-out user; registering the listener
     * lets a completed login resubmit through emitSubmitRequest.
     */
    void handleLoginRequired(SubmitOrderParams submit) {
        if (!PatchProxy.isSupport(new Object[]{submit}, this, changeQuickRedirect, 8154879)) {
            if (submit.throwable instanceof MovieException && ((MovieException) submit.throwable).getCode() == -1) {
                registerLoginListener(new LoginStateCallback(this));
            }
        } else {
            PatchProxy.accessDispatch(new Object[]{submit}, this, changeQuickRedirect, 8154879);
        }
    }

    @Override
    public final Observable<BestSeatParams> loadData() {
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 2988938)) {
            return seatInfoSubject.switchMap(this::pickEvents);
        }
        return (Observable<BestSeatParams>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 2988938);
    }

    /**
     * Applies a recommended set. When the seat view accepts it, the automatic-pick flags are set
     * and the new count is stored on the action. A falling-icon run takes priority over the prompt
     * when the map defines icons for the resulting count. Example: icons keyed by 2 with two seats
     * selected play the run and skip the prompt.
     */
    void onBestSeatSelected(final BestSeatParams action) {
        if (!PatchProxy.isSupport(new Object[]{action}, this, changeQuickRedirect, 8281095)) {
            if (seatView.selectSeats(action.movieSeatInfoBeenList, createRegionSubject(), false)) {
                seatView.hasRecommendation = true;
                recommendSelected = true;
                action.hasAutoSelectedSeat = true;
                action.currentSize = selectedSeats.size();
            }

            Map<String, Object> values4 = new HashMap<>();
            values4.put("index", action.best.seats.size());
            values4.put("seq_no_type", hasMultipleSections() ? 1 : 0);
            MovieStatistics.logClick(activity, getResources().getString(R.string.movie_seat_recommend_select_seat_click), values4, getResources().getString(R.string.movieSeatDetail));

            if (seatInfo.seat.image.isDoIconRain() && seatInfo.seat.image.iconRainTriggerMillis > 0L && selectedSeats != null && seatInfo.seat.image.iconRains.containsKey(selectedSeats.size())) {
                playRainIfNeeded();
                return;
            }
            if (action.hasAutoSelectedSeat) {
                showSeatAmountPromptText(action.best.seatDesc);
            }
        } else {
            PatchProxy.accessDispatch(new Object[]{action}, this, changeQuickRedirect, 8281095);
        }
    }

    /**
     * The prompt needs an image: with no image URL nothing is shown, even though the text already
     * fell back to a default. A loaded bitmap gives an image snackbar, a null bitmap a snackbar
     * with the bundled icon, and load errors show nothing.
     */
    private void showSeatAmountPromptText(MovieBestSeatDesc desc) {
        if (!PatchProxy.isSupport(new Object[]{desc}, this, changeQuickRedirect, 9345999)) {
            final String text = TextUtils.isEmpty(desc.remind)
                    ? CopyWriterHelper.getInstance(getContextActivity()).getLocalizedString(R.string.movie_seats_recommend_normal_toast_tip)
                    : desc.remind;
            if (TextUtils.isEmpty(desc.img)) {
                return;
            }
            ServiceLoaderFacade.load(getSnackbarContext(), ImageLoader.class)
                    .loadTarget(ImageUrlUtils.getResizedUrl(desc.img, 38, 39),
                            new BitmapCallback() {
                                @Override
                                public final void onSuccess(Bitmap bitmap) {
                                    if (bitmap != null) {
                                        MovieSnackbarUtils.showImageSnackbar(getContextActivity(), bitmap, text);
                                        return;
                                    }
                                    MovieSnackbarUtils.showSnackbarResId(getContextActivity(), R.drawable.movie_seats_recommend_toast_normal_tip, text);
                                }

                                @Override
                                public final void onError(Exception e) {
                                }
                            });
        } else {
            PatchProxy.accessDispatch(new Object[]{desc}, this, changeQuickRedirect, 9345999);
        }
    }

    @Override
    public final Observable<MovieSeatInfo.RelatedShow> observeChanges() {
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8185343)) {
            // Each related show picked in the bottom block switches this screen to it before
            // subscribers see the value.
            return bottomBlock.observeChanges().doOnNext(this::onRelatedShowSelected);
        }
        return (Observable<MovieSeatInfo.RelatedShow>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8185343);
    }

    /**
     * Switches the screen to another show: stores its identifiers, stops gifs, audio and falling
     * icons, mutes effects until the new map arrives, shows the loading snackbar and reloads. A
     * null action changes nothing.
     */
    void onRelatedShowSelected(MovieSeatInfo.RelatedShow action) {
        if (!PatchProxy.isSupport(new Object[]{action}, this, changeQuickRedirect, 13134328)) {
            if (action != null) {
                seqNo = action.seqNo;
                showId = action.showId;
                showDate = action.showDate;
                stopGifAndAudio();
                if (rainDropsLayout != null && rainDropsLayout.isDropping()) {
                    rainDropsLayout.stop();
                }
                soundEnabled = false;
                showSnackbarWithAction(CopyWriterHelper.getInstance(getSnackbarContext()).getLocalizedString(R.string.movie_loading_seat_image_info), () -> finishActivity());
                seatView.setNoScale(true);

                fetchPayInfo();
            }
        } else {
            PatchProxy.accessDispatch(new Object[]{action}, this, changeQuickRedirect, 13134328);
        }
    }

    @Override
    public final Observable<MovieSeat> observeSelection() {
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14489176)) {
            return seatInfoSubject.switchMap(this::seatStateEvents);
        }
        return (Observable<MovieSeat>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14489176);
    }

    /**
     * Handles a tap on a seat listed in the bottom block. A seat in the region on screen is
     * toggled through the seat view. A seat in another region is looked up in the map and
     * cancelled directly; its entries are pushed into a region subject, which is then completed so
     * the collected list reaches handlePriceResults.
     */
    void handleSeatTap(MovieSeat seat) {
        if (!PatchProxy.isSupport(new Object[]{seat}, this, changeQuickRedirect, 15990123)) {
            final PublishSubject<MovieSeat> cons = createRegionSubject();
            if (seat.regionId.equals(seatView.getCurrentRegionId())) {
                List<MovieSeat> seats = new ArrayList<>();
                seats.add(seat);
                seatView.selectSeats(seats, cons, false);
                // Same falling-icon rule as onBestSeatSelected: a run plays when the map defines
                // icons for the new seat count.
                if (seatInfo.seat.image.isDoIconRain() && seatInfo.seat.image.iconRainTriggerMillis > 0L && selectedSeats != null && seatInfo.seat.image.iconRains.containsKey(selectedSeats.size())) {
                    playRainIfNeeded();
                }
            } else {
                // The seat lies in another region: cancel it there
                List<MovieSeat> rightSeatList = seatInfo.getSeatFromKey(seat);
                // The first entry is treated as the seat itself and, for lover seats, the second
                // entry as its partner.
                if (!ListUtils.isListEmpty(rightSeatList)) {
                    MovieSeat seatType = rightSeatList.get(0);
                    seatType.regionId = seat.regionId;
                    seatType.priceFailed = false;
                    String seatTypeStr = seatType.getSeatCanClickAndCancleType();
                    switch (seatTypeStr) {
                        case "normal_can":
                            // A single seat is pushed only if it was selected, and it is marked to
                            // request a new price.
                            if (cancelSingleSeat(seatType)) {
                                seatType.needRequestPrice = true;
                                cons.onNext(seatType);
                            }
                            break;
                        case "lover_left_can":
                            // Both halves are pushed, the first without and the second with a
                            // price request flag, and the partner also gets the tapped seat's
                            // region.
                            if (rightSeatList.size() > 1 &&
                                    cancelLoverSeats(seatType, rightSeatList.get(1))) {
                                seatType.needRequestPrice = false;
                                rightSeatList.get(1).regionId = seat.regionId;
                                rightSeatList.get(1).needRequestPrice = true;
                                rightSeatList.get(1).priceFailed = false;
                                cons.onNext(seatType);
                                cons.onNext(rightSeatList.get(1));
                            }
                            break;
                        case "lover_right_can":
                            // For a right half the partner is passed as the left seat, so the
                            // selected check in cancelLoverSeats applies to the partner.
                            if (rightSeatList.size() > 1 && cancelLoverSeats(rightSeatList.get(1), seatType)) {
                                seatType.needRequestPrice = false;
                                rightSeatList.get(1).regionId = seat.regionId;
                                rightSeatList.get(1).needRequestPrice = true;
                                rightSeatList.get(1).priceFailed = false;
                                cons.onNext(seatType);
                                cons.onNext(rightSeatList.get(1));
                            }
                            break;
                        default:
                            break;
                    }
                }
                // toList in createRegionSubject emits only on completion, so completing here is
                // what delivers the pushed seats; a round with nothing pushed delivers an empty
                // list.
                cons.onCompleted();
            }

            // Logged for every bottom-block tap, whichever region the seat was in.
            String seatRowColumn = seat.rowId + "／" + seat.columnId + "／" + seat.regionId;
            Map<String, Object> values3 = new HashMap<>();
            values3.put("seat_info", seatRowColumn);
            values3.put("seq_no_type", hasMultipleSections() ? 1 : 0);
            MovieStatistics.logClick(activity, getResources().getString(R.string.movie_seat_recommend_cancel_seat_click), values3, getResources().getString(R.string.movieSeatDetail));
        } else {
            PatchProxy.accessDispatch(new Object[]{seat}, this, changeQuickRedirect, 15990123);
        }
    }

    // Cancels both halves of a lover seat
    private boolean cancelLoverSeats(MovieSeat seatLeft, MovieSeat seatRight) {
        // Only the left seat's selection is checked. Both halves then get the same reset as
        // cancelSingleSeat: unselected, status 1 and random index -1.
        if (!PatchProxy.isSupport(new Object[]{seatLeft, seatRight}, this, changeQuickRedirect, 11124286)) {
            if (seatLeft == null || !seatLeft.isSelected())
                return false;

            seatLeft.setSelected(false);
            seatLeft.seatStatus = 1;
            seatLeft.setRandomIndex(-1);
            seatRight.setSelected(false);
            seatRight.seatStatus = 1;
            seatRight.setRandomIndex(-1);

            return true;
        } else {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{seatLeft, seatRight}, this, changeQuickRedirect, 11124286);
        }
    }

    /**
     * Returns false for a null or unselected seat and leaves it untouched.
     */
    private boolean cancelSingleSeat(MovieSeat seat) {
        if (!PatchProxy.isSupport(new Object[]{seat}, this, changeQuickRedirect, 14326311)) {
            if (seat == null || !seat.selected)
                return false;

            seat.selected = false;
            seat.seatStatus = 1;
            seat.setRandomIndex(-1);

            return true;
        } else {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{seat}, this, changeQuickRedirect, 14326311);
        }
    }

    /**
     * Turns raw seat taps into actions. onSeatClicked runs first because it toggles selectedSeats
     * and sets showedAmountPrompt; showSeatAmountPrompt then reads that flag, so swapping the two
     * steps would lose the prompt.
     */
    private Observable<SelectedSeatParams> seatClickEvents() {
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 9226991)) {
            return seatView.getSeatSelectEvents().map(SeatSelectFragment::createSelectedParamsForSeat)
                    .doOnNext(this::onSeatClicked)
                    .doOnNext(this::showSeatAmountPrompt);
        }
        return (Observable<SelectedSeatParams>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 9226991);
    }

    /**
     * A tap on a plain seat ("N"), an auto-selected seat or a seat that needs no price request
     * starts a new undo set; other taps are added to the previous ones, so a failed price check
     * restores them all. The seat is then toggled and the price refreshed, with a server request
     * only when the seat asks for one.
     */
    void onSeatClicked(SelectedSeatParams action) {
        if (!PatchProxy.isSupport(new Object[]{action}, this, changeQuickRedirect, 12352860)) {
            if (action.movieSeatInfoBean != null &&
                    (action.movieSeatInfoBean.seatType.equals("N") ||
                            action.movieSeatInfoBean.autoSelected || !action.movieSeatInfoBean.needRequestPrice)) {
                lastSelectedSeats.clear();
            }
            lastSelectedSeats.add(action.movieSeatInfoBean);
            seatSelectAction.call(action);
            showPriceInfo(action.movieSeatInfoBean.needRequestPrice);

            String seatRowColumn = action.movieSeatInfoBean.rowId + "／" + action.movieSeatInfoBean.columnId + "／" + action.movieSeatInfoBean.regionId;
            Map<String, Object> values = new HashMap<>();
            values.put("seat_info", seatRowColumn);
            values.put("cinemaid", cinemaId);
            MovieStatistics.logClick(activity, action.isSelect ? getResources().getString(R.string.movie_seat_select_click) : getResources().getString(R.string.movie_seat_cancel_click), values, getResources().getString(R.string.movieSeatDetail));
        } else {
            PatchProxy.accessDispatch(new Object[]{action}, this, changeQuickRedirect, 12352860);
        }
    }

    /**
     * Example: with preLimit 4, the fifth manual pick shows the amount prompt formatted with 5,
     * both as a snackbar and in the logged view event.
     */
    void showSeatAmountPrompt(SelectedSeatParams action) {
        if (!PatchProxy.isSupport(new Object[]{action}, this, changeQuickRedirect, 4040938)) {
            if (action.showedAmountPrompt) {
                MovieSnackbarUtils.showSnackbar(activity, CopyWriterHelper.getInstance(getContextActivity())
                        .getFormattedString(R.string.movie_seat_amount_prompt, Integer.valueOf(action.preLimit + 1)));
                logDialogView(CopyWriterHelper.getInstance(getContextActivity())
                        .getFormattedString(R.string.movie_seat_amount_prompt, Integer.valueOf(action.preLimit + 1)));
            }
        } else {
            PatchProxy.accessDispatch(new Object[]{action}, this, changeQuickRedirect, 4040938);
        }
    }

    private void logDialogView(String content) {
        if (!PatchProxy.isSupport(new Object[]{content}, this, changeQuickRedirect, 5036736)) {
            HashMap<String, Object> values2 = new HashMap<>();
            values2.put("content", content);
            MovieStatistics.logView(getSnackbarContext(), getResources().getString(R.string.movie_seat_dialog_d_view), values2, getResources().getString(R.string.movieSeatDetail));
        } else {
            PatchProxy.accessDispatch(new Object[]{content}, this, changeQuickRedirect, 5036736);
        }
    }

    /**
     * @param requestPrice 是否需要请求价格
     */
    private void showPriceInfo(boolean requestPrice) {
        // Seats from a single section are priced locally: the bottom block is updated and the
        // price detail computed from the seat count and the first seat's section. Seats spanning
        // sections ask the server through validateSeats, but only when requestPrice is true and
        // the built request has seat text.
        if (!PatchProxy.isSupport(new Object[]{requestPrice ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, 1277114)) {
            if (hasCrossSectionSeats()) {
                // Seats from different sections need the price from the server
                if (requestPrice) {
                    // buildSubmitRequest also refreshes selectParam, so a price check leaves it
                    // matching the current selection.
                    SubmitOrderParams order = buildSubmitRequest();
                    if (order != null && !TextUtils.isEmpty(order.seats)) {
                        super.showErrorSnackbar(CopyWriterHelper.getInstance(
                                getContextActivity()).getLocalizedString(R.string.movie_loading));
                        // payFluidAction becomes the current FluidHost before the check is sent.
                        FluidHostHolder.setHost(payFluidAction);

                        seatModel.validateSeats(order);
                    }
                }
            } else {
                bottomBlock.updateSeats(seatInfo, selectedSeats);
                if (selectedSeats != null && selectedSeats.size() > 0) {
                    priceDetailBlock.setData(seatInfo.getPriceDetail(
                            selectedSeats.size(),
                            selectedSeats.get(0).sectionId
                    ));
                }
            }
        } else {
            PatchProxy.accessDispatch(new Object[]{requestPrice ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, 1277114);
        }
    }

    /**
     * 已选座位是否跨区域
     */
    private boolean hasCrossSectionSeats() {
        // Compares each non-null seat's sectionId with the last one recorded and stops at the
        // first difference. Example: sections A, A, B return true at the third seat; A, A return
        // false; a null list or a single seat returns false.
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 16097884)) {
            if (selectedSeats == null) {
                return false;
            }

            String sectionId = "";

            for (int i = 0; i < selectedSeats.size(); i++) {
                MovieSeat seat = selectedSeats.get(i);
                if (seat != null) {
                    if (!TextUtils.isEmpty(sectionId) &&
                            !sectionId.equals(selectedSeats.get(i).sectionId)) {
                        return true;
                    }
                    sectionId = selectedSeats.get(i).sectionId;
                }
            }

            return false;
        } else {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 16097884);
        }
    }

    /**
     * Limit results from the seat view: state 2 shows the maximum-count text with the limit, state
     * 1 shows the one-section text, and any other state shows nothing.
     */
    private Observable<SeatNotifyParams> seatRecommendEvents() {
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 301358)) {
            return seatView.getSelectResultEvents()
                    .doOnNext(this::showSelectionLimit);
        }
        return (Observable<SeatNotifyParams>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 301358);
    }

    void showSelectionLimit(SeatNotifyParams success) {
        if (!PatchProxy.isSupport(new Object[]{success}, this, changeQuickRedirect, 2927311)) {
            switch (success.state) {
                case 2:
                    MovieSnackbarUtils.showSnackbar(getContextActivity(), CopyWriterHelper.getInstance(
                            getContextActivity()).getFormattedString(R.string.movie_seat_too_many, Integer.valueOf(success.limitNum)));
                    break;
                case 1:
                    MovieSnackbarUtils.showSnackbar(getContextActivity(), CopyWriterHelper.getInstance(getContextActivity()).getLocalizedString(R.string.movie_only_can_buy_one_section));
                    break;
                default:
                    break;
            }
        } else {
            PatchProxy.accessDispatch(new Object[]{success}, this, changeQuickRedirect, 2927311);
        }
    }

    private Observable<SeatGifParams> seatEffectEvents() {
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 5230966)) {
            return seatView.computeLayout().doOnNext(this::playSeatEffect);
        }
        return (Observable<SeatGifParams>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 5230966);
    }

    /**
     * Runs for each selection effect from the seat view. Fireworks play only on selection, when
     * the map enables them and none are showing. The gif and sound use secondary assets when
     * showViewingStatus is set and primary ones otherwise; both need a selection, an available
     * asset and soundEnabled, and a sound starts only when none is playing.
     */
    void playSeatEffect(SeatGifParams action) {
        if (!PatchProxy.isSupport(new Object[]{action}, this, changeQuickRedirect, 10244875)) {
            if (action.isSelect && seatInfo.isPlayFireworks() && !fireworksView.isShowing()) {
                fireworksView.setAnchor(seatView.getLocation());
                fireworksView.showAt(seatInfo.getPlayFireworks(fireworksIndex), seatView, action.pointX,
                        action.pointY);

                // Fireworks are played in turn
                if (++fireworksIndex >= seatInfo.getPlayFireworks().size()) {
                    fireworksIndex = 0;
                }
            }
            if (action.showViewingStatus) {
                // Any running gif and sound stop first, even when the new event ends up showing
                // nothing.
                stopGifAndAudio();
                gifView.setOffsets(seatView.getLocation());
                gifView.setGifMovie(seatResourceHelper.getSecondaryItem(action.index));
                if (action.isSelect && gifView.getGifMovie() != null && seatResourceHelper.getSecondaryItem(action.index) != null && soundEnabled) {
                    gifView.showNearView(seatView, action.pointX, action.pointY);
                    if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
                        playAudio(action.index, action.showViewingStatus);
                    }
                }
            } else {
                stopGifAndAudio();
                gifView.setOffsets(seatView.getLocation());
                gifView.setGifMovie(seatResourceHelper.getPrimaryItem(action.index));
                if (action.isSelect && gifView.getGifMovie() != null
                        && seatResourceHelper.getPrimaryItem(action.index) != null && soundEnabled) {
                    gifView.showNearView(seatView, action.pointX, action.pointY);
                    if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
                        playAudio(action.index, action.showViewingStatus);
                    }
                }
            }
        } else {
            PatchProxy.accessDispatch(new Object[]{action}, this, changeQuickRedirect, 10244875);
        }
    }

    private Observable<SeatGifParams> seatLimitEvents() {
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7847557)) {
            return seatView.getSoldSeatTapEvents()
                    .doOnNext(this::showFlyEffect);
        }
        return (Observable<SeatGifParams>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7847557);
    }

    /**
     * Taps on sold seats show the viewing popup at the tap point, except while icons are falling.
     */
    void showFlyEffect(SeatGifParams action) {
        if (!PatchProxy.isSupport(new Object[]{action}, this, changeQuickRedirect, 7090447)) {
            if (!rainDropsLayout.isDropping()) {
                if (flyView != null) {
                    flyView.setTouchLocation(seatView.getLocation());
                    flyView.showViewing(seatView, action.pointX, action.pointY, action.seatsViewingStatus);
                }
            }
        } else {
            PatchProxy.accessDispatch(new Object[]{action}, this, changeQuickRedirect, 7090447);
        }
    }

    /**
     * Reuses one MediaPlayer: stop and reset return it to the idle state so a new data source can
     * be set, or a player is created when the field is null. The source is the section's secondary
     * or primary sound path, and an empty path leaves the player idle. prepareAsync returns at
     * once and the listener starts playback; an IOException is swallowed.
     */
    private void playAudio(int sectionId, boolean playSecond) {
        if (!PatchProxy.isSupport(new Object[]{sectionId, playSecond ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, 15179318)) {
            if (mediaPlayer != null) {
                mediaPlayer.stop();
                mediaPlayer.reset();
            } else {
                mediaPlayer = new MediaPlayer();
            }
            try {
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                if (playSecond) {
                    if (!TextUtils.isEmpty(seatResourceHelper.getSecondaryLabel(sectionId))) {
                        mediaPlayer.setDataSource(seatResourceHelper.getSecondaryLabel(sectionId));
                        mediaPlayer.setOnPreparedListener(this::startMediaPlayer);
                        mediaPlayer.prepareAsync();
                    }
                } else {
                    if (!TextUtils.isEmpty(seatResourceHelper.getPrimaryLabel(sectionId))) {
                        mediaPlayer.setDataSource(seatResourceHelper.getPrimaryLabel(sectionId));
                        mediaPlayer.setOnPreparedListener(this::startMediaPlayerAgain);
                        mediaPlayer.prepareAsync();
                    }
                }
            } catch (IOException e2) {
            }
        } else {
            PatchProxy.accessDispatch(new Object[]{sectionId, playSecond ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, 15179318);
        }
    }

    /**
     * Prepared callbacks for the secondary and primary paths; both only start the shared player.
     */
    void startMediaPlayer(MediaPlayer __) {
        if (!PatchProxy.isSupport(new Object[]{__}, this, changeQuickRedirect, 15824672)) {
            mediaPlayer.start();
        } else {
            PatchProxy.accessDispatch(new Object[]{__}, this, changeQuickRedirect, 15824672);
        }
    }

    void startMediaPlayerAgain(MediaPlayer __) {
        if (!PatchProxy.isSupport(new Object[]{__}, this, changeQuickRedirect, 3399816)) {
            mediaPlayer.start();
        } else {
            PatchProxy.accessDispatch(new Object[]{__}, this, changeQuickRedirect, 3399816);
        }
    }

    /**
     * Hides the gif popup and stops a playing sound. Exceptions from the player are logged rather
     * than thrown, since this runs on scroll, resume, show switch and tap handling.
     */
    private void stopGifAndAudio() {
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 12920415)) {
            if (gifView != null && gifView.isShowing()) {
                gifView.dismiss();
            }
            try {
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                }
            } catch (Exception e) {
                DrarevelCodeLog.e(getSnackbarContext(), CodeLogScene.Movie.SEAT, "stopGifAndAudio", e);
            }
        } else {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 12920415);
        }
    }

    /**
     * Stops and releases the player at destroy; an IllegalStateException from the player is
     * ignored.
     */
    private void releasePlayer() {
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7011099)) {
            if (mediaPlayer == null) {
                return;
            }
            try {
                if (mediaPlayer.isPlaying()) mediaPlayer.stop();
                mediaPlayer.release();
            } catch (IllegalStateException e) {
            }
        } else {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7011099);
        }
    }

    @Override
    public final void onResume() {
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8843202)) {
            // Leaving the page drops any gif, audio or rain still playing.
            super.onResume();
            stopGifAndAudio();
            if (rainDropsLayout != null) rainDropsLayout.reset();
        } else {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8843202);
        }
    }

    /**
     * Each map published on seatInfoSubject adds the bottom block's submit clicks through flatMap,
     * merged with submitSubject. registerOrderFluid installs orderFluidAction before any check
     * runs.
     */
    private Observable<SubmitOrderParams> submitEvents() {
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8757957)) {
            // Submit clicks and requests pushed into submitSubject go through the same chain. The
            // doOnNext order matters: checkSubmitErrors sets submit.throwable, the next two steps
            // react to it, noErrorOf drops every request that carries an error, and only then does
            // logSubmitClick send the order.
            return seatInfoSubject.flatMap(this::mapSeatEvents).mergeWith(submitSubject)
                    .doOnNext(this::registerOrderFluid).doOnNext(this::checkSubmitErrors).doOnNext(this::handleSubmitError).doOnNext(this::handleLoginRequired).filter(SeatSelectFragment::noErrorOf)
                    .doOnNext(this::logSubmitClick);
        }
        return (Observable<SubmitOrderParams>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8757957);
    }

    Observable<SubmitOrderParams> mapSeatEvents(final MovieSeatInfo seat) {
        if (!PatchProxy.isSupport(new Object[]{seat}, this, changeQuickRedirect, 4940923)) {
            return bottomBlock.getSubmitClicks()
                    .map(this::submitRequestFromVoid);
        }
        return (Observable<SubmitOrderParams>) PatchProxy.accessDispatch(new Object[]{seat}, this, changeQuickRedirect, 4940923);
    }

    /**
     * Builds a fresh request at click time, so it reflects the selection at that moment.
     */
    SubmitOrderParams submitRequestFromVoid(Void __) {
        if (!PatchProxy.isSupport(new Object[]{__}, this, changeQuickRedirect, 12881922)) {
            return buildSubmitRequest();
        }
        return (SubmitOrderParams) PatchProxy.accessDispatch(new Object[]{__}, this, changeQuickRedirect, 12881922);
    }

    void registerOrderFluid(SubmitOrderParams submit) {
        if (!PatchProxy.isSupport(new Object[]{submit}, this, changeQuickRedirect, 7145321)) {
            FluidHostHolder.setHost(orderFluidAction);
        } else {
            PatchProxy.accessDispatch(new Object[]{submit}, this, changeQuickRedirect, 7145321);
        }
    }

    /**
     * Takes a snapshot of the selection as a request: the seat view's gap check result, the joined
     * seat text, the selected list itself (the same object, not a copy), the migrate data, the
     * refreshed selectParam and the recommendation flag.
     */
    private SubmitOrderParams buildSubmitRequest() {
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 1678337)) {
            final SubmitOrderParams submit = new SubmitOrderParams();
            submit.checkResult = seatView.loadBitmaps();
            final String seatText = buildSeatsText();
            submit.seats = seatText;
            submit.currentSelect = selectedSeats;
            submit.simpleMigrate = simpleMigrate;
            validateSubmit(seatText);
            submit.seatSelectParam = selectParam;
            submit.hasAutoSelectedSeat = recommendSelected;
            return submit;
        }
        return (SubmitOrderParams) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 1678337);
    }

    /**
     * Each check overwrites throwable, so the last failing check wins: not logged in (-1) beats a
     * gap (1 or 2), which beats too few seats (200), which beats an empty selection (100).
     * Example: a logged-out user with no seats gets only the login error, so handleSubmitError
     * shows nothing and handleLoginRequired registers the listener.
     */
    void checkSubmitErrors(final SubmitOrderParams submit) {
        if (!PatchProxy.isSupport(new Object[]{submit}, this, changeQuickRedirect, 5024281)) {
            if (TextUtils.isEmpty(submit.seats)) {
                submit.throwable = new MovieException(CopyWriterHelper.getInstance(getContextActivity())
                        .getLocalizedString(R.string.movie_seat_prompt_select), 100);
            }
            // Example: a migrate requiring 2 seats with only one selected fails with code 200;
            // without migrate data the minimum is 0.
            if (submit.currentSelect.size() < (submit.simpleMigrate != null ? submit.simpleMigrate.getSeatCount() : 0)) {
                submit.throwable = new MovieException(CopyWriterHelper.getInstance(getContextActivity())
                        .getLocalizedString(R.string.movie_seat_count_less), 200);
            }
            // 1 and 2: the selection leaves an empty seat in the middle or beside it
            if (submit.checkResult == 1 ||
                    submit.checkResult == 2) {
                submit.throwable = new MovieException("seat", submit.checkResult, submit);
            }
            if (!loginSession3.isLogin()) {
                submit.throwable = new MovieException("not login", -1);
            }
        } else {
            PatchProxy.accessDispatch(new Object[]{submit}, this, changeQuickRedirect, 5024281);
        }
    }

    /**
     * Turns the recorded error into a message. Gap errors carry the request as their tag and go to
     * showSubmitError; codes 200 and 100 show and log their snackbar text. The login code is left
     * to handleLoginRequired.
     */
    void handleSubmitError(final SubmitOrderParams submit) {
        if (!PatchProxy.isSupport(new Object[]{submit}, this, changeQuickRedirect, 3080314)) {
            if (submit.throwable instanceof MovieException) {
                MovieException ex = (MovieException) submit.throwable;
                if (ex.getMessage().equals("seat")) {
                    showSubmitError((SubmitOrderParams) ex.tag);
                    return;
                }
                if (ex.getCode() == 200) {
                    MovieSnackbarUtils.showSnackbar(activity, CopyWriterHelper.getInstance(getContextActivity()).getLocalizedString(R.string.movie_seat_count_less));
                    logDialogView(CopyWriterHelper.getInstance(getContextActivity()).getLocalizedString(R.string.movie_seat_count_less));

                } else if (ex.getCode() == 100) {
                    MovieSnackbarUtils.showSnackbar(activity, CopyWriterHelper.getInstance(getContextActivity()).getLocalizedString(R.string.movie_seat_prompt_select));
                    logDialogView(CopyWriterHelper.getInstance(getContextActivity()).getLocalizedString(R.string.movie_seat_prompt_select));

                }
            }
        } else {
            PatchProxy.accessDispatch(new Object[]{submit}, this, changeQuickRedirect, 3080314);
        }
    }

    /**
     * Filter predicate: only requests without a recorded error reach logSubmitClick.
     */
    static Boolean noErrorOf(SubmitOrderParams submit) {
        if (!PatchProxy.isSupport(new Object[]{submit}, null, changeQuickRedirect, 9026482)) {
            return submit.throwable == null;
        }
        return (Boolean) PatchProxy.accessDispatch(new Object[]{submit}, null, changeQuickRedirect, 9026482);
    }

    /**
     * Sends the order only for a gap-free request with enough seats and non-empty seat text,
     * clearing lastSelectedSeats first. The confirm click is logged whether or not an order was
     * sent.
     */
    void logSubmitClick(SubmitOrderParams submit) {
        if (!PatchProxy.isSupport(new Object[]{submit}, this, changeQuickRedirect, 6127401)) {
            if (submit.checkResult == 0) {
                if (selectedSeats.size() >= (simpleMigrate != null ? simpleMigrate.getSeatCount() : 0)) {
                    if (!TextUtils.isEmpty(submit.seats)) {
                        super.showSnackbar(CopyWriterHelper.getInstance(getContextActivity())
                                .getLocalizedString(R.string.movie_seat_submit_progress));
                        lastSelectedSeats.clear();
                        seatModel.createOrder(submit);
                    }
                }
            }

            Map<String, Object> values5 = new HashMap<String, Object>();
            values5.put("cinemaid", cinemaId);
            values5.put("movie_id", seatInfo != null ? seatInfo.getMovieId() : 0L);
            MovieStatistics.logClick(activity, getResources().getString(R.string.movie_seat_confirm_select_click), values5, getResources().getString(R.string.movieSeatDetail));
        } else {
            PatchProxy.accessDispatch(new Object[]{submit}, this, changeQuickRedirect, 6127401);
        }
    }

    /**
     * Only reached with checkResult 1 or 2, the two values that checkSubmitErrors wraps in a
     * "seat" error; any other value throws IllegalArgumentException.
     */
    private void showSubmitError(final SubmitOrderParams err) {
        if (!PatchProxy.isSupport(new Object[]{err}, this, changeQuickRedirect, 4303114)) {
            final int type = err.checkResult;
            switch (type) {
                case 1:
                    MovieSnackbarUtils.showSnackbarResId(activity, R.drawable.movie_toast_middle_seat_empty, CopyWriterHelper.getInstance(getContextActivity()).getLocalizedString(R.string.movie_seat_middle_empty_tip));
                    logDialogView(CopyWriterHelper.getInstance(getContextActivity()).getLocalizedString(R.string.movie_seat_middle_empty_tip));

                    break;
                case 2:
                    MovieSnackbarUtils.showSnackbarResId(activity, R.drawable.movie_toast_middle_seat_empty, CopyWriterHelper.getInstance(getContextActivity()).getLocalizedString(R.string.movie_seat_next_empty_tip));
                    logDialogView(CopyWriterHelper.getInstance(getContextActivity()).getLocalizedString(R.string.movie_seat_next_empty_tip));

                    break;
                default:
                    throw new IllegalArgumentException("Cannot resolve case " + type);
            }
        } else {
            PatchProxy.accessDispatch(new Object[]{err}, this, changeQuickRedirect, 4303114);
        }
    }

    /**
     * Each call makes a single-use subject whose pushed seats are wrapped in actions and collected
     * by toList, so the list reaches handlePriceResults only when the subject completes; errors
     * are ignored. Callers either hand the subject to the seat view or push into it and complete
     * it themselves.
     */
    private PublishSubject<MovieSeat> createRegionSubject() {
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7911147)) {
            final PublishSubject<MovieSeat> cons = PublishSubject.create();
            cons.map(SeatSelectFragment::createSelectedParams)
                    .toList()
                    .subscribe(this::handlePriceResults, SeatSelectFragment::ignoreError);
            return cons;
        }
        return (PublishSubject<MovieSeat>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7911147);
    }

    /**
     * Both factories build the same action holding only the seat; onSeatRecommendClick fills the
     * selection flags later.
     */
    static SelectedSeatParams createSelectedParams(final MovieSeat seat) {
        if (!PatchProxy.isSupport(new Object[]{seat}, null, changeQuickRedirect, 336573)) {
            final SelectedSeatParams action = new SelectedSeatParams();
            action.movieSeatInfoBean = seat;
            return action;
        }
        return (SelectedSeatParams) PatchProxy.accessDispatch(new Object[]{seat}, null, changeQuickRedirect, 336573);
    }

    static SelectedSeatParams createSelectedParamsForSeat(MovieSeat seat) {
        if (!PatchProxy.isSupport(new Object[]{seat}, null, changeQuickRedirect, 5220503)) {
            final SelectedSeatParams action = new SelectedSeatParams();
            action.movieSeatInfoBean = seat;
            return action;
        }
        return (SelectedSeatParams) PatchProxy.accessDispatch(new Object[]{seat}, null, changeQuickRedirect, 5220503);
    }

    /**
     * Receives the seats of one region-subject round. Seats whose price failed are kept out of the
     * undo list, every seat is still toggled through seatSelectAction, and a server price is
     * requested only when none failed. Example: two seats with one failed leave one seat in
     * lastSelectedSeats and call showPriceInfo(false).
     */
    void handlePriceResults(final List<SelectedSeatParams> results) {
        if (!PatchProxy.isSupport(new Object[]{results}, this, changeQuickRedirect, 1726211)) {
            lastSelectedSeats.clear();
            boolean hasError = false;
            for (final SelectedSeatParams result : results) {
                if (!result.movieSeatInfoBean.priceFailed) {
                    lastSelectedSeats.add(result.movieSeatInfoBean);
                }
                hasError = hasError || result.movieSeatInfoBean.priceFailed;
                seatSelectAction.call(result);
            }
            showPriceInfo(!hasError);
        } else {
            PatchProxy.accessDispatch(new Object[]{results}, this, changeQuickRedirect, 1726211);
        }
    }

    /**
     * Error sink for streams whose failures are not reported; calling Actions.empty() here only
     * creates a no-op action.
     */
    static void ignoreError(final Throwable err) {
        if (!PatchProxy.isSupport(new Object[]{err}, null, changeQuickRedirect, 242140)) {
            Actions.empty();
        } else {
            PatchProxy.accessDispatch(new Object[]{err}, null, changeQuickRedirect, 242140);
        }
    }

    // Toggles the seat in the selected list
    void onSeatRecommendClick(SelectedSeatParams action) {
        if (!PatchProxy.isSupport(new Object[]{action}, this, changeQuickRedirect, 7195881)) {
            // Seats match on both their getSeats() text and regionId, so the same label in two
            // regions counts as two seats. A match is removed after stopping the falling icons,
            // and the method then stops gifs and sound.
            final Iterator<MovieSeat> iter = selectedSeats.iterator();
            boolean cancel = false;
            while (iter.hasNext()) {
                MovieSeat move = iter.next();
                if (move.getSeats().equals(action.movieSeatInfoBean.getSeats()) && move.regionId.equals(action.movieSeatInfoBean.regionId)) {
                    rainDropsLayout.stop();
                    iter.remove();
                    cancel = true;
                    break;
                }
            }
            if (!cancel) {
                selectedSeats.add(action.movieSeatInfoBean);
                // The amount prompt fires once, for the first manual pick that pushes the count
                // above a positive preLimit; auto-selected seats never trigger it. Example: with
                // preLimit 4, the fifth manual seat sets the flag and copies 4 into the action.
                if (!action.movieSeatInfoBean.autoSelected && !preLimitReached && seatInfo.preLimit > 0
                        && selectedSeats.size() > seatInfo.preLimit) {
                    preLimitReached = true;
                    action.showedAmountPrompt = true;
                    action.preLimit = seatInfo.preLimit;
                }
                // Only additions set isSelect and currentSelect; a removal leaves those fields as
                // they were.
                action.isSelect = true;
                action.currentSelect = selectedSeats;
                return;
            }
            stopGifAndAudio();
        } else {
            PatchProxy.accessDispatch(new Object[]{action}, this, changeQuickRedirect, 7195881);
        }
    }

    /**
     * Builds a request from the current selection and sends it through submitEvents as if the
     * submit button had been pressed; used after login and after a passed identity check.
     */
    private void emitSubmitRequest() {
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 16546208)) {
            submitSubject.onNext(buildSubmitRequest());
        } else {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 16546208);
        }
    }

    /**
     * Builds a full-screen transparent guide whose seat area matches the white space of the notice
     * view. Tapping it dismisses it, and dismissal by any means pushes seatFullState to
     * regionSubject, which continues to handleRegionStatus. The preference flag is set as soon as
     * it shows, so it appears only once.
     */
    private void showSelectSeatLayer() {
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 2021752)) {
            seatGuideDialog = new Dialog(activity, R.style.movieSelectSeatGuideStyle);
            LayoutInflater inflater = activity.getLayoutInflater();
            View view = inflater.inflate(R.layout.movie_select_seat_part_dialog, null);
            final FrameLayout seatLayer = (FrameLayout) view.findViewById(R.id.movie_dialog_seat);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    seatInfoView.getWhiteSpaceHeight());
            seatLayer.setLayoutParams(params);
            view.setOnClickListener(this::dismissGuideDialog);

            seatGuideDialog.setOnDismissListener(this::onSeatRecommendDismiss);

            seatGuideDialog.setContentView(view);

            WindowManager.LayoutParams lp = seatGuideDialog.getWindow().getAttributes();

            lp.gravity = Gravity.BOTTOM;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;

            seatGuideDialog.getWindow().setAttributes(lp);
            seatGuideDialog.getWindow().getDecorView().setBackgroundColor(Color.TRANSPARENT);
            seatGuideDialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);
            seatGuideDialog.setCanceledOnTouchOutside(true);
            seatGuideDialog.show();
            PreferenceUtils.putBoolean(activity, PreferenceUtils.MoviePreferenceKey.MOVIE_SELECT_SEAT_LAYER.getKey(), true);
        } else {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 2021752);
        }
    }

    /**
     * The dialog reference is dropped after dismissal, so a second tap does nothing.
     */
    void dismissGuideDialog(View __) {
        if (!PatchProxy.isSupport(new Object[]{__}, this, changeQuickRedirect, 15316264)) {
            if (seatGuideDialog != null && seatGuideDialog.isShowing()) {
                seatGuideDialog.dismiss();
                seatGuideDialog = null;
            }
        } else {
            PatchProxy.accessDispatch(new Object[]{__}, this, changeQuickRedirect, 15316264);
        }
    }

    void onSeatRecommendDismiss(DialogInterface dialogInterface) {
        if (!PatchProxy.isSupport(new Object[]{dialogInterface}, this, changeQuickRedirect, 7767809)) {
            regionSubject.onNext(seatFullState);
        } else {
            PatchProxy.accessDispatch(new Object[]{dialogInterface}, this, changeQuickRedirect, 7767809);
        }
    }

    /**
     * The guide is built 300 ms later through the bottom block's message queue; the activity check
     * runs again there, since the activity can finish in the meantime.
     */
    private void showForbidSeatLayer() {
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 5434299)) {
            if (activity == null || activity.isFinishing()) {
                return;
            }
            bottomBlock.postDelayed(this::showSelectSeatGuide, 300L);
        } else {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 5434299);
        }
    }

    /**
     * Builds the forbidden-seat guide over the legend in the bottom block. The text shows the
     * forbidden legend name with its icon sized like the selectable-seat drawable, and both the
     * text and the arrow icon are positioned from the legend's screen location minus the status
     * bar. Dismissal continues in onForbidLayerDismiss.
     */
    private void showSelectSeatGuide() {
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3871120)) {
            if (activity == null || activity.isFinishing()) {
                return;
            }
            forbidSeatDialog = new Dialog(activity, R.style.movieSelectSeatGuideStyle);
            LayoutInflater inflater = activity.getLayoutInflater();
            View view = inflater.inflate(R.layout.movie_select_seat_forbid_layer, null);
            final TextView forbidText = (TextView) view.findViewById(R.id.forbid_seat);
            ImageView icon = (ImageView) view.findViewById(R.id.guide_icon);
            MovieSeatTypeBean bean = bottomBlock.getForbidSeatBean();
            Drawable ableDrawable = getSnackbarContext().getResources().getDrawable(R.drawable.movie_ic_can_select_small);
            int height = ableDrawable.getIntrinsicHeight();
            int width = ableDrawable.getIntrinsicWidth();
            if (bean != null) {
                forbidText.setText(bean.legendName);
                movieImageLoader = ServiceLoaderFacade.load(getSnackbarContext(), MovieImageLoader.class);
                movieImageLoader.loadTextViewDrawable(getSnackbarContext(), forbidText,
                        DealNumberItem.createWithRange(R.drawable.movie_ic_forbid_example, 1, bean.legendIcon, width, height));
            }
            // The guide is placed over the legend in the bottom block
            int[] par = bottomBlock.getSeatLocation();
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(forbidText.getLayoutParams());
            // Example: a legend at (300, 1800), a 60 px status bar and 3x density give topMargin
            // 1800 - 60 - 15 = 1725 and leftMargin 300 - 30 = 270.
            lp.topMargin = par[1] - WindowInsetsUtils.getStatusBarHeight(activity) - TradeViewUtils.dpToPx(getContextActivity(), 5.0F);
            lp.leftMargin = par[0] - TradeViewUtils.dpToPx(getContextActivity(), 10.0F);

            forbidText.setLayoutParams(lp);
            RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(icon.getLayoutParams());
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.movie_ic_forbid_layer);
            // Integer arithmetic: a bitmap 202 px wide and 100 px high gives 202 / 4 * 3 = 150, so
            // leftMargin is 300 - 150 + 40 = 190 and topMargin is 1800 - 60 - 100 - 25 = 1615 for
            // the same legend.
            lp2.leftMargin = par[0] - bitmap.getWidth() / 4 * 3 + 40;
            lp2.topMargin = par[1] - WindowInsetsUtils.getStatusBarHeight(activity) - bitmap.getHeight() - 25;
            icon.setLayoutParams(lp2);
            view.setOnClickListener(this::dismissForbidLayer);

            forbidSeatDialog.setOnDismissListener(this::onForbidLayerDismiss);

            forbidSeatDialog.setContentView(view);

            WindowManager.LayoutParams lp3 = forbidSeatDialog.getWindow().getAttributes();

            lp3.gravity = Gravity.BOTTOM;
            lp3.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp3.height = WindowManager.LayoutParams.MATCH_PARENT;

            forbidSeatDialog.getWindow().setAttributes(lp3);
            forbidSeatDialog.getWindow().getDecorView().setBackgroundColor(Color.TRANSPARENT);
            forbidSeatDialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);
            forbidSeatDialog.setCanceledOnTouchOutside(true);
            if (activity != null && !activity.isFinishing()) {
                forbidSeatDialog.show();
            }
            PreferenceUtils.putBoolean(activity, PreferenceUtils.MoviePreferenceKey.MOVIE_FORBID_SEAT_LAYER.getKey(), true);
        } else {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 3871120);
        }
    }

    void dismissForbidLayer(View touch) {
        if (!PatchProxy.isSupport(new Object[]{touch}, this, changeQuickRedirect, 4586585)) {
            if (forbidSeatDialog != null && forbidSeatDialog.isShowing()) {
                forbidSeatDialog.dismiss();
                forbidSeatDialog = null;
            }
        } else {
            PatchProxy.accessDispatch(new Object[]{touch}, this, changeQuickRedirect, 4586585);
        }
    }

    /**
     * After the forbid layer closes, the flow continues exactly as it does when no layer was
     * needed.
     */
    private void onForbidLayerDismiss(DialogInterface dialogInterface) {
        if (!PatchProxy.isSupport(new Object[]{dialogInterface}, this, changeQuickRedirect, 11679627)) {
            showPrecomputedLayer(hasMultiPriceSections());
        } else {
            PatchProxy.accessDispatch(new Object[]{dialogInterface}, this, changeQuickRedirect, 11679627);
        }
    }

    private void shareSeatInfoWithMovie(MovieSeatInfo seat, Movie object) {
        if (!PatchProxy.isSupport(new Object[]{seat, object}, this, changeQuickRedirect, 1117226)) {
            shareSeatInfo(seat, object);
        } else {
            PatchProxy.accessDispatch(new Object[]{seat, object}, this, changeQuickRedirect, 1117226);
        }
    }

    /**
     * Logs a failed movie detail load; no share sheet opens in that case.
     */
    private void logForbidError(Throwable e) {
        if (!PatchProxy.isSupport(new Object[]{e}, this, changeQuickRedirect, 11659745)) {
            DrarevelCodeLog.e(getSnackbarContext(), CodeLogScene.Movie.SEAT, "load movie detail", e);
        } else {
            PatchProxy.accessDispatch(new Object[]{e}, this, changeQuickRedirect, 11659745);
        }
    }

    /**
     * Builds one title, content line and seat description from the show data, turning missing
     * fields into empty text, then one ShareData per host channel, and hands them to the share
     * bridge. On host channel 1 the title includes the show's month and day; other hosts use a
     * shorter invitation title.
     */
    void shareSeatInfo(MovieSeatInfo seat, Movie object) {
        if (!PatchProxy.isSupport(new Object[]{seat, object}, this, changeQuickRedirect, 553781)) {
            final StringBuilder content = new StringBuilder();
            final StringBuilder title = new StringBuilder();
            if (environment.getChannelId() == 1L) {
                String _mobileDate = "";
                if (!TextUtils.isEmpty(seat.getShowDate())) {
                    // Takes the second and third "-" separated parts of a non-empty showDate as
                    // month and day, so such a date needs at least three parts.
                    String[] date = seat.getShowDate().split("-");
                    _mobileDate = date[1] + "月" + date[2] + "日";
                }
                title.append("一起看").append(TextUtils.isEmpty(_mobileDate) ? "" : _mobileDate).append(' ').append(TextUtils.isEmpty(seat.getShowTime()) ? "" : seat.getShowTime()).append("开场的《").append(TextUtils.isEmpty(seat.getMovieName()) ? "" : seat.getMovieName()).append('》');
            } else {
                title.append("和我一块儿看场《").append(TextUtils.isEmpty(seat.getMovieName()) ? "" : seat.getMovieName()).append("》吧");
            }
            content.append(TextUtils.isEmpty(seat.getCinemaName()) ? "" : seat.getCinemaName()).append(' ').append(TextUtils.isEmpty(seat.getShowDate()) ? "" : seat.getShowDate()).append('（').append(DateUtils2.getChineseWeekday(TextUtils.isEmpty(seat.getShowDate()) ? "" : seat.getShowDate())).append('）').append(TextUtils.isEmpty(seat.getShowTime()) ? "" : seat.getShowTime()).append("开场");
            final StringBuilder seatDes = new StringBuilder(50);
            seatDes.append('《')
                    .append(TextUtils.isEmpty(seat.getMovieName()) ? "" : seat.getMovieName()).append("》,")
                    .append(TextUtils.isEmpty(seat.getShowDate()) ? "" : seat.getShowDate())
                    .append('（').append(DateUtils2.getChineseWeekday(TextUtils.isEmpty(seat.getShowDate()) ?
                    "" : seat.getShowDate())).append('）').append(TextUtils.isEmpty(seat.getShowTime()) ?
                    "" : seat.getShowTime()).append('在')
                    .append(TextUtils.isEmpty(seat.getCinemaName()) ? "" : seat.getCinemaName()).append(!TextUtils.isEmpty(seat.getHallName()) ? (seat.getHallName()) : "").append('，')
                    .append(seat.getDim()).append('。');

            MovieShareConfig config = ServiceLoaderFacade.load(getAppContext(), MovieShareConfig.class);

            IShareBridge shareBridge =
                    ServiceLoaderFacade.load(getAppContext(), IShareBridge.class);
            String appId = shareBridge.getMiniProgramId();
            Set<Integer> channels = shareBridge.getHostAppChannelSet();
            // Sized to the channel count; each channel's data is stored under its own channel
            // number.
            SparseArray<ShareData> sparseArrays = new SparseArray<>(channels.size());
            for (Integer channel : channels) {
                int channelValue = channel;
                ShareData data;
                // Channel 5 on host channel 1 shares a card with a snapshot of the seat map
                if (environment.getChannelId() == 1L && channelValue == 5) {
                    // Snapshot of the root layout at screen width; when saving yields no path, the
                    // movie image URL is used instead.
                    String imageUrl = saveViewAsImage(rootLayout,
                            DimensionUtils.getScreenWidth(), DimensionUtils.dpToPx(44.0F));
                    if (TextUtils.isEmpty(imageUrl)) {
                        imageUrl = object.getImg();
                    }
                    MovieShareConfig.ShareInfo2 info = config.selectSeatWXCard(channelValue, seat);
                    data = ShareHelper.buildShareModelByChannel(title.toString(),
                            content.toString(), seatDes.toString(),
                            imageUrl, info.shareUrl, appId,
                            info.miniProgramPath, null, getLabel(), channelValue);

                } else {
                    MovieShareConfig.ShareInfo2 info = config.selectSeat(channelValue, seat);
                    data = ShareHelper.buildShareModelByChannel(title.toString(), content.toString(), seatDes.toString(), object.getImg(), info.shareUrl, appId, info.miniProgramPath, null, getLabel(), channelValue);
                }
                sparseArrays.append(channelValue, data);
            }
            shareBridge.share(getContextActivity(), sparseArrays);
            Map<String, Object> map = new HashMap<>();
            map.put("module_name", "share");
            MovieStatistics.logClick(activity, getResources().getString(R.string.movie_seat_toolbar_share_click), map, getResources().getString(R.string.movieSeatDetail));
        } else {
            PatchProxy.accessDispatch(new Object[]{seat, object}, this, changeQuickRedirect, 553781);
        }
    }

    /**
     * Clicks on the reduce-explain button in the bottom block open the reduce detail through
     * showReduceDetail.
     */
    private Observable<Void> dismissSeatBlockEvents() {
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 15161207)) {
            return bottomBlock.getReduceExplainClicks()
                    .doOnNext(this::showReduceDetail);
        }
        return (Observable<Void>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 15161207);
    }

    /**
     * Opens the reduce detail only while it is hidden, hiding the price detail first so only one
     * of them shows. It copies the price detail's size and is pinned bottom right, above the
     * bottom block's reduce submit area, with a 10 dp right margin.
     */
    void showReduceDetail(Void __) {
        if (!PatchProxy.isSupport(new Object[]{__}, this, changeQuickRedirect, 737796)) {
            if (reduceDetailBlock.getVisibility() == View.GONE) {
                if (priceDetailBlock != null && priceDetailBlock.isShown()) {
                    priceDetailBlock.setVisibility(View.GONE);
                }
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(priceDetailBlock.getLayoutParams());
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                layoutParams.bottomMargin = bottomBlock.getReduceSubmitLayoutHeight();
                layoutParams.rightMargin = TradeViewUtils.dpToPx(getContextActivity(), 10.0F);
                reduceDetailBlock.setLayoutParams(layoutParams);
                reduceDetailBlock.setVisibility(View.VISIBLE);
            }
        } else {
            PatchProxy.accessDispatch(new Object[]{__}, this, changeQuickRedirect, 737796);
        }
    }

    /**
     * Opens the price detail bottom right, above the bottom block's height, with a 10 dp right
     * margin; a click while it is already visible does nothing.
     */
    void showPriceDetailOnce(Void __) {
        if (!PatchProxy.isSupport(new Object[]{__}, this, changeQuickRedirect, 13933805)) {
            if (priceDetailBlock.getVisibility() == View.GONE) {
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(priceDetailBlock.getLayoutParams());
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                layoutParams.bottomMargin = bottomBlock.getBottomHeight();
                layoutParams.rightMargin = TradeViewUtils.dpToPx(getContextActivity(), 10.0F);
                priceDetailBlock.setLayoutParams(layoutParams);
                priceDetailBlock.setVisibility(View.VISIBLE);
            }
        } else {
            PatchProxy.accessDispatch(new Object[]{__}, this, changeQuickRedirect, 13933805);
        }
    }

    /**
     * Close events from the price detail hide it.
     */
    private Observable<Void> dismissDetailEvents() {
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 12100577)) {
            return priceDetailBlock.getCloseEvents()
                    .doOnNext(this::hidePriceDetail);
        }
        return (Observable<Void>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 12100577);
    }

    void hidePriceDetail(Void __) {
        if (!PatchProxy.isSupport(new Object[]{__}, this, changeQuickRedirect, 13056892)) {
            priceDetailBlock.setVisibility(View.GONE);
        } else {
            PatchProxy.accessDispatch(new Object[]{__}, this, changeQuickRedirect, 13056892);
        }
    }

    private void logDetailError(Throwable e) {
        if (!PatchProxy.isSupport(new Object[]{e}, this, changeQuickRedirect, 4061359)) {
            DrarevelCodeLog.e(activity, CodeLogScene.Movie.SEAT, "满减信息浮层弹出错误", e);
        } else {
            PatchProxy.accessDispatch(new Object[]{e}, this, changeQuickRedirect, 4061359);
        }
    }

    /**
     * Counts sections per distinct sectionPrice, and only the number of distinct prices is used.
     * Example: prices 35, 35 and 50 give two keys across three sections, so true; three sections
     * all at 35 give one key, so false. It expects seatInfo.seat.section to be present.
     */
    private boolean hasMultiPriceSections() {
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14264399)) {
            HashMap<Object, Integer> map = new HashMap<>();
            for (Map.Entry<String, MovieSeatInfo.SectionInfo> entry : seatInfo.seat.section.entrySet()) {
                if (map.containsKey(entry.getValue().sectionPrice)) {
                    map.put(entry.getValue().sectionPrice, map.get(entry.getValue().sectionPrice) + 1);
                } else {
                    map.put(entry.getValue().sectionPrice, 1);
                }
            }

            return hasMultipleSections() && map.size() > 1;

        } else {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14264399);
        }
    }

    /**
     * True only for a loaded map with more than one section; a missing map, seat or section table
     * gives false.
     */
    private boolean hasMultipleSections() {
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 15827106)) {
            return seatInfo != null && seatInfo.seat != null && seatInfo.seat.section != null && seatInfo.seat.section.size() > 1;
        } else {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 15827106);
        }
    }

    /**
     * Reacts to seatFullState once the guides are done. 0 shows the map's reminder text; 1 shows a
     * load-failed tip dialog and logs it; 2 shows the full text for the picked region or for the
     * whole show, depending on whether a region was picked, and logs the no-stock text. Other
     * values do nothing.
     */
    void handleRegionStatus(Integer regionStatus) {
        if (!PatchProxy.isSupport(new Object[]{regionStatus}, this, changeQuickRedirect, 13121690)) {
            switch (regionStatus) {
                case 0:
                    if (seatInfo != null) {
                        showRemindText(seatInfo.getReminder());
                    }
                    break;
                case 1:
                    WindowInsetsUtils.showTipDialog(activity,
                            CopyWriterHelper.getInstance(getContextActivity()).getLocalizedString(R.string.movie_seat_error_load_failed), true);
                    logForbidDialog(CopyWriterHelper.getInstance(getContextActivity()).getLocalizedString(R.string.movie_seat_error_load_failed));
                    break;
                case 2:
                    if (currentRegionIndex != -1) {
                        showRemindText(CopyWriterHelper.getInstance(getContextActivity())
                                .getLocalizedString(R.string.movie_region_seat_full));
                    } else {
                        showRemindText(CopyWriterHelper.getInstance(getContextActivity())
                                .getLocalizedString(R.string.movie_seat_full));
                    }
                    logForbidDialog(CopyWriterHelper.getInstance(getContextActivity())
                            .getLocalizedString(R.string.movie_seat_error_no_stock));
                    break;
                default:
                    break;
            }
        } else {
            PatchProxy.accessDispatch(new Object[]{regionStatus}, this, changeQuickRedirect, 13121690);
        }
    }

    private void logForbidDialog(String content) {
        if (!PatchProxy.isSupport(new Object[]{content}, this, changeQuickRedirect, 1279133)) {
            HashMap<String, Object> values = new HashMap<>();
            values.put("content", content);
            MovieStatistics.logView(getSnackbarContext(), getResources().getString(R.string.movie_seat_dialog_a_view), values, getResources().getString(R.string.movieSeatDetail));
        } else {
            PatchProxy.accessDispatch(new Object[]{content}, this, changeQuickRedirect, 1279133);
        }
    }

    /**
     * Every status pushed into regionSubject goes through handleRegionStatus; subscribeRegionLoad
     * keeps exactly one such subscription.
     */
    private Observable<Integer> regionLoadEvents() {
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4857788)) {
            return regionSubject
                    .doOnNext(this::handleRegionStatus);
        }
        return (Observable<Integer>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4857788);
    }

    /**
     * Price-detail clicks from the bottom block open the price detail through showPriceDetailOnce.
     */
    private Observable<Void> bottomClickEvents() {
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 15048010)) {
            return bottomBlock.getPriceDetailClicks()
                    .doOnNext(this::showPriceDetailOnce);
        }
        return (Observable<Void>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 15048010);
    }

    /**
     * When sections differ in price and the select guide has not been seen, the guide is posted to
     * the notice view and the region status waits for its dismissal; otherwise seatFullState goes
     * to regionSubject at once. Nothing happens once the activity is finishing.
     */
    private void showPrecomputedLayer(boolean onlySelect) {
        if (!PatchProxy.isSupport(new Object[]{onlySelect ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, 8851420)) {
            if (activity != null && !activity.isFinishing()) {
                boolean selectLayer = PreferenceUtils.getBoolean(activity, PreferenceUtils.MoviePreferenceKey.MOVIE_SELECT_SEAT_LAYER.getKey(), Boolean.parseBoolean(PreferenceUtils.MoviePreferenceKey.MOVIE_SELECT_SEAT_LAYER.getDefaultValue()));
                if (onlySelect && !selectLayer) {
                    seatInfoView.post(this::showSelectSeatLayer);
                    return;
                }
                regionSubject.onNext(seatFullState);
            }
        } else {
            PatchProxy.accessDispatch(new Object[]{onlySelect ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, 8851420);
        }
    }

    // Touches outside the open price or reduce detail block close it
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // Only ACTION_UP is considered, and an open price detail is handled before an open reduce
        // detail. For each block: a touch on its opener button is consumed, a touch inside it
        // passes through, a touch on the bottom block or toolbar hides it and passes through, and
        // a touch elsewhere in the page hides it and is consumed.
        if (!PatchProxy.isSupport(new Object[]{event}, this, changeQuickRedirect, 15023392)) {
            if (event.getAction() != MotionEvent.ACTION_UP) {
                return false;
            }
            if (priceDetailBlock != null && priceDetailBlock.isShown()) {
                if (isTouchInViews(event, new View[]{bottomBlock.priceDetailPop})) {
                    return true;
                }
                if (isTouchInViews(event, new View[]{priceDetailBlock})) {
                    return false;
                }
                if (isTouchInViews(event, new View[]{bottomBlock})) {
                    priceDetailBlock.setVisibility(View.GONE);
                    return false;
                }
                if (isTouchInViews(event, new View[]{toolbarLayout})) {
                    priceDetailBlock.setVisibility(View.GONE);
                    return false;
                }
                if (isTouchInViews(event, new View[]{loadingLayout})) {
                    priceDetailBlock.setVisibility(View.GONE);
                    return true;
                }
                priceDetailBlock.setVisibility(View.GONE);
            }
            if (reduceDetailBlock != null && reduceDetailBlock.isShown()) {
                if (isTouchInViews(event, new View[]{bottomBlock.reduceExplainIcon})) {
                    return true;
                }
                if (isTouchInViews(event, new View[]{reduceDetailBlock})) {
                    return false;
                }
                if (isTouchInViews(event, new View[]{bottomBlock})) {
                    reduceDetailBlock.setVisibility(View.GONE);
                    return false;
                }
                if (isTouchInViews(event, new View[]{toolbarLayout})) {
                    reduceDetailBlock.setVisibility(View.GONE);
                    return false;
                }
                if (isTouchInViews(event, new View[]{loadingLayout})) {
                    reduceDetailBlock.setVisibility(View.GONE);
                    return true;
                }
                reduceDetailBlock.setVisibility(View.GONE);
            }
            return false;
        }
        return (Boolean) PatchProxy.accessDispatch(new Object[]{event}, this, changeQuickRedirect, 15023392);
    }

    // Only the first view is checked
    private boolean isTouchInViews(MotionEvent event, View... views) {
        if (!PatchProxy.isSupport(new Object[]{event, views}, this, changeQuickRedirect, 5571276)) {
            return isTouchInView(event, views[0]);
        }
        return (Boolean) PatchProxy.accessDispatch(new Object[]{event, views}, this, changeQuickRedirect, 5571276);
    }

    /**
     * Builds the view's screen rectangle from its drawing rect shifted by getLocationOnScreen and
     * tests the event's x and y, truncated to int, against that rectangle.
     */
    private boolean isTouchInView(MotionEvent event, View view) {
        if (!PatchProxy.isSupport(new Object[]{event, view}, this, changeQuickRedirect, 4179191)) {
            int x = (int) event.getX();
            int y = (int) event.getY();
            Rect rect = new Rect();
            int[] location = new int[2];
            view.getDrawingRect(rect);
            view.getLocationOnScreen(location);
            rect.offset(location[0], location[1]);
            return rect.contains(x, y);
        }
        return (Boolean) PatchProxy.accessDispatch(new Object[]{event, view}, this, changeQuickRedirect, 4179191);
    }

    /**
     * Captures seatInfo at call time, so the share uses the map that was on screen when tapped. It
     * fetches the movie detail through RxSchedulers.ioToMainTransformer and shares once it
     * arrives. The subscription is kept in subscriptions so onDestroy cancels a pending load;
     * failures are only logged.
     */
    public final void loadMovieDetailForShare() {
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 712690)) {
            final MovieSeatInfo info = seatInfo;
            if (info == null)
                return;
            Subscription shareInfoSubscription = MovieService.getInstance(getContextActivity())
                    .getMovieDetail(info.getMovieId(), true)
                    .compose(RxSchedulers.ioToMainTransformer())
                    .subscribe(new ActionSubscriber<Movie>(movie -> shareSeatInfoWithMovie(info, movie), this::logForbidError));
            subscriptions.add(shareInfoSubscription);
        } else {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 712690);
        }
    }

    /**
     * show_id falls back to seqNo when showId is 0 or below, which is the case when the page was
     * opened by seqNo. city_id is added only when an environment service can be loaded.
     */
    @Override
    public final Map<String, Object> getPageParams() {
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8389499)) {
            Map<String, Object> params = new HashMap<>(5);
            params.put("cinemaid", cinemaId);
            params.put("poi_id", poiId);
            params.put("seqNo", seqNo);
            params.put("show_id", showId > 0 ? showId : seqNo);
            IEnvironment iEnvironment = ServiceLoaderFacade.load(getAppContext(), IEnvironment.class);
            if (iEnvironment != null) {
                params.put("city_id", iEnvironment.getCityId());
            }
            return params;
        } else {
            return (Map<String, Object>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8389499);
        }
    }
}
