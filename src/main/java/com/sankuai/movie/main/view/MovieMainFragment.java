/*
 * Hosts the main tab page: a pull-to-refresh coordinator view supplies the tabbed pager, and a
 * separately inflated action bar is laid over it inside the root FrameLayout. Loading goes through
 * doLoad into the coordinator view, whose onNext builds the tabs; only after that does the
 * fragment look up the second header, tab strip and ViewPager, which is why most styling methods
 * null-check them. Header styling switches between a light style painted with a caller-supplied
 * color and a dark default style, and shared AtomicBoolean flags record which one is applied so
 * that repeated calls do nothing. A scroll listener fades the action bar as the tab strip moves
 * under it, and the search box hints come from an ad slot first, falling back to zipped hot search
 * words. Most methods begin with a PatchProxy.isSupport check and, when it holds, return whatever
 * PatchProxy.accessDispatch gives instead of running their own body.
 */
package com.sankuai.movie.main.view;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleRegistry;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import com.dianping.base.push.pushservice.util.DeviceUtils;
import com.drarevel.android.adx.AdEventReporter;
import com.drarevel.android.adx.bean.CustomizeMaterialAdVO;
import com.drarevel.android.adx.bean.CustomizeMaterialItemVO;
import com.drarevel.android.adx.bean.ImageAd;
import com.drarevel.android.adx.bean.TextLinkAd;
import com.drarevel.android.adx.net.AdDataRepository;
import com.drarevel.android.analyse.AnalyseManager;
import com.drarevel.android.common.view.PagerSlidingTabStrip;
import com.drarevel.android.presentation.base.PageAnalyseInfo;
import com.drarevel.android.presentation.base.utils.SubscriberWrapper;
import com.drarevel.rest.model.TabTitle;
import com.drarevel.rest.model.search.AppSearch;
import com.drarevel.utils.DimensionUtils;
import com.drarevel.utils.rx.RxUtils;
import com.meituan.movie.model.datarequest.movie.bean.MovieHotSearchWords;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.ClickTracker;
import com.sankuai.common.utils.FeedAnalytics;
import com.sankuai.common.utils.MovieUtils;
import com.sankuai.common.views.CoordinatorView;
import com.sankuai.common.views.PullToRefreshCoordinatorView;
import com.sankuai.model.CollectionUtils;
import com.sankuai.movie.MovieApplication;
import com.sankuai.movie.MovieMainActivity;
import com.sankuai.movie.R;
import com.sankuai.movie.data.MovieSnsRepository;
import com.sankuai.movie.GrayModeHelper;
import com.sankuai.movie.base.DrareVelRxPullToRefreshFragment;
import com.sankuai.movie.eventbus.events.CityChangeEvent;
import com.sankuai.movie.gold.GoldManager;
import com.sankuai.movie.main.MainMRNPageFragment;
import com.sankuai.movie.main.controller.MainPageTitleBarController;
import com.sankuai.movie.main.controller.SearchViewFlipper;
import com.sankuai.movie.metrics.PageRateTracker;
import com.sankuai.movie.movie.search.api.SearchRepositoryImpl;
import com.sankuai.movie.movie.search.sp.SearchSpStore;
import com.sankuai.movie.movie.topic.SecondFloorHelper;
import com.sankuai.movie.setting.diagnostic.NetworkUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import rx.Observable;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.Func2;

/**
 * Mainfragment tab
 */
