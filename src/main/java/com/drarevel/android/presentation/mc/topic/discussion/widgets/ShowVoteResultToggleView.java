/*
 * A clickable container that switches between expanded and collapsed by driving the MotionLayout
 * in its inflated layout. Each click calls toggle, which inverts expanded and hands the new value
 * to setExpanded. setExpanded moves the MotionLayout to its end state when expanded and to its
 * start state otherwise, then reports the value to the listener given to setOnToggleListener.
 */
package com.drarevel.android.presentation.mc.topic.discussion.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.drarevel.android.presentation.comment.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

/**
 * 点击切换投票结果显示状态的View
 */
public class ShowVoteResultToggleView extends ConstraintLayout {

    public static ChangeQuickRedirect changeQuickRedirect;

    public MotionLayout motionLayout;

    public boolean expanded;

    public ShowVoteResultToggleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{ context, attrs }, this, changeQuickRedirect, 12880871)) {
            PatchProxy.accessDispatch(new Object[]{ context, attrs }, this, changeQuickRedirect, 12880871);
        } else {
            // expanded starts as true with no transition run, so the first click calls
            // setExpanded(false) and moves to the start state.
            expanded = true;
            toggleListener = null;
            initView(context);
        }
    }

    private void initView(Context context) {
        if (PatchProxy.isSupport(new Object[]{ context }, this, changeQuickRedirect, 11610706)) {
            PatchProxy.accessDispatch(new Object[]{ context }, this, changeQuickRedirect, 11610706);
        } else {
            // Inflation must finish before bindViews so that findViewById can locate R.id.motion;
            // otherwise setExpanded would call methods on a null motionLayout.
            LayoutInflater.from(context).inflate(R.layout.drarevel_mc_view_show_vote_result_toggle, this, true);
            bindViews();
            setOnClickListener((v) -> {
                toggle();
            });
        }
    }

    private void bindViews() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 2132887)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 2132887);
        } else {
            motionLayout = findViewById(R.id.motion);
        }
    }

    public final void toggle() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 12992667)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 12992667);
        } else {
            setExpanded(!expanded);
        }
    }

    public final void setExpanded(boolean expanded) {
        if (PatchProxy.isSupport(new Object[]{ expanded ? (byte) 1 : (byte) 0 }, this, changeQuickRedirect, 4658699)) {
            PatchProxy.accessDispatch(new Object[]{ expanded ? (byte) 1 : (byte) 0 }, this, changeQuickRedirect, 4658699);
        } else {
            this.expanded = expanded;
            if (expanded) {
                motionLayout.transitionToEnd();
            } else {
                motionLayout.transitionToStart();
            }
            // The listener runs on every setExpanded call, including direct calls that keep the
            // same state, and only after the transition has been requested.
            if (toggleListener != null) {
                toggleListener.call(this.expanded);
            }
        }
    }

    public Action1<Boolean> toggleListener;

    public final void setOnToggleListener(Action1<Boolean> listener) {
        this.toggleListener = listener;
    }
}
