/*
 * Describes each column of the MOVIE table as a greenDAO Property that carries its ordinal, Java
 * type, entity field name, primary-key flag and column name. Id is built in its field initializer
 * and the other 69 descriptors in the static block, so ordinals run without gaps from 0 to 0x45
 * (69), 70 columns in all. The ordinal is the column's position. MovieDao binds ordinal n at
 * statement index n+1 and reads it from cursor column n plus the row offset, so these ordinals and
 * the bind and read sequences in MovieDao must stay aligned.
 */
package com.meituan.movie.model.dao;

import de.greenrobot.dao.Property;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Holds only static descriptors and has no instance state; every Property field is final, so each
 * is assigned exactly once when the class is initialized.
 */
public class MovieDao$Properties {
    /**
     * Declaration order here differs from ordinal order; only the ordinal passed in the static
     * block fixes a column's position.
     */
    public static final Property AllPhoto;
    public static final Property Area;
    public static final Property Attention;
    public static final Property Cat;
    public static final Property CivilPubSt;
    /**
     * Not a column descriptor and has no ordinal; MovieDao's guarded methods read MovieDao's own
     * field of the same name, not this one.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final Property ComingTitle;
    public static final Property Commented;
    public static final Property DailyBoxOffice;
    public static final Property Desc;
    public static final Property Dir;
    public static final Property Dur;
    public static final Property Egg;
    public static final Property Enm;
    public static final Property Episodes;
    public static final Property Ftime;
    public static final Property FuzzyTime;
    public static final Property Frt;
    public static final Property GlobalReleased;
    /**
     * The only descriptor with the primary-key flag set. Ordinal 0 maps to the ID column, bound at
     * index 1 and read by readKey. Its type is primitive long, so an id read back is never null.
     */
    public static final Property Id = new Property(0, Long.TYPE, "id", true, "ID");
    public static final Property Img;
    public static final Property Income;
    public static final Property Introduction;
    public static final Property LastModified;
    public static final Property MonthWish;
    public static final Property MovieStyle;
    public static final Property MovieType;
    public static final Property MultiPub;
    public static final Property Mysc;
    public static final Property Nextweek;
    public static final Property Nm;
    public static final Property OnSale;
    public static final Property OnlinePlay;
    public static final Property OverseaTime;
    public static final Property PicNum;
    public static final Property PosState;
    public static final Property Pos;
    public static final Property PreSale;
    public static final Property PreShow;
    public static final Property Preferential;
    public static final Property ProScoreNum;
    public static final Property ProScore;
    public static final Property PubDesc;
    public static final Property PrizeDesc;
    public static final Property Reason;
    public static final Property ReleaseTime;
    public static final Property Representative;
    public static final Property ScoreNum;
    public static final Property ShootingCty;
    public static final Property ShowInfo;
    public static final Property Show;
    public static final Property Score;
    public static final Property Showst;
    public static final Property Scm;
    public static final Property SumBoxOffice;
    public static final Property Src;
    public static final Property Star;
    public static final Property Thisweek;
    public static final Property Type;
    public static final Property VideoImg;
    public static final Property VideoName;
    public static final Property VideoNum;
    public static final Property Videourl;
    public static final Property WishNum;
    public static final Property Wishst;
    public static final Property WeekBoxOffice;
    public static final Property BoxOffice;
    public static final Property AlbumImg;
    public static final Property MusicName;
    public static final Property MusicNum;
    public static final Property AwardUrl;

