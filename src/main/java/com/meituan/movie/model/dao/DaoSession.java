package com.meituan.movie.model.dao;

import android.database.sqlite.SQLiteDatabase;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

/**
 * greenDAO session for this database: one DaoConfig and one DAO per table, 48 of each, all built
 * once in the constructor. Adding a table means touching four places in step: the config field,
 * the DAO field, the constructor's three blocks, and clear().
 */
public class DaoSession extends AbstractDaoSession {
    /**
     * Shared by every instance. Both the constructor and clear() check it before running their own
     * bodies, so whatever it points to can take over either method.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Per-table configs, filled only by the constructor's unpatched path. clear() dereferences
     * every one of them, so none may be left null.
     */
    public DaoConfig cinemaCommentDaoConfig;
    public DaoConfig dealDetailDaoConfig;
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
     * DAOs, each built from the matching config field above and this session. They are public and
     * non-final, but reassigning one later does not change what registerDao stored for its entity
     * class.
     */
    public CinemaCommentDao cinemaCommentDao;
    public DealDetailDao dealDetailDao;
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
     * Getters return the field as it stands. It stays null if the constructor's own body did not
     * run.
     */
    public ActorInfoDao getActorInfoDao() {
        return this.actorInfoDao;
    }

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

    public ClassifyCommunityDao getClassifyCommunityDao() {
        return this.classifyCommunityDao;
    }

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

    public MyCommunityDao getMyCommunityDao() {
        return this.myCommunityDao;
    }

    public MyPostDao getMyPostDao() {
        return this.myPostDao;
    }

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

    public WishDao getWishDao() {
        return this.wishDao;
    }

