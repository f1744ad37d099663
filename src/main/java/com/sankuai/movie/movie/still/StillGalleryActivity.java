package com.sankuai.movie.movie.still;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;

import com.drarevel.android.analyse.Analyse;
import com.drarevel.android.common.model.Movie;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.android.service.login.ILoginSession;
import com.drarevel.rest.model.ApproveNum;
import com.drarevel.rest.model.SuccessApproveNum;
import com.drarevel.rest.model.moviedetail.MovieFake;
import com.drarevel.rest.responsekey.SuccessBean;
import com.drarevel.utils.CollectionUtils2;
import com.drarevel.utils.MovieIntents;
import com.drarevel.utils.rx.RxUtils;
import com.meituan.movie.model.dao.ActorInfo;
import com.meituan.movie.model.datarequest.movie.bean.StillBean;
import com.meituan.movie.model.datarequest.movie.bean.StillBeanListWrapper;
import com.sankuai.common.utils.SnackbarUtils;
import com.sankuai.movie.R;
import com.sankuai.movie.approve.ApproveButton;
import com.sankuai.movie.approve.ChannelFetcher;
import com.sankuai.movie.approve.LikeHelper;
import com.sankuai.movie.data.MovieDataRepository;
import com.sankuai.movie.data.MovieDetailApi;
import com.sankuai.movie.data.UGCLikeRepository;
import com.sankuai.movie.share.builder.ShareDialog;
import com.sankuai.movie.share.builder.ShareHelper2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;

public class StillGalleryActivity extends StillPhotoAcitivity {

    private static final String STATE_RESTORE_INDEX = "restore_index";

    private static final String EXTRA_ID = "_extra_id";
    private static final String EXTRA_ENTRANCE = "_extra_entrance";
    private static final String EXTRA_SUBJECT_TYPE = "_extra_subject_type";

    private static final String EXTRA_INDEX = "_extra_index";
    private static final String EXTRA_POSTER_URL = "_extra_poster_url";
    private static final String EXTRA_IN = "_extra_in_type";
    private static final String EXTRA_TYPE = "_extra_type";

    private static final String ENTRANCE_ACTOR = "actor";
    private static final String ENTRANCE_MOVIE = "movie";

    public List<StillBean> stills;
    public int sourceType;

    public Movie movie;
    public long movieId;
    public int currentIndex;
    public String entrance;
    public Subscription subscription;
    public UGCLikeRepository stillRepository;
    public boolean approved;
    public Observable<StillBeanListWrapper> stillObservable;
    public ShareHelper2 shareHelper2;
    public String posterUrl;
    public static final String EXTRA_ACTORINFO = "_extra_actor_info";

    public ActorInfo actorInfo;

    public static void startActivityWithTransition(Intent intent, Activity activity, View imageView) {
        if (Build.VERSION.SDK_INT < 22) {
            activity.startActivity(intent);
            return;
        }
        ActivityOptionsCompat activityOptions = ActivityOptionsCompat.
                makeSceneTransitionAnimation(activity, imageView,
                        activity.getString(R.string.transitionname_image));
        ActivityCompat.startActivity(activity, intent, activityOptions.toBundle());
    }

