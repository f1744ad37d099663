/*
 * One upgradeable item with its selectable partitions; PackageUpgradeBean reads their selected
 * flags and ids to build its lookup key.
 */
package com.meituan.android.movie.tradebase.pay.model.model2;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;
import java.util.List;

public class PackageUpgradeItemBean implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;

    public String name;

    public List<PackageUpgradePartitionBean> partitionList;


    public static class PackageUpgradePartitionBean implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        /*
         * dealMap按照化的 key
         * */
        public String id;

        public String title;
        public String tagDesc;
        public String raisePriceDesc;
        /**
         * Only partitions with this flag set add their id to that key.
         */
        public boolean selected;
    }
}
