/*
 * Counters for one celebrity, keyed by celebrityId and emitted by getQuantityInfo. The large
 * counts are longs, while boxRank and worksNum are ints.
 */
package com.drarevel.android.domain.actor.repository.model;

import com.meituan.robust.ChangeQuickRedirect;

public class QuantityInfo {
    public static ChangeQuickRedirect changeQuickRedirect;
    public long boxNum;
    public int boxRank;
    public long celebrityId;
    public long discussNum;
    public String role;
    public long wbFollowerNum;
    public int worksNum;
}