    public static void launchIntent(Intent intent, Activity activity) {
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        getWindow().requestFeature(9);
        super.onCreate(savedInstanceState);
        MovieDataRepository repository = new MovieDataRepository(getApplicationContext());
        stillRepository = new UGCLikeRepository(getApplicationContext());
        entrance = getIntent().getStringExtra(EXTRA_ENTRANCE);
        movieId = getIntent().getLongExtra(EXTRA_ID, -1);
        if (ENTRANCE_ACTOR.equals(entrance) && getIntent().hasExtra(EXTRA_ACTORINFO)) {
            this.actorInfo = (ActorInfo) getIntent().getSerializableExtra(EXTRA_ACTORINFO);
        }
        int subType = getIntent().getIntExtra(EXTRA_SUBJECT_TYPE, 0);
        this.posterUrl = getIntent().getStringExtra(EXTRA_POSTER_URL);
        int initIndex = (savedInstanceState != null
                && savedInstanceState.getInt(STATE_RESTORE_INDEX, -1) != -1)
                ? savedInstanceState.getInt(STATE_RESTORE_INDEX) :
                getIntent().getIntExtra(EXTRA_INDEX, -1);
        previewType = getIntent().getIntExtra(EXTRA_TYPE, 0);
        pendingTag = getIntent().getStringExtra(EXTRA_IN);
        ArrayList<String> preUrls;
        if (StillPhotoFragment.sharedPhotoLinks == null) {
            preUrls = null;
        } else {
            preUrls = StillPhotoFragment.sharedPhotoLinks.get();
        }
        this.sourceType = ENTRANCE_MOVIE.equals(entrance) ? 4 : 5;
        if (TextUtils.equals(entrance, ENTRANCE_ACTOR)) {
            stillObservable = repository.loadCelebrityPhotos(movieId, previewType, "1800");
        } else {
            stillObservable = repository.loadMoviePhotosByType(movieId, previewType, subType, "1800");
        }
        subscription = stillObservable.compose(RxUtils.applySchedulers())
                .subscribe(this::loadPhotos, throwable -> {
                });
        RxUtils.subscribe(new MovieDetailApi(getApplicationContext())
                        .loadMovieDetail(movieId, "force_network"),
                this::setMovie, null, this::startLoginActivity, this);
        if (preUrls != null) {
            setupPager(initIndex, preUrls);
        }
    }


    void setMovie(MovieFake movie) {
        this.movie = movie;
    }

    void startLoginActivity() {
        this.shareButton.setVisibility(View.VISIBLE);
    }

    @Override
    public final ShareDialog createShareHelper() {
        if (TextUtils.equals(entrance, ENTRANCE_ACTOR)) {
            shareHelper2 = new ShareHelper2(this, actorInfo == null ? new ActorInfo() : actorInfo);
        } else {
            if (movie != null) {
                shareHelper2 = new ShareHelper2(this, movie);
            }
        }
        return shareHelper2;
    }

