/*
 * Defines the InitCallback through which engine checks report asynchronous success or failure.
 */
package com.meituan.android.mrn.engine.quickjs;

public interface QjsEngine {

    interface InitCallback {

        void onSuccess();

        void onFailure();

    }

}
