package com.meituan.msi.api.report;

import com.meituan.msi.annotations.MsiSupport;

import java.util.List;

/**
 * customSampling's request: the container's sample rate for all APIs ({@code generalRate}) and
 * the rates of single APIs ({@code apiSampling}), each 0..10000.
 */
@MsiSupport
public class SamplingParam {
    public int generalRate = -1;
    public List<ApiSampling> apiSampling;

    /** The sample rate of one API, by its scope and name. */
    @MsiSupport
    public static class ApiSampling {
        public String scope;
        public String name;
        public int sampleRate;
    }
}
