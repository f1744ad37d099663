/*
 * Approves a status when it is in a fixed list of codes, or when the caller's failedStatus strings
 * contain its decimal text. In debug mode each verdict is logged.
 */
package com.meituan.phoenix.net;

import com.meituan.phoenix.PhoenixFlags;
import com.meituan.phoenix.checker.ResponseChecker;
import com.meituan.phoenix.log.Logger2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

public final class ErrorCodeChecker implements ResponseChecker {
    public static ChangeQuickRedirect changeQuickRedirect;
    // status codes the checker approves
    public static final List allowedCodes = new ArrayList<Integer>() {{
        add(-510);
        add(-551);
        add(-552);
        add(-553);
        add(-554);
        add(-555);
        add(-608);
        add(-503);
        add(-500);
        add(-501);
        add(500);
        add(502);
        add(503);
        // Evaluated once when the class initializes, so changing debugEnabled later does not add
        // or remove 403.
        if (PhoenixFlags.debugEnabled) {
            add(403);
        }

    }};

    @Override
    public final boolean isAllowed(int status, List<String> failedStatus) {
        if (PatchProxy.isSupport(new Object[] { status, failedStatus }, this, changeQuickRedirect, 6631909)) {
            return (boolean) PatchProxy.accessDispatch(new Object[] { status, failedStatus }, this, changeQuickRedirect, 6631909);
        }
        boolean allow = allowedCodes.contains(status);
        // Comparison is by string: status 404 with failedStatus ["404"] is approved, while
        // ["0404"] is not.
        if (!allow && (failedStatus != null && !failedStatus.isEmpty())) {
            allow = failedStatus.contains(status + "");
        }

        if (PhoenixFlags.debugEnabled) {
            if (allow) {
                Logger2.log("Phoenix", "-----> Checker : Approve");
            } else {
                Logger2.log("Phoenix", "-----> Checker : Limit");
            }
        }

        return allow;
    }
}
