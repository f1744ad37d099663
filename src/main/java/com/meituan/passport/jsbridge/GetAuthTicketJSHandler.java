/*
 * Answers a web page's bridge call with the logged-in user's id and login auth ticket as JSON, or
 * else with an error. exec runs its checks in a fixed order: host and context, then the current
 * user from UserCenter, then the ticket RecommendUserManager holds for that user's id, then
 * PassportConfig's rollback switch. The first failed check sends its own code (-999, -1, -2 or -3)
 * and stops.
 */
package com.meituan.passport.jsbridge;

import com.dianping.titans.js.jshandler.BaseJsHandler;
import com.meituan.passport.PassportConfig;
import com.meituan.passport.RecommendUserManager;
import com.meituan.passport.UserCenter;
import com.meituan.passport.pojo.RecommendBean;
import com.meituan.passport.pojo.User;
import com.meituan.passport.utils.Utils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;

/**
 * 供主wbe获取authTicket
 */
public class GetAuthTicketJSHandler extends BaseJsHandler {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public String getSignature() {
        Object[] args = new Object[0];
        // When PatchProxy reports a patch for this method id, the patched result is returned
        // instead of the body below.
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 9022773)) {
            return (String) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 9022773);
        }
        return "TOsuLYzCoBT/pvkXD5GzbaoynMRGET8sIIobpi+aLp2ZfO5vYed3SbOBnaO4LqPi0EFEQM/w6TPbaxSFMGLmzg==";
    }

    @Override
    public void exec() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 15414840)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 15414840);
            return;
        }
        if (jsHost() == null || jsHost().getContext() == null) {
            jsCallbackError(-999, "unKnown");
            return;
        }
        User user = UserCenter.getInstance(jsHost().getContext()).getUser();
        if (user == null) {
            jsCallbackError(-1, "无已登录用户");
            return;
        }

        RecommendBean recommendBean = RecommendUserManager.getInstance().getRecommendUser(user.id);
        if (recommendBean == null) {
            jsCallbackError(-2, "无已登录用户的loginAuthTicket");
            return;
        }

        // The ticket lookup runs before this switch, so a missing ticket reports -2 even when
        // rollback is on.
        if (PassportConfig.isAuthTicketRollbackEnabled()) {
            jsCallbackError(-3, "命中horn回滚开关，不执行 authTicket 刷新等逻辑");
            return;
        }

        HashMap<String, Object> map = new HashMap<>();
        map.put("userId", recommendBean.userId);
        map.put("loginAuthTicket", recommendBean.ticket);
        // The page receives the two keys userId and loginAuthTicket, taken from the stored ticket
        // record rather than from the User object.
        jsCallback(Utils.toJson(map, true));
    }
}
