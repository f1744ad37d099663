package com.sankuai.movie.movie;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.drarevel.android.analyse.Analyse;
import com.drarevel.android.base.copywriter.CopyWriterHelper;
import com.drarevel.android.common.model.City;
import com.drarevel.android.common.view.PagerSlidingTabStrip;
import com.drarevel.events.adapter.EventStreams;
import com.drarevel.events.adapter.model.FragmentArgsChangeModel;
import com.drarevel.events.adapter.model.GoToMovieTabModel;
import com.drarevel.events.adapter.model.OnSelectCityChangedModel;
import com.drarevel.events.bus.BusApiFactory;
import com.drarevel.utils.CollectionUtils2;
import com.drarevel.utils.DimensionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.device.DeviceInfo2;
import com.sankuai.common.utils.MovieUtils;
import com.sankuai.movie.MovieApplication;
import com.sankuai.movie.R;
import com.sankuai.movie.base.BaseFragment;
import com.sankuai.movie.citylist.CityListActivity;
import com.sankuai.movie.citylist.CityRepository;
import com.sankuai.movie.citylist.StartLocationView;
import com.sankuai.movie.gifpreload.PopupManager;
import com.sankuai.movie.permission.PermissionHelper;
import com.sankuai.movie.privacy.scene.PrivacySceneManager;
import com.sankuai.movie.skin.Skin;
import com.sankuai.movie.skin.SkinDrawableFactory;
import com.sankuai.movie.skin.SkinManager;
import com.sankuai.movie.skin.SkinResConfig;
import com.sankuai.movie.trade.cinema.CinemaListFragment;
import com.sankuai.movie.upcomming.UpcomingFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MovieListFragment extends BaseFragment implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Bundle args;
    public View actionBarView;
    public String analyseTag;
    public CityRepository cityManager;
    public TextView cityNameView;
    public ImageView guideArrow;
    public View rootView;
    public SkinResConfig skinConfig;
    public PagerSlidingTabStrip tabStrip;
    public StartLocationView startLocationView;
    public ViewPager viewPager;

    @Override
    public void onCreate(Bundle bundle) {
        Object[] objArr = {bundle};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9828171)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9828171);
            return;
        }
        super.onCreate(bundle);
        this.cityManager = CityRepository.getInstance(MovieApplication.getAppContext());
        this.args = getArguments();
        observeEvents();
    }

    public MovieListFragment() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3898156)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3898156);
            return;
        }
        this.analyseTag = "";
    }

    private void setupTabs() {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect2, 16034416)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect2, 16034416);
            return;
        }
        List<MovieTabAdapter.TabInfo> arrayList = new ArrayList<>();
        arrayList.add(new MovieTabAdapter.TabInfo(OnshowMovieFragment.class, null, getString(R.string.button_tab_onshow)));
        arrayList.add(new MovieTabAdapter.TabInfo(CinemaListFragment.class, null, getString(R.string.button_tab_cinema)));
        arrayList.add(new MovieTabAdapter.TabInfo(UpcomingFragment.class, null, getString(R.string.button_tab_incomming)));
        MovieTabAdapter movieTabAdapter = new MovieTabAdapter(getActivity(), getChildFragmentManager(), arrayList);
        this.viewPager.setAdapter(movieTabAdapter);
        this.tabStrip.setViewPager(this.viewPager);
        this.tabStrip.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public final void onPageScrollStateChanged(int i) {
            }

            @Override
            public final void onPageScrolled(int i, float f, int i2) {
            }

            @Override
            public final void onPageSelected(int i) {
                // Leaving the cinema tab closes the cinema list's open popup
                if (!(i == 1 || CollectionUtils2.isEmpty(MovieListFragment.this.getChildFragmentManager().getFragments())) && (MovieListFragment.this.getChildFragmentManager().getFragments().get(0) instanceof CinemaListFragment) && ((CinemaListFragment) MovieListFragment.this.getChildFragmentManager().getFragments().get(0)).isFilterShowing()) {
                    ((CinemaListFragment) MovieListFragment.this.getChildFragmentManager().getFragments().get(0)).dismissFilters();
                }
                String string = "";
                switch (i) {
                    case 0:
                        MovieListFragment.this.setAnalyseTag("");
                        string = "";
                        break;
                    case 1:
                        MovieListFragment.this.setAnalyseTag("");
                        string = "";
                        break;
                    case 2:
                        MovieListFragment.this.setAnalyseTag("");
                        string = "";
                        break;
                }
                Analyse.sendMge(Analyse.obtainMge().setLabel(MovieListFragment.this.getAnalyseTag()).setEventId(string).setAction("view"));
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Object[] objArr = {layoutInflater, viewGroup, bundle};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13692461)) {
            return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13692461);
        }
        FragmentActivity activity = getActivity();
        if (activity != null) {
            Window window = activity.getWindow();
            if (window != null) {
                MovieUtils.setStatusBarTranslucent(window);
            }
        }
        if (this.rootView == null) {
            this.rootView = layoutInflater.inflate(R.layout.fragment_movie_list, (ViewGroup) null);
            this.actionBarView = this.rootView.findViewById(R.id.actionbar_movielist);
            this.guideArrow = (ImageView) this.rootView.findViewById(R.id.iv_guide_arrow);
            this.startLocationView = (StartLocationView) this.rootView.findViewById(R.id.startLocation);
            this.startLocationView.setListener(new StartLocationView.StartLocationListener() {

                @Override
                public final void onStateChanged(boolean z) {
                    MovieListFragment.this.guideArrow.setVisibility(z ? View.VISIBLE : View.GONE);
                }
            });
            this.viewPager = (ViewPager) this.rootView.findViewById(R.id.pager);
            this.cityNameView = (TextView) this.rootView.findViewById(R.id.tv_city);
            this.tabStrip = (PagerSlidingTabStrip) this.rootView.findViewById(R.id.pst_movie);
            ImageView imageView = (ImageView) this.rootView.findViewById(R.id.iv_search);
            imageView.setVisibility(View.VISIBLE);
            imageView.setOnClickListener(this);
            this.cityNameView.setOnClickListener(this);
            this.cityNameView.setText(this.cityManager.getCurrentCity().getNm());
            setupTabs();
            this.viewPager.setCurrentItem(Integer.parseInt(CopyWriterHelper.getInstance(getContext()).getLocalizedString(R.string.movie_keep_movie_tab_index)));
        } else {
            ViewGroup viewGroup2 = (ViewGroup) this.rootView.getParent();
            if (viewGroup2 != null) {
                viewGroup2.removeView(this.rootView);
            }
        }
        return this.rootView;
    }

    @Override
    public void onViewStateRestored(Bundle bundle) {
        Object[] objArr = {bundle};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1308269)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1308269);
            return;
        }
        super.onViewStateRestored(bundle);
        PagerAdapter adapter = this.viewPager.getAdapter();
        if (bundle != null) {
            int i = bundle.getInt("_movie_list_tab", 0);
            if (!(adapter == null || i >= adapter.getCount())) {
                this.viewPager.setCurrentItem(i);
            }
        }
        if (this.args != null) {
            int i2 = getArgs().getInt("index", 0);
            if (!(adapter == null || i2 < 0 || i2 >= adapter.getCount())) {
                this.viewPager.setCurrentItem(i2);
            }
            setArgs(null);
        }
    }

    @Override
    public void onPause() {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect2, 16582273)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect2, 16582273);
            return;
        }
        super.onPause();
    }

    private void observeEvents() {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect2, 8066580)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect2, 8066580);
            return;
        }
        BusApiFactory.createProxy(EventStreams.class).observeFragmentArgsChange().observe(this, new Observer<FragmentArgsChangeModel>() {

            @Override
            public final void onChanged(FragmentArgsChangeModel fragmentArgsChangeModel) {
                if (fragmentArgsChangeModel != null && MovieListFragment.this.isAdded() && MovieListFragment.this.getViewPager() != null && MovieListFragment.this.getArgs() != null) {
                    int i = MovieListFragment.this.getArgs().getInt("index", 0);
                    PagerAdapter adapter = MovieListFragment.this.getViewPager().getAdapter();
                    if (adapter != null && i >= 0 && i < adapter.getCount()) {
                        MovieListFragment.this.getViewPager().setCurrentItem(i);
                    }
                    MovieListFragment.this.setArgs(null);
                }
            }
        });
        BusApiFactory.createProxy(EventStreams.class).observeGoToMovieTab().observe(this, new Observer<GoToMovieTabModel>() {

            @Override
            public final void onChanged(GoToMovieTabModel goToMovieTabModel) {
                if (goToMovieTabModel != null) {
                    if (MovieListFragment.this.getArgs() == null) {
                        MovieListFragment.this.setArgs(new Bundle());
                    }
                    MovieListFragment.this.getArgs().putInt("index", goToMovieTabModel.type);
                }
            }
        });
        BusApiFactory.createProxy(EventStreams.class).observeOnSelectCityChanged().observe(this, new Observer<OnSelectCityChangedModel>() {

            @Override
            public final void onChanged(OnSelectCityChangedModel onSelectCityChangedModel) {
                if (onSelectCityChangedModel != null && MovieListFragment.this.isAdded() && MovieListFragment.this.getCityNameView() != null) {
                    MovieListFragment.this.getCityNameView().setText(MovieListFragment.this.getCityManager().getCurrentCity().getNm());
                }
            }
        });
    }

    @Override
    public void onStart() {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect2, 14324121)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect2, 14324121);
            return;
        }
        super.onStart();
        createDataSource();
        City currentCity = this.cityManager.getCurrentCity();
        if (!currentCity.getNm().equals(this.cityNameView.getText())) {
            this.cityNameView.setText(currentCity.getNm());
        }
    }

    private void createDataSource() {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect2, 2618088)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect2, 2618088);
            return;
        }
        this.skinConfig = SkinManager.getInstance(getContext()).getActiveConfig();
        if (this.skinConfig != null) {
            this.skinConfig.setUsed(true);
            try {
                Skin movieList_statusBar = this.skinConfig.getMovieList_statusBar();
                if (Build.VERSION.SDK_INT >= 21 && movieList_statusBar != null && !TextUtils.isEmpty(movieList_statusBar.getColor())) {
                    this.actionBarView.findViewById(R.id.status_bar).setBackgroundColor(Color.parseColor(movieList_statusBar.getColor()));
                }
                Skin movieList_topBar = this.skinConfig.getMovieList_topBar();
                if (!(movieList_topBar == null || TextUtils.isEmpty(movieList_topBar.getBgImage()))) {
                    this.actionBarView.setBackground(SkinDrawableFactory.loadSizedDrawable(new File(this.skinConfig.getResPath(), movieList_topBar.getBgImage()), getResources(), DeviceInfo2.screenWidth, DimensionUtils.dpToPx(50.0f)));
                }
                Skin movieList_topBarTab = this.skinConfig.getMovieList_topBarTab();
                if (!(movieList_topBarTab == null || TextUtils.isEmpty(movieList_topBarTab.getBgImage()) || TextUtils.isEmpty(movieList_topBarTab.getNormalImage()))) {
                    this.tabStrip.setBackground(SkinDrawableFactory.loadSizedDrawable(new File(this.skinConfig.getResPath(), movieList_topBarTab.getBgImage()), getResources(), DimensionUtils.dpToPx(192.0f), DimensionUtils.dpToPx(32.0f)));
                    this.tabStrip.setIndicatorDrawable(SkinDrawableFactory.loadSizedDrawable(new File(this.skinConfig.getResPath(), movieList_topBarTab.getNormalImage()), getResources(), DimensionUtils.dpToPx(64.0f), DimensionUtils.dpToPx(32.0f)));
                }
                if (movieList_topBarTab != null && !TextUtils.isEmpty(movieList_topBarTab.getSelectedTextColor()) && !TextUtils.isEmpty(movieList_topBarTab.getNormalTextColor())) {
                    this.tabStrip.setTabTextColor(new ColorStateList(new int[][]{new int[]{16842913}, new int[0]}, new int[]{Color.parseColor(movieList_topBarTab.getSelectedTextColor()), Color.parseColor(movieList_topBarTab.getNormalTextColor())}));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onStop() {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect2, 14469070)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect2, 14469070);
            return;
        }
        super.onStop();
        if (this.skinConfig != null) {
            this.skinConfig.setUsed(false);
        }
    }

    public final void setArgs(Bundle bundle) {
        this.args = bundle;
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        Object[] objArr = {bundle};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 16105714)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 16105714);
            return;
        }
        super.onSaveInstanceState(bundle);
        if (this.viewPager != null) {
            bundle.putInt("_movie_list_tab", this.viewPager.getCurrentItem());
        }
    }

    @Override
    public void onClick(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9167480)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9167480);
            return;
        }
        int id = view.getId();
        if (id == R.id.tv_city) {
            startActivity(new Intent(getActivity(), CityListActivity.class));
        } else if (id == R.id.iv_search) {
            if (this.viewPager != null && this.viewPager.getCurrentItem() == 1) {
                Uri.Builder buildUpon = Uri.parse("movieapp://app.example/vertical/search").buildUpon();
                buildUpon.appendQueryParameter("searchType", "2");
                buildUpon.appendQueryParameter("scene", "cinema");
                Intent intent = new Intent();
                intent.setData(buildUpon.build());
                startActivity(intent);
            } else {
                Uri.Builder buildUpon2 = Uri.parse("movieapp://app.example/vertical/search").buildUpon();
                buildUpon2.appendQueryParameter("searchType", "0");
                if (this.viewPager != null) {
                    buildUpon2.appendQueryParameter("scene", this.viewPager.getCurrentItem() == 0 ? "hot" : "coming");
                }
                Intent intent2 = new Intent();
                intent2.setData(buildUpon2.build());
                startActivity(intent2);
            }
            Analyse.sendMge(Analyse.obtainMge().setLabel(this.analyseTag).setEventId("").setAction("click"));
        }
    }

    @Override
    public void onResume() {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect2, 5937686)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect2, 5937686);
            return;
        }
        super.onResume();
        PopupManager.getInstance().onPageChanged("page_mine");
        PopupManager.getInstance().showTicketDialog();
        updateLocationVisibility(!hasLocationPermission());
    }

    private boolean hasLocationPermission() {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect2, 8413778)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect2, 8413778)).booleanValue();
        }
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return false;
        }
        return PermissionHelper.hasPermission(activity, "android.permission.ACCESS_FINE_LOCATION");
    }

    public final void updateLocationVisibility(boolean z) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{z ? (byte) 1 : (byte) 0}, this, changeQuickRedirect2, 13357364)) {
            PatchProxy.accessDispatch(new Object[]{z ? (byte) 1 : (byte) 0}, this, changeQuickRedirect2, 13357364);
        } else if ((z || !PrivacySceneManager.INSTANCE.isPermissionGranted("scene_show_category_list", "permission_location")) && !StartLocationView.dismissed) {
            this.guideArrow.setVisibility(View.VISIBLE);
            this.startLocationView.setVisibility(View.VISIBLE);
        } else {
            this.guideArrow.setVisibility(View.GONE);
            this.startLocationView.setVisibility(View.GONE);
        }
    }

    public final ViewPager getViewPager() {
        return this.viewPager;
    }

    public final Bundle getArgs() {
        return this.args;
    }

    public final TextView getCityNameView() {
        return this.cityNameView;
    }

    public final CityRepository getCityManager() {
        return this.cityManager;
    }

    public final String getAnalyseTag() {
        return this.analyseTag;
    }

    public final void setAnalyseTag(String analyseTag) {
        this.analyseTag = analyseTag;
    }
}
