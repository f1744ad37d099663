/*
 * Constants for two view ids taken from the metrics interfaces R class.
 */
package com.meituan.metrics;

public interface ResourceIds {
    /**
     * 视图的根控件ID
     */
    int rootViewId = com.meituan.metrics.interfaces.R.id.rf_root_view;
    /**
     * 业务模块的资源ID
     */
    int bizModuleId = com.meituan.metrics.interfaces.R.id.rf_biz_module;
}
