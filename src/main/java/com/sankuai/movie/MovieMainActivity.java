/*
 * Runs the app's main screen: a FragmentTabHost with five tabs (home, film list, concert, video,
 * mine), whose fragments, indicator layouts and arguments are built together in setupTabs.
 * onCreate picks the starting tab from the intent's uri path, builds the tabs, starts startup
 * requests and subscribes to event streams that later restyle the concert and video tabs.
 * onNewIntent repeats the tab choice and rebuilds every tab when the target fragment does not
 * exist yet. The tab bar's look is decided on each resume by applySkin, and the useDefaultTabSkin
 * flag it sets controls whether remote concert and video icons and the video guide animation may
 * appear. Coupon tips come from a red-point request and are hidden again by a timer, and the back
 * key needs a second press to close the screen. Most methods first ask PatchProxy whether a
 * replacement is registered and, if so, dispatch to it and skip their own body.
 */
package com.sankuai.movie;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.airbnb.lottie.LottieAnimationView;
import com.drarevel.android.adx.AdEventReporter;
import com.drarevel.android.adx.bean.CustomizeMaterialAdVO;
import com.drarevel.android.analyse.Analyse;
import com.drarevel.android.base.copywriter.CopyWriterHelper;
import com.drarevel.android.common.view.screen.TabletUtils;
import com.drarevel.android.common.view.shadow.ShadowColorUtils;
import com.drarevel.android.image.service.BitmapCallback;
import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.image.service.quality.ImageUrlUtils;
import com.drarevel.android.mrn.component.player.PlayerListener;
import com.drarevel.android.presentation.base.utils.RxObservers;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.events.adapter.EventStreams;
import com.drarevel.events.adapter.model.AdapterFoldScreenHomeModel;
import com.drarevel.events.adapter.model.ConcertTabModel;
import com.drarevel.events.adapter.model.DirectAssignCouponAdModel;
import com.drarevel.events.adapter.model.FeedVideoRedPackageModel;
import com.drarevel.events.adapter.model.FragmentArgsChangeModel;
import com.drarevel.events.adapter.model.GoToMovieTabModel;
import com.drarevel.events.adapter.model.OnSelectCityChangedModel;
import com.drarevel.events.adapter.model.TabClickModel;
import com.drarevel.events.bus.BusApiFactory;
import com.drarevel.rest.model.TabLittleVideoModel;
import com.drarevel.rest.model.TabTitle;
import com.drarevel.rest.model.mine.MineRedPoint;
import com.drarevel.utils.CollectionUtils2;
import com.drarevel.utils.DimensionUtils;
import com.drarevel.utils.MovieIntents;
import com.drarevel.utils.TimeMarker;
import com.drarevel.utils.rx.RxUtils;
import com.meituan.android.movie.tradebase.home.view.HotShowState;
import com.meituan.android.movie.tradebase.util.PreferenceUtils;
import com.meituan.android.mrn.engine.MRNPreloader;
import com.meituan.movie.model.Clock;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.ClickTracker;
import com.sankuai.common.utils.DevKeyCache;
import com.sankuai.common.utils.FeedAnalytics;
import com.sankuai.common.utils.MovieUtils;
import com.sankuai.common.utils.SnackbarUtils;
import com.sankuai.common.views.FragmentTabHost;
import com.sankuai.movie.base.DrareVelBaseActivity;
import com.sankuai.movie.citylist.CityRepository;
import com.sankuai.movie.citylist.StartLocationView;
import com.sankuai.movie.community.account.DailyPromptHelper;
import com.sankuai.movie.data.MovieSnsRepository;
import com.sankuai.movie.utils.ScreenShotDeepLinkHandler;
import com.sankuai.movie.littlevideo.LittleVideoFragment;
import com.sankuai.movie.main.view.MovieHomeFragment;
import com.sankuai.movie.metrics.LaunchPageRate;
import com.sankuai.movie.metrics.LauncherMmaToMmfRate;
import com.sankuai.movie.metrics.LauncherWaToMmaRate;
import com.sankuai.movie.metrics.PageRateTracker;
import com.sankuai.movie.mine.MineFragment;
import com.sankuai.movie.mine.MineRouter;
import com.sankuai.movie.movie.ConcertFragment;
import com.sankuai.movie.movie.MovieListFragment;
import com.sankuai.movie.movie.topic.SecondFloorHelper;
import com.sankuai.movie.notify.notification.filter.PackageResolveFilter;
import com.sankuai.movie.order.ticket.TicketRemindHelper;
import com.sankuai.movie.gifpreload.PopupManager;
import com.sankuai.movie.setting.viewmodel.OptionsVM;
import com.sankuai.movie.skin.Skin;
import com.sankuai.movie.skin.SkinDrawableFactory;
import com.sankuai.movie.skin.SkinManager;
import com.sankuai.movie.skin.SkinResConfig;
import com.sankuai.movie.trade.cinema.CinemaListFragment;
import com.sankuai.movie.trade.config.MovieActionManager;
import com.sankuai.movie.update.AppUpdater;
import com.sankuai.movie.welcome.ApplicationLifeCycle;
import com.sankuai.movie.welcome.ConcertTabManager;
import com.sankuai.movie.welcome.TabLittleVideoManager;
import com.sankuai.movie.widget.WidgetUpdater;
import com.sankuai.titans.protocol.utils.PublishCenter;

