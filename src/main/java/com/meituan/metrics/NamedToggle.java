/*
 * Contract for something with a name that can be switched on or off.
 */
package com.meituan.metrics;

public interface NamedToggle {
    String getName();

    void setEnabled(boolean enabled);
}
