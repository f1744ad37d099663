package com.sankuai.movie.movie.moviedetail.block.headerblock;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.drarevel.android.analyse.Analyse;
import com.drarevel.android.analyse.AnalyseMapUtils;
import com.drarevel.android.common.model.Movie;
import com.drarevel.android.common.view.ViewHelperImpl;
import com.drarevel.android.local.service.LocalWishProvider;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.rest.model.ListActor;
import com.drarevel.rest.model.actor.HonorAchiveVo;
import com.drarevel.rest.model.moviedetail.DistributionVo;
import com.drarevel.rest.model.moviedetail.HotTopicEntryVO;
import com.drarevel.rest.model.moviedetail.MovieFake;
import com.drarevel.rest.model.moviedetail.MovieRealtimeData;
import com.drarevel.rest.model.moviedetail.RecordCount;
import com.drarevel.rest.model.moviedetail.ReputationModel;
import com.drarevel.rest.model.recommendvideos.MovieRecommendVideoModules;
import com.drarevel.rest.model.zip.MovieDetailHeaderZip;
import com.drarevel.utils.DimensionUtils;
import com.drarevel.utils.MovieIntents;
import com.meituan.metrics.speedmeter.PageSpeedMeter;
import com.meituan.movie.model.datarequest.movie.bean.MajorCommentsPreview;
import com.meituan.movie.model.datarequest.movie.bean.MovieTipsVo;
import com.meituan.movie.model.datarequest.movie.bean.RecommendTag;
import com.meituan.movie.model.datarequest.movie.bean.UGCSwitchs;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.ZipUtils;
import com.sankuai.movie.R;
import com.sankuai.movie.metrics.MovieDetailReporter;
import com.sankuai.movie.movie.ResultCallback;
import com.sankuai.movie.movie.basic.MovieBasicInfoActivity;
import com.sankuai.movie.movie.moviedetail.teleplay.TeleplayVotePresenter;
import com.sankuai.movie.reputation.view.MovieReputationView;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import rx.Observable;
import rx.subjects.Subject;

public abstract class AbstractTvVarietyHeaderBlock extends AbstractHeaderBlock {

    public static ChangeQuickRedirect changeQuickRedirect;
    public TeleplayVotePresenter voteBlock;
    public TextView tvEpisode;
    public View televisionDividerView;
    public View televisionLayout;

    public abstract int getVoteType();

