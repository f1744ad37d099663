/*
 * Declares a single callback that receives an ApiManager instance.
 */
package com.meituan.msi.module;

import com.meituan.msi.api.ApiManager;

public interface ModuleCallback {

    void onApiManager(ApiManager apiManager);
}
