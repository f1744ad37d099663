/*
 * Builds one greenDAO session over a single SQLiteDatabase and holds, for each of eighty-four
 * tables, a cloned DaoConfig and the DAO built from it, reachable through public fields and
 * getters. The constructor takes each DAO class's template config from the supplied map, clones
 * it, gives the clone an identity scope of the requested type, builds the DAO from that config and
 * this session, and registers the DAO under its entity class. It does this in four phases whose
 * order matters, described at each phase below. clear() later empties the identity scope of every
 * one of those configs. Both the constructor and clear() first offer the call to a patch proxy,
 * which may run other code in their place and return early.
 */
package com.meituan.movie.model.dao;

import com.drarevel.android.common.model.City;
import android.database.sqlite.SQLiteDatabase;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

/**
 * All configs and DAOs are public and non-final, so outside code can read them directly or even
 * assign them; the getters return whatever the field holds at call time and never create anything.
 */
public class DaoSession extends AbstractDaoSession {
    /**
     * Static redirect slot shared by every instance of this class; the constructor and clear()
     * pass it to PatchProxy.isSupport to decide whether a patch takes over the call. This class
     * only reads it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Per-table configs, one for each DAO field below and in the same order. Each is a clone of
     * the matching entry in the constructor's map carrying its own identity scope, and clear()
     * walks them in exactly this declaration order.
     */
    public DaoConfig cinemaCommentDaoConfig;
    public DaoConfig dealDetailDaoConfig;
    /**
     * actorAcvBoxDaoConfig through userProfileFeedDaoConfig, thirty-six fields, are assigned in
     * the constructor's third phase, each immediately before its DAO is built and registered.
     */
    public DaoConfig actorAcvBoxDaoConfig;
    public DaoConfig actorDutyNumListDaoConfig;
    public DaoConfig advertisementDaoConfig;
    public DaoConfig backstageInfoDaoConfig;
    public DaoConfig buttonDaoConfig;
    public DaoConfig cinemaDaoConfig;
    public DaoConfig cinemaDetailDaoConfig;
    public DaoConfig cinemaListDaoConfig;
    public DaoConfig cinemaShowDaoConfig;
    public DaoConfig cityDaoConfig;
    public DaoConfig communityActiveDaoConfig;
    public DaoConfig communityClassifyDaoConfig;
    public DaoConfig communityFeedDaoConfig;
    public DaoConfig festivalAwardDaoConfig;
    public DaoConfig festivalAwardListDaoConfig;
    public DaoConfig festivalCelebrityDaoConfig;
    public DaoConfig festivalInfoDaoConfig;
    public DaoConfig festivalRegionListDaoConfig;
    public DaoConfig festivalSessionDaoConfig;
    public DaoConfig filmmakerDaoConfig;
    public DaoConfig mineDaoConfig;
    public DaoConfig movieBloopersListDaoConfig;
    public DaoConfig movieCommentDaoConfig;
    public DaoConfig movieCommentsDaoConfig;
    public DaoConfig movieDaoConfig;
    public DaoConfig movieDialoguesListDaoConfig;
    public DaoConfig movieFeedDaoConfig;
    public DaoConfig movieMusicHeaderDaoConfig;
    public DaoConfig movieMusicListDaoConfig;
    public DaoConfig movieStillListDaoConfig;
    public DaoConfig movieTechnicalsListDaoConfig;
    public DaoConfig myReplyDaoConfig;
    public DaoConfig recommendTopicDaoConfig;
    public DaoConfig specialAdvertDaoConfig;
    public DaoConfig updateTimeDaoConfig;
    public DaoConfig userProfileFeedDaoConfig;
    /**
     * From here to myScoreDaoConfig, together with the first two fields above, are the forty-eight
     * configs (2 + 46) that the constructor clones in its first phase, before any DAO exists.
     */
    public DaoConfig actorListDaoConfig;
    public DaoConfig actorInfoDaoConfig;
    public DaoConfig actorWorksDaoConfig;
    public DaoConfig dealPitchHtmlDaoConfig;
    public DaoConfig otherAppDaoConfig;
    public DaoConfig posterDaoConfig;
    public DaoConfig movieSearchListDaoConfig;
    public DaoConfig classifyCommunityDaoConfig;
    public DaoConfig myPostDaoConfig;
    public DaoConfig movieMajorCommentsDaoConfig;
    public DaoConfig hotTopicsDaoConfig;
    public DaoConfig favorTopicDaoConfig;
    public DaoConfig topiclistDaoConfig;
    public DaoConfig myCommunityDaoConfig;
    public DaoConfig recommendCommunityDaoConfig;
    public DaoConfig topicCommentListDaoConfig;
    public DaoConfig subjectTopicDetailDaoConfig;
    public DaoConfig topTenPostListDaoConfig;
    public DaoConfig noticeMessageListItemDaoConfig;
    public DaoConfig commonBytesInfoDaoConfig;
    public DaoConfig noticeMessageSenderDaoConfig;
    public DaoConfig movieAwardListDaoConfig;
    public DaoConfig userMovieListItemDaoConfig;
    public DaoConfig cartoonInfoDaoConfig;
    public DaoConfig relatedMovieListDaoConfig;
    public DaoConfig boardListDaoConfig;
    public DaoConfig fixboardContentDaoConfig;
    public DaoConfig boardActorDaoConfig;
    public DaoConfig moreBoardDaoConfig;
    public DaoConfig movieBoardDaoConfig;
    public DaoConfig filmReviewListDaoConfig;
    public DaoConfig pageIteratorInfoDaoConfig;
    public DaoConfig cinemaSearchDaoConfig;
    public DaoConfig overseaRecommendDaoConfig;
    public DaoConfig overseaAreaDaoConfig;
    public DaoConfig actorRelatedActorListDaoConfig;
    public DaoConfig filmCelebrityDaoConfig;
    public DaoConfig actorSearchDaoConfig;
    public DaoConfig skinInfoDaoConfig;
    public DaoConfig roleListDaoConfig;
    public DaoConfig videoCommentListTableDaoConfig;
    public DaoConfig configValueDaoConfig;
    public DaoConfig wishDaoConfig;
    public DaoConfig commonPageBytesInfoDaoConfig;
    public DaoConfig abtestStrategiesDaoConfig;
    public DaoConfig myScoreDaoConfig;
    /**
     * DAO instances, one per config above; each is built from its own cloned config and from this
     * session. A DAO field holds its value only after its phase of the constructor has run.
     */
    public CinemaCommentDao cinemaCommentDao;
    public DealDetailDao dealDetailDao;
    public ActorAcvBoxDao actorAcvBoxDao;
    public ActorDutyNumListDao actorDutyNumListDao;
    public AdvertisementDao advertisementDao;
    public BackstageInfoDao backstageInfoDao;
    public ButtonDao buttonDao;
    public CinemaDao cinemaDao;
    public CinemaDetailDao cinemaDetailDao;
    public CinemaListDao cinemaListDao;
    public CinemaShowDao cinemaShowDao;
    public CityDao cityDao;
    public CommunityActiveDao communityActiveDao;
    public CommunityClassifyDao communityClassifyDao;
    public CommunityFeedDao communityFeedDao;
    public FestivalAwardDao festivalAwardDao;
    public FestivalAwardListDao festivalAwardListDao;
    public FestivalCelebrityDao festivalCelebrityDao;
    public FestivalInfoDao festivalInfoDao;
    public FestivalRegionListDao festivalRegionListDao;
    public FestivalSessionDao festivalSessionDao;
    public FilmmakerDao filmmakerDao;
    public MineDao mineDao;
    public MovieBloopersListDao movieBloopersListDao;
    public MovieCommentDao movieCommentDao;
    public MovieCommentsDao movieCommentsDao;
    public MovieDao movieDao;
    public MovieDialoguesListDao movieDialoguesListDao;
    public MovieFeedDao movieFeedDao;
    public MovieMusicHeaderDao movieMusicHeaderDao;
    public MovieMusicListDao movieMusicListDao;
    public MovieStillListDao movieStillListDao;
    public MovieTechnicalsListDao movieTechnicalsListDao;
    public MyReplyDao myReplyDao;
    public RecommendTopicDao recommendTopicDao;
    public SpecialAdvertDao specialAdvertDao;
    public UpdateTimeDao updateTimeDao;
    public UserProfileFeedDao userProfileFeedDao;
    /**
     * actorListDao through myScoreDao are built in the constructor's second phase but registered
     * with the session only in its final phase, after the thirty-six phase-three DAOs.
     */
    public ActorListDao actorListDao;
    public ActorInfoDao actorInfoDao;
    public ActorWorksDao actorWorksDao;
    public DealPitchHtmlDao dealPitchHtmlDao;
    public OtherAppDao otherAppDao;
    public PosterDao posterDao;
    public MovieSearchListDao movieSearchListDao;
    public ClassifyCommunityDao classifyCommunityDao;
    public MyPostDao myPostDao;
    public MovieMajorCommentsDao movieMajorCommentsDao;
    public HotTopicsDao hotTopicsDao;
    public FavorTopicDao favorTopicDao;
    public TopiclistDao topiclistDao;
    /**
     * myCommunityDao and recommendCommunityDao both register under the entity class Community, so
     * that class alone does not pick a table; code that needs one of the two uses this field, the
     * next one or their getters.
     */
    public MyCommunityDao myCommunityDao;
    public RecommendCommunityDao recommendCommunityDao;
    public TopicCommentListDao topicCommentListDao;
    public SubjectTopicDetailDao subjectTopicDetailDao;
    public TopTenPostListDao topTenPostListDao;
    public NoticeMessageListItemDao noticeMessageListItemDao;
    public CommonBytesInfoDao commonBytesInfoDao;
    public NoticeMessageSenderDao noticeMessageSenderDao;
    public MovieAwardListDao movieAwardListDao;
    public UserMovieListItemDao userMovieListItemDao;
    public CartoonInfoDao cartoonInfoDao;
    public RelatedMovieListDao relatedMovieListDao;
    public BoardListDao boardListDao;
    public FixboardContentDao fixboardContentDao;
    public BoardActorDao boardActorDao;
    public MoreBoardDao moreBoardDao;
    public MovieBoardDao movieBoardDao;
    public FilmReviewListDao filmReviewListDao;
    public PageIteratorInfoDao pageIteratorInfoDao;
    public CinemaSearchDao cinemaSearchDao;
    public OverseaRecommendDao overseaRecommendDao;
    public OverseaAreaDao overseaAreaDao;
    public ActorRelatedActorListDao actorRelatedActorListDao;
    public FilmCelebrityDao filmCelebrityDao;
    public ActorSearchDao actorSearchDao;
    public SkinInfoDao skinInfoDao;
    public RoleListDao roleListDao;
    public VideoCommentListTableDao videoCommentListTableDao;
    public ConfigValueDao configValueDao;
    public WishDao wishDao;
    public CommonPageBytesInfoDao commonPageBytesInfoDao;
    public AbtestStrategiesDao abtestStrategiesDao;
    public MyScoreDao myScoreDao;

