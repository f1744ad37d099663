package com.meituan.msi.location;

/**
 * Implementations deliver results to the callback given in start.
 */
public interface LocationLoader {
    /**
     * 启动地点获取
     *
     * @param coordType 地点坐标系
     */
    void start(LocationCallback2 callback, String coordType);

    /**
     * 停止地点获取
     */
    void stop();

}
