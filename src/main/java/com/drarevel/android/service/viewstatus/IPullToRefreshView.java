/*
 * Provider contract for a pull-to-refresh container: callers set the inner view that can be
 * pulled, register a RefreshListener, and call onRefreshComplete once a refresh, started by a pull
 * or by setRefreshing, has finished.
 */
package com.drarevel.android.service.viewstatus;

import android.view.View;

import com.drarevel.android.serviceloader.IProvider;

public interface IPullToRefreshView extends IProvider {

    /*
   * 获取下拉刷新所控制的实际View
   */
    View getPullToRefreshView();

    /*
     * 设置下拉刷新事件回调接口
     */
    void setOnRefreshListener(RefreshListener listener);

    /*
     * 结束刷新
     */
    void onRefreshComplete();

    /*
     * 能被下拉操作的View,例如gridview等
     */
    void setRefreshableView(View view);

    /*
     * 调用下拉刷新
     */
    void setRefreshing();

    interface RefreshListener {
        void onRefresh(View refreshView);
    }
}
