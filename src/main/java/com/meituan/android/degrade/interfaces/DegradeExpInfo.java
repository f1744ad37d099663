/*
 * Holds a degrade experiment's name and the type of source that turned it on, with ARENA_TYPE and
 * HORN_TYPE as the type values defined here.
 */
package com.meituan.android.degrade.interfaces;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class DegradeExpInfo {

    public static final String ARENA_TYPE = "arena";

    public static final String HORN_TYPE = "horn";

    /**
     * 降级实验名。
     */
    public String expName;

    /**
     * 开转量标识
     * <ul>
     *     <li>horn: horn 开转量。</li>
     *     <li>arena: arena 开转量</li>
     * </ul>
     */
    public String expType;

    public DegradeExpInfo(String expName, String expType) {
        // When PatchProxy supports this constructor id, accessDispatch runs instead and returns
        // early, so both fields stay null.
        if (PatchProxy.isSupport(new Object[]{expName, expType}, this, changeQuickRedirect, 10550838)) {
            PatchProxy.accessDispatch(new Object[]{expName, expType}, this, changeQuickRedirect, 10550838);
            return;
        }
        this.expName = expName;
        this.expType = expType;
    }
    public static ChangeQuickRedirect changeQuickRedirect;

}
