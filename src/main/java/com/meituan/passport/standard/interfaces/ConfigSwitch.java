/*
 * Declares one boolean query that reports whether a switch is on.
 */
package com.meituan.passport.standard.interfaces;

public interface ConfigSwitch {
    boolean isEnabled();
}