    /**
     * The getters from here down to getWishDao cover exactly the forty-six DAOs that the
     * constructor builds in its second phase and registers in its last; each returns the field as
     * it stands, with no lazy creation and no null check.
     */
    public ActorInfoDao getActorInfoDao() {
        return this.actorInfoDao;
    }

    /**
     * actorListDao is the first DAO built after cinemaComment and dealDetail, and the first one
     * registered in the constructor's final phase, under ActorList.
     */
    public ActorListDao getActorListDao() {
        return this.actorListDao;
    }

    public ActorRelatedActorListDao getActorRelatedActorListDao() {
        return this.actorRelatedActorListDao;
    }

    public ActorSearchDao getActorSearchDao() {
        return this.actorSearchDao;
    }

    public ActorWorksDao getActorWorksDao() {
        return this.actorWorksDao;
    }

    /**
     * abtestStrategiesDao is the second to last DAO built in phase two and is registered under
     * AbtestStrategies just before MyScore ends the constructor.
     */
    public AbtestStrategiesDao getAbtestStrategiesDao() {
        return this.abtestStrategiesDao;
    }

    public BoardActorDao getBoardActorDao() {
        return this.boardActorDao;
    }

    public BoardListDao getBoardListDao() {
        return this.boardListDao;
    }

    public CartoonInfoDao getCartoonInfoDao() {
        return this.cartoonInfoDao;
    }

    public CinemaSearchDao getCinemaSearchDao() {
        return this.cinemaSearchDao;
    }

    /**
     * classifyCommunityDao has its own entity class, ClassifyCommunity, separate from the
     * Community class shared by the two community DAOs below.
     */
    public ClassifyCommunityDao getClassifyCommunityDao() {
        return this.classifyCommunityDao;
    }

    /**
     * CommonBytesInfo and CommonPageBytesInfo are separate entity classes with separate DAOs and
     * configs, so clearing or querying one never touches the other.
     */
    public CommonBytesInfoDao getCommonBytesInfoDao() {
        return this.commonBytesInfoDao;
    }

    public CommonPageBytesInfoDao getCommonPageBytesInfoDao() {
        return this.commonPageBytesInfoDao;
    }

    public ConfigValueDao getConfigValueDao() {
        return this.configValueDao;
    }

    public DealPitchHtmlDao getDealPitchHtmlDao() {
        return this.dealPitchHtmlDao;
    }

    public FavorTopicDao getFavorTopicDao() {
        return this.favorTopicDao;
    }

    public FilmCelebrityDao getFilmCelebrityDao() {
        return this.filmCelebrityDao;
    }

    public FilmReviewListDao getFilmReviewListDao() {
        return this.filmReviewListDao;
    }

    public FixboardContentDao getFixboardContentDao() {
        return this.fixboardContentDao;
    }

    public HotTopicsDao getHotTopicsDao() {
        return this.hotTopicsDao;
    }

    public MovieBoardDao getMovieBoardDao() {
        return this.movieBoardDao;
    }

    public MovieMajorCommentsDao getMovieMajorCommentsDao() {
        return this.movieMajorCommentsDao;
    }

    public MovieSearchListDao getMovieSearchListDao() {
        return this.movieSearchListDao;
    }

    public MoreBoardDao getMoreBoardDao() {
        return this.moreBoardDao;
    }

    public MovieAwardListDao getMovieAwardListDao() {
        return this.movieAwardListDao;
    }

    /**
     * One of the two DAOs registered under Community, the first of the pair; this getter is the
     * direct way to reach this particular table regardless of which DAO the shared entity class
     * maps to.
     */
    public MyCommunityDao getMyCommunityDao() {
        return this.myCommunityDao;
    }

    public MyPostDao getMyPostDao() {
        return this.myPostDao;
    }

    /**
     * myScoreDao is the last DAO created in phase two and the last entity registered in the whole
     * constructor, under MyScore.
     */
    public MyScoreDao getMyScoreDao() {
        return this.myScoreDao;
    }

    public NoticeMessageListItemDao getNoticeMessageListItemDao() {
        return this.noticeMessageListItemDao;
    }

    public NoticeMessageSenderDao getNoticeMessageSenderDao() {
        return this.noticeMessageSenderDao;
    }

    public OtherAppDao getOtherAppDao() {
        return this.otherAppDao;
    }

    public OverseaAreaDao getOverseaAreaDao() {
        return this.overseaAreaDao;
    }

    public OverseaRecommendDao getOverseaRecommendDao() {
        return this.overseaRecommendDao;
    }

    public PageIteratorInfoDao getPageIteratorInfoDao() {
        return this.pageIteratorInfoDao;
    }

