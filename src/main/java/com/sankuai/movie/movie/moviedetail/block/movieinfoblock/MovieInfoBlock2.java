package com.sankuai.movie.movie.moviedetail.block.movieinfoblock;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.drarevel.android.common.model.Movie;
import com.drarevel.rest.model.actor.HonorAchiveVo;
import com.drarevel.rest.model.sns.NewsSimpleVO;
import com.drarevel.rest.model.zip.MovieDetailInfoZip;
import com.drarevel.utils.CollectionUtils2;
import com.meituan.movie.model.datarequest.cartoon.bean.CartoonListBean;
import com.meituan.movie.model.datarequest.cinema.bean.MovieBox;
import com.meituan.movie.model.datarequest.movie.bean.Feature;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.ZipUtils;
import com.sankuai.movie.R;
import com.sankuai.movie.base.block.CachedRequestBlock;
import com.sankuai.movie.data.MovieDetailApi;
import com.sankuai.movie.data.MovieSnsRepository;
import com.sankuai.movie.movie.actor.HonorAchievementView;
import com.sankuai.movie.movie.UgcSwitchView;
import com.sankuai.movie.movie.cartoon.view.CartoonEntryView;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;
import rx.subjects.Subject;

public final class MovieInfoBlock2 extends CachedRequestBlock {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String[] featureNames;
    public long movieId;
    public String movieName;
    public Subject<Movie, Movie> movieSubject;
    public BoxGrossedView boxGrossedView;
    public HonorAchievementView honorAchievementView;
    public CartoonEntryView cartoonEntryView;
    public MovieRelatedInfoView relatedInfoView;
    public MovieRelatedNewsView relatedNewsView;

    @Override
    public final void onDataLoaded(Object data) {
        bindInfo((MovieDetailInfoZip) data);
    }

