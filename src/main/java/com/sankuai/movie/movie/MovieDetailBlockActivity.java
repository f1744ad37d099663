/*
 * Hosts a movie detail screen. onCreate goes through an AspectJ around-advice and OnCreateClosure
 * into onCreateBody, which reads the movie id and names from the launch Uri, sets up the action
 * bar and places a MovieDetailContentFragment that builds the page. Later callbacks feed results
 * back here: bindMovie stores the loaded Movie and ties action bar updates to scrolling, loadBg
 * and loadBgErr paint the header background, and MovieStateEvent decides what the bottom buy
 * button shows and does. The contentFragment, actionBarController and movie fields exist only
 * after onCreateBody or bindMovie has set them, so several methods check contentFragment before
 * use. On a return with a shared-element transition, onActivityReenter stores the returned extras,
 * and the exit callback reads them once and then clears them. Most methods first ask PatchProxy
 * whether a patch handles the call; if one does, they dispatch to it and skip their own body.
 */
package com.sankuai.movie.movie;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import com.sankuai.common.aspect.activity.ActivityCreateAspect;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import androidx.core.app.SharedElementCallback;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.drarevel.android.analyse.Analyse;
import com.drarevel.android.analyse.AnalyseManager;
import com.drarevel.android.analyse.AnalyseMapUtils;
import com.drarevel.android.common.model.Movie;
import com.drarevel.android.local.service.LocalWishProvider;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.events.adapter.model.MovieDetailActivityOnTouchModel;
import com.drarevel.rest.model.moviedetail.MovieFake;
import com.drarevel.utils.DimensionUtils;
import com.drarevel.utils.MovieIntents;
import com.drarevel.utils.rx.RxUtils;
import com.meituan.movie.model.datarequest.movie.bean.UGCSubSwitch;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.actionbar.ActionBarCallback;
import com.sankuai.common.actionbar.ActionBarController;
import com.sankuai.common.device.DeviceInfo2;
import com.sankuai.common.utils.MovieUtils;
import com.sankuai.movie.R;
import com.sankuai.movie.base.DrareVelBaseActivity;
import com.sankuai.movie.community.images.pickimages.BitmapBlurUtils;
import com.sankuai.movie.community.ugchybrid.bridge.UgcBridgeMessage;
import com.sankuai.movie.eventbus.events.MovieStateEvent;
import com.sankuai.movie.eventbus.events.WebBridgeEvent;
import com.sankuai.movie.movie.moviedetail.MovieDetailContentFragment;
import com.sankuai.movie.movie.moviedetail.MovieOnlyStoreAdapter;
import com.sankuai.movie.movie.moviedetail.block.MovieOnlyDetailHeaderBlock;
import com.sankuai.movie.movie.moviedetail.teleplay.components.MovieOnlyDetailStillView;
import com.sankuai.movie.data.MovieDetailApi;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class MovieDetailBlockActivity extends DrareVelBaseActivity implements View.OnClickListener, ActionBarCallback, BlockedDetailView, PageInfoProvider, SubSwitchProvider {
    /**
     * Passed to PatchProxy.isSupport by each guarded method of this class; it starts out null.
     */
    public static ChangeQuickRedirect patchRedirect = null;
    private ActionBarController actionBarController;
    private MovieDetailContentFragment contentFragment;
    /**
     * Frame that the fragment is placed into; adjustBottomMargin changes its margin, and the
     * background methods change its background.
     */
    public FrameLayout contentLayout;
    /**
     * Extras from the last onActivityReenter. The exit shared-element callback reads them once and
     * then clears them, so null means no return mapping is pending.
     */
    private Bundle reenterExtras;
    /**
     * Static join point for onCreate. initJoinPoints builds it during class initialisation, and
     * onCreate combines it with this and the bundle.
     */
    private static JoinPoint.StaticPart onCreateJoinPoint = null;
    /**
     * Parsed from the Uri "id" parameter in onCreateBody. It keeps the Java default of 0 when no
     * Uri was given, and it is the id used by every later load, intent and analytics call.
     */
    private long movieId;
    /**
     * Null until bindMovie runs. onClick, onBackPressed and getAnalyticsParams each take a
     * different branch depending on whether it is set.
     */
    private Movie movie;
    /**
     * Decoded "nm" Uri value. onEventMainThread handles only events whose movieName equals it, so
     * events are matched by name and not by id.
     */
    private String movieName;
    /**
     * Bottom button; onEventMainThread sets its text, tag, visibility and click listener.
     */
    public TextView buyButton;
    /**
     * True when the latest online-only MovieStateEvent had type 1. It picks the free or pay button
     * text and the analytics type "2" or "1".
     */
    private boolean onlineVideo;
    /**
     * Set to 1.2 screen heights in the constructor, e.g. screenHeight 2000 gives 2400. A downward
     * drag shows the back-to-top tip only once the scroll offset is past this.
     */
    public float minScrollThreshold;
    /**
     * Handed to TouchMonitor.record on every touch event dispatched to this activity.
     */
    private StateHolder scrollState;
    /**
     * Starts true. The first ACTION_MOVE that leaves the down point clears it and calls
     * onPageReady, so that call happens at most once per instance.
     */
    private boolean pendingFirstScroll;
    /**
     * Value of the "from_news_detail" extra. onBackPressed posts the bridge event only when this
     * equals the string "from_news_detail".
     */
    private String sourceFrom;
    /**
     * Y of the last ACTION_DOWN, compared against later MOVE and UP positions.
     */
    private float touchDownY;
    /**
     * Stored and returned exactly as given; it is null until setSubSwitches is called.
     */
    private List<UGCSubSwitch> ugcSubSwitches;
    // The page's load settings; onCreate asks for network loads.
    private final RequestConfig requestConfig = new RequestConfig();

    /**
     * Empty subclass; its one instance is what dispatchTouchEvent records on each touch.
     */
    public static class StateHolder extends MovieDetailActivityOnTouchModel {
    }

    public static class ScoreRefreshEvent {
    }

    static {
        // When a patch supports this static initialiser, the patch runs instead and initJoinPoints
        // is skipped, which leaves onCreateJoinPoint null.
        if (PatchProxy.isSupport(new Object[0], null, patchRedirect, true, "bf7b46006d45112604dae7d149cb4488", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true, "bf7b46006d45112604dae7d149cb4488", new Class[0], Void.TYPE);
        } else {
            initJoinPoints();
        }
    }

    /**
     * Describes onCreate(Bundle) as a method-execution join point, so the around-advice sees its
     * declaring class, parameter type, parameter name and return type.
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("MovieDetailBlockActivity.java", MovieDetailBlockActivity.class);
        onCreateJoinPoint = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("4", "onCreate", "com.sankuai.movie.movie.MovieDetailBlockActivity", "android.os.Bundle", "savedInstanceState", "", "void"), 97);
    }

    public MovieDetailBlockActivity() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "d2ea1d1ded8a79ff069b3b393b159a46", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "d2ea1d1ded8a79ff069b3b393b159a46", new Class[0], Void.TYPE);
            return;
        }
        this.minScrollThreshold = DeviceInfo2.screenHeight * 1.2f;
        this.scrollState = new StateHolder();
        this.pendingFirstScroll = true;
    }

    /**
     * Real body of onCreate, called from OnCreateClosure.run when the around-advice proceeds. It
     * is static, so it works on the activity argument instead of this.
     */
    public static final void onCreateBody(MovieDetailBlockActivity movieDetailBlockActivity, Bundle savedInstanceState, JoinPoint joinPoint) {
        if (PatchProxy.isSupport(new Object[]{movieDetailBlockActivity, savedInstanceState, joinPoint}, null, patchRedirect, true, "85520bbdedee5a530fa6369c724118ee", 4611686018427387904L, new Class[]{MovieDetailBlockActivity.class, Bundle.class, JoinPoint.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{movieDetailBlockActivity, savedInstanceState, joinPoint}, null, patchRedirect, true, "85520bbdedee5a530fa6369c724118ee", new Class[]{MovieDetailBlockActivity.class, Bundle.class, JoinPoint.class}, Void.TYPE);
            return;
        }
        // super.onCreate must run before setContentView and the fragment transaction. The call
        // goes through superOnCreate because a static method cannot call super.
        movieDetailBlockActivity.superOnCreate(savedInstanceState);
        movieDetailBlockActivity.requestConfig.setCachePolicy("force_network");
        movieDetailBlockActivity.setContentView(R.layout.activity_movie_detail);
        movieDetailBlockActivity.contentLayout = (FrameLayout) movieDetailBlockActivity.findViewById(R.id.content_layout);
        movieDetailBlockActivity.buyButton = (TextView) movieDetailBlockActivity.findViewById(R.id.btn_buy);
        if (movieDetailBlockActivity.getIntent() != null) {
            movieDetailBlockActivity.sourceFrom = movieDetailBlockActivity.getIntent().getStringExtra("from_news_detail");
            Uri data = movieDetailBlockActivity.getIntent().getData();
            if (data != null) {
                try {
                    // Each Uri lookup gets its own MovieDetailRetryListener bound to this
                    // activity, handed to MovieIntents together with the parameter name.
                    movieDetailBlockActivity.movieId = MovieIntents.getLongParamOrDefault(false, data, "id", new MovieDetailRetryListener(movieDetailBlockActivity));
                    String queryParameter = data.getQueryParameter("needRate");
                    // Boolean.valueOf is true only for "true" in any letter case, so needRate=1
                    // does not divert. When it does divert, the score page opens with this
                    // intent's extras, this activity finishes, and the method returns before any
                    // fragment or shared-element callback is set up.
                    if (!TextUtils.isEmpty(queryParameter) && Boolean.valueOf(queryParameter).booleanValue()) {
                        Intent rateIntent = MovieIntents.openMovieScore(movieDetailBlockActivity.movieId);
                        if (movieDetailBlockActivity.getIntent().getExtras() != null) {
                            rateIntent.putExtras(movieDetailBlockActivity.getIntent().getExtras());
                        }
                        movieDetailBlockActivity.startActivity(rateIntent);
                        movieDetailBlockActivity.finish();
                        return;
                    }
                    movieDetailBlockActivity.movieName = MovieIntents.getStringParamOrDefault(false, data, "nm", new MovieDetailRetryListener(movieDetailBlockActivity));
                    if (!TextUtils.isEmpty(movieDetailBlockActivity.movieName)) {
                        // Each "%" is escaped to "%25" first, so decoding keeps percent sequences
                        // literal and only turns "+" into spaces. For example, "A%20B+C" becomes
                        // "A%2520B+C" and then decodes to "A%20B C". The same rule applies to
                        // enName below.
                        movieDetailBlockActivity.movieName = URLDecoder.decode(movieDetailBlockActivity.movieName.replaceAll("%", "%25"), "UTF-8");
                    }
                    String enName = MovieIntents.getStringParamOrDefault(false, data, "enName", new MovieDetailRetryListener(movieDetailBlockActivity));
                    if (!TextUtils.isEmpty(enName)) {
                        enName = URLDecoder.decode(enName.replaceAll("%", "%25"), "UTF-8");
                    }
                    // The controller starts with the Uri names; bindMovie later overwrites the
                    // title and subtitle with the loaded movie's names.
                    movieDetailBlockActivity.actionBarController = new ActionBarController(movieDetailBlockActivity, movieDetailBlockActivity, movieDetailBlockActivity.movieName, enName);
                    movieDetailBlockActivity.actionBarController.setup();
                    movieDetailBlockActivity.contentFragment = new MovieDetailContentFragment();
                    String stringExtra = movieDetailBlockActivity.getIntent().getStringExtra("refer");
                    Bundle bundle = new Bundle();
                    // The fragment reads the id, the decoded name and the caller's "refer" extra
                    // from these arguments.
                    bundle.putLong("id", movieDetailBlockActivity.movieId);
                    bundle.putString("movieName", movieDetailBlockActivity.movieName);
                    bundle.putString("refer", stringExtra);
                    movieDetailBlockActivity.actionBarController.setTitle(movieDetailBlockActivity.movieName).setSubtitle(enName);
                    movieDetailBlockActivity.contentFragment.setArguments(bundle);
                    // commitAllowingStateLoss does not throw if the activity state was already
                    // saved, but the transaction may then be lost on restore.
                    movieDetailBlockActivity.getSupportFragmentManager().beginTransaction().replace(R.id.content_layout, movieDetailBlockActivity.contentFragment).commitAllowingStateLoss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // Runs on every path through onCreateBody except the needRate early return.
        movieDetailBlockActivity.setupShareElementCallback();
    }

    /**
     * These static accessors let the anonymous listeners below reach the activity's private state.
     */
    public static Bundle getReenterExtras(MovieDetailBlockActivity movieDetailBlockActivity) {
        return movieDetailBlockActivity.reenterExtras;
    }

    /**
     * The bundle argument is ignored; this always nulls the stored extras and returns null.
     */
    public static Bundle clearReenterExtras(MovieDetailBlockActivity movieDetailBlockActivity, Bundle bundle) {
        movieDetailBlockActivity.reenterExtras = null;
        return null;
    }

    public static String getMovieTypeLabel(MovieDetailBlockActivity movieDetailBlockActivity, int i) {
        return movieDetailBlockActivity.getTypeLabel(i);
    }

    public static MovieDetailContentFragment getContentFragment(MovieDetailBlockActivity movieDetailBlockActivity) {
        return movieDetailBlockActivity.contentFragment;
    }

    public static ActionBarController getActionBarController(MovieDetailBlockActivity movieDetailBlockActivity) {
        return movieDetailBlockActivity.actionBarController;
    }

    /**
     * The argument must be a Movie, since the cast throws for anything else.
     */
    @Override
    public final void loadInfoSuccess(Object obj) {
        bindMovie((Movie) obj);
    }

    @Override
    public void onCreate(Bundle bundle) {
        try {
            if (PatchProxy.isSupport(new Object[]{bundle}, this, patchRedirect, false, "8d648064456a0b34b272f9ea515b8758", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{bundle}, this, patchRedirect, false, "8d648064456a0b34b272f9ea515b8758", new Class[]{Bundle.class}, Void.TYPE);
            } else {
                ActivityCreateAspect.getInstance().aroundOnCreate(new OnCreateClosure(new Object[]{this, bundle, Factory.makeJP(onCreateJoinPoint, this, this, bundle)}).linkClosureAndJoinPoint(69648));
            }
        } catch (Throwable throwable) {
            // Throwables from the advice, checked ones included, are rethrown unwrapped through
            // sneakyThrow, because onCreate cannot declare them.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * reload, refresh and retry all end in loadData, so they behave alike, and none of them does
     * anything while the fragment is absent or not added.
     */
    public final void reload() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "f26ec2381f5219cfe6f514434031bb41", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "f26ec2381f5219cfe6f514434031bb41", new Class[0], Void.TYPE);
        } else {
            loadData();
        }
    }

    public final void refresh() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "2dfe87df9145714de3c883aad007c64b", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "2dfe87df9145714de3c883aad007c64b", new Class[0], Void.TYPE);
        } else {
            loadData();
        }
    }

    public final void retry() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "6cff501c5ef68aa313921d5bafe81702", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "6cff501c5ef68aa313921d5bafe81702", new Class[0], Void.TYPE);
        } else {
            loadData();
        }
    }

    // Reloads the page: the content fragment reloads its blocks.
    private void loadData() {
        if (this.contentFragment != null && this.contentFragment.isAdded()) {
            this.contentFragment.refresh();
        }
    }

    /**
     * Registers the exit callback that remaps the shared image when this activity is returned to
     * with extras saved by onActivityReenter.
     */
    private void setupShareElementCallback() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "5c1861c977e44698708250ad02ad63be", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "5c1861c977e44698708250ad02ad63be", new Class[0], Void.TYPE);
        } else {
            setExitSharedElementCallback(new SharedElementCallback() {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public final void onMapSharedElements(List<String> list, Map<String, View> map) {
                    View itemView;
                    View stillItem;
                    if (PatchProxy.isSupport(new Object[]{list, map}, this, patchRedirect, false, "f0c596640cc0a38b299092b84d7887ef", 4611686018427387904L, new Class[]{List.class, Map.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{list, map}, this, patchRedirect, false, "f0c596640cc0a38b299092b84d7887ef", new Class[]{List.class, Map.class}, Void.TYPE);
                    } else if (MovieDetailBlockActivity.getReenterExtras(MovieDetailBlockActivity.this) != null) {
                        int index = MovieDetailBlockActivity.getReenterExtras(MovieDetailBlockActivity.this).getInt(MovieDetailBlockActivity.this.getString(R.string.share_element_index), 0);
                        if (MovieDetailBlockActivity.getContentFragment(MovieDetailBlockActivity.this) != null) {
                            if (MovieDetailBlockActivity.getContentFragment(MovieDetailBlockActivity.this).getMovieInfoBlock() != null) {
                                MovieOnlyDetailStillView movieDetailStillView = MovieDetailBlockActivity.getContentFragment(MovieDetailBlockActivity.this).getMovieInfoBlock().getMovieDetailStillView();
                                if (movieDetailStillView != null) {
                                    // With a header, the still at index i sits at adapter position
                                    // i + 1, e.g. index 2 is looked up at position 3.
                                    boolean hasHeader = ((MovieOnlyStoreAdapter) movieDetailStillView.getRcAdapter()).hasHeader();
                                    RecyclerView recyclerView = movieDetailStillView.getRecyclerView();
                                    if (hasHeader) {
                                        itemView = recyclerView.getLayoutManager().findViewByPosition(index + 1);
                                    } else {
                                        itemView = recyclerView.getLayoutManager().findViewByPosition(index);
                                    }
                                    // findViewByPosition gives null for an item that is not laid
                                    // out, and stillItem then stays null.
                                    if (itemView != null) {
                                        stillItem = itemView.findViewById(R.id.still_item);
                                    } else {
                                        stillItem = null;
                                    }
                                    // The map is cleared even when no view was found, so the
                                    // returning transition gets no shared element rather than a
                                    // stale one.
                                    map.clear();
                                    if (stillItem != null) {
                                        map.put(MovieDetailBlockActivity.this.getString(R.string.transitionname_image), stillItem);
                                    }
                                }
                            }
                            // Cleared after one use so later exits keep the default mapping. This
                            // step is skipped when the fragment is null.
                            MovieDetailBlockActivity.clearReenterExtras(MovieDetailBlockActivity.this, null);
                        }
                    }
                }
            });
        }
    }

    public final List<UGCSubSwitch> getSubSwitches() {
        return this.ugcSubSwitches;
    }

    public final void setSubSwitches(List<UGCSubSwitch> list) {
        this.ugcSubSwitches = list;
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, "8babd270607234d28f604f0464cf8439", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, "8babd270607234d28f604f0464cf8439", new Class[]{View.class}, Void.TYPE);
        } else if (view.getId() == R.id.btn_buy) {
            // The tag is the Integer set in onEventMainThread: 0 for the ticket path, 1 for online
            // video.
            int intValue = ((Integer) view.getTag()).intValue();
            if (this.movie == null) {
                // Without a loaded movie, the detail is fetched first and RxBuyCallback receives
                // the tag, because both later paths read fields of movie.
                RxUtils.subscribe(new MovieDetailApi(getApplicationContext()).loadMovieDetail(this.movieId, "1800"), new RxBuyCallback(this, intValue), this);
            } else if (intValue == 1) {
                openOnlineVideo();
            } else {
                startSchedule();
            }
        }
    }

    /**
     * Makes the same choice as onClick once a movie is known: 1 opens online video, any other
     * value opens the schedule.
     */
    public final void handleBuyAction(int i, MovieFake movieFake) {
        if (PatchProxy.isSupport(new Object[]{new Integer(i), movieFake}, this, patchRedirect, false, "a5beb9c7a2b8b05dd0546e1bfeb3fd13", 4611686018427387904L, new Class[]{Integer.TYPE, MovieFake.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(i), movieFake}, this, patchRedirect, false, "a5beb9c7a2b8b05dd0546e1bfeb3fd13", new Class[]{Integer.TYPE, MovieFake.class}, Void.TYPE);
        } else if (i == 1) {
            openOnlineVideo();
        } else {
            startSchedule();
        }
    }

    /**
     * Reads this.movie, so it can only run once a movie is set. A preSale of 1 opens the schedule
     * in "reserve" mode; every other value uses "all".
     */
    private void startSchedule() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "004ff032bf216d0c4a5834138a2db3d3", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "004ff032bf216d0c4a5834138a2db3d3", new Class[0], Void.TYPE);
            return;
        }
        Analyse.sendEvent("b_6eazytlf", new Object[]{"movieId", Long.valueOf(this.movieId)});
        startActivity(MovieIntents.openMovieSchedule(this.movie.getId(), this.movie.getNm(), this.movie.getPreSale() == 1 ? "reserve" : "all"));
    }

    private void openOnlineVideo() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "40b951e81189adcf3df2b90566a587ba", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "40b951e81189adcf3df2b90566a587ba", new Class[0], Void.TYPE);
            return;
        }
        // Type "2" for free and "1" for pay, the same mapping onEventMainThread uses for its view
        // event.
        Analyse.sendEvent("b_50biuflm", new Object[]{"type", this.onlineVideo ? "2" : "1"});
        Intent intent = new Intent("android.intent.action.VIEW");
        // The movie id and name go into the Uri as query pairs; the name comes from the loaded
        // movie, not from the launch Uri.
        intent.setData(MovieIntents.buildUri("movie/online_video", new String[]{"movieId", String.valueOf(this.movieId), "movieName", this.movie.getNm()}));
        MovieIntents.startIntentWithCallback(this, intent, null);
    }

    @Override
    public int configDefaultRigsterFlags() {
        return 1;
    }

    /**
     * Runs for each MovieStateEvent and changes the button only for this movie's name.
     */
    public void onEventMainThread(MovieStateEvent movieStateEvent) {
        if (PatchProxy.isSupport(new Object[]{movieStateEvent}, this, patchRedirect, false, "6ebdebb62ff67f24c89a7f8bbbcc71ab", 4611686018427387904L, new Class[]{MovieStateEvent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{movieStateEvent}, this, patchRedirect, false, "6ebdebb62ff67f24c89a7f8bbbcc71ab", new Class[]{MovieStateEvent.class}, Void.TYPE);
            return;
        }
        if (movieStateEvent.movieName.equals(this.movieName)) {
            // When both flags are false the button is hidden. onSale wins when both are true, so
            // the online-video button shows only when tickets are not on sale.
            if (!movieStateEvent.onSale && !movieStateEvent.onlineAvailable) {
                this.buyButton.setVisibility(View.GONE);
            } else if (movieStateEvent.onSale) {
                // Sets the bottom margin on the content frame before the button becomes visible.
                adjustBottomMargin();
                this.buyButton.setVisibility(View.VISIBLE);
                // Type 0 shows the buy-now text; every other type shows the check-schedule text.
                if (movieStateEvent.type == 0) {
                    this.buyButton.setText(getResources().getString(R.string.button_buy_now));
                } else {
                    this.buyButton.setText(getResources().getString(R.string.button_check_schedule));
                }
                this.buyButton.setTag(0);
                this.buyButton.setOnClickListener(this);
            } else {
                adjustBottomMargin();
                this.buyButton.setVisibility(View.VISIBLE);
                boolean isFree = false;
                // Only type 1 counts as free; every other type gets the pay text.
                if (movieStateEvent.type == 1) {
                    isFree = true;
                }
                this.onlineVideo = isFree;
                HashMap hashMap = new HashMap();
                hashMap.put("type", this.onlineVideo ? "2" : "1");
                AnalyseManager.report(AnalyseManager.newEvent().setEventType("view").setBid("b_hag7gcgy").setParams(hashMap));
                this.buyButton.setText(getResources().getString(this.onlineVideo ? R.string.button_video_online_free : R.string.button_video_online_pay));
                this.buyButton.setTag(1);
                this.buyButton.setOnClickListener(this);
            }
        }
    }

    /**
     * When contentLayout has layout params they must be MarginLayoutParams; when it has none,
     * fresh MATCH_PARENT params are made. dpToPx(50) at a density of 3 gives 150 px.
     */
    private void adjustBottomMargin() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "b57b697794d20bf3ddf93949f51d64b2", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "b57b697794d20bf3ddf93949f51d64b2", new Class[0], Void.TYPE);
            return;
        }
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) this.contentLayout.getLayoutParams();
        if (marginLayoutParams == null) {
            marginLayoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        marginLayoutParams.bottomMargin = DimensionUtils.dpToPx(50.0f);
        this.contentLayout.setLayoutParams(marginLayoutParams);
    }

    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        if (PatchProxy.isSupport(new Object[]{new Integer(i), new Integer(i2), intent}, this, patchRedirect, false, "6c573a213d7ab4bc29c460bd2cec1cf1", 4611686018427387904L, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(i), new Integer(i2), intent}, this, patchRedirect, false, "6c573a213d7ab4bc29c460bd2cec1cf1", new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE);
            return;
        }
        super.onActivityResult(i, i2, intent);
        if (i2 == Activity.RESULT_OK && this.contentFragment != null) {
            this.contentFragment.onRefreshRequested();
        }
        if (this.contentFragment != null && this.contentFragment.isAdded()) {
            this.contentFragment.dispatchActivityResult(i, i2, intent);
        }
    }

    @Override
    public final void returnActivitySuccess(int i, Intent intent) {
        if (PatchProxy.isSupport(new Object[]{new Integer(i), intent}, this, patchRedirect, false, "fb1232445853dfb9f4c2a106e3592b44", 4611686018427387904L, new Class[]{Integer.TYPE, Intent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(i), intent}, this, patchRedirect, false, "fb1232445853dfb9f4c2a106e3592b44", new Class[]{Integer.TYPE, Intent.class}, Void.TYPE);
        } else if (this.contentFragment != null && this.contentFragment.isAdded() && i == 101 && intent != null && intent.getBooleanExtra("refresh", false)) {
            this.contentFragment.onRefreshRequested();
        }
    }

    @Override
    public final void onNavigateBack() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "28a6d4c13a1636966eacb0fb8476b52a", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "28a6d4c13a1636966eacb0fb8476b52a", new Class[0], Void.TYPE);
        } else {
            onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "fff21154960ea644f20c24d14f3016fd", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "fff21154960ea644f20c24d14f3016fd", new Class[0], Void.TYPE);
            return;
        }
        // super.onBackPressed runs first, so the bridge event is posted while the activity is
        // already finishing.
        super.onBackPressed();
        if (this.sourceFrom != null && this.sourceFrom.equals("from_news_detail") && this.movie != null) {
            // The wish state is read at the moment of leaving: 1 if LocalWishProvider reports the
            // movie as wished, otherwise 0. The message is serialised to JSON with Gson and posted
            // on the default EventBus.
            UgcBridgeMessage ugcBridgeData = new UgcBridgeMessage(this.movie.getType(), this.movieId, ServiceLoaderFacade.load(getApplicationContext(), LocalWishProvider.class).isWished(this.movieId) ? 1 : 0);
            de.greenrobot.event.EventBus.getDefault().post(new WebBridgeEvent(new Gson().toJson(ugcBridgeData).toString()));
        }
    }

    @Override
    public final void onPageShown() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "2fce9d9b7a26c0d6f4d38ad28a80f425", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "2fce9d9b7a26c0d6f4d38ad28a80f425", new Class[0], Void.TYPE);
        } else if (this.contentFragment != null && this.contentFragment.isAdded()) {
            this.contentFragment.share();
        }
    }

    @Override
    public final void onPageHidden() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "9d812890e22556b4e1d846d68092ff44", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "9d812890e22556b4e1d846d68092ff44", new Class[0], Void.TYPE);
        } else if (this.contentFragment != null && this.contentFragment.isAdded()) {
            this.contentFragment.scrollToTop();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        if (PatchProxy.isSupport(new Object[]{motionEvent}, this, patchRedirect, false, "ab5d4dc4511b48f4825d49a042fbddc2", 4611686018427387904L, new Class[]{MotionEvent.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{motionEvent}, this, patchRedirect, false, "ab5d4dc4511b48f4825d49a042fbddc2", new Class[]{MotionEvent.class}, Boolean.TYPE)).booleanValue();
        }
        TouchMonitor.record(this.scrollState);
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                this.touchDownY = motionEvent.getY();
                break;
            case MotionEvent.ACTION_UP:
                // Screen Y grows downward, so a larger UP position means a downward drag. With a
                // threshold of 2400 and an offset of 3000, a drag from 500 to 800 shows the tip
                // for 3000 ms.
                if (motionEvent.getY() > this.touchDownY && this.contentFragment != null && this.contentFragment.getScrollOffset() > this.minScrollThreshold) {
                    this.actionBarController.showTip((CharSequence) getString(R.string.action_doubleclick_back_to_top), 3000L);
                    break;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Any nonzero distance from the down point counts as movement.
                if (this.pendingFirstScroll && this.contentFragment != null && this.contentFragment.isAdded() && Math.abs(this.touchDownY - motionEvent.getY()) > 0.0f) {
                    this.pendingFirstScroll = false;
                    this.contentFragment.onPageReady();
                    break;
                }
                break;
        }
        return super.dispatchTouchEvent(motionEvent);
    }

    /**
     * Needs the actionBarController and contentFragment created by onCreateBody. It updates the
     * action bar once with the current offset and again on every scroll; a later call replaces the
     * scroll listener together with the movie it captured.
     */
    private void bindMovie(final Movie movie) {
        if (PatchProxy.isSupport(new Object[]{movie}, this, patchRedirect, false, "5d841a98323688b76c1a4a7b39f52e56", 4611686018427387904L, new Class[]{Movie.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{movie}, this, patchRedirect, false, "5d841a98323688b76c1a4a7b39f52e56", new Class[]{Movie.class}, Void.TYPE);
            return;
        }
        this.movie = movie;
        this.actionBarController.setTitle(movie.getNm()).setSubtitle(movie.getEnm());
        this.actionBarController.updateOnScroll(getTypeLabel(movie.getMovieStyle()), this.contentFragment.getScrollOffset());
        this.contentFragment.getNestedScrollView().setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public final void onScrollChange(NestedScrollView nestedScrollView, int i, int i2, int i3, int i4) {
                if (PatchProxy.isSupport(new Object[]{nestedScrollView, new Integer(i), new Integer(i2), new Integer(i3), new Integer(i4)}, this, patchRedirect, false, "991712b53690701b5141a65bf276ea03", 4611686018427387904L, new Class[]{NestedScrollView.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{nestedScrollView, new Integer(i), new Integer(i2), new Integer(i3), new Integer(i4)}, this, patchRedirect, false, "991712b53690701b5141a65bf276ea03", new Class[]{NestedScrollView.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE);
                } else {
                    // Reads the offset fresh from the fragment on each scroll; the listener's own
                    // x and y arguments are not used.
                    MovieDetailBlockActivity.getActionBarController(MovieDetailBlockActivity.this).updateOnScroll(MovieDetailBlockActivity.getMovieTypeLabel(MovieDetailBlockActivity.this, movie.getMovieStyle()), MovieDetailBlockActivity.getContentFragment(MovieDetailBlockActivity.this).getScrollOffset());
                }
            }
        });
    }

    @Override
    public final void loadBg(Bitmap bitmap) {
        if (PatchProxy.isSupport(new Object[]{bitmap}, this, patchRedirect, false, "7cb73e801e11c79d43d196a4e73b89c1", 4611686018427387904L, new Class[]{Bitmap.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bitmap}, this, patchRedirect, false, "7cb73e801e11c79d43d196a4e73b89c1", new Class[]{Bitmap.class}, Void.TYPE);
        } else {
            applyBackground(BitmapBlurUtils.blur(this, bitmap, 120), R.color.hex_4c000000);
        }
    }

    @Override
    public final void loadBgErr() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "2795c7178a7eb849c76f5b63a7cf4fb8", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "2795c7178a7eb849c76f5b63a7cf4fb8", new Class[0], Void.TYPE);
        } else {
            applyBackground((Bitmap) null, R.color.hex_f2303030);
        }
    }

    @Override
    public final Map<String, Object> getAnalyticsParams() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "efb79a4b4325593a362fd7ff13d026e3", 4611686018427387904L, new Class[0], Map.class)) {
            return (Map) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "efb79a4b4325593a362fd7ff13d026e3", new Class[0], Map.class);
        }
        return this.movie == null ? AnalyseMapUtils.buildMap("movieId", Long.valueOf(this.movieId)) : AnalyseMapUtils.buildMap("movieId", Long.valueOf(this.movieId), "type", this.movie.getCat());
    }

    @Override
    public void onNewIntent(Intent intent) {
        if (PatchProxy.isSupport(new Object[]{intent}, this, patchRedirect, false, "ef11c1ac953722c5beb257816f4c2b62", 4611686018427387904L, new Class[]{Intent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{intent}, this, patchRedirect, false, "ef11c1ac953722c5beb257816f4c2b62", new Class[]{Intent.class}, Void.TYPE);
            return;
        }
        super.onNewIntent(intent);
        if (intent.getBooleanExtra("refresh", false) && this.contentFragment != null) {
            this.contentFragment.onRefreshRequested();
        }
    }

    /**
     * Needs both actionBarController and contentFragment. The null-bitmap path of applyBackground
     * sets the color straight on the movie info view.
     */
    public final void clearBackground() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "cc718211a806e1583c3e2376931d3b11", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "cc718211a806e1583c3e2376931d3b11", new Class[0], Void.TYPE);
            return;
        }
        this.contentLayout.setBackgroundResource(R.color.white);
        applyBackground((Bitmap) null, R.color.hex_00000000);
        this.actionBarController.resetStyle();
    }

    /**
     * With a null bitmap, color resource i is set directly. Otherwise an ARGB_8888 copy gets i
     * painted over its whole area and is shown only by an added fragment, with contentLayout made
     * transparent. The source bitmap then goes to BitmapBlurUtils.recycle whether or not the
     * fragment was added.
     */
    private void applyBackground(Bitmap bitmap, int i) {
        if (PatchProxy.isSupport(new Object[]{bitmap, new Integer(i)}, this, patchRedirect, false, "0f8dc12ddc18e0e1b4d0a7e5cc325635", 4611686018427387904L, new Class[]{Bitmap.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bitmap, new Integer(i)}, this, patchRedirect, false, "0f8dc12ddc18e0e1b4d0a7e5cc325635", new Class[]{Bitmap.class, Integer.TYPE}, Void.TYPE);
        } else if (bitmap == null) {
            this.contentFragment.getMovieInfoView().setBackgroundResource(i);
        } else {
            Bitmap copy = bitmap.copy(Bitmap.Config.ARGB_8888, true);
            Bitmap createBitmap = Bitmap.createBitmap(copy);
            // Tint the bitmap with the given color as an overlay.
            Canvas canvas = new Canvas(createBitmap);
            Paint paint = new Paint();
            // getColor takes the resource id i here, so i must name a color resource.
            paint.setColor(getResources().getColor(i));
            canvas.drawRect(0.0f, 0.0f, bitmap.getWidth(), bitmap.getHeight(), paint);
            canvas.save(31);
            canvas.restore();
            if (this.contentFragment != null && this.contentFragment.isAdded()) {
                BitmapDrawable bitmapDrawable = new BitmapDrawable(createBitmap);
                this.contentFragment.getMovieInfoView().setBackgroundDrawable(bitmapDrawable);
                this.contentLayout.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            BitmapBlurUtils.recycle(bitmap);
        }
    }

    @Override
    public void onActivityReenter(int i, Intent intent) {
        if (PatchProxy.isSupport(new Object[]{new Integer(i), intent}, this, patchRedirect, false, "8fbd76e4eedc415ce15a52e4f1bd3546", 4611686018427387904L, new Class[]{Integer.TYPE, Intent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(i), intent}, this, patchRedirect, false, "8fbd76e4eedc415ce15a52e4f1bd3546", new Class[]{Integer.TYPE, Intent.class}, Void.TYPE);
            return;
        }
        super.onActivityReenter(i, intent);
        this.reenterExtras = intent.getExtras();
        int i2 = this.reenterExtras.getInt(getString(R.string.share_element_index), 0);
        if (this.contentFragment != null) {
            MovieOnlyDetailHeaderBlock movieInfoBlock = this.contentFragment.getMovieInfoBlock();
            if (movieInfoBlock != null) {
                final RecyclerView recyclerView = movieInfoBlock.getMovieDetailStillView().getRecyclerView();
                // Uses the same header shift as the exit callback, e.g. index 4 with a header
                // scrolls to position 5.
                recyclerView.scrollToPosition(((MovieOnlyStoreAdapter) movieInfoBlock.getMovieDetailStillView().getRcAdapter()).hasHeader() ? i2 + 1 : i2);
                // The transition is postponed only when the info block exists; otherwise it runs
                // at once.
                androidx.core.app.ActivityCompat.postponeEnterTransition(this);
                recyclerView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    public static ChangeQuickRedirect patchRedirect;

                    @Override
                    public final boolean onPreDraw() {
                        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "243b5cf7b0953ca8e294774fc7a2f548", 4611686018427387904L, new Class[0], Boolean.TYPE)) {
                            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "243b5cf7b0953ca8e294774fc7a2f548", new Class[0], Boolean.TYPE)).booleanValue();
                        }
                        // The listener is removed at once so the transition starts only on the
                        // first pre-draw; returning true lets that frame draw.
                        recyclerView.getViewTreeObserver().removeOnPreDrawListener(this);
                        recyclerView.requestLayout();
                        androidx.core.app.ActivityCompat.startPostponedEnterTransition(MovieDetailBlockActivity.this);
                        return true;
                    }
                });
            }
        }
    }

    /**
     * Styles 1 and 2 each get their own label; every other value, 0 and negatives included, gets
     * the default label.
     */
    private String getTypeLabel(int i) {
        if (PatchProxy.isSupport(new Object[]{new Integer(i)}, this, patchRedirect, false, "75b945377610ae50eead78d74e4de434", 4611686018427387904L, new Class[]{Integer.TYPE}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{new Integer(i)}, this, patchRedirect, false, "75b945377610ae50eead78d74e4de434", new Class[]{Integer.TYPE}, String.class);
        }
        switch (i) {
            case 1:
                return "电视剧";
            case 2:
                return "综艺";
            default:
                return "电影";
        }
    }

    @Override
    public final String getPageId() {
        return "c_g42lbw3k";
    }

    @Override
    public final int getPageType() {
        return 1;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Lets the static onCreateBody reach the superclass onCreate through an instance method.
     */
    private void superOnCreate(Bundle bundle) {
        super.onCreate(bundle);
    }
}
