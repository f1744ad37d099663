package com.meituan.android.paycommon.lib.request;

/**
 * Receives the outcome of a pay request, each call under the request code the request was made
 * with: the primary action when it starts, the answer or the failure, and the secondary action
 * when it has ended.
 */
public interface PayCallback {

    void onRouteInfoLoaded(int requestCode, Object data);

    void onRouteInfoError(int requestCode, Exception exception);

    void onPrimaryAction(int requestCode);

    void onSecondaryAction(int requestCode);
}
