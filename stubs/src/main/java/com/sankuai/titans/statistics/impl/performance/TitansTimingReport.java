// Stand-in for the web container's statistics SDK (com.sankuai.titans.statistics): the timing report of one web page's load; it reports nowhere.
package com.sankuai.titans.statistics.impl.performance;

public class TitansTimingReport {
}
