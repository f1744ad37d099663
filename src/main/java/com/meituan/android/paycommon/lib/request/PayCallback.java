package com.meituan.android.paycommon.lib.request;

/**
 * A pay request's outcome under the names that the cashier's route pages give it, each call under
 * the request code the request was made with: the primary action when it starts, the answer or
 * the failure, and the secondary action when it has ended. It is a RequestCallback whose four
 * calls come here.
 */
public interface PayCallback extends RequestCallback {

    void onRouteInfoLoaded(int requestCode, Object data);

    void onRouteInfoError(int requestCode, Exception exception);

    void onPrimaryAction(int requestCode);

    void onSecondaryAction(int requestCode);

    @Override
    default void onRequestStart(int requestCode) {
        onPrimaryAction(requestCode);
    }

    @Override
    default void onRequestSuccess(int requestCode, Object result) {
        onRouteInfoLoaded(requestCode, result);
    }

    @Override
    default void onRequestException(int requestCode, Exception exception) {
        onRouteInfoError(requestCode, exception);
    }

    @Override
    default void onRequestFinal(int requestCode) {
        onSecondaryAction(requestCode);
    }
}
