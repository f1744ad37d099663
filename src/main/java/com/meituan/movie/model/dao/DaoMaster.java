/*
 * Sets up the app's local SQLite database through greenDAO under schema version 40, with a fixed
 * list of DAO classes. The static createAllTables and dropAllTables go through the table-owning
 * DAOs in the same order and leave the DDL to each DAO's own static createTable or dropTable. The
 * constructor registers DAO classes with AbstractDaoMaster, and newSession later passes those
 * configurations to a DaoSession. OpenHelper creates the tables from SQLiteOpenHelper.onCreate,
 * and DevOpenHelper handles an upgrade by dropping every table and creating it again, so stored
 * rows are lost. Every method first asks a Robust PatchProxy redirect whether to run in place of
 * its body.
 */
package com.meituan.movie.model.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 40): knows all DAOs.
*/
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed both to AbstractDaoMaster and, through OpenHelper, to SQLiteOpenHelper. Raising it
     * makes SQLiteOpenHelper call onUpgrade when it opens a database with a lower stored version,
     * and with DevOpenHelper that wipes every table.
     */
    public static final int SCHEMA_VERSION = 40;
    /**
     * Redirect hook read by every method of the outer class through PatchProxy. The nested helper
     * classes declare their own field of the same name and do not use this one.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        // The null target and the true flag mark a static call. The boolean is boxed as a Byte 1
        // or 0 for the argument array. If the redirect accepts, accessDispatch runs instead and no
        // table is created here.
        if (PatchProxy.isSupport(new Object[]{db, new Byte(ifNotExists ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, "70e955d8b64821ccde1a76623375986a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{db, new Byte(ifNotExists ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, "70e955d8b64821ccde1a76623375986a");
            return;
        }
        // Each DAO issues its own CREATE TABLE. With ifNotExists true, a table that already exists
        // is kept. With false, an existing table makes the statement fail and the later DAOs in
        // this list are not reached.
        DealDetailDao.createTable(db, ifNotExists);
        ActorAcvBoxDao.createTable(db, ifNotExists);
        ActorDutyNumListDao.createTable(db, ifNotExists);
        AdvertisementDao.createTable(db, ifNotExists);
        BackstageInfoDao.createTable(db, ifNotExists);
        ButtonDao.createTable(db, ifNotExists);
        CinemaDao.createTable(db, ifNotExists);
        CinemaDetailDao.createTable(db, ifNotExists);
        CinemaListDao.createTable(db, ifNotExists);
        CinemaShowDao.createTable(db, ifNotExists);
        CityDao.createTable(db, ifNotExists);
        CommunityActiveDao.createTable(db, ifNotExists);
        CommunityClassifyDao.createTable(db, ifNotExists);
        CommunityFeedDao.createTable(db, ifNotExists);
        FestivalAwardDao.createTable(db, ifNotExists);
        FestivalAwardListDao.createTable(db, ifNotExists);
        FestivalCelebrityDao.createTable(db, ifNotExists);
        FestivalInfoDao.createTable(db, ifNotExists);
        FestivalRegionListDao.createTable(db, ifNotExists);
        FestivalSessionDao.createTable(db, ifNotExists);
        FilmmakerDao.createTable(db, ifNotExists);
        MineDao.createTable(db, ifNotExists);
        MovieBloopersListDao.createTable(db, ifNotExists);
        MovieCommentDao.createTable(db, ifNotExists);
        MovieCommentsDao.createTable(db, ifNotExists);
        MovieDao.createTable(db, ifNotExists);
        MovieDialoguesListDao.createTable(db, ifNotExists);
        MovieFeedDao.createTable(db, ifNotExists);
        MovieMusicHeaderDao.createTable(db, ifNotExists);
        MovieMusicListDao.createTable(db, ifNotExists);
        MovieStillListDao.createTable(db, ifNotExists);
        MovieTechnicalsListDao.createTable(db, ifNotExists);
        MyReplyDao.createTable(db, ifNotExists);
        RecommendTopicDao.createTable(db, ifNotExists);
        SpecialAdvertDao.createTable(db, ifNotExists);
        UpdateTimeDao.createTable(db, ifNotExists);
        UserProfileFeedDao.createTable(db, ifNotExists);
        ActorListDao.createTable(db, ifNotExists);
        ActorInfoDao.createTable(db, ifNotExists);
        ActorWorksDao.createTable(db, ifNotExists);
        DealPitchHtmlDao.createTable(db, ifNotExists);
        OtherAppDao.createTable(db, ifNotExists);
        PosterDao.createTable(db, ifNotExists);
        MovieSearchListDao.createTable(db, ifNotExists);
        ClassifyCommunityDao.createTable(db, ifNotExists);
        MyPostDao.createTable(db, ifNotExists);
        MovieMajorCommentsDao.createTable(db, ifNotExists);
        HotTopicsDao.createTable(db, ifNotExists);
        FavorTopicDao.createTable(db, ifNotExists);
        TopiclistDao.createTable(db, ifNotExists);
        MyCommunityDao.createTable(db, ifNotExists);
        RecommendCommunityDao.createTable(db, ifNotExists);
        TopicCommentListDao.createTable(db, ifNotExists);
        SubjectTopicDetailDao.createTable(db, ifNotExists);
        TopTenPostListDao.createTable(db, ifNotExists);
        NoticeMessageListItemDao.createTable(db, ifNotExists);
        CommonBytesInfoDao.createTable(db, ifNotExists);
        NoticeMessageSenderDao.createTable(db, ifNotExists);
        MovieAwardListDao.createTable(db, ifNotExists);
        UserMovieListItemDao.createTable(db, ifNotExists);
        CartoonInfoDao.createTable(db, ifNotExists);
        RelatedMovieListDao.createTable(db, ifNotExists);
        BoardListDao.createTable(db, ifNotExists);
        FixboardContentDao.createTable(db, ifNotExists);
        BoardActorDao.createTable(db, ifNotExists);
        MoreBoardDao.createTable(db, ifNotExists);
        MovieBoardDao.createTable(db, ifNotExists);
        FilmReviewListDao.createTable(db, ifNotExists);
        PageIteratorInfoDao.createTable(db, ifNotExists);
        CinemaSearchDao.createTable(db, ifNotExists);
        OverseaRecommendDao.createTable(db, ifNotExists);
        OverseaAreaDao.createTable(db, ifNotExists);
        ActorRelatedActorListDao.createTable(db, ifNotExists);
        FilmCelebrityDao.createTable(db, ifNotExists);
        ActorSearchDao.createTable(db, ifNotExists);
        SkinInfoDao.createTable(db, ifNotExists);
        RoleListDao.createTable(db, ifNotExists);
        VideoCommentListTableDao.createTable(db, ifNotExists);
        ConfigValueDao.createTable(db, ifNotExists);
        WishDao.createTable(db, ifNotExists);
        CommonPageBytesInfoDao.createTable(db, ifNotExists);
        AbtestStrategiesDao.createTable(db, ifNotExists);
        MyScoreDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(SQLiteDatabase db, boolean ifExists) {
        // Same patch check as createAllTables, with ifExists boxed as a Byte. A matching redirect
        // means no table is dropped by this body.
        if (PatchProxy.isSupport(new Object[]{db, new Byte(ifExists ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, "5a339c5018c333d9ccb9db809f23cedd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{db, new Byte(ifExists ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, "5a339c5018c333d9ccb9db809f23cedd");
            return;
        }
        // Follows the same order as createAllTables. With ifExists true, dropping an absent table
        // does nothing. onUpgrade depends on that, because a database written under an older
        // schema may lack some of these tables.
        DealDetailDao.dropTable(db, ifExists);
        ActorAcvBoxDao.dropTable(db, ifExists);
        ActorDutyNumListDao.dropTable(db, ifExists);
        AdvertisementDao.dropTable(db, ifExists);
        BackstageInfoDao.dropTable(db, ifExists);
        ButtonDao.dropTable(db, ifExists);
        CinemaDao.dropTable(db, ifExists);
        CinemaDetailDao.dropTable(db, ifExists);
        CinemaListDao.dropTable(db, ifExists);
        CinemaShowDao.dropTable(db, ifExists);
        CityDao.dropTable(db, ifExists);
        CommunityActiveDao.dropTable(db, ifExists);
        CommunityClassifyDao.dropTable(db, ifExists);
        CommunityFeedDao.dropTable(db, ifExists);
        FestivalAwardDao.dropTable(db, ifExists);
        FestivalAwardListDao.dropTable(db, ifExists);
        FestivalCelebrityDao.dropTable(db, ifExists);
        FestivalInfoDao.dropTable(db, ifExists);
        FestivalRegionListDao.dropTable(db, ifExists);
        FestivalSessionDao.dropTable(db, ifExists);
        FilmmakerDao.dropTable(db, ifExists);
        MineDao.dropTable(db, ifExists);
        MovieBloopersListDao.dropTable(db, ifExists);
        MovieCommentDao.dropTable(db, ifExists);
        MovieCommentsDao.dropTable(db, ifExists);
        MovieDao.dropTable(db, ifExists);
        MovieDialoguesListDao.dropTable(db, ifExists);
        MovieFeedDao.dropTable(db, ifExists);
        MovieMusicHeaderDao.dropTable(db, ifExists);
        MovieMusicListDao.dropTable(db, ifExists);
        MovieStillListDao.dropTable(db, ifExists);
        MovieTechnicalsListDao.dropTable(db, ifExists);
        MyReplyDao.dropTable(db, ifExists);
        RecommendTopicDao.dropTable(db, ifExists);
        SpecialAdvertDao.dropTable(db, ifExists);
        UpdateTimeDao.dropTable(db, ifExists);
        UserProfileFeedDao.dropTable(db, ifExists);
        ActorListDao.dropTable(db, ifExists);
        ActorInfoDao.dropTable(db, ifExists);
        ActorWorksDao.dropTable(db, ifExists);
        DealPitchHtmlDao.dropTable(db, ifExists);
        OtherAppDao.dropTable(db, ifExists);
        PosterDao.dropTable(db, ifExists);
        MovieSearchListDao.dropTable(db, ifExists);
        ClassifyCommunityDao.dropTable(db, ifExists);
        MyPostDao.dropTable(db, ifExists);
        MovieMajorCommentsDao.dropTable(db, ifExists);
        HotTopicsDao.dropTable(db, ifExists);
        FavorTopicDao.dropTable(db, ifExists);
        TopiclistDao.dropTable(db, ifExists);
        MyCommunityDao.dropTable(db, ifExists);
        RecommendCommunityDao.dropTable(db, ifExists);
        TopicCommentListDao.dropTable(db, ifExists);
        SubjectTopicDetailDao.dropTable(db, ifExists);
        TopTenPostListDao.dropTable(db, ifExists);
        NoticeMessageListItemDao.dropTable(db, ifExists);
        CommonBytesInfoDao.dropTable(db, ifExists);
        NoticeMessageSenderDao.dropTable(db, ifExists);
        MovieAwardListDao.dropTable(db, ifExists);
        UserMovieListItemDao.dropTable(db, ifExists);
        CartoonInfoDao.dropTable(db, ifExists);
        RelatedMovieListDao.dropTable(db, ifExists);
        BoardListDao.dropTable(db, ifExists);
        FixboardContentDao.dropTable(db, ifExists);
        BoardActorDao.dropTable(db, ifExists);
        MoreBoardDao.dropTable(db, ifExists);
        MovieBoardDao.dropTable(db, ifExists);
        FilmReviewListDao.dropTable(db, ifExists);
        PageIteratorInfoDao.dropTable(db, ifExists);
        CinemaSearchDao.dropTable(db, ifExists);
        OverseaRecommendDao.dropTable(db, ifExists);
        OverseaAreaDao.dropTable(db, ifExists);
        ActorRelatedActorListDao.dropTable(db, ifExists);
        FilmCelebrityDao.dropTable(db, ifExists);
        ActorSearchDao.dropTable(db, ifExists);
        SkinInfoDao.dropTable(db, ifExists);
        RoleListDao.dropTable(db, ifExists);
        VideoCommentListTableDao.dropTable(db, ifExists);
        ConfigValueDao.dropTable(db, ifExists);
        WishDao.dropTable(db, ifExists);
        CommonPageBytesInfoDao.dropTable(db, ifExists);
        AbtestStrategiesDao.dropTable(db, ifExists);
        MyScoreDao.dropTable(db, ifExists);
    }

    /**
     * Takes a database that is already open. Java requires the super call first, so db and the
     * schema version are stored in AbstractDaoMaster before the patch check, even when a patch
     * takes over the registrations.
     */
    public DaoMaster(SQLiteDatabase db) {
        super(db, SCHEMA_VERSION);
        if (PatchProxy.isSupport(new Object[]{db}, this, changeQuickRedirect, false, "3abd31d1e90a99bf45c0ed40512a987a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{db}, this, changeQuickRedirect, false, "3abd31d1e90a99bf45c0ed40512a987a");
            return;
        }
        // Each registration has AbstractDaoMaster build a DaoConfig for the class and store it in
        // daoConfigMap, keyed by class. A DAO left out of this list has no configuration in any
        // session made from this master, even if its table exists.
        registerDaoClass(CinemaCommentDao.class);
        registerDaoClass(DealDetailDao.class);
        registerDaoClass(ActorAcvBoxDao.class);
        registerDaoClass(ActorDutyNumListDao.class);
        registerDaoClass(AdvertisementDao.class);
        registerDaoClass(BackstageInfoDao.class);
        registerDaoClass(ButtonDao.class);
        registerDaoClass(CinemaDao.class);
        registerDaoClass(CinemaDetailDao.class);
        registerDaoClass(CinemaListDao.class);
        registerDaoClass(CinemaShowDao.class);
        registerDaoClass(CityDao.class);
        registerDaoClass(CommunityActiveDao.class);
        registerDaoClass(CommunityClassifyDao.class);
        registerDaoClass(CommunityFeedDao.class);
        registerDaoClass(FestivalAwardDao.class);
        registerDaoClass(FestivalAwardListDao.class);
        registerDaoClass(FestivalCelebrityDao.class);
        registerDaoClass(FestivalInfoDao.class);
        registerDaoClass(FestivalRegionListDao.class);
        registerDaoClass(FestivalSessionDao.class);
        registerDaoClass(FilmmakerDao.class);
        registerDaoClass(MineDao.class);
        registerDaoClass(MovieBloopersListDao.class);
        registerDaoClass(MovieCommentDao.class);
        registerDaoClass(MovieCommentsDao.class);
        registerDaoClass(MovieDao.class);
        registerDaoClass(MovieDialoguesListDao.class);
        registerDaoClass(MovieFeedDao.class);
        registerDaoClass(MovieMusicHeaderDao.class);
        registerDaoClass(MovieMusicListDao.class);
        registerDaoClass(MovieStillListDao.class);
        registerDaoClass(MovieTechnicalsListDao.class);
        registerDaoClass(MyReplyDao.class);
        registerDaoClass(RecommendTopicDao.class);
        registerDaoClass(SpecialAdvertDao.class);
        registerDaoClass(UpdateTimeDao.class);
        registerDaoClass(UserProfileFeedDao.class);
        registerDaoClass(ActorListDao.class);
        registerDaoClass(ActorInfoDao.class);
        registerDaoClass(ActorWorksDao.class);
        registerDaoClass(DealPitchHtmlDao.class);
        registerDaoClass(OtherAppDao.class);
        registerDaoClass(PosterDao.class);
        registerDaoClass(MovieSearchListDao.class);
        registerDaoClass(ClassifyCommunityDao.class);
        registerDaoClass(MyPostDao.class);
        registerDaoClass(MovieMajorCommentsDao.class);
        registerDaoClass(HotTopicsDao.class);
        registerDaoClass(FavorTopicDao.class);
        registerDaoClass(TopiclistDao.class);
        registerDaoClass(MyCommunityDao.class);
        registerDaoClass(RecommendCommunityDao.class);
        registerDaoClass(TopicCommentListDao.class);
        registerDaoClass(SubjectTopicDetailDao.class);
        registerDaoClass(TopTenPostListDao.class);
        registerDaoClass(NoticeMessageListItemDao.class);
        registerDaoClass(CommonBytesInfoDao.class);
        registerDaoClass(NoticeMessageSenderDao.class);
        registerDaoClass(MovieAwardListDao.class);
        registerDaoClass(UserMovieListItemDao.class);
        registerDaoClass(CartoonInfoDao.class);
        registerDaoClass(RelatedMovieListDao.class);
        registerDaoClass(BoardListDao.class);
        registerDaoClass(FixboardContentDao.class);
        registerDaoClass(BoardActorDao.class);
        registerDaoClass(MoreBoardDao.class);
        registerDaoClass(MovieBoardDao.class);
        registerDaoClass(FilmReviewListDao.class);
        registerDaoClass(PageIteratorInfoDao.class);
        registerDaoClass(CinemaSearchDao.class);
        registerDaoClass(OverseaRecommendDao.class);
        registerDaoClass(OverseaAreaDao.class);
        registerDaoClass(ActorRelatedActorListDao.class);
        registerDaoClass(FilmCelebrityDao.class);
        registerDaoClass(ActorSearchDao.class);
        registerDaoClass(SkinInfoDao.class);
        registerDaoClass(RoleListDao.class);
        registerDaoClass(VideoCommentListTableDao.class);
        registerDaoClass(ConfigValueDao.class);
        registerDaoClass(WishDao.class);
        registerDaoClass(CommonPageBytesInfoDao.class);
        registerDaoClass(AbtestStrategiesDao.class);
        registerDaoClass(MyScoreDao.class);
    }

    /**
     * Each call builds a new DaoSession over the same db and configuration map.
     * IdentityScopeType.Session means an entity loaded twice by key within that session comes back
     * as the same cached object.
     */
    @Override
    public DaoSession newSession() {
        // A patch redirect may supply the session itself. Its result is cast to DaoSession, so a
        // patch must return that type or the cast throws.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c9e8c6b4ac4b1d8d22a4435261aef75d", 4611686018427387904L)) {
            return (DaoSession) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c9e8c6b4ac4b1d8d22a4435261aef75d");
        }
        // db and daoConfigMap are the AbstractDaoMaster fields set up by the constructor, so the
        // session sees exactly the DAOs registered there.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    /**
     * Lets the caller choose the identity scope, for example IdentityScopeType.None to turn off
     * entity caching. Otherwise it matches newSession().
     */
    @Override
    public DaoSession newSession(IdentityScopeType type) {
        if (PatchProxy.isSupport(new Object[]{type}, this, changeQuickRedirect, false, "ef858bbb39fb38c1f291f166320281e0", 4611686018427387904L)) {
            return (DaoSession) PatchProxy.accessDispatch(new Object[]{type}, this, changeQuickRedirect, false, "ef858bbb39fb38c1f291f166320281e0");
        }
        // Shares the same db and configuration map as the no-argument form. Only the caching
        // policy of the returned session differs.
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Calls {@link DaoMaster#createAllTables(SQLiteDatabase, boolean)} in {@link #onCreate(SQLiteDatabase)}.
     */
    public static abstract class OpenHelper extends SQLiteOpenHelper {
        /**
         * Shadows DaoMaster.changeQuickRedirect inside this class, so the patch checks in
         * OpenHelper read this field, not the outer one.
         */
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * Always opens with SCHEMA_VERSION, so a subclass cannot pick another version. The class
         * stays abstract because SQLiteOpenHelper's onUpgrade is left for subclasses to supply.
         */
        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
            if (PatchProxy.isSupport(new Object[]{context, name, factory}, this, changeQuickRedirect, false, "bbd0d5fd3715fd1d442a42268da4d8c6", 4611686018427387904L)) {
                // There is no early return, because the super call has already run and nothing
                // else follows in this constructor.
                PatchProxy.accessDispatch(new Object[]{context, name, factory}, this, changeQuickRedirect, false, "bbd0d5fd3715fd1d442a42268da4d8c6");
            }
        }

        /**
         * SQLiteOpenHelper calls this when it opens a database that has no stored version yet. A
         * patch redirect can replace the table creation entirely.
         */
        @Override
        public void onCreate(SQLiteDatabase db) {
            if (PatchProxy.isSupport(new Object[]{db}, this, changeQuickRedirect, false, "9efee3bb76e063d23da5e95069cb9f4a", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{db}, this, changeQuickRedirect, false, "9efee3bb76e063d23da5e95069cb9f4a");
                return;
            }
            // ifNotExists is false because the database is expected to be empty, so a table that
            // already exists raises an error instead of being kept.
            createAllTables(db, false);
        }
    }

    /** WARNING: Drops all tables on upgrade. */
    public static class DevOpenHelper extends OpenHelper {
        /**
         * Shadows OpenHelper.changeQuickRedirect, so DevOpenHelper's own methods check this field.
         */
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * Passes the arguments straight to OpenHelper, so the version is always SCHEMA_VERSION.
         */
        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
            if (PatchProxy.isSupport(new Object[]{context, name, factory}, this, changeQuickRedirect, false, "5b8ee6c553eef6ef44648a410223c5d1", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{context, name, factory}, this, changeQuickRedirect, false, "5b8ee6c553eef6ef44648a410223c5d1");
            }
        }

        /**
         * Called by SQLiteOpenHelper when the stored version is lower than SCHEMA_VERSION, for
         * example a database at 39 opened with 40. Every gap is handled the same way: the tables
         * are emptied and rebuilt, not migrated.
         */
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Both versions are boxed as Integer for the argument array. A matching redirect
            // replaces the drop-and-recreate entirely.
            if (PatchProxy.isSupport(new Object[]{db, new Integer(oldVersion), new Integer(newVersion)}, this, changeQuickRedirect, false, "5feafdba513f34eb377920c16e1003af", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{db, new Integer(oldVersion), new Integer(newVersion)}, this, changeQuickRedirect, false, "5feafdba513f34eb377920c16e1003af");
                return;
            }
            new StringBuilder("Upgrading schema from version ").append(oldVersion).append(" to ").append(newVersion)
                    .append(" by dropping all tables");
            // Must come before onCreate, because createAllTables runs with ifNotExists false and
            // would fail on any table still present. ifExists true keeps tables missing from the
            // older schema from stopping the upgrade.
            dropAllTables(db, true);
            // Goes through onCreate rather than calling createAllTables directly, so an onCreate
            // override or patch also controls how the tables are rebuilt.
            onCreate(db);
        }
    }

}
