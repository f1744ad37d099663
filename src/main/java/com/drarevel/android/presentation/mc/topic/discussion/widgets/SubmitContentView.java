/*
 * Shows the bottom submit area, whose look is driven by a MotionLayout moved between the start,
 * loading, retry and end constraint states. The constructor inflates the layout and then initView,
 * which finds the MotionLayout, disables it and moves it to the start state. Callers report
 * progress through updateStep with codes 0 to 3, and updateEnable toggles whether the motion view
 * is enabled and always resets it to step 0. setSubmitListener only stores the listener.
 */
package com.drarevel.android.presentation.mc.topic.discussion.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.motion.widget.TransitionAdapter;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.drarevel.android.presentation.mc.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * FileName: com.drarevel.android.presentation.mc.topic.discussion.widgets.SubmitContentView
 * Description:
 * <p>
 * 底部提交内容布局
 */

public class SubmitContentView extends ConstraintLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set in initView; updateEnable and updateStep dereference it, so it must be found before
     * either one runs.
     */
    public MotionLayout motion;
    /**
     * Starts null and is replaced by each setSubmitListener call.
     */
    public SubmitListener iSubmitListener = null;

    /**
     * Only the XML-inflation constructor exists; if the redirect dispatches here, nothing is
     * inflated and motion stays null.
     */
    public SubmitContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, "7a2a9cdfa862c548c1a6ed8146d8c9cf", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "7a2a9cdfa862c548c1a6ed8146d8c9cf");
            return;
        }
        LayoutInflater.from(context).inflate(R.layout.drarevel_mc_view_submit_content, this, true);
        initView();
    }

    private void initView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "31be0397ca5a785411b4a4df91cedc81", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "31be0397ca5a785411b4a4df91cedc81");
            return;
        }

        // Must run before updateEnable on the next line, because updateEnable uses motion at once.
        motion = findViewById(R.id.motion);
        // The view starts disabled and in the start state.
        updateEnable(false);
        setOnClickListener(v -> {
            // SubmitListener declares no callbacks, so there is nothing to notify
        });
        // Only passes completion on to TransitionAdapter's default handling; no step is tracked
        // here.
        motion.setTransitionListener(new TransitionAdapter() {
            @Override
            public void onTransitionCompleted(MotionLayout motionLayout, int state) {
                if (PatchProxy.isSupport(new Object[]{motionLayout, new Integer(state)}, this, changeQuickRedirect, false, "c88fa4f0fc48867c9f8bca0b4378ec29", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{motionLayout, new Integer(state)}, this, changeQuickRedirect, false, "c88fa4f0fc48867c9f8bca0b4378ec29");
                    return;
                }
                super.onTransitionCompleted(motionLayout, state);
            }

        });
    }

    /**
     * Toggling enable in either direction also calls updateStep(0), so a view in the loading or
     * retry state jumps back to start.
     */
    public void updateEnable(boolean enable) {
        if (PatchProxy.isSupport(new Object[]{Boolean.valueOf(enable)}, this, changeQuickRedirect, false, "4c5bf141dfa89d88e2da756fc4f3e25a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Boolean.valueOf(enable)}, this, changeQuickRedirect, false, "4c5bf141dfa89d88e2da756fc4f3e25a");
            return;
        }
        motion.setEnabled(enable);
        updateStep(0);
    }

    /**
     * 0初始，1请求中，2重试，3完成
     */
    public void updateStep(int step) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(step)}, this, changeQuickRedirect, false, "8c695ef84e5883bc9230a55eb1addf4a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(step)}, this, changeQuickRedirect, false, "8c695ef84e5883bc9230a55eb1addf4a");
            return;
        }

        // A step outside 0 to 3 matches no case, so the motion view stays in whatever state it was
        // in.
        switch (step) {
            case 0:
                motion.transitionToState(R.id.start);
                break;
            case 1:
                motion.transitionToState(R.id.loading);
                break;
            case 2:
                motion.transitionToState(R.id.retry);
                break;
            case 3:
                motion.transitionToState(R.id.end);
                break;
        }
    }


    /**
     * Declares no methods, so a stored listener cannot be called back.
     */
    public interface SubmitListener {
    }

    public void setSubmitListener(SubmitListener iSubmitListener) {
        this.iSubmitListener = iSubmitListener;
    }
}
