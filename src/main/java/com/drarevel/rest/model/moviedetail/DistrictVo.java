/*
 * Per-province rating data: id, name, average score, rating count and a list of DistributionItem
 * entries, each pairing a level label with a percent. The constructor defaults provinceName to an
 * empty string unless the hook takes it over, which leaves it null.
 */
package com.drarevel.rest.model.moviedetail;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class DistrictVo {

    public static ChangeQuickRedirect changeQuickRedirect;
    public long provinceId;
    public String provinceName;
    public double score;
    public int scoreNum;
    public List<DistributionItem> distribution;

    public DistrictVo() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 1516907)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 1516907);
        } else {
            this.provinceName = "";
        }
    }

    public static class DistributionItem {

        public static ChangeQuickRedirect changeQuickRedirect;
        public String level;
        public float percent;
    }
}
