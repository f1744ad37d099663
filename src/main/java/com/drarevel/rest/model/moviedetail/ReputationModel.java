/*
 * Reputation data for the detail page, filled only through its two constructors. The full
 * constructor copies every argument and sets isMovieType true. The short one delegates to it with
 * placeholder values and then sets isMovieType back to false. Each constructor body is skipped
 * when PatchProxy dispatches the call, and neither constructor assigns movieReputationVo.
 */
package com.drarevel.rest.model.moviedetail;

import com.drarevel.rest.model.actor.HonorAchiveVo;
import com.meituan.movie.model.datarequest.movie.bean.RecommendTag;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ReputationModel {
    public static ChangeQuickRedirect changeQuickRedirect;

    public int wishNum; /*想看人数*/
    public float score;
    public int watchedNum; /*看过人数*/
    public int scoreNum;
    public String scoreLabel;
    public int showSt;
    public long movieId;
    public boolean isOnshow;
    public DistributionVo distributionVo;
    public boolean hasSarftCode;
    public WishUserVo wishUserVo;
    /**
     * Only records which constructor built the object: true from the full one, false from the
     * short one. No argument controls it.
     */
    public boolean isMovieType;
    public String movieName;
    public MovieNewReputation movieNewReputation;
    public ShortComment shortComment;
    public HonorAchiveVo movieHonor;
    public RecommendTag recommendTag;
    public String imdbScore; //imdb评分
    public MovieReputationVo movieReputationVo;

    public ReputationModel(boolean isOnshow, int wishNum, float score, int scoreNum, int watchedNum, long movieId, int showSt, String movieName, ShortComment shortComment, HonorAchiveVo movieHonor, RecommendTag recommendTag, String imdbScore) {
        // Delegation fills the fields the short form lacks: distributionVo, wishUserVo and
        // movieNewReputation become null, hasSarftCode becomes false and scoreLabel becomes the
        // empty string. Both parameter lists put scoreNum before watchedNum, the reverse of the
        // field order, so check positions when adding a caller.
        this(null, isOnshow, wishNum, score, scoreNum, watchedNum, false, movieId, "", showSt, movieName, null, null, shortComment, movieHonor, recommendTag, imdbScore);
        // Java requires the this(...) call to come first, so this patch check runs only after the
        // full constructor has already run and set isMovieType true.
        if (PatchProxy.isSupport(new Object[]{new Byte(isOnshow ? (byte) 1 : (byte) 0), new Integer(wishNum), new Float(score), new Integer(scoreNum), new Integer(watchedNum), new Long(movieId), new Integer(showSt), movieName, shortComment, movieHonor, recommendTag, imdbScore}, this, changeQuickRedirect, 7744364)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(isOnshow ? (byte) 1 : (byte) 0), new Integer(wishNum), new Float(score), new Integer(scoreNum), new Integer(watchedNum), new Long(movieId), new Integer(showSt), movieName, shortComment, movieHonor, recommendTag, imdbScore}, this, changeQuickRedirect, 7744364);
        } else {
            // Overrides the true written by the delegated constructor. Without this line, a
            // short-form object would report the movie type.
            isMovieType = false;
        }
    }

    public ReputationModel(DistributionVo distributionVo, boolean isOnshow, int wishNum, float score, int scoreNum, int watchedNum, boolean hasSarftCode, long movieId, String scoreLabel, int showSt, String movieName, WishUserVo wishUserVo, MovieNewReputation movieNewReputation, ShortComment shortComment, HonorAchiveVo movieHonor, RecommendTag recommendTag, String imdbScore) {
        // Booleans are boxed as Byte 1 or 0 and numbers as their wrapper types, so the whole
        // argument list fits into one Object array.
        if (PatchProxy.isSupport(new Object[]{distributionVo, new Byte(isOnshow ? (byte) 1 : (byte) 0), new Integer(wishNum), new Float(score), new Integer(scoreNum), new Integer(watchedNum), new Byte(hasSarftCode ? (byte) 1 : (byte) 0), new Long(movieId), scoreLabel, new Integer(showSt), movieName, wishUserVo, movieNewReputation, shortComment, movieHonor, recommendTag, imdbScore}, this, changeQuickRedirect, 10391452)) {
            PatchProxy.accessDispatch(new Object[]{distributionVo, new Byte(isOnshow ? (byte) 1 : (byte) 0), new Integer(wishNum), new Float(score), new Integer(scoreNum), new Integer(watchedNum), new Byte(hasSarftCode ? (byte) 1 : (byte) 0), new Long(movieId), scoreLabel, new Integer(showSt), movieName, wishUserVo, movieNewReputation, shortComment, movieHonor, recommendTag, imdbScore}, this, changeQuickRedirect, 10391452);
        } else {
            // Every remaining parameter is copied into the field of the same name, with no checks
            // on null or range.
            isMovieType = true;
            this.distributionVo = distributionVo;
            this.isOnshow = isOnshow;
            this.wishNum = wishNum;
            this.score = score;
            this.scoreNum = scoreNum;
            this.watchedNum = watchedNum;
            this.hasSarftCode = hasSarftCode;
            this.movieId = movieId;
            this.scoreLabel = scoreLabel;
            this.showSt = showSt;
            this.movieName = movieName;
            this.wishUserVo = wishUserVo;
            this.movieNewReputation = movieNewReputation;
            this.shortComment = shortComment;
            this.movieHonor = movieHonor;
            this.recommendTag = recommendTag;
            this.imdbScore = imdbScore;
        }
    }
}