public class MovieMainFragment extends DrareVelRxPullToRefreshFragment<List<TabTitle>>
        implements PageAnalyseInfo, CoordinatorView.OnTabChangedListener {

    /**
     * Hex color strings. DEFAULT_COLOR is compared in onCreateView against the upper-cased
     * tabSelectColor, so "#ffffff" and "#FFFFFF" both select the dark default header.
     */
    public static final String DEFAULT_COLOR_BG = "#8D97A6";
    public static final String DEFAULT_COLOR = "#FFFFFF";

    /**
     * Material code that fetchAd requires on the first ad material item before the item's value is
     * used as a search hint.
     */
    public static final String HOT_SERACH_WORD = "searchWord";

    public static ChangeQuickRedirect changeQuickRedirect;
    public View actionbar;
    public View statusbar;
    public View headerFirstShadeBg;
    public View headerSecondChangeBg;
    public TextView emptyView;
    public CoordinatorView coordinatorView;
    public PullToRefreshCoordinatorView pullToRefreshCoordinatorView;
    public PagerSlidingTabStrip headerSecondShadeTab;
    public TextView cityTv;
    public ViewPager viewPager;
    public View rootView;
    public SecondFloorHelper helper;
    public View actionLayout;
    public boolean pageload;
    /**
     * Reusable two-element buffers filled by getLocationOnScreen in the scroll listener. Index 1
     * holds the on-screen Y position, so no array is allocated on each scroll callback.
     */
    public int[] location_windows;
    public int[] location_windows_actionbar;
    /**
     * Last alpha given to the action bar. It starts at -1, a value the scroll logic never
     * produces, so the first dispatchAppBarAlpha call always applies.
     */
    public float oldAlpha;
    /**
     * Header color reused by switchHeader when the user returns to the main tab. setChangeColor
     * writes it together with tabSelectColor.
     */
    public String currentColor;
    /**
     * Each of the two flags records that its header text style is already applied. Each change
     * method clears the opposite flag first, so after a switch the style can be applied again.
     */
    public AtomicBoolean tabTextColorWhite;
    public AtomicBoolean tabTextColorBlack;
    /**
     * Set once switchHeader has applied the dark style for a non-main tab, and cleared when the
     * user returns to the main tab. This keeps the dark styling from being repainted on every call
     * while away.
     */
    public AtomicBoolean tabTextDefaultColorBlack;
    //标记mainActivity首页 与其他页面的切换
    public boolean isMainPageTop;
    /**
     * Color read in onCreateView to choose the first header style. It only has an effect if
     * setChangeColor runs before the view is created.
     */
    public String tabSelectColor;
    public MainPageTitleBarController mMainTitleBarController;
    /**
     * Written by changeWindow with the current multi-window state. The scroll listener reads it
     * once to force full alpha and then clears it.
     */
    public boolean isFirstInSmallWindow;
    /**
     * Keeps the scroll listener to a single registration, even though onViewCreated runs again
     * whenever the view is recreated.
     */
    private boolean scrollListenerBound;
    //当前Y坐标
    public int curY;
    /**
     * Action bar Y on screen. It is only refreshed while in multi-window mode, where the fade
     * threshold is measured from it.
     */
    public int curAY;

    /**
     * Field defaults: the page starts in the loaded state, the header color is white and the main
     * page is assumed to be on top, so onCreateView initially takes the light-color branch.
     */
    public MovieMainFragment() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "63532821801495c6714213e22f580003", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "63532821801495c6714213e22f580003");
            return;
        }
        pageload = true;
        location_windows = new int[2];
        location_windows_actionbar = new int[2];
        oldAlpha = -1;
        currentColor = "#FFFFFF";
        tabTextColorWhite = new AtomicBoolean(false);
        tabTextColorBlack = new AtomicBoolean(false);
        tabTextDefaultColorBlack = new AtomicBoolean(false);
        isMainPageTop = true;
        tabSelectColor = "#FFFFFF";
        isFirstInSmallWindow = false;
    }

    /**
     * Registers on the default EventBus so that the onEventMainThread handlers below receive tab
     * clicks and city changes. The helper is bound to this fragment's lifecycle.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "65b75e2f09c23d925b8234f74e632f4f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "65b75e2f09c23d925b8234f74e632f4f");
            return;
        }
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        helper = new SecondFloorHelper(getContext(), (LifecycleRegistry)getLifecycle());

    }


    /**
     * Builds the root view through the base class and hands the pull-to-refresh view to the
     * helper. This view is assigned only in createPullToRefreshView. The method then overlays the
     * inflated action bar, 50dp plus the status bar height tall. Because it is added last to the
     * FrameLayout, it draws above the content.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, "920aadb0321d713573224f841a3114db", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, "920aadb0321d713573224f841a3114db");
        }
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        helper.attachRefreshView(pullToRefreshCoordinatorView, getFragmentManager());
        actionbar = LayoutInflater.from(getContext()).inflate(R.layout.actionbar_main, container, false);
        cityTv = actionbar.findViewById(R.id.tv_city);
        headerFirstShadeBg = actionbar.findViewById(R.id.header_first_shade_bg);
        // The dark style with the light status bar is used when the selected color is white or the
        // current tab is not the main one. Otherwise the action bar is painted with
        // tabSelectColor, which Color.parseColor must be able to parse, and white text is used.
        if (TextUtils.equals(tabSelectColor.toUpperCase(), DEFAULT_COLOR) || !isMainPageTop) {
            if (getActivity() != null && getActivity().getWindow() != null) {
                MovieUtils.setStatusBarFontDarkTranslucent(getActivity().getWindow());
            }
            switchCityStatus(R.color.hex_333333, R.drawable.actionbar_main_arrow_icon_opaque);
            actionbar.setBackgroundResource(R.drawable.bg_main_actionbar);
            headerFirstShadeBg.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.transparent));
        } else {
            if (getActivity() != null && getActivity().getWindow() != null) {
                MovieUtils.setStatusBarTranslucent(getActivity().getWindow());
            }
            switchCityStatus(R.color.hex_ffffff, R.drawable.actionbar_main_arrow_icon_opaque_new);
            actionbar.setBackgroundColor(Color.parseColor(tabSelectColor));
            headerFirstShadeBg.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.main_tab_bar_bg_first));
        }
        ((FrameLayout) rootView).addView(actionbar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DimensionUtils.dpToPx(50f) + DimensionUtils.getStatusBarHeight()));
        // isInMultiWindowMode exists only from API 24, so older devices skip the multi-window
        // layout adjustment here.
        if (getActivity() != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            changeWindow(getActivity().isInMultiWindowMode());
        }
        GrayModeHelper.getInstance().applyGrayMode(rootView);
        return rootView;
    }

    /**
     * 顶部tab样式
     *
     * @param resId
     * @param resIcon
     */
    private void switchCityStatus(@ColorRes int resId, @DrawableRes int resIcon) {
        if (PatchProxy.isSupport(new Object[]{resId, resIcon}, this, changeQuickRedirect, false, "601ebd0469450dceb74b362b3026659f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{resId, resIcon}, this, changeQuickRedirect, false, "601ebd0469450dceb74b362b3026659f");
            return;
        }
        // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
        // minimum size first; without this the arrow would have no size. The icon goes in the
        // right-hand slot beside the city name.
        if (getActivity() != null) {
            cityTv.setTextColor(ContextCompat.getColor(getActivity(), resId));
            Drawable img = ContextCompat.getDrawable(getActivity(), resIcon);
            if (img != null) {
                img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
                cityTv.setCompoundDrawables(null, null, img, null);
            }
        }
    }

    /**
     * 二级状态栏tab样式
     */
    private void switchTabColorStatus(@ColorRes int normalcolor, @ColorRes int selectedcolor, @ColorRes int indictorColor) {
        if (PatchProxy.isSupport(new Object[]{normalcolor, selectedcolor, indictorColor}, this, changeQuickRedirect, false, "4500b1b5fd3f431cc1ffc9f31c351d51", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{normalcolor, selectedcolor, indictorColor}, this, changeQuickRedirect, false, "4500b1b5fd3f431cc1ffc9f31c351d51");
            return;
        }

        // The normal text color is loaded as a ColorStateList, while the selected text and
        // indicator colors are passed to the tab strip as resource ids.
        if (getActivity() != null) {
            ColorStateList colorStateList = ContextCompat.getColorStateList(getActivity(), normalcolor);
            headerSecondShadeTab.setTabTextColor(colorStateList);
            headerSecondShadeTab.setSelectedTextColorResource(selectedcolor);
            headerSecondShadeTab.setIndicatorColorResource(indictorColor);
        }
    }


    /**
     * Lets the current pager page consume Back only when it is a MainMRNPageFragment. If the views
     * are not ready yet, or the page is of another type, it returns false.
     */
    public boolean onBackPressed() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "16d9890113def3a62359467849c98ba9", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "16d9890113def3a62359467849c98ba9");
        }
        boolean ans = false;
        if (coordinatorView != null && coordinatorView.adapter != null && viewPager != null) {
            Fragment mainFragment = coordinatorView.adapter.getItem(viewPager.getCurrentItem());
            if (mainFragment instanceof MainMRNPageFragment) {
                ans = ((MainMRNPageFragment) mainFragment).onBackPressed();
            }
        }
        return ans;
    }

    /**
     * 顶部header changeBG
     *
     * @param colorInt
     */
    public void changeHeader(final int colorInt) {
        if (PatchProxy.isSupport(new Object[]{colorInt}, this, changeQuickRedirect, false, "1306a93064258d3cfc6d027c79e8d075", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{colorInt}, this, changeQuickRedirect, false, "1306a93064258d3cfc6d027c79e8d075");
            return;
        }
        if (getActivity() == null) {
            return;
        }
        // Repaints the background color and re-sets the gradient overlay drawable on both header
        // layers. The current MainPageFragment gets the same color so that its own header matches.
        if (actionbar != null && headerFirstShadeBg != null) {
            actionbar.setBackgroundColor(colorInt);
            headerFirstShadeBg.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.main_tab_bar_bg_first));
        }
        if (coordinatorView != null && headerSecondChangeBg != null) {
            headerSecondChangeBg.setBackgroundColor(colorInt);
            headerSecondShadeTab.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.main_tab_bar_bg_second));
        }
        if (coordinatorView != null && coordinatorView.adapter != null && viewPager != null) {
            Fragment mainFragment = coordinatorView.adapter.getItem(viewPager.getCurrentItem());
            if (mainFragment instanceof MainPageFragment) {
                ((MainPageFragment) mainFragment).changeHeader(colorInt);
            }
        }
    }

    /*
    改变主tab颜色
     */
    public void changeTabColorWhite() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "9ee35af152c48171f7a5c6f74994b63c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "9ee35af152c48171f7a5c6f74994b63c");
            return;
        }
        // The black flag is cleared before the early return, so a later changeTabColorBlack call
        // reapplies the dark style even when this call stops early. The white flag set at the end
        // makes repeated white calls no-ops.
        tabTextColorBlack.set(false);
        if (getActivity() == null || tabTextColorWhite.get()) {
            return;
        }
        if (getActivity() != null && getActivity().getWindow() != null) {
            MovieUtils.setStatusBarTranslucent(getActivity().getWindow());
        }

        if (cityTv != null) {
            switchCityStatus(R.color.hex_ffffff, R.drawable.actionbar_main_arrow_icon_opaque_new);
        }

        if (headerSecondChangeBg != null && headerSecondShadeTab != null) {
            switchTabColorStatus(R.color.hex_e6ffffff, R.color.white, R.color.white);
        }
        tabTextColorWhite.set(true);

    }

    /**
     * Mirror of changeTabColorWhite for the dark style: it clears the white flag, skips the work
     * if dark is already applied, and sets the black flag last.
     */
    public void changeTabColorBlack() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "3e76f3e770962649c8829035fd87258e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "3e76f3e770962649c8829035fd87258e");
            return;
        }
        tabTextColorWhite.set(false);
        if (getActivity() == null || tabTextColorBlack.get()) {
            return;
        }
        if (getActivity() != null && getActivity().getWindow() != null) {
            MovieUtils.setStatusBarFontDarkTranslucent(getActivity().getWindow());
        }

        if (cityTv != null) {
            switchCityStatus(R.color.hex_333333, R.drawable.actionbar_main_arrow_icon_opaque);
        }

        if (coordinatorView != null && headerSecondChangeBg != null && headerSecondShadeTab != null) {
            switchTabColorStatus(R.color.hex_e6333333, R.color.hex_333333, R.color.hex_f03d37);
        }
        tabTextColorBlack.set(true);

    }

    /**
     * Unlike changeTabColorWhite, this has no early return on the flags. It always repaints both
     * header layers with defaultcolor and marks the white style as applied.
     */
    public void changeDefaultWhite(int defaultcolor) {
        if (PatchProxy.isSupport(new Object[]{defaultcolor}, this, changeQuickRedirect, false, "7aaa9427de5a55d04c54466bc1669f87", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{defaultcolor}, this, changeQuickRedirect, false, "7aaa9427de5a55d04c54466bc1669f87");
            return;
        }
        tabTextColorWhite.set(true);
        tabTextColorBlack.set(false);
        if (getActivity() == null) {
            return;
        }
        if (getActivity() != null && getActivity().getWindow() != null) {
            MovieUtils.setStatusBarTranslucent(getActivity().getWindow());
        }

        if (actionbar != null && headerFirstShadeBg != null && cityTv != null) {
            switchCityStatus(R.color.hex_ffffff, R.drawable.actionbar_main_arrow_icon_opaque_new);
            actionbar.setBackgroundColor(defaultcolor);
            headerFirstShadeBg.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.main_tab_bar_bg_first));
        }

        if (headerSecondChangeBg != null && headerSecondShadeTab != null) {
            headerSecondChangeBg.setBackgroundColor(defaultcolor);
            headerSecondShadeTab.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.main_tab_bar_bg_second));
            switchTabColorStatus(R.color.hex_e6ffffff, R.color.white, R.color.white);
        }

    }

    /**
     * Restores the default look: the drawable action bar background, transparent overlay layers, a
     * solid white second tab strip and dark tab text. It marks the black style as applied even
     * when no activity is attached.
     */
    public void resetDefaultBlack() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "830c6d3c916bb9dc68dbd4b6e3c2f730", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "830c6d3c916bb9dc68dbd4b6e3c2f730");
            return;
        }
        tabTextColorWhite.set(false);
        tabTextColorBlack.set(true);
        if (getActivity() == null) {
            return;
        }
        if (getActivity() != null && getActivity().getWindow() != null) {
            MovieUtils.setStatusBarFontDarkTranslucent(getActivity().getWindow());
        }
        if (actionbar != null && headerFirstShadeBg != null && cityTv != null) {
            switchCityStatus(R.color.hex_333333, R.drawable.actionbar_main_arrow_icon_opaque);
            actionbar.setBackgroundResource(R.drawable.bg_main_actionbar);
            headerFirstShadeBg.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.transparent));
        }

        if (coordinatorView != null && headerSecondChangeBg != null && headerSecondShadeTab != null) {
            headerSecondChangeBg.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.transparent));
            headerSecondShadeTab.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.hex_ffffff));
            switchTabColorStatus(R.color.hex_e6333333, R.color.hex_333333, R.color.hex_f03d37);
        }

    }

    /**
     * Updates both stored colors without repainting. The next switchHeader or view creation picks
     * the new value up.
     */
    public void setChangeColor(String color) {
        currentColor = color;
        tabSelectColor = color;
    }


    public void initColor(String color) {
        if (PatchProxy.isSupport(new Object[]{color}, this, changeQuickRedirect, false, "30910704921aa463c44986727663fdf1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{color}, this, changeQuickRedirect, false, "30910704921aa463c44986727663fdf1");
            return;
        }
        // Applies the color only while the main tab is on top, so a color arriving while another
        // tab is shown is not painted. Color.parseColor throws IllegalArgumentException for
        // strings it cannot parse.
        if (isMainPageTop) {
            changeDefaultWhite(Color.parseColor(color));
        }
    }

    /**
     * 顶部首页header切换
     *
     * @param isMainPageTop true 首页Tab, false 非首页Tab
     */
    public void switchHeader(boolean isMainPageTop) {
        if (PatchProxy.isSupport(new Object[]{isMainPageTop ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "1cdfab859917d793dfa2322de2c080a7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{isMainPageTop ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "1cdfab859917d793dfa2322de2c080a7");
            return;
        }
        // The flag is stored first, even when nothing can be styled yet, so onCreateView and
        // initColor see it later. Styling only happens when the current page is a MainPageFragment
        // whose banner loop flag is set.
        this.isMainPageTop = isMainPageTop;
        if (coordinatorView != null && coordinatorView.adapter != null && viewPager != null) {
            Fragment mainFragment = coordinatorView.adapter.getItem(viewPager.getCurrentItem());
            if (mainFragment instanceof MainPageFragment) {
                MainPageFragment mainPageFragment = (MainPageFragment) mainFragment;
                if (mainPageFragment.isHaveBannerLoop.get()) {
                    if (isMainPageTop) {
                        tabTextDefaultColorBlack.set(false);
                        // Returning to the main tab clears the dark-style guard, so the next move
                        // away repaints the dark style again. Example: main → other tab applies
                        // dark once; other → other does nothing; main → other applies it again.
                        changeDefaultWhite(Color.parseColor(currentColor));
                        RelativeLayout mThirdHeader = mainPageFragment.headerThirdContainer;
                        View mThirdHeaderBg = mainPageFragment.headerThirdView;
                        if (mThirdHeader != null && mThirdHeaderBg != null) {
                            mThirdHeader.setBackgroundColor(Color.parseColor(currentColor));
                            mThirdHeaderBg.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.main_tab_bar_bg_third));
                        }

                    } else {
                        if (!tabTextDefaultColorBlack.get()) {
                            // 避免重复刷新
                            resetDefaultBlack();
                            RelativeLayout mThirdHeader = mainPageFragment.headerThirdContainer;
                            View mThirdHeaderBg = mainPageFragment.headerThirdView;
                            if (mThirdHeader != null && mThirdHeaderBg != null) {
                                mThirdHeader.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.hex_f1f1f1));
                                mThirdHeaderBg.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.transparent));
                            }
                            tabTextDefaultColorBlack.set(true);
                        }


                    }

                }
            }
        }
    }

    /**
     * Reapplies the layout offsets each time the system toggles multi-window mode.
     */
    @Override
    public void onMultiWindowModeChanged(boolean inMultiWindowMode) {
        if (PatchProxy.isSupport(new Object[]{inMultiWindowMode ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "5beb919ccbd727edf4d00e1fcbc0e7a8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{inMultiWindowMode ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "5beb919ccbd727edf4d00e1fcbc0e7a8");
            return;
        }
        super.onMultiWindowModeChanged(inMultiWindowMode);
        changeWindow(inMultiWindowMode);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if (PatchProxy.isSupport(new Object[]{newConfig}, this, changeQuickRedirect, false, "1e38a92db5cea5e4c37d952744a7dede", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{newConfig}, this, changeQuickRedirect, false, "1e38a92db5cea5e4c37d952744a7dede");
            return;
        }
        super.onConfigurationChanged(newConfig);
        // Flags the tab strip with setPendingScroll(true) after a configuration change, but only
        // when the strip and the ViewPager already exist.
        if (null != coordinatorView && null != coordinatorView.pagerSlidingTabStrip && viewPager != null) {
            coordinatorView.pagerSlidingTabStrip.setPendingScroll(true);
        }
    }

    /**
     * 多窗口下的展示
     *
     * @param inMultiWindowMode
     */
    private void changeWindow(boolean inMultiWindowMode) {
        if (PatchProxy.isSupport(new Object[]{inMultiWindowMode ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "ed6748b22299c069a75c5751ac53e98f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{inMultiWindowMode ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "ed6748b22299c069a75c5751ac53e98f");
            return;
        }
        // This can run from onCreateView before the helper or views are ready, so missing views
        // make it return without recording the state.
        if (headerFirstShadeBg == null || helper == null || rootView == null) {
            return;
        }

        // In multi-window mode the overlay layer is pushed down by the status bar height and the
        // root is pulled up by the same amount through a negative margin. Outside multi-window
        // mode both margins go back to 0. Devices for which isSpecialDevice is true keep their
        // margins.
        if (!DeviceUtils.isSpecialDevice()) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) headerFirstShadeBg.getLayoutParams();
            params.topMargin = inMultiWindowMode ? DimensionUtils.getStatusBarHeight() : 0;
            headerFirstShadeBg.setLayoutParams(params);
            ViewGroup.MarginLayoutParams rootParams = (ViewGroup.MarginLayoutParams) rootView.getLayoutParams();
            rootParams.topMargin = inMultiWindowMode ? -DimensionUtils.getStatusBarHeight() : 0;
            rootView.setLayoutParams(rootParams);
        }
        //记录下多窗口的状态
        isFirstInSmallWindow = inMultiWindowMode;
        // The state is recorded and forwarded to the helper on every device, including those that
        // skip the margin change.
        helper.changeWindow(inMultiWindowMode);
    }

    /**
     * Returns true when the pager is not ready yet or the current page is a MainPageFragment. It
     * returns false only when another page type is shown.
     */
    public boolean notRecommendPage() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "3275181a203340c5449df195c024bcbe", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "3275181a203340c5449df195c024bcbe");
        }
        if (coordinatorView == null || coordinatorView.adapter == null || viewPager == null) {
            return true;
        }
        Fragment mainFragment = coordinatorView.adapter.getItem(viewPager.getCurrentItem());
        return mainFragment instanceof MainPageFragment;
    }

    /**
     * Pairs the two zipped results in mergeOtherFetch so that one subscriber can read both.
     */
    static final class SearchDataHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public AppSearch appSearch;
        public MovieHotSearchWords hotSearchWords;

        public SearchDataHolder(AppSearch appSearch, MovieHotSearchWords hotSearchWords) {
            if (PatchProxy.isSupport(new Object[]{appSearch, hotSearchWords}, this, changeQuickRedirect, false, "49ca0f8f0ed6693f2b363b39c8807953", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{appSearch, hotSearchWords}, this, changeQuickRedirect, false, "49ca0f8f0ed6693f2b363b39c8807953");
                return;
            }
            this.appSearch = appSearch;
            this.hotSearchWords = hotSearchWords;
        }
    }

    /**
     * Every load first broadcasts "refresh_mission" and then delegates to the coordinator view
     * with the given load type and the fixed "86400" argument. It returns null when no coordinator
     * view exists yet.
     */
    @Override
    public Observable<List<TabTitle>> doLoad(String loadType) {
        if (PatchProxy.isSupport(new Object[]{loadType}, this, changeQuickRedirect, false, "88153302e39cbe447507cbf152f4d9f6", 4611686018427387904L)) {
            return (Observable<List<TabTitle>>) PatchProxy.accessDispatch(new Object[]{loadType}, this, changeQuickRedirect, false, "88153302e39cbe447507cbf152f4d9f6");
        }
        fetchRedPackage();
        if (coordinatorView != null) {
            return coordinatorView.doLoad(loadType, "86400");
        }
        return null;
    }

    /**
     * A manual refresh reloads the tabs with "prefer_network" and also reloads the search hints
     * and title bar ad icons, which the tab load does not touch.
     */
    @Override
    public void refresh() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "11b6f5c4e1a7845e85842128ca110dc6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "11b6f5c4e1a7845e85842128ca110dc6");
            return;
        }
        loadStart("prefer_network");
        fetchSearchHotWord();
        showTitleBarAdIcons();
    }

    /**
     * The broadcast goes through LocalBroadcastManager, so it only reaches receivers registered in
     * this app process. Without a context, nothing is sent.
     */
    private void fetchRedPackage() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "6ff13bedfe491ce9b0035d6529e91d96", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "6ff13bedfe491ce9b0035d6529e91d96");
            return;
        }
        if (getContext() != null) {
            LocalBroadcastManager.getInstance(getContext()).sendBroadcast(new Intent("refresh_mission"));
        }
    }

    /**
     * Tab data is handed to the coordinator view first, because the header, tab strip and
     * ViewPager are looked up inside it afterwards. These fields stay null until this runs with a
     * coordinator view present.
     */
    @Override
    public void onNext(List<TabTitle> tabTitle) {
        if (PatchProxy.isSupport(new Object[]{tabTitle}, this, changeQuickRedirect, false, "041f9f927e350859c2e55b6d347e4b4a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{tabTitle}, this, changeQuickRedirect, false, "041f9f927e350859c2e55b6d347e4b4a");
            return;
        }
        if (coordinatorView != null) {
            coordinatorView.onNext(tabTitle);
            headerSecondChangeBg = coordinatorView.findViewById(R.id.header_second_change_bg);
            headerSecondShadeTab = (PagerSlidingTabStrip) coordinatorView.findViewById(R.id.tab);
            viewPager = (ViewPager) coordinatorView.findViewById(R.id.viewpager);
        }
    }

    @Override
    public void onError(Throwable e) {
        if (PatchProxy.isSupport(new Object[]{e}, this, changeQuickRedirect, false, "1d77916ebcc366fa4ea18eab45ec4898", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{e}, this, changeQuickRedirect, false, "1d77916ebcc366fa4ea18eab45ec4898");
            return;
        }
        loadFinished();
        // After an error, when getNetworkType returns 0 the page status becomes 3. Otherwise the
        // coordinator view receives null data and handles the failed load itself, and the
        // fragment's header fields stay unset.
        if (NetworkUtils.getNetworkType(getContext()) == 0) {
            setPageStatus(3);
        } else {
            if (coordinatorView != null) {
                coordinatorView.onNext(null);
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "b393db2c15ff109a303b26cd9251857e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "b393db2c15ff109a303b26cd9251857e");
            return;
        }
        super.onActivityCreated(savedInstanceState);
        // pageLoad reports false unless getNetworkType returns 0 at this point, in which case it
        // stays true as in the constructor.
        pageload = false;
        if (0 == NetworkUtils.getNetworkType(getContext())) {
            pageload = true;
        }
    }

    /**
     * A restored view always switches to page status 4, which onPageStatusChanged turns into
     * showing the helper background.
     */
    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "e07ef89c505bb6cc5607c21fda235e91", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "e07ef89c505bb6cc5607c21fda235e91");
            return;
        }
        super.onViewStateRestored(savedInstanceState);
        setPageStatus(4);
    }

    @Override
    public boolean pageLoad() {
        return pageload;
    }

    /**
     * The pull-to-refresh view and its coordinator are built once and kept for the life of the
     * fragment. When the view is recreated, the existing view is removed from its old parent,
     * because a View can have only one parent and adding it again would throw.
     */
    @Override
    public com.handmark.pulltorefresh.library.PullToRefreshBase createPullToRefreshView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "5ea7b9de3a1747b41833875f4f47fafe", 4611686018427387904L)) {
            return (com.handmark.pulltorefresh.library.PullToRefreshBase) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "5ea7b9de3a1747b41833875f4f47fafe");
        }
        // The fragment registers itself as the coordinator's tab change listener, which leads to
        // onTabChangedMessageMge. init(this) also passes it in, with the coordinator's background
        // cleared.
        if (pullToRefreshCoordinatorView == null) {
            pullToRefreshCoordinatorView = new PullToRefreshCoordinatorView(getActivity());
            coordinatorView = pullToRefreshCoordinatorView.getCoordinatorView();
            coordinatorView.setBackground(null);
            coordinatorView.setListener(this);
            coordinatorView.init(this);
        } else {
            ((ViewGroup) pullToRefreshCoordinatorView.getParent()).removeView(pullToRefreshCoordinatorView);
        }
        return pullToRefreshCoordinatorView;
    }

    /**
     * The title bar controller wraps the action bar inflated in onCreateView, so this must run
     * after onCreateView. The ad icons are requested only when the controller exists.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, "33f5c14054317b97aedb21406d85a5ac", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, "33f5c14054317b97aedb21406d85a5ac");
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        new MovieSnsRepository(getContext());
        if (coordinatorView != null) {
            mMainTitleBarController = new MainPageTitleBarController(getActivity(), actionbar);
            showTitleBarAdIcons();
        }
        bindScorllChangedListener();
    }

    private void showTitleBarAdIcons() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e5301766f18176aa017ba966f36e63eb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e5301766f18176aa017ba966f36e63eb");
            return;
        }
        // Hides the license ad, then subscribes three ad requests (two image slots and one
        // text-link slot), each sent to the same title bar controller on the schedulers from
        // RxUtils.applySchedulers. Each call adds three more subscriptions through
        // addSubscription.
        if (coordinatorView != null && mMainTitleBarController != null) {
            mMainTitleBarController.hideLicenseAd();
            addSubscription(AdDataRepository.getInstance(getContext()).loadAdBean(ImageAd.class, 1299L).compose(RxUtils.applySchedulers()).subscribe(SubscriberWrapper.wrap(mMainTitleBarController)));
            addSubscription(AdDataRepository.getInstance(getContext()).loadAdBean(TextLinkAd.class, 1307L).compose(RxUtils.applySchedulers()).subscribe(SubscriberWrapper.wrap(mMainTitleBarController)));
            addSubscription(AdDataRepository.getInstance(getContext()).loadAdBean(ImageAd.class, 1226L).compose(RxUtils.applySchedulers()).subscribe(SubscriberWrapper.wrap(mMainTitleBarController)));
        }
    }

    /**
     * 滑动回调
     */
    private void bindScorllChangedListener() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c1b5503d5c267839a75208600f62a2dc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c1b5503d5c267839a75208600f62a2dc");
            return;
        }
        // Views are reused across view recreation, so a second registration would stack another
        // listener on the same view tree observer. The flag prevents that.
        if (coordinatorView == null || scrollListenerBound) return;
        scrollListenerBound = true;
        // 监听滚动变化
        pullToRefreshCoordinatorView.getViewTreeObserver().addOnScrollChangedListener(() -> {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "f14cefa9a777083ea06c7f1c0246b143", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "f14cefa9a777083ea06c7f1c0246b143");
                return;
            }
            // 适配 多窗口
            coordinatorView.pagerSlidingTabStrip.post(() -> {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "0571b82ac293fc6d9d6ab3ee3ac5cf1d", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "0571b82ac293fc6d9d6ab3ee3ac5cf1d");
                    return;
                }
                // Both positions are read inside the posted runnable, a later UI-thread message,
                // instead of directly in the scroll callback.
                coordinatorView.pagerSlidingTabStrip.getLocationOnScreen(location_windows);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && getActivity() != null && getActivity().isInMultiWindowMode()){
                    actionbar.getLocationOnScreen(location_windows_actionbar);
                    curAY = location_windows_actionbar[1];
                }
                curY = location_windows[1];
                int h;
                // The fade starts at the action bar's bottom edge. Outside multi-window mode this
                // is just its height, because the bar sits at the top of the screen. In
                // multi-window mode it is the bar's screen Y plus its height.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && getActivity() != null && getActivity().isInMultiWindowMode()) {
                    h = curAY + actionbar.getHeight();
                } else {
                    h = actionbar.getHeight();
                }
                // Fade band of 40dp below the threshold. Example with h = 200 and alphaHeight =
                // 120: curY 200 gives 1, curY 260 gives 1 - 60/120 = 0.5, curY 320 or more gives
                // 0. The first call after entering multi-window forces 1 whatever the offset.
                int alphaHeight = DimensionUtils.dpToPx(40f);
                if (curY >= h && curY < h + alphaHeight) {
                    if (isFirstInSmallWindow) {
                        dispatchAppBarAlpha(1);
                        isFirstInSmallWindow = false;
                    } else {
                        dispatchAppBarAlpha(1 - (curY - h) * 1f / alphaHeight);
                    }
                } else if (curY < h + alphaHeight) {
                    if (ViewCompat.isAttachedToWindow(coordinatorView.pagerSlidingTabStrip)) {
                        dispatchAppBarAlpha(1);
                    } else {
                        dispatchAppBarAlpha(0);
                    }
                } else {
                    dispatchAppBarAlpha(0);
                }
            });

        });
    }

    /**
     * Skips the view update when the alpha equals the last one applied. The scroll listener calls
     * this on every scroll change, often with the same value.
     */
    public void dispatchAppBarAlpha(float alpha) {
        if (PatchProxy.isSupport(new Object[]{new Float(alpha)}, this, changeQuickRedirect, false, "632921e63fcd223eca73671943cd598c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Float(alpha)}, this, changeQuickRedirect, false, "632921e63fcd223eca73671943cd598c");
            return;
        }
        if (Float.compare(alpha, oldAlpha) == 0) {
            return;
        }
        oldAlpha = alpha;
        if (actionbar != null) {
            actionbar.setAlpha(alpha);
        }
    }


    /**
     * Tab 事件
     *
     * @param event
     */
    public void onEventMainThread(MovieMainActivity.TabClickEvent event) {
        if (PatchProxy.isSupport(new Object[]{event}, this, changeQuickRedirect, false, "161cdc8f800685fec05e374a96e6cd70", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{event}, this, changeQuickRedirect, false, "161cdc8f800685fec05e374a96e6cd70");
            return;
        }
        // Ignored while the fragment is not visible. Only a click on the tab whose name matches
        // movie_tab_0 starts a pull refresh and reports the click.
        if (!isVisible()) {
            return;
        }
        if (getString(R.string.movie_tab_0).equals(event.tabName)) {
            pullToRefreshCoordinatorView.setRefreshing();
            ClickTracker.reportXrtplEvent(event.tabName, null);
        }
    }


    /**
     * City change
     *
     * @param cityChangeEvent
     */
    public void onEventMainThread(CityChangeEvent cityChangeEvent) {
        if (PatchProxy.isSupport(new Object[]{cityChangeEvent}, this, changeQuickRedirect, false, "118ec1ae9ec20097cd051c173bb6179f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{cityChangeEvent}, this, changeQuickRedirect, false, "118ec1ae9ec20097cd051c173bb6179f");
            return;
        }
        // The coordinator view is prepared and flagged for the city change immediately. The
        // network reload happens now only if the page is visible; otherwise the inherited
        // needRefresh flag is set instead.
        if (coordinatorView != null) {
            coordinatorView.prepareRefresh();
            coordinatorView.setCityChange(true);
        }
        if (isVisible()) {
            loadStart("prefer_network");
            showTitleBarAdIcons();
        } else {
            needRefresh = true;
        }
    }

    @Override
    public void onPageStatusChanged(int pageStatus) {
        if (PatchProxy.isSupport(new Object[]{pageStatus}, this, changeQuickRedirect, false, "693226caa86a25fa18388e92c80dd7c0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{pageStatus}, this, changeQuickRedirect, false, "693226caa86a25fa18388e92c80dd7c0");
            return;
        }
        super.onPageStatusChanged(pageStatus);
        // The helper background is shown only at status 4 and hidden for every other status.
        // Statuses 2 and 3 also report a page timeout.
        if (pageStatus != 4) {
            helper.hideBackground();
        } else {
            helper.showBackground();
        }
        //首页加载异常时上报
        if (pageStatus == 2 || pageStatus == 3) {
            PageRateTracker.INSTANCE.reportPageTimeout();
        }
    }

    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "7c1b762a50ce59bf5dce1eda9db6aee1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "7c1b762a50ce59bf5dce1eda9db6aee1");
            return;
        }
        super.onResume();

        if (coordinatorView != null) {
            coordinatorView.onResume();
        }
        AnalyseManager.onPageResume(this);

        // Search hints are refetched on every resume, not only on refresh. The gold manager is
        // told about the main page and bound to the current activity.
        fetchSearchHotWord();

        GoldManager.getInstance().enterPage("page_main");
        GoldManager.getInstance().bind(getActivity(), this);

        // The hint flipper runs only between onResume and onPause; onPause stops it.
        if (null != mMainTitleBarController)
            MainPageTitleBarController.getSearchViewFlipper(mMainTitleBarController).startFlipping();
    }

    @Override
    public void onPause() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "274338d1130b25a660d66ab90ff47b30", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "274338d1130b25a660d66ab90ff47b30");
            return;
        }
        super.onPause();

        if (mMainTitleBarController != null) {
            MainPageTitleBarController.getSearchViewFlipper(mMainTitleBarController).stopFlipping();
        }

        // A refresh still in progress when the page pauses is completed, so the pull indicator
        // does not remain active.
        if (pullToRefreshCoordinatorView != null && pullToRefreshCoordinatorView.isRefreshing()) {
            pullToRefreshCoordinatorView.onRefreshComplete();
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "70697886ef542e8397e13b810669870b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "70697886ef542e8397e13b810669870b");
            return;
        }
        super.onDestroy();
        // This is paired with the register(this) call in onCreate on the same default EventBus.
        EventBus.getDefault().unregister(this);
        // Releases the gold manager and destroys the coordinator view. The title bar controller
        // exists only if onViewCreated found a coordinator view, so it is null-checked before it
        // stops listening for city changes.
        GoldManager.getInstance().release();
        if (coordinatorView != null) {
            coordinatorView.onDestory();
        }
        if (mMainTitleBarController != null) {
            mMainTitleBarController.unsubscribeCityChange();
        }

    }


    /**
     * mainfragment title
     * fetchSearchHotWord
     */
    private void fetchSearchHotWord() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "68c5ee4ddc1f3e5cc192f7da351ef950", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "68c5ee4ddc1f3e5cc192f7da351ef950");
            return;
        }
        // When the store says to skip the ad, only the fallback hint sources are queried.
        // Otherwise the ad slot is tried first and the fallback runs only when it yields no hint.
        if (SearchSpStore.getInstance().shouldSkipAd()) {
            mergeOtherFetch();
            return;
        }
        // The callback gets the ad list after the ad stream completes or fails. A non-empty list
        // becomes the hints directly; an empty one triggers the fallback fetch.
        fetchAd(new Action1<List<SearchViewFlipper.Data>>() {
            @Override
            public void call(List<SearchViewFlipper.Data> searchItemList) {
                if (PatchProxy.isSupport(new Object[]{searchItemList}, MovieMainFragment.this, changeQuickRedirect, false, "ba60d3487b72a045c8b9a1874e741dd5", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{searchItemList}, MovieMainFragment.this, changeQuickRedirect, false, "ba60d3487b72a045c8b9a1874e741dd5");
                    return;
                }
                //ad
                if (CollectionUtils.isEmpty(searchItemList)) {
                    //other data
                    mergeOtherFetch();
                } else {
                    mMainTitleBarController.setSearchItems(searchItemList);
                }
            }
        });
    }

    /**
     * Builds at most one hint from the ad slot and passes the list, of size 0 or 1, to
     * finishBlock. The list is shared by all three callbacks so they see the same result.
     */
    private void fetchAd(Action1<List<SearchViewFlipper.Data>> finishBlock) {
        if (PatchProxy.isSupport(new Object[]{finishBlock}, this, changeQuickRedirect, false, "430355d4958f0585c8ea49322335ce06", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{finishBlock}, this, changeQuickRedirect, false, "430355d4958f0585c8ea49322335ce06");
            return;
        }
        final List<SearchViewFlipper.Data> searchItemList = new ArrayList<>();
        RxUtils.subscribe(
                AdDataRepository.getInstance(MovieApplication.getInstance())
                        .loadAd(CustomizeMaterialAdVO.class, 1152L),
                new Action1<CustomizeMaterialAdVO>() {
                    @Override
                    public void call(CustomizeMaterialAdVO ad) {
                        if (PatchProxy.isSupport(new Object[]{searchItemList, ad}, MovieMainFragment.this, changeQuickRedirect, false, "589c87d4d153ffe3ae42ea29c5216c71", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[]{searchItemList, ad}, MovieMainFragment.this, changeQuickRedirect, false, "589c87d4d153ffe3ae42ea29c5216c71");
                            return;
                        }
                        // Only the first material item is inspected. Example: code "searchWord"
                        // with value "X" adds one hint flagged true and reports an ad exposure;
                        // any other code or an empty value leaves the list empty.
                        if (ad != null && !CollectionUtils.isEmpty(ad.materialItems)) {
                            CustomizeMaterialItemVO item = ad.materialItems.get(0);
                            if (!TextUtils.isEmpty(item.code)
                                    && item.code.equals(HOT_SERACH_WORD)
                                    && !TextUtils.isEmpty(item.value)) {
                                searchItemList.add(new SearchViewFlipper.Data(item.value, null, ad, null, ad.link, true));
                                AdEventReporter.reportAdExposure(getContext(), 1152L, ad);

                            }
                        }

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // On error the list is still handed over, usually empty, so the caller can
                        // fall back to the hot words.
                        throwable.printStackTrace();
                        finishBlock.call(searchItemList);
                    }
                }, new Action0() {
                    // finishBlock runs from the completion action, and from the error action when
                    // the ad stream errors.
                    @Override
                    public void call() {
                        if (PatchProxy.isSupport(new Object[]{finishBlock, searchItemList}, null, changeQuickRedirect, true, "624979df552b8392b3f639b78b6a1628", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[]{finishBlock, searchItemList}, null, changeQuickRedirect, true, "624979df552b8392b3f639b78b6a1628");
                            return;
                        }
                        finishBlock.call(searchItemList);
                    }
                },
                this
        );
    }

    /**
     * Collects concern titles and hot search words into one hint list. Example: no concerns and
     * three hot words give a list of three hot-word hints.
     */
    private void mergeOtherFetch() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "7d7c24dbdf5c7c27f82d42c0811e550c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "7d7c24dbdf5c7c27f82d42c0811e550c");
            return;
        }
        // Filled by the next callback and read by the completion callback. The same list carries
        // both sources in order: concerns first, then hot words.
        final List<SearchViewFlipper.Data> searchItemList = new ArrayList<>();
        RxUtils.subscribe(
                Observable.zip(
                        // The search repository holds no app-search request, so the concern half
                        // starts empty and only the hot words fill the hints.
                        Observable.just(new AppSearch()).onErrorResumeNext(new Func1<Throwable, Observable<? extends AppSearch>>() {
                            @Override
                            public Observable<? extends AppSearch> call(Throwable throwable) {
                                if (PatchProxy.isSupport(new Object[]{throwable}, null, changeQuickRedirect, true, "3fb55c0eb6115ab21c0616523163795f", 4611686018427387904L)) {
                                    return (Observable<? extends AppSearch>) PatchProxy.accessDispatch(new Object[]{throwable}, null, changeQuickRedirect, true, "3fb55c0eb6115ab21c0616523163795f");
                                }
                                throwable.printStackTrace();
                                return Observable.just(new AppSearch());
                            }
                        }),
                        SearchRepositoryImpl.getInstance(MovieApplication.getInstance()).getHotSearchWords(false).onErrorResumeNext(new Func1<Throwable, Observable<? extends MovieHotSearchWords>>() {
                            @Override
                            public Observable<? extends MovieHotSearchWords> call(Throwable throwable) {
                                if (PatchProxy.isSupport(new Object[]{throwable}, null, changeQuickRedirect, true, "8f9932ca59613395e4ae381158224ac3", 4611686018427387904L)) {
                                    return (Observable<? extends MovieHotSearchWords>) PatchProxy.accessDispatch(new Object[]{throwable}, null, changeQuickRedirect, true, "8f9932ca59613395e4ae381158224ac3");
                                }
                                throwable.printStackTrace();
                                return Observable.just(new MovieHotSearchWords());
                            }
                        }),
                        new Func2<AppSearch, MovieHotSearchWords, SearchDataHolder>() {
                            @Override
                            public SearchDataHolder call(AppSearch appSearch, MovieHotSearchWords movieHotSearchWords) {
                                return new SearchDataHolder(appSearch, movieHotSearchWords);
                            }
                        }),
                new Action1<SearchDataHolder>() {
                    @Override
                    public void call(SearchDataHolder holder) {
                        if (PatchProxy.isSupport(new Object[]{searchItemList, holder}, null, changeQuickRedirect, true, "a673a9726c9bd73d41162521d4fe80d6", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[]{searchItemList, holder}, null, changeQuickRedirect, true, "a673a9726c9bd73d41162521d4fe80d6");
                            return;
                        }
                        // Concern titles go in without ad data or a link, and their flag is false.
                        AppSearch appSearch = holder.appSearch;

                        if (null != appSearch && !CollectionUtils.isEmpty(appSearch.concernsList)) {
                            for (AppSearch.Concern concern : appSearch.concernsList) {
                                searchItemList.add(new SearchViewFlipper.Data(concern.title, null, null, null, null, false));
                            }
                        }

                        // Hot words keep their word object and jump URL. A view event with this
                        // page's cid is reported only when at least one hot word arrived.
                        MovieHotSearchWords words = holder.hotSearchWords;
                        if (null != words && !CollectionUtils.isEmpty(words.hotWords)) {
                            for (MovieHotSearchWords.MovieHotSearchWord word : words.hotWords) {
                                searchItemList.add(new SearchViewFlipper.Data(word.name, null, null, word, word.jumpUrl, false));
                            }
                            AnalyseManager.report(AnalyseManager.newEvent()
                                    .setEventType("view").setBid("b_movie_8qtgixpo_mv").setCid("c_75bo96wf"));
                        }

                    }
                }
                , new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Here the error is only printed; the completion callback, which sets the
                        // hints, does not run after an error.
                        throwable.printStackTrace();
                    }
                }, new Action0() {
                    @Override
                    public void call() {
                        if (PatchProxy.isSupport(new Object[]{searchItemList}, MovieMainFragment.this, changeQuickRedirect, false, "6c86468a9140dea861b85d1eb47d0428", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[]{searchItemList}, MovieMainFragment.this, changeQuickRedirect, false, "6c86468a9140dea861b85d1eb47d0428");
                            return;
                        }
                        // Hands over the collected hints even when both sources were empty, which
                        // replaces the previous hint list with an empty one.
                        mMainTitleBarController.setSearchItems(searchItemList);
                    }
                }, this);
    }

    /**
     * Returns an empty map once the coordinator view exists, and null before that.
     */
    @Override
    public Map<String, Object> getValLab() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a2990759f218cdf29e021c0cfb9ebdd6", 4611686018427387904L)) {
            return (Map<String, Object>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a2990759f218cdf29e021c0cfb9ebdd6");
        }
        if (coordinatorView != null) {
            return new HashMap<>();
        }
        return null;
    }


    /**
     * Same cid string that mergeOtherFetch attaches to its hot-word view event.
     */
    @Override
    public String getCid() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "10b45b1616e4c9c33077df6211044c61", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "10b45b1616e4c9c33077df6211044c61");
        }
        return "c_75bo96wf";
    }

    /**
     * Fixed refresh view type of 1 for the base class.
     */
    @Override
    public int getRefreshViewType() {
        return 1;
    }

    /**
     * Same "prefer_network" load type that refresh and the city change handler pass to loadStart.
     */
    @Override
    public String getRequestLoadType() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "de1c3727ad5b4cd83069cc71c8275e7f", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "de1c3727ad5b4cd83069cc71c8275e7f");
        }
        return "prefer_network";
    }

    /**
     * Always reports a non-empty page.
     */
    @Override
    public boolean isPageEmpty() {
        return false;
    }

    /**
     * Returns null; the content view is supplied by createPullToRefreshView instead.
     */
    @Override
    public View createRefreshableView() {
        return null;
    }

    /**
     * Called by the coordinator view through the listener set in createPullToRefreshView. It
     * reports a page view with no extra parameters.
     */
    @Override
    public void onTabChangedMessageMge() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e6b608d35fa85aa5b2337bd5c2c5a56b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e6b608d35fa85aa5b2337bd5c2c5a56b");
            return;
        }
        FeedAnalytics.reportPageViewWhenReady(getActivity(), null);
    }

}
