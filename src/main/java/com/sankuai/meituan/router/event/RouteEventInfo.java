/*
 * Describes one route that matched a routing config: the origin page, the final intent's target,
 * the config's source and target entries, its params, and whether the config came from assets or
 * the server. RouteEventTracker fills it, hands it to its RouteEventListener, and then copies it
 * into a LogEvent.
 */
package com.sankuai.meituan.router.event;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;

/**
 * 描述一次路由的源页面和最终打开的页面等信息
 */
public final class RouteEventInfo {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 路由配置来源 0:assets；1:服务端下发
     */
    public int dataFrom;

    /**
     * 默认为1
     */
    public int needTransfer;

    /**
     * 路由配置中的 srcUri
     */
    public String srcUri;
    /**
     * 由路由配置中的 targetUri 与 target 合并得到的目标地址
     */
    public String targetUri;

    /**
     * 路由配置中的 src
     */
    public String srcActivity;
    /**
     * 路由配置中的 targetActivity
     */
    public String targetActivity;

    /**
     * 路由最终Intent的数据地址
     */
    public String targetFinalUri;

    /**
     * 路由最终Intent的目标类名
     */
    public String targetFinalActivity;

    /**
     * 源页面的数据地址
     */
    public String originUri;
    /**
     * 源页面类名
     */
    public String originActivity;

    /**
     * 路由拼接参数
     */
    public Map<String, String> params;

    /**
     * Defaults dataFrom to 0 and needTransfer to 1; RouteEventTracker.buildRouteEventInfo
     * overwrites dataFrom from the config but never touches needTransfer, so it stays 1 there. A
     * PatchProxy redirect skips these assignments and leaves both at 0.
     */
    public RouteEventInfo() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 1153005)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 1153005);
            return;
        }
        dataFrom = 0;
        needTransfer = 1;
    }

    /**
     * Prints every field, nulls included, one per line with ';' separators; params uses the Map's
     * own toString.
     */
    @Override
    public final String toString() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7093652)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7093652);
        }
        return "\ndataFrom:" + dataFrom
                + ";\nneedTransfer:" + needTransfer

                + ";\noriginUri:" + originUri
                + ";\noriginActivity:" + originActivity

                + ";\ntargetFinalUri:" + targetFinalUri
                + ";\ntargetFinalActivity:" + targetFinalActivity

                + ";\nsrcUri:" + srcUri
                + ";\nsrcActivity:" + srcActivity

                + ";\ntargetUri:" + targetUri
                + ";\ntargetActivity:" + targetActivity

                + ";\nparams:" + params;
    }

}
