// Stand-in for the Pangle ad SDK: it serves no ad; every load answers its error/no-ad callback, so callers take their no-ad path.
package com.bytedance.sdk.openadsdk;

/** What the SDK may read from the device; the app overrides what it allows. */
public abstract class TTCustomController {
    public boolean isCanUseLocation() {
        return true;
    }

    public String getDevOaid() {
        return null;
    }
}
