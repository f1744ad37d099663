/*
 * Identifies one ad by its position, ad and material ids, and carries its frame, label flag,
 * links, icon and monitor object.
 */
package com.drarevel.rest.model.community;

import com.drarevel.android.adx.bean.Monitor;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

public class AD implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;

    public long positionId;
    public long adId;
    public long materialId;

    public int frame;
    public boolean labelShow;
    public String link;
    public String icon;
    public String extLink;

    public Monitor monitor;

    // 构造函数
    public AD(long positionId, long adId, long materialId) {
        // The three ids are boxed for the patch hook, and if the hook takes the call none of them
        // are stored. Only the ids are set here; frame, labelShow, link, icon, extLink and monitor
        // keep their defaults until a caller assigns them.
        Object[] os = {new Long(positionId), new Long(adId), new Long(materialId)};
        ChangeQuickRedirect changeQuickRedirect = AD.changeQuickRedirect;
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, 11650040)) {
            PatchProxy.accessDispatch(os, this, changeQuickRedirect, 11650040);
            return;
        }
        this.positionId = positionId;
        this.adId = adId;
        this.materialId = materialId;
    }
}