    public PosterDao getPosterDao() {
        return this.posterDao;
    }

    /**
     * The second of the two Community DAOs, registered immediately after myCommunityDao; it has
     * its own config and identity scope, so its cached entities are kept apart from the other's.
     */
    public RecommendCommunityDao getRecommendCommunityDao() {
        return this.recommendCommunityDao;
    }

    public RelatedMovieListDao getRelatedMovieListDao() {
        return this.relatedMovieListDao;
    }

    public RoleListDao getRoleListDao() {
        return this.roleListDao;
    }

    public SkinInfoDao getSkinInfoDao() {
        return this.skinInfoDao;
    }

    public SubjectTopicDetailDao getSubjectTopicDetailDao() {
        return this.subjectTopicDetailDao;
    }

    public TopiclistDao getTopiclistDao() {
        return this.topiclistDao;
    }

    public TopicCommentListDao getTopicCommentListDao() {
        return this.topicCommentListDao;
    }

    public TopTenPostListDao getTopTenPostListDao() {
        return this.topTenPostListDao;
    }

    public UserMovieListItemDao getUserMovieListItemDao() {
        return this.userMovieListItemDao;
    }

    public VideoCommentListTableDao getVideoCommentListTableDao() {
        return this.videoCommentListTableDao;
    }

    /**
     * Last getter of the first group; the getters are ordered differently from the fields, so look
     * them up by name rather than by position.
     */
    public WishDao getWishDao() {
        return this.wishDao;
    }

