/*
 * Service-loader provider that is told when a cast connection succeeds.
 */
package com.drarevel.android.mrn.cast;

import com.drarevel.android.serviceloader.IProvider;

public interface CastSuccessScriptCat extends IProvider {

    /**
     * 投屏连接成功时调用
     */
    void connectSuccess();
}
