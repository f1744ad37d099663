/*
 * Serializable data holder for an experiment strategy: a name, experiment, layer and olape ids,
 * and a list of per-strategy records, each with its own ids, an info string, a status and created
 * and modified timestamps.
 */
package com.meituan.android.movie.tradebase.home.bean;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;
import java.util.List;

public class AbTestStrategy implements Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;

    public String name;
    public int expId;
    public int layerId;
    public int olapeId;
    public List<StrategyVOS> strategyVOS;

    public static class StrategyVOS implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;

        public int expId;
        public String info;
        public int compId;
        public int id;
        public int status;
        public long createdTime;
        public long modifiedTime;
    }
}
