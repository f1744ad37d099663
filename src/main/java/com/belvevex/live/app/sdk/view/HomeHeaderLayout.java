/*
 * Header for a pull-to-refresh list that animates an icon instead of showing labels. While the
 * user pulls, onPull steps through twenty numbered frame images according to how far the header is
 * pulled; pullToRefresh and releaseToRefresh show the last frame, and refreshing swaps in a frame
 * animation and starts it. The label setters do nothing, and reset stops and forgets the running
 * animation.
 */
package com.belvevex.live.app.sdk.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.belvevex.live.R;
import com.handmark.pulltorefresh.library.internal.LoadingLayout;

import java.util.ArrayList;
import java.util.List;

public class HomeHeaderLayout extends LoadingLayout {
    private FrameLayout innerLayout;
    private ImageView pullIcon;
    private AnimationDrawable frameAnimation;

    /**
     * Drawable ids of the pull frames in order; index i holds frame i + 1.
     */
    private List<Integer> frameIds;


    public HomeHeaderLayout(Context context) {
        super(context);

        LayoutInflater.from(context).inflate(R.layout.qiju_li_home_pulltorefresh_header, this);

        innerLayout = (FrameLayout) findViewById(R.id.fl_inner);
        pullIcon = (ImageView) innerLayout.findViewById(R.id.iv_pull_icon);
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) innerLayout.getLayoutParams();
        // Bottom gravity is set on the existing params before the first layout pass, so no
        // setLayoutParams call is needed.
        lp.gravity = Gravity.BOTTOM;


        frameIds = new ArrayList<>();
        loadFrameIds();

        reset();

    }

    private void loadFrameIds() {
        frameIds.add(R.drawable.qiju_li_refresh_1);
        frameIds.add(R.drawable.qiju_li_refresh_2);
        frameIds.add(R.drawable.qiju_li_refresh_3);
        frameIds.add(R.drawable.qiju_li_refresh_4);
        frameIds.add(R.drawable.qiju_li_refresh_5);
        frameIds.add(R.drawable.qiju_li_refresh_6);
        frameIds.add(R.drawable.qiju_li_refresh_7);
        frameIds.add(R.drawable.qiju_li_refresh_8);
        frameIds.add(R.drawable.qiju_li_refresh_9);
        frameIds.add(R.drawable.qiju_li_refresh_10);
        frameIds.add(R.drawable.qiju_li_refresh_11);
        frameIds.add(R.drawable.qiju_li_refresh_12);
        frameIds.add(R.drawable.qiju_li_refresh_13);
        frameIds.add(R.drawable.qiju_li_refresh_14);
        frameIds.add(R.drawable.qiju_li_refresh_15);
        frameIds.add(R.drawable.qiju_li_refresh_16);
        frameIds.add(R.drawable.qiju_li_refresh_17);
        frameIds.add(R.drawable.qiju_li_refresh_18);
        frameIds.add(R.drawable.qiju_li_refresh_19);
        frameIds.add(R.drawable.qiju_li_refresh_20);
    }

    @Override
    public void setRefreshingLabel(CharSequence refreshingLabel) {

    }

    @Override
    public void setPullLabel(CharSequence pullLabel) {

    }

    @Override
    public void setReleaseLabel(CharSequence releaseLabel) {

    }

    @Override
    public void pullToRefresh() {
        pullIcon.setImageResource(R.drawable.qiju_li_refresh_20);

    }

    @Override
    public void refreshing() {
        // This resource must be an animation drawable, because getDrawable's result is cast to
        // AnimationDrawable.
        pullIcon.setImageResource(R.drawable.qiju_li_home_pullrefresh_head_cycle);
        if (frameAnimation == null) {
            frameAnimation = (AnimationDrawable) pullIcon.getDrawable();
        }
        frameAnimation.start();
    }

    @Override
    public void releaseToRefresh() {
        pullIcon.setImageResource(R.drawable.qiju_li_refresh_20);
    }

    @Override
    public void reset() {
        // Clearing the cached animation makes the next refreshing call read the drawable from the
        // image view again.
        if (frameAnimation != null) {
            frameAnimation.stop();
            frameAnimation = null;
        }
    }

    @Override
    public void onPull(float scaleOfLayout) {
        // map the pull progress onto one of the frame images
        if (scaleOfLayout > 0 && scaleOfLayout < 1) {
            int position = (int) (scaleOfLayout * 19);
            if (position > 1 && position < 19) {
                pullIcon.setImageResource(frameIds.get(position - 1));
            }
        }
    }

    @Override
    public int getContentSize() {
        return innerLayout.getHeight();
    }
}