import java.io.File;
import java.io.FileNotFoundException;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class MovieMainActivity extends DrareVelBaseActivity implements PlayerListener {

    /**
     * Tag of the tab last reached through TabClickListener. setupTabs resets it to the first tag,
     * and the listener compares it with the tapped tag before overwriting it, so the home icon
     * bounces only when arriving from another tab. Tab changes made with setCurrentTab elsewhere,
     * such as from the go-to-movie observer or onNewIntent, do not update it.
     */
    public static String currentTabTag;
    /**
     * Checked by PatchProxy at the top of most methods; when PatchProxy reports support for a
     * method's id, the call is dispatched through accessDispatch and that method's own body is
     * skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Preferences file data_feed_video. It holds feed audio, auto-play, toast and load flags that
     * onCreate resets or overwrites each time the activity is created.
     */
    public SharedPreferences feedVideoPrefs;
    /**
     * Holds drarevel_little_video_tab_guide_show. That key defaults to true when read, so only a
     * stored false lets the video tab guide animation play, and selecting the video tab writes it
     * back to true.
     */
    public SharedPreferences littleVideoPrefs;
    public DevKeyCache startupHelper;
    /**
     * Last concert tab model that carried a drawable. It is kept so that skin changes and tab
     * rebuilds can restore its tab name, and it is cleared together with concertTabIcon when a
     * model arrives without a drawable.
     */
    public ConcertTabModel concertTab;
    /**
     * Wait-then-switch animation of the concert icon created by animateConcertTab;
     * cancelConcertAnimator cancels and drops it once it has started.
     */
    public AnimatorSet concertAnimator;
    public SharedPreferences statusPrefs;
    /**
     * Time of the last back press that only showed the exit hint. The initial 0 makes the first
     * press show the hint rather than finish.
     */
    public long lastBackPressTime;
    /**
     * Skin config seen on the last resume, compared by identity so an unchanged config is not
     * applied twice. onNewIntent sets it to null after rebuilding the tabs, so a non-null skin is
     * applied again to the new indicator views on the next resume.
     */
    public SkinResConfig skinConfig;
    public TicketRemindHelper ticketHelper;
    public ApplicationLifeCycle lifeCycle;
    public DailyPromptHelper accountManager;
    public PackageResolveFilter notificationHelper;
    public OptionsVM optionsViewModel;
    public SimpleDateFormat dateFormat;
    /**
     * Video tab model set through setLittleVideoTab. Its title sets the video tab text, and one
     * fixed title also selects the black tab bar, the stock video icon and the guide animation.
     */
    public TabLittleVideoModel littleVideoTab;
    public SharedPreferences couponPrefs;
    /**
     * Pending hide of the coupon tips. At most one is live because startCouponTimer cancels the
     * previous one before creating a new one.
     */
    public Subscription couponTimer;
    /**
     * Film list sub-index. It is filled from the intent uri before the tabs are built, so its
     * bundle can be passed as the film list fragment's arguments.
     */
    public MovieMainActivity.TabIndex filmListTab;
    public MovieActionManager actionManager;
    public ImageLoader imageLoader2;
    /**
     * Remote concert icon from the last ConcertTabModel. When it is non-null, the concert tab uses
     * the 84 by 44 dp remote icon instead of the default selector, and analytics reports type 1
     * for that tab.
     */
    public StateListDrawable concertTabIcon;
    /**
     * Remote icon for the video tab, set through setTabVideoIcon. It is reused whenever the video
     * indicator is rebuilt or the default skin comes back.
     */
    public StateListDrawable tabVideoIcon;
    /**
     * Icon view ids in tab order home, movie, concert, video and mine. applySkinConfig walks this
     * array, tabTextIds and tabIconResIds with one shared index, so all three must keep the same
     * length and order.
     */
    public int[] tabIconIds;
    public int[] tabTextIds;
    /**
     * Stock drawables for each tab, used to put the default icons back when the skin config
     * becomes null.
     */
    public int[] tabIconResIds;

    /**
     * Tags from R.array.movie_tab_tags. Position 0 is home, 1 film list, 2 concert, 3 video and 4
     * mine, matching the fragment and layout arrays in setupTabs and the indexes returned by
     * resolveTabIndex.
     */
    public String[] tabTags;
    public View tabLine;
    public FragmentTabHost tabHost;
    /**
     * Set once a video update count badge is shown. When the video tab is later selected, today's
     * date is stored so that the count is not shown again that day.
     */
    public boolean hasUpdateBadge;
    /**
     * True while no skin config is applied. Remote concert and video icons are placed, and the
     * video guide animation may play, only while it is true.
     */
    public boolean useDefaultTabSkin;
    public CityLocateHelper homeEventHandler;

    /**
     * Sets the defaults before onCreate runs. The yyyy-MM-dd pattern yields day-level strings, so
     * any two moments on the same calendar day format equal, which the badge check in
     * isUpdateShownToday relies on.
     */
    public MovieMainActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 5407778)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 5407778);
        } else {
            this.lastBackPressTime = 0L;
            this.skinConfig = null;
            this.dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            this.actionManager = new MovieActionManager();
            // tab对应id
            this.tabIconIds = new int[] { R.id.tab_iv_main, R.id.tab_iv_movie, R.id.tab_iv_concert, R.id.tab_iv_video, R.id.tab_iv_mine };
            this.tabTextIds = new int[] { R.id.tab_tv_main, R.id.tab_tv_movie, R.id.tab_tv_concert, R.id.tab_tv_video, R.id.tab_tv_mine };
            this.tabIconResIds = new int[] { R.drawable.main_tab_icon, R.drawable.movie_tab_icon, R.drawable.concert_tab_icon_show, R.drawable.video_tab_icon, R.drawable.mine_tab_icon };
            // The activity starts with no update badge and with the default skin until applySkin
            // decides otherwise.
            this.hasUpdateBadge = false;
            this.useDefaultTabSkin = true;
        }
    }

    /**
     * Static setter for the video tab icon that returns the value, so a caller can use it inside
     * an expression. It only stores the drawable and does not redraw any tab.
     */
    public static StateListDrawable setTabVideoIcon(MovieMainActivity activity, StateListDrawable drawable) {
        activity.tabVideoIcon = drawable;
        return drawable;
    }

    /**
     * Stores the video tab model without touching any views. refreshVideoTab, the next tab change
     * or the next skin pass reads it.
     */
    public static TabLittleVideoModel setLittleVideoTab(MovieMainActivity activity, TabLittleVideoModel model) {
        activity.littleVideoTab = model;
        return model;
    }

    /**
     * Static bridge to the private placeTabIcon, so code outside the activity can size and set a
     * tab icon.
     */
    public static void applyTabIcon(MovieMainActivity activity, ImageView view, int width, int height, StateListDrawable drawable) {
        activity.placeTabIcon(view, width, height, drawable);
    }

    /**
     * Static bridge to the private refreshVideoTabText.
     */
    public static void refreshVideoTab(MovieMainActivity activity) {
        activity.refreshVideoTabText();
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, 14217574)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, 14217574);
            return;
        }
        super.onCreate(bundle);
        CityRepository.getInstance(this).setOverseas(true);
        LaunchPageRate.INSTANCE.report(true);
        PageRateTracker.INSTANCE.startPage();
        LauncherWaToMmaRate.INSTANCE.paused = true;
        LauncherMmaToMmfRate.INSTANCE.setStartTime(System.currentTimeMillis());
        MovieUtils.setStatusBarTranslucent(this.getWindow());
        PopupManager.getInstance().clearPopupBusy();
        this.imageLoader2 = ServiceLoaderFacade.load(this, ImageLoader.class);
        this.accountManager = DailyPromptHelper.getInstance();
        this.notificationHelper = new PackageResolveFilter();
        this.filmListTab = new MovieMainActivity.TabIndex();
        // statusPrefs keeps the date on which the video update badge was last seen;
        // littleVideoPrefs keeps the guide flag.
        this.statusPrefs = PrefsHelper.getPreferences("status");
        this.littleVideoPrefs = PrefsHelper.getPreferences("drarevel_little_video");
        this.feedVideoPrefs = this.getSharedPreferences("data_feed_video", Context.MODE_PRIVATE);
        // The layout must be set before any findViewById call. tabHost.setup must run before any
        // tab is added, and it makes fl_real_content the container for the tab fragments.
        this.setContentView(R.layout.activity_movie_main);
        this.tabLine = this.findViewById(R.id.tabLine);
        this.tabHost = this.findViewById(android.R.id.tabhost);
        this.tabHost.setup(this, this.getSupportFragmentManager(), R.id.fl_real_content);
        // Resolved before setupTabs because it also fills filmListTab, whose bundle setupTabs
        // hands to the film list fragment. No tab exists yet, so a uri-less intent yields 0
        // through the clamp.
        int tabIndex = this.resolveTabIndex(this.getIntent());
        this.setupTabs();
        // Switches to the tab chosen from the intent, now that all five tabs exist.
        this.tabHost.setCurrentTab(tabIndex);
        this.optionsViewModel = new OptionsVM(this.getApplication());
        // Must follow setupTabs: fetchTabTitles and the delayed option load work on views inside
        // tabHost.
        this.initHomeData();
        this.startupHelper = DevKeyCache.getInstance();
        this.initDefaultUpdate();
        this.initActionManager();
        // A non-null bundle means the activity is being recreated from saved state, and in that
        // case the redirectUrl extra is not opened a second time.
        this.handleIntentOnce(this.getIntent(), bundle != null);
        this.handleIntent(this.getIntent());
        // Each creation starts feed video at zero volume, clears the hands flag and sets the
        // other-channel flag to true.
        this.feedVideoPrefs.edit().putFloat("feed_video_audio_volume", 0.0f)
                .putBoolean("feed_video_audio_volume_hands", false)
                .putBoolean("other_channel_should_show", true).apply();
        this.clearFeedLoadFlags();
        this.initFeedVideoPrefs();
        this.initCouponPrefs();
        MRNPreloader.preload(this, new String[]{"drarevel_home"});
        // Runs after the tabs exist, because its observers change the concert and video tab views.
        this.subscribeEvents();
        // Records the starting tab index for the little-video manager; onPause records it again.
        TabLittleVideoManager.getInstance().setTabType(getCurrentTabIndex());
        this.lifeCycle = new ApplicationLifeCycle();
        // The process lifecycle outlives this activity, so onDestroy removes this observer again.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this.lifeCycle);
        PreferenceUtils.clearCache(this, "HOT_LIST_DATA");
        PrefsHelper.getPreferences("movie_celebrity").edit().remove("MOVIE_CELEBRITY_TIPS").apply();
        StartLocationView.dismissed = false;
        // The location helper is created once per activity instance, but refreshLocation runs on
        // every creation.
        if (homeEventHandler == null) {
            homeEventHandler = new CityLocateHelper(this);
        }

        homeEventHandler.refreshLocation(this);
        this.refreshHomeView();
        // Deferred start work is posted for three seconds later.
        scheduleDelayedTask();
    }

    /**
     * Posts MainStartTask through tabHost, so it runs on the main thread after 3000 ms. It passes
     * the application context rather than the activity.
     */
    private void scheduleDelayedTask() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11140346)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11140346);
        } else {
            Context context = getApplicationContext();
            tabHost.postDelayed(new MainStartTask(context), 3000L);
        }
    }

    /**
     * Static helper that forwards to WidgetUpdater.sendUpdates. It is reached through
     * updateWidgets.
     */
    private static void sendWidgetUpdates(Context context) {
        if (!PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, 4030907)) {
            WidgetUpdater.sendUpdates(context);
        } else {
            PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, 4030907);
        }
    }

    /**
     * Resets the shared HotShowState singleton so that the new main screen starts from its initial
     * state.
     */
    private void refreshHomeView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 9879734)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 9879734);
        } else {
            HotShowState.getInstance().reset();
        }
    }

    /**
     * Loads the default concert selector. The cast requires concert_tab_icon_show to be a
     * state-list drawable resource.
     */
    private StateListDrawable getConcertDefaultIcon() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 1112801)) {
            return (StateListDrawable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 1112801);
        } else {
            return (StateListDrawable) ContextCompat.getDrawable(this, R.drawable.concert_tab_icon_show);
        }
    }

    /**
     * Replaces the concert icon with an overlay that shows defaultDrawable for a configured wait.
     * In the next 233 ms it slides that image up 30 dp while fading it out, and slides
     * activeDrawable up from 30 dp below its final place. When done, the overlay is hidden and the
     * normal icon returns. Example: with no copy value the wait is 2000 ms, so the switch ends
     * about 2233 ms after start.
     */
    private void animateConcertTab(Drawable defaultDrawable, Drawable activeDrawable) {
        if (PatchProxy.isSupport(new Object[]{defaultDrawable, activeDrawable}, this, changeQuickRedirect, 10505519)) {
            PatchProxy.accessDispatch(new Object[]{defaultDrawable, activeDrawable}, this, changeQuickRedirect, 10505519);
        } else {
            final ImageView concertIcon = (ImageView) this.tabHost.findViewById(R.id.tab_iv_concert);
            final RelativeLayout concertShowLayout = (RelativeLayout) this.tabHost.findViewById(R.id.rl_concert_show);
            final RelativeLayout bottomLayout = (RelativeLayout) this.findViewById(R.id.rl_bottom);

            try {
                // A non-numeric copy value makes parseLong throw; the catch then puts the normal
                // icon back without animating.
                long delay = Long.parseLong(CopyWriterHelper.getInstance(MovieApplication.getInstance()).getTextOrDefault("drarevel_convert_anim_time", "2000"));
                // The bottom bar clips its children only while the overlay moves. Both the end
                // listener and the catch set clipping back to false.
                bottomLayout.setClipChildren(true);
                final ImageView unselectView = (ImageView) this.tabHost.findViewById(R.id.iv_concert_unselect);
                final ImageView selectView = (ImageView) this.tabHost.findViewById(R.id.iv_concert_select);
                // The real icon is hidden so only the overlay pair is visible during the
                // animation.
                concertIcon.setVisibility(View.INVISIBLE);
                concertShowLayout.setVisibility(View.VISIBLE);
                unselectView.setImageDrawable(defaultDrawable);
                selectView.setImageDrawable(activeDrawable);
                // keeps the default icon on screen for the configured time before switching
                ValueAnimator waitAnimator = ValueAnimator.ofFloat(0.0F, 1.0F);
                waitAnimator.setDuration(delay);
                ObjectAnimator unselectMove = ObjectAnimator.ofFloat(unselectView, "translationY", new float[]{0.0F, (float) (-DimensionUtils.dpToPx(30.0F))});
                ObjectAnimator unselectFade = ObjectAnimator.ofFloat(unselectView, "alpha", new float[]{1.0F, 0.0F});
                ObjectAnimator selectMove = ObjectAnimator.ofFloat(selectView, "translationY", new float[]{(float) DimensionUtils.dpToPx(30.0F), 0.0F});
                AnimatorSet switchSet = new AnimatorSet();
                switchSet.setDuration(233L);
                // selectView becomes visible only when the switch phase starts, so the wait phase
                // shows just the default image.
                switchSet.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public final void onAnimationStart(Animator animator) {
                        selectView.setVisibility(View.VISIBLE);
                    }
                });
                switchSet.playTogether(unselectMove, unselectFade, selectMove);
                this.concertAnimator = new AnimatorSet();
                this.concertAnimator.playSequentially(waitAnimator, switchSet);
                // Cancelling an AnimatorSet also calls onAnimationEnd, so this reset also runs
                // when cancelConcertAnimator stops the animation early. It restores the icon,
                // hides the overlay, turns clipping off and puts both images back at their start
                // positions and alpha.
                this.concertAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public final void onAnimationEnd(Animator animator) {
                        selectView.setVisibility(View.INVISIBLE);
                        concertIcon.setVisibility(View.VISIBLE);
                        concertShowLayout.setVisibility(View.GONE);
                        bottomLayout.setClipChildren(false);
                        unselectView.setTranslationY(0.0F);
                        unselectView.setVisibility(View.VISIBLE);
                        unselectView.setAlpha(1.0F);
                        selectView.setTranslationY(30.0F);
                    }
                });
                this.concertAnimator.start();
            } catch (Exception e) {
                bottomLayout.setClipChildren(false);
                concertShowLayout.setVisibility(View.GONE);
                concertIcon.setVisibility(View.VISIBLE);
            }

        }
    }

    /**
     * Removes four feed load flags so each creation starts with none of them set. Each removal
     * uses its own edit and apply.
     */
    private void clearFeedLoadFlags() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 307537)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 307537);
        } else {
            this.feedVideoPrefs.edit().remove("drarevel_feed_load").apply();
            this.feedVideoPrefs.edit().remove("drarevel_feed_load_first").apply();
            this.feedVideoPrefs.edit().remove("drarevel_home_load_first_data").apply();
            this.feedVideoPrefs.edit().remove("drarevel_home_load_second_screen").apply();
        }
    }

    /**
     * Only a started animator is cancelled and dropped. Its end listener then puts the concert
     * icon back, while an animator that never started stays referenced.
     */
    private void cancelConcertAnimator() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7245550)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7245550);
        } else {
            if (this.concertAnimator != null && this.concertAnimator.isStarted()) {
                this.concertAnimator.cancel();
                this.concertAnimator = null;
            }

        }
    }

    /**
     * Keeps feed audio at zero volume and turns the feed network toast and the little-video toast
     * back on. Unless feed_video_should_clear_play_setting is true, it also turns off both
     * auto-play flags. Example: with that flag absent the read gives false, so auto-play on wifi
     * and on wifi-or-cellular are both reset to false.
     */
    private void initFeedVideoPrefs() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 720788)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 720788);
        } else {
            this.feedVideoPrefs.edit().putFloat("feed_video_audio_volume", 0.0F)
                    .putBoolean("feed_network_toast", true).apply();
            this.getSharedPreferences("little_video", Context.MODE_PRIVATE).edit().putBoolean("video_should_toast", true).apply();
            boolean shouldClearPlaySetting = this.feedVideoPrefs.getBoolean("feed_video_should_clear_play_setting", false);
            if (!shouldClearPlaySetting) {
                this.feedVideoPrefs.edit().putBoolean("feed_video_is_auto_play_wifi_cellular", false)
                        .putBoolean("feed_video_is_auto_play_wifi", false).apply();
            }

        }
    }

    /**
     * Starts the fetch on the MovieActionManager created in the constructor.
     */
    private void initActionManager() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 15532490)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 15532490);
        } else {
            this.actionManager.fetch();
        }
    }

    /**
     * Lets DevKeyCache refresh its config when it decides a refresh is needed.
     */
    private void initDefaultUpdate() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 10492316)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 10492316);
        } else {
            this.startupHelper.refreshConfigIfNeeded();
        }
    }

    /**
     * Starts the startup requests, refreshes ticket reminder orders and requests the tab titles.
     * After 4000 ms it loads push switches for a logged-in user, or the individuation
     * recommendation otherwise. The ticket helper is created only once, but its orders are
     * refreshed on each call.
     */
    private void initHomeData() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 9631641)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 9631641);
        } else {
            this.fetchStartupData();
            if (this.ticketHelper == null) {
                this.ticketHelper = new TicketRemindHelper(this);
            }

            this.ticketHelper.refreshOrders();
            this.fetchTabTitles();
            this.tabHost.postDelayed(new Runnable() {
                @Override
                public final void run() {
                    // Login state is read when the delay ends, not when the task was posted.
                    if (MovieMainActivity.this.accountService.isLoggedIn()) {
                        MovieMainActivity.this.optionsViewModel.loadPushSwitches();
                    } else {
                        MovieMainActivity.this.optionsViewModel.loadIndividuationCommend();
                    }

                }
            }, 4000L);
        }
    }

    /**
     * Builds the five tabs from the tag array plus three parallel arrays, and throws
     * IllegalStateException when the tag count differs from the fragment or layout count. Each
     * indicator stores its tag under movie_tab_item_id and gets a TabClickListener. One change
     * listener then handles analytics, tab bar colors, the home second-floor timer, the
     * red-package event and the concert animation. onNewIntent calls it again after clearAllTabs,
     * which also resets currentTabTag to the first tag.
     */
    private void setupTabs() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14349885)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14349885);
        } else {
            this.tabTags = this.getResources().getStringArray(R.array.movie_tab_tags);
            currentTabTag = this.tabTags[0];
            int[] tabLayouts = new int[]{R.layout.tabitem_main, R.layout.tabitem_movie, R.layout.tabitem_concert, R.layout.tabitem_video, R.layout.tabitem_mine};
            Class[] tabFragments = new Class[]{MovieHomeFragment.class, MovieListFragment.class, ConcertFragment.class, LittleVideoFragment.class, MineFragment.class};
            if (this.tabTags.length == tabFragments.length && this.tabTags.length == tabLayouts.length) {
                LayoutInflater inflater = LayoutInflater.from(this);
                TabWidget tabWidget = this.tabHost.getTabWidget();
                // The film list bundle comes from filmListTab and is null when no index was
                // parsed; the home and mine tabs get empty bundles.
                Bundle[] tabArgs = new Bundle[]{new Bundle(), this.filmListTab.buildIndexArgs(), this.buildConcertArgs(), this.buildVideoTabArgs(), new Bundle()};

                for (int index = 0; index < this.tabTags.length; ++index) {
                    this.tabHost.addTab(this.tabHost.newTabSpec(this.tabTags[index]).setIndicator(inflater.inflate(tabLayouts[index], tabWidget, false)), tabFragments[index], tabArgs[index]);
                }

                // Indexes tabTags by child position, which relies on the widget holding exactly
                // one indicator per added tab, in the order they were added.
                int childCount = tabWidget.getChildCount();

                for (int index = 0; index < childCount; ++index) {
                    View child = tabWidget.getChildAt(index);
                    child.setTag(R.id.movie_tab_item_id, this.tabTags[index]);
                    // Setting a click listener on each indicator takes over tap handling, so
                    // switching on tap goes through TabClickListener.
                    child.setOnClickListener(new MovieMainActivity.TabClickListener(this.tabHost));
                }

                this.tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
                    @Override
                    public final void onTabChanged(String tag) {
                        // skipTrack is set by the go-to-movie observer before a programmatic
                        // switch. That change is not reported, and the flag is cleared here for
                        // the next change.
                        if (!tabHost.skipTrack) {
                            Map params = MovieMainActivity.this.buildTabParamsFor(tag);
                            Analyse.sendMge(Analyse.obtainMge().setLabel("c_75bo96wf").setEventId("b_khyiuzpf").setFlag(true).setExtras(params));
                        }

                        tabHost.skipTrack = false;
                        TabWidget widget = (TabWidget) tabHost.findViewById(android.R.id.tabs);
                        View line = tabHost.findViewById(R.id.tabLine);
                        // Video tab colors depend on the skin flag and the video model. Under the
                        // default skin, the fixed title gives a black bar and line; another title
                        // uses tabBackgroundColor when ShadowColorUtils accepts it; no model gives
                        // a white bar with a grey line. Under a custom skin, only the fixed title
                        // turns the bar black.
                        if (tag.equals(MovieMainActivity.this.tabTags[3])) {
                            if (MovieMainActivity.this.useDefaultTabSkin) {
                                if (MovieMainActivity.this.littleVideoTab != null) {
                                    if ("\u5c0f\u89c6\u9891".equals(MovieMainActivity.this.littleVideoTab.title)) {
                                        // A stored false guide flag becomes true here, so visiting
                                        // the video tab ends the guide, and later skin passes hide
                                        // the Lottie view.
                                        if (!MovieMainActivity.this.littleVideoPrefs.getBoolean("drarevel_little_video_tab_guide_show", true)) {
                                            MovieMainActivity.this.littleVideoPrefs.edit().putBoolean("drarevel_little_video_tab_guide_show", true).apply();
                                        }

                                        widget.setBackgroundColor(MovieMainActivity.this.getResources().getColor(R.color.black));
                                        line.setBackgroundColor(MovieMainActivity.this.getResources().getColor(R.color.black));
                                    } else {
                                        String tabBackgroundColor = MovieMainActivity.this.littleVideoTab.tabBackgroundColor;
                                        if (ShadowColorUtils.isValidColor(tabBackgroundColor)) {
                                            // An empty color falls back to white for the bar and
                                            // to the d6d6d6 color for the line; otherwise bar and
                                            // line get the same parsed color.
                                            widget.setBackgroundColor(TextUtils.isEmpty(tabBackgroundColor) ? MovieMainActivity.this.getResources().getColor(R.color.white) : Color.parseColor(tabBackgroundColor));
                                            line.setBackgroundColor(TextUtils.isEmpty(tabBackgroundColor) ? MovieMainActivity.this.getResources().getColor(R.color.hex_d6d6d6) : Color.parseColor(tabBackgroundColor));
                                        } else {
                                            widget.setBackgroundColor(MovieMainActivity.this.getResources().getColor(R.color.white));
                                            line.setBackgroundColor(MovieMainActivity.this.getResources().getColor(R.color.hex_d6d6d6));
                                        }
                                    }
                                } else {
                                    widget.setBackgroundColor(MovieMainActivity.this.getResources().getColor(R.color.white));
                                    line.setBackgroundColor(MovieMainActivity.this.getResources().getColor(R.color.hex_d6d6d6));
                                }
                            } else if (MovieMainActivity.this.littleVideoTab != null) {
                                if ("\u5c0f\u89c6\u9891".equals(MovieMainActivity.this.littleVideoTab.title)) {
                                    if (!MovieMainActivity.this.littleVideoPrefs.getBoolean("drarevel_little_video_tab_guide_show", true)) {
                                        MovieMainActivity.this.littleVideoPrefs.edit().putBoolean("drarevel_little_video_tab_guide_show", true).apply();
                                    }

                                    widget.setBackgroundColor(MovieMainActivity.this.getResources().getColor(R.color.black));
                                    line.setBackgroundColor(MovieMainActivity.this.getResources().getColor(R.color.black));
                                } else {
                                    widget.setBackgroundColor(MovieMainActivity.this.getResources().getColor(R.color.white));
                                    line.setBackgroundColor(MovieMainActivity.this.getResources().getColor(R.color.hex_d6d6d6));
                                }
                            } else {
                                widget.setBackgroundColor(MovieMainActivity.this.getResources().getColor(R.color.white));
                                line.setBackgroundColor(MovieMainActivity.this.getResources().getColor(R.color.hex_d6d6d6));
                            }

                            // Showing the video tab always stops and hides the guide animation.
                            MovieMainActivity.this.hideLottieTab();
                        } else {
                            // Every tab other than video uses a white bar and the grey line.
                            widget.setBackgroundColor(MovieMainActivity.this.getResources().getColor(R.color.white));
                            line.setBackgroundColor(MovieMainActivity.this.getResources().getColor(R.color.hex_d6d6d6));
                        }

                        // Coupon tips are hidden on every tab change.
                        MovieMainActivity.this.showCouponTips(false);
                        // Leaving home schedules the home fragment's second-floor auto entry,
                        // provided the fragment exists and its helper is set.
                        Fragment homeFragment = MovieMainActivity.this.getSupportFragmentManager().findFragmentByTag(tabTags[0]);
                        if (!tag.equals(tabTags[0]) && homeFragment instanceof MovieHomeFragment) {
                            SecondFloorHelper secondFloorHelper = ((MovieHomeFragment) homeFragment).secondFloorHelper;
                            if (secondFloorHelper != null) {
                                secondFloorHelper.scheduleAutoEnter();
                            }
                        }

                        if (tag.equals(tabTags[3])) {
                            MovieMainActivity.this.hideArrowViews();
                            if (MovieMainActivity.this.hasUpdateBadge) {
                                // Stores today's date so that isUpdateShownToday suppresses the
                                // count badge for the rest of the day.
                                String today = MovieMainActivity.this.dateFormat.format(new Date());
                                MovieMainActivity.this.statusPrefs.edit().putString("video_update_count", today).apply();
                            }
                        }

                        // The posted model says whether the red package should show: true only
                        // when the new tab is home. For any other tab, a pending start time in
                        // TimeMarker triggers the feed page view report.
                        FeedVideoRedPackageModel redPackageModel = new FeedVideoRedPackageModel();
                        redPackageModel.type = "movie_main_tab_changed";
                        if (tag.equals(tabTags[0])) {
                            redPackageModel.redPackageShouldShow = true;
                        } else {
                            redPackageModel.redPackageShouldShow = false;
                            TimeMarker.getInstance().consumeStartTime(startTime -> {
                                FeedAnalytics.reportPageViewWhenReady(MovieMainActivity.this, null);
                            });
                        }

                        BusApiFactory.createProxy(EventStreams.class).observeFeedVideoRedPackage().post(redPackageModel);
                        // Opening the concert tab stops its icon animation, and the end listener
                        // restores the normal icon.
                        if (tag.equals(tabTags[2])) {
                            MovieMainActivity.this.cancelConcertAnimator();
                        }

                    }
                });
            } else {
                throw new IllegalStateException("tab\u6570\u4e0e\u76f8\u5173\u6570\u636e\u9879\u4e0d\u5bf9\u5e94");
            }
        }
    }

    /**
     * Builds analytics extras with tab, type and lastTab. type is 1 only for the concert tab while
     * a remote concert icon is shown under the default skin; in that case, if the concert icon's
     * view tag holds a CustomizeMaterialAdVO, an ad click is reported and ad_id and materialId are
     * added. Example: switching to concert with an ad icon yields tab, type 1, ad_id, materialId
     * and lastTab.
     */
    private Map<String, Object> buildTabParamsFor(String tag) {
        if (PatchProxy.isSupport(new Object[]{tag}, this, changeQuickRedirect, 9888723)) {
            return (Map) PatchProxy.accessDispatch(new Object[]{tag}, this, changeQuickRedirect, 9888723);
        } else {
            Map<String, Object> params = new HashMap<>();
            params.put("tab", tag);
            if (tag.equals(this.tabTags[2])) {
                if (this.concertTabIcon == null || !this.useDefaultTabSkin) {
                    params.put("type", 0);
                } else {
                    params.put("type", 1);
                    // applyConcertTab puts the ad object in the icon's view tag. Because this
                    // method runs on tab change, the click report is tied to selecting the concert
                    // tab.
                    Object adTag = this.tabHost.findViewById(R.id.tab_iv_concert).getTag();
                    if (adTag instanceof CustomizeMaterialAdVO) {
                        CustomizeMaterialAdVO ad = (CustomizeMaterialAdVO) adTag;
                        AdEventReporter.reportAdClickSimple(this, 2570L, ad);
                        params.put("ad_id", ad.adId);
                        params.put("materialId", ad.materialId);
                    }
                }
            } else {
                params.put("type", 0);
            }

            params.put("lastTab", this.tabHost.getLastTabTag());
            return params;
        }
    }

    /**
     * Arguments for the video tab fragment: a fixed channel id, offset 0 and a fixed page url
     * under have_fun_url.
     */
    private Bundle buildVideoTabArgs() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4145514)) {
            return (Bundle) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4145514);
        } else {
            Bundle args = new Bundle();
            args.putInt("channel_id", 13);
            args.putInt("offset", 0);
            args.putString("have_fun_url", "https://store.shop.example/mmall/mtentry/home?pagesource=myApp_tab");
            return args;
        }
    }

    /**
     * Dismisses the ticket reminder dialog if it is showing when the activity stops.
     */
    @Override
    public void onStop() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 2581953)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 2581953);
        } else {
            super.onStop();
            if (this.ticketHelper != null && this.ticketHelper.isDialogShowing()) {
                this.ticketHelper.dismissDialog();
            }
        }
    }

    /**
     * Handles a relaunch with a new intent. It picks the tab, then either updates the film list
     * arguments or, when the target fragment does not exist yet, rebuilds all tabs. If the target
     * is the current tab it posts FragmentArgsChangeModel; otherwise it switches tabs. The
     * redirect check then runs with restored set to false.
     */
    @Override
    public void onNewIntent(Intent intent) {
        if (PatchProxy.isSupport(new Object[]{intent}, this, changeQuickRedirect, 14379533)) {
            PatchProxy.accessDispatch(new Object[]{intent}, this, changeQuickRedirect, 14379533);
        } else {
            super.onNewIntent(intent);
            FragmentManager fragmentManager = this.getSupportFragmentManager();
            int tabIndex = this.resolveTabIndex(intent);
            Fragment fragment = fragmentManager.findFragmentByTag(this.tabTags[tabIndex]);
            // An existing film list fragment receives the newly parsed index; that bundle may be
            // null. An existing fragment of any other type is left as it is.
            if (fragment instanceof MovieListFragment) {
                ((MovieListFragment) fragment).setArgs(this.filmListTab.buildIndexArgs());
            } else if (fragment == null) {
                this.tabHost.clearAllTabs();
                this.skinConfig = null;
                this.setupTabs();
                ImageView videoIcon = (ImageView) this.tabHost.findViewById(R.id.tab_iv_video);
                TextView videoText = (TextView) this.tabHost.findViewById(R.id.tab_tv_video);
                if (videoIcon != null) {
                    if (this.littleVideoTab != null && this.useDefaultTabSkin) {
                        // Under the default skin the rebuilt video tab shows the model title, or
                        // the default string when the title is empty, with the remote icon or the
                        // have-fun icon.
                        videoText.setText(TextUtils.isEmpty(this.littleVideoTab.title) ? this.getString(R.string.button_tab_havefun) : this.littleVideoTab.title);
                        if (this.tabVideoIcon != null) {
                            videoIcon.setImageDrawable(this.tabVideoIcon);
                        } else {
                            videoIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.havefun_tab_icon));
                        }
                    }
                }

                ImageView concertIcon = (ImageView) this.tabHost.findViewById(R.id.tab_iv_concert);
                TextView concertText = (TextView) this.tabHost.findViewById(R.id.tab_tv_concert);
                if (concertIcon != null && this.concertTab != null && this.useDefaultTabSkin) {
                    if (this.concertTabIcon != null) {
                        // 84 by 44 dp is the size used for remote concert icons; the -2 below is
                        // ViewGroup.LayoutParams.WRAP_CONTENT for the default icon.
                        this.placeConcertIcon(concertIcon, DimensionUtils.dpToPx(84.0F), DimensionUtils.dpToPx(44.0F), this.concertTabIcon);
                        concertText.setText(TextUtils.isEmpty(this.concertTab.concertTabName) ? this.getString(R.string.button_tab_concert) : this.concertTab.concertTabName);
                    } else {
                        this.placeConcertIcon(concertIcon, -2, -2, this.getConcertDefaultIcon());
                        concertText.setText(this.getString(R.string.button_tab_concert));
                    }
                }
            }

            // On the same tab no switch happens, so an args-change event is posted for listeners
            // to read the new arguments.
            if (tabIndex == this.tabHost.getCurrentTab()) {
                BusApiFactory.createProxy(EventStreams.class).observeFragmentArgsChange().post(new FragmentArgsChangeModel());
            } else {
                this.tabHost.setCurrentTab(tabIndex);
            }
            this.handleIntentOnce(intent, false);
            this.handleIntent(intent);
        }
    }

    /**
     * Passes each intent, from creation and from onNewIntent, to the screenshot deep link handler.
     */
    private void handleIntent(Intent intent) {
        if (PatchProxy.isSupport(new Object[]{intent}, this, changeQuickRedirect, 12739142)) {
            PatchProxy.accessDispatch(new Object[]{intent}, this, changeQuickRedirect, 12739142);
        } else {
            ScreenShotDeepLinkHandler.handleScreenShotLink(this, intent);
        }
    }

    // Picks the tab from the intent's uri path; keeps the current tab when there is no uri
    private int resolveTabIndex(Intent intent) {
        if (PatchProxy.isSupport(new Object[]{intent}, this, changeQuickRedirect, 2227618)) {
            return (Integer) PatchProxy.accessDispatch(new Object[]{intent}, this, changeQuickRedirect, 2227618);
        } else {
            // Before any tab exists the host can report a negative index, which is clamped to 0.
            int currentTab = tabHost.getCurrentTab();
            if (currentTab < 0) {
                currentTab = 0;
            }
            // Matching uses contains and runs in this order, so a path holding both filmlist and
            // mine goes to tab 1. Example: a path containing smallvideotab returns 3, showhome
            // returns 2, and any other path returns 0 for home.
            if (intent != null && intent.getData() != null) {
                Uri data = intent.getData();
                String uriPath = data.getPath();
                if (uriPath.contains("filmlist")) {
                    // Only the film list case parses a sub-index; the other cases leave
                    // filmListTab's previous index in place.
                    this.filmListTab.parseFilmListIndex(data);
                    currentTab = 1;
                } else if (uriPath.contains("mine")) {
                    currentTab = 4;
                } else if (uriPath.contains("smallvideotab")) {
                    currentTab = 3;
                } else if (uriPath.contains("showhome")) {
                    currentTab = 2;
                } else {
                    currentTab = 0;
                }
            }
            return currentTab;
        }
    }

    /**
     * Opens the redirect only for a fresh intent. It is skipped when the intent is null or
     * restored is true, which onCreate passes when a saved state bundle exists.
     */
    private void handleIntentOnce(Intent intent, boolean restored) {
        if (PatchProxy.isSupport(new Object[]{intent, restored ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, 11275672)) {
            PatchProxy.accessDispatch(new Object[]{intent, restored ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, 11275672);
        } else {
            if (intent != null && !restored) {
                this.handleRedirectUrl(intent);
            }

        }
    }

    /**
     * Reads redirectUrl, and a missing or empty value does nothing. Otherwise it builds a VIEW
     * intent for that uri and starts it unless notificationHelper.accept returns true for it.
     */
    private void handleRedirectUrl(Intent intent) {
        if (PatchProxy.isSupport(new Object[]{intent}, this, changeQuickRedirect, 286893)) {
            PatchProxy.accessDispatch(new Object[]{intent}, this, changeQuickRedirect, 286893);
        } else {
            if (intent.hasExtra("redirectUrl")) {
                String redirectUrl = intent.getStringExtra("redirectUrl");
                if (!TextUtils.isEmpty(redirectUrl)) {
                    Intent viewIntent = new Intent("android.intent.action.VIEW", Uri.parse(redirectUrl));
                    if (!this.notificationHelper.accept(viewIntent)) {
                        this.startActivity(viewIntent);
                    }
                }
            }

        }
    }

    /**
     * PlayerListener callback, routed to the same double-press logic as the back key, so a single
     * call only shows the hint.
     */
    @Override
    public final void onFinish() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11479125)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11479125);
        } else {
            this.handleBackPress();
        }

    }

    /**
     * Back first closes open cinema filters. When the current tab's fragment is a
     * MovieListFragment whose first child is a CinemaListFragment with filters showing, they are
     * dismissed and the press is consumed. Otherwise, and whenever the activity is not active, the
     * double-press logic runs. With tabHost null nothing happens.
     */
    @Override
    public void onBackPressed() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 2061362)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 2061362);
        } else if (this.tabHost != null) {
            if (this.isActive()) {
                Fragment fragment = this.getSupportFragmentManager().findFragmentByTag(this.tabHost.getCurrentTabTag());
                if (fragment instanceof MovieListFragment && !CollectionUtils2.isEmpty(fragment.getChildFragmentManager().getFragments()) && fragment.getChildFragmentManager().getFragments().get(0) instanceof CinemaListFragment && ((CinemaListFragment) fragment.getChildFragmentManager().getFragments().get(0)).isFilterShowing()) {
                    ((CinemaListFragment) fragment.getChildFragmentManager().getFragments().get(0)).dismissFilters();
                    return;
                }
            }

            this.handleBackPress();
        }

    }

    // A second back press within two seconds closes the activity
    private void handleBackPress() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 1081224)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 1081224);
        } else {
            // Example: a first press at 10000 ms stores that time and shows the hint. A press at
            // 11500 ms is 1500 ms later and finishes, while a press at 12500 ms shows the hint
            // again and restarts the window.
            if (Clock.currentTimeMillis() - this.lastBackPressTime < 2000L) {
                this.finish();
            } else {
                SnackbarUtils.show(this, "\u518d\u6b21\u70b9\u51fb\u9000\u51fa");
                this.lastBackPressTime = Clock.currentTimeMillis();
            }

        }
    }

    /**
     * Refreshes the red point, calls super.onResume and then applies the skin. All three run
     * inside one try, so an exception ends the method before the later steps run.
     */
    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11513788)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11513788);
        } else {
            try {
                this.refreshRedPoint();
                super.onResume();
                this.applySkin();
            } catch (Exception e) {
            }

        }
    }

    /**
     * Undoes what onCreate and the event handlers set up: the process lifecycle observer, the
     * video and concert tab managers' state and subscription, the coupon timer and the concert
     * animation.
     */
    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6717563)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6717563);
        } else {
            super.onDestroy();
            if (this.lifeCycle != null) {
                ProcessLifecycleOwner.get().getLifecycle().removeObserver(this.lifeCycle);
            }

            TabLittleVideoManager.getInstance().clear();
            ConcertTabManager.getInstance().unsubscribe();
            ConcertTabManager.getInstance().clear();
            this.cancelCouponTimer();
            this.cancelConcertAnimator();
        }
    }

    /**
     * Applies the active skin config and then stores it as skinConfig, even when applySkinConfig
     * returned early because icons were missing. The same config is therefore not tried again
     * until SkinManager returns a different object. The theme id passed to loadTheme is a fixed
     * value.
     */
    private void applySkin() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 734076)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 734076);
        } else {
            SkinManager skinManager = SkinManager.getInstance(this);
            SkinResConfig config = skinManager.getActiveConfig();
            this.applySkinConfig(config, skinManager);
            this.skinConfig = config;
            skinManager.loadTheme("300");
        }
    }

    /**
     * Leaves the tab views alone when config is the same object as last time, but still decides
     * the video guide at the end. A null config restores the default look; a non-null one applies
     * the skin. The guide then plays only under the default skin with the guide flag false;
     * otherwise the Lottie view is hidden.
     */
    private void applySkinConfig(SkinResConfig config, SkinManager skinManager) {
        if (PatchProxy.isSupport(new Object[]{config, skinManager}, this, changeQuickRedirect, 2789361)) {
            PatchProxy.accessDispatch(new Object[]{config, skinManager}, this, changeQuickRedirect, 2789361);
        } else {
            if (this.skinConfig != config) {
                // Null config: white bar, stock icons and default text colors for all five tabs,
                // and then the remote video and concert content is put back.
                if (config == null) {
                    this.useDefaultTabSkin = true;
                    TabWidget tabWidget = (TabWidget) this.tabHost.findViewById(android.R.id.tabs);
                    tabWidget.setBackgroundColor(this.getResources().getColor(R.color.white));

                    for (int index = 0; index < this.tabIconIds.length; ++index) {
                        ImageView icon = (ImageView) this.tabHost.findViewById(this.tabIconIds[index]);
                        icon.setImageResource(this.tabIconResIds[index]);
                        TextView text = (TextView) this.tabHost.findViewById(this.tabTextIds[index]);
                        text.setTextColor(SkinDrawableFactory.createDefaultTextColorList());
                    }

                    TextView videoText = (TextView) this.tabHost.findViewById(R.id.tab_tv_video);
                    if (this.littleVideoTab != null) {
                        ImageView videoIcon = (ImageView) this.tabHost.findViewById(R.id.tab_iv_video);
                        videoText.setText(this.littleVideoTab.title);
                        // The fixed title gets the stock video icon. Another title uses
                        // tabVideoIcon when one was loaded; otherwise the stock icon set by the
                        // loop above stays.
                        if ("\u5c0f\u89c6\u9891".equals(this.littleVideoTab.title)) {
                            videoIcon.setVisibility(View.VISIBLE);
                            videoIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.video_tab_icon));
                        } else if (this.tabVideoIcon != null) {
                            videoIcon.setVisibility(View.VISIBLE);
                            videoIcon.setImageDrawable(this.tabVideoIcon);
                        }
                    } else {
                        videoText.setText(this.getString(R.string.button_tab_havefun));
                    }

                    TextView concertText = (TextView) this.tabHost.findViewById(R.id.tab_tv_concert);
                    ImageView concertIcon = (ImageView) this.tabHost.findViewById(R.id.tab_iv_concert);
                    // The concert text falls back to the default string when there is no model or
                    // its name is empty.
                    concertText.setText(this.concertTab != null && !TextUtils.isEmpty(this.concertTab.concertTabName) ? this.concertTab.concertTabName : this.getString(R.string.button_tab_concert));
                    if (this.concertTabIcon != null) {
                        this.placeConcertIcon(concertIcon, DimensionUtils.dpToPx(84.0F), DimensionUtils.dpToPx(44.0F), this.concertTabIcon);
                    } else {
                        this.placeConcertIcon(concertIcon, -2, -2, this.getConcertDefaultIcon());
                    }
                } else {
                    // Non-null config: useDefaultTabSkin is cleared first, so even a skin that is
                    // rejected below for missing icons stops remote tab content.
                    this.useDefaultTabSkin = false;
                    Drawable background = null;
                    // A missing background file is ignored and the current background is kept.
                    if (config.tab_bar != null && config.tab_bar.getBgImage() != null) {
                        try {
                            File backgroundFile = new File(config.getResPath(), config.tab_bar.getBgImage());
                            background = SkinDrawableFactory.loadDrawable(backgroundFile, this.getResources());
                        } catch (FileNotFoundException e) {
                        }
                    }

                    if (background != null) {
                        ((TabWidget) this.tabHost.findViewById(android.R.id.tabs)).setBackground(background);
                    }

                    // Each tab whose icon view and skin entry exist is added to the map, and its
                    // text takes the skin's colors right away. For home, mine and concert, a null
                    // color list leaves the old text color.
                    Map<ImageView, Skin> skinMap = new HashMap<>();
                    ImageView movieIcon = (ImageView) this.tabHost.findViewById(R.id.tab_iv_movie);
                    if (movieIcon != null && config.getTab_bar_movie_icon() != null) {
                        skinMap.put(movieIcon, config.getTab_bar_movie_icon());
                        ColorStateList movieColors = SkinDrawableFactory.createTextColorList(config.getTab_bar_movie_icon());
                        TextView movieText = (TextView) this.tabHost.findViewById(R.id.tab_tv_movie);
                        movieText.setTextColor(movieColors);
                    }

                    ImageView videoIcon = (ImageView) this.tabHost.findViewById(R.id.tab_iv_video);
                    if (videoIcon != null && config.getTab_bar_cinema_icon() != null) {
                        skinMap.put(videoIcon, config.getTab_bar_cinema_icon());
                        ColorStateList videoColors = SkinDrawableFactory.createTextColorList(config.getTab_bar_cinema_icon());
                        TextView videoText = (TextView) this.tabHost.findViewById(R.id.tab_tv_video);
                        videoText.setTextColor(videoColors);
                    }

                    ImageView mainIcon = (ImageView) this.tabHost.findViewById(R.id.tab_iv_main);
                    if (mainIcon != null && config.getTab_bar_home_icon() != null) {
                        skinMap.put(mainIcon, config.getTab_bar_home_icon());
                        ColorStateList mainColors = SkinDrawableFactory.createTextColorList(config.getTab_bar_home_icon());
                        if (mainColors != null) {
                            TextView mainText = (TextView) this.tabHost.findViewById(R.id.tab_tv_main);
                            mainText.setTextColor(mainColors);
                        }
                    }

                    ImageView mineIcon = (ImageView) this.tabHost.findViewById(R.id.tab_iv_mine);
                    if (mineIcon != null && config.getTab_bar_mine_icon() != null) {
                        skinMap.put(mineIcon, config.getTab_bar_mine_icon());
                        ColorStateList mineColors = SkinDrawableFactory.createTextColorList(config.getTab_bar_mine_icon());
                        if (mineColors != null) {
                            TextView mineText = (TextView) this.tabHost.findViewById(R.id.tab_tv_mine);
                            mineText.setTextColor(mineColors);
                        }
                    }

                    ImageView showIcon = (ImageView) this.tabHost.findViewById(R.id.tab_iv_concert);
                    if (showIcon != null && config.getTab_bar_show_icon() != null) {
                        skinMap.put(showIcon, config.getTab_bar_show_icon());
                        ColorStateList showColors = SkinDrawableFactory.createTextColorList(config.getTab_bar_show_icon());
                        if (showColors != null) {
                            TextView showText = (TextView) this.tabHost.findViewById(R.id.tab_tv_concert);
                            showText.setTextColor(showColors);
                        }
                    }

                    // the skin is only applied when all five tabs have icons
                    if (skinMap.size() < 5) {
                        // Returning here also skips the guide handling at the end of the method;
                        // the bar background and text colors already set stay in place.
                        return;
                    }

                    // A skin entry yields a drawable only when both its selected and normal image
                    // names are non-empty and the factory builds one. One failure among the five
                    // leaves every icon unchanged because of the check below.
                    Map<ImageView, StateListDrawable> drawableMap = new HashMap<>();
                    for (Map.Entry<ImageView, Skin> entry : skinMap.entrySet()) {
                        Skin skin = entry.getValue();
                        ImageView icon = entry.getKey();
                        if (!TextUtils.isEmpty(skin.getSelectedImage()) && !TextUtils.isEmpty(skin.getNormalImage())) {
                            File selectedFile = new File(config.getResPath(), skin.getSelectedImage());
                            File normalFile = new File(config.getResPath(), skin.getNormalImage());
                            StateListDrawable drawable = SkinDrawableFactory.createStateListDrawable(selectedFile, normalFile, this.getResources());
                            if (drawable != null) {
                                drawableMap.put(icon, drawable);
                            }
                        }
                    }

                    if (drawableMap.size() < 5) {
                        return;
                    }

                    for (Map.Entry<ImageView, StateListDrawable> entry : drawableMap.entrySet()) {
                        StateListDrawable drawable = entry.getValue();
                        ImageView icon = entry.getKey();
                        if (icon != null && drawable != null) {
                            icon.setImageDrawable(drawable);
                        }
                    }

                    // Under a skin the video text still follows the model's title, or the default
                    // string when there is no model.
                    TextView videoText = (TextView) this.tabHost.findViewById(R.id.tab_tv_video);
                    TabLittleVideoModel videoTab = this.littleVideoTab;
                    if (videoTab != null) {
                        videoText.setText(videoTab.title);
                    } else {
                        videoText.setText(this.getString(R.string.button_tab_havefun));
                    }

                    // The concert icon goes back to wrap-content size above its text with a 1 dp
                    // margin, and its text to the default name, because remote concert content is
                    // only placed under the default skin.
                    ImageView concertIcon = (ImageView) this.tabHost.findViewById(R.id.tab_iv_concert);
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    params.addRule(RelativeLayout.CENTER_HORIZONTAL);
                    params.addRule(RelativeLayout.ABOVE, R.id.tab_tv_concert);
                    params.bottomMargin = DimensionUtils.dpToPx(1.0F);
                    concertIcon.setLayoutParams(params);
                    TextView concertText = (TextView) this.tabHost.findViewById(R.id.tab_tv_concert);
                    concertText.setText(this.getString(R.string.button_tab_concert));
                }
            }

            // The flag defaults to true, so the guide can play only after something has stored
            // false.
            boolean guideShown = this.littleVideoPrefs.getBoolean("drarevel_little_video_tab_guide_show", true);
            if (this.useDefaultTabSkin && !guideShown) {
                this.playGuideAnimation();
            } else {
                this.hideLottieTab();
            }

        }
    }

    /**
     * Plays the video tab Lottie guide only when the copy switch equals 1 and the video title is
     * the fixed title; the static icon is hidden while it plays. With the switch off the Lottie
     * view is hidden, and with another title nothing changes.
     */
    private void playGuideAnimation() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 16087442)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 16087442);
        } else {
            String animationSwitch = CopyWriterHelper.getInstance(MovieApplication.getInstance()).getLocalizedString(R.string.movie_keep_may_tab_video_animation_switch);
            if (!TextUtils.equals(animationSwitch, "1")) {
                this.hideLottieTab();
            } else if (this.littleVideoTab != null && "\u5c0f\u89c6\u9891".equals(this.littleVideoTab.title)) {
                ImageView videoIcon = (ImageView) this.tabHost.findViewById(R.id.tab_iv_video);
                videoIcon.setVisibility(View.GONE);
                LottieAnimationView lottieView = (LottieAnimationView) this.tabHost.findViewById(R.id.lottieAnimationView);
                lottieView.playAnimation();
                lottieView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Sets the video tab to the short-video text. Under the default skin it also shows the stock
     * video icon and plays the guide while the guide flag is false. Under a skin only the text
     * changes, and the guide is hidden.
     */
    private void refreshVideoTabText() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 16339122)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 16339122);
        } else if (this.useDefaultTabSkin) {
            TextView videoText = (TextView) this.tabHost.findViewById(R.id.tab_tv_video);
            videoText.setText(this.getString(R.string.button_tab_shortvideo));
            ImageView videoIcon = (ImageView) this.tabHost.findViewById(R.id.tab_iv_video);
            videoIcon.setVisibility(View.VISIBLE);
            videoIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.video_tab_icon));
            boolean guideShown = this.littleVideoPrefs.getBoolean("drarevel_little_video_tab_guide_show", true);
            if (guideShown) {
                this.hideLottieTab();
            } else {
                this.playGuideAnimation();
            }
        } else {
            TextView videoText = (TextView) this.tabHost.findViewById(R.id.tab_tv_video);
            videoText.setText(this.getString(R.string.button_tab_shortvideo));
            this.hideLottieTab();
        }

    }

    /**
     * Shows the static video icon again, and stops and hides the Lottie view. Repeated calls end
     * in the same state.
     */
    private void hideLottieTab() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11653865)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11653865);
        } else {
            ImageView videoIcon = (ImageView) this.tabHost.findViewById(R.id.tab_iv_video);
            videoIcon.setVisibility(View.VISIBLE);
            LottieAnimationView lottieView = (LottieAnimationView) this.tabHost.findViewById(R.id.lottieAnimationView);
            lottieView.cancelAnimation();
            lottieView.setVisibility(View.GONE);
        }
    }

    /**
     * Stores the tab index shown when leaving, as onCreate does at start.
     */
    @Override
    public void onPause() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 2487420)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 2487420);
        } else {
            super.onPause();
            TabLittleVideoManager.getInstance().setTabType(getCurrentTabIndex());
        }
    }

    /**
     * Runs the automatic update check, fetches level info when a daily prompt is due, and
     * refreshes user info with the force_network option.
     */
    private void fetchStartupData() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14679014)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14679014);
        } else {
            this.checkAppUpdate();
            this.syncAccount();
            this.accountService.refreshUserInfo("force_network");
        }
    }

    /**
     * Hides both parts of the badge over the tab bar: the text view arrorw_tex and the image view
     * arrorw_img.
     */
    private void hideArrowViews() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8460502)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8460502);
        } else {
            View arrowText = this.tabHost.findViewById(R.id.arrorw_tex);
            arrowText.setVisibility(View.GONE);
            View arrowImage = this.tabHost.findViewById(R.id.arrorw_img);
            arrowImage.setVisibility(View.GONE);
        }
    }

    /**
     * Requests channel titles only when no skin config is active, and uses the first title's
     * putIconType to pick a badge. Type 0, or being on the video tab, hides it; 3 with update text
     * shows a count; 1 shows putIconText; 2 loads putIconUrl; other types change nothing. An empty
     * list also hides the badge.
     */
    private void fetchTabTitles() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 10941663)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 10941663);
        } else {
            SkinResConfig config = SkinManager.getInstance(this).getActiveConfig();
            if (config != null) {
                return;
            }

            RxUtils.subscribe(new MovieSnsRepository(MovieApplication.getInstance()).getMainPageChannels(2), new Action1() {
                @Override
                public final void call(Object result) {
                    this.onTabTitles((List) result);
                }

                private void onTabTitles(List<TabTitle> titles) {
                    if (!CollectionUtils2.isEmpty(titles)) {
                        TabTitle title = titles.get(0);
                        if (title.putIconType == 0 || MovieMainActivity.this.getCurrentTabIndex() == 3) {
                            MovieMainActivity.this.hideArrowViews();
                            return;
                        }

                        if (title.putIconType == 3 && !TextUtils.isEmpty(title.putIconUpdate)) {
                            MovieMainActivity.this.showTabBadge(true, title.putIconUpdate, "");
                        } else if (title.putIconType == 1) {
                            MovieMainActivity.this.showTabBadge(false, title.putIconText, "");
                        } else if (title.putIconType == 2) {
                            MovieMainActivity.this.showTabBadge(false, "", title.putIconUrl);
                        }
                    } else {
                        MovieMainActivity.this.hideArrowViews();
                    }

                }
            }, this);
        }
    }

    /**
     * True only when statusPrefs holds a non-empty date equal to today's yyyy-MM-dd string. With
     * statusPrefs null or nothing stored it returns false, so the count badge may show.
     */
    private boolean isUpdateShownToday() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3494740)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 3494740);
        } else {
            String today = this.dateFormat.format(new Date());
            String lastShown = null;
            if (this.statusPrefs != null) {
                lastShown = this.statusPrefs.getString("video_update_count", "");
            }

            boolean shownToday = false;
            if (!TextUtils.isEmpty(lastShown) && TextUtils.equals(today, lastShown)) {
                shownToday = true;
            }

            return shownToday;
        }
    }

    /**
     * Handles the text badge and the image badge separately: empty text hides the text view, and
     * an empty imageUrl hides the image. Count badges are skipped for the rest of the day once
     * seen, and their left margin depends on the number; other text badges are placed by text
     * length.
     */
    public final void showTabBadge(boolean isUpdateCount, String text, String imageUrl) {
        if (PatchProxy.isSupport(new Object[]{isUpdateCount ? (byte) 1 : (byte) 0, text, imageUrl}, this, changeQuickRedirect, 15781474)) {
            PatchProxy.accessDispatch(new Object[]{isUpdateCount ? (byte) 1 : (byte) 0, text, imageUrl}, this, changeQuickRedirect, 15781474);
        } else {
            if (TextUtils.isEmpty(text)) {
                View arrowText = this.tabHost.findViewById(R.id.arrorw_tex);
                arrowText.setVisibility(View.GONE);
            } else {
                final TextView badgeText = (TextView) this.tabHost.findViewById(R.id.arrorw_tex);
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) badgeText.getLayoutParams();
                // When the view has no params yet, new FrameLayout params with wrap-content width
                // and 15 dp height are created.
                if (params == null) {
                    params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DimensionUtils.dpToPx(15.0F));
                }

                if (isUpdateCount) {
                    if (this.isUpdateShownToday()) {
                        // Returning here also skips the image handling below.
                        return;
                    }

                    this.hasUpdateBadge = true;
                    // Example: text 12 parses above 10 and gets a 25 dp margin, while text 7 gets
                    // 20 dp. The text must be an integer string on this path.
                    if (Integer.parseInt(text) > 10) {
                        params.leftMargin = DimensionUtils.dpToPx(25.0F);
                    } else {
                        params.leftMargin = DimensionUtils.dpToPx(20.0F);
                    }

                    badgeText.setText(text);
                    badgeText.setBackgroundResource(R.drawable.bg_tab_video);
                } else {
                    // Example: a three-character text gets 45 dp, two characters 38 dp, and one
                    // character or four or more 28 dp.
                    if (text.length() == 3) {
                        params.leftMargin = DimensionUtils.dpToPx(45.0F);
                    } else if (text.length() == 2) {
                        params.leftMargin = DimensionUtils.dpToPx(38.0F);
                    } else {
                        params.leftMargin = DimensionUtils.dpToPx(28.0F);
                    }

                    badgeText.setText(text);
                    badgeText.setBackgroundResource(R.drawable.bg_corner);
                }

                badgeText.setLayoutParams(params);
                View arrowText = this.tabHost.findViewById(R.id.arrorw_tex);
                arrowText.setVisibility(View.VISIBLE);
            }

            if (TextUtils.isEmpty(imageUrl)) {
                View arrowImage = this.tabHost.findViewById(R.id.arrorw_img);
                arrowImage.setVisibility(View.GONE);
            } else {
                // Requests the image at 22 by 14. The view stays hidden on error, and a null
                // bitmap on success changes nothing.
                String resizedUrl = ImageUrlUtils.getResizedUrl(imageUrl, 22, 14);
                final ImageView arrowImage = (ImageView) this.tabHost.findViewById(R.id.arrorw_img);
                this.imageLoader2.loadTarget(resizedUrl, new BitmapCallback() {
                    @Override
                    public final void onError(Exception e) {
                        arrowImage.setVisibility(View.GONE);
                    }

                    @Override
                    public final void onSuccess(Bitmap bitmap) {
                        if (bitmap == null) {
                            return;
                        }

                        arrowImage.setVisibility(View.VISIBLE);
                        arrowImage.setImageBitmap(bitmap);
                    }
                });
            }

        }
    }

    /**
     * Runs the automatic update check with no callback.
     */
    private void checkAppUpdate() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14156517)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14156517);
        } else {
            AppUpdater updater = new AppUpdater(this);
            updater.autoCheckUpdate((Action1) null);
        }

    }

    /**
     * Fetches level info only when the daily prompt helper says the prompt should show.
     */
    private void syncAccount() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8245381)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8245381);
        } else {
            if (this.accountManager.shouldShowDailyPrompt()) {
                this.accountManager.fetchLevelInfo();
            }

        }
    }

    /**
     * Registers five observers with this activity as owner: little-video tab changes, concert tab
     * models, city changes (which reload the concert tab), requests to open the film list or video
     * tab, and coupon ads.
     */
    private void subscribeEvents() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 9955758)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 9955758);
        } else {
            BusApiFactory.createProxy(EventStreams.class).observeLittleVideo().observe(this, new LittleVideoTabObserver(this));
            BusApiFactory.createProxy(EventStreams.class).observeConcertTab().observe(this, new Observer<ConcertTabModel>() {
                @Override
                public void onChanged(ConcertTabModel model) {
                    if (model != null) {
                        // Bottom bar clipping is cleared before the concert model is applied,
                        // matching the state left when animateConcertTab ends.
                        RelativeLayout bottomLayout = (RelativeLayout) MovieMainActivity.this.findViewById(R.id.rl_bottom);
                        bottomLayout.setClipChildren(false);
                        ImageView concertIcon = (ImageView) tabHost.findViewById(R.id.tab_iv_concert);
                        MovieMainActivity.this.applyConcertTab(model, concertIcon);
                    }
                }
            });
            BusApiFactory.createProxy(EventStreams.class).observeOnSelectCityChanged().observe(this, new Observer<OnSelectCityChangedModel>() {
                @Override
                public void onChanged(OnSelectCityChangedModel model) {
                    if (model != null) {
                        ConcertTabManager.getInstance().load();
                    }
                }
            });
            BusApiFactory.createProxy(EventStreams.class).observeGoToMovieTab().observe(this, new Observer<GoToMovieTabModel>() {
                @Override
                public void onChanged(GoToMovieTabModel model) {
                    if (model != null) {
                        if (tabHost != null) {
                            // skipTrack keeps the next tab change out of analytics. Type 3 opens
                            // the video tab; any other type opens the film list unless it is
                            // already shown, in which case no change happens and skipTrack stays
                            // set until the next one.
                            tabHost.skipTrack = true;
                            if (model.type == 3) {
                                tabHost.setCurrentTab(3);
                            } else {
                                if (tabHost.getCurrentTab() != 1) {
                                    tabHost.setCurrentTab(1);
                                }
                            }
                        }

                    }
                }
            });
            BusApiFactory.createProxy(EventStreams.class).observeDirectAssignCouponAd().observe(this, new CouponAdObserver(this));
        }
    }

    /**
     * A coupon ad event only triggers a red-point refresh; the model itself is not read.
     */
    private void handleCouponAd(DirectAssignCouponAdModel model) {
        if (PatchProxy.isSupport(new Object[]{model}, this, changeQuickRedirect, 7062089)) {
            PatchProxy.accessDispatch(new Object[]{model}, this, changeQuickRedirect, 7062089);
        } else {
            this.refreshRedPoint();
        }

    }

    /**
     * A model with a drawable is stored even under a custom skin, so applySkinConfig can restore
     * it later. Under the default skin it also places the 84 by 44 dp icon, sets the name or the
     * default text, may start the switch animation and attaches any ad.
     */
    private void applyConcertTab(ConcertTabModel model, ImageView concertIcon) {
        if (PatchProxy.isSupport(new Object[]{model, concertIcon}, this, changeQuickRedirect, 13550163)) {
            PatchProxy.accessDispatch(new Object[]{model, concertIcon}, this, changeQuickRedirect, 13550163);
        } else {
            StateListDrawable stateListDrawable = model.stateListDrawable;
            TextView concertText = (TextView) this.tabHost.findViewById(R.id.tab_tv_concert);
            if (stateListDrawable != null) {
                this.concertTab = model;
                this.concertTabIcon = model.stateListDrawable;
                if (this.useDefaultTabSkin) {
                    this.placeConcertIcon(concertIcon, DimensionUtils.dpToPx(84.0F), DimensionUtils.dpToPx(44.0F), stateListDrawable);
                    concertText.setText(TextUtils.isEmpty(model.concertTabName) ? this.getString(R.string.button_tab_concert) : model.concertTabName);
                    // The switch animation runs only when turnItem is 1 and the concert tab is not
                    // the current one.
                    if ("1".equals(model.turnItem) && this.getCurrentTabIndex() != 2) {
                        this.animateConcertTab(model.defaultBitmap, model.activeBitmap);
                    }

                    Object concertTabAd = model.concertTabAd;
                    if (concertTabAd instanceof CustomizeMaterialAdVO) {
                        concertIcon.setTag(concertTabAd);
                        // The ad is kept as the icon's view tag so that buildTabParamsFor can
                        // report a click when the tab is selected; an exposure is reported now.
                        AdEventReporter.reportAdExposure(this, 2570L, (CustomizeMaterialAdVO) concertTabAd);
                    }
                }
            } else {
                // Without a drawable the remote state is dropped. The default icon and text are
                // put back only under the default skin, because under a skin applySkinConfig sets
                // the icon.
                if (this.useDefaultTabSkin) {
                    concertIcon.setTag(null);
                    concertText.setText(this.getString(R.string.button_tab_concert));
                    this.placeConcertIcon(concertIcon, -2, -2, this.getConcertDefaultIcon());
                }

                this.concertTab = null;
                this.concertTabIcon = null;
            }
        }
    }

    /**
     * Sizes the icon inside a FrameLayout pinned to bottom center, makes it visible and sets the
     * drawable.
     */
    private void placeTabIcon(ImageView view, int width, int height, StateListDrawable drawable) {
        if (PatchProxy.isSupport(new Object[]{view, width, height, drawable}, this, changeQuickRedirect, 11314019)) {
            PatchProxy.accessDispatch(new Object[]{view, width, height, drawable}, this, changeQuickRedirect, 11314019);
        } else {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
            params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            view.setLayoutParams(params);
            view.setVisibility(View.VISIBLE);
            view.setImageDrawable(drawable);
        }
    }

    /**
     * Places the concert icon centered above the concert text in a RelativeLayout. The bottom
     * margin is 0 on large screens and 0.5 dp otherwise.
     */
    private void placeConcertIcon(ImageView view, int width, int height, StateListDrawable drawable) {
        if (PatchProxy.isSupport(new Object[]{view, width, height, drawable}, this, changeQuickRedirect, 13064359)) {
            PatchProxy.accessDispatch(new Object[]{view, width, height, drawable}, this, changeQuickRedirect, 13064359);
        } else {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
            params.addRule(RelativeLayout.ABOVE, R.id.tab_tv_concert);
            params.bottomMargin = DimensionUtils.dpToPx(TabletUtils.isLargeScreen() ? 0.0F : 0.5F);
            view.setLayoutParams(params);
            view.setImageDrawable(drawable);
        }
    }

    /**
     * The url for the concert tab fragment comes from the MAIN_CONCERT_URL copy entry, with a
     * fixed default.
     */
    private Bundle buildConcertArgs() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4005756)) {
            return (Bundle) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4005756);
        } else {
            Bundle args = new Bundle();
            String url = CopyWriterHelper.getInstance(this).getTextOrDefault("MAIN_CONCERT_URL", "https://h5.shows.example/app/myshow/index.html?utm_source=my_firstpage_excellentshow&notitlebar=1&future=2");
            args.putString("url", url);
            return args;
        }
    }

    /**
     * Returns 0 while tabHost is not created, otherwise the host's current index.
     */
    public final int getCurrentTabIndex() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 1586948)) {
            return (Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 1586948);
        } else {
            return this.tabHost == null ? 0 : this.tabHost.getCurrentTab();
        }
    }

    /**
     * The result code is ignored; any result for request 103 marks the guide as skipped in
     * PopupManager.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.isSupport(new Object[]{requestCode, resultCode, data}, this, changeQuickRedirect, 12520599)) {
            PatchProxy.accessDispatch(new Object[]{requestCode, resultCode, data}, this, changeQuickRedirect, 12520599);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
            if (requestCode == 103) {
                PopupManager.getInstance().setGuideSkipped(true);
            }

        }
    }

    /**
     * On the video tab, volume keys are consumed while the fragment is not dirty: the current item
     * view is reset and true is returned, so super.onKeyDown and its volume handling are not
     * reached. Other keys and tabs use the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (PatchProxy.isSupport(new Object[]{keyCode, event}, this, changeQuickRedirect, 6030841)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{keyCode, event}, this, changeQuickRedirect, 6030841);
        } else if (this.tabHost == null) {
            return super.onKeyDown(keyCode, event);
        } else {
            Fragment fragment = this.getSupportFragmentManager().findFragmentByTag(this.tabHost.getCurrentTabTag());
            if (fragment instanceof LittleVideoFragment) {
                LittleVideoFragment videoFragment = (LittleVideoFragment) fragment;
                // volume up / volume down
                if (!videoFragment.isDirty() && (keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN)) {
                    videoFragment.resetCurrentItemView();
                    return true;
                }
            }

            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Posts a fold-screen event for each configuration change delivered to this activity.
     */
    @Override
    public void onConfigurationChanged(Configuration configuration) {
        if (PatchProxy.isSupport(new Object[]{configuration}, this, changeQuickRedirect, 11985177)) {
            PatchProxy.accessDispatch(new Object[]{configuration}, this, changeQuickRedirect, 11985177);
        } else {
            super.onConfigurationChanged(configuration);
            BusApiFactory.createProxy(EventStreams.class).observeAdapterFoldScreenHome().post(new AdapterFoldScreenHomeModel());
        }

    }

    /**
     * Opens new_coupon_sp, which stores the newest coupon time seen. It runs in onCreate, before
     * any red-point result can reach updateCouponTime.
     */
    private void initCouponPrefs() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 9122049)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 9122049);
        } else {
            this.couponPrefs = this.getSharedPreferences("new_coupon_sp", Context.MODE_PRIVATE);
        }
    }

    /**
     * When logged out, it hides the coupon tips and the new-notice dot. When logged in, it
     * requests the coupon red point and passes the result to RedPointAction.
     */
    private void refreshRedPoint() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7276812)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7276812);
        } else if (!this.accountService.isLoggedIn()) {
            this.showCouponTips(false);
            this.setNoticeNewVisible(false);
        } else {
            RxUtils.subscribe(new MovieSnsRepository(this).getHasNewCoupon2(), new RedPointAction(this), this);
        }
    }

    /**
     * Shows coupon tips when the server's coupon time is newer than the stored one, and sets the
     * notice dot from hasNewCoupon.
     */
    private void handleRedPoint(MineRedPoint redPoint) {
        if (PatchProxy.isSupport(new Object[]{redPoint}, this, changeQuickRedirect, 10435645)) {
            PatchProxy.accessDispatch(new Object[]{redPoint}, this, changeQuickRedirect, 10435645);
        } else {
            this.updateCouponTime(redPoint.newCouponTime());
            this.setNoticeNewVisible(redPoint.hasNewCoupon());
        }
    }

    /**
     * notice_new may be absent from the layout, in which case nothing happens.
     */
    private void setNoticeNewVisible(boolean visible) {
        if (PatchProxy.isSupport(new Object[]{visible ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, 3018035)) {
            PatchProxy.accessDispatch(new Object[]{visible ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, 3018035);
        } else {
            View noticeView = this.findViewById(R.id.notice_new);
            if (noticeView != null) {
                noticeView.setVisibility(visible ? View.VISIBLE : View.GONE);
            }

        }
    }

    /**
     * Requests community unread data for the current user after the coupon tips were tapped; the
     * result goes to VoidAction.
     */
    private void fetchCouponRedPoint() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 13406863)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 13406863);
        } else {
            RxUtils.subscribe(new MovieSnsRepository(this).getCommunityUnread2(this.accountService.getUserId()), new VoidAction(this), this);
        }
    }

    /**
     * Hides the coupon tips and the notice dot; the result value is not used.
     */
    private void handleCouponRefresh(Void result) {
        if (PatchProxy.isSupport(new Object[]{result}, this, changeQuickRedirect, 9187518)) {
            PatchProxy.accessDispatch(new Object[]{result}, this, changeQuickRedirect, 9187518);
        } else {
            this.showCouponTips(false);
            this.setNoticeNewVisible(false);
        }
    }

    // Hides the coupon tips again after five seconds
    private void startCouponTimer() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 5335323)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 5335323);
        } else {
            // Cancelling first keeps an older timer from hiding tips shown later. The wait runs on
            // the io scheduler, and its result is delivered on the main thread.
            this.cancelCouponTimer();
            this.couponTimer = Observable.timer(5L, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(RxObservers.ofNext(new LongAction(this)));
        }
    }

    /**
     * Timer result: hides the tips, and the tick value is ignored.
     */
    private void handleCouponTime(Long tick) {
        if (PatchProxy.isSupport(new Object[]{tick}, this, changeQuickRedirect, 2240838)) {
            PatchProxy.accessDispatch(new Object[]{tick}, this, changeQuickRedirect, 2240838);
        } else {
            this.showCouponTips(false);
        }

    }

    /**
     * Unsubscribes only a live timer. The reference is kept, and the isUnsubscribed check makes a
     * second call do nothing.
     */
    private void cancelCouponTimer() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4262503)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4262503);
        } else {
            if (this.couponTimer != null && !this.couponTimer.isUnsubscribed()) {
                this.couponTimer.unsubscribe();
            }

        }
    }

    /**
     * Stores the coupon time when it is newer and shows tips only in that case. Example: with 100
     * stored, a time of 150 is saved and the tips show; the next call with 150 finds 150 stored
     * and hides them. With nothing stored the default is 0, so any positive time shows the tips
     * once.
     */
    private void updateCouponTime(long couponTime) {
        if (PatchProxy.isSupport(new Object[]{Long.valueOf(couponTime)}, this, changeQuickRedirect, 15157310)) {
            PatchProxy.accessDispatch(new Object[]{Long.valueOf(couponTime)}, this, changeQuickRedirect, 15157310);
        } else {
            long lastCouponTime = this.couponPrefs.getLong("new_coupon_sp_key", 0L);
            if (lastCouponTime < couponTime) {
                this.couponPrefs.edit().putLong("new_coupon_sp_key", couponTime).apply();
            }

            boolean hasNewCoupon;
            if (lastCouponTime >= couponTime) {
                hasNewCoupon = false;
            } else {
                hasNewCoupon = true;
            }

            this.showCouponTips(hasNewCoupon);
        }
    }

    /**
     * Showing logs a view event, makes the tips visible and starts the hide timer; the click
     * listener is attached only once. Hiding only changes visibility. Nothing happens when the
     * tips view is absent.
     */
    private void showCouponTips(boolean show) {
        if (PatchProxy.isSupport(new Object[]{show ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, 5600900)) {
            PatchProxy.accessDispatch(new Object[]{show ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, 5600900);
        } else {
            View tipsView = this.findViewById(R.id.ll_coupon_tips);
            if (tipsView != null) {
                if (show) {
                    Analyse.sendMge(Analyse.obtainMge().setLabel("c_75bo96wf").setEventId("b_movie_f24z2zx6_mv").setAction("view").setFlag(true));
                    tipsView.setVisibility(View.VISIBLE);
                    this.startCouponTimer();
                    if (!tipsView.hasOnClickListeners()) {
                        tipsView.setOnClickListener(new MainClickListener(this));
                    }
                } else {
                    tipsView.setVisibility(View.GONE);
                }

            }
        }
    }

    /**
     * Logs the click, opens the coupon list page and then refreshes the red point through
     * fetchCouponRedPoint.
     */
    private void onCouponClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, 9842933)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, 9842933);
        } else {
            Analyse.sendMge(Analyse.obtainMge().setLabel("c_75bo96wf").setEventId("b_movie_f24z2zx6_mc").setAction("click").setFlag(true));
            MovieIntents.openUri(view.getContext(), "https://m.tickets.example/mtrade/coupon/list-new?utm_source=1&from=app");
            this.fetchCouponRedPoint();
        }
    }

    /**
     * Returns true only when the fragment of the current tab is the home fragment; it returns
     * false before the tabs exist.
     */
    public final boolean onActionButtonClick() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 12683257)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 12683257);
        } else {
            if (this.tabTags != null && this.tabHost != null) {
                Fragment fragment = this.getSupportFragmentManager().findFragmentByTag(this.tabTags[this.tabHost.getCurrentTab()]);
                if (fragment instanceof MovieHomeFragment) {
                    return true;
                }
            }

            return false;
        }
    }

    /**
     * Returns the home fragment when it is the current tab, and null otherwise or before the tabs
     * exist.
     */
    public final MovieHomeFragment onUserProfileOpened() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11596048)) {
            return (MovieHomeFragment) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11596048);
        } else {
            if (this.tabTags != null && this.tabHost != null) {
                Fragment fragment = this.getSupportFragmentManager().findFragmentByTag(this.tabTags[this.tabHost.getCurrentTab()]);
                if (fragment instanceof MovieHomeFragment) {
                    return (MovieHomeFragment) fragment;
                }
            }

            return null;
        }
    }

    /**
     * Returns the tab line's y position on screen in pixels, read through getLocationOnScreen.
     */
    public final int startLoginActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11957643)) {
            return (Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11957643);
        } else {
            int[] location = new int[2];
            this.tabLine.getLocationOnScreen(location);
            return location[1];
        }
    }

    /**
     * Static entry that forwards to sendWidgetUpdates.
     */
    public static void updateWidgets(Context context) {
        sendWidgetUpdates(context);
    }

    /**
     * Static bridges that forward to the private handlers, so helper classes holding the activity
     * can reach them.
     */
    public static void dispatchCouponClick(MovieMainActivity activity, View view) {
        activity.onCouponClick(view);
    }

    public static void dispatchCouponAd(MovieMainActivity activity, DirectAssignCouponAdModel model) {
        activity.handleCouponAd(model);
    }

    public static void dispatchRedPoint(MovieMainActivity activity, MineRedPoint redPoint) {
        activity.handleRedPoint(redPoint);
    }

    public static void dispatchCouponTime(MovieMainActivity activity, Long tick) {
        activity.handleCouponTime(tick);
    }

    public static void dispatchCouponRefresh(MovieMainActivity activity, Void result) {
        activity.handleCouponRefresh(result);
    }

    //  ----------Inner Classes--------------

    static final class TabClickListener implements View.OnClickListener {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Bounce animation of the home icon, kept so that the next tap can cancel it before
         * starting a new one.
         */
        public AnimatorSet tabBounceAnimator;
        /**
         * Weak reference to the host, so that listeners held by the indicator views do not keep it
         * alive; once it is cleared, clicks do nothing.
         */
        public WeakReference<FragmentTabHost> tabIndexHolder;

        public TabClickListener(FragmentTabHost host) {
            if (!PatchProxy.isSupport(new Object[]{host}, this, changeQuickRedirect, 497058)) {
                this.tabIndexHolder = new WeakReference<>(host);
            } else {
                PatchProxy.accessDispatch(new Object[]{host}, this, changeQuickRedirect, 497058);
            }
        }

        /**
         * Switches to the tapped tab or, when it is already shown, reports a repeat tap; then it
         * may bounce the home icon and records the tapped tag.
         */
        @Override
        public final void onClick(View view) {
            if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, 14886358)) {
                PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, 14886358);
            } else {
                String tag = (String) view.getTag(R.id.movie_tab_item_id);
                FragmentTabHost tabHost = this.tabIndexHolder.get();
                // Clicks are ignored when the view has no tag, the host is gone or the host is not
                // attached to a window.
                if (!TextUtils.isEmpty(tag) && tabHost != null && ViewCompat.isAttachedToWindow(tabHost)) {
                    // The tags are read again from resources because this static class holds no
                    // reference to the activity; their positions match those used in setupTabs.
                    String[] tabTags = view.getResources().getStringArray(R.array.movie_tab_tags);
                    String label = this.getTabLabel(view, tag, tabTags);
                    // A tap on another tab switches by tag and reports the tap. A tap on the shown
                    // tab publishes scroll-to-top on the mine tab when the feature is enabled, and
                    // in every case posts a TabClickModel and a TabClickEvent carrying the label.
                    if (!tabHost.getCurrentTabTag().equals(tag)) {
                        tabHost.setCurrentTabByTag(tag);
                        ClickTracker.reportPcmEvent(tag, label);
                    } else {
                        if (tabTags[4].equals(tag) && MineRouter.isFeatureEnabled()) {
                            PublishCenter.getInstance().publish("com.drarevel.mineCenterScrollToTop", new JSONObject());
                        }

                        BusApiFactory.createProxy(EventStreams.class).observeTabClick().post(new TabClickModel(false, tag, label));
                        EventBus.getDefault().post(new TabClickEvent(label));
                    }

                    this.cancelAnimator(this.tabBounceAnimator);
                    // The bounce plays when home is tapped while currentTabTag, still holding the
                    // previous tag, is not home; currentTabTag is updated only after this check.
                    if (tabTags[0].equals(tag) && !tabTags[0].equals(MovieMainActivity.currentTabTag)) {
                        final View mainIcon = view.findViewById(R.id.tab_iv_main);
                        this.tabBounceAnimator = this.createTabBounceAnimator(mainIcon);
                        if (this.tabBounceAnimator != null) {
                            this.tabBounceAnimator.addListener(new AnimatorListenerAdapter() {
                                @Override
                                public final void onAnimationEnd(Animator animator) {
                                    super.onAnimationEnd(animator);
                                    mainIcon.setScaleX(1.0F);
                                    // Scale is reset to 1 at the end, which also runs when the
                                    // next tap cancels the animation.
                                    mainIcon.setScaleY(1.0F);
                                }
                            });
                            this.tabBounceAnimator.start();
                        }
                    }

                    MovieMainActivity.currentTabTag = tag;
                }
            }

        }

        /**
         * Returns the label text of the tapped indicator. Tags other than the first four fall
         * through to the mine text view, and an exception leaves an empty label.
         */
        private String getTabLabel(View view, String tag, String[] tabTags) {
            if (PatchProxy.isSupport(new Object[]{view, tag, tabTags}, this, changeQuickRedirect, 7893660)) {
                return (String) PatchProxy.accessDispatch(new Object[]{view, tag, tabTags}, this, changeQuickRedirect, 7893660);
            } else {
                String label = "";

                try {
                    TextView labelView;
                    if (tabTags[0].equals(tag)) {
                        labelView = (TextView) view.findViewById(R.id.tab_tv_main);
                        if (labelView != null) {
                            label = labelView.getText().toString();
                        }
                    } else if (tabTags[1].equals(tag)) {
                        labelView = (TextView) view.findViewById(R.id.tab_tv_movie);
                        if (labelView != null) {
                            label = labelView.getText().toString();
                        }
                    } else if (tabTags[3].equals(tag)) {
                        labelView = (TextView) view.findViewById(R.id.tab_tv_video);
                        if (labelView != null) {
                            label = labelView.getText().toString();
                        }
                    } else if (tabTags[2].equals(tag)) {
                        labelView = (TextView) view.findViewById(R.id.tab_tv_concert);
                        if (labelView != null) {
                            label = labelView.getText().toString();
                        }
                    } else {
                        labelView = (TextView) view.findViewById(R.id.tab_tv_mine);
                        if (labelView != null) {
                            label = labelView.getText().toString();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return label;
            }
        }

        /**
         * Scales from 0 up to 1.3 and back to 1 on both axes over 400 ms. A null view gives null,
         * which onClick checks before starting.
         */
        private AnimatorSet createTabBounceAnimator(View view) {
            if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, 11336523)) {
                return (AnimatorSet) PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, 11336523);
            } else {
                AnimatorSet animatorSet;
                if (view != null) {
                    ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", new float[]{0.0F, 1.3F, 1.0F});
                    ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", new float[]{0.0F, 1.3F, 1.0F});
                    animatorSet = new AnimatorSet();
                    animatorSet.playTogether(scaleX, scaleY);
                    animatorSet.setDuration(400L);
                    return animatorSet;
                } else {
                    animatorSet = null;
                    return animatorSet;
                }
            }
        }

        /**
         * Cancels only a started animator; cancelling runs its end listener, which restores the
         * scale.
         */
        private void cancelAnimator(Animator animator) {
            if (PatchProxy.isSupport(new Object[]{animator}, this, changeQuickRedirect, 3002068)) {
                PatchProxy.accessDispatch(new Object[]{animator}, this, changeQuickRedirect, 3002068);
            } else if (animator != null && animator.isStarted()) {
                animator.cancel();
            }

        }
    }

    /**
     * Posted on the default EventBus when the shown tab is tapped again; tabName is the tab's label.
     */
    public static final class TabClickEvent {
        public final String tabName;

        public TabClickEvent(String tabName) {
            this.tabName = tabName;
        }
    }

    static final class TabIndex {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * -1 means no film list sub-index; parseFilmListIndex sets 0, 1 or 2.
         */
        public int index;

        private TabIndex() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 10439795)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 10439795);
            } else {
                this.index = -1;
            }

        }

        /**
         * Returns null for -1, otherwise a bundle holding index. Example: after parsing
         * index=income it returns a bundle with index 2.
         */
        public final Bundle buildIndexArgs() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8075355)) {
                return (Bundle) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8075355);
            } else if (this.index == -1) {
                return null;
            } else {
                Bundle args = new Bundle();
                args.putInt("index", this.index);
                return args;
            }
        }

        /**
         * Resets to -1, then for a filmlist path maps index=onshow to 0, index=income to 2 and
         * anything else, including a missing parameter, to 1. An exception while reading the query
         * leaves -1.
         */
        public final void parseFilmListIndex(Uri uri) {
            if (PatchProxy.isSupport(new Object[]{uri}, this, changeQuickRedirect, 3190826)) {
                PatchProxy.accessDispatch(new Object[]{uri}, this, changeQuickRedirect, 3190826);
            } else {
                this.index = -1;
                if (uri.getPath().contains("filmlist")) {
                    try {
                        String indexParam = uri.getQueryParameter("index");
                        if ("onshow".equals(indexParam)) {
                            this.index = 0;
                        } else if ("income".equals(indexParam)) {
                            this.index = 2;
                        } else {
                            this.index = 1;
                        }
                    } catch (Exception e) {
                    }
                }

            }
        }
    }
}
