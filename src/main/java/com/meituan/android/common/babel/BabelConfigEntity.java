/*
 * Holds one parsed entry of the remote babel configuration: a DirectConfig with a toggle, a
 * sampling mode, a per-user flag, a sample count and excluded process names. BabelDeploer fills it
 * in and reads it in needDirect.
 */
package com.meituan.android.common.babel;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

public class BabelConfigEntity {

    public static ChangeQuickRedirect changeQuickRedirect;
    static class DirectConfig{
        public static ChangeQuickRedirect changeQuickRedirect;
        public boolean toggle;
        public int samplerateType;
        public boolean user; //是否白名单
        public int count; //抽样区间大小
        public List<String> processBlacklist; //进程黑名单

        public DirectConfig() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e42ababc31a0a4ea224a1a7ff8c6b221", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e42ababc31a0a4ea224a1a7ff8c6b221");
                return;
            }
            // The list is created here so the parser can clear it and add to it without a null
            // check.
            processBlacklist = new ArrayList<>();
        }
    }

    public DirectConfig direct;
}
