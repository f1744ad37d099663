/*
 * Initializes MercuryLoadManager with the identity of the host app and user, then turns the
 * mtwebview loader on or off according to the Diva loader switch in MTWebViewConfigManager. It
 * depends on MTWebViewEnvInfoTask for that identity, and DivaVersionInfoTask reads this task's
 * result before it uses the loader.
 */
package com.meituan.mtwebkit.internal.update.tasks;

import com.meituan.met.mercury.load.core.DDLoader;
import com.meituan.met.mercury.load.core.MercuryLoadConfig;
import com.meituan.met.mercury.load.core.MercuryLoadManager;
import com.meituan.mtwebkit.internal.MTWebViewConfigManager;
import com.meituan.mtwebkit.internal.WebViewRuntime;
import com.meituan.mtwebkit.internal.env.BridgeMessage;
import com.meituan.mtwebkit.internal.task.Depend;
import com.meituan.mtwebkit.internal.task.BaseTask;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 初始Diva环境参数
 */
public class InitDivaEnvTask extends BaseTask {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Depend
    public MTWebViewEnvInfoTask envInfoTask;

    @Override
    public final Object execute() throws Throwable {
        return initDivaEnv();
    }

    private Boolean initDivaEnv() throws Throwable {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7819806)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7819806);
        }
        BridgeMessage message = envInfoTask.getResult();
        // The config does not copy the fields; each getter reads the captured BridgeMessage
        // whenever MercuryLoadManager calls it.
        MercuryLoadManager.init(WebViewRuntime.getContext(), new MercuryLoadConfig() {
            @Override
            public String getUuid() {
                return message.getUuid();
            }

            @Override
            public String getUserId() {
                return message.getUserId();
            }

            @Override
            public String getChannel() {
                return message.getChannel();
            }

            @Override
            public int getMobileAppId() {
                return message.getMobileAppId();
            }
        });

        // The loader is looked up after init, under the same name DivaVersionInfoTask fetches
        // from, so the enabled state set here applies to the loader that task uses.
        DDLoader d_appLoadController = MercuryLoadManager.getLoader("mtwebview");
        if (MTWebViewConfigManager.isDivaLoaderSwitchOn()) {
            d_appLoadController.setEnabled(true);
        } else {
            d_appLoadController.setEnabled(false);
        }
        return true;
    }
}
