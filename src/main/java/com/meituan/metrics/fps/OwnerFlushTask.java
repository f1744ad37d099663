/*
 * Runnable that holds a sampler and calls FpsSampler.flushOwner on it when run.
 */
package com.meituan.metrics.fps;

 public final class OwnerFlushTask implements Runnable {

     public final FpsSampler sampler;

     public OwnerFlushTask(FpsSampler fpsSampler) {
         this.sampler = fpsSampler;
     }

     @Override
     public final void run() {
         FpsSampler.flushOwner(this.sampler);
     }
 }
