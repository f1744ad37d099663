package com.meituan.android.movie.tradebase.deal.model;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

/**
 * A plain holder. Nothing in this class relates count to minCount, maxCount or step; whoever reads
 * it applies those bounds.
 */
public final class MovieDealQuantityInfo implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int count;
    public boolean enabled;
    public String name;
    public int maxCount;
    public int minCount;
    public int step;
    public int type;
    /**
     * As a "show more" footer item: the title id of the section it expands.
     */
    public int sortOrder;
    /**
     * As a "show more" footer item: set once its view has been reported.
     */
    public boolean viewReported;

    public MovieDealQuantityInfo() {
    }
}
