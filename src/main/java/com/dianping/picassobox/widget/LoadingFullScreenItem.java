/*
 * Full-screen loading container that spins the child image anim_icon while it is visible and stops
 * it when hidden, plus an optional tip text in the child tips. It looks up both children by id
 * without null checks, so the layout that uses this class must supply them. The animation is
 * restarted on every change to visible and cleared on every change away from it, which ties it to
 * the view's display state.
 */
package com.dianping.picassobox.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dianping.picassobox.R;
import com.dianping.util.Logger;

/**
 * 全屏的loading
 */
public class LoadingFullScreenItem extends LinearLayout {

    public LoadingFullScreenItem(Context context) {
        this(context, null);
    }

    public LoadingFullScreenItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        Logger.log("LoadingFullScreenItem",
                "onVisibilityChanged changedView=" + changedView + " visibility=" + visibility);
        // This callback fires for changes on this view and on any of its ancestors.
        if (visibility == VISIBLE) {
            // If an ancestor became visible while this view itself is still hidden, the animation
            // is not started.
            if (this != changedView && this.getVisibility() != View.VISIBLE) {
                Logger.log("LoadingFullScreenItem", "onVisibilityChanged not visible itself");
                return;
            }
            // post runs the start later on the view's message queue, not inside the visibility
            // callback.
            post(new Runnable() {
                @Override
                public void run() {
                    Logger.log("LoadingFullScreenItem", "onVisibilityChanged start anim");
                    ImageView gifImageView = (ImageView)findViewById(R.id.anim_icon);
                    // Clearing first means repeated visible events restart a single animation
                    // instead of stacking several.
                    gifImageView.clearAnimation();
                    gifImageView.setImageResource(R.drawable.picassobox_loading);
                    Animation operatingAnim = AnimationUtils.loadAnimation(
                            getContext(), R.anim.picassobox_loading_rorate_anim);
                    gifImageView.setAnimation(operatingAnim);
                    LinearInterpolator lin = new LinearInterpolator();
                    // The linear interpolator gives a constant-speed spin with no easing at each
                    // cycle.
                    operatingAnim.setInterpolator(lin);
                    gifImageView.startAnimation(operatingAnim);
                }
            });
        } else {
            // Both INVISIBLE and GONE land here and stop the spinner.
            Logger.log("LoadingFullScreenItem", "onVisibilityChanged stop anim");
            findViewById(R.id.anim_icon).clearAnimation();
        }
    }

    public void setTips(CharSequence tips) {
        // Null or empty tips set the text view to GONE, so it takes up no space in the layout.
        if (!TextUtils.isEmpty(tips)) {
            ((TextView)findViewById(R.id.tips)).setText(tips);
            findViewById(R.id.tips).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.tips).setVisibility(View.GONE);
        }


    }

}