    private void hideWishImages() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 930531)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 930531);
            return;
        }
        TeleplayVotePresenter voteBlock = this.voteBlock;
        if (voteBlock != null) {
            voteBlock.loadVote();
        }
    }

    private void loadTopPoster() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 14049929)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 14049929);
            return;
        }
        if (this.getVoteType() > 0) {
            ViewHelperImpl helper = new ViewHelperImpl(this.findViewById(R.id.vote_block));
            this.voteBlock = new TeleplayVotePresenter(this.getContext(), this.movieId, this.getVoteType(), helper);
        }
    }

    @Override
    public final void refresh() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 1524193)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 1524193);
            return;
        }
        super.refresh();
        this.hideWishImages();
    }

    @Override
    public final void setCurrentState(int state) {
        Object[] args = {state};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 14187195)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 14187195);
            return;
        }
        super.setCurrentState(state);
        this.hideWishImages();
    }

    @Override
    public final void onInit() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 5775135)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 5775135);
            return;
        }
        super.onInit();
        ConstraintLayout.LayoutParams videoImageParams = new ConstraintLayout.LayoutParams(DimensionUtils.dpToPx(106.0F), DimensionUtils.dpToPx(152.0F));
        videoImageParams.topMargin = DimensionUtils.dpToPx(10.0F);
        videoImageParams.setMarginStart(DimensionUtils.dpToPx(15.0F));
        videoImageParams.startToStart = 0;
        videoImageParams.topToBottom = R.id.movie_tips_view;
        videoImageParams.bottomToBottom = 0;
        this.videoLayout.setLayoutParams(videoImageParams);
        this.fitImage.setVisibility(View.GONE);
        this.shadowView.setVisibility(View.GONE);
        this.thirdImage.setVisibility(View.GONE);
        this.coverGifImage.setVisibility(View.GONE);
        this.coverImage.setVisibility(View.GONE);
        this.coverBlurTop.setVisibility(View.GONE);
        this.coverBlur.setVisibility(View.GONE);
        this.wishImage.setVisibility(View.GONE);
        this.wishBigImage.setVisibility(View.GONE);
        this.televisionDividerView = this.findViewById(R.id.television_divider_layout);
        this.televisionLayout = this.findViewById(R.id.television_layout);
        this.tvEpisode = (TextView) this.findViewById(R.id.tv_episode);
    }

    @Override
    public final void onDataLoaded(Object data) {
        bindHeaderZip((MovieDetailHeaderZip) data);
    }

    @Override
    public final void bindHeaderZip(final MovieDetailHeaderZip zip) {
        Object[] args = {zip};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 3386415)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 3386415);
            return;
        }
        super.bindHeaderZip(zip);
        if (this.movie.getVideoNum() > 0) {
            android.view.View.OnClickListener videoClickListener = new android.view.View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AbstractTvVarietyHeaderBlock.this.openRoleList(view);
                }
            };
            this.videoImage.setOnClickListener(videoClickListener);
            this.playIcon.setVisibility(View.VISIBLE);
            Analyse.sendMge(Analyse.obtainMge().setAction("view").setEventId("").setExtras(AnalyseMapUtils.buildMap("movie_id", this.movie.getId(), "", 0)));
        } else {
            this.playIcon.setVisibility(View.GONE);
            this.videoImage.setOnClickListener((android.view.View.OnClickListener) null);
        }

    }

    void openRoleList(View v) {
        Object[] args = {v};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 1617474)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 1617474);
            return;
        }
        Analyse.sendEventWithParams("", true, new Object[0]);
        long videoId = 0L;
        if (this.movie instanceof MovieFake) {
            videoId = ((MovieFake) this.movie).videoId;
        }

        Intent intent = MovieIntents.openMovieVideo(this.movie.getNm(), this.movieId, videoId);
        Bundle bundle = new Bundle();
        bundle.putDouble("score", this.movie.getScore());
        intent.putExtras(bundle);
        MovieIntents.startIntentWithCallback(this.getContext(), intent, null);
    }

    @Override
    public final void onMovieBound(Movie movie) {
        Object[] args = {movie};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 4156849)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 4156849);
            return;
        }
        boolean globalReleased = movie.getGlobalReleased();
        String countryStr = "";
        String categoryStr = "";
        boolean hasShortComment = false;
        MovieFake movieFake = (MovieFake) movie;
        if (movieFake.shortComment != null) {
            hasShortComment = movieFake.shortComment.location == 0;
        }

        if (!TextUtils.isEmpty(movie.getCat())) {
            String cat = movie.getCat();
            String[] catArr = cat.split(",");
            // Only the first three categories are shown
            if (catArr != null && catArr.length > 3) {
                StringBuilder sb = new StringBuilder();

                for (int idx = 0; idx < 3; ++idx) {
                    sb.append(catArr[idx]);
                    if (idx < 2) {
                        sb.append(' ');
                    }
                }

                cat = sb.toString();
            } else {
                cat = cat.replace(",", " ");
            }

            categoryStr = cat;
        }

        if (!TextUtils.isEmpty(movie.getPubDesc())) {
            countryStr = movie.getPubDesc().replace("-", ".");
        }

        String recordStr = "";
        String episodeStr = "";
        String isLatestStr = "";
        if (movie.getEpisodes() > 0) {
            if (movie.isAbsTeleplay()) {
                recordStr = MessageFormat.format("", movie.getEpisodes());
            } else if (movie.isAbsVariety()) {
                recordStr = MessageFormat.format("", movie.getEpisodes());
            }
        }

        if (movie.getEpisodeDur() > 0) {
            if (movie.isAbsTeleplay()) {
                episodeStr = MessageFormat.format("", movie.getEpisodeDur());
            } else if (movie.isAbsVariety()) {
                episodeStr = MessageFormat.format("", movie.getEpisodeDur());
            }
        }

        if (globalReleased && movie.getLatestEpisode() > 0) {
            if (movie.isAbsTeleplay()) {
                isLatestStr = MessageFormat.format("", movie.getLatestEpisode());
            } else if (movie.isAbsVariety()) {
                isLatestStr = MessageFormat.format("", movie.getLatestEpisode());
            }
        }

        StringBuilder mergedStr = new StringBuilder();

        for (String str : Arrays.asList(recordStr, episodeStr, isLatestStr)) {
            if (str.length() != 0) {
                if (mergedStr.length() != 0) {
                    mergedStr.append(' ');
                    mergedStr.append(str);
                } else {
                    mergedStr.append(str);
                }
            }
        }

        recordStr = mergedStr.toString().replace(",", "");
        this.typeText.setVisibility(View.GONE);
        this.typeMoreIcon.setVisibility(View.GONE);
        this.releaseInfoText.setVisibility(View.GONE);
        this.tvEpisode.setVisibility(View.GONE);
        this.moreTipsText.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(recordStr)) {
            if (!TextUtils.isEmpty(categoryStr)) {
                this.typeText.setText(categoryStr);
                this.typeText.setVisibility(View.VISIBLE);
            }

            if (hasShortComment) {
                if (!TextUtils.isEmpty(countryStr)) {
                    countryStr = countryStr.concat(" ").concat(recordStr);
                    this.releaseInfoText.setText(countryStr);
                } else {
                    this.releaseInfoText.setText(recordStr);
                }

                Drawable drawable = ContextCompat.getDrawable(this.getContext(), R.drawable.movie_only_detail_arrow_right);
                this.releaseInfoText.setCompoundDrawablesWithIntrinsicBounds((Drawable) null, (Drawable) null, drawable, (Drawable) null);
                this.releaseInfoText.setVisibility(View.VISIBLE);
            } else {
                this.tvEpisode.setText(recordStr);
                this.tvEpisode.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(countryStr)) {
                    this.releaseInfoText.setText(countryStr);
                    this.releaseInfoText.setCompoundDrawablesWithIntrinsicBounds((Drawable) null, (Drawable) null, (Drawable) null, (Drawable) null);
                    this.releaseInfoText.setVisibility(View.VISIBLE);
                }
            }
        } else {
            if (!TextUtils.isEmpty(countryStr)) {
                this.releaseInfoText.setText(countryStr);
                Drawable drawable = ContextCompat.getDrawable(this.getContext(), R.drawable.movie_only_detail_arrow_right);
                this.releaseInfoText.setCompoundDrawablesWithIntrinsicBounds((Drawable) null, (Drawable) null, drawable, (Drawable) null);
                this.releaseInfoText.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(categoryStr)) {
                    this.typeText.setText(categoryStr);
                    this.typeText.setVisibility(View.VISIBLE);
                }
            } else if (!TextUtils.isEmpty(categoryStr)) {
                this.typeText.setText(categoryStr);
                this.typeText.setVisibility(View.VISIBLE);
                this.typeMoreIcon.setVisibility(View.VISIBLE);
            } else {
                this.moreTipsText.setText("更多作品信息");
                this.moreTipsText.setVisibility(View.VISIBLE);
            }
        }

        HashMap<String, Object> params = new HashMap();
        params.put("movie_id", movie.getId());
        this.trackEvent("", "view", false, params);
        this.basicInfoLayout.setOnClickListener(new TvVarietyClickListener2(this, movie, params));
    }

    void onMoreInfoClick(Movie movie, HashMap map, View view) {
        Object[] args = {movie, map, view};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 9121510)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 9121510);
            return;
        }
        MovieBasicInfoActivity.start(this.getContext(), movie.getId());
        this.trackEvent("", "click", true, map);
    }

    @Override
    public final Observable<? extends MovieDetailHeaderZip> fetchSource(String partnerId) {
        Object[] args = {partnerId};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 11830290)) {
            return (Observable) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 11830290);
        }
        this.speedMeter = PageSpeedMeter.create("");
        ArrayList<Observable<?>> observables = new ArrayList();
        observables.add(this.movieSubject.asObservable().onErrorResumeNext(TvVarietyErrorMapper6.INSTANCE));
        observables.add(this.wishTracker.loadRealTimeData(this.movieId).onErrorResumeNext(TvVarietyErrorMapper7.INSTANCE));
        observables.add(this.wishTracker.loadUgcSwitchs(this.movieId, 1, partnerId).onErrorResumeNext(TvVarietyErrorMapper8.INSTANCE));
        observables.add(this.wishTracker.loadDistributions(this.movieId).onErrorResumeNext(TvVarietyErrorMapper9.INSTANCE));
        observables.add(this.wishTracker.loadActorList(this.movieId, true, partnerId).onErrorResumeNext(TvVarietyFirstErrorMapper.instance));
        observables.add(this.wishTracker.loadMajorComments(this.movieId, partnerId).onErrorResumeNext(TvVarietySecondErrorMapper.instance));
        observables.add(this.wishCache.loadMovieTips(this.movieId, partnerId).onErrorResumeNext(TvVarietyThirdErrorMapper.instance));
        observables.add(this.wishNotifyHelper.getMovieRecommendVideoModules2(this.movieId, 0).onErrorResumeNext(TvVarietyFourthErrorMapper.instance));
        observables.add(this.wishTracker.loadTimeOrderRecordCount(this.movieId, 1, this.accountService.getUserId()).onErrorResumeNext(TvVarietyErrorMapper1.INSTANCE));
        observables.add(this.wishTracker.loadHonors(this.movieId, "force_network").onErrorResumeNext(TvVarietyErrorMapper2.INSTANCE));
        observables.add(this.wishCache.loadRecommendTag(this.movieId).onErrorResumeNext(TvVarietyErrorMapper3.INSTANCE));
        observables.add(this.wishTracker.loadHotTopics(this.movieId).onErrorResumeNext(TvVarietyErrorMapper4.INSTANCE));
        observables.add(this.wishCache.loadMoviePlatforms(this.movieId, partnerId).onErrorResumeNext(TvVarietyErrorMapper5.INSTANCE));
        Observable<MovieDetailHeaderZip> zipped = ZipUtils.zipIterable(observables, TvVarietyResultsCombiner.INSTANCE);
        if (this.soundtrackView != null) {
            this.soundtrackView.loadSoundtrack(this.movieId, this.sourceTag);
        }

        return zipped;
    }

    public static Observable fallbackMovie(Throwable throwable) {
        return emptyMovieFallback(throwable);
    }

    public static Observable fallbackRealtime(Throwable throwable) {
        return emptyRealtimeFallback(throwable);
    }

    public static Observable fallbackUgc(Throwable throwable) {
        return emptyUgcFallback(throwable);
    }

    public static Observable fallbackDistribution(Throwable throwable) {
        return emptyDistributionFallback(throwable);
    }

    public static Observable fallbackActors(Throwable throwable) {
        return emptyActorFallback(throwable);
    }

    public static Observable fallbackComments(Throwable throwable) {
        return emptyCommentsFallback(throwable);
    }

    public static Observable fallbackTips(Throwable throwable) {
        return emptyTipsFallback(throwable);
    }

    public static Observable fallbackVideos(Throwable throwable) {
        return emptyVideosFallback(throwable);
    }

    public static Observable fallbackRecord(Throwable throwable) {
        return emptyRecordFallback(throwable);
    }

    public static Observable fallbackHonor(Throwable throwable) {
        return nullHonorFallback(throwable);
    }

    public static Observable fallbackRecommendTag(Throwable throwable) {
        return nullRecommendTagFallback(throwable);
    }

    public static Observable fallbackHotTopic(Throwable throwable) {
        return emptyHotTopicFallback(throwable);
    }

    public static Observable fallbackExtraList(Throwable throwable) {
        return nullExtraListFallback(throwable);
    }

    public static MovieDetailHeaderZip createZip(Object[] arr) {
        return buildZip(arr);
    }

    public static void handleMoreInfoClick(AbstractTvVarietyHeaderBlock block, Movie movie, HashMap map, View view) {
        block.onMoreInfoClick(movie, map, view);
    }

    public AbstractTvVarietyHeaderBlock(Context context, long movieId, ResultCallback resultCallback, String sourceTag, Subject<Movie, Movie> movieSubject) {
        super(context, movieId, resultCallback, sourceTag, movieSubject);
        Object[] args = {context, new Long(movieId), resultCallback, sourceTag, movieSubject};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 3476603)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 3476603);
            return;
        }
        this.loadTopPoster();
    }

    @Override
    public int getLayoutId() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 5146801)) {
            return (Integer) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 5146801);
        }
        return R.layout.layout_common_detail_block;
    }

    @Override
    public final void onVisibilityChanged(boolean b) {
        Object[] args = {b ? (byte) 1 : (byte) 0};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 9559022)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 9559022);
            return;
        }
        if (this.shareTipsView != null) {
            if (b) {
                this.shareTipsView.hide();
            } else {
                LocalWishProvider localWishProvider = ServiceLoaderFacade.load(this.getContext().getApplicationContext(), LocalWishProvider.class);
                this.shareTipsView.setShown(localWishProvider.isWished(this.movieId));
            }

        }
    }

    @Override
    public final void onHeaderLoaded(MovieDetailHeaderZip zip) {
        Object[] args = {zip};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 5170545)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 5170545);
            return;
        }
        Movie movie = zip.movie;
        reputationView.bindReputation(new ReputationModel(
                movie.getGlobalReleased(),
                movie.getWishNum(),
                (float)movie.getScore(),
                zip.movieRealtimeData.snum,
                zip.movieRealtimeData.watched,
                movie.getId(),
                movie.getShowst(),
                movie.getNm(),
                ((MovieFake) movie).shortComment,
                zip.honorAchiveVo,
                zip.recommendTag,
                movie.imdbScore
        ), released, "");

    }

    private static Observable emptyMovieFallback(Throwable throwable) {
        Object[] args = {throwable};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 16764191)) {
            return (Observable) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 16764191);
        }
        return Observable.just(new MovieFake());
    }

    private static Observable emptyRealtimeFallback(Throwable throwable) {
        Object[] args = {throwable};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 10223853)) {
            return (Observable) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 10223853);
        }
        return Observable.just(new MovieRealtimeData());
    }

    private static Observable emptyUgcFallback(Throwable throwable) {
        Object[] args = {throwable};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 7628522)) {
            return (Observable) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 7628522);
        }
        return Observable.just(new UGCSwitchs());
    }

    private static Observable emptyDistributionFallback(Throwable throwable) {
        Object[] args = {throwable};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 13351442)) {
            return (Observable) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 13351442);
        }
        return Observable.just(new DistributionVo());
    }

    private static Observable emptyActorFallback(Throwable throwable) {
        Object[] args = {throwable};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 12110336)) {
            return (Observable) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 12110336);
        }
        MovieDetailReporter.INSTANCE.recordResult("actor_list", false, throwable.toString());
        return Observable.just(new ListActor());
    }

    private static Observable emptyCommentsFallback(Throwable throwable) {
        Object[] args = {throwable};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 4439969)) {
            return (Observable) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 4439969);
        }
        return Observable.just(new MajorCommentsPreview());
    }

    private static Observable emptyTipsFallback(Throwable throwable) {
        Object[] args = {throwable};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 5114502)) {
            return (Observable) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 5114502);
        }
        return Observable.just(new MovieTipsVo());
    }

    private static Observable emptyVideosFallback(Throwable throwable) {
        Object[] args = {throwable};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 10347222)) {
            return (Observable) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 10347222);
        }
        return Observable.just(new MovieRecommendVideoModules());
    }

    private static Observable emptyRecordFallback(Throwable throwable) {
        Object[] args = {throwable};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 78773)) {
            return (Observable) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 78773);
        }
        return Observable.just(new RecordCount());
    }

    private static Observable nullHonorFallback(Throwable throwable) {
        Object[] args = {throwable};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 10941099)) {
            return (Observable) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 10941099);
        }
        return Observable.just(null);
    }

    private static Observable nullRecommendTagFallback(Throwable throwable) {
        Object[] args = {throwable};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 2129122)) {
            return (Observable) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 2129122);
        }
        return Observable.just(null);
    }

    private static Observable emptyHotTopicFallback(Throwable throwable) {
        Object[] args = {throwable};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 16717389)) {
            return (Observable) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 16717389);
        }
        return Observable.just(new HotTopicEntryVO());
    }

    private static Observable nullExtraListFallback(Throwable throwable) {
        Object[] args = {throwable};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 16414404)) {
            return (Observable) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 16414404);
        }
        return Observable.just(null);
    }

    // Results arrive in the order the requests were added in loadData
    private static MovieDetailHeaderZip buildZip(Object[] results) {
        Object[] args = {results};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 980919)) {
            return (MovieDetailHeaderZip) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 980919);
        }
        return new MovieDetailHeaderZip(
                (Movie) results[0],
                (MovieRealtimeData) results[1],
                (UGCSwitchs) results[2],
                (DistributionVo) results[3],
                (ListActor) results[4],
                (MajorCommentsPreview) results[5],
                (MovieTipsVo) results[6],
                (MovieRecommendVideoModules) results[7],
                (RecordCount) results[8],
                results[9] == null ? null : (HonorAchiveVo) results[9],
                results[10] == null ? null : (RecommendTag) results[10],
                (HotTopicEntryVO) results[11],
                results[12] == null ? null : (List) results[12]
        );
    }
}
