/*
 * Runnable that holds a frame-duration callback and a time, and when run passes both to the static
 * FpsSampler.FrameDurationCallback.handleFrameDuration method.
 */
package com.meituan.metrics.fps;

 public final class TimedTask implements Runnable {

     public final FpsSampler.FrameDurationCallback callback;

     public final long time;

     public TimedTask(FpsSampler.FrameDurationCallback callback, long time) {
         this.callback = callback;
         this.time = time;
     }

     @Override
     public final void run() {
         FpsSampler.FrameDurationCallback.handleFrameDuration(this.callback, this.time);
     }
 }
