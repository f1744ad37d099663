// The timing report of one web page's load, which the older timing registry keys by page host; no member of it is called.
package com.sankuai.titans.statistics.impl.performance;

public class TitansTimingReport {
}
