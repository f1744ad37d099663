// Stand-in for the Pangle ad SDK: it serves no ad; every load answers its error/no-ad callback, so callers take their no-ad path.
package com.bytedance.sdk.openadsdk;

public interface TTAdDislike {
    interface DislikeInteractionCallback {
        void onShow();

        void onSelected(int position, String value, boolean enforce);

        void onCancel();
    }
}
