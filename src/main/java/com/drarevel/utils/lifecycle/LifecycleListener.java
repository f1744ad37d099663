/*
 * Single-method callback that LifecycleDispatcher invokes when its host fragment is destroyed.
 */
package com.drarevel.utils.lifecycle;

public interface LifecycleListener {

    void onDestroy();
}
