/*
 * Task whose result is an ExternalEnvInfo; execute returns getEnvInfo, which here always builds
 * one with status -1, and both report tasks read it.
 */
package com.meituan.mtwebkit.internal.update.tasks;

import com.meituan.mtwebkit.internal.task.BaseTask;
import com.meituan.mtwebkit.internal.update.model.ExternalEnvInfo;

/**
 * 检测内核更新使用的外部参数及状态
 */
public class CheckUpdateExternalEnvInfoTask extends BaseTask {

    public ExternalEnvInfo getEnvInfo() {
        return new ExternalEnvInfo(-1);
    }

    /**
     * Task运行主体
     *
     * @return 运算结果
     * @throws Throwable
     */
    @Override
    public Object execute() throws Throwable {
        return getEnvInfo();
    }

}
