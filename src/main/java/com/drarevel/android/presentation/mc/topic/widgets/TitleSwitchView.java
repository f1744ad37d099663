/*
 * A title and subtitle pair inside a MotionLayout that animates between a start state and an end
 * state. transitionToEnd and transitionToStart begin a transition only when none is running and
 * the layout is not already in the target state. The transitioning flag set there is cleared by
 * the completion listener that onFinishInflate installs. Repeated calls, such as one from each
 * TitleSwitchBarView.setProgress update, are therefore ignored while an animation plays.
 */
package com.drarevel.android.presentation.mc.topic.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.motion.widget.TransitionAdapter;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.drarevel.android.presentation.comment.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class TitleSwitchView extends ConstraintLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    public MotionLayout motionLayout;
    public TextView titleView;
    public TextView subtitleView;

    /**
     * True from the start of a transition until onTransitionCompleted; while it is true, both
     * transition methods do nothing.
     */
    public boolean transitioning = false;

    public TitleSwitchView(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 590975)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 590975);
        } else {
            initView(context);
        }
    }

    public TitleSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, 4365579)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, 4365579);
        } else {
            initView(context);
        }
    }

    public TitleSwitchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (PatchProxy.isSupport(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, changeQuickRedirect, 13185700)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, changeQuickRedirect, 13185700);
        } else {
            initView(context);
        }
    }

    private void initView(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 8873028)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 8873028);
            return;
        }
        // Attaching to this view lets findViews find the inflated children.
        LayoutInflater.from(context).inflate(R.layout.drarevel_mc_view_title_switch, this, true);
        findViews();
    }

    private void findViews() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 10872034)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 10872034);
            return;
        }
        motionLayout = findViewById(R.id.motion);
        titleView = findViewById(R.id.tv_title);
        subtitleView = findViewById(R.id.tv_subtitle);
    }

    /**
     * Changes only the texts; the animation state is left as it is.
     */
    public final void setTitles(String title, String subtitle) {
        if (PatchProxy.isSupport(new Object[]{title, subtitle}, this, changeQuickRedirect, 8132725)) {
            PatchProxy.accessDispatch(new Object[]{title, subtitle}, this, changeQuickRedirect, 8132725);
            return;
        }
        titleView.setText(title);
        subtitleView.setText(subtitle);
    }

    /**
     * Android calls onFinishInflate after this view is inflated from a layout, so the listener
     * that clears the flag exists only for views created that way.
     */
    @Override
    public void onFinishInflate() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4353125)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4353125);
            return;
        }
        super.onFinishInflate();
        // Clear the running flag once a transition has finished
        motionLayout.setTransitionListener(new TransitionAdapter() {
            @Override
            public final void onTransitionCompleted(MotionLayout motionLayout, int startId) {
                super.onTransitionCompleted(motionLayout, startId);
                transitioning = false;
            }
        });
    }


    public final void transitionToEnd() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 15369124)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 15369124);
            return;
        }
        // Example: when at the start and idle, this call animates to the end and sets the flag. A
        // second call during the animation is skipped, and a call after completion is skipped too
        // because the current state then equals the end state.
        if (!transitioning && motionLayout.getCurrentState() != motionLayout.getEndState()) {
            motionLayout.transitionToEnd();
            transitioning = true;
        }
    }

    public final void transitionToStart() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4935730)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4935730);
            return;
        }
        // Mirrors transitionToEnd: the call does nothing while an animation runs or when the
        // layout already rests in its start state.
        if (!transitioning && motionLayout.getCurrentState() != motionLayout.getStartState()) {
            motionLayout.transitionToStart();
            transitioning = true;
        }
    }
}
