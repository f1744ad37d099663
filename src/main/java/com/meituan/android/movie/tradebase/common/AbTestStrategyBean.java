/*
 * Serializable description of one A/B experiment: its name, its experiment and layer ids, and the
 * strategy records that belong to it.
 */
package com.meituan.android.movie.tradebase.common;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;
import java.util.List;

public  class AbTestStrategyBean implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final int STRATEGY_ID = 130;
    public int olapeId;
    public List<StrategyVOS> strategyVOS;
    public String name;
    public int expId;
    public int layerId;

    /**
     * One strategy record of the experiment, holding free-form info text, a numeric status and its
     * created and modified times as longs.
     */
    public static class StrategyVOS implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String info;
        public int id;
        public int compId;
        public int expId;
        public int status;
        public long modifiedTime;
        public long createdTime;
    }

}
