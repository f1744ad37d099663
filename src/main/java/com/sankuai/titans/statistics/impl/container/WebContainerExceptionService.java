package com.sankuai.titans.statistics.impl.container;

/**
 * Report service of the web container's failures; TitansStatistics implements it.
 */
public interface WebContainerExceptionService {
}
