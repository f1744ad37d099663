/*
 * Drives TimedAnimator instances from a single Handler. add queues a tick message 1 ms later. Each
 * tick steps every registered animator by wall-clock time, pushes its progress through setProgress
 * and onUpdate, and reschedules itself while any animator is still running. Animators that reach
 * their duration are dropped after the pass. remove drops one early and cancels the pending tick
 * once the list is empty. All state lives in the shared instance returned by getInstance.
 */
package com.meituan.android.movie.tradebase.seat.animation;

import android.os.Handler;
import android.os.Message;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.Iterator;

public final class AnimationScheduler extends Handler {

    /**
     * Lazily created shared scheduler. As a Handler built with the no-arg constructor, it is bound
     * to the Looper of the thread that first calls getInstance, so ticks and onUpdate calls run on
     * that thread.
     */
    public static AnimationScheduler instance;
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The one message code used for ticks; add, remove and handleMessage schedule, check and
     * cancel messages by this code alone.
     */
    public int messageWhat;
    /**
     * Animators still being stepped; this list changes only in add, remove and at the end of
     * handleMessage.
     */
    public ArrayList<TimedAnimator> animators;

    public AnimationScheduler() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6634180)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6634180);
            return;
        }
        this.messageWhat = 15;
        this.animators = new ArrayList<>();
    }

    public static AnimationScheduler getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 11215167)) {
            return (AnimationScheduler) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 11215167);
        }
        if (instance == null) {
            instance = new AnimationScheduler();
        }
        return instance;
    }

    public final void add(TimedAnimator timedAnimator) {
        if (PatchProxy.isSupport(new Object[]{timedAnimator}, this, changeQuickRedirect, 11822260)) {
            PatchProxy.accessDispatch(new Object[]{timedAnimator}, this, changeQuickRedirect, 11822260);
            return;
        }
        // The list accepts duplicates, and a duplicate is stepped twice per tick.
        // TimedAnimator.start removes itself first, so it never adds itself twice.
        this.animators.add(timedAnimator);
        sendEmptyMessageDelayed(this.messageWhat, 1L);
    }

    public final void remove(TimedAnimator timedAnimator) {
        if (PatchProxy.isSupport(new Object[]{timedAnimator}, this, changeQuickRedirect, 8879416)) {
            PatchProxy.accessDispatch(new Object[]{timedAnimator}, this, changeQuickRedirect, 8879416);
            return;
        }
        this.animators.remove(timedAnimator);
        // Pending ticks are cancelled only when nothing is left to animate; otherwise the queued
        // tick still serves the remaining animators.
        if (this.animators.size() == 0 && hasMessages(this.messageWhat)) {
            removeMessages(this.messageWhat);
        }
    }

    @Override // android.os.Handler
    public final void handleMessage(Message message) {
        if (PatchProxy.isSupport(new Object[]{message}, this, changeQuickRedirect, 10252429)) {
            PatchProxy.accessDispatch(new Object[]{message}, this, changeQuickRedirect, 10252429);
            return;
        }
        boolean pending = false;
        // Finished animators are collected here and removed after the loop, because removing from
        // the list while iterating over it would invalidate the iterator.
        ArrayList finishedAnimators = new ArrayList();
        Iterator<TimedAnimator> it = this.animators.iterator();
        while (true) {
            if (it.hasNext()) {
                TimedAnimator next = it.next();
                boolean finished = step(next);
                if (!pending && !finished) {
                    pending = true;
                }
                if (finished) {
                    finishedAnimators.add(next);
                }
            } else {
                // Reschedule only while at least one animator is unfinished; otherwise clear any
                // queued tick so the handler goes idle.
                if (pending) {
                    sendEmptyMessageDelayed(this.messageWhat, 1L);
                } else if (hasMessages(this.messageWhat)) {
                    removeMessages(this.messageWhat);
                }
                this.animators.removeAll(finishedAnimators);
                return;
            }
        }
    }

    // Advances the animator by the elapsed time; returns true once its duration has passed.
    private boolean step(TimedAnimator timedAnimator) {
        if (PatchProxy.isSupport(new Object[]{timedAnimator}, this, changeQuickRedirect, 13422510)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{timedAnimator}, this, changeQuickRedirect, 13422510)).booleanValue();
        }
        // Elapsed time is clamped to the duration. Example: start 1000, now 1250, duration 500
        // gives elapsed 250 and progress 0.5; at now 1600 elapsed clamps to 500, so the step
        // reports finished with progress 1.0.
        double elapsed = Math.min(System.currentTimeMillis() - timedAnimator.getStartTime(), timedAnimator.getDuration());
        boolean finished = elapsed >= timedAnimator.getDuration();
        double progress;
        if (finished) {
            progress = 1.0d;
        } else {
            progress = elapsed / timedAnimator.getDuration();
        }
        timedAnimator.setProgress(progress);
        timedAnimator.onUpdate(progress);
        return finished;
    }
}
