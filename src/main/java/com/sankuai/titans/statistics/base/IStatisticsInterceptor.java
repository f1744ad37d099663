package com.sankuai.titans.statistics.base;

import com.sankuai.titans.protocol.bean.report.StatisticsEntity;

/**
 * Sees each statistics record before it is reported and returns the record to report.
 */
public interface IStatisticsInterceptor {
    StatisticsEntity intercept(StatisticsEntity entity);
}
