/*
 * Builds and holds one greenDAO DAO for each entity table of this package, all over a single
 * SQLite database. For each DAO class, the constructor takes the shared config from the caller's
 * map, clones it, gives the clone an identity scope of the requested type and builds the DAO on it
 * with this session. It then registers the DAO under its entity class so that the base session's
 * generic calls can find it. The getters hand out those same DAO objects for as long as the
 * session lives.
 */
package com.sankuai.meituan.model.dao;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

/**
 * Holds one DAO per table of this package, each on its own copy of the configuration that the
 * caller passes.
 */
public class DaoSession extends AbstractDaoSession {
    /**
     * There are 23 final fields, one per entity, each set once in the constructor; each DAO keeps
     * an identity scope that belongs to this session only.
     */
    private final BalanceDao balanceDao;
    private final BaseBlobDao baseBlobDao;
    private final BrandDao brandDao;
    private final BusinessContentDao businessContentDao;
    private final BusinessDao businessDao;
    private final CategoriesDao categoriesDao;
    private final CityGroupDao cityGroupDao;
    private final DailyRecommendDao dailyRecommendDao;
    private final DealAlbumRequestDao dealAlbumRequestDao;
    private final DealCommentStateDao dealCommentStateDao;
    private final DealFiltersDao dealFiltersDao;
    private final DealRequestDao dealRequestDao;
    private final FilterCountDao filterCountDao;
    private final ForeignCityDao foreignCityDao;
    private final GuessYouLikeListRequestRecordDao guessYouLikeListRequestRecordDao;
    private final KtvBookingOrderInfoDao ktvBookingOrderInfoDao;
    private final LotteryDao lotteryDao;
    private final LotteryRequestIdsDao lotteryRequestIdsDao;
    private final MessageDao messageDao;
    private final OrderRequestIdsDao orderRequestIdsDao;
    private final PoiRequestDao poiRequestDao;
    private final SplashImageDao splashImageDao;
    private final TopicsDao topicsDao;

