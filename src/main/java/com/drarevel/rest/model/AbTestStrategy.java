/*
 * Plain data holder for an A/B test experiment mapped from JSON. It holds the expId, layerId and
 * olapeId plus a name, and a list of StrategyVOS entries, each with its own ids, status, info text
 * and created and modified times.
 */
package com.drarevel.rest.model;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public class AbTestStrategy {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int expId;
    public int layerId;
    public String name;
    public int olapeId;
    public List<StrategyVOS> strategyVOS;

    public static class StrategyVOS {
        public static ChangeQuickRedirect changeQuickRedirect;
        public int compId;
        public long createdTime;
        public int expId;
        public int id;
        public String info;
        public long modifiedTime;
        public int status;

        public StrategyVOS() {
        }
    }

    public AbTestStrategy() {
    }
}