    void loadPhotos(StillBeanListWrapper data) {
        if (TextUtils.equals(pendingTag, "detail_header_poster")) {
            stills = new ArrayList<>();
            StillBean poster = new StillBean(0, posterUrl, posterUrl, previewType, 0);
            stills.add(0, poster);
        }
        if (data != null && !CollectionUtils2.isEmpty(data.photos)) {
            try {
                if (!TextUtils.equals(pendingTag, "detail_header_poster")) {
                    stills = data.photos;
                } else {
                    stills.addAll(data.photos);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public final void share(StillView stillView) {
        super.share(stillView);

        if (sourceType == 5) {
            Analyse.sendEvent("", new Object[]{});
        } else {
            Analyse.sendEvent("", new Object[]{});
        }

        shareHelper2.setStillView(stillView);
    }

    @Override
    public final String onActionButtonClick() {
        String movieName = getString(R.string.none_title);
        if (this.movie != null) {
            movieName = this.movie.getNm();
        }
        if (TextUtils.equals(entrance, ENTRANCE_ACTOR) && this.actorInfo != null) {
            movieName = this.actorInfo.getCnm();
        }
        return movieName + "_" + this.previewType + "_" + ((this.getPageCurrentPosition()) + 1) + ".jpg";
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (subscription != null) {
            subscription.unsubscribe();
        }

    }

    @Override
    public final void onPageChanged(int position) {
        super.onPageChanged(position);
        this.currentIndex = position;
        if (stills == null) {
            subscription = stillObservable.compose(RxUtils.applySchedulers())
                    .subscribe(this::onPhotosLoaded, throwable -> {
                    });
            return;
        }
        refreshApproveState(position);
    }

    void onPhotosLoaded(StillBeanListWrapper data) {
        if (TextUtils.equals(pendingTag, "detail_header_poster")) {
            stills = new ArrayList<>();
            StillBean poster = new StillBean(0, posterUrl, posterUrl, previewType, 0);
            stills.add(0, poster);
        }
        if (data == null || CollectionUtils2.isEmpty(data.photos)) {
            if (TextUtils.equals(pendingTag, "detail_header_poster")) {
                refreshApproveState(currentIndex);
            }
        } else {
            try {
                if (!TextUtils.equals(pendingTag, "detail_header_poster")) {
                    stills = data.photos;
                } else {
                    stills.addAll(data.photos);
                }
                refreshApproveState(currentIndex);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void refreshApproveState(int position) {
        // The poster prepended from the detail header has no server-side like state.
        boolean isPoster = TextUtils.equals(pendingTag, "detail_header_poster") && position == 0;
        if (isPoster) {
            approveView.getApproveNumView().setText(approved ? "1" : "");
            approveView.getApproveNumView().setTextColor(approveView.getApproveColor(approved));
            approveView.getApproveIconView().setImageDrawable(approveView.getApproveDrawable(approved));
        }
        if (!CollectionUtils2.isEmpty(stills) && position < stills.size()) {
            final StillBean bean = stills.get(position);
            addSubscription(Observable.zip(isPoster ? Observable.just(null) :
                            stillRepository.isCollected2(bean.getId(), sourceType),
                    isPoster ? Observable.just(null) : stillRepository.getApproveNum(bean.getId(), sourceType),
                    ApproveNumZipFunc.INSTANCE)
                    .compose(RxUtils.applySchedulers())
                    .subscribe(new Subscriber<SuccessApproveNum>() {
                        @Override
                        public final void onCompleted() {
                        }

                        @Override
                        public final void onError(Throwable th) {
                            th.printStackTrace();
                        }

                        @Override
                        public final void onNext(SuccessApproveNum data) {
                            SuccessBean approveStateBean = data.getSuccessBean();
                            ApproveNum approveBean = data.getApproveNum();
                            if (isPoster || (approveStateBean == null
                                    && approveBean == null)) {
                                approveView.setOnClickListener(new StillGalleryClickListener(StillGalleryActivity.this));
                            } else {
                                if (approveStateBean != null) {
                                    LikeHelper.bindLikeButton(StillGalleryActivity.this,
                                            bean.getId(), approveStateBean.success,
                                            approveBean.getAmount(),
                                            ApproveButton.create(approveView),
                                            new ChannelFetcher(sourceType), null);
                                }
                            }
                        }
                    }));
        }
    }

    void onApproveClicked(View v) {
        if (!ServiceLoaderFacade.load(getApplicationContext(), ILoginSession.class).isLogin()) {
            Intent e = MovieIntents.openSignIn();
            startActivity(e);
            SnackbarUtils.showWithDuration(getApplicationContext(), "使用点赞功能请先进行登录", 0);
        } else {
            approved = !approved;
            approveView.getApproveNumView().setText(approved ? "1" : "");
            approveView.getApproveNumView().setTextColor(approveView.getApproveColor(approved));
            approveView.getApproveIconView().setImageDrawable(approveView.getApproveDrawable(approved));
            if (approved) {
                ApproveButton.create(approveView).playAddOneAnimation();
            }
        }
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(STATE_RESTORE_INDEX, currentPosition);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (this.shareHelper != null && this.shareHelper.isDialogShowing()) {
            this.shareHelper.dismissDialog();
        }
        this.shareHelper = createShareHelper();
    }

    @Override
    public final Map<String, Object> getPageParams() {
        Map<String, Object> params = new HashMap<>();
        params.put("movie_id", movieId);
        return params;
    }

    @Override
    public final String getPageName() {
        return "";
    }
}
