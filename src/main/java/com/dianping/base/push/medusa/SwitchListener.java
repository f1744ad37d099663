/*
 * Declares two no-argument callbacks, onEnable and onDisable, for implementers.
 */
package com.dianping.base.push.medusa;

public interface SwitchListener {

    void onEnable();

    void onDisable();
}
