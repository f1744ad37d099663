/*
 * Configures the Cling stream client with an executor and, optionally, two extra integer settings,
 * and overrides the User-Agent value so that requests name Android as the OS and give the device's
 * release string as its version. The constructors forward every argument unchanged to
 * AbstractStreamClientConfiguration.
 */
package com.drarevel.android.selfcast;

import android.os.Build;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.concurrent.ExecutorService;

import org.fourthline.cling.model.ServerClientTokens;
import org.fourthline.cling.transport.spi.AbstractStreamClientConfiguration;

public class UPnPStreamClientConfig extends AbstractStreamClientConfiguration {
    public static ChangeQuickRedirect changeQuickRedirect;

    public UPnPStreamClientConfig(ExecutorService executorService) {
        super(executorService);
        Object[] objArr = {executorService};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9923963)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9923963);
        }
    }

    /**
     * Forwards the extra integer unchanged to the base configuration; the PatchProxy check runs
     * after that super call, because Java requires the super call to come first.
     */
    public UPnPStreamClientConfig(ExecutorService executorService, int i) {
        super(executorService, i);
        Object[] objArr = {executorService, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1828228)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1828228);
        }
    }

    public UPnPStreamClientConfig(ExecutorService executorService, int i, int i2) {
        super(executorService, i, i2);
        Object[] objArr = {executorService, Integer.valueOf(i), Integer.valueOf(i2)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 323865)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 323865);
        }
    }

    public String getUserAgentValue(int i, int i2) {
        Object[] objArr = {Integer.valueOf(i), Integer.valueOf(i2)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10390024)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10390024);
        }
        // The two integers go straight into ServerClientTokens. Only the OS name and version are
        // replaced here, so the other tokens keep their ServerClientTokens defaults.
        ServerClientTokens serverClientTokens = new ServerClientTokens(i, i2);
        serverClientTokens.setOsName("Android");
        // Build.VERSION.RELEASE is the platform release string of the running device, so the
        // header changes from one device to another.
        serverClientTokens.setOsVersion(Build.VERSION.RELEASE);
        return serverClientTokens.toString();
    }
}
