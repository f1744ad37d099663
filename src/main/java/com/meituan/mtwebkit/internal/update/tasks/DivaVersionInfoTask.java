/*
 * Asks the Diva loader named mtwebview for info on the WebView resource that matches this build's
 * bitness, and reports its version as one integer. It waits on InitDivaEnvTask and DivaParamTask
 * and attaches the parameters the latter builds. The callback gets null when no resource or an
 * unparsable version comes back, and the exception when the fetch fails.
 */
package com.meituan.mtwebkit.internal.update.tasks;

import com.meituan.met.mercury.load.core.DDInfoCallback;
import com.meituan.met.mercury.load.core.DDLoadParams;
import com.meituan.met.mercury.load.core.DDLoader;
import com.meituan.met.mercury.load.core.DDResource;
import com.meituan.met.mercury.load.core.MercuryLoadManager;
import com.meituan.mtwebkit.internal.MTWebViewBuildInfo;
import com.meituan.mtwebkit.internal.task.Depend;
import com.meituan.mtwebkit.internal.task.TaskCallback;
import com.meituan.mtwebkit.internal.task.TaskException;
import com.meituan.mtwebkit.internal.task.BaseTask;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Collections;
import java.util.List;
import java.util.regex.Pattern;

public class DivaVersionInfoTask extends BaseTask<Integer> {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Depend
    public InitDivaEnvTask initDivaEnvTask;

    @Depend
    public DivaParamTask divaParamTask;

    @Override
    public final void executeAsync(final TaskCallback<Integer> callback) throws TaskException {
        if (PatchProxy.isSupport(new Object[]{callback}, this, changeQuickRedirect, 11499645)) {
            PatchProxy.accessDispatch(new Object[]{callback}, this, changeQuickRedirect, 11499645);
            return;
        }
        // The value is discarded; reading it ties this fetch to the task that initializes
        // MercuryLoadManager and enables or disables the same loader.
        initDivaEnvTask.getResult();
        DDLoader d_appLoadController = MercuryLoadManager.getLoader("mtwebview");
        DDLoadParams loadParams = new DDLoadParams(0);
        loadParams.extraParams = (List) divaParamTask.getResult();
        // Only one resource name is requested: mtwebview_64 on 64-bit builds, mtwebview_32
        // otherwise.
        d_appLoadController.fetchResourceInfo(
                Collections.singleton(MTWebViewBuildInfo.is64Bit() ? "mtwebview_64" : "mtwebview_32"),
                loadParams,
                new DDInfoCallback() {
                    @Override
                    public void onSuccess(List<DDResource> list) {
                        if (list == null || list.isEmpty()) {
                            callback.onSuccess(null);
                        } else {
                            // 版本号格式为 major.minor.patch，换算为整数
                            if (Pattern.matches("(\\d+)\\.\\d{1,3}\\.\\d{1,2}", list.get(0).getVersion())) {
                                String[] versions = list.get(0).getVersion().split("\\.");
                                Integer version = Integer.parseInt(versions[0]) * 100000 + Integer.parseInt(versions[1]) * 100 + Integer.parseInt(versions[2]);
                                callback.onSuccess(version);
                            } else {
                                callback.onSuccess(null);
                            }
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        callback.onFailure(e);
                    }
                });
    }
}
