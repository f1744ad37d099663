/*
 * Footer for a pull-to-refresh list built on the library's LoadingLayout: its state callbacks
 * switch between a pull arrow with a text label and a spinning refreshing icon. Construction
 * inflates the layout, loads both rotation animations, pins the inner content to the top, reads
 * the three default labels and calls reset so the spinner starts hidden. The label setters only
 * store text, which appears on the next pullToRefresh, releaseToRefresh or refreshing call.
 */
package com.belvevex.live.app.sdk.view;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvevex.live.R;
import com.handmark.pulltorefresh.library.internal.LoadingLayout;

public class HomeFooterLayout extends LoadingLayout {

    private FrameLayout innerLayout;

    private TextView pullTextView;
    private ImageView refreshingIcon;
    private ImageView pullIcon;

    private RotateAnimation refreshAnim;
    private RotateAnimation pullAnim;

    private CharSequence pullLabel;
    private CharSequence refreshingLabel;
    private CharSequence releaseLabel;

    public HomeFooterLayout(Context context) {
        super(context);

        LayoutInflater.from(context).inflate(R.layout.qiju_li_home_footer_loadinglayout, this);

        innerLayout = (FrameLayout) findViewById(R.id.fl_inner);
        pullTextView = (TextView) innerLayout.findViewById(R.id.pull_to_refresh_text);
        refreshingIcon = (ImageView) innerLayout.findViewById(R.id.pull_to_refreshing);
        pullIcon = (ImageView) innerLayout.findViewById(R.id.pull_icon);


        initAnimations();

        // Gravity is changed on the inner layout's existing params during construction, before its
        // first layout pass, so no setLayoutParams call is needed.
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) innerLayout.getLayoutParams();
        lp.gravity = Gravity.TOP;


        pullLabel = context.getString(R.string.qiju_li_room_home_pull_label);
        refreshingLabel = context.getString(R.string.qiju_li_room_home_refreshing_label);
        releaseLabel = context.getString(R.string.qiju_li_room_home_release_label);

        pullIcon.setVisibility(View.VISIBLE);
        reset();
    }

    private void initAnimations() {
        pullAnim = (RotateAnimation) AnimationUtils.loadAnimation(getContext(), R.anim.qiju_li_reverse_anim);
        // One LinearInterpolator serves both rotations, giving each a constant speed.
        LinearInterpolator pulling = new LinearInterpolator();
        pullAnim.setInterpolator(pulling);

        refreshAnim = (RotateAnimation) AnimationUtils.loadAnimation(getContext(), R.anim.qiju_li_rotating);
        refreshAnim.setInterpolator(pulling);
    }

    /**
     * clearAnimation stops any release rotation, so the arrow goes back to its resting
     * orientation.
     */
    @Override
    public void pullToRefresh() {
        pullIcon.clearAnimation();
        pullIcon.setVisibility(View.VISIBLE);
        pullTextView.setText(pullLabel);
    }

    @Override
    public void refreshing() {
        pullTextView.setText(refreshingLabel);
        refreshingIcon.setVisibility(View.VISIBLE);
        pullIcon.clearAnimation();
        pullIcon.setVisibility(View.GONE);
        refreshingIcon.startAnimation(refreshAnim);
    }

    @Override
    public void releaseToRefresh() {
        pullIcon.startAnimation(pullAnim);
        pullTextView.setText(releaseLabel);
    }

    @Override
    public void reset() {
        pullIcon.clearAnimation();
        refreshingIcon.clearAnimation();
        refreshingIcon.setVisibility(View.GONE);
    }

    @Override
    public void onPull(float scaleOfLayout) {
    }

    /**
     * Reports the inner layout's height, which is 0 until that layout has been measured and laid
     * out.
     */
    @Override
    public int getContentSize() {
        return innerLayout.getHeight();
    }

    @Override
    public void setPullLabel(CharSequence pullLabel) {
        this.pullLabel = pullLabel;
    }

    @Override
    public void setRefreshingLabel(CharSequence refreshingLabel) {
        this.refreshingLabel = refreshingLabel;
    }

    @Override
    public void setReleaseLabel(CharSequence releaseLabel) {
        this.releaseLabel = releaseLabel;
    }
}
