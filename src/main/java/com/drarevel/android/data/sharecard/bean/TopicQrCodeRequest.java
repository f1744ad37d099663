/*
 * Holds a topic QR code request as four strings: a business app id, a path parameter, a page
 * target and a QR type. The constructor sets all four once.
 */
package com.drarevel.android.data.sharecard.bean;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 话题广场二维码请求
 */
public class TopicQrCodeRequest {
    public static ChangeQuickRedirect changeQuickRedirect;

    //业务字段
    public String appId;
    //请求路径参数
    public String pathDesc;
    //页面标识
    public String targetPath;
    //二维码类型
    public String type;

    public TopicQrCodeRequest(String appId, String pathDesc, String targetPath, String type) {
        // A PatchProxy dispatch returns before any assignment, and all four fields are then null.
        if (PatchProxy.isSupport(new Object[]{appId, pathDesc, targetPath, type}, this, changeQuickRedirect, 13275691)) {
            PatchProxy.accessDispatch(new Object[]{appId, pathDesc, targetPath, type}, this, changeQuickRedirect, 13275691);
            return;
        }
        this.appId = appId;
        this.pathDesc = pathDesc;
        this.targetPath = targetPath;
        this.type = type;
    }
}
