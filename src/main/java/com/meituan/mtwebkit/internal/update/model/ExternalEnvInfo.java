/*
 * Holds one public integer status; the constructor always overwrites the -1 initializer with its
 * argument.
 */
package com.meituan.mtwebkit.internal.update.model;

/**
 * 内核更新检测任务使用的外部环境信息
 */
public final class ExternalEnvInfo {
    public int status = -1;

    public ExternalEnvInfo(int status) {
        this.status = status;
    }

    public final int getStatus() {
        return status;
    }
}
