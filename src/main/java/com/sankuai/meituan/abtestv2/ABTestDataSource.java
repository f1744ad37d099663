package com.sankuai.meituan.abtestv2;

import com.sankuai.meituan.abtestv2.mode.ABTestStrategy;

/**
 * 策略数据提供者
 */

public interface ABTestDataSource {

    /**
     * 根据传入的策略名，返回对应实验结果
     *
     */

    String getValue(String strategyName);

    /**
     *
     * 根据传入的策略名，返回对应策略
     *
     */
    ABTestStrategy getStrategy(String strategyName);
}
