/*
 * Runnable that, when run, hands its stored scroll listener to the static
 * FpsSampler.ScrollChangeListener.startNested method.
 */
package com.meituan.metrics.fps;

 public final class NestedStartTask implements Runnable {

     public final FpsSampler.ScrollChangeListener listener;

     public NestedStartTask(FpsSampler.ScrollChangeListener listener) {
         this.listener = listener;
     }

     @Override
     public final void run() {
         FpsSampler.ScrollChangeListener.startNested(this.listener);
     }
 }
