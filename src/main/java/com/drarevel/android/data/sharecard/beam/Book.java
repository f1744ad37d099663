/*
 * Plain data holder for one book: its text details, rating figures, reading and wish counts and
 * statuses, and a list of score distribution entries. Its only behavior is recording, through
 * OriginAware, whether the instance came from the network.
 */
package com.drarevel.android.data.sharecard.beam;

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
    public void setOriginFrom(OriginAware.Origin origin) {
        Object[] objArr = {origin};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "269898994caf8fdc84e7a215538375d7", 4611686018427387904L)) {
            // When a redirect handles the call, the origin check below is skipped and
            // dataIsFromNet keeps its previous value.
            PatchProxy.accessDispatch(objArr, this, redirect, false, "269898994caf8fdc84e7a215538375d7");
        } else if (origin == OriginAware.Origin.NET) {
            // Only ever set to true. A later call with a non-NET origin does not reset it, so once
            // true it stays true for this instance.
            this.dataIsFromNet = true;
        }
    }
}
