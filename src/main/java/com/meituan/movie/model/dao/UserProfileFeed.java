/*
 * Holds one feed entry's stored columns (ids, counts, texts, flags) together with an in-memory
 * cache of the related MovieFeed, loaded on demand. Data arrives through either constructor or the
 * setters. __setDaoSession must run before getMovie, delete, update or refresh, which otherwise
 * throw DaoException. getMovie reads movieId, loads the MovieFeed through the session's
 * MovieFeedDao and caches it, and it reloads only when movieId no longer matches the key it last
 * loaded. Every method except the plain getters first asks PatchProxy whether the static
 * changeQuickRedirect hook claims the call; if it does, the hook runs instead of the method body.
 */
package com.meituan.movie.model.dao;

import de.greenrobot.dao.DaoException;

import com.drarevel.android.common.model.CommunityImage;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

/**
 * Getters return fields directly with no hook check, so a patched setter that stores a value
 * elsewhere would not be seen by the matching getter.
 */
public class UserProfileFeed {

    private long id;
    private long userId;
    private int type;
    private long created;
    private float score;
    private long commentId;
    private String text;
    private int upCount;
    private int commentCount;
    private long topicId;
    /**
     * The string columns start as empty strings only when the no-argument constructor is used; the
     * full constructor overwrites them with whatever it is given, null included.
     */
    private String title = "";
    private String imageStr = "";
    private String topicTitle = "";
    private long newsCommentId;
    private long newsId;
    private String newsTitle = "";
    private long reviewId;
    private int offset;
    private String videoStr = "";
    private String url = "";
    private boolean pro;
    private boolean supportComment;
    private boolean supportLike;
    private int juryLevel;
    private long movieId;

    /** Used to resolve relations */
    transient private DaoSession daoSession;

    /** Used for active entity operations. */
    transient private UserProfileFeedDao myDao;

    /**
     * The cached related movie; it is valid only while movie__resolvedKey equals the current
     * movieId.
     */
    private MovieFeed movie;
    /**
     * The movieId the cached movie was last loaded or set for; null means it was never resolved,
     * so the next getMovie call must load.
     */
    private Long movie__resolvedKey;

    /**
     * This field and the two below are not among the full constructor's arguments, so they stay
     * null until their setters are called.
     */
    private String feedTitle;

    /**
     * Stored by reference: setImages keeps the caller's list and getImages hands the same list
     * back, so changes made through either one show up in the other.
     */
    private List<CommunityImage> images;

    private FeedVideo video;

    /**
     * Leaves every number at zero, every flag false, and the relation unresolved; the object is
     * detached until __setDaoSession is called.
     */
    public UserProfileFeed() {
    }

