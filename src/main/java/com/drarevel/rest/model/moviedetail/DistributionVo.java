/*
 * Score distribution data held as plain fields: level-to-percent items, a per-province score list
 * with its description, a content string, a schema and a success flag. Only ProvinceDistribution
 * implements Serializable; the outer class and DistributionItem do not.
 */
package com.drarevel.rest.model.moviedetail;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;
import java.util.List;

public class DistributionVo  {
  public static ChangeQuickRedirect changeQuickRedirect;
    public List<ProvinceDistribution> provinceDistribution;
    public String provinceIdstributionDesc;
    public String distributionContent;
    public List<DistributionItem> distribution; //评分分布
    public String schema;

    public boolean success;

    public static class DistributionItem {
      public static ChangeQuickRedirect changeQuickRedirect;
        public String level;//等级
        public float percent;//百分比

    }

    public static class ProvinceDistribution implements Serializable {
      public static ChangeQuickRedirect changeQuickRedirect;
        public String province;// 省份
        public int provinceId;// 省份id
        public float score;

    }

}
