/*
 * Collects the twenty separately loaded inputs of a movie detail header into one object. These
 * include the movie, realtime data, switches, actors, comments, tips, videos, and the platform and
 * poster lists. The full constructor stores each argument by reference after a PatchProxy check.
 * The shorter constructor delegates to it with nulls in the slots it doesn't take, then runs its
 * own check. Every field is public and mutable, so callers may set or replace parts after
 * construction.
 */
package com.drarevel.rest.model.zip;

import com.drarevel.android.common.model.Movie;
import com.drarevel.rest.model.ListActor;
import com.drarevel.rest.model.actor.HonorAchiveVo;
import com.drarevel.rest.model.moviedetail.DistributionVo;
import com.drarevel.rest.model.moviedetail.HotLittleVideoPageVO;
import com.drarevel.rest.model.moviedetail.HotTopicEntryVO;
import com.drarevel.rest.model.moviedetail.MovieBoxScreenShot;
import com.drarevel.rest.model.moviedetail.MovieLiveCommentListModel;
import com.drarevel.rest.model.moviedetail.MovieNewReputation;
import com.drarevel.rest.model.moviedetail.MoviePublicityAreaVoModel;
import com.drarevel.rest.model.moviedetail.MovieRealtimeData;
import com.drarevel.rest.model.moviedetail.RecordCount;
import com.drarevel.rest.model.moviedetail.WishUserVo;
import com.drarevel.rest.model.recommendvideos.MovieRecommendVideoModules;
import com.meituan.movie.model.datarequest.movie.bean.MajorCommentsPreview;
import com.meituan.movie.model.datarequest.movie.bean.MoviePlatform;
import com.meituan.movie.model.datarequest.movie.bean.MovieTipsVo;
import com.meituan.movie.model.datarequest.movie.bean.RecommendTag;
import com.meituan.movie.model.datarequest.movie.bean.StillBean;
import com.meituan.movie.model.datarequest.movie.bean.UGCSwitchs;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class MovieDetailHeaderZip {
    /**
     * Static and shared by every instance. It is the handle both constructors pass to PatchProxy,
     * and no code here assigns it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public Movie movie;
    public MovieRealtimeData movieRealtimeData;
    public UGCSwitchs ugcSwitchs;
    public DistributionVo distributionVo;
    public com.drarevel.rest.model.moviedetail.MoviePublicityAreaVoModel publicityAreaVo;
    public ListActor listActor;
    public MajorCommentsPreview majorCommentsPreview;
    public WishUserVo wishUserVo;
    public MovieNewReputation newReputation;
    public MovieTipsVo movieTipsVo;
    public MovieRecommendVideoModules movieRecommendVideoModules;
    public MovieBoxScreenShot movieBoxScreenShot;
    public RecordCount recordCount;
    public HonorAchiveVo honorAchiveVo;
    public RecommendTag recommendTag;
    public HotTopicEntryVO hotTopicEntryVO;
    /**
     * Both lists keep the caller's references, not copies, so later changes to those lists show
     * through this object.
     */
    public List<MoviePlatform> platforms;
    public List<StillBean> posterList;
    public MovieLiveCommentListModel liveCommentListModel;
    public HotLittleVideoPageVO.HotLittleVideoItem hotLittleVideo;
    /**
     * No constructor sets it; the older movie header (block/MovieOnlyDetailHeaderBlock) sets it
     * after building the zip.
     */
    public com.drarevel.rest.model.moviedetail.TrueLoveCertificationEntrance certificationEntrance;

    /**
     * Stores each argument unchanged, in parameter order. Any argument may be null, since nothing
     * here checks.
     */
    public MovieDetailHeaderZip(Movie movie,
                                MovieRealtimeData movieRealtimeData,
                                UGCSwitchs ugcSwitchs,
                                DistributionVo distributionVo,
                                MoviePublicityAreaVoModel publicityAreaVo,
                                ListActor listActor,
                                MajorCommentsPreview majorCommentsPreview,
                                WishUserVo wishUserVo,
                                MovieNewReputation newReputation,
                                MovieTipsVo movieTipsVo,
                                MovieRecommendVideoModules movieRecommendVideoModules,
                                MovieBoxScreenShot movieBoxScreenShot,
                                RecordCount recordCount,
                                HonorAchiveVo honorAchiveVo,
                                RecommendTag recommendTag,
                                HotTopicEntryVO hotTopicEntryVO,
                                List<MoviePlatform> platforms,
                                List<StillBean> posterList,
                                MovieLiveCommentListModel liveCommentListModel,
                                HotLittleVideoPageVO.HotLittleVideoItem hotLittleVideo) {
        // The args array mirrors the parameter order exactly. The patch receives the values in
        // this array, so reordering the parameters without also reordering the array would hand it
        // mismatched data.
        Object[] args = new Object[]{movie, movieRealtimeData, ugcSwitchs, distributionVo, publicityAreaVo, listActor, majorCommentsPreview, wishUserVo, newReputation, movieTipsVo, movieRecommendVideoModules, movieBoxScreenShot, recordCount, honorAchiveVo, recommendTag, hotTopicEntryVO, platforms, posterList,liveCommentListModel, hotLittleVideo};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 16610059)) {
            // When a patch handles this constructor, it returns before any assignment, so all
            // twenty fields stay null.
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 16610059);
            return;
        }
        // Plain reference assignments with no defaults for nulls, so consumers must null-check
        // each part.
        this.movie = movie;
        this.movieRealtimeData = movieRealtimeData;
        this.ugcSwitchs = ugcSwitchs;
        this.distributionVo = distributionVo;
        this.publicityAreaVo = publicityAreaVo;
        this.listActor = listActor;
        this.majorCommentsPreview = majorCommentsPreview;
        this.wishUserVo = wishUserVo;
        this.newReputation = newReputation;
        this.movieTipsVo = movieTipsVo;
        this.movieRecommendVideoModules = movieRecommendVideoModules;
        this.movieBoxScreenShot = movieBoxScreenShot;
        this.recordCount = recordCount;
        this.honorAchiveVo = honorAchiveVo;
        this.recommendTag = recommendTag;
        this.hotTopicEntryVO = hotTopicEntryVO;
        this.platforms = platforms;
        this.posterList = posterList;
        this.liveCommentListModel = liveCommentListModel;
        this.hotLittleVideo = hotLittleVideo;
    }

    /**
     * Passes null for publicityAreaVo, wishUserVo, newReputation, movieBoxScreenShot, posterList,
     * liveCommentListModel and hotLittleVideo. So 13 arguments fill the 20 constructor fields, with 7
     * always left null.
     */
    public MovieDetailHeaderZip(Movie movie,
                                MovieRealtimeData movieRealtimeData,
                                UGCSwitchs ugcSwitchs,
                                DistributionVo distributionVo,
                                ListActor listActor,
                                MajorCommentsPreview majorCommentsPreview,
                                MovieTipsVo movieTipsVo,
                                MovieRecommendVideoModules movieRecommendVideoModules,
                                RecordCount recordCount,
                                HonorAchiveVo honorAchiveVo,
                                RecommendTag recommendTag,
                                HotTopicEntryVO hotTopicEntryVO,
                                List<MoviePlatform> platforms) {
        // Java requires this(...) to come first, so the full constructor, including its patch
        // check and all its assignments, finishes before anything below runs. The argument slots
        // also shift: listActor, the 5th argument here, becomes the 6th argument of the full
        // constructor because a null fills publicityAreaVo ahead of it. Likewise, platforms moves
        // from 13th to 17th.
        this(movie, movieRealtimeData, ugcSwitchs, distributionVo, null, listActor,
                majorCommentsPreview, null, null, movieTipsVo, movieRecommendVideoModules,
                null, recordCount, honorAchiveVo, recommendTag, hotTopicEntryVO, platforms, null, null,null);

        // This check can run only after the fields are stored, so a patch dispatched here acts on
        // an object the delegate has already filled, unless the delegate's own patch returned
        // early. Its args array holds only the 13 values received.
        Object[] args = new Object[]{movie, movieRealtimeData, ugcSwitchs, distributionVo, listActor, majorCommentsPreview, movieTipsVo, movieRecommendVideoModules, recordCount, honorAchiveVo, recommendTag, hotTopicEntryVO, platforms};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 15952903)) {
            // No return follows, since nothing else remains in the constructor.
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 15952903);
        }
    }
}
