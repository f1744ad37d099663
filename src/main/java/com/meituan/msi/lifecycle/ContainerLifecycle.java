package com.meituan.msi.lifecycle;

/**
 * An MSI API that follows its container's lifecycle: the container's API manager tells every API
 * instance it holds when the container is created, shown, hidden and destroyed.
 */
public interface ContainerLifecycle {
    void onCreate();

    void onShow();

    void onHide();

    void onDestroy();
}
