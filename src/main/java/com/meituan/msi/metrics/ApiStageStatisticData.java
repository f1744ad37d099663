/*
 * Holds call counts and durations for API stages, both overall and per API name and scope, with
 * each item keeping per-call start and end times. The transient fields hold working state, such as
 * timestamps and flush flags, that Java serialization leaves out.
 */
package com.meituan.msi.metrics;

import com.meituan.msi.annotations.MsiSupport;

import java.util.ArrayList;
import java.util.List;

@MsiSupport
public class ApiStageStatisticData {

    public int totalCount;

    public long totalDuration;

    public boolean isJSCAPIDataFlushed;

    public List<ApiStageStatisticItem> apiDetails;


    public ApiStageStatisticData() {
        apiDetails = new ArrayList<>();
    }


    public static final class ApiTimestamp {
        /** 开始时间 */
        public long startTime;

        /** 结束时间 */
        public long endTime;
    }

    @MsiSupport
    public static class ApiStageStatisticItem {

        public String name;

        public String scope;

        public int totalCount;

        /**
         * 累加各阶段的耗时
         */
        public long totalDuration;

        /**
         * Gets one entry per recorded call, each holding that call's start and end times.
         */
        public transient List<ApiTimestamp> apiTimestamps;

        public transient boolean isJSCAPIDataFlushed;

        /**
         * 是否是同步API
         */
        public transient Boolean isSyncApi;

        public ApiStageStatisticItem() {
            apiTimestamps = new ArrayList<>();
        }
    }
}
