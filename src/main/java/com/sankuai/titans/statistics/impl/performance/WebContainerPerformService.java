package com.sankuai.titans.statistics.impl.performance;

/**
 * Report service of the web container's timings; TitansStatistics implements it.
 */
public interface WebContainerPerformService {
}
