package com.sankuai.meituan.bundle.service.entity;

import java.util.Map;

/**
 * The bundle service's CDN configuration: the sample rate of each installation step's report.
 */
public class CDNConfigEntity {
    public Map<String, Double> sampleRates;
}
