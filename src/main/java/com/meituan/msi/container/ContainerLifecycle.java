package com.meituan.msi.container;

/**
 * A module that follows its container's state: started, paused, stopped, and asked to look again
 * at the window (after the container's window may have changed size or orientation).
 */
public interface ContainerLifecycle {
    void onContainerStart();

    void onContainerPause();

    void onContainerStop();

    void checkWindowInfo();
}