    /**
     * daoConfigMap must hold a config for each of the 23 DAO classes. The type decides the
     * identity scope that each DAO gets: IdentityScopeType.Session makes a DAO reuse one entity
     * object per key within this session, while None caches nothing.
     */
    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        // The base session stores the database and an empty registry from entity class to DAO,
        // which the registerDao calls below fill.
        super(db);
        // The clone keeps the caller's config as a template: this session's scope goes on its own
        // copy, and a second session built from the same map starts with a separate, empty scope.
        // If an entry is missing from the map, get returns null and clone throws
        // NullPointerException, so no session is made.
        DaoConfig balanceDaoConfig = daoConfigMap.get(BalanceDao.class).clone();
        // This must run before the DAO is built, because greenDAO's DAO reads its identity scope
        // from the config in its constructor; if it ran later, the DAO would work with no scope.
        balanceDaoConfig.initIdentityScope(type);
        // Passing this lets the DAO keep a link to the session that owns it.
        balanceDao = new BalanceDao(balanceDaoConfig, this);
        // Registering under the entity class lets the base session's generic methods, such as
        // insert(entity) or load(Class, key), route to this DAO; each entity class is registered
        // only once here.
        registerDao(Balance.class, balanceDao);
        DaoConfig baseBlobDaoConfig = daoConfigMap.get(BaseBlobDao.class).clone();
        baseBlobDaoConfig.initIdentityScope(type);
        baseBlobDao = new BaseBlobDao(baseBlobDaoConfig, this);
        registerDao(BaseBlob.class, baseBlobDao);
        DaoConfig brandDaoConfig = daoConfigMap.get(BrandDao.class).clone();
        brandDaoConfig.initIdentityScope(type);
        brandDao = new BrandDao(brandDaoConfig, this);
        registerDao(Brand.class, brandDao);
        DaoConfig businessContentDaoConfig = daoConfigMap.get(BusinessContentDao.class).clone();
        businessContentDaoConfig.initIdentityScope(type);
        businessContentDao = new BusinessContentDao(businessContentDaoConfig, this);
        registerDao(BusinessContent.class, businessContentDao);
        DaoConfig businessDaoConfig = daoConfigMap.get(BusinessDao.class).clone();
        businessDaoConfig.initIdentityScope(type);
        businessDao = new BusinessDao(businessDaoConfig, this);
        registerDao(Business.class, businessDao);
        DaoConfig categoriesDaoConfig = daoConfigMap.get(CategoriesDao.class).clone();
        categoriesDaoConfig.initIdentityScope(type);
        categoriesDao = new CategoriesDao(categoriesDaoConfig, this);
        registerDao(Categories.class, categoriesDao);
        // Every block repeats the same four steps for its own table and touches nothing that
        // another block uses, so the blocks could run in any order.
        DaoConfig cityGroupDaoConfig = daoConfigMap.get(CityGroupDao.class).clone();
        cityGroupDaoConfig.initIdentityScope(type);
        cityGroupDao = new CityGroupDao(cityGroupDaoConfig, this);
        registerDao(CityGroup.class, cityGroupDao);
        DaoConfig dailyRecommendDaoConfig = daoConfigMap.get(DailyRecommendDao.class).clone();
        dailyRecommendDaoConfig.initIdentityScope(type);
        dailyRecommendDao = new DailyRecommendDao(dailyRecommendDaoConfig, this);
        registerDao(DailyRecommend.class, dailyRecommendDao);
        DaoConfig dealAlbumRequestDaoConfig = daoConfigMap.get(DealAlbumRequestDao.class).clone();
        dealAlbumRequestDaoConfig.initIdentityScope(type);
        dealAlbumRequestDao = new DealAlbumRequestDao(dealAlbumRequestDaoConfig, this);
        registerDao(DealAlbumRequest.class, dealAlbumRequestDao);
        DaoConfig dealCommentStateDaoConfig = daoConfigMap.get(DealCommentStateDao.class).clone();
        dealCommentStateDaoConfig.initIdentityScope(type);
        dealCommentStateDao = new DealCommentStateDao(dealCommentStateDaoConfig, this);
        registerDao(DealCommentState.class, dealCommentStateDao);
        DaoConfig dealFiltersDaoConfig = daoConfigMap.get(DealFiltersDao.class).clone();
        dealFiltersDaoConfig.initIdentityScope(type);
        dealFiltersDao = new DealFiltersDao(dealFiltersDaoConfig, this);
        registerDao(DealFilters.class, dealFiltersDao);
        DaoConfig dealRequestDaoConfig = daoConfigMap.get(DealRequestDao.class).clone();
        dealRequestDaoConfig.initIdentityScope(type);
        dealRequestDao = new DealRequestDao(dealRequestDaoConfig, this);
        registerDao(DealRequest.class, dealRequestDao);
        DaoConfig filterCountDaoConfig = daoConfigMap.get(FilterCountDao.class).clone();
        filterCountDaoConfig.initIdentityScope(type);
        filterCountDao = new FilterCountDao(filterCountDaoConfig, this);
        registerDao(FilterCount.class, filterCountDao);
        DaoConfig foreignCityDaoConfig = daoConfigMap.get(ForeignCityDao.class).clone();
        foreignCityDaoConfig.initIdentityScope(type);
        foreignCityDao = new ForeignCityDao(foreignCityDaoConfig, this);
        registerDao(ForeignCity.class, foreignCityDao);
        // If a config is missing partway through, for example for this DAO class, the constructor
        // throws after the earlier DAOs have already been built and registered, and the caller
        // still gets no session.
        DaoConfig guessYouLikeListRequestRecordDaoConfig = daoConfigMap.get(GuessYouLikeListRequestRecordDao.class).clone();
        guessYouLikeListRequestRecordDaoConfig.initIdentityScope(type);
        guessYouLikeListRequestRecordDao = new GuessYouLikeListRequestRecordDao(guessYouLikeListRequestRecordDaoConfig, this);
        registerDao(GuessYouLikeListRequestRecord.class, guessYouLikeListRequestRecordDao);
        DaoConfig ktvBookingOrderInfoDaoConfig = daoConfigMap.get(KtvBookingOrderInfoDao.class).clone();
        ktvBookingOrderInfoDaoConfig.initIdentityScope(type);
        ktvBookingOrderInfoDao = new KtvBookingOrderInfoDao(ktvBookingOrderInfoDaoConfig, this);
        registerDao(KtvBookingOrderInfo.class, ktvBookingOrderInfoDao);
        DaoConfig lotteryDaoConfig = daoConfigMap.get(LotteryDao.class).clone();
        lotteryDaoConfig.initIdentityScope(type);
        lotteryDao = new LotteryDao(lotteryDaoConfig, this);
        registerDao(Lottery.class, lotteryDao);
        DaoConfig lotteryRequestIdsDaoConfig = daoConfigMap.get(LotteryRequestIdsDao.class).clone();
        lotteryRequestIdsDaoConfig.initIdentityScope(type);
        lotteryRequestIdsDao = new LotteryRequestIdsDao(lotteryRequestIdsDaoConfig, this);
        registerDao(LotteryRequestIds.class, lotteryRequestIdsDao);
        // Message resolves to this package's entity class, since this file imports no other
        // Message.
        DaoConfig messageDaoConfig = daoConfigMap.get(MessageDao.class).clone();
        messageDaoConfig.initIdentityScope(type);
        messageDao = new MessageDao(messageDaoConfig, this);
        registerDao(Message.class, messageDao);
        DaoConfig orderRequestIdsDaoConfig = daoConfigMap.get(OrderRequestIdsDao.class).clone();
        orderRequestIdsDaoConfig.initIdentityScope(type);
        orderRequestIdsDao = new OrderRequestIdsDao(orderRequestIdsDaoConfig, this);
        registerDao(OrderRequestIds.class, orderRequestIdsDao);
        DaoConfig poiRequestDaoConfig = daoConfigMap.get(PoiRequestDao.class).clone();
        poiRequestDaoConfig.initIdentityScope(type);
        poiRequestDao = new PoiRequestDao(poiRequestDaoConfig, this);
        registerDao(PoiRequest.class, poiRequestDao);
        DaoConfig splashImageDaoConfig = daoConfigMap.get(SplashImageDao.class).clone();
        splashImageDaoConfig.initIdentityScope(type);
        splashImageDao = new SplashImageDao(splashImageDaoConfig, this);
        registerDao(SplashImage.class, splashImageDao);
        // This is the last block. Adding a table means adding a field, a block like this one, a
        // getter, and a config for the new DAO class in the caller's map.
        DaoConfig topicsDaoConfig = daoConfigMap.get(TopicsDao.class).clone();
        topicsDaoConfig.initIdentityScope(type);
        topicsDao = new TopicsDao(topicsDaoConfig, this);
        registerDao(Topics.class, topicsDao);
    }

    /**
     * Each getter returns the same DAO object on every call; with a Session scope, loads through
     * it share that DAO's entity cache.
     */
    public BalanceDao getBalanceDao() {
        return balanceDao;
    }

    public BaseBlobDao getBaseBlobDao() {
        return baseBlobDao;
    }

    public BrandDao getBrandDao() {
        return brandDao;
    }

    public BusinessContentDao getBusinessContentDao() {
        return businessContentDao;
    }

    public BusinessDao getBusinessDao() {
        return businessDao;
    }

    public CategoriesDao getCategoriesDao() {
        return categoriesDao;
    }

    public CityGroupDao getCityGroupDao() {
        return cityGroupDao;
    }

    public DailyRecommendDao getDailyRecommendDao() {
        return dailyRecommendDao;
    }

    public DealAlbumRequestDao getDealAlbumRequestDao() {
        return dealAlbumRequestDao;
    }

    public DealCommentStateDao getDealCommentStateDao() {
        return dealCommentStateDao;
    }

    public DealFiltersDao getDealFiltersDao() {
        return dealFiltersDao;
    }

    /**
     * The getters have no side effects and do no database work; they only hand out the DAOs built
     * above.
     */
    public DealRequestDao getDealRequestDao() {
        return dealRequestDao;
    }

    public FilterCountDao getFilterCountDao() {
        return filterCountDao;
    }

    public ForeignCityDao getForeignCityDao() {
        return foreignCityDao;
    }

    public GuessYouLikeListRequestRecordDao getGuessYouLikeListRequestRecordDao() {
        return guessYouLikeListRequestRecordDao;
    }

    public KtvBookingOrderInfoDao getKtvBookingOrderInfoDao() {
        return ktvBookingOrderInfoDao;
    }

    public LotteryDao getLotteryDao() {
        return lotteryDao;
    }

    public LotteryRequestIdsDao getLotteryRequestIdsDao() {
        return lotteryRequestIdsDao;
    }

    public MessageDao getMessageDao() {
        return messageDao;
    }

    public OrderRequestIdsDao getOrderRequestIdsDao() {
        return orderRequestIdsDao;
    }

    public PoiRequestDao getPoiRequestDao() {
        return poiRequestDao;
    }

    public SplashImageDao getSplashImageDao() {
        return splashImageDao;
    }

    /**
     * A new DaoSession built from the same map gets fresh DAOs and empty identity scopes, because
     * every config is cloned again.
     */
    public TopicsDao getTopicsDao() {
        return topicsDao;
    }
}