    /**
     * Every map key read below must be present. A missing DAO class makes daoConfigMap.get return
     * null, and the chained call then throws NullPointerException partway through, leaving the
     * later fields null.
     */
    public DaoSession(SQLiteDatabase database, IdentityScopeType identityScopeType, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        // Java requires this call first, so the base session is tied to the database even when a
        // patch replaces the rest of the body.
        super(database);
        // The arguments are packed in the constructor's parameter order, so a replacement body
        // receives them positionally.
        Object[] args = new Object[]{database, identityScopeType, daoConfigMap};
        // The static field is read once into a local, and that single read is what the hook check
        // below uses.
        ChangeQuickRedirect changeQuickRedirect = DaoSession.changeQuickRedirect;
        // Robust hot-patch hook: a loaded patch replaces this constructor body
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "ac3ad6f05443f9351f72fa1b98e67332", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "ac3ad6f05443f9351f72fa1b98e67332");
            return;
        }
        // Phase 1: prepare all 48 configs before any DAO exists. Each config is set up from its
        // map entry and then given the same identityScopeType, so every table in this session
        // shares one scope type.
        this.cinemaCommentDaoConfig = daoConfigMap.get(CinemaCommentDao.class).a();
        this.cinemaCommentDaoConfig.a(identityScopeType);
        this.dealDetailDaoConfig = daoConfigMap.get(DealDetailDao.class).a();
        this.dealDetailDaoConfig.a(identityScopeType);
        this.actorListDaoConfig = daoConfigMap.get(ActorListDao.class).a();
        this.actorListDaoConfig.a(identityScopeType);
        this.actorInfoDaoConfig = daoConfigMap.get(ActorInfoDao.class).a();
        this.actorInfoDaoConfig.a(identityScopeType);
        this.actorWorksDaoConfig = daoConfigMap.get(ActorWorksDao.class).a();
        this.actorWorksDaoConfig.a(identityScopeType);
        this.dealPitchHtmlDaoConfig = daoConfigMap.get(DealPitchHtmlDao.class).a();
        this.dealPitchHtmlDaoConfig.a(identityScopeType);
        this.otherAppDaoConfig = daoConfigMap.get(OtherAppDao.class).a();
        this.otherAppDaoConfig.a(identityScopeType);
        this.posterDaoConfig = daoConfigMap.get(PosterDao.class).a();
        this.posterDaoConfig.a(identityScopeType);
        this.movieSearchListDaoConfig = daoConfigMap.get(MovieSearchListDao.class).a();
        this.movieSearchListDaoConfig.a(identityScopeType);
        this.classifyCommunityDaoConfig = daoConfigMap.get(ClassifyCommunityDao.class).a();
        this.classifyCommunityDaoConfig.a(identityScopeType);
        this.myPostDaoConfig = daoConfigMap.get(MyPostDao.class).a();
        this.myPostDaoConfig.a(identityScopeType);
        this.movieMajorCommentsDaoConfig = daoConfigMap.get(MovieMajorCommentsDao.class).a();
        this.movieMajorCommentsDaoConfig.a(identityScopeType);
        this.hotTopicsDaoConfig = daoConfigMap.get(HotTopicsDao.class).a();
        this.hotTopicsDaoConfig.a(identityScopeType);
        this.favorTopicDaoConfig = daoConfigMap.get(FavorTopicDao.class).a();
        this.favorTopicDaoConfig.a(identityScopeType);
        this.topiclistDaoConfig = daoConfigMap.get(TopiclistDao.class).a();
        this.topiclistDaoConfig.a(identityScopeType);
        this.myCommunityDaoConfig = daoConfigMap.get(MyCommunityDao.class).a();
        this.myCommunityDaoConfig.a(identityScopeType);
        this.recommendCommunityDaoConfig = daoConfigMap.get(RecommendCommunityDao.class).a();
        this.recommendCommunityDaoConfig.a(identityScopeType);
        this.topicCommentListDaoConfig = daoConfigMap.get(TopicCommentListDao.class).a();
        this.topicCommentListDaoConfig.a(identityScopeType);
        this.subjectTopicDetailDaoConfig = daoConfigMap.get(SubjectTopicDetailDao.class).a();
        this.subjectTopicDetailDaoConfig.a(identityScopeType);
        this.topTenPostListDaoConfig = daoConfigMap.get(TopTenPostListDao.class).a();
        this.topTenPostListDaoConfig.a(identityScopeType);
        this.noticeMessageListItemDaoConfig = daoConfigMap.get(NoticeMessageListItemDao.class).a();
        this.noticeMessageListItemDaoConfig.a(identityScopeType);
        this.commonBytesInfoDaoConfig = daoConfigMap.get(CommonBytesInfoDao.class).a();
        this.commonBytesInfoDaoConfig.a(identityScopeType);
        this.noticeMessageSenderDaoConfig = daoConfigMap.get(NoticeMessageSenderDao.class).a();
        this.noticeMessageSenderDaoConfig.a(identityScopeType);
        this.movieAwardListDaoConfig = daoConfigMap.get(MovieAwardListDao.class).a();
        this.movieAwardListDaoConfig.a(identityScopeType);
        this.userMovieListItemDaoConfig = daoConfigMap.get(UserMovieListItemDao.class).a();
        this.userMovieListItemDaoConfig.a(identityScopeType);
        this.cartoonInfoDaoConfig = daoConfigMap.get(CartoonInfoDao.class).a();
        this.cartoonInfoDaoConfig.a(identityScopeType);
        this.relatedMovieListDaoConfig = daoConfigMap.get(RelatedMovieListDao.class).a();
        this.relatedMovieListDaoConfig.a(identityScopeType);
        this.boardListDaoConfig = daoConfigMap.get(BoardListDao.class).a();
        this.boardListDaoConfig.a(identityScopeType);
        this.fixboardContentDaoConfig = daoConfigMap.get(FixboardContentDao.class).a();
        this.fixboardContentDaoConfig.a(identityScopeType);
        this.boardActorDaoConfig = daoConfigMap.get(BoardActorDao.class).a();
        this.boardActorDaoConfig.a(identityScopeType);
        this.moreBoardDaoConfig = daoConfigMap.get(MoreBoardDao.class).a();
        this.moreBoardDaoConfig.a(identityScopeType);
        this.movieBoardDaoConfig = daoConfigMap.get(MovieBoardDao.class).a();
        this.movieBoardDaoConfig.a(identityScopeType);
        this.filmReviewListDaoConfig = daoConfigMap.get(FilmReviewListDao.class).a();
        this.filmReviewListDaoConfig.a(identityScopeType);
        this.pageIteratorInfoDaoConfig = daoConfigMap.get(PageIteratorInfoDao.class).a();
        this.pageIteratorInfoDaoConfig.a(identityScopeType);
        this.cinemaSearchDaoConfig = daoConfigMap.get(CinemaSearchDao.class).a();
        this.cinemaSearchDaoConfig.a(identityScopeType);
        this.overseaRecommendDaoConfig = daoConfigMap.get(OverseaRecommendDao.class).a();
        this.overseaRecommendDaoConfig.a(identityScopeType);
        this.overseaAreaDaoConfig = daoConfigMap.get(OverseaAreaDao.class).a();
        this.overseaAreaDaoConfig.a(identityScopeType);
        this.actorRelatedActorListDaoConfig = daoConfigMap.get(ActorRelatedActorListDao.class).a();
        this.actorRelatedActorListDaoConfig.a(identityScopeType);
        this.filmCelebrityDaoConfig = daoConfigMap.get(FilmCelebrityDao.class).a();
        this.filmCelebrityDaoConfig.a(identityScopeType);
        this.actorSearchDaoConfig = daoConfigMap.get(ActorSearchDao.class).a();
        this.actorSearchDaoConfig.a(identityScopeType);
        this.skinInfoDaoConfig = daoConfigMap.get(SkinInfoDao.class).a();
        this.skinInfoDaoConfig.a(identityScopeType);
        this.roleListDaoConfig = daoConfigMap.get(RoleListDao.class).a();
        this.roleListDaoConfig.a(identityScopeType);
        this.videoCommentListTableDaoConfig = daoConfigMap.get(VideoCommentListTableDao.class).a();
        this.videoCommentListTableDaoConfig.a(identityScopeType);
        this.configValueDaoConfig = daoConfigMap.get(ConfigValueDao.class).a();
        this.configValueDaoConfig.a(identityScopeType);
        this.wishDaoConfig = daoConfigMap.get(WishDao.class).a();
        this.wishDaoConfig.a(identityScopeType);
        this.commonPageBytesInfoDaoConfig = daoConfigMap.get(CommonPageBytesInfoDao.class).a();
        this.commonPageBytesInfoDaoConfig.a(identityScopeType);
        this.abtestStrategiesDaoConfig = daoConfigMap.get(AbtestStrategiesDao.class).a();
        this.abtestStrategiesDaoConfig.a(identityScopeType);
        this.myScoreDaoConfig = daoConfigMap.get(MyScoreDao.class).a();
        this.myScoreDaoConfig.a(identityScopeType);
        // Phase 2: each DAO needs its prepared config, so this block must stay after phase 1. The
        // session is passed in while its constructor is still running. Any DAO constructor that
        // reads session fields will see later DAOs as still null.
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
        this.myScoreDao = new MyScoreDao(this.myScoreDaoConfig, this);
        // Phase 3: registration comes last so each call receives a fully built DAO. The base
        // session keys DAOs by entity class, which is what its class-based entity operations look
        // up.
        registerDao(CinemaComment.class, this.cinemaCommentDao);
        registerDao(DealDetail.class, this.dealDetailDao);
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
        // myCommunityDao and recommendCommunityDao both register under Community.class. The
        // session keeps one DAO per entity class, so class-based lookups for Community find
        // recommendCommunityDao, the later one. myCommunityDao is reached only through its field
        // or getter.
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
        registerDao(MyScore.class, this.myScoreDao);
    }

    /**
     * Walks all 48 configs in the same order they were prepared. Nothing here touches the DAO
     * fields or the registrations, so the session stays usable after this call.
     */
    public void clear() {
        Object[] args = new Object[0];
        // Uses the static field directly rather than a local, unlike the constructor. This call is
        // subject to the same hook check.
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "82de324ebf59a2b1ad77eb0a9640afbf", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "82de324ebf59a2b1ad77eb0a9640afbf");
            return;
        }
        // Every config field must be non-null here, or this line and the ones after it throw
        // NullPointerException. If a replacement constructor body leaves any field unset, this
        // throws; a table added to the constructor but not listed here is simply skipped by this
        // method.
        this.cinemaCommentDaoConfig.b().a();
        this.dealDetailDaoConfig.b().a();
        this.actorListDaoConfig.b().a();
        this.actorInfoDaoConfig.b().a();
        this.actorWorksDaoConfig.b().a();
        this.dealPitchHtmlDaoConfig.b().a();
        this.otherAppDaoConfig.b().a();
        this.posterDaoConfig.b().a();
        this.movieSearchListDaoConfig.b().a();
        this.classifyCommunityDaoConfig.b().a();
        this.myPostDaoConfig.b().a();
        this.movieMajorCommentsDaoConfig.b().a();
        this.hotTopicsDaoConfig.b().a();
        this.favorTopicDaoConfig.b().a();
        this.topiclistDaoConfig.b().a();
        this.myCommunityDaoConfig.b().a();
        this.recommendCommunityDaoConfig.b().a();
        this.topicCommentListDaoConfig.b().a();
        this.subjectTopicDetailDaoConfig.b().a();
        this.topTenPostListDaoConfig.b().a();
        this.noticeMessageListItemDaoConfig.b().a();
        this.commonBytesInfoDaoConfig.b().a();
        this.noticeMessageSenderDaoConfig.b().a();
        this.movieAwardListDaoConfig.b().a();
        this.userMovieListItemDaoConfig.b().a();
        this.cartoonInfoDaoConfig.b().a();
        this.relatedMovieListDaoConfig.b().a();
        this.boardListDaoConfig.b().a();
        this.fixboardContentDaoConfig.b().a();
        this.boardActorDaoConfig.b().a();
        this.moreBoardDaoConfig.b().a();
        this.movieBoardDaoConfig.b().a();
        this.filmReviewListDaoConfig.b().a();
        this.pageIteratorInfoDaoConfig.b().a();
        this.cinemaSearchDaoConfig.b().a();
        this.overseaRecommendDaoConfig.b().a();
        this.overseaAreaDaoConfig.b().a();
        this.actorRelatedActorListDaoConfig.b().a();
        this.filmCelebrityDaoConfig.b().a();
        this.actorSearchDaoConfig.b().a();
        this.skinInfoDaoConfig.b().a();
        this.roleListDaoConfig.b().a();
        this.videoCommentListTableDaoConfig.b().a();
        this.configValueDaoConfig.b().a();
        this.wishDaoConfig.b().a();
        this.commonPageBytesInfoDaoConfig.b().a();
        this.abtestStrategiesDaoConfig.b().a();
        this.myScoreDaoConfig.b().a();
    }

    /**
     * These two getters sit apart from the others but behave the same: they return the field as it
     * stands.
     */
    public CinemaCommentDao getCinemaCommentDao() {
        return this.cinemaCommentDao;
    }

    public DealDetailDao getDealDetailDao() {
        return this.dealDetailDao;
    }
}