    /**
     * Requires daoConfigMap to hold an entry for every one of the eighty-four DAO classes: Map.get
     * returns null for a missing key, and the clone() call on that null then throws
     * NullPointerException, leaving the session half built. identityScopeType is passed unchanged
     * to every config, so all tables in one session use the same caching mode; there is no
     * per-table choice here.
     */
    public DaoSession(SQLiteDatabase database, IdentityScopeType identityScopeType, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        // The parent constructor stores the database first; it runs even when a patch later takes
        // over, because in Java the redirect check can only come after the super call.
        super(database);
        // Packs the three arguments, in parameter order, into the single array the patch proxy
        // expects for both the check and the dispatch.
        Object[] args = new Object[]{database, identityScopeType, daoConfigMap};
        // Copies the static slot into a local of the same name, so the check and the dispatch
        // below read one value even if the static field is reassigned in between.
        ChangeQuickRedirect changeQuickRedirect = DaoSession.changeQuickRedirect;
        // Robust hot-patch hook: a loaded patch replaces this constructor body
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "ac3ad6f05443f9351f72fa1b98e67332", 4611686018427387904L)) {
            // When the proxy dispatches, the early return skips every assignment below, so this
            // constructor itself sets none of the config or DAO fields on that path.
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "ac3ad6f05443f9351f72fa1b98e67332");
            return;
        }
        // Phase one: for forty-eight tables, clone the map's template config and attach an
        // identity scope, before any DAO is built. Cloning gives this session its own DaoConfig,
        // so initIdentityScope here and clear() later act on this copy rather than on the map's
        // entry that other sessions built from the same map would also read.
        this.cinemaCommentDaoConfig = daoConfigMap.get(CinemaCommentDao.class).clone();
        // initIdentityScope must come after the clone, so the scope lands on the copy, and before
        // the DAO is built, because the DAO takes this config and the scope set on it.
        this.cinemaCommentDaoConfig.initIdentityScope(identityScopeType);
        this.dealDetailDaoConfig = daoConfigMap.get(DealDetailDao.class).clone();
        this.dealDetailDaoConfig.initIdentityScope(identityScopeType);
        this.actorListDaoConfig = daoConfigMap.get(ActorListDao.class).clone();
        this.actorListDaoConfig.initIdentityScope(identityScopeType);
        this.actorInfoDaoConfig = daoConfigMap.get(ActorInfoDao.class).clone();
        this.actorInfoDaoConfig.initIdentityScope(identityScopeType);
        this.actorWorksDaoConfig = daoConfigMap.get(ActorWorksDao.class).clone();
        this.actorWorksDaoConfig.initIdentityScope(identityScopeType);
        this.dealPitchHtmlDaoConfig = daoConfigMap.get(DealPitchHtmlDao.class).clone();
        this.dealPitchHtmlDaoConfig.initIdentityScope(identityScopeType);
        this.otherAppDaoConfig = daoConfigMap.get(OtherAppDao.class).clone();
        this.otherAppDaoConfig.initIdentityScope(identityScopeType);
        this.posterDaoConfig = daoConfigMap.get(PosterDao.class).clone();
        this.posterDaoConfig.initIdentityScope(identityScopeType);
        this.movieSearchListDaoConfig = daoConfigMap.get(MovieSearchListDao.class).clone();
        this.movieSearchListDaoConfig.initIdentityScope(identityScopeType);
        this.classifyCommunityDaoConfig = daoConfigMap.get(ClassifyCommunityDao.class).clone();
        this.classifyCommunityDaoConfig.initIdentityScope(identityScopeType);
        this.myPostDaoConfig = daoConfigMap.get(MyPostDao.class).clone();
        this.myPostDaoConfig.initIdentityScope(identityScopeType);
        this.movieMajorCommentsDaoConfig = daoConfigMap.get(MovieMajorCommentsDao.class).clone();
        this.movieMajorCommentsDaoConfig.initIdentityScope(identityScopeType);
        this.hotTopicsDaoConfig = daoConfigMap.get(HotTopicsDao.class).clone();
        this.hotTopicsDaoConfig.initIdentityScope(identityScopeType);
        this.favorTopicDaoConfig = daoConfigMap.get(FavorTopicDao.class).clone();
        this.favorTopicDaoConfig.initIdentityScope(identityScopeType);
        this.topiclistDaoConfig = daoConfigMap.get(TopiclistDao.class).clone();
        this.topiclistDaoConfig.initIdentityScope(identityScopeType);
        // myCommunity and recommendCommunity are looked up by their own DAO classes, so each gets
        // a separate config and scope even though their DAOs later share the Community entity
        // class.
        this.myCommunityDaoConfig = daoConfigMap.get(MyCommunityDao.class).clone();
        this.myCommunityDaoConfig.initIdentityScope(identityScopeType);
        this.recommendCommunityDaoConfig = daoConfigMap.get(RecommendCommunityDao.class).clone();
        this.recommendCommunityDaoConfig.initIdentityScope(identityScopeType);
        this.topicCommentListDaoConfig = daoConfigMap.get(TopicCommentListDao.class).clone();
        this.topicCommentListDaoConfig.initIdentityScope(identityScopeType);
        this.subjectTopicDetailDaoConfig = daoConfigMap.get(SubjectTopicDetailDao.class).clone();
        this.subjectTopicDetailDaoConfig.initIdentityScope(identityScopeType);
        this.topTenPostListDaoConfig = daoConfigMap.get(TopTenPostListDao.class).clone();
        this.topTenPostListDaoConfig.initIdentityScope(identityScopeType);
        this.noticeMessageListItemDaoConfig = daoConfigMap.get(NoticeMessageListItemDao.class).clone();
        this.noticeMessageListItemDaoConfig.initIdentityScope(identityScopeType);
        this.commonBytesInfoDaoConfig = daoConfigMap.get(CommonBytesInfoDao.class).clone();
        this.commonBytesInfoDaoConfig.initIdentityScope(identityScopeType);
        this.noticeMessageSenderDaoConfig = daoConfigMap.get(NoticeMessageSenderDao.class).clone();
        this.noticeMessageSenderDaoConfig.initIdentityScope(identityScopeType);
        this.movieAwardListDaoConfig = daoConfigMap.get(MovieAwardListDao.class).clone();
        this.movieAwardListDaoConfig.initIdentityScope(identityScopeType);
        this.userMovieListItemDaoConfig = daoConfigMap.get(UserMovieListItemDao.class).clone();
        this.userMovieListItemDaoConfig.initIdentityScope(identityScopeType);
        this.cartoonInfoDaoConfig = daoConfigMap.get(CartoonInfoDao.class).clone();
        this.cartoonInfoDaoConfig.initIdentityScope(identityScopeType);
        this.relatedMovieListDaoConfig = daoConfigMap.get(RelatedMovieListDao.class).clone();
        this.relatedMovieListDaoConfig.initIdentityScope(identityScopeType);
        this.boardListDaoConfig = daoConfigMap.get(BoardListDao.class).clone();
        this.boardListDaoConfig.initIdentityScope(identityScopeType);
        this.fixboardContentDaoConfig = daoConfigMap.get(FixboardContentDao.class).clone();
        this.fixboardContentDaoConfig.initIdentityScope(identityScopeType);
        this.boardActorDaoConfig = daoConfigMap.get(BoardActorDao.class).clone();
        this.boardActorDaoConfig.initIdentityScope(identityScopeType);
        this.moreBoardDaoConfig = daoConfigMap.get(MoreBoardDao.class).clone();
        this.moreBoardDaoConfig.initIdentityScope(identityScopeType);
        this.movieBoardDaoConfig = daoConfigMap.get(MovieBoardDao.class).clone();
        this.movieBoardDaoConfig.initIdentityScope(identityScopeType);
        this.filmReviewListDaoConfig = daoConfigMap.get(FilmReviewListDao.class).clone();
        this.filmReviewListDaoConfig.initIdentityScope(identityScopeType);
        this.pageIteratorInfoDaoConfig = daoConfigMap.get(PageIteratorInfoDao.class).clone();
        this.pageIteratorInfoDaoConfig.initIdentityScope(identityScopeType);
        this.cinemaSearchDaoConfig = daoConfigMap.get(CinemaSearchDao.class).clone();
        this.cinemaSearchDaoConfig.initIdentityScope(identityScopeType);
        this.overseaRecommendDaoConfig = daoConfigMap.get(OverseaRecommendDao.class).clone();
        this.overseaRecommendDaoConfig.initIdentityScope(identityScopeType);
        this.overseaAreaDaoConfig = daoConfigMap.get(OverseaAreaDao.class).clone();
        this.overseaAreaDaoConfig.initIdentityScope(identityScopeType);
        this.actorRelatedActorListDaoConfig = daoConfigMap.get(ActorRelatedActorListDao.class).clone();
        this.actorRelatedActorListDaoConfig.initIdentityScope(identityScopeType);
        this.filmCelebrityDaoConfig = daoConfigMap.get(FilmCelebrityDao.class).clone();
        this.filmCelebrityDaoConfig.initIdentityScope(identityScopeType);
        this.actorSearchDaoConfig = daoConfigMap.get(ActorSearchDao.class).clone();
        this.actorSearchDaoConfig.initIdentityScope(identityScopeType);
        this.skinInfoDaoConfig = daoConfigMap.get(SkinInfoDao.class).clone();
        this.skinInfoDaoConfig.initIdentityScope(identityScopeType);
        this.roleListDaoConfig = daoConfigMap.get(RoleListDao.class).clone();
        this.roleListDaoConfig.initIdentityScope(identityScopeType);
        this.videoCommentListTableDaoConfig = daoConfigMap.get(VideoCommentListTableDao.class).clone();
        this.videoCommentListTableDaoConfig.initIdentityScope(identityScopeType);
        this.configValueDaoConfig = daoConfigMap.get(ConfigValueDao.class).clone();
        this.configValueDaoConfig.initIdentityScope(identityScopeType);
        this.wishDaoConfig = daoConfigMap.get(WishDao.class).clone();
        this.wishDaoConfig.initIdentityScope(identityScopeType);
        this.commonPageBytesInfoDaoConfig = daoConfigMap.get(CommonPageBytesInfoDao.class).clone();
        this.commonPageBytesInfoDaoConfig.initIdentityScope(identityScopeType);
        this.abtestStrategiesDaoConfig = daoConfigMap.get(AbtestStrategiesDao.class).clone();
        this.abtestStrategiesDaoConfig.initIdentityScope(identityScopeType);
        // myScore ends phase one; the next statement is the first DAO construction, so every
        // config in this batch already has its scope before any of its DAOs exists.
        this.myScoreDaoConfig = daoConfigMap.get(MyScoreDao.class).clone();
        this.myScoreDaoConfig.initIdentityScope(identityScopeType);
        // Phase two: build the DAOs for the phase-one configs, in the same order. Each receives
        // this session while the constructor is still running, so the phase-three fields
        // (actorAcvBoxDao onward and their configs) are still null at this point; a DAO
        // constructor must not rely on them.
        this.cinemaCommentDao = new CinemaCommentDao(this.cinemaCommentDaoConfig, this);
        this.dealDetailDao = new DealDetailDao(this.dealDetailDaoConfig, this);
        this.actorListDao = new ActorListDao(this.actorListDaoConfig, this);
        this.actorInfoDao = new ActorInfoDao(this.actorInfoDaoConfig, this);
        this.actorWorksDao = new ActorWorksDao(this.actorWorksDaoConfig, this);
        this.dealPitchHtmlDao = new DealPitchHtmlDao(this.dealPitchHtmlDaoConfig, this);
        this.otherAppDao = new OtherAppDao(this.otherAppDaoConfig, this);
        this.posterDao = new PosterDao(this.posterDaoConfig, this);
        this.movieSearchListDao = new MovieSearchListDao(this.movieSearchListDaoConfig, this);
        this.classifyCommunityDao = new ClassifyCommunityDao(this.classifyCommunityDaoConfig, this);
        this.myPostDao = new MyPostDao(this.myPostDaoConfig, this);
        this.movieMajorCommentsDao = new MovieMajorCommentsDao(this.movieMajorCommentsDaoConfig, this);
        this.hotTopicsDao = new HotTopicsDao(this.hotTopicsDaoConfig, this);
        this.favorTopicDao = new FavorTopicDao(this.favorTopicDaoConfig, this);
        this.topiclistDao = new TopiclistDao(this.topiclistDaoConfig, this);
        // Built from myCommunityDaoConfig; the next DAO, recommendCommunityDao, is built from its
        // own config, so the two never share a scope.
        this.myCommunityDao = new MyCommunityDao(this.myCommunityDaoConfig, this);
        this.recommendCommunityDao = new RecommendCommunityDao(this.recommendCommunityDaoConfig, this);
        this.topicCommentListDao = new TopicCommentListDao(this.topicCommentListDaoConfig, this);
        this.subjectTopicDetailDao = new SubjectTopicDetailDao(this.subjectTopicDetailDaoConfig, this);
        this.topTenPostListDao = new TopTenPostListDao(this.topTenPostListDaoConfig, this);
        this.noticeMessageListItemDao = new NoticeMessageListItemDao(this.noticeMessageListItemDaoConfig, this);
        this.commonBytesInfoDao = new CommonBytesInfoDao(this.commonBytesInfoDaoConfig, this);
        this.noticeMessageSenderDao = new NoticeMessageSenderDao(this.noticeMessageSenderDaoConfig, this);
        this.movieAwardListDao = new MovieAwardListDao(this.movieAwardListDaoConfig, this);
        this.userMovieListItemDao = new UserMovieListItemDao(this.userMovieListItemDaoConfig, this);
        this.cartoonInfoDao = new CartoonInfoDao(this.cartoonInfoDaoConfig, this);
        this.relatedMovieListDao = new RelatedMovieListDao(this.relatedMovieListDaoConfig, this);
        this.boardListDao = new BoardListDao(this.boardListDaoConfig, this);
        this.fixboardContentDao = new FixboardContentDao(this.fixboardContentDaoConfig, this);
        this.boardActorDao = new BoardActorDao(this.boardActorDaoConfig, this);
        this.moreBoardDao = new MoreBoardDao(this.moreBoardDaoConfig, this);
        this.movieBoardDao = new MovieBoardDao(this.movieBoardDaoConfig, this);
        this.filmReviewListDao = new FilmReviewListDao(this.filmReviewListDaoConfig, this);
        this.pageIteratorInfoDao = new PageIteratorInfoDao(this.pageIteratorInfoDaoConfig, this);
        this.cinemaSearchDao = new CinemaSearchDao(this.cinemaSearchDaoConfig, this);
        this.overseaRecommendDao = new OverseaRecommendDao(this.overseaRecommendDaoConfig, this);
        this.overseaAreaDao = new OverseaAreaDao(this.overseaAreaDaoConfig, this);
        this.actorRelatedActorListDao = new ActorRelatedActorListDao(this.actorRelatedActorListDaoConfig, this);
        this.filmCelebrityDao = new FilmCelebrityDao(this.filmCelebrityDaoConfig, this);
        this.actorSearchDao = new ActorSearchDao(this.actorSearchDaoConfig, this);
        this.skinInfoDao = new SkinInfoDao(this.skinInfoDaoConfig, this);
        this.roleListDao = new RoleListDao(this.roleListDaoConfig, this);
        this.videoCommentListTableDao = new VideoCommentListTableDao(this.videoCommentListTableDaoConfig, this);
        this.configValueDao = new ConfigValueDao(this.configValueDaoConfig, this);
        this.wishDao = new WishDao(this.wishDaoConfig, this);
        this.commonPageBytesInfoDao = new CommonPageBytesInfoDao(this.commonPageBytesInfoDaoConfig, this);
        this.abtestStrategiesDao = new AbtestStrategiesDao(this.abtestStrategiesDaoConfig, this);
        // myScoreDao closes phase two; of these forty-eight DAOs only the first two are registered
        // right away, the other forty-six wait until phase four.
        this.myScoreDao = new MyScoreDao(this.myScoreDaoConfig, this);
        // Registration links an entity class to its DAO in the parent session, which is how calls
        // on the session that take only an entity or its class find the matching table.
        // CinemaComment and DealDetail are registered here, ahead of every other DAO built in
        // phase two.
        registerDao(CinemaComment.class, this.cinemaCommentDao);
        registerDao(DealDetail.class, this.dealDetailDao);
        // Phase three: for thirty-six tables, clone, scope setup, DAO construction and
        // registration happen back to back, one table at a time. Within a table the steps cannot
        // be reordered: the DAO needs the scoped config, and registration needs the finished DAO.
        this.actorAcvBoxDaoConfig = daoConfigMap.get(ActorAcvBoxDao.class).clone();
        this.actorAcvBoxDaoConfig.initIdentityScope(identityScopeType);
        this.actorAcvBoxDao = new ActorAcvBoxDao(this.actorAcvBoxDaoConfig, this);
        // ActorAcvBox is the first entity registered in phase three; the same four-step pattern
        // repeats unchanged through UserProfileFeed.
        registerDao(ActorAcvBox.class, this.actorAcvBoxDao);
        this.actorDutyNumListDaoConfig = daoConfigMap.get(ActorDutyNumListDao.class).clone();
        this.actorDutyNumListDaoConfig.initIdentityScope(identityScopeType);
        this.actorDutyNumListDao = new ActorDutyNumListDao(this.actorDutyNumListDaoConfig, this);
        registerDao(ActorDutyNumList.class, this.actorDutyNumListDao);
        this.advertisementDaoConfig = daoConfigMap.get(AdvertisementDao.class).clone();
        this.advertisementDaoConfig.initIdentityScope(identityScopeType);
        this.advertisementDao = new AdvertisementDao(this.advertisementDaoConfig, this);
        registerDao(Advertisement.class, this.advertisementDao);
        this.backstageInfoDaoConfig = daoConfigMap.get(BackstageInfoDao.class).clone();
        this.backstageInfoDaoConfig.initIdentityScope(identityScopeType);
        this.backstageInfoDao = new BackstageInfoDao(this.backstageInfoDaoConfig, this);
        registerDao(BackstageInfo.class, this.backstageInfoDao);
        this.buttonDaoConfig = daoConfigMap.get(ButtonDao.class).clone();
        this.buttonDaoConfig.initIdentityScope(identityScopeType);
        this.buttonDao = new ButtonDao(this.buttonDaoConfig, this);
        registerDao(Button.class, this.buttonDao);
        this.cinemaDaoConfig = daoConfigMap.get(CinemaDao.class).clone();
        this.cinemaDaoConfig.initIdentityScope(identityScopeType);
        this.cinemaDao = new CinemaDao(this.cinemaDaoConfig, this);
        registerDao(Cinema.class, this.cinemaDao);
        this.cinemaDetailDaoConfig = daoConfigMap.get(CinemaDetailDao.class).clone();
        this.cinemaDetailDaoConfig.initIdentityScope(identityScopeType);
        this.cinemaDetailDao = new CinemaDetailDao(this.cinemaDetailDaoConfig, this);
        registerDao(CinemaDetail.class, this.cinemaDetailDao);
        this.cinemaListDaoConfig = daoConfigMap.get(CinemaListDao.class).clone();
        this.cinemaListDaoConfig.initIdentityScope(identityScopeType);
        this.cinemaListDao = new CinemaListDao(this.cinemaListDaoConfig, this);
        registerDao(CinemaList.class, this.cinemaListDao);
        this.cinemaShowDaoConfig = daoConfigMap.get(CinemaShowDao.class).clone();
        this.cinemaShowDaoConfig.initIdentityScope(identityScopeType);
        this.cinemaShowDao = new CinemaShowDao(this.cinemaShowDaoConfig, this);
        registerDao(CinemaShow.class, this.cinemaShowDao);
        this.cityDaoConfig = daoConfigMap.get(CityDao.class).clone();
        this.cityDaoConfig.initIdentityScope(identityScopeType);
        this.cityDao = new CityDao(this.cityDaoConfig, this);
        // City, the entity from the imported package, is registered like the rest, so its DAO is
        // found by that class just as the others are found by theirs.
        registerDao(City.class, this.cityDao);
        this.communityActiveDaoConfig = daoConfigMap.get(CommunityActiveDao.class).clone();
        this.communityActiveDaoConfig.initIdentityScope(identityScopeType);
        this.communityActiveDao = new CommunityActiveDao(this.communityActiveDaoConfig, this);
        registerDao(CommunityActive.class, this.communityActiveDao);
        this.communityClassifyDaoConfig = daoConfigMap.get(CommunityClassifyDao.class).clone();
        this.communityClassifyDaoConfig.initIdentityScope(identityScopeType);
        this.communityClassifyDao = new CommunityClassifyDao(this.communityClassifyDaoConfig, this);
        registerDao(CommunityClassify.class, this.communityClassifyDao);
        this.communityFeedDaoConfig = daoConfigMap.get(CommunityFeedDao.class).clone();
        this.communityFeedDaoConfig.initIdentityScope(identityScopeType);
        this.communityFeedDao = new CommunityFeedDao(this.communityFeedDaoConfig, this);
        registerDao(CommunityFeed.class, this.communityFeedDao);
        this.festivalAwardDaoConfig = daoConfigMap.get(FestivalAwardDao.class).clone();
        this.festivalAwardDaoConfig.initIdentityScope(identityScopeType);
        this.festivalAwardDao = new FestivalAwardDao(this.festivalAwardDaoConfig, this);
        registerDao(FestivalAward.class, this.festivalAwardDao);
        this.festivalAwardListDaoConfig = daoConfigMap.get(FestivalAwardListDao.class).clone();
        this.festivalAwardListDaoConfig.initIdentityScope(identityScopeType);
        this.festivalAwardListDao = new FestivalAwardListDao(this.festivalAwardListDaoConfig, this);
        registerDao(FestivalAwardList.class, this.festivalAwardListDao);
        this.festivalCelebrityDaoConfig = daoConfigMap.get(FestivalCelebrityDao.class).clone();
        this.festivalCelebrityDaoConfig.initIdentityScope(identityScopeType);
        this.festivalCelebrityDao = new FestivalCelebrityDao(this.festivalCelebrityDaoConfig, this);
        registerDao(FestivalCelebrity.class, this.festivalCelebrityDao);
        this.festivalInfoDaoConfig = daoConfigMap.get(FestivalInfoDao.class).clone();
        this.festivalInfoDaoConfig.initIdentityScope(identityScopeType);
        this.festivalInfoDao = new FestivalInfoDao(this.festivalInfoDaoConfig, this);
        registerDao(FestivalInfo.class, this.festivalInfoDao);
        this.festivalRegionListDaoConfig = daoConfigMap.get(FestivalRegionListDao.class).clone();
        this.festivalRegionListDaoConfig.initIdentityScope(identityScopeType);
        this.festivalRegionListDao = new FestivalRegionListDao(this.festivalRegionListDaoConfig, this);
        registerDao(FestivalRegionList.class, this.festivalRegionListDao);
        this.festivalSessionDaoConfig = daoConfigMap.get(FestivalSessionDao.class).clone();
        this.festivalSessionDaoConfig.initIdentityScope(identityScopeType);
        this.festivalSessionDao = new FestivalSessionDao(this.festivalSessionDaoConfig, this);
        registerDao(FestivalSession.class, this.festivalSessionDao);
        this.filmmakerDaoConfig = daoConfigMap.get(FilmmakerDao.class).clone();
        this.filmmakerDaoConfig.initIdentityScope(identityScopeType);
        this.filmmakerDao = new FilmmakerDao(this.filmmakerDaoConfig, this);
        registerDao(Filmmaker.class, this.filmmakerDao);
        this.mineDaoConfig = daoConfigMap.get(MineDao.class).clone();
        this.mineDaoConfig.initIdentityScope(identityScopeType);
        this.mineDao = new MineDao(this.mineDaoConfig, this);
        registerDao(Mine.class, this.mineDao);
        this.movieBloopersListDaoConfig = daoConfigMap.get(MovieBloopersListDao.class).clone();
        this.movieBloopersListDaoConfig.initIdentityScope(identityScopeType);
        this.movieBloopersListDao = new MovieBloopersListDao(this.movieBloopersListDaoConfig, this);
        registerDao(MovieBloopersList.class, this.movieBloopersListDao);
        this.movieCommentDaoConfig = daoConfigMap.get(MovieCommentDao.class).clone();
        this.movieCommentDaoConfig.initIdentityScope(identityScopeType);
        this.movieCommentDao = new MovieCommentDao(this.movieCommentDaoConfig, this);
        // MovieComment and, a few lines below, MovieComments are different entity classes, each
        // registered with its own DAO and config.
        registerDao(MovieComment.class, this.movieCommentDao);
        this.movieCommentsDaoConfig = daoConfigMap.get(MovieCommentsDao.class).clone();
        this.movieCommentsDaoConfig.initIdentityScope(identityScopeType);
        this.movieCommentsDao = new MovieCommentsDao(this.movieCommentsDaoConfig, this);
        registerDao(MovieComments.class, this.movieCommentsDao);
        this.movieDaoConfig = daoConfigMap.get(MovieDao.class).clone();
        this.movieDaoConfig.initIdentityScope(identityScopeType);
        this.movieDao = new MovieDao(this.movieDaoConfig, this);
        // Movie is registered only with movieDao; no other DAO here shares that entity class.
        registerDao(Movie.class, this.movieDao);
        this.movieDialoguesListDaoConfig = daoConfigMap.get(MovieDialoguesListDao.class).clone();
        this.movieDialoguesListDaoConfig.initIdentityScope(identityScopeType);
        this.movieDialoguesListDao = new MovieDialoguesListDao(this.movieDialoguesListDaoConfig, this);
        registerDao(MovieDialoguesList.class, this.movieDialoguesListDao);
        this.movieFeedDaoConfig = daoConfigMap.get(MovieFeedDao.class).clone();
        this.movieFeedDaoConfig.initIdentityScope(identityScopeType);
        this.movieFeedDao = new MovieFeedDao(this.movieFeedDaoConfig, this);
        registerDao(MovieFeed.class, this.movieFeedDao);
        this.movieMusicHeaderDaoConfig = daoConfigMap.get(MovieMusicHeaderDao.class).clone();
        this.movieMusicHeaderDaoConfig.initIdentityScope(identityScopeType);
        this.movieMusicHeaderDao = new MovieMusicHeaderDao(this.movieMusicHeaderDaoConfig, this);
        registerDao(MovieMusicHeader.class, this.movieMusicHeaderDao);
        this.movieMusicListDaoConfig = daoConfigMap.get(MovieMusicListDao.class).clone();
        this.movieMusicListDaoConfig.initIdentityScope(identityScopeType);
        this.movieMusicListDao = new MovieMusicListDao(this.movieMusicListDaoConfig, this);
        registerDao(MovieMusicList.class, this.movieMusicListDao);
        this.movieStillListDaoConfig = daoConfigMap.get(MovieStillListDao.class).clone();
        this.movieStillListDaoConfig.initIdentityScope(identityScopeType);
        this.movieStillListDao = new MovieStillListDao(this.movieStillListDaoConfig, this);
        registerDao(MovieStillList.class, this.movieStillListDao);
        this.movieTechnicalsListDaoConfig = daoConfigMap.get(MovieTechnicalsListDao.class).clone();
        this.movieTechnicalsListDaoConfig.initIdentityScope(identityScopeType);
        this.movieTechnicalsListDao = new MovieTechnicalsListDao(this.movieTechnicalsListDaoConfig, this);
        registerDao(MovieTechnicalsList.class, this.movieTechnicalsListDao);
        this.myReplyDaoConfig = daoConfigMap.get(MyReplyDao.class).clone();
        this.myReplyDaoConfig.initIdentityScope(identityScopeType);
        this.myReplyDao = new MyReplyDao(this.myReplyDaoConfig, this);
        registerDao(MyReply.class, this.myReplyDao);
        this.recommendTopicDaoConfig = daoConfigMap.get(RecommendTopicDao.class).clone();
        this.recommendTopicDaoConfig.initIdentityScope(identityScopeType);
        this.recommendTopicDao = new RecommendTopicDao(this.recommendTopicDaoConfig, this);
        registerDao(RecommendTopic.class, this.recommendTopicDao);
        this.specialAdvertDaoConfig = daoConfigMap.get(SpecialAdvertDao.class).clone();
        this.specialAdvertDaoConfig.initIdentityScope(identityScopeType);
        this.specialAdvertDao = new SpecialAdvertDao(this.specialAdvertDaoConfig, this);
        registerDao(SpecialAdvert.class, this.specialAdvertDao);
        this.updateTimeDaoConfig = daoConfigMap.get(UpdateTimeDao.class).clone();
        this.updateTimeDaoConfig.initIdentityScope(identityScopeType);
        this.updateTimeDao = new UpdateTimeDao(this.updateTimeDaoConfig, this);
        registerDao(UpdateTime.class, this.updateTimeDao);
        this.userProfileFeedDaoConfig = daoConfigMap.get(UserProfileFeedDao.class).clone();
        this.userProfileFeedDaoConfig.initIdentityScope(identityScopeType);
        this.userProfileFeedDao = new UserProfileFeedDao(this.userProfileFeedDaoConfig, this);
        // UserProfileFeed closes phase three; after it no config is cloned and no DAO is created,
        // and only registrations remain.
        registerDao(UserProfileFeed.class, this.userProfileFeedDao);
        // Phase four registers the forty-six phase-two DAOs not registered earlier, in the order
        // they were built. Counting all phases: 2 registered after phase two, plus 36 in phase
        // three, plus 46 here gives 84, one registration per DAO. Until this point these entity
        // classes have no DAO in the session, so nothing keyed by those classes may run during
        // construction.
        registerDao(ActorList.class, this.actorListDao);
        registerDao(ActorInfo.class, this.actorInfoDao);
        registerDao(ActorWorks.class, this.actorWorksDao);
        registerDao(DealPitchHtml.class, this.dealPitchHtmlDao);
        registerDao(OtherApp.class, this.otherAppDao);
        registerDao(Poster.class, this.posterDao);
        registerDao(MovieSearchList.class, this.movieSearchListDao);
        registerDao(ClassifyCommunity.class, this.classifyCommunityDao);
        registerDao(MyPost.class, this.myPostDao);
        registerDao(MovieMajorComments.class, this.movieMajorCommentsDao);
        registerDao(HotTopics.class, this.hotTopicsDao);
        registerDao(FavorTopic.class, this.favorTopicDao);
        registerDao(Topiclist.class, this.topiclistDao);
        // Community is registered twice, first with myCommunityDao and then, on the next line,
        // with recommendCommunityDao; the entity class therefore does not say which of the two
        // tables is meant, and callers that need a specific one go through its field or getter.
        registerDao(Community.class, this.myCommunityDao);
        registerDao(Community.class, this.recommendCommunityDao);
        registerDao(TopicCommentList.class, this.topicCommentListDao);
        registerDao(SubjectTopicDetail.class, this.subjectTopicDetailDao);
        registerDao(TopTenPostList.class, this.topTenPostListDao);
        registerDao(NoticeMessageListItem.class, this.noticeMessageListItemDao);
        registerDao(CommonBytesInfo.class, this.commonBytesInfoDao);
        registerDao(NoticeMessageSender.class, this.noticeMessageSenderDao);
        registerDao(MovieAwardList.class, this.movieAwardListDao);
        registerDao(UserMovieListItem.class, this.userMovieListItemDao);
        registerDao(CartoonInfo.class, this.cartoonInfoDao);
        registerDao(RelatedMovieList.class, this.relatedMovieListDao);
        registerDao(BoardList.class, this.boardListDao);
        registerDao(FixboardContent.class, this.fixboardContentDao);
        registerDao(BoardActor.class, this.boardActorDao);
        registerDao(MoreBoard.class, this.moreBoardDao);
        registerDao(MovieBoard.class, this.movieBoardDao);
        registerDao(FilmReviewList.class, this.filmReviewListDao);
        registerDao(PageIteratorInfo.class, this.pageIteratorInfoDao);
        registerDao(CinemaSearch.class, this.cinemaSearchDao);
        registerDao(OverseaRecommend.class, this.overseaRecommendDao);
        registerDao(OverseaArea.class, this.overseaAreaDao);
        registerDao(ActorRelatedActorList.class, this.actorRelatedActorListDao);
        registerDao(FilmCelebrity.class, this.filmCelebrityDao);
        registerDao(ActorSearch.class, this.actorSearchDao);
        registerDao(SkinInfo.class, this.skinInfoDao);
        registerDao(RoleList.class, this.roleListDao);
        registerDao(VideoCommentListTable.class, this.videoCommentListTableDao);
        registerDao(ConfigValue.class, this.configValueDao);
        registerDao(Wish.class, this.wishDao);
        registerDao(CommonPageBytesInfo.class, this.commonPageBytesInfoDao);
        registerDao(AbtestStrategies.class, this.abtestStrategiesDao);
        // MyScore is the last registration: eighty-four DAOs have now been registered once each,
        // under eighty-three distinct entity classes because Community appears twice.
        registerDao(MyScore.class, this.myScoreDao);
    }

    /**
     * Drops every cached entity from the identity scope of all eighty-four configs, so later loads
     * read from the database instead of returning instances cached earlier. It changes no rows,
     * keeps every DAO and config in place, and leaves the session usable afterward.
     */
    public void clear() {
        // clear() takes no arguments, so an empty array is what the patch proxy receives.
        Object[] args = new Object[0];
        // Reads the static redirect slot directly, unlike the constructor, which copies it into a
        // local first; a dispatched patch replaces the whole clearing sequence below.
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "82de324ebf59a2b1ad77eb0a9640afbf", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "82de324ebf59a2b1ad77eb0a9640afbf");
            return;
        }
        // Requires the constructor to have run to the end on its normal path, so that every config
        // field is set and its scope initialised; each line fetches that scope and clears it, in
        // field declaration order.
        this.cinemaCommentDaoConfig.getIdentityScope().clear();
        this.dealDetailDaoConfig.getIdentityScope().clear();
        // actorAcvBox is cleared third here although the constructor set it up only in phase
        // three; clearing follows field declaration order, not setup order.
        this.actorAcvBoxDaoConfig.getIdentityScope().clear();
        this.actorDutyNumListDaoConfig.getIdentityScope().clear();
        this.advertisementDaoConfig.getIdentityScope().clear();
        this.backstageInfoDaoConfig.getIdentityScope().clear();
        this.buttonDaoConfig.getIdentityScope().clear();
        this.cinemaDaoConfig.getIdentityScope().clear();
        this.cinemaDetailDaoConfig.getIdentityScope().clear();
        this.cinemaListDaoConfig.getIdentityScope().clear();
        this.cinemaShowDaoConfig.getIdentityScope().clear();
        this.cityDaoConfig.getIdentityScope().clear();
        this.communityActiveDaoConfig.getIdentityScope().clear();
        this.communityClassifyDaoConfig.getIdentityScope().clear();
        this.communityFeedDaoConfig.getIdentityScope().clear();
        this.festivalAwardDaoConfig.getIdentityScope().clear();
        this.festivalAwardListDaoConfig.getIdentityScope().clear();
        this.festivalCelebrityDaoConfig.getIdentityScope().clear();
        this.festivalInfoDaoConfig.getIdentityScope().clear();
        this.festivalRegionListDaoConfig.getIdentityScope().clear();
        this.festivalSessionDaoConfig.getIdentityScope().clear();
        this.filmmakerDaoConfig.getIdentityScope().clear();
        this.mineDaoConfig.getIdentityScope().clear();
        this.movieBloopersListDaoConfig.getIdentityScope().clear();
        this.movieCommentDaoConfig.getIdentityScope().clear();
        this.movieCommentsDaoConfig.getIdentityScope().clear();
        this.movieDaoConfig.getIdentityScope().clear();
        this.movieDialoguesListDaoConfig.getIdentityScope().clear();
        this.movieFeedDaoConfig.getIdentityScope().clear();
        this.movieMusicHeaderDaoConfig.getIdentityScope().clear();
        this.movieMusicListDaoConfig.getIdentityScope().clear();
        this.movieStillListDaoConfig.getIdentityScope().clear();
        this.movieTechnicalsListDaoConfig.getIdentityScope().clear();
        this.myReplyDaoConfig.getIdentityScope().clear();
        this.recommendTopicDaoConfig.getIdentityScope().clear();
        this.specialAdvertDaoConfig.getIdentityScope().clear();
        this.updateTimeDaoConfig.getIdentityScope().clear();
        this.userProfileFeedDaoConfig.getIdentityScope().clear();
        this.actorListDaoConfig.getIdentityScope().clear();
        this.actorInfoDaoConfig.getIdentityScope().clear();
        this.actorWorksDaoConfig.getIdentityScope().clear();
        this.dealPitchHtmlDaoConfig.getIdentityScope().clear();
        this.otherAppDaoConfig.getIdentityScope().clear();
        this.posterDaoConfig.getIdentityScope().clear();
        this.movieSearchListDaoConfig.getIdentityScope().clear();
        this.classifyCommunityDaoConfig.getIdentityScope().clear();
        this.myPostDaoConfig.getIdentityScope().clear();
        this.movieMajorCommentsDaoConfig.getIdentityScope().clear();
        this.hotTopicsDaoConfig.getIdentityScope().clear();
        this.favorTopicDaoConfig.getIdentityScope().clear();
        this.topiclistDaoConfig.getIdentityScope().clear();
        // myCommunity and recommendCommunity have separate configs, so both scopes are cleared
        // here even though their DAOs share an entity class.
        this.myCommunityDaoConfig.getIdentityScope().clear();
        this.recommendCommunityDaoConfig.getIdentityScope().clear();
        this.topicCommentListDaoConfig.getIdentityScope().clear();
        this.subjectTopicDetailDaoConfig.getIdentityScope().clear();
        this.topTenPostListDaoConfig.getIdentityScope().clear();
        this.noticeMessageListItemDaoConfig.getIdentityScope().clear();
        this.commonBytesInfoDaoConfig.getIdentityScope().clear();
        this.noticeMessageSenderDaoConfig.getIdentityScope().clear();
        this.movieAwardListDaoConfig.getIdentityScope().clear();
        this.userMovieListItemDaoConfig.getIdentityScope().clear();
        this.cartoonInfoDaoConfig.getIdentityScope().clear();
        this.relatedMovieListDaoConfig.getIdentityScope().clear();
        this.boardListDaoConfig.getIdentityScope().clear();
        this.fixboardContentDaoConfig.getIdentityScope().clear();
        this.boardActorDaoConfig.getIdentityScope().clear();
        this.moreBoardDaoConfig.getIdentityScope().clear();
        this.movieBoardDaoConfig.getIdentityScope().clear();
        this.filmReviewListDaoConfig.getIdentityScope().clear();
        this.pageIteratorInfoDaoConfig.getIdentityScope().clear();
        this.cinemaSearchDaoConfig.getIdentityScope().clear();
        this.overseaRecommendDaoConfig.getIdentityScope().clear();
        this.overseaAreaDaoConfig.getIdentityScope().clear();
        this.actorRelatedActorListDaoConfig.getIdentityScope().clear();
        this.filmCelebrityDaoConfig.getIdentityScope().clear();
        this.actorSearchDaoConfig.getIdentityScope().clear();
        this.skinInfoDaoConfig.getIdentityScope().clear();
        this.roleListDaoConfig.getIdentityScope().clear();
        this.videoCommentListTableDaoConfig.getIdentityScope().clear();
        this.configValueDaoConfig.getIdentityScope().clear();
        this.wishDaoConfig.getIdentityScope().clear();
        this.commonPageBytesInfoDaoConfig.getIdentityScope().clear();
        this.abtestStrategiesDaoConfig.getIdentityScope().clear();
        // myScore is the last config cleared; any table added to this session needs its own line
        // here, or its cached entities would survive clear().
        this.myScoreDaoConfig.getIdentityScope().clear();
    }

    /**
     * From here down the getters cover the other thirty-eight DAOs: cinemaComment and dealDetail,
     * registered right after phase two, and the thirty-six built and registered together in phase
     * three. Together with the first group, every one of the eighty-four DAO fields has exactly
     * one getter.
     */
    public CinemaCommentDao getCinemaCommentDao() {
        return this.cinemaCommentDao;
    }

    /**
     * dealDetailDao is the second config cloned, the second DAO built and the second entity
     * registered, right after cinemaCommentDao.
     */
    public DealDetailDao getDealDetailDao() {
        return this.dealDetailDao;
    }

    /**
     * First DAO of phase three; its config, the DAO itself and its registration under ActorAcvBox
     * were produced in one uninterrupted group.
     */
    public ActorAcvBoxDao getActorAcvBoxDao() {
        return this.actorAcvBoxDao;
    }

    public ActorDutyNumListDao getActorDutyNumListDao() {
        return this.actorDutyNumListDao;
    }

    public AdvertisementDao getAdvertisementDao() {
        return this.advertisementDao;
    }

    public BackstageInfoDao getBackstageInfoDao() {
        return this.backstageInfoDao;
    }

    public ButtonDao getButtonDao() {
        return this.buttonDao;
    }

    public CinemaDao getCinemaDao() {
        return this.cinemaDao;
    }

    public CinemaDetailDao getCinemaDetailDao() {
        return this.cinemaDetailDao;
    }

    public CinemaListDao getCinemaListDao() {
        return this.cinemaListDao;
    }

    public CinemaShowDao getCinemaShowDao() {
        return this.cinemaShowDao;
    }

    /**
     * Serves the City entity, the one class imported from another package; the DAO itself was
     * built and registered in phase three like its neighbours.
     */
    public CityDao getCityDao() {
        return this.cityDao;
    }

    public CommunityActiveDao getCommunityActiveDao() {
        return this.communityActiveDao;
    }

    public CommunityClassifyDao getCommunityClassifyDao() {
        return this.communityClassifyDao;
    }

    public CommunityFeedDao getCommunityFeedDao() {
        return this.communityFeedDao;
    }

    public FestivalAwardDao getFestivalAwardDao() {
        return this.festivalAwardDao;
    }

    public FestivalAwardListDao getFestivalAwardListDao() {
        return this.festivalAwardListDao;
    }

    public FestivalCelebrityDao getFestivalCelebrityDao() {
        return this.festivalCelebrityDao;
    }

    public FestivalInfoDao getFestivalInfoDao() {
        return this.festivalInfoDao;
    }

    public FestivalRegionListDao getFestivalRegionListDao() {
        return this.festivalRegionListDao;
    }

    public FestivalSessionDao getFestivalSessionDao() {
        return this.festivalSessionDao;
    }

    public FilmmakerDao getFilmmakerDao() {
        return this.filmmakerDao;
    }

    public MineDao getMineDao() {
        return this.mineDao;
    }

    public MovieBloopersListDao getMovieBloopersListDao() {
        return this.movieBloopersListDao;
    }

    /**
     * Returns the DAO registered under MovieComment; the next getter returns the separate DAO
     * registered under MovieComments.
     */
    public MovieCommentDao getMovieCommentDao() {
        return this.movieCommentDao;
    }

    public MovieCommentsDao getMovieCommentsDao() {
        return this.movieCommentsDao;
    }

    /**
     * movieDao is the only DAO registered under Movie; it was built in phase three from
     * movieDaoConfig.
     */
    public MovieDao getMovieDao() {
        return this.movieDao;
    }

    public MovieDialoguesListDao getMovieDialoguesListDao() {
        return this.movieDialoguesListDao;
    }

    public MovieFeedDao getMovieFeedDao() {
        return this.movieFeedDao;
    }

    public MovieMusicHeaderDao getMovieMusicHeaderDao() {
        return this.movieMusicHeaderDao;
    }

    public MovieMusicListDao getMovieMusicListDao() {
        return this.movieMusicListDao;
    }

    public MovieStillListDao getMovieStillListDao() {
        return this.movieStillListDao;
    }

    public MovieTechnicalsListDao getMovieTechnicalsListDao() {
        return this.movieTechnicalsListDao;
    }

    public MyReplyDao getMyReplyDao() {
        return this.myReplyDao;
    }

    public RecommendTopicDao getRecommendTopicDao() {
        return this.recommendTopicDao;
    }

    public SpecialAdvertDao getSpecialAdvertDao() {
        return this.specialAdvertDao;
    }

    /**
     * updateTimeDao belongs to phase three and has its own config and scope, which clear() empties
     * along with the rest.
     */
    public UpdateTimeDao getUpdateTimeDao() {
        return this.updateTimeDao;
    }

    /**
     * Returns the last DAO created in phase three; its registration is followed directly by the
     * forty-six deferred registrations of phase four.
     */
    public UserProfileFeedDao getUserProfileFeedDao() {
        return this.userProfileFeedDao;
    }
}
