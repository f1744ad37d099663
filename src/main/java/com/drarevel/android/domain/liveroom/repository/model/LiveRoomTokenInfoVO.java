/*
 * Holds the push-stream authorization result, made of an error code, a message and a token.
 * authLiveShow returns it, and LiveRoomInfoBaseVO embeds one as tokenInfo.
 */
package com.drarevel.android.domain.liveroom.repository.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

public class LiveRoomTokenInfoVO implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int errCode; // 鉴权错误码
    public String errMsg; // 鉴权结果msg
    public String token; // 存量推流鉴权token

    /**
     * Unless a patch redirect returns early, the token starts empty rather than null, so string
     * calls on it do not throw.
     */
    public LiveRoomTokenInfoVO() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "92b59370950454cfd9b9f31a9f632ba5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "92b59370950454cfd9b9f31a9f632ba5");
            return;
        }
        this.token = "";
    }
}
