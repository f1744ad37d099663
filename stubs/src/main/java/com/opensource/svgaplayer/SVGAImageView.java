// Stand-in for SVGAPlayer's SVGAImageView (SVGAPlayer-Android, served by no registry here): an image view that shows its SVGA drawable and keeps whether it was started.
package com.opensource.svgaplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SVGAImageView extends ImageView {

    private boolean animating;

    public SVGAImageView(Context context) {
        super(context);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SVGAImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Starts the animation of the drawable set; with no SVGA drawable there is nothing to start. */
    public void startAnimation() {
        animating = getDrawable() instanceof SVGADrawable;
    }

    public void stopAnimation() {
        animating = false;
    }

    public boolean isAnimating() {
        return animating;
    }
}
