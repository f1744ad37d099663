/*
 * Holds one on/off switch, false until the public field is set.
 */
package com.sankuai.meituan.mtlive.core;

public final class FeatureFlag {
    public boolean enabled;

    public final boolean isEnabled() {
        return this.enabled;
    }
}
