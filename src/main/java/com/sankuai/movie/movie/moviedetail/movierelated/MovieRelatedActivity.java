package com.sankuai.movie.movie.moviedetail.movierelated;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.drarevel.utils.MovieIntents;
import com.drarevel.utils.rx.RxUtils;
import com.meituan.movie.model.datarequest.movie.bean.UGCSubSwitch;
import com.meituan.movie.model.datarequest.movie.bean.UGCSwitchs;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.CollectionUtils;
import com.sankuai.movie.R;
import com.sankuai.movie.base.DrareVelBaseActivity;
import com.sankuai.movie.rx.RxErrorHandler;
import com.sankuai.movie.data.MovieDetailApi;

import rx.functions.Action0;
import rx.functions.Action1;

public class MovieRelatedActivity extends DrareVelBaseActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static long movieId;
    public UGCSubSwitch dialoguesSwitch;
    public UGCSubSwitch highlightsSwitch;
    public UGCSubSwitch parentGuidanceSwitch;
    public String pageTitle;
    public UGCSubSwitch shootingLocsSwitch;
    public boolean subSwitchOpen;
    public UGCSwitchs ugcSwitchs;
    public String url;
    public String name;
    public String movieTitle;
    public String movieName;

    public MovieRelatedActivity() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            this.pageTitle = "";
        } else {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        Object[] objArr = {bundle};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            super.onCreate(bundle);
            getWindow().setBackgroundDrawableResource(R.color.hex_ffffff);
            Uri data = getIntent().getData();
            if (data != null) {
                movieId = MovieIntents.getLongParam(data, "", () -> handleMovieIdParam());
                this.name = MovieIntents.getStringParam(data, "name", () -> handleNameParam());
                this.movieTitle = MovieIntents.getStringParam(data, "movie_title", () -> handleMovieTitleParam());
                this.movieName = MovieIntents.getStringParam(data, "movie_name", () -> handleMovieNameParam());
                if (this.movieName == null) {
                    this.movieName = "";
                }
            }
            getSupportActionBar().setTitle(this.movieTitle);
            setContentView(R.layout.activity_empty);
            Bundle bundleExtra = getIntent().getBundleExtra("");
            if (getIntent().getIntExtra("enter_type", 0) != 100) {
                if (!TextUtils.equals(this.name, "technicals") && !TextUtils.equals(this.name, "relatedCompanies")) {
                    loadSwitchs(movieId);
                    return;
                }
            }
            if (bundleExtra != null) {
                this.subSwitchOpen = bundleExtra.getBoolean("isOpen", false);
                this.url = bundleExtra.getString("url", "");
            }
            getSupportFragmentManager().beginTransaction().replace(R.id.content_layout, createFragment()).commit();
            return;
        }
        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
    }

    private void handleMovieIdParam() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            showExceptionPage();
        } else {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
        }
    }

    private void handleNameParam() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            showExceptionPage();
        } else {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
        }
    }

    private void handleMovieTitleParam() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            showExceptionPage();
        } else {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
        }
    }

    private void handleMovieNameParam() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            showExceptionPage();
        } else {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
        }
    }

    private Fragment createFragment() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            return (Fragment) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
        }
        Bundle bundle = new Bundle();
        Fragment fragment = null;
        bundle.putString("param_name", this.name);
        bundle.putLong("movieId", movieId);
        bundle.putString("movie_name", this.movieName);
        UGCSubSwitch uGCSubSwitch = null;
        String str = this.name;
        char c = '\uffff';
        switch (str) {
            case "technicals":
                c = 5;
                break;
            case "shootingLocs":
                c = 4;
                break;
            case "highlights":
                c = 0;
                break;
            case "dialogues":
                c = 1;
                break;
            case "parentguidances":
                c = 2;
                break;
            case "relatedCompanies":
                c = 3;
                break;
        }
        if (c == 0) {
            uGCSubSwitch = this.highlightsSwitch;
            fragment = new MovieHighLightsFragment();
            this.pageTitle = "";
        } else if (c == 1) {
            uGCSubSwitch = this.dialoguesSwitch;
            fragment = new DialoguesFragment();
            this.pageTitle = "";
        } else if (c == 2) {
            uGCSubSwitch = this.parentGuidanceSwitch;
            fragment = new ParentGuideFragment();
            this.pageTitle = "";
        } else if (c == 3) {
            fragment = MoviePublishCompanyFragment.newInstance(bundle);
            this.pageTitle = "";
        } else if (c == 4) {
            uGCSubSwitch = this.shootingLocsSwitch;
            fragment = MovieViewPlaceFragment.newInstance(bundle);
            this.pageTitle = "";
        } else if (c == 5) {
            fragment = MovieTechnicalsFragment.newInstance(bundle);
            this.pageTitle = "";
        }
        if (uGCSubSwitch != null) {
            this.subSwitchOpen = uGCSubSwitch.isOpen();
            this.url = uGCSubSwitch.getUrl();
        }
        bundle.putBoolean("isOpen", this.subSwitchOpen);
        bundle.putString("url", this.url);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void loadSwitchs(long j) {
        Object[] objArr = {new Long(j)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            RxUtils.subscribe(new MovieDetailApi(getApplicationContext()).loadUgcSwitchs(j, 1, "force_network"), new Action1() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void call(Object obj) {
                    onSwitchsLoaded((UGCSwitchs) obj);
                }

                private void onSwitchsLoaded(UGCSwitchs uGCSwitchs) {
                    Object[] objArr = {uGCSwitchs};
                    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                    if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
                        if (uGCSwitchs != null) {
                            MovieRelatedActivity.this.ugcSwitchs = uGCSwitchs;
                            MovieRelatedActivity movieRelatedActivity = MovieRelatedActivity.this;
                            movieRelatedActivity.classifySwitchs(movieRelatedActivity.ugcSwitchs);
                        }
                    } else {
                        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
                    }
                }
            }, RxErrorHandler::handle, new Action0() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void call() {
                    Object[] objArr = new Object[0];
                    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                    if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
                        if (!MovieRelatedActivity.this.isFinishing()) {
                            MovieRelatedActivity.this.getSupportFragmentManager().beginTransaction().replace(R.id.content_layout, MovieRelatedActivity.this.createFragment()).commit();
                        }
                    } else {
                        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
                    }
                }
            }, this);
        } else {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
        }
    }

    // Assigns each entry switch to its page by type.
    private void classifySwitchs(UGCSwitchs uGCSwitchs) {
        Object[] objArr = {uGCSwitchs};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            if (uGCSwitchs.isOpen() && !CollectionUtils.isEmpty(uGCSwitchs.getEntryUrlVOs())) {
                for (UGCSubSwitch uGCSubSwitch : uGCSwitchs.getEntryUrlVOs()) {
                    int type = uGCSubSwitch.getType();
                    if (type == 3) {
                        this.highlightsSwitch = uGCSubSwitch;
                    } else if (type == 4) {
                        this.dialoguesSwitch = uGCSubSwitch;
                    } else if (type == 6) {
                        this.shootingLocsSwitch = uGCSubSwitch;
                    } else if (type == 15) {
                        this.parentGuidanceSwitch = uGCSubSwitch;
                    }
                }
                return;
            }
            return;
        }
        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
    }

    public final String getPageTitle() {
        return this.pageTitle;
    }
}
