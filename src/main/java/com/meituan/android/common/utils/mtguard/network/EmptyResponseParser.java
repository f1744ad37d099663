/*
 * Response parser that only logs: responses whose code is not 200 are logged at info level with
 * their code, failures are logged as errors, and no response body is read.
 */
package com.meituan.android.common.utils.mtguard.network;

import com.meituan.android.common.utils.mtguard.MTGLog.MTGuardLog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

public class EmptyResponseParser implements IResponseParser {
    public static ChangeQuickRedirect changeQuickRedirect;

    public String TAG;

    public EmptyResponseParser() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d08dd5643403bf4483009b01995df2e0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d08dd5643403bf4483009b01995df2e0");
            return;
        }
        TAG = "MTGuard";
    }

    @Override
    public boolean onResponse(Response response) {
        if (PatchProxy.isSupport(new Object[]{response}, this, changeQuickRedirect, false, "6bae2cbb4510f9e0f24f6079606b7be7", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{response}, this, changeQuickRedirect, false, "6bae2cbb4510f9e0f24f6079606b7be7");
        }
        // A null response yields false; every non-null response yields true, whatever its status.
        if (response == null) {
            return false;
        }
        int code = response.code();
        // Only exactly 200 is silent, so a 204 or 302 is logged here as well.
        if (code != 200) {
            MTGuardLog.info("MTGuard", "response code = " + code);
        }
        return true;
    }

    @Override
    public boolean onError(Call call, IOException e) {
        if (PatchProxy.isSupport(new Object[]{call, e}, this, changeQuickRedirect, false, "d2a00ad6065ca517112a853a78d590e5", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{call, e}, this, changeQuickRedirect, false, "d2a00ad6065ca517112a853a78d590e5");
        }
        // Returns false after logging the exception, whenever the patch guard above does not take
        // over.
        MTGuardLog.error(e);
        return false;
    }

}
