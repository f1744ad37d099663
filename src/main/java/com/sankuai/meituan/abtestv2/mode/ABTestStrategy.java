/*
 * Plain data holder for one strategy: its ids, experiment key, group, status and its extra
 * parameters keyed by name.
 */
package com.sankuai.meituan.abtestv2.mode;

import java.util.HashMap;

public final class ABTestStrategy {
    public String strategyId;
    public String version;
    public String strategyName;
    public String experimentKey;
    public String groupName;
    public int status;

    /**
     * 每个策略需要获取额外的参数 如何获取参考{@link ABTestStrategyExtraBean}
     */
    public HashMap<String, ABTestStrategyExtraBean> extras;
}
