/*
 * An ImageView used as a loading indicator. Each constructor loads the same animation with a
 * linear interpolator. show makes the view visible and starts the animation, and hide sets it to
 * GONE and stops the animation.
 */
package cm.pass.sdk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import cm.pass.sdk.utils.ResourceUtils;

public class LoadingImageVIew extends ImageView {
    private Animation loadingAnimation = null;
    private LinearInterpolator interpolator = null;

    public LoadingImageVIew(Context context) {
        super(context);
        initAnimation();
    }

    public LoadingImageVIew(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initAnimation();
    }

    public LoadingImageVIew(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        initAnimation();
    }

    private void initAnimation() {
        // The animation resource is found by its name through ResourceUtils at runtime, not
        // through a compiled R constant.
        this.loadingAnimation = AnimationUtils.loadAnimation(getContext(), ResourceUtils.getAnimId(getContext(), "umcsdk_anim_loading"));
        this.interpolator = new LinearInterpolator();
        this.loadingAnimation.setInterpolator(this.interpolator);
    }

    public final void show() {
        setVisibility(VISIBLE);
        startAnimation(this.loadingAnimation);
    }

    public final void hide() {
        setVisibility(GONE);
        clearAnimation();
    }

    /**
     * Stops any running animation but leaves visibility as it is, so a visible view then shows the
     * new background without motion.
     */
    public final void setLoadingBackground(int resId) {
        clearAnimation();
        setBackgroundResource(resId);
    }
}
