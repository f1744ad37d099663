package com.sankuai.meituan.abtestv2.mode;

import java.util.List;

/**
 * The experiments of one answer of the server.
 */
public class ABTestServerData {
    public List<ABTestStrategyBean> tasks;
}