    /**
     * Assigns each argument to its field as given, with no checks; the relation cache and the
     * session are left unset, so the first getMovie call loads the movie.
     */
    public UserProfileFeed(long id, long userId, int type, long created, float score, long commentId, String text, int upCount, int commentCount, long topicId, String title, String imageStr, String topicTitle, long newsCommentId, long newsId, String newsTitle, long reviewId, int offset, String videoStr, String url, boolean pro, boolean supportComment, boolean supportLike, int juryLevel, long movieId) {
        this.id = id;
        this.userId = userId;
        this.type = type;
        this.created = created;
        this.score = score;
        this.commentId = commentId;
        this.text = text;
        this.upCount = upCount;
        this.commentCount = commentCount;
        this.topicId = topicId;
        this.title = title;
        this.imageStr = imageStr;
        this.topicTitle = topicTitle;
        this.newsCommentId = newsCommentId;
        this.newsId = newsId;
        this.newsTitle = newsTitle;
        this.reviewId = reviewId;
        this.offset = offset;
        this.videoStr = videoStr;
        this.url = url;
        this.pro = pro;
        this.supportComment = supportComment;
        this.supportLike = supportLike;
        this.juryLevel = juryLevel;
        this.movieId = movieId;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        // Hook pattern used throughout: the arguments are packed into an Object array, and if
        // changeQuickRedirect is set and PatchProxy says it supports this call, dispatch replaces
        // the body, so the field assignment below is skipped.
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{daoSession}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{daoSession}, this, changeQuickRedirect, false);
        } else {
            this.daoSession = daoSession;
            // Passing null clears both the session and myDao, detaching the entity so later
            // delete, update, refresh and getMovie calls throw.
            myDao = daoSession != null ? daoSession.getUserProfileFeedDao() : null;
        }
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        // Primitive arguments are boxed here (new Long, new Integer, new Float, new Boolean)
        // because the hook accepts only an Object array.
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{new Long(id)}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{new Long(id)}, this, changeQuickRedirect, false);
        } else {
            this.id = id;
        }
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{new Long(userId)}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{new Long(userId)}, this, changeQuickRedirect, false);
        } else {
            this.userId = userId;
        }
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{new Integer(type)}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{new Integer(type)}, this, changeQuickRedirect, false);
        } else {
            this.type = type;
        }
    }

    public long getCreated() {
        return created;
    }

    public void setCreated(long created) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{new Long(created)}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{new Long(created)}, this, changeQuickRedirect, false);
        } else {
            this.created = created;
        }
    }

    public float getScore() {
        return score;
    }

    public void setScore(float score) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{new Float(score)}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{new Float(score)}, this, changeQuickRedirect, false);
        } else {
            this.score = score;
        }
    }

    public long getCommentId() {
        return commentId;
    }

    /**
     * Only a stored value; unlike movieId, this id has no relation resolved from it.
     */
    public void setCommentId(long commentId) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{new Long(commentId)}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{new Long(commentId)}, this, changeQuickRedirect, false);
        } else {
            this.commentId = commentId;
        }
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{text}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{text}, this, changeQuickRedirect, false);
        } else {
            this.text = text;
        }
    }

    public int getUpCount() {
        return upCount;
    }

    public void setUpCount(int upCount) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{new Integer(upCount)}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{new Integer(upCount)}, this, changeQuickRedirect, false);
        } else {
            this.upCount = upCount;
        }
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{new Integer(commentCount)}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{new Integer(commentCount)}, this, changeQuickRedirect, false);
        } else {
            this.commentCount = commentCount;
        }
    }

    public long getTopicId() {
        return topicId;
    }

    public void setTopicId(long topicId) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{new Long(topicId)}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{new Long(topicId)}, this, changeQuickRedirect, false);
        } else {
            this.topicId = topicId;
        }
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{title}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{title}, this, changeQuickRedirect, false);
        } else {
            this.title = title;
        }
    }

    public String getImageStr() {
        return imageStr;
    }

    public void setImageStr(String imageStr) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{imageStr}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{imageStr}, this, changeQuickRedirect, false);
        } else {
            this.imageStr = imageStr;
        }
    }

    public String getTopicTitle() {
        return topicTitle;
    }

    public void setTopicTitle(String topicTitle) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{topicTitle}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{topicTitle}, this, changeQuickRedirect, false);
        } else {
            this.topicTitle = topicTitle;
        }
    }

    public long getNewsCommentId() {
        return newsCommentId;
    }

    public void setNewsCommentId(long newsCommentId) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{new Long(newsCommentId)}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{new Long(newsCommentId)}, this, changeQuickRedirect, false);
        } else {
            this.newsCommentId = newsCommentId;
        }
    }

    public long getNewsId() {
        return newsId;
    }

    public void setNewsId(long newsId) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{new Long(newsId)}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{new Long(newsId)}, this, changeQuickRedirect, false);
        } else {
            this.newsId = newsId;
        }
    }

    public String getNewsTitle() {
        return newsTitle;
    }

    public void setNewsTitle(String newsTitle) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{newsTitle}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{newsTitle}, this, changeQuickRedirect, false);
        } else {
            this.newsTitle = newsTitle;
        }
    }

    public long getReviewId() {
        return reviewId;
    }

    public void setReviewId(long reviewId) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{new Long(reviewId)}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{new Long(reviewId)}, this, changeQuickRedirect, false);
        } else {
            this.reviewId = reviewId;
        }
    }

    /**
     * Stored like any other column; nothing in this class reads offset.
     */
    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{new Integer(offset)}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{new Integer(offset)}, this, changeQuickRedirect, false);
        } else {
            this.offset = offset;
        }
    }

    public String getVideoStr() {
        return videoStr;
    }

    public void setVideoStr(String videoStr) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{videoStr}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{videoStr}, this, changeQuickRedirect, false);
        } else {
            this.videoStr = videoStr;
        }
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{url}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{url}, this, changeQuickRedirect, false);
        } else {
            this.url = url;
        }
    }

    public boolean getPro() {
        return pro;
    }

    public void setPro(boolean pro) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{new Boolean(pro)}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{new Boolean(pro)}, this, changeQuickRedirect, false);
        } else {
            this.pro = pro;
        }
    }

    public boolean getSupportComment() {
        return supportComment;
    }

    public void setSupportComment(boolean supportComment) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{new Boolean(supportComment)}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{new Boolean(supportComment)}, this, changeQuickRedirect, false);
        } else {
            this.supportComment = supportComment;
        }
    }

    public boolean getSupportLike() {
        return supportLike;
    }

    public void setSupportLike(boolean supportLike) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{new Boolean(supportLike)}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{new Boolean(supportLike)}, this, changeQuickRedirect, false);
        } else {
            this.supportLike = supportLike;
        }
    }

    public int getJuryLevel() {
        return juryLevel;
    }

    public void setJuryLevel(int juryLevel) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{new Integer(juryLevel)}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{new Integer(juryLevel)}, this, changeQuickRedirect, false);
        } else {
            this.juryLevel = juryLevel;
        }
    }

    public long getMovieId() {
        return movieId;
    }

    public void setMovieId(long movieId) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{new Long(movieId)}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{new Long(movieId)}, this, changeQuickRedirect, false);
        } else {
            this.movieId = movieId;
        }
    }

    /**
     * Returns the related MovieFeed, loading it through the session only when the cache is stale.
     * Example: movieId 5 with resolved key null loads 5 and caches it; a second call returns the
     * cache without a load; after setMovieId(7) the key 5 no longer matches, so 7 is loaded.
     */
    public MovieFeed getMovie() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false)) {
            // When the hook takes the call, its result is cast to MovieFeed and returned with no
            // cache update.
            return (MovieFeed) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false);
        } else {
            // Copies movieId once so the compare, the load and the cached key all use the same
            // value even if movieId changes during the call.
            long __key = this.movieId;
            // equals compares the boxed Long with the autoboxed long key, so the values are
            // compared rather than the object identity.
            if (movie__resolvedKey == null || !movie__resolvedKey.equals(__key)) {
                // A session is needed only when a load is required; a fresh cache is returned even
                // from a detached entity.
                if (daoSession == null) {
                    throw new DaoException("Entity is detached from DAO context");
                }
                MovieFeedDao targetDao = daoSession.getMovieFeedDao();
                // If no row matches, load yields null, and that null is cached with the key, so no
                // reload happens until movieId changes.
                MovieFeed movieNew = targetDao.load(__key);
                // The load happens outside the lock, so two threads can both load; the lock only
                // makes the cached movie and its key change together.
                synchronized (this) {
                    movie = movieNew;
                    movie__resolvedKey = __key;
                }
            }
            return movie;
        }
    }

    /**
     * Binds the given movie and copies its id into movieId, so a later getMovie returns this
     * object without a load.
     */
    public void setMovie(MovieFeed movie) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{movie}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{movie}, this, changeQuickRedirect, false);
        } else {
            // Null is rejected because movieId is a primitive long and cannot record a missing
            // relation.
            if (movie == null) {
                throw new DaoException("To-one property 'movieId' has not-null constraint; cannot set to-one to null");
            }
            synchronized (this) {
                this.movie = movie;
                // movieId and the resolved key are set inside the same lock as the movie, so
                // getMovie never sees the new movie with a stale key.
                movieId = movie.getId();
                movie__resolvedKey = movieId;
            }
        }
    }

    /** Deletes this entity through its DAO. Entity must be attached to a DAO session. */
    public void delete() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false);
        } else {
            // myDao exists only after __setDaoSession has been given a non-null session, so this
            // check ensures the entity is attached.
            if (myDao == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            // Passes this entity to its DAO; this object's fields, including the cached movie, are
            // left unchanged.
            myDao.delete(this);
        }
    }

    /** Updates this entity through its DAO. Entity must be attached to a DAO session. */
    public void update() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false);
        } else {
            if (myDao == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            // Passes the current field values to the DAO; the images, video and feedTitle fields
            // are not among the constructor columns, and this class does not show whether the DAO
            // writes them.
            myDao.update(this);
        }
    }

    /** Reloads this entity through its DAO. Entity must be attached to a DAO session. */
    public void refresh() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false);
        } else {
            if (myDao == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            // Hands this object to the DAO so its fields can be reset from stored data; the cached
            // movie and its key are not touched here, so getMovie reloads only if movieId changes.
            myDao.refresh(this);
        }
    }

    /**
     * Setting null forces the next getMovie to reload; setting a key equal to movieId makes
     * getMovie trust whatever movie is cached.
     */
    public void setMovie__resolvedKey(Long movie__resolvedKey) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{movie__resolvedKey}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{movie__resolvedKey}, this, changeQuickRedirect, false);
        } else {
            this.movie__resolvedKey = movie__resolvedKey;
        }
    }

    public String getFeedTitle() {
        return feedTitle;
    }

    public void setFeedTitle(String feedTitle) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{feedTitle}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{feedTitle}, this, changeQuickRedirect, false);
        } else {
            this.feedTitle = feedTitle;
        }
    }

    public void setImages(List<CommunityImage> images) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{images}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{images}, this, changeQuickRedirect, false);
        } else {
            this.images = images;
        }
    }

    public List<CommunityImage> getImages() {
        return images;
    }

    /**
     * Stored by reference with no relation to videoStr; setting one does not change the other.
     */
    public void setVideo(FeedVideo video) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{video}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{video}, this, changeQuickRedirect, false);
        } else {
            this.video = video;
        }
    }

    public FeedVideo getVideo() {
        return video;
    }

    /**
     * Shared by every instance; while it stays null, every method body runs directly and
     * PatchProxy is never called.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
}
