/*
 * Declares the jumpToLauncher bridge method, which takes no request, runs on the UI thread and is
 * extendable.
 */
package com.meituan.msi.api.jumptolauncher;

import com.meituan.msi.annotations.MsiApiMethod;
import com.meituan.msi.api.IMsiApi;
import com.meituan.msi.callback.MsiApiCallback;

public interface IJumpToLauncher extends IMsiApi {

    @MsiApiMethod(name = "jumpToLauncher", onUiThread = true, isExtendable = true)
    void jumpToLauncher(MsiApiCallback callback);

}
