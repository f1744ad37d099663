/*
 * Pairs a long id with a float score, both public with getters and setters. The id-taking
 * constructors and setId consult PatchProxy first and write the fields only when it declines. The
 * no-arg constructor, the getters and setScore never consult it.
 */
package com.meituan.movie.model.dao;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MyScore {
    public static ChangeQuickRedirect changeQuickRedirect;

    //电影id
    public long id;
    //电影评分
    public float score;

    /**
     * Leaves id at 0 and score at 0.0f without consulting PatchProxy.
     */
    public MyScore() {}
    public MyScore(long pId) {
        // Fields are assigned only in the branch where isSupport returns false; otherwise
        // accessDispatch receives the boxed id and id stays 0.
        if (!PatchProxy.isSupport(new Object[]{new Long(pId)}, this, changeQuickRedirect, false, "b9859b6c434f4bdfcb03de128ca8666c", 4611686018427387904L)) {
            this.id = pId;
        } else {
            PatchProxy.accessDispatch(new Object[]{new Long(pId)}, this, changeQuickRedirect, false, "b9859b6c434f4bdfcb03de128ca8666c");
        }
    }
    public MyScore(long pId, float pScore) {
        // The float score is autoboxed beside the boxed id; on the dispatch path both fields keep
        // their zero defaults.
        if (!PatchProxy.isSupport(new Object[]{new Long(pId), pScore}, this, changeQuickRedirect, false, "7705a88bfc52b084885e6530056cf379", 4611686018427387904L)) {
            this.id = pId;
            this.score = pScore;
        } else {
            PatchProxy.accessDispatch(new Object[]{new Long(pId), pScore}, this, changeQuickRedirect, false, "7705a88bfc52b084885e6530056cf379");
        }
    }

    public long getId() {
        return id;
    }

    public void setId(long pId) {
        // On the dispatch path the previous id is kept unchanged.
        if (!PatchProxy.isSupport(new Object[]{new Long(pId)}, this, changeQuickRedirect, false, "5b4a720237411963e87baa7c777ef317", 4611686018427387904L)) {
            this.id = pId;
        } else {
            PatchProxy.accessDispatch(new Object[]{new Long(pId)}, this, changeQuickRedirect, false, "5b4a720237411963e87baa7c777ef317");
        }
    }

    public float getScore() {
        return score;
    }

    public void setScore(float pScore) {
        this.score = pScore;
    }
}