    static {
        // Ordinals continue from Id's 0. A new column needs the next free ordinal (0x46 after
        // Commented) and matching steps in createTable, bindValues and both readEntity methods.
        Nm = new Property(1, String.class, "nm", false, "NM");
        Enm = new Property(2, String.class, "enm", false, "ENM");
        PreSale = new Property(3, Integer.TYPE, "preSale", false, "PRE_SALE");
        Img = new Property(4, String.class, "img", false, "IMG");
        VideoNum = new Property(5, Integer.TYPE, "videoNum", false, "VIDEO_NUM");
        PicNum = new Property(6, Integer.TYPE, "picNum", false, "PIC_NUM");
        // Double.TYPE columns are REAL in createTable; Score at ordinal 7 is bound with
        // bindDouble(8, ...) and read with getDouble(7 + offset).
        Score = new Property(7, Double.TYPE, "score", false, "SCORE");
        ReleaseTime = new Property(8, String.class, "releaseTime", false, "RELEASE_TIME");
        FuzzyTime = new Property(9, String.class, "fuzzyTime", false, "FUZZY_TIME");
        // From here ordinals are written in hex: 0xa is 10, so Area is bound at index 11 and read
        // from column 10 plus the offset.
        Area = new Property(0xa, String.class, "area", false, "AREA");
        Dir = new Property(0xb, String.class, "dir", false, "DIR");
        Star = new Property(0xc, String.class, "star", false, "STAR");
        Src = new Property(0xd, String.class, "src", false, "SRC");
        Cat = new Property(0xe, String.class, "cat", false, "CAT");
        Dur = new Property(0xf, Integer.TYPE, "dur", false, "DUR");
        Scm = new Property(0x10, String.class, "scm", false, "SCM");
        MovieType = new Property(0x11, String.class, "movieType", false, "MOVIE_TYPE");
        WishNum = new Property(0x12, Integer.TYPE, "wishNum", false, "WISH_NUM");
        Wishst = new Property(0x13, Integer.TYPE, "wishst", false, "WISHST");
        ScoreNum = new Property(0x14, Integer.TYPE, "scoreNum", false, "SCORE_NUM");
        Desc = new Property(0x15, String.class, "desc", false, "DESC");
        // Boolean.TYPE columns are stored as INTEGER 1 or 0 and turned back into booleans by
        // testing the stored value against 0.
        GlobalReleased = new Property(0x16, Boolean.TYPE, "globalReleased", false, "GLOBAL_RELEASED");
        Introduction = new Property(0x17, String.class, "introduction", false, "INTRODUCTION");
        AllPhoto = new Property(0x18, String.class, "allPhoto", false, "ALL_PHOTO");
        // Long.TYPE, so it is bound with bindLong and read with getLong rather than getInt,
        // keeping all 64 bits.
        LastModified = new Property(0x19, Long.TYPE, "lastModified", false, "LAST_MODIFIED");
        OnSale = new Property(0x1a, Boolean.TYPE, "onSale", false, "ON_SALE");
        Attention = new Property(0x1b, Integer.TYPE, "attention", false, "ATTENTION");
        Thisweek = new Property(0x1c, Integer.TYPE, "thisweek", false, "THISWEEK");
        Nextweek = new Property(0x1d, Integer.TYPE, "nextweek", false, "NEXTWEEK");
        Income = new Property(0x1e, Integer.TYPE, "income", false, "INCOME");
        Preferential = new Property(0x1f, Integer.TYPE, "preferential", false, "PREFERENTIAL");
        Frt = new Property(0x20, String.class, "frt", false, "FRT");
        ShootingCty = new Property(0x21, String.class, "shootingCty", false, "SHOOTING_CTY");
        Ftime = new Property(0x22, String.class, "ftime", false, "FTIME");
        Show = new Property(0x23, String.class, "show", false, "SHOW");
        Type = new Property(0x24, Integer.TYPE, "type", false, "TYPE");
        Videourl = new Property(0x25, String.class, "videourl", false, "VIDEOURL");
        Representative = new Property(0x26, String.class, "representative", false, "REPRESENTATIVE");
        Pos = new Property(0x27, String.class, "pos", false, "POS");
        PosState = new Property(0x28, Integer.TYPE, "posState", false, "POS_STATE");
        // The four box-office values are doubles held in REAL columns at consecutive ordinals 0x29
        // to 0x2c (41 to 44).
        DailyBoxOffice = new Property(0x29, Double.TYPE, "dailyBoxOffice", false, "DAILY_BOX_OFFICE");
        SumBoxOffice = new Property(0x2a, Double.TYPE, "sumBoxOffice", false, "SUM_BOX_OFFICE");
        WeekBoxOffice = new Property(0x2b, Double.TYPE, "weekBoxOffice", false, "WEEK_BOX_OFFICE");
        BoxOffice = new Property(0x2c, Double.TYPE, "boxOffice", false, "BOX_OFFICE");
        Showst = new Property(0x2d, Integer.TYPE, "showst", false, "SHOWST");
        VideoImg = new Property(0x2e, String.class, "videoImg", false, "VIDEO_IMG");
        MonthWish = new Property(0x2f, Integer.TYPE, "monthWish", false, "MONTH_WISH");
        VideoName = new Property(0x30, String.class, "videoName", false, "VIDEO_NAME");
        ShowInfo = new Property(0x31, String.class, "showInfo", false, "SHOW_INFO");
        PreShow = new Property(0x32, Boolean.TYPE, "preShow", false, "PRE_SHOW");
        CivilPubSt = new Property(0x33, Integer.TYPE, "civilPubSt ", false, "CIVIL_PUB_ST ");
        OverseaTime = new Property(0x34, String.class, "overseaTime", false, "OVERSEA_TIME");
        PubDesc = new Property(0x35, String.class, "pubDesc", false, "PUB_DESC");
        MusicNum = new Property(0x36, Integer.TYPE, "musicNum", false, "MUSIC_NUM");
        AlbumImg = new Property(0x37, String.class, "albumImg", false, "ALBUM_IMG");
        MusicName = new Property(0x38, String.class, "musicName", false, "MUSIC_NAME");
        AwardUrl = new Property(0x39, String.class, "awardUrl", false, "AWARD_URL");
        OnlinePlay = new Property(0x3a, Boolean.TYPE, "onlinePlay", false, "ONLINE_PLAY");
        ProScore = new Property(0x3b, Double.TYPE, "proScore", false, "PRO_SCORE");
        ProScoreNum = new Property(0x3c, Integer.TYPE, "proScoreNum", false, "PRO_SCORE_NUM");
        PrizeDesc = new Property(0x3d, String.class, "prizeDesc", false, "PRIZE_DESC");
        Reason = new Property(0x3e, String.class, "reason", false, "REASON");
        Episodes = new Property(0x3f, Integer.TYPE, "episodes", false, "EPISODES");
        MovieStyle = new Property(0x40, Integer.TYPE, "MovieStyle", false, "MOVIE_STYLE");
        MultiPub = new Property(0x41, Boolean.TYPE, "multiPub", false, "MULTI_PUB");
        Egg = new Property(0x42, Boolean.TYPE, "egg", false, "EGG");
        ComingTitle = new Property(0x43, String.class, "comingTitle", false, "COMING_TITLE");
        // Mysc has the only Float.TYPE descriptor. Its column is REAL, it is bound through
        // bindDouble by widening, and it is read back with getFloat.
        Mysc = new Property(0x44, Float.TYPE, "mysc", false, "MYSC");
        // Last descriptor: 0x45 is 69, so the table has 70 columns and bindValues ends at
        // parameter index 70.
        Commented = new Property(0x45, Boolean.TYPE, "commented", false, "COMMENTED");
    }
}
