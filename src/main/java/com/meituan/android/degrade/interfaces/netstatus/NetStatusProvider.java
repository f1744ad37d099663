/*
 * Supplies NetStatusManager with whether the network is currently available.
 */
package com.meituan.android.degrade.interfaces.netstatus;

public interface NetStatusProvider {
    /**
     * 查询网络状态
     * @return 是否可用
     */
    boolean isAvailable();

}
