/*
 * Holds one book's details, counts, scores and the user's own read and wish state as plain public
 * fields, and flags itself when setOriginFrom is told its origin is NET.
 */
package com.drarevel.android.data.sharecard.bean;

import com.meituan.android.movie.cache.OriginAware;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class Book implements OriginAware {
    public static final int TYPE_IN_READING = 1;
    public static final int TYPE_WISH_READ = 0;
    public static ChangeQuickRedirect changeQuickRedirect;
    public String author;
    public String awardUrl;
    public long bookId;
    public int commented;
    /**
     * Starts false and is only set to true, by setOriginFrom; a later call with a non-NET origin
     * does not clear it.
     */
    public boolean dataIsFromNet;
    public String desc;
    public List<ReputationItemModel> distributions;
    public String imageUrl;
    public String mainTitle;
    public float myScore;
    public String press;
    public String pubTime;
    public int readed;
    public int readingNum;
    public int readingStat;
    public float score;
    public int scoreNum;
    public String subTitle;
    public String translator;
    public int wishNum;
    public int wishStat;

    @Override
    public void setOriginFrom(OriginAware.Origin aVar) {
        Object[] objArr = {aVar};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "70d1791a899a9828b02b551483dce0ae", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "70d1791a899a9828b02b551483dce0ae");
        } else if (aVar == OriginAware.Origin.NET) {
            this.dataIsFromNet = true;
        }
    }
}
