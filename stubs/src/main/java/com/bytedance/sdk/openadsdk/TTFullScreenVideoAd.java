// Stand-in for the Pangle ad SDK: it serves no ad; every load answers its error/no-ad callback, so callers take their no-ad path.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

/** No load hands one out; callers only hold it. */
public interface TTFullScreenVideoAd {
    interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();
    }

    void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener);

    void showFullScreenVideoAd(Activity activity);
}
