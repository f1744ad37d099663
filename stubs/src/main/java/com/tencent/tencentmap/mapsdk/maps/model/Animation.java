// Stand-in for the Tencent map SDK (no served version fits the adapter's calls): holds what is set, draws nothing.
package com.tencent.tencentmap.mapsdk.maps.model;

import android.view.animation.Interpolator;

public interface Animation {
    void setDuration(long duration);

    void setInterpolator(Interpolator interpolator);

    void setAnimationListener(AnimationListener listener);
}