    public MovieInfoBlock2(Context context, long movieId2, String movieName2, Subject<Movie, Movie> movieSubject2) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context, new Long(movieId2), movieName2, movieSubject2}, this, changeQuickRedirect, 778435)) {
            PatchProxy.accessDispatch(new Object[]{context, new Long(movieId2), movieName2, movieSubject2}, this, changeQuickRedirect, 778435);
            return;
        }
        this.featureNames = new String[]{"story", "highlights", "dialogues", "toolDisplay", "behindScene", "parentguidances", "behindStory", "shootingLocs", "relatedCompanies", "technicals"};
        this.movieId = movieId2;
        this.movieName = movieName2;
        if (TextUtils.isEmpty(movieName2)) {
            this.movieName = context.getString(R.string.none_title);
        }
        this.movieSubject = movieSubject2;
    }

    @Override
    public final View getContentView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 9679113)) {
            return (View) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 9679113);
        }
        return this.layoutInflater.inflate(R.layout.block_movie_detail_info, this, false);
    }

    @Override
    public final void onInit() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 10524389)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 10524389);
            return;
        }
        this.relatedInfoView = (MovieRelatedInfoView) findViewById(R.id.info_layout);
        this.boxGrossedView = (BoxGrossedView) findViewById(R.id.box_award_layout);
        this.honorAchievementView = (HonorAchievementView) findViewById(R.id.movie_honor);
        this.cartoonEntryView = (CartoonEntryView) findViewById(R.id.movie_detail_cartoon_layout);
        this.relatedNewsView = (MovieRelatedNewsView) findViewById(R.id.news_layout);
    }

    @Override
    public final Observable<? extends MovieDetailInfoZip> fetchSource(String refreshType) {
        if (PatchProxy.isSupport(new Object[]{refreshType}, this, changeQuickRedirect, 13015809)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{refreshType}, this, changeQuickRedirect, 13015809);
        }
        MovieDetailApi api = new MovieDetailApi(getContext());
        MovieSnsRepository movieSnsRepository = new MovieSnsRepository(getContext());
        Observable<NewsSimpleVO> observableNews = movieSnsRepository.getNewsSimpleList2(0, this.movieId, System.currentTimeMillis(), 0, 3).onErrorResumeNext(NullOnErrorFunc.INSTANCE);
        Observable<MovieBox> boxAward = api.loadMovieBox(this.movieId, refreshType).onErrorResumeNext(EmptyBoxOnErrorFunc.INSTANCE);
        Observable<HonorAchiveVo> observableHonor = api.loadHonors(this.movieId, refreshType).onErrorResumeNext(EmptyHonorOnErrorFunc.INSTANCE);
        Observable<List<Feature>> features = api.loadRelatedFeatures(this.movieId, refreshType).onErrorResumeNext(EmptyListOnErrorFunc.INSTANCE).map(new Func1<List<Feature>, List<Feature>>() {
            @Override
            public List<Feature> call(List<Feature> features) {
                if (CollectionUtils2.isEmpty(features)) {
                    return features;
                }
                // Keep at most one feature per name, in the order of featureNames
                List<Feature> orderedFeatures = new ArrayList<>();
                orderedFeatures.clear();
                for (String featureName : MovieInfoBlock2.this.featureNames) {
                    for (Feature feature : features) {
                        if (feature.name.equals(featureName)) {
                            orderedFeatures.add(feature);
                            break;
                        }
                    }
                }
                return orderedFeatures;
            }
        });
        return ZipUtils.zip6(observableNews, boxAward, observableHonor, features, this.movieSubject == null ? Observable.just(null) : this.movieSubject.asObservable(), api.loadCartoonList(this.movieId, refreshType).onErrorResumeNext(DetailWidthTask.INSTANCE), DialogShowListener.INSTANCE);
    }

    private void bindInfo(MovieDetailInfoZip movieDetailInfoZip) {
        if (PatchProxy.isSupport(new Object[]{movieDetailInfoZip}, this, changeQuickRedirect, 15956384)) {
            PatchProxy.accessDispatch(new Object[]{movieDetailInfoZip}, this, changeQuickRedirect, 15956384);
            return;
        }
        bindBoxOffice(movieDetailInfoZip.movieBox);
        bindFeatures(movieDetailInfoZip.features);
        bindHonor(movieDetailInfoZip.honorAchiveVo);
        bindCartoon(movieDetailInfoZip.cartoonListBean);
        bindNewsBlock(movieDetailInfoZip.newsSimpleVO);
    }

    private void bindBoxOffice(MovieBox movieBox) {
        if (PatchProxy.isSupport(new Object[]{movieBox}, this, changeQuickRedirect, 7336662)) {
            PatchProxy.accessDispatch(new Object[]{movieBox}, this, changeQuickRedirect, 7336662);
        } else {
            this.boxGrossedView.bind(movieBox, this.movieId);
        }
    }

    private void bindFeatures(List<Feature> features) {
        if (PatchProxy.isSupport(new Object[]{features}, this, changeQuickRedirect, 15709193)) {
            PatchProxy.accessDispatch(new Object[]{features}, this, changeQuickRedirect, 15709193);
            return;
        }
        this.relatedInfoView.setData(features, ((UgcSwitchView) this.activity).onUserProfileOpened(), this.movieId, this.movieName);
    }

    private void bindHonor(HonorAchiveVo honorAchiveVo) {
        if (PatchProxy.isSupport(new Object[]{honorAchiveVo}, this, changeQuickRedirect, 10816592)) {
            PatchProxy.accessDispatch(new Object[]{honorAchiveVo}, this, changeQuickRedirect, 10816592);
            return;
        }
        honorAchiveVo.setId(this.movieId);
        this.honorAchievementView.setData(honorAchiveVo);
    }

    private void bindCartoon(CartoonListBean cartoonListBean) {
        if (PatchProxy.isSupport(new Object[]{cartoonListBean}, this, changeQuickRedirect, 13652230)) {
            PatchProxy.accessDispatch(new Object[]{cartoonListBean}, this, changeQuickRedirect, 13652230);
        } else if (cartoonListBean == null || CollectionUtils2.isEmpty(cartoonListBean.getDeals())) {
            this.cartoonEntryView.setVisibility(GONE);
        } else if (this.activity != null) {
            cartoonListBean.setMovieId(this.movieId);
            this.cartoonEntryView.bindCartoonList(cartoonListBean, false, this.movieId);
        }
    }

    private void bindNewsBlock(NewsSimpleVO newsSimpleVO) {
        if (PatchProxy.isSupport(new Object[]{newsSimpleVO}, this, changeQuickRedirect, 7654367)) {
            PatchProxy.accessDispatch(new Object[]{newsSimpleVO}, this, changeQuickRedirect, 7654367);
        } else {
            this.relatedNewsView.bindNews(newsSimpleVO, this.movieId, this.movieName);
        }
    }

    @Override
    public final int getRequestCacheTime() {
        return 300;
    }

    public static MovieDetailInfoZip buildInfoZip(NewsSimpleVO newsSimpleVO, MovieBox movieBox, HonorAchiveVo honorAchiveVo, List<Feature> features, Movie movie, CartoonListBean cartoonListBean) {
        if (PatchProxy.isSupport(new Object[]{newsSimpleVO, movieBox, honorAchiveVo, features, movie, cartoonListBean}, null, changeQuickRedirect, 6242609)) {
            return (MovieDetailInfoZip) PatchProxy.accessDispatch(new Object[]{newsSimpleVO, movieBox, honorAchiveVo, features, movie, cartoonListBean}, null, changeQuickRedirect, 6242609);
        }
        return new MovieDetailInfoZip(newsSimpleVO, movieBox, honorAchiveVo, features, movie, cartoonListBean);
    }

    public static Observable nullObservable(Throwable throwable) {
        if (PatchProxy.isSupport(new Object[]{throwable}, null, changeQuickRedirect, 12271028)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{throwable}, null, changeQuickRedirect, 12271028);
        }
        return Observable.just(null);
    }

    public static Observable emptyBoxObservable(Throwable throwable) {
        if (PatchProxy.isSupport(new Object[]{throwable}, null, changeQuickRedirect, 982553)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{throwable}, null, changeQuickRedirect, 982553);
        }
        return Observable.just(new MovieBox());
    }

    public static Observable emptyHonorObservable(Throwable throwable) {
        if (PatchProxy.isSupport(new Object[]{throwable}, null, changeQuickRedirect, 14803108)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{throwable}, null, changeQuickRedirect, 14803108);
        }
        return Observable.just(new HonorAchiveVo());
    }

    public static Observable emptyListObservable(Throwable throwable) {
        if (PatchProxy.isSupport(new Object[]{throwable}, null, changeQuickRedirect, 10740381)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{throwable}, null, changeQuickRedirect, 10740381);
        }
        return Observable.just(new ArrayList());
    }

    public static Observable emptyCartoonObservable(Throwable throwable) {
        if (PatchProxy.isSupport(new Object[]{throwable}, null, changeQuickRedirect, 6608099)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{throwable}, null, changeQuickRedirect, 6608099);
        }
        return Observable.just(new CartoonListBean());
    }
}
